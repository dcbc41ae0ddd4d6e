/*
 * Manages the login ("turn on") progress stored under TURN_ON_STATE, plus logout and the clearing
 * of saved login data. States are ordered integers from TURNING_OFF (-1) through OFF (0) to ON
 * (5), and the stages between RUNNING and ON count as a login in progress. logout either asks
 * MobileSipService to close a fully-on session, marking LoggingOut, or resets locally, clears data
 * and returns to the registration screen. The LoggingOut flag lives only in memory and is not
 * persisted.
 */
package com.obmemex.mobile.util

import com.obmemex.mobile.notification.NotificationUtils
import com.obmemex.mobile.sip.BaseActivity
import com.obmemex.mobile.sip.ClientStateManager
import com.obmemex.mobile.sip.EnhancedPrepaidRegistrationActivity
import com.obmemex.mobile.sip.service.MobileSipService
import com.obmemex.mobile.sip02.R
import com.obmemex.pref.PrefHelper
import com.dortenor.common.utilities.KingKingApplication
import org.linphone.LinphoneService

class UserUtils {

    companion object {
        private const val TURN_ON_STATE = "TURN_ON_STATE"

        /**
         * Set true only when logout defers to the service close. It is cleared only by the
         * local-reset branch of logout, and it starts false after a process restart.
         */
        private var LoggingOut : Boolean = false
        fun getLoggingOut() : Boolean {
            return LoggingOut
        }
        fun setLoggingOut(value : Boolean) {
            LoggingOut = value
        }

        /**
         * Numeric order matters: isLoginRunning treats 1..4 as in progress, so TURNING_OFF (-1)
         * and OFF fall outside it.
         */
        const val TURN_ON_STATE_OFF = 0
        const val TURN_ON_STATE_RUNNING = 1
        const val TURN_ON_STATE_LOGIN_SUCCESS = 2
        const val TURN_ON_STATE_REG_TOKEN_SUCCESS = 3
        const val TURN_ON_STATE_CALL_FORWARD_SUCCESS = 4
        const val TURN_ON_STATE_ON = 5
        const val TURN_ON_STATE_TURNING_OFF = -1
        fun handleOnTurnOff() {
            MobileSipService.getInstance().close(
                UserUtils.TURN_ON_STATE_LOGIN_SUCCESS,
                true
            )
        }
        fun contTurnOnRS() {
            BroadcastUtils.showLoading(true)
            val service = MobileSipService.getInstance()
            LinphoneService.stop()
            service.httpsLogin()
        }
        @JvmOverloads
        fun logout(force: Boolean = false) {
            // Unless forced, a fully-on session is closed through the service. Any other state, or
            // force, tears down immediately and navigates away, clearing LoggingOut.
            if (!force && isTurnOnSuccess()) {
                setLoggingOut(true)
                MobileSipService.getInstance().close(UserUtils.TURN_ON_STATE_ON, true, true)
            } else {
                MobileSipService.getInstance().reset()

                NotificationUtils.clearByType()
                clearMobileLoginMsg()
                BaseActivity.startAndDestroyElse(EnhancedPrepaidRegistrationActivity::class.java)
                setLoggingOut(false)
            }
        }

        // Clears the saved mobile login data
        private fun clearMobileLoginMsg() {
            val context = KingKingApplication.context
            // Number and password survive logout only when the user chose to save the password.
            // All other fields are always cleared.
            if (!ClientStateManager.isRegisterSavePassword(context)) {
                ClientStateManager.setRegisteredNumber(context, "")
                ClientStateManager.setRegisteredNumberPassword(context, "")
            }
            ClientStateManager.setCorporate(context, false)
            ClientStateManager.setEncryptedPccwPostpaidOTP(context, "")
            ClientStateManager.setPostpaidPrepaidMode(
                context,
                ClientStateManager.NUMBER_TYPE_NONE
            )
            ClientStateManager.setRegisteredPostpaid(context, false)
            ClientStateManager.setRegisteredSaveNumberPassword(context, false)
            ClientStateManager.resetRegisteredPrepaid(context)
            ClientStateManager.setKKPlusStatus(context, false)
            ClientStateManager.setAuthEncryptedPccwImsi(context, "")

            // Resets the flag that TokenManager.handleBroadSoft sets on a failed token update.
            PrefHelper.putBoolean("REG_TOKEN_UPDATE_FAIL", false)
        }

        fun clearLinLoginMsg() {
            // With SESSION_ID empty, TokenManager.handleBroadSoft(true) skips registration. With
            // FCM_TOKEN empty, any non-empty token reads as changed.
            PrefHelper.putString("SESSION_ID", "")
            PrefHelper.putString("FCM_TOKEN", "")
            PrefHelper.putBoolean("SHOW_DAYPASS_MESSAGE", true)

            PrefHelper.putInt(TURN_ON_STATE, TURN_ON_STATE_OFF)


            //清除資料
            PrefHelper.putString(R.string.pref_userid_key, "")
            PrefHelper.putString(R.string.pref_passwd_key, "")
            PrefHelper.putString(R.string.bw_password, "")
        }


        fun updateTurnOnState(state: Int) {
            PrefHelper.putInt(TURN_ON_STATE, state)
        }


        fun getTurnOnState(): Int {
            // Returns OFF when no state has been written yet.
            return PrefHelper.getInt(TURN_ON_STATE, TURN_ON_STATE_OFF)
        }

        fun isTurnOnSuccess(): Boolean {
            return PrefHelper.getInt(TURN_ON_STATE, TURN_ON_STATE_OFF) == TURN_ON_STATE_ON

        }

        fun isTurnOff(): Boolean {
            return PrefHelper.getInt(TURN_ON_STATE, TURN_ON_STATE_OFF) == TURN_ON_STATE_OFF
        }

        fun isLoginRunning(): Boolean {
            val state = getTurnOnState()
            // The range excludes ON. For example, state 4 gives true, while 5 or -1 give false.
            return state in TURN_ON_STATE_RUNNING until TURN_ON_STATE_ON
        }
    }
}
