/*
 * Marks messages as read on the server by posting their ids to a markRead endpoint keyed by the
 * stored session id and registered number. markRun splits a list into chunks of up to 20 ids and
 * calls request() on one new instance per chunk, all sharing the caller's listener. postToServer
 * makes at most two attempts and returns the trimmed reply or a local error JSON: code -3 when no
 * network is available, code -6 when both attempts throw. MarkReadMessageJsonHandler parses the
 * reply.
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

class MarkReadMessageApi : ApiServerJsonConnection {
    /**
     * At most 20 ids when the instance comes from markRun.
     */
    private val msgIds: ArrayList<String>

    constructor(listener: ApiResponseListener?, msgIds: ArrayList<String>) : super(MarkReadMessageJsonHandler()) {
        this.msgIds = msgIds
        apiResponseListener = listener
    }

    /**
     * Captured at construction; the request uses these values even if the preferences change
     * before it is sent.
     */
    private val msisdn = PrefHelper.getString("PREF_REGISTERED_NUMBER_PREFENENCE_KEY")
    private val sessionId = PrefHelper.getString("SESSION_ID")

    override fun postToServer(): String {
        var result:String? = ""
        var finishRetry = false
        // A count of 2 gives one first try and one retry, and only after an exception; the
        // no-network branch leaves finishRetry true, so the loop stops.
        var retryCount = 2
        while (!finishRetry && retryCount > 0) {
            finishRetry = true
            if(!MobileSipService.getInstance().isNetworkAvailable(KingKingApplication.context)){
                result = "{\"code\":\"" + "-3" + "\"," +
                        "\"description\":\"" + KingKingApplication.context.getString(R.string.network_error) + "\"}"
                Log.e(TAG, "API fail, No Network")
            } else {
                try{
                    val url = "https://sip.voip.example/voip03/msgs/markRead/v1/" +
                            sessionId +
                            "?isdn=" +
                            msisdn
                    // Unlike the delete call, the id list is passed directly as the msgIds
                    // parameter.
                    result = HttpUtils.postWithJson(url, "msgIds", msgIds).trim()
                    Log.v(TAG, "JSON response=$result")
                    // Returning here on success means the 500 ms pause happens only after a
                    // failure or a missing network.
                    return result
                } catch (e: Exception) {
                    // Kept as the result when the last attempt fails; the second exception brings
                    // retryCount to 0 and ends the loop.
                    result = "{\"code\":\"" + "-6" + "\"," +
                            "\"description\":\"" + KingKingApplication.context.getString(R.string.network_error) + "\"}"
                    finishRetry = false
                    retryCount--
                      Log.d(TAG, "API fail - HttpUtils.post NetworkException")
                }
            }
            try {
                Thread.sleep(500)
            } catch (e: Exception) {
            }
        }
        // result always holds a string by now, since each branch of the loop assigns one.
        return result!!
    }

    companion object {
        private const val TAG = "MarkReadMessageApi"

        // Sends the mark-read request in batches of at most 20 ids per request
        fun markRun(listener: ApiResponseListener?, msgIds: ArrayList<String>) {
            var count = msgIds.size
            // Copy, so slicing off chunks never changes the list the caller passed in.
            var newList = ArrayList(msgIds)
            while(count > 0){
                val markIdList: ArrayList<String>
                if(count > 20){
                    // Example: 23 ids are sent as a chunk of 20 followed by a chunk of 3.
                    markIdList = ArrayList(newList.subList(0, 20))
                    newList = ArrayList(newList.subList(20, count))
                }else{
                    markIdList = ArrayList(newList)
                    newList.clear()
                }
                count = newList.size
                MarkReadMessageApi(listener, markIdList).request()
            }
        }
    }
}
