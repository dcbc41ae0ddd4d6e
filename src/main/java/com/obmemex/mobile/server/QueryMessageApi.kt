/*
 * Fetches one page of the user's messages from the server with a GET request keyed by the stored
 * session id and registered number. A shared flag tells whether a local chat list already exists.
 * The first page checks that flag when it is built, and postToServer reads it at send time to
 * choose between a full sync (both folders, every read state) and an incremental one (inbox only,
 * unread only). The retry rules match the mark calls: at most two attempts, no retry without
 * network, and error JSON with code -3 or -6 instead of a thrown exception.
 */
package com.obmemex.mobile.server

import com.obmemex.mobile.server.api.ApiResponseListener
import com.obmemex.mobile.server.api.ApiServerJsonConnection
import com.obmemex.mobile.server.json.QueryMessageJsonHandler
import com.obmemex.mobile.sip.service.MobileSipService
import com.obmemex.mobile.sip.util.HttpUtils
import com.obmemex.mobile.sip02.R
import com.obmemex.pref.PrefHelper
import com.obmemex.sms.service.ChatRecordService
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log

class QueryMessageApi(
    private val pageIndex: Int,
    private val pageSize: Int,
    listener: ApiResponseListener?
) : ApiServerJsonConnection(QueryMessageJsonHandler()) {
    companion object {
        private const val TAG = "QueryMessageApi"
        const val TYPE_INBOX = "INBOX"
        const val TYPE_OUTBOX = "OUTBOX"
        const val TYPE_BOTH = "BOTH"
        const val READ_TYPE_NEW = "0"
        const val READ_TYPE_READ = "1"
        const val READ_TYPE_ALL = "-1"

        /**
         * Shared by every instance. Only the init block sets it, and only from false to the local
         * record check, so once it is true the check is skipped for later first pages.
         */
        var isChatListExist = false
    }

    private val msisdn = PrefHelper.getString("PREF_REGISTERED_NUMBER_PREFENENCE_KEY")
    private val sessionId = PrefHelper.getString("SESSION_ID")

    init {
        apiResponseListener = listener
        // Only page 1 asks the local chat record store, so later pages reuse the answer from the
        // first page's check.
        if(pageIndex == 1 && isChatListExist == false){
            isChatListExist = ChatRecordService(KingKingApplication.context).isChatListExist()
        }
    }

    override fun postToServer(): String {
        // Read when the request is sent, not when it is built, so the type follows the flag's
        // current value.
        val messageType = if(isChatListExist == true){
            TYPE_INBOX // chat list already exists: inbox only
        }else{
            TYPE_BOTH // no chat list yet: inbox and outbox
        }

        // Example: flag true gives messageType INBOX with read 0; flag false gives BOTH with read
        // -1.
        val readType = if(isChatListExist == true){
            READ_TYPE_NEW // chat list already exists: unread only
        }else{
            READ_TYPE_ALL // no chat list yet: all messages
        }

        var result:String? = ""
        var finishRetry = false
        var retryCount = 2
        while (!finishRetry && retryCount > 0) {
            finishRetry = true
            if(!MobileSipService.getInstance().isNetworkAvailable(KingKingApplication.context)){
                result = "{\"code\":\"" + "-3" + "\"," +
                        "\"description\":\"" + KingKingApplication.context.getString(R.string.network_error) + "\"}"
                Log.e(TAG, "API fail, No Network")
            } else {
                try{
                    val url = "https://sip.voip.example/voip03/msgs/v1/" + sessionId
                    // Requests oldest messages first and sends markRead N, asking the server not
                    // to mark them read. The session id goes both in the path and as a parameter.
                    result = HttpUtils.get(
                        url,
                        "isdn", msisdn,
                        "session_id", sessionId,
                        "messageType", messageType,
                        "pageSize", pageSize,
                        "pageIndex", pageIndex,
                        "markRead", "N",
                        "read", readType,
                        "sortBy", "CREATE_DATE_ASC"
                    ).trim()
                    Log.v(TAG, "JSON response=$result")
                    return result
                } catch (e: Exception) {
                    result = "{\"code\":\"" + "-6" + "\"," +
                            "\"description\":\"" + KingKingApplication.context.getString(R.string.network_error) + "\"}"
                    // An exception triggers one more attempt after the pause; a second exception
                    // ends the loop with this -6 JSON.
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
        // Assigned on every path through the loop, so the assertion holds.
        return result!!
    }
}
