package com.obmemex.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that is tapped as one button: it is clickable and its pressed state shows on
 * its children.
 */
public class RelativeButtonLayout extends RelativeLayout {

    public RelativeButtonLayout(Context context) {
        this(context, null);
    }

    public RelativeButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
    }
}
