/*
 * Builds one comma-separated quality record per call and uploads it. create() writes the fixed
 * columns through resetMark() and leaves named placeholder keys for values not yet known. start()
 * stamps the answer time and appends a quality sample every ten seconds on the back-end looper.
 * end() or recordError() stops sampling and swaps the placeholders for real values, then
 * replaceLocation() fills in the country before sending. The buffer, answerTime, indicator and
 * isRunning are shared across these calls, and reset() clears them once a row has been handed off.
 */
package com.obmemex.mobile.sip.util

import android.os.Build
import android.os.Handler
import com.obmemex.mobile.server.CheckLocationApi
import com.obmemex.mobile.server.VoiceQualityRecordApi
import com.obmemex.mobile.server.api.ApiResponse
import com.obmemex.mobile.server.api.ApiResponseListener
import com.obmemex.mobile.sip.ClientStateManager
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.util.HandlerUtils
import com.obmemex.mobile.util.PreCallQualityIndicator
import com.obmemex.mobile.util.StrUtils
import com.obmemex.pref.PrefHelper
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.linphone.DailPadActivity
import org.linphone.SipCore

class VoiceQualityRecordService {
    /**
     * Runs on HandlerUtils.backEndLooper, so recordIndicator() and message 1000 are handled on
     * that looper's thread, not the caller's.
     */
    private var handler: Handler
    private var recordIndicatorR: Runnable
    /**
     * Holds the row under construction; each placeholder key is found with indexOf and replaced in
     * place, so only its first occurrence is filled.
     */
    private val stringBuffer: StringBuffer
    /**
     * Set by create() and checked by create() as a guard; reset() does not clear it, so something
     * must set it false before another create() builds a row.
     */
    var isCreate: Boolean = false
    private var isRunning: Boolean = false
    private var answerTime: Long = 0
    /**
     * Fixed to GMT+08, so every timestamp in the row is in that zone whatever the device's own
     * zone is.
     */
    private val dateFormat = SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).apply {
        this.timeZone = TimeZone.getTimeZone("GMT+08")
    }
    private var callQI: PreCallQualityIndicator? = null
    /**
     * Text written over the indicator placeholder at end(); it stays "===" until message 1000 or
     * the dial pad supplies a value, and reset() restores it.
     */
    private var indicator = "==="

    init {
        this.handler = Handler(HandlerUtils.backEndLooper, Handler.Callback { msg ->
            val what = msg.what
            // Message 1000 carries the indicator string in obj and also stops and drops any
            // pending callQI check.
            if (what == 1000) {
                indicator = msg.obj as String
                callQI?.let {
                    it.stopChecking()
                    callQI = null
                }
            }
            true
        })
        this.recordIndicatorR = Runnable { recordIndicator() }
        this.stringBuffer = StringBuffer()
    }

    /**
     * Writes 20 comma-separated columns: time, user id, registered number, session id, device, app
     * version, OS, IP, location key, call time, indicator key, call type, number, source,
     * end-status key, answer-time key, end-time key, duration key, reason key and encrypted device
     * id. With setCallStateIndex false the nine call-state columns are left empty but their commas
     * are still written, so every row keeps the same column count.
     */
    private fun resetMark(
        callType: String = "",
        number: String = "",
        fromVoip: Boolean = false,
        setCallStateIndex: Boolean = true
    ) {
        stringBuffer.setLength(0)
        val currentTime = System.currentTimeMillis()
        val date = Date(currentTime)
        stringBuffer.append(dateFormat.format(date)).append(",")
        val userId = PrefHelper.getString(R.string.pref_userid_key, "-")
        // user ids starting with "s" are sent without the "s"
        val userIdAPI = if (userId.startsWith("s")) userId.replace("s","") else userId
        stringBuffer.append(userIdAPI).append(",")
        val registeredNumber = PrefHelper.getString("PREF_REGISTERED_NUMBER_PREFENENCE_KEY")
        stringBuffer.append(registeredNumber).append(",")
        val sessionId = PrefHelper.getString("SESSION_ID", "-")
        stringBuffer.append(sessionId).append(",")

        var deviceName = Build.BRAND + "-" + Build.DEVICE
        stringBuffer.append(deviceName).append(",")
        stringBuffer.append("6.0.12").append(",")
        stringBuffer.append("Android ${Build.VERSION.RELEASE}").append(",")
        stringBuffer.append(NetworkUtils.getIpAddress(KingKingApplication.context)).append(",")
        // The country is not known yet; the key stays in the row until replaceLocation() swaps it.
        stringBuffer.append(LOCATION_KEY).append(",")
        if (setCallStateIndex) {
            stringBuffer.append(dateFormat.format(date))
        }
        stringBuffer.append(",")

        if (setCallStateIndex) {
            stringBuffer.append(INDICATOR_KEY)
        }
        stringBuffer.append(",")
        if (setCallStateIndex) {
            stringBuffer.append(callType)
        }
        stringBuffer.append(",")
        if (setCallStateIndex) {
            stringBuffer.append(number)
        }
        stringBuffer.append(",")
        if (setCallStateIndex) {
            stringBuffer.append(if (fromVoip) "VOIP_PUSH" else "SIP_INVITE")
        }
        stringBuffer.append(",")
        // For outgoing calls the dial pad's indicator, if a dial pad exists, overrides whatever
        // indicator is stored.
        if (callType == CALL_TYPE_OUT) {
            val dailPad = DailPadActivity.getDailPad()
            if (null != dailPad)
                indicator = dailPad.indicator
        }

        if (setCallStateIndex) {
            stringBuffer.append(END_CALL_STATUS_KEY)
        }
        stringBuffer.append(",")
        if (setCallStateIndex) {
            stringBuffer.append(ANSWER_TIME_KEY)
        }
        stringBuffer.append(",")
        if (setCallStateIndex) {
            stringBuffer.append(END_TIME_KEY)
        }
        stringBuffer.append(",")
        if (setCallStateIndex) {
            stringBuffer.append(DURATION_KEY)
        }
        stringBuffer.append(",")
        // The reason column is written even when setCallStateIndex is false, so recordError()
        // still has a key to fill.
        stringBuffer.append(REASON_KEY).append(",")
        val encryptedDeviceId =
            ClientStateManager.getEncryptedDeviceId(KingKingApplication.context)
        stringBuffer.append(encryptedDeviceId)
    }

    fun create(callType: String, number: String, fromVoip: Boolean) {
        // A second create() while isCreate is true leaves the first row untouched.
        if (isCreate) return
        resetMark(callType, number, fromVoip)
        isCreate = true
    }

    /**
     * Starts a fresh row with no call-state fields, discarding any record in progress and stopping
     * its sampling, and sends it at once.
     */
    fun recordError(reason: String) {
        handler.removeCallbacks(recordIndicatorR)
        resetMark(setCallStateIndex = false)
        // The bounds check makes a missing key a no-op instead of a bad replace.
        val reasonStartIndex = stringBuffer.indexOf(REASON_KEY)
        if (reasonStartIndex >= 0 && reasonStartIndex < stringBuffer.length) {
            stringBuffer.replace(
                reasonStartIndex,
                reasonStartIndex + REASON_KEY.length,
                reason
            )
        }
        // Sends through the location lookup and then clears the buffer, the same path end() takes.
        replaceLocation()
    }

    fun start() {
        // Repeated calls neither move answerTime nor post a second sampling loop.
        if (isRunning) return
        val currentTime = System.currentTimeMillis()
        answerTime = currentTime

        // Opens a 21st column that recordIndicator() fills with samples.
        stringBuffer.append(",")
        // The first sample is taken at once; later ones follow every RECORD_INTERVAL.
        handler.post(recordIndicatorR)
        isRunning = true
    }

    private fun recordIndicator() {
        var callQuality = "GetIndicatorFail"
        val ipAddress = NetworkUtils.getIpAddress(KingKingApplication.context)

        // The first sample follows the comma from start() and gets no separator; later ones are
        // joined by "|", e.g. ",<ip>:4.5|<ip>:4.2".
        if (stringBuffer.length > 0 && !stringBuffer.endsWith(","))
            stringBuffer.append("|")

        stringBuffer.append(ipAddress).append(":")
        try {
            val coreN = SipCore.getCoreN()
            if (coreN != null) {
                val currentCall = coreN.currentCall
                if (currentCall != null) {
                    callQuality = currentCall.currentQuality.toString()
                }
            }

        } catch (e: Exception) {
            // keep the fallback value when the quality can't be read
        }
        stringBuffer.append(callQuality)
        // Reschedules itself, so sampling goes on until end() or recordError() removes the
        // callback.
        handler.postDelayed(recordIndicatorR, RECORD_INTERVAL)
    }

    fun end(endType: String) {
        handler.removeCallbacks(recordIndicatorR)
        callQI?.let {
            it.stopChecking()
            callQI = null
        }

        // With no row in progress, such as a second end() after the first reset the buffer, only
        // the sampling is stopped.
        if (stringBuffer.length == 0) return
        val indicatorStartIndex = stringBuffer.indexOf(INDICATOR_KEY)
        if (indicatorStartIndex >= 0 && indicatorStartIndex < stringBuffer.length) {
            stringBuffer.replace(
                indicatorStartIndex,
                indicatorStartIndex + INDICATOR_KEY.length,
                indicator
            )
       }

        // An unanswered call (answerTime still 0) gets an empty answer time and a duration of 0.
        val answerTimeString = if (answerTime > 0) {
                dateFormat.format(Date(answerTime))
        } else {
                ""
        }

        val answerTimeStartIndex = stringBuffer.indexOf(ANSWER_TIME_KEY)
        if (answerTimeStartIndex >= 0 && answerTimeStartIndex < stringBuffer.length) {
            stringBuffer.replace(
                answerTimeStartIndex,
                answerTimeStartIndex + ANSWER_TIME_KEY.length,
                answerTimeString
            )
        }


        val currentTime = System.currentTimeMillis()
        val endTimeStartIndex = stringBuffer.indexOf(END_TIME_KEY)
        if (endTimeStartIndex >= 0 && endTimeStartIndex < stringBuffer.length) {
            stringBuffer.replace(
                endTimeStartIndex,
                endTimeStartIndex + END_TIME_KEY.length,
                dateFormat.format(Date(currentTime))
            )
        }

        // A rejected call is recorded with status UserEnd, yet its reason below is still N because
        // "Reject" starts with neither UserEnd nor RemoteEnd.
        val endCallStatus = if (endType == END_TYPE_REJECT) END_TYPE_USER else endType
        val endCallStatusStartIndex = stringBuffer.indexOf(END_CALL_STATUS_KEY)
        if (endCallStatusStartIndex >= 0
            && endCallStatusStartIndex < stringBuffer.length
        ) {
            stringBuffer.replace(
                endCallStatusStartIndex,
                endCallStatusStartIndex + END_CALL_STATUS_KEY.length,
                endCallStatus
            )
        }

        // Whole seconds, truncated: answered at 10:00:00.000 and ended at 10:01:05.900 gives 65900
        // / 1000 = 65.
        val duration = if (answerTime > 0) ((currentTime - answerTime) / 1000) else 0

        val durationStartIndex = stringBuffer.indexOf(DURATION_KEY)
        if (durationStartIndex >= 0
            && durationStartIndex < stringBuffer.length
        ) {
            stringBuffer.replace(
                durationStartIndex,
                durationStartIndex + DURATION_KEY.length,
                duration.toString()
            )
        }

        val reason: String
        // Y marks a normal hang-up and anything else is N; errorEnd:timeout becomes N(timeout),
        // while a bare errorEnd: stays N.
        if (endType.startsWith(END_TYPE_USER) || endType.startsWith(END_TYPE_REMOTE)) {
            reason = "Y"
        } else {
            val reasonSb = StringBuffer("N")
            if (endType.startsWith(END_TYPE_ERROR)) {
                val errorType = endType.substring(END_TYPE_ERROR.length)
                if (!StrUtils.isEmpty(errorType)) {
                    reasonSb.append("(").append(errorType).append(")")
                }
            }
            reason = reasonSb.toString()
        }
        val reasonStartIndex = stringBuffer.indexOf(REASON_KEY)
        if (reasonStartIndex >= 0
            && reasonStartIndex < stringBuffer.length
        ) {
            stringBuffer.replace(
                reasonStartIndex,
                reasonStartIndex + REASON_KEY.length,
                reason
            )
        }
        replaceLocation()
    }

    private fun replaceLocation() {
        // The row is copied before the asynchronous lookup because reset() below clears the buffer
        // right after the request is issued; both callbacks use this copy.
        val msg = stringBuffer.toString()
        CheckLocationApi.reset()
        CheckLocationApi(object : ApiResponseListener {
            override fun onResponseSuccess(response: ApiResponse) {
                val curCountry = CheckLocationApi.getCurCountry()
                var msgToSend = msg
                if (msg.contains(LOCATION_KEY)) {
                    // A lookup that reports NONE is written as GetLocationFail.
                    val location = if (curCountry == "NONE") {
                        DEFAULT_LOCATION
                    } else {
                        curCountry
                    }

                    msgToSend = msg.replace(LOCATION_KEY, location)
                }

                sendToServer(msgToSend)
            }

            // On failure the row is sent with the literal location key still in it.
            override fun onResponseFailed() {
                sendToServer(msg)
            }
        }).request()
        reset()
    }

    /**
     * Logs the row and uploads it unless it is empty.
     */
    fun sendToServer(msg: String) {
        Log.d(TAG, msg)
        if (!StrUtils.isEmpty(msg))
            VoiceQualityRecordApi(msg, 3).request();
    }

    /**
     * Returns the shared state to its pre-call values so the next start() can run.
     */
    private fun reset() {
        stringBuffer.setLength(0)
        answerTime = 0
        indicator = "==="
        isRunning = false
    }

    companion object {
        private const val TAG = "VoiceQualityRecord"
        const val DATE_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss"
        /**
         * Ten seconds between quality samples.
         */
        private const val RECORD_INTERVAL = 10000L

        // placeholders in the record, replaced with the real values later
        private const val LOCATION_KEY = "location"
        private const val INDICATOR_KEY = "indicator"
        private const val END_CALL_STATUS_KEY = "endCallStatus"
        private const val ANSWER_TIME_KEY = "answerTime"
        private const val END_TIME_KEY = "endTime"
        private const val DURATION_KEY = "duration"
        private const val REASON_KEY = "reason"

        /**
         * End types passed to end(); errorEnd: is a prefix that may be followed by an error
         * detail.
         */
        const val END_TYPE_USER = "UserEnd"
        const val END_TYPE_REJECT = "Reject"
        const val END_TYPE_REMOTE = "RemoteEnd"
        const val END_TYPE_ERROR = "errorEnd:"
        private const val DEFAULT_LOCATION = "GetLocationFail"

        const val CALL_TYPE_IN = "in"
        const val CALL_TYPE_OUT = "out"
    }
}
