package com.obmemex.sms.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obmemex.database.KingKingDatabase;

/**
 * Clears a group chat, found by the group's number, from the store.
 */
public class ClearGroupService {

    private final KingKingDatabase database;

    public ClearGroupService(Context context) {
        database = KingKingDatabase.getInstance(context);
    }

    /**
     * Deletes the group's messages, then its chat list row.
     */
    public void clearGroupInfo(String groupId) {
        SQLiteDatabase db = database.getWritableDatabase();
        db.delete(KingKingDatabase.TABLE_MESSAGE,
                "chatid IN (SELECT chatid FROM chatlist WHERE chatcontact = ?)", new String[]{groupId});
        db.delete(KingKingDatabase.TABLE_CHAT_LIST, "chatcontact = ?", new String[]{groupId});
    }
}
