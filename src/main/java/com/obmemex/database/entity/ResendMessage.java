/*
 * Carries the data needed to resend one message: its id, recipient, local file path, message type
 * and chat id. The constructor sets all five at once, and each setter replaces one of them.
 */
package com.obmemex.database.entity;

public class ResendMessage  {

    private int messageId;

    private String recipient;
    
    private String localfilepath;

    private String messagetype;
    
    private int chatid;

    /**
     * localfilepath and messagetype are both Strings, as are their neighbours' types in places, so
     * swapped arguments still compile; keep the call sites in this exact order.
     */
    public ResendMessage(int messageId, String recipient, String localfilepath,String messagetype,int chatid) {
        this.messageId = messageId;
        this.recipient = recipient;
        this.localfilepath = localfilepath;
        this.messagetype = messagetype;
        this.chatid = chatid;
    }



    public int getChatid() {
        return chatid;
    }

    public String getLocalfilepath() {
        return localfilepath;
    }
    
    public int getMessageId() {
        return messageId;
    }

    public String getMessagetype() {
        return messagetype;
    }

    public String getRecipient() {
        return recipient;
    }


    public void setChatid(int chatid) {
        this.chatid = chatid;
    }

    public void setLocalfilepath(String localfilepath) {
        this.localfilepath = localfilepath;
    }
    
    
    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
    }


    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }




}
