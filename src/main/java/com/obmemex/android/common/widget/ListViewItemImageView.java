package com.obmemex.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button inside a list row. It shows as pressed only when it is itself pressed, not when
 * the row passes its own pressed state down to it.
 */
public class ListViewItemImageView extends AppCompatImageView {

    public ListViewItemImageView(Context context) {
        super(context);
    }

    public ListViewItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewItemImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (pressed && getParent() instanceof View && ((View) getParent()).isPressed()) {
            return;
        }
        super.setPressed(pressed);
    }
}
