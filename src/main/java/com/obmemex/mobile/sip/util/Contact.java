package com.obmemex.mobile.sip.util;

import android.graphics.drawable.Drawable;

/**
 * A phone contact found for a number: its name, photo and the label of the matched number.
 */
public class Contact {
    public String displayName;
    public Drawable photo;
    public String label;

    public Contact(String displayName, Drawable photo, String label) {
        this.displayName = displayName;
        this.photo = photo;
        this.label = label;
    }
}
