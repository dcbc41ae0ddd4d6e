/*
 * Asks the server whether this device's registration and session are still valid, then acts on the
 * result code. The registered number, encrypted device id, IMSI and session id are read once when
 * an instance is built. postToServer makes up to two posts, and when the server cannot be reached
 * it returns a locally built actionresult XML with code -6 or -3, so that failure follows the same
 * parsing path as a real reply. The listener set in init passes the parsed CheckDeviceResponse to
 * unifiedHandle, which chooses between success, alerts, retry and no-network popups. The caller's
 * IResponseListener is told the outcome afterwards, for success possibly only after a limit-tips
 * popup is confirmed.
 */
package com.obmemex.mobile.server

import android.widget.CheckBox

import com.obmemex.dialog.PopupUtils
import com.obmemex.mobile.server.api.ApiResponse
import com.obmemex.mobile.server.api.ApiResponseListener
import com.obmemex.mobile.server.api.ApiServerConnection
import com.obmemex.mobile.server.response.CheckDeviceResponse
import com.obmemex.mobile.server.xml.CheckDeviceXmlHandler
import com.obmemex.mobile.sip.ClientStateManager
import com.obmemex.mobile.sip.Constants
import com.obmemex.mobile.sip.service.MobileSipService
import com.obmemex.mobile.sip.util.HttpUtils
import com.obmemex.mobile.sip.util.NetworkUtils
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.util.ApiResponseUtils
import com.obmemex.mobile.util.BroadcastUtils
import com.obmemex.mobile.util.DialogUtils
import com.obmemex.mobile.util.HandlerUtils
import com.obmemex.mobile.util.StrUtils
import com.obmemex.mobile.util.UserUtils
import com.obmemex.pref.PrefHelper
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log

/**
 * The retry flag decides whether network-type failures offer a retry popup or just a no-network
 * popup.
 */
class CheckDeviceApi(listener: IResponseListener?, situation: Int, showMessage: Boolean, retry: Boolean) : ApiServerConnection(CheckDeviceXmlHandler()) {
    private var listener: IResponseListener? = null
    private val msisdn: String
    private val deviceId: String
    private val imsi: String
    private val sessionId: String?
    private val situation: Int
    private val showMessage: Boolean
    private var retry = false

    interface IResponseListener {
        fun onResponseSuccess()
        fun onResponseFailed()
    }

    constructor() : this(null, TYPE_OTHER, true, true) {}
    @JvmOverloads
    constructor(listener: IResponseListener?, situation: Int = TYPE_OTHER, showMessage: Boolean = true) : this(listener, situation, showMessage, false) {
    }

    /**
     * Stores the server's KK Plus flag before looking at the code, so it is updated even when the
     * check fails. Returns true only for result code "0". Force-logout codes alert with type -1
     * for "42" and -6 for the others; "88" and "89" alert with -2; "-3" and "-6", the codes
     * postToServer builds itself, lead to the retry popup or the no-network popup; any other code
     * alerts with the looked-up message, falling back to the server's own message when that is
     * empty.
     */
    fun unifiedHandle(retry: Boolean, response: CheckDeviceResponse): Boolean {
        ClientStateManager.setKKPlusStatus(KingKingApplication.context, response.allowKKPlus)
        if ("0" == response.resultcode) {
            // If resultcode is '0', return true directly.
            return true
        } else {
            //Error handler.
            val err = MobileSipService.getInstance().messageController.obtainAutoMessage(KingKingApplication.context, "check_device_stat", response.resultcode)
            if (ApiResponseUtils.needForceLogout("check_device_stat", response.resultcode)) {
                val alertType = if ("42" == response.resultcode) -1 else -6
                BroadcastUtils.alertError(err ?: "", alertType)
            } else {
                when (response.resultcode) {
                    "88", "89" ->
                        BroadcastUtils.alertError(err!!, -2)
                    else -> if ("-3" == response.resultcode || "-6" == response.resultcode) {
                        if (retry) {
                            this.retry()
                        } else {
                            PopupUtils.showNoNetwork()
                        }
                    } else {
                        val msg = if (StrUtils.isEmpty(err)) response.message else err
                        // needTurnOff follows whether UserUtils reports that turning on succeeded.
                        BroadcastUtils.alertError(msg!!, needTurnOff = UserUtils.isTurnOnSuccess())
                    }
                }
            }
            return false
        }
    }

