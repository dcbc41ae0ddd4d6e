package com.obmemex.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A segment of a SegmentedRadioGroup: a radio button without the round mark, its content centered,
 * whose background shows whether it is checked.
 */
public class CenteredRadioImageButton extends AppCompatRadioButton {

    public CenteredRadioImageButton(Context context) {
        this(context, null);
    }

    public CenteredRadioImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public CenteredRadioImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
    }
}
