/*
 * Looks up the chatlist row whose chatcontact equals the contact and returns its chatid. Only when
 * no row exists does it insert one with that contact and the ChatList's messageId, then return the
 * new row id.
 */
package com.obmemex.sms.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obmemex.database.KingKingDatabase;
import com.obmemex.database.entity.ChatList;

/**
 * Finds or opens the chat with one contact.
 */
public class CreateChatService {

    private final KingKingDatabase database;

    public CreateChatService(Context context) {
        database = KingKingDatabase.getInstance(context);
    }

    /**
     * The chat id of the contact's chat, made with no message when there is none yet.
     */
    public int createSingleChat(String contact) {
        Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT chatid FROM chatlist WHERE chatcontact = ?", new String[]{contact});
        try {
            if (cursor.moveToFirst()) {
                // If several rows share the contact, the first one returned wins.
                return cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        ChatList chatList = new ChatList(contact, null);
        ContentValues values = new ContentValues();
        values.put("chatcontact", chatList.getChatContact());
        values.put("messageid", chatList.getMessageId());
        // The row id from insert becomes the chat id. insert gives -1 when the row cannot be
        // written.
        chatList.setChatId((int) database.getWritableDatabase().insert(KingKingDatabase.TABLE_CHAT_LIST, null, values));
        return chatList.getChatId();
    }
}
