package com.obmemex.sms.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obmemex.database.KingKingDatabase;

/**
 * The chat list: one row a chat, pointing at its newest message.
 */
public class ChatRecordService {

    private final KingKingDatabase database;

    public ChatRecordService(Context context) {
        database = KingKingDatabase.getInstance(context);
    }

    /**
     * One row a chat, newest first, in HistoryFragment's column order: _id, number, date,
     * duration, type (21, a message row), name, numbertype, numberlabel, then chatnumber,
     * textmessage, chatid, entrytype, unreadcount, isimuser and messagetype of the newest message.
     */
    public Cursor getAllChatRecordCursor() {
        return database.getReadableDatabase().rawQuery(
                "SELECT c.chatid AS _id, c.chatcontact AS number, m.date AS date, 0 AS duration, 21 AS type,"
                        + " NULL AS name, NULL AS numbertype, NULL AS numberlabel, c.chatcontact AS chatnumber,"
                        + " m.textmessage AS textmessage, c.chatid AS chatid, 'individual' AS entrytype,"
                        + " (SELECT COUNT(*) FROM messagestore u WHERE u.chatid = c.chatid AND u.isread = 'N')"
                        + " AS unreadcount, 1 AS isimuser, m.messagetype AS messagetype"
                        + " FROM chatlist c LEFT JOIN messagestore m ON m.messageid = c.messageid"
                        + " ORDER BY m.date DESC", null);
    }

    public boolean isChatListExist() {
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT 1 FROM chatlist", null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void updateMessageIdForChatList(int chatId, int messageId) {
        ContentValues values = new ContentValues();
        values.put("messageid", messageId);
        database.getWritableDatabase().update(KingKingDatabase.TABLE_CHAT_LIST, values, "chatid = ?",
                new String[]{String.valueOf(chatId)});
    }

    public void deleteChatByChatId(String chatId) {
        database.getWritableDatabase().delete(KingKingDatabase.TABLE_CHAT_LIST, "chatid = ?", new String[]{chatId});
    }
}
