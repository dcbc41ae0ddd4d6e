/*
 * Reads and writes messagestore rows one chat at a time. addMessageItem turns a MessageItem into
 * column values and fills in its new id. getLastMessage and getMessageList share query and differ
 * only in the ORDER BY and LIMIT tail added after its chatid filter. markChatRead and
 * deleteChatByChatId change every row of a chat at once.
 */
package com.obmemex.sms.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obmemex.database.KingKingDatabase;
import com.obmemex.sms.bean.MessageItem;

import java.util.ArrayList;
import java.util.Date;

/**
 * The messages of the chats, in the message store.
 */
public class MessageItemService {

    private final KingKingDatabase database;

    public MessageItemService(Context context) {
        database = KingKingDatabase.getInstance(context);
    }

    /**
     * True when at least one row carries this server id, which lets callers skip a message that is
     * already stored.
     */
    public boolean isServerMessageExist(String serverId) {
        Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT 1 FROM messagestore WHERE serverid = ?", new String[]{serverId});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the message under its chat and returns its new message id.
     */
    public int addMessageItem(String sender, String receiver, MessageItem item) {
        ContentValues values = new ContentValues();
        values.put("chatid", item.getChatId());
        values.put("serverid", item.getServerId());
        values.put("sender", sender);
        values.put("recipient", receiver);
        values.put("localfilepath", item.getLocalFilePath());
        values.put("textmessage", item.getTextMessage());
        values.put("direction", item.getDirection());
        // The date is stored as epoch millis, which query reads back with getLong.
        values.put("date", item.getDate().getTime());
        values.put("messagetype", item.getMessageType());
        values.put("status", item.getStatus());
        values.put("isread", item.getIsRead());
        // The row id from insert, or -1 when the row cannot be written, is narrowed to int and
        // written back into the item. The caller's object then carries the stored id.
        int messageId = (int) database.getWritableDatabase().insert(KingKingDatabase.TABLE_MESSAGE, null, values);
        item.setMessageId(messageId);
        return messageId;
    }

    /**
     * The chat's newest message, or null when it has none.
     */
    public MessageItem getLastMessage(int chatId) {
        // On equal dates the higher messageid comes first, so exactly one row is chosen.
        ArrayList<MessageItem> list = query(" ORDER BY date DESC, messageid DESC LIMIT 1", chatId);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The chat's messages, oldest first.
     */
    public ArrayList<MessageItem> getMessageList(int chatId) {
        return query(" ORDER BY date, messageid", chatId);
    }

    /**
     * Sets every row of the chat to 'Y'. ChatRecordService counts 'N' rows as unread, so the
     * chat's unread count drops to 0.
     */
    public void markChatRead(int chatId) {
        database.getWritableDatabase().execSQL("UPDATE messagestore SET isread = 'Y' WHERE chatid = ?",
                new Object[]{chatId});
    }

    /**
     * Removes the chat's messages only. Its chatlist row is removed by
     * ChatRecordService.deleteChatByChatId.
     */
    public void deleteChatByChatId(String chatId) {
        database.getWritableDatabase().delete(KingKingDatabase.TABLE_MESSAGE, "chatid = ?", new String[]{chatId});
    }

    /**
     * order is appended as-is after the WHERE clause, so it must start with a space. The chat id
     * is bound as a parameter.
     */
    private ArrayList<MessageItem> query(String order, int chatId) {
        SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT messageid, chatid, localfilepath, sender, textmessage, direction, date,"
                + " messagetype, status, isread, serverid FROM messagestore WHERE chatid = ?" + order,
                new String[]{String.valueOf(chatId)});
        ArrayList<MessageItem> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            // The indexes follow the SELECT list: 0 is messageid, 1 chatid, and so on up to 10
            // serverid. Adding a column means shifting them.
            MessageItem item = new MessageItem(cursor.getInt(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getInt(5), new Date(cursor.getLong(6)), cursor.getString(7),
                    cursor.getInt(8), cursor.getString(9));
            item.setMessageId(cursor.getInt(0));
            item.setServerId(cursor.getString(10));
            list.add(item);
        }
        // Rows are copied into items before the cursor closes, so the list outlives the cursor.
        cursor.close();
        return list;
    }
}
