/*
 * Turns a paged message-query reply into a QueryMessageResponse: header fields first, then one
 * Message per entry of the msgs array, in array order. The result is stored even if parsing stops
 * early.
 */
package com.obmemex.mobile.server.json

import com.obmemex.mobile.server.response.QueryMessageResponse
import org.json.JSONException
import org.json.JSONObject

class QueryMessageJsonHandler : ApiJsonDefaultHandler() {

    override fun parse(content: String) {
        val res = QueryMessageResponse()
        try {
            val obj = JSONObject(content)
            res.code = obj.getString("code")
            res.description = obj.getString("description")
            res.messageType = obj.getString("messageType")
            res.total = obj.getInt("total")
            res.pageSize = obj.getInt("pageSize")
            res.pageIndex = obj.getInt("pageIndex")
            res.amount = obj.getInt("amount")
            // The four counts are read before msgs, so they are kept even when the array is
            // absent.
            val list = obj.getJSONArray("msgs")
            val len = list.length()
            for (i in 0 until len) {
                val msgObj = list[i] as JSONObject
                val msg = QueryMessageResponse.Message()
                msg.id = msgObj.getString("id")
                msg.sender = msgObj.getString("sender")
                msg.receiver = msgObj.getString("receiver")
                msg.messageType = msgObj.getString("messageType")
                msg.read = msgObj.getString("read")
                msg.sendDate = msgObj.getString("sendDate")
                msg.message = msgObj.getString("message")
                msg.sendStatus = msgObj.getString("sendStatus")
                // A message is appended only after all eight of its keys are read; if one is
                // missing, msgs keeps just the entries before it.
                res.msgs.add(msg)
            }
        } catch (e: JSONException) {
        }
        setResponse(res)
    }
}
