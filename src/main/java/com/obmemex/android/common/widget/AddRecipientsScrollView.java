package com.obmemex.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scrolls the recipients of a new message. When the recipients grow, it scrolls to the last one,
 * the one just added.
 */
public class AddRecipientsScrollView extends ScrollView {

    public AddRecipientsScrollView(Context context) {
        super(context);
    }

    public AddRecipientsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int before = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0 && getChildAt(0).getHeight() > before) {
            scrollTo(0, getChildAt(0).getBottom());
        }
    }
}
