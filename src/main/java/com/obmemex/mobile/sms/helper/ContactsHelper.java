/*
 * Looks up a number in the phone's contacts once, in the constructor, and keeps the match's
 * display name and thumbnail photo URI for the getters; both stay null when no cursor comes back.
 */
package com.obmemex.mobile.sms.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

import com.obmemex.mobile.sip.util.ContactsUtils;

/**
 * The phone contact saved under a number: its name and photo, both null when none matches.
 */
public class ContactsHelper {

    private String name;

    private String photo;

    public ContactsHelper(String number, Context context) {
        // Uri.encode escapes characters such as '+' or '#', so the number stays one path segment
        // of the lookup URI.
        Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = ContactsUtils.Companion.getCursor(context, uri,
                new String[]{PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_THUMBNAIL_URI});
        if (cursor != null) {
            // Indexes 0 and 1 follow the projection's order: the name, then the thumbnail URI as
            // text.
            name = cursor.getString(0);
            photo = cursor.getString(1);
            cursor.close();
        }
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
