/*
 * Marks messages as deleted on the server by posting their ids to a delete endpoint built from the
 * stored session id and registered number. Callers go through deleteRun, which cuts the id list
 * into chunks of at most 20 and calls request() on one new instance per chunk, each with the same
 * listener. Each instance's postToServer makes at most two attempts and returns either the
 * server's trimmed reply or a locally built error JSON with code -3 or -6.
 * MarkReadMessageJsonHandler parses the reply.
 */
package com.obmemex.mobile.server

import com.obmemex.mobile.server.api.ApiResponseListener
import com.obmemex.mobile.server.api.ApiServerJsonConnection
import com.obmemex.mobile.server.json.MarkReadMessageJsonHandler
import com.obmemex.mobile.sip.service.MobileSipService
import com.obmemex.mobile.sip.util.HttpUtils
import com.obmemex.mobile.sip02.R
import com.obmemex.pref.PrefHelper
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log

class MarkDelMessageApi : ApiServerJsonConnection {
    /**
     * Ids for this single request; when built through deleteRun the list never holds more than 20
     * entries.
     */
    private val msgIds: ArrayList<String>

    constructor(listener: ApiResponseListener?, msgIds: ArrayList<String>) : super(MarkReadMessageJsonHandler()) {
        this.msgIds = msgIds
        apiResponseListener = listener
    }

    /**
     * Read from preferences once, when the instance is built, so a later change to the stored
     * number or session id does not reach a request already created.
     */
    private val msisdn = PrefHelper.getString("PREF_REGISTERED_NUMBER_PREFENENCE_KEY")
    private val sessionId = PrefHelper.getString("SESSION_ID")

    override fun postToServer(): String {
        var result:String? = ""
        var finishRetry = false
        // Allows two attempts at most, because only a thrown exception clears finishRetry and
        // lowers this count; a missing network ends the loop after its first pass.
        var retryCount = 2
        while (!finishRetry && retryCount > 0) {
            finishRetry = true
            if(!MobileSipService.getInstance().isNetworkAvailable(KingKingApplication.context)){
                // With no network there is no retry: this -3 error JSON is returned after the 500
                // ms pause below.
                result = "{\"code\":\"" + "-3" + "\"," +
                        "\"description\":\"" + KingKingApplication.context.getString(R.string.network_error) + "\"}"
                Log.e(TAG, "API fail, No Network")
            } else {
                try{
                    val url = "https://sip.voip.example/voip03/msgs/delete/v1/" +
                            sessionId +
                            "?isdn=" +
                            msisdn
                    // The id list goes through buildJson under the key msgIds, and that result is
                    // sent as the msg parameter.
                    result = HttpUtils.postWithJson(url, "msg", HttpUtils.buildJson("msgIds", msgIds)).trim()
                    Log.v(TAG, "JSON response=$result")
                    // A successful post returns at once and skips the pause.
                    return result
                } catch (e:Exception) {
                    // On the second failure retryCount drops to 0, so this -6 JSON becomes the
                    // final result.
                    result = "{\"code\":\"" + "-6" + "\"," +
                            "\"description\":\"" + KingKingApplication.context.getString(R.string.network_error) + "\"}"
                    Log.d(TAG, "API fail - HttpUtils.post NetworkException")
                    finishRetry = false
                    retryCount--
                }
            }
            try {
                Thread.sleep(500)
            } catch (e: Exception) {
            }
        }
        // Every path through the loop assigns a string to result, and the loop runs at least once,
        // so this assertion holds.
        return result!!
    }

    companion object {
        private const val TAG = "MarkDelMessageApi"

        // Sends the deletion in batches of at most 20 ids per request
        fun deleteRun(listener: ApiResponseListener?, msgIds: ArrayList<String>) {
            var count = msgIds.size
            // Works on a copy so the caller's list is left untouched by the slicing.
            var newList = ArrayList(msgIds)
            while(count > 0){
                val deleteIdList: ArrayList<String>
                if(count > 20){
                    // Example: 45 ids give chunks of 20, 20 and 5, so three requests; an empty
                    // list sends none.
                    deleteIdList = ArrayList(newList.subList(0, 20))
                    newList = ArrayList(newList.subList(20, count))
                }else{
                    deleteIdList = ArrayList(newList)
                    newList.clear()
                }
                count = newList.size

                MarkDelMessageApi(listener, deleteIdList).request()
            }
        }
    }
}
