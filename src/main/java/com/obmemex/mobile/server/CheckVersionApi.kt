/*
 * Fetches version information from the server and keeps the last successful reply in a companion
 * field shared by all instances. doInBackground serves that cached reply without any network call
 * while it is younger than FORCE_CHECK_VERSION_TIME, measured with SystemClock.elapsedRealtime;
 * otherwise the base flow runs, calling postToServer, and apiResponseXmlHandler stores the parsed
 * reply when its resultcode is "0". canSkipCheckVersion reads the same cache so callers can decide
 * whether to run a check at all.
 */
package com.obmemex.mobile.server

import android.content.Context
import android.os.SystemClock

import com.obmemex.mobile.server.api.ApiResponse
import com.obmemex.mobile.server.api.ApiResponseListener
import com.obmemex.mobile.server.api.ApiServerConnection
import com.obmemex.mobile.sip.CheckVersionResponse
import com.obmemex.mobile.sip.CheckVersionXmlHandler
import com.obmemex.mobile.sip.ClientStateManager
import com.obmemex.mobile.sip.Constants
import com.obmemex.mobile.sip.service.MobileSipService
import com.obmemex.mobile.sip.util.HttpUtils
import com.obmemex.mobile.sip.util.VersionUtils
import com.obmemex.mobile.sip02.R
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log

/**
 * To check if the version of the App is the latest.
 */
class CheckVersionApi(private val ctx: Context, apiResponseListener: ApiResponseListener) : ApiServerConnection(CheckVersionXmlHandler()) {

    init {
        this.apiResponseListener = apiResponseListener
    }

    /**
     * Parsing is left to the base class; only a code-"0" reply replaces the cache, so an error
     * reply never evicts a good earlier one.
     */
    override fun apiResponseXmlHandler(xmlResponse: String) {
        super.apiResponseXmlHandler(xmlResponse)
        if (handler.response != null) {
            val checkVersionResponse = handler.response as CheckVersionResponse

            if ("0" == checkVersionResponse.resultcode) {
                lastSuccessfulCheckVersionResponse = checkVersionResponse

                Log.d("VOIP_SIP", checkVersionResponse.toString())
            }
        }
    }

    override fun doInBackground(vararg input: String): ApiResponse? {
        if (lastSuccessfulCheckVersionResponse != null) {
            // The cached timestamp is compared with elapsedRealtime, time since boot, so the age
            // check is unaffected by changes to the wall clock as long as the timestamp was taken
            // with the same clock.
            if (SystemClock.elapsedRealtime() - lastSuccessfulCheckVersionResponse!!.timestamp < Constants.FORCE_CHECK_VERSION_TIME) {
                // Within the cache window the listener is called directly from here, and the base
                // class's own handling is skipped by returning early.
                apiResponseListener!!.onResponseSuccess(lastSuccessfulCheckVersionResponse!!)
                return lastSuccessfulCheckVersionResponse
            }
        }

        return super.doInBackground(*input)
    }

    override fun postToServer(): String {
        var checkTimes = 0
        // Network availability is checked before every attempt, so with no network no post is
        // made, and at most two posts are made in all.
        while (checkTimes < 2 && MobileSipService.getInstance().isNetworkAvailable(ctx)) {
            try {
                return HttpUtils.post("https://sip.voip-provider.example/voip03/version.do", "os", "android_default")
            } catch (e: Exception) {
                Log.e("CheckVersionApi Error :" + e.message)
                checkTimes++
            }
        }
        // The fallback uses code 99, which apiResponseXmlHandler never caches because only "0" is
        // stored.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><actionresult><resultcode>99</resultcode><message>" + ctx.getString(R.string.network_error) + "</message></actionresult>"
    }

    companion object {
        // To cache the last response of check version.
        var lastSuccessfulCheckVersionResponse: CheckVersionResponse? = null

        /**
         * Confirm if it is skipped to check version.
         *
         * It can be skipped only if a previous check succeeded and
         * - the last message download succeeded or no client state is registered,
         * - the check version timer is not over,
         * - and the latest version is not a newer major version.
         *
         * @return if it is skipped to check version.
         */
        fun canSkipCheckVersion(): Boolean {
            // Example: a registered client whose last message download failed cannot skip,
            // whatever the timer says; an unregistered client within the timer and with no newer
            // major version can skip.
            if (lastSuccessfulCheckVersionResponse != null) {
                val lastMessageDownloadSuccess = MobileSipService.getInstance().messageController.lastMessageDownloadSuccess()
                val isRegisterStateNonEmpty = ClientStateManager.isClientStateRegistered(KingKingApplication.context)
                val isOverTimer = SystemClock.elapsedRealtime() - lastSuccessfulCheckVersionResponse!!.timestamp > Constants.FORCE_CHECK_VERSION_TIME
                // Compares the built-in version string against the app_version of the cached
                // reply.
                val providesNewerMajorVersion = VersionUtils.isNewerMajorVersion("6.0.12", lastSuccessfulCheckVersionResponse!!.app_version)
                val skipCheckVersion = (lastMessageDownloadSuccess || !isRegisterStateNonEmpty) && !isOverTimer && !providesNewerMajorVersion

                Log.i("CheckVersionActivity", "1. Last message download success(or 2.)? " + lastMessageDownloadSuccess)
                Log.i("CheckVersionActivity", "2. No registered client state(or 1.)? " + !isRegisterStateNonEmpty)
                Log.i("CheckVersionActivity", "3. Not over check version timer? " + !isOverTimer)
                Log.i("CheckVersionActivity", "4. newerMajorVersion? " + providesNewerMajorVersion)
                Log.i("CheckVersionActivity", "skip check version=$skipCheckVersion")

                return skipCheckVersion
            } else {
                Log.i("CheckVersionActivity", "Has not check version before, can not skip")
                return false
            }
        }
    }
}
