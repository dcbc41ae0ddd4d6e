package com.obmemex.sms.service;

import android.content.ContentValues;
import android.content.Context;

import com.obmemex.mobile.provider.KingKingContentProvider;

/**
 * Adds the app's calls to its call log, through KingKingContentProvider.
 */
public class CallLogIMService {

    private final Context context;

    public CallLogIMService(Context context) {
        this.context = context;
    }

    /**
     * type takes android.provider.CallLog.Calls' values: 1 incoming, 2 outgoing, 3 missed.
     */
    public void addCallLog(String number, long date, long duration, int type) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("date", date);
        values.put("duration", duration);
        values.put("type", type);
        context.getContentResolver().insert(KingKingContentProvider.CALL_LOG_URI, values);
    }
}
