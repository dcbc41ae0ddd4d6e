package com.obmemex.sms.bean;

import com.obmemex.mobile.util.StrUtils;

/**
 * Values stored in the message store's messagetype and status columns, and the chat popup's items.
 */
public class SMSConstants {
    public static final String MESSAGE_TYPE_TEXT_INBOX = "text_inbox";
    public static final String MESSAGE_TYPE_TEXT_OUTBOX = "text_outbox";
    public static final String MESSAGE_TYPE_LOCATION = "location";
    public static final String MESSAGE_TYPE_VCARD = "vcard";
    public static final String MESSAGE_TYPE_SYSTEM_ADD = "system_add";
    public static final String MESSAGE_TYPE_SYSTEM_DELETE = "system_delete";

    /** Between the member and the operator number in a group system message. */
    public static final String MESSAGE_SYSTEM_SEPARATOR = ";";

    public static final int MESSAGE_STATUS_SENT = 1;
    public static final int MESSAGE_STATUS_RECEIVE = 2;

    /** Index of "delete chat" in the chat popup's list. */
    public static final int CALL_LOG_DELETE_CHAT = 0;

    public static String formatPhoneNumber(String number) {
        return StrUtils.Companion.formatPhoneNumber(number);
    }
}
