package com.obmemex.sms.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of the message screens, holding the message field and the emoji keyboard.
 */
public class EmojiLinearLayout extends LinearLayout {

    public EmojiLinearLayout(Context context) {
        super(context);
    }

    public EmojiLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
