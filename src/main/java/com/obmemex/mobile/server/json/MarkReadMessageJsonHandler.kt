/*
 * Parses a mark-read reply into a MarkReadMessageResponse and always stores it, even when parsing
 * fails partway.
 */
package com.obmemex.mobile.server.json

import com.obmemex.mobile.server.response.MarkReadMessageResponse
import org.json.JSONException
import org.json.JSONObject

class MarkReadMessageJsonHandler : ApiJsonDefaultHandler() {

    override fun parse(content: String) {
        val res = MarkReadMessageResponse()
        try {
            val obj = JSONObject(content)
            res.code = obj.getString("code")
            res.description = obj.getString("description")
            res.messageType = obj.getString("messageType")
            res.total = obj.getInt("total")
            res.success = obj.getInt("success")
            res.failedMsgId = obj.getString("failedMsgId")
        } catch (e: JSONException) {
        }
        setResponse(res)
    }
}
