/*
 * Holds one chat's contact and a message id. The constructor leaves chatId at 0 until setChatId is
 * called.
 */
package com.obmemex.database.entity;

public class ChatList {

    private int chatId;

    private String chatContact;

    /**
     * messageId is a boxed Integer, so unlike chatId it can be null.
     */
    private Integer messageId;

    public ChatList(String chatContact, Integer messageId) {
        this.chatContact = chatContact;
        this.messageId = messageId;
    }

    public String getChatContact() {
        return chatContact;
    }


    public int getChatId() {
        return chatId;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setChatContact(String chatContact) {
        this.chatContact = chatContact;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }
}
