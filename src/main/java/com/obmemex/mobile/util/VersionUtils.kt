/*
 * Refreshes a brand's server error message list when needed and reports the outcome through
 * CheckingCallBack. A ServerMessageController is created lazily on MobileSipService. If it reports
 * no update is needed, the callback fires at once with success. Otherwise a CheckVersionApi
 * request runs. Result code "0" selects the version and URL for the brand and loads them on a new
 * thread. Other outcomes report failure with a localized message.
 */
package com.obmemex.mobile.util

import com.obmemex.mobile.server.CheckVersionApi
import com.obmemex.mobile.server.api.ApiResponse
import com.obmemex.mobile.server.api.ApiResponseListener
import com.obmemex.mobile.sip.CheckVersionResponse
import com.obmemex.mobile.sip.ServerMessageController
import com.obmemex.mobile.sip.ServerMessageController.MessageListType
import com.obmemex.mobile.sip.service.MobileSipService
import com.obmemex.mobile.sip02.R
import com.dortenor.common.utilities.KingKingApplication

class VersionUtils {

    interface CheckingCallBack {
        /**
         * Success-only callbacks omit msg, so it arrives as null.
         */
        fun afterChecking(success:Boolean, msg:String? = null)
    }
    companion object {


        fun checkErrorMessageBrandAndUpdate(
            messageListType: MessageListType,
            callBack: CheckingCallBack?
        ) {
            // Stored on the service, so later checks reuse the same controller.
            if (MobileSipService.getInstance().messageController == null) {
                MobileSipService.getInstance().messageController =
                    ServerMessageController(KingKingApplication.context)
            }
            val messageController =
                MobileSipService.getInstance().messageController
            if (messageController.needUpdateErrorMessageListByBrand(messageListType)) {
                CheckVersionApi(KingKingApplication.context, object : ApiResponseListener {
                    override fun onResponseSuccess(response: ApiResponse?) {
                        var errorMsg = KingKingApplication.context.getString(R.string.network_error)
                        if (response != null && response is CheckVersionResponse) {
                            if (response.resultcode == "0") {
                                // ONE2FREE and 1010 have their own fields, and every other type
                                // uses the default pair.
                                val pair: Pair<String, String> = when (messageListType) {
                                    MessageListType.TYPE_CSL_ONE2FREE -> Pair(
                                        response.msg_version_one2free,
                                        response.msg_url_one2free
                                    )
                                    MessageListType.TYPE_CSL_1010 -> Pair(
                                        response.msg_version_1010,
                                        response.msg_url_1010
                                    )
                                    else -> Pair(
                                        response.msg_version,
                                        response.msg_url
                                    )
                                }
                                // A missing version or URL means nothing to load and is reported
                                // as success.
                                if (pair.first == null || pair.second == null) {
                                    callBack?.afterChecking(true)
                                } else {
                                    // The callback runs on this new thread, not the caller's. msg
                                    // still holds the network-error text, passed whether or not
                                    // loading succeeds.
                                    Thread {
                                        val success = messageController.loadNewVersion(
                                            pair.second,
                                            pair.first,
                                            messageListType.toString()
                                        )
                                        callBack?.afterChecking(success,errorMsg)
                                    }.start()
                                }
                                // Returning here keeps the failure callback below from firing as
                                // well.
                                return
                            } else {
                                // A non-zero result code is mapped to a localized message keyed by
                                // this prefix and the code. The !! throws if no message is found.
                                errorMsg = ErrorMsgUtil.getLocalErrorMsg(
                                    "check_version_error_",
                                    response.resultcode, KingKingApplication.context
                                )!!
                            }
                        }
                        // Reached for a null or unexpected response type (network-error text) or a
                        // non-zero result code.
                        callBack?.afterChecking(false,errorMsg)
                    }

                    override fun onResponseFailed() {
                        callBack?.afterChecking(false, KingKingApplication.context.getString(R.string.network_error))
                    }
                }).request()
            } else {
                callBack?.afterChecking(true)
            }
        }
    }
}
