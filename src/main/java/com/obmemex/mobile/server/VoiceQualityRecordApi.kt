/*
 * Uploads one voice call quality log to the server and resends it on failure through a listener
 * that each instance builds for itself. postToServer posts the message text as broadsoftText and
 * returns the reply, or null if the post throws. VoiceQualityRecordJsonHandler parses the reply.
 * The internal listener checks the parsed result, and on anything other than a result code of 0 it
 * starts a fresh instance with the same text and a limit one lower. The chain ends when the limit
 * reaches zero.
 */
package com.obmemex.mobile.server

import com.obmemex.mobile.server.api.ApiResponse
import com.obmemex.mobile.server.api.ApiResponseListener
import com.obmemex.mobile.server.api.ApiServerJsonConnection
import com.obmemex.mobile.server.response.VoiceQualityRecordResponse
import com.obmemex.mobile.server.xml.VoiceQualityRecordJsonHandler
import com.obmemex.mobile.sip.util.HttpUtils
import com.dortenor.common.utilities.Log

class VoiceQualityRecordApi : ApiServerJsonConnection {
    /**
     * retryLimit counts the extra attempts allowed after this one; example: 2 allows up to three
     * requests in total.
     */
    constructor(msg: String, retryLimit: Int) : super(VoiceQualityRecordJsonHandler()) {
        this.msg = msg
        this.retryLimit = retryLimit
        // The listener is fixed here and no other is taken, so callers receive no callback from
        // this request.
        apiResponseListener = object : ApiResponseListener {
            override fun onResponseSuccess(response: ApiResponse?) {
                // Result code 0 means success, and nothing more is done.
                if(response != null && "0".equals((response as VoiceQualityRecordResponse).resultcode)){

                }else{
                    // A null response or any other result code starts a new request with a lower
                    // limit; at 0 the chain stops.
                    if(this@VoiceQualityRecordApi.retryLimit > 0){
                        VoiceQualityRecordApi(this@VoiceQualityRecordApi.msg, this@VoiceQualityRecordApi.retryLimit - 1).request()
                    }
                }
            }

            override fun onResponseFailed() {
                // A failed request is retried on the same terms as a rejected one.
                if(this@VoiceQualityRecordApi.retryLimit > 0){
                    VoiceQualityRecordApi(this@VoiceQualityRecordApi.msg, this@VoiceQualityRecordApi.retryLimit - 1).request()
                }
            }

        }
    }

    private val msg: String
    private val retryLimit: Int

    public override fun postToServer(): String? {
        var result: String? = null
        try {
            // The log is posted in a single attempt; any retry comes only through the listener.
            result = HttpUtils.postWithJson("https://sip.voip.example/voip03/voiceCallQualityLog.do", "broadsoftText", msg)
            Log.d(TAG, result)
        } catch (e: Exception) {
        }

        return result
    }

    companion object {
        private const val TAG = "VoiceQualityRecordApi"
    }
}
