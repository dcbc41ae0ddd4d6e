/*
 * A FrameLayout that adds nothing beyond its two constructors, so layouts can use it as a
 * container under this name.
 */
package com.obmemex.camera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the body of a rotate dialog.
 */
public class RotateLayout extends FrameLayout {

    public RotateLayout(Context context) {
        super(context);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
