/*
 * Reads resultcode from a JSON reply into a new VoiceQualityRecordResponse and stores it; if the
 * text is malformed or lacks the key, the stored response has a null resultcode.
 */
package com.obmemex.mobile.server.xml

import com.obmemex.mobile.server.json.ApiJsonDefaultHandler
import com.obmemex.mobile.server.response.VoiceQualityRecordResponse
import org.json.JSONException
import org.json.JSONObject

class VoiceQualityRecordJsonHandler : ApiJsonDefaultHandler() {
    private var sb = StringBuilder(20)
    var res: VoiceQualityRecordResponse = VoiceQualityRecordResponse()

    override fun parse(content: String) {
        val res = VoiceQualityRecordResponse()
        try {
            val obj = JSONObject(content)
            res.resultcode = obj.getString("resultcode")
        } catch (e: JSONException) {
        }
        setResponse(res)
    }
}
