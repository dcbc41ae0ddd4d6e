/*
 * Holds one message row. MessageItemService.query builds it from a cursor, and callers build it
 * before storing. messageId and serverId are set afterwards through their setters; every other
 * field is fixed by the constructor.
 */
package com.obmemex.sms.bean;

import java.util.Date;

/**
 * One row of the message store. direction is 0 for received and 1 for sent; isRead is "Y" or "N".
 */
public class MessageItem {

    /**
     * Stays 0 until addMessageItem sets it to the row id from insert, or query copies it from the
     * row.
     */
    private int messageId;

    private int chatId;

    private String localFilePath;

    private String sender;

    private String textMessage;

    private int direction;

    /**
     * Stored as epoch millis in the date column. It must be non-null when stored, because
     * addMessageItem calls getTime on it.
     */
    private Date date;

    private String messageType;

    /**
     * MESSAGE_STATUS_SENT (1) or MESSAGE_STATUS_RECEIVE (2) from SMSConstants.
     */
    private int status;

    private String isRead;

    /**
     * ChatPageActivity sends this to the server to mark a message read, skipping null or empty
     * values, and isServerMessageExist finds rows by it.
     */
    private String serverId;

    public MessageItem(int chatId, String localFilePath, String sender, String textMessage, int direction,
                       Date date, String messageType, int status, String isRead) {
        this.chatId = chatId;
        this.localFilePath = localFilePath;
        this.sender = sender;
        this.textMessage = textMessage;
        this.direction = direction;
        this.date = date;
        this.messageType = messageType;
        this.status = status;
        this.isRead = isRead;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getChatId() {
        return chatId;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getSender() {
        return sender;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public int getDirection() {
        return direction;
    }

    public Date getDate() {
        return date;
    }

    public String getMessageType() {
        return messageType;
    }

    public int getStatus() {
        return status;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
