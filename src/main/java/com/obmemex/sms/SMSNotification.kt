/*
 * Registers or unregisters a push token with a remote server by posting os, token, platform, isdn
 * and session id as JSON key-value pairs. Each method returns the server reply as a string. On any
 * exception it returns instead a JSON string with code "100" and the exception message.
 */
package com.obmemex.sms

import com.obmemex.mobile.sip.util.HttpUtils
import com.dortenor.common.utilities.Log
import org.json.JSONObject

class SMSNotification {
    companion object {
        fun register(token: String, isdn: String, sessionId: String): String {
            // The try expression yields either the reply or the error JSON, and apply logs that
            // value and returns it unchanged.
            return try {
                // 此方法到服务器注册token
                HttpUtils.postWithJson("https://sip.mobile-operator.example/voip03/devtoken/v1/KingKing", "os", "Android", "token", token, "platform", "FCM", "isdn", isdn, "session_id", sessionId)
            } catch (e: Exception) {
                JSONObject().put("code", "100").put("description", e.message).toString()
            }.apply { Log.d("APP_MOBILE_SIP", "SMS_TOKEN_REG result:" + this) }
        }

        fun unregister(token:String, isdn: String, sessionId: String): String {
            return try {
                // 此方法到服务器注销token
                HttpUtils.postWithJson("https://sip.mobile-operator.example/voip03/devtoken/delete/v1/KingKing", "os", "Android", "token", token, "platform", "FCM", "isdn", isdn, "session_id", sessionId)
            } catch (e: Exception) {
                JSONObject().put("code", "100").put("description", e.message).toString()
            }.apply { Log.d("APP_MOBILE_SIP", "SMS_TOKEN_DEL result:" + this) }
        }
    }
}
