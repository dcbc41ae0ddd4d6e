/*
 * Sends a single POST that registers or removes this device's push token on the server, with no
 * network check and no retry. The request carries a fixed app version string, the device's Android
 * release, the token from TokenManager, the stored session id and number, and the action name
 * taken from Type. The reply goes to TokenActionXmlHandler. A failed request yields null rather
 * than an exception.
 */
package com.obmemex.mobile.server

import android.os.Build
import com.obmemex.mobile.server.api.ApiResponseListener
import com.obmemex.mobile.server.api.ApiServerConnection
import com.obmemex.mobile.server.xml.TokenActionXmlHandler
import com.obmemex.mobile.sip.util.HttpUtils
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.util.TokenManager
import com.obmemex.pref.PrefHelper
import com.dortenor.common.utilities.Log

/**
 * With no arguments the call defaults to the NEW action and no listener.
 */
class TokenActionApi constructor(private val type: Type = Type.NEW, listener: ApiResponseListener? = null) : ApiServerConnection(TokenActionXmlHandler()) {

    init {
        apiResponseListener = listener;
    }

    public override fun postToServer(): String? {
        var result: String? = null
        try {
            val typeName = type.name
            Log.d(TAG, "type:$type,typeName:$typeName");
            result = HttpUtils.post("https://sip.voip.example/voip03/appTokenAction.do",
                    "appVersion", "6.0.12",
                    "regId", PrefHelper.getString(R.string.pref_username_key).replace("s",""),
                    "deviceOSType", "Android",
                    "deviceVersion",
                    Build.VERSION.RELEASE, "token",
                    TokenManager.getToken(), "action", type.toString(),
                    "session_id", PrefHelper.getString("SESSION_ID"),
                    "msisdn", PrefHelper.getString("PREF_REGISTERED_NUMBER_PREFENENCE_KEY")
            )
            Log.d(TAG, result)
        } catch (e: Exception) {
        }

        // Null when post throws, because the exception is swallowed above.
        return result
    }

    enum class Type {
        NEW, DELETE
    }

    companion object {
        private const val TAG = "TokenActionApi"
    }
}
