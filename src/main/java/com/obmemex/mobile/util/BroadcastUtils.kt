/*
 * Sends broadcasts about loading state, toasts, errors, login state, audio route and call state.
 * Every intent comes from getBroadCastIntent, which sets the action and limits delivery to the
 * package "com.obmemex.mobile.sip02", and is sent from the application context, so callers need no
 * Activity. Some methods send a bare action through sendBroadCast; others attach extras first.
 * Actions and extra keys are plain string literals, so receivers must use the same literals.
 */
package com.obmemex.mobile.util

import android.content.Intent

import com.obmemex.pref.PrefHelper
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log

class BroadcastUtils {
    companion object {
        private const val TAG = "BroadcastUtils"

        /**
         * A new Intent is built on each call, so callers can add extras without touching other
         * broadcasts.
         */
        fun getBroadCastIntent(action: String): Intent {
            val intent = Intent()
            intent.action = action
            // Only receivers in package "com.obmemex.mobile.sip02" get these broadcasts.
            intent.setPackage("com.obmemex.mobile.sip02")
            return intent
        }

        /**
         * Context.sendBroadcast is asynchronous: this returns before any receiver runs.
         */
        fun sendBroadCast(action: String) {
            KingKingApplication.context.sendBroadcast(getBroadCastIntent(action))
        }

        fun refreshKKIcon() {
            sendBroadCast("com.obmemex.mobile.sip02.intent.kkplusstatus")
        }

        fun refreshSMS() {
            sendBroadCast("com.obmemex.mobile.sip02.intent.refreshsms")
        }

        /**
         * The extra key is the same string as the action; receivers read the Boolean under it.
         */
        fun showLoading(show: Boolean) {
            Log.d(BroadcastUtils.TAG, "showLoading:$show")
            getBroadCastIntent("com.obmemex.mobile.sip02.intent.showloading").apply {
                putExtra("com.obmemex.mobile.sip02.intent.showloading", show)
            }.also {
                KingKingApplication.context.sendBroadcast(it)
            }
        }

        fun updateAudioRouteUI() {
            sendBroadCast("com.obmemex.mobile.sip02.intent.update_audio_route_ui")
        }

        fun toast(content: String) {
            getBroadCastIntent("com.obmemex.mobile.sip02.intent.toastlong").apply {
                putExtra("com.obmemex.mobile.sip02.intent.toastcontent", content)
            }.also {
                KingKingApplication.context.sendBroadcast(it)
            }
        }

        fun alertDayPass() {
            sendBroadCast("com.obmemex.mobile.sip02.intent.daypass")
        }

        /**
         * While UserUtils.isLoginRunning() is true, the saved TURN_ON_LIMIT_TIPS_KEY message is
         * read, overwritten with an empty string and sent as LOGIN_LIMITED_SHOW_MESSAGE, so this
         * broadcast consumes it; otherwise no message extra is added.
         */
        fun alertTurnOnSucceed() {
            getBroadCastIntent("com.obmemex.mobile.sip02.intent.turnonsucceed").apply {
                if(UserUtils.isLoginRunning()) {
                    val showMessage = PrefHelper.getString("TURN_ON_LIMIT_TIPS_KEY")
                    PrefHelper.putString("TURN_ON_LIMIT_TIPS_KEY", "")
                    putExtra("LOGIN_LIMITED_SHOW_MESSAGE", showMessage)
                }
            }.also {
                KingKingApplication.context.sendBroadcast(it)
            }
        }

        /**
         * extraType is sent as LOGIN_ERROR_EXTRA_MSG and defaults to 0; needTurnOff defaults to
         * true.
         */
        private fun getErrorBroadcastIntent(msg: String?, extraType: Int = 0, needTurnOff: Boolean = true): Intent {
            return getBroadCastIntent("com.obmemex.mobile.sip02.intent.error").apply {
                putExtra("MESSAGE", msg)
                putExtra("LOGIN_ERROR_EXTRA_MSG", extraType)
                putExtra("NEED_TURN_OFF", needTurnOff)
            }
        }

        /**
         * errorCode defaults to "99" when the caller gives none; msg may be null.
         */
        private fun getApiErrorBroadcastIntent(key: String, errorCode: String = "99", msg: String?, needTurnOff: Boolean = true): Intent {
            return getBroadCastIntent("com.obmemex.mobile.sip02.intent.api_error").apply {
                putExtra("com.obmemex.mobile.sip02.intent.api_error_key", key)
                putExtra("com.obmemex.mobile.sip02.intent.api_error_code", errorCode)
                putExtra("com.obmemex.mobile.sip02.intent.api_error_msg", msg)
                putExtra("NEED_TURN_OFF", needTurnOff)
            }
        }

        /**
         * Broadcasts an API error with its key, error code and message.
         * @param needTurnOff Sent to receivers as the "NEED_TURN_OFF" extra.
         */
        @JvmOverloads
        fun alertApiError(key: String, errorCode: String = "99", msg: String?, needTurnOff: Boolean = true) {
            // Since msg follows the defaulted errorCode, Kotlin callers that skip errorCode pass
            // msg by name; @JvmOverloads gives Java the forms (key, errorCode, msg) and (key,
            // msg).
            KingKingApplication.context.sendBroadcast(getApiErrorBroadcastIntent(key,  errorCode, msg, needTurnOff))
        }

        /**
         * Broadcasts a generic error message.
         * @param needTurnOff Sent to receivers as the "NEED_TURN_OFF" extra.
         */
        @JvmOverloads
        fun alertError(msg: String, extraType: Int = 0, needTurnOff: Boolean = true) {
            // extraType goes out as LOGIN_ERROR_EXTRA_MSG; @JvmOverloads gives Java the forms
            // (msg, extraType) and (msg).
            KingKingApplication.context.sendBroadcast(getErrorBroadcastIntent(msg, extraType, needTurnOff))
        }

        /**
         * msg may be null and is put under "MESSAGE" as it is.
         */
        fun alertLoginWarning(msg: String?) {
            getBroadCastIntent("com.obmemex.mobile.sip02.intent.loginwarning").apply {
                putExtra("MESSAGE", msg)
            }.also {
                KingKingApplication.context.sendBroadcast(it)
            }
        }

        fun alertLoginDisconnected() {
            sendBroadCast("com.obmemex.mobile.sip02.intent.logindisconnected")
        }

        fun alertLoginDisconnectEnd() {
            sendBroadCast("com.obmemex.mobile.sip02.intent.logindisconnectend")
        }

        /**
         * state and message go under two separate update_call_state keys, both required here.
         */
        fun updateCallState(state: String, message: String) {
            getBroadCastIntent("com.obmemex.mobile.sip02.intent.update_call_state").apply {
                putExtra("com.obmemex.mobile.sip02.intent.update_call_state_key", state)
                putExtra("com.obmemex.mobile.sip02.intent.update_call_state_message", message)
            }.also {
                KingKingApplication.context.sendBroadcast(it)
            }
        }
    }
}