    /**
     * Example: with the network available and the first post throwing, checkTimes becomes 1, the
     * -6 XML is kept, the thread sleeps 500 ms and tries once more; a second throw ends the loop
     * with -6. With no network, hasCheck becomes false and the loop ends after one sleep with the
     * -3 XML. A successful post returns at once.
     */
    override fun postToServer(): String {
        var xml: String? = ""
        var checkTimes = 0
        var hasCheck = true
        while (checkTimes < 2 && hasCheck) {
            if (MobileSipService.getInstance().isNetworkAvailable(KingKingApplication.context)) {
                try {
                    xml = HttpUtils.post("https://sip.voip-provider.example/voip03/checkDeviceState.do", "imsi", imsi,
                            "encrypted", "1", "msisdn", msisdn, "deviceID", deviceId, "session_id", sessionId, "situation", situation, "lang", StrUtils.getLang(), "os", Constants.OS_VERSION, "mncmcc", NetworkUtils.networkState(KingKingApplication.context), "version", "6.0.12")
                    // Trimmed because an XML declaration preceded by whitespace is not
                    // well-formed.
                    xml = xml!!.trim()
                    Log.v("VOIP_SIP", "CHECK DEVICE XML response=$xml")
                    return xml!!
                } catch (e: Exception) {
                    hasCheck = true
                    checkTimes++
                    xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><actionresult><resultcode>-6</resultcode><message>" + KingKingApplication.context.getString(R.string.network_error) + "</message></actionresult>"
                    Log.d("VOIP_SIP", "CHECK DEVICE  API fail - HttpUtils.post NetworkException")
                }

            } else {
                hasCheck = false
                Log.e("VOIP_SIP", "CHECK DEVICE  API fail, No WiFi")
                xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><actionresult><resultcode>-3</resultcode><message>" + KingKingApplication.context.getString(R.string.network_error) + "</message></actionresult>"
            }

            try {
                Thread.sleep(500)
            } catch (e: Exception) {
            }

        }
        return xml!!
    }

    /**
     * The popup's retry button builds a fresh CheckDeviceApi with the same listener, situation and
     * flags, first showing a loading dialog if none is up.
     */
    private fun retry() {
        PopupUtils.showNoNetworkAndRetry(object : PopupUtils.Companion.RetryCallBack {
            override fun retry() {
                if (!DialogUtils.isLoadingShowing()) {
                    DialogUtils.showLoadingDialog()
                }
                // A new instance is used because the number, ids and session are read only in
                // init, so the retry picks up any values stored since.
                CheckDeviceApi(listener, situation, showMessage, retry).request()
            }
        })
    }

    /**
     * Runs after the property initializers, so the stored values are read once per instance.
     */
    init {
        this.listener = listener
        this.situation = situation
        this.showMessage = showMessage
        this.retry = retry
        msisdn = ClientStateManager.getRegisteredNumber(KingKingApplication.context)
        deviceId = ClientStateManager.getEncryptedDeviceId(KingKingApplication.context)
        imsi = ClientStateManager.getAuthEncryptedPccwImsi(KingKingApplication.context)
        sessionId = PrefHelper.getString("SESSION_ID")

        apiResponseListener = object : ApiResponseListener {
            override fun onResponseSuccess(response: ApiResponse) {
                response as CheckDeviceResponse
                if (unifiedHandle(retry, response)) {
                    // The limit-tips popup appears only when showMessage is set, the tips are
                    // non-empty and ClientStateManager still allows them; ticking the box turns
                    // them off for later checks. In this branch the caller is told of success from
                    // the popup's confirm callback rather than through HandlerUtils.runOnMain.
                    if (showMessage && !StrUtils.isEmpty(response.limitTips) && ClientStateManager.showOnlineLimitTips(KingKingApplication.context)) {
                        PopupUtils.showBase(description = response.limitTips, showCheck = true, sureListener = { v ->
                            if ((v as CheckBox).isChecked) {
                                ClientStateManager.setOnlineLimitTips(KingKingApplication.context, false)
                            }
                            if (!DialogUtils.isLoadingShowing()) {
                                DialogUtils.showLoadingDialog()
                            }
                            if (listener != null) {
                                listener!!.onResponseSuccess()
                            }
                        })
                    } else {
                        HandlerUtils.runOnMain(Runnable {
                            if (listener != null) {
                                listener!!.onResponseSuccess()
                            }
                        })
                    }
                } else {
                    HandlerUtils.runOnMain(Runnable {
                        if (listener != null) {
                            listener!!.onResponseFailed()
                        }
                    })
                }
            }

            // With retry enabled the retry popup is shown and the caller's listener is not called
            // here; otherwise a network error alert is raised without turning off, and the caller
            // gets onResponseFailed on the main thread.
            override fun onResponseFailed() {
                if (retry) {
                    this@CheckDeviceApi.retry()
                } else {
                    BroadcastUtils.alertError(KingKingApplication.context.getString(R.string.network_error), needTurnOff = false)
                    HandlerUtils.runOnMain(Runnable {
                        if (listener != null) {
                            listener!!.onResponseFailed()
                        }
                    })
                }
            }
        }
    }

    /**
     * Values sent as the situation parameter in postToServer; the default constructors use
     * TYPE_OTHER.
     */
    companion object {
        const val TYPE_START_APP = 1
        const val TYPE_BACK_TO_FOREGROUND = 2
        const val TYPE_MAKE_CALL = 3
        const val TYPE_SEND_SMS = 4
        const val TYPE_END_OUTGOING_CALL = 5
        const val TYPE_OTHER = 6
    }
}
