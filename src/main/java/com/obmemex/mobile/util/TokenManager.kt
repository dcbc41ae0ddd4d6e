/*
 * Keeps the Firebase push token registered with two backends, an SMS notification service
 * (handleSMS) and the token action API (handleBroadSoft), and regAll runs both in that order. The
 * last token the token action API accepted is stored as FCM_TOKEN, and that is how isTokenChange
 * spots a rotated token. REG_TOKEN_TIME records the last successful registration so regAll can
 * skip repeats within a day. REG_TOKEN_UPDATE_FAIL marks a changed token that could not be
 * registered. The calls block the calling thread, including 500 ms sleeps between failed attempts.
 */
package com.obmemex.mobile.util

import com.google.firebase.messaging.FirebaseMessaging
import com.obmemex.mobile.server.TokenActionApi
import com.obmemex.mobile.server.response.TokenActionResponse
import com.obmemex.mobile.sip.util.VoiceQualityRecordService
import com.obmemex.mobile.sip02.R
import com.obmemex.pref.PrefHelper
import com.obmemex.sms.SMSNotification
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TokenManager {
    companion object {
        private const val TAG = "TokenManager"
        private const val RetryLimit = 2
        /**
         * Never waits for Firebase: if the token task has not completed yet, the result is an
         * empty string, which the handlers treat as "no token".
         */
        fun getToken(): String {
            val task = FirebaseMessaging.getInstance().token
            return if (task.isComplete) task.result ?: "" else ""
        }

        /**
         * A current token of "" against a stored non-empty token counts as a change, while two
         * empty values do not.
         */
        private fun isTokenChange(): Boolean {
            val prevToken = PrefHelper.getString("FCM_TOKEN")
            return prevToken != getToken()
        }

        /**
         * Registers (reg = true) or deletes the push token at the BroadSoft server,
         * trying up to RetryLimit times.
         */
        @JvmOverloads
        fun handleBroadSoft(reg: Boolean, promptError: Boolean = false): Boolean {
            val token = getToken()
            val session = PrefHelper.getString("SESSION_ID")
            var response: TokenActionResponse? = null
            var success = false
            var errormsg = ""
            // With an empty SESSION_ID no request is made, success stays false and no error is
            // recorded.
            if (reg) {
                if (token.isEmpty()) {
                    success = false
                    errormsg = "Token is Empty"
                    VoiceQualityRecordService().recordError("App Token Fail ($errormsg)")
                } else if (session.isNotEmpty()) {
                    // Makes RetryLimit (2) attempts at most. A thrown exception is swallowed and
                    // counts as a failed attempt, leaving errormsg as it was. Success means
                    // resultcode "0". A 500 ms sleep follows every failed attempt, the last one
                    // included.
                    for (i in 0 until RetryLimit) {
                        try {
                            TokenActionApi().requestAndParse().let {
                                response = it as TokenActionResponse
                                success = "0" == response!!.resultcode
                                errormsg = response!!.message
                            }
                        } catch (e: Exception) {
                        }
                        if (!success) {
                            try {
                                Thread.sleep(500)
                            } catch (ex: Exception) {

                            }
                        } else {
                            break
                        }
                    }
                    if (success) {
                        // Storing the accepted token makes isTokenChange false until Firebase
                        // issues a different token.
                        PrefHelper.putString("FCM_TOKEN", token)
                    } else {
                        // The flag is set only when the unregistered token differs from the stored
                        // one. UserUtils.clearMobileLoginMsg resets it.
                        if (isTokenChange()) {
                            PrefHelper.putBoolean("REG_TOKEN_UPDATE_FAIL", true)
                        }
                        errormsg = "($errormsg)"
                        VoiceQualityRecordService().recordError("App Token Fail $errormsg")
                    }
                }
            } else {
                // Starting at true means nothing to delete counts as success.
                success = true
                // Deletion is attempted only when this lookup yields a non-empty string. Otherwise
                // the method returns true with no request.
                if ((PrefHelper.getString("FCM_TOKEN", token)).isNotEmpty()) {
                    for (i in 0 until RetryLimit) {
                        try {
                            TokenActionApi(TokenActionApi.Type.DELETE).requestAndParse()
                                .let {
                                    response = it as TokenActionResponse
                                    success = "0" == response!!.resultcode
                                    errormsg = response!!.message
                                }
                        } catch (e: Exception) {
                        }
                        if (!success) {
                            try {
                                Thread.sleep(500)
                            } catch (ex: Exception) {

                            }
                        } else {
                            break
                        }
                    }
                    if (success) {
                        // Clearing the stored token makes the next registration see any non-empty
                        // token as changed.
                        PrefHelper.putString("FCM_TOKEN", "")
                    } else {
                        // The server message is appended in parentheses to the localized alert.
                        // Failure returns here, so the debug log below is skipped.
                        if (promptError) {
                            errormsg = "($errormsg)"
                            val uiText =
                                KingKingApplication.context.getString(R.string.login_error_voip_push_error) + errormsg
                            BroadcastUtils.alertError(uiText)
                        }
                        return false
                    }
                }
            }
            Log.d(TAG, "handleBroadSoft, token:$token,success:$success")
            return success
        }

        fun handleSMS(reg: Boolean): Boolean {
            val token = getToken()
            var session = PrefHelper.getString("SESSION_ID")
            // With no session, a placeholder is built from a fixed prefix, today's date as
            // yyyyMMdd in the default locale, and a fixed suffix.
            if (StrUtils.isEmpty(session)) {
                session = "1920088008" + SimpleDateFormat(
                    "yyyyMMdd",
                    Locale.getDefault()
                ).format(Date(System.currentTimeMillis())) + "008800"
            }

            val msisdn = PrefHelper.getString("PREF_REGISTERED_NUMBER_PREFENENCE_KEY")

            var success = false
            // An empty token returns false without contacting the service. There is no retry here,
            // unlike handleBroadSoft.
            if (token.isNotEmpty()) {
                var respond = if (reg) {
                    SMSNotification.register(token, msisdn, session)
                } else {
                    SMSNotification.unregister(token, msisdn, session)
                }
                // Success only when the reply parses as JSON with a "code" field equal to "0".
                // Malformed JSON or a missing field yields false.
                success = try {
                    JSONObject(respond).getString("code") == "0"
                } catch (e: Exception) {
                    false
                }
            }

            Log.d(TAG, "handleSMS,token:$token,session:$session,success:$success")
            return success
        }

        /**
         * 註冊所有服務
         * @param checkDate Boolean
         * @return Boolean
         */
        @JvmOverloads
        fun regAll(checkDate: Boolean = false, checkSmsResult: Boolean = false): Boolean {
            // The shortcut applies only when checkDate is set and the token is unchanged. It
            // returns true without any network call if the last successful registration was under
            // 86,400,000 ms (24 h) ago.
            if (checkDate && !isTokenChange()) {
                val lastTime = PrefHelper.getLong("REG_TOKEN_TIME")
                val currentTime = System.currentTimeMillis()
                Log.d(TAG, "regAll(),last reg token time:$lastTime, curTime:$currentTime")
                if (currentTime - lastTime < (24 * 60 * 60 * 1000)) {
                    Log.d(TAG, "regAll(),reg in one day")
                    return true
                }
            }
            val smsSuccess = handleSMS(true)
            val success = handleBroadSoft(true)
            if (success) {
                // Only the token action API result updates the timestamp. SMS success alone does
                // not.
                PrefHelper.putLong("REG_TOKEN_TIME", System.currentTimeMillis())
            }
            // A token action API failure always gives false. An SMS failure gives false only when
            // checkSmsResult is true. For example, sms=false, api=true, checkSmsResult=false gives
            // true.
            return if (smsSuccess && success) {
                true
            } else if (!checkSmsResult && success) {
                true
            } else {
                false
            }
        }
    }
}
