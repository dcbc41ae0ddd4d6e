/*
 * Returns a raw cursor over every messagestore row, newest date first, with the higher messageid
 * first on equal dates. The caller owns the cursor and must close it.
 */
package com.obmemex.sms.service;

import android.content.Context;
import android.database.Cursor;

import com.obmemex.database.KingKingDatabase;

/**
 * Every stored message, newest first.
 */
public class AllHistoryIMServer {

    private final KingKingDatabase database;

    public AllHistoryIMServer(Context context) {
        database = KingKingDatabase.getInstance(context);
    }

    public Cursor getAllHistoryCursor() {
        return database.getReadableDatabase().rawQuery(
                "SELECT * FROM messagestore ORDER BY date DESC, messageid DESC", null);
    }
}
