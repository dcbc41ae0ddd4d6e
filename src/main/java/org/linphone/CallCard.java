package org.linphone;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The card of the in-call screen that holds the details of the call.
 */
public class CallCard extends LinearLayout {

    public CallCard(Context context) {
        this(context, null);
    }

    public CallCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
