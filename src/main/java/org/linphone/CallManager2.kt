/*
 * Keeps the state of the current call in companion fields and drives it through incoming ring or
 * outgoing start, then answer or reject, then endCall. Each start first calls updateCallStatusMsg
 * to record number, direction and VOIP flag and to resolve a display name and photo. It then
 * begins a quality record and either opens InCallScreen or posts a notification. Answer and reject
 * branch on fromVOIP: VOIP calls go through the push service and a delayed core invite or a server
 * delete, while SIP calls use the first entry of incomingCalls. endCall reports missed VOIP calls
 * and resets the state to defaults.
 */
package org.linphone

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.CallLog
import com.obmemex.BroadsoftNotification.BroadsoftPushNotification
import com.obmemex.mobile.notification.NotificationUtils
import com.obmemex.mobile.sip.BaseActivity
import com.obmemex.mobile.sip.ClientStateManager
import com.obmemex.mobile.sip.util.ContactsUtils
import com.obmemex.mobile.sip.util.VoiceQualityRecordService
import com.obmemex.mobile.sip02.BuildConfig
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.util.AudioUtils
import com.obmemex.mobile.util.BroadcastUtils
import com.obmemex.mobile.util.HandlerUtils
import com.obmemex.mobile.util.StrUtils
import com.obmemex.sms.service.CallLogIMService
import com.obmemex.sms.service.FCMMessageService
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log
import org.linphone.core.Reason

/**
 * 接打状态控制
 * 被叫：startIncomingCallRing
 *      answer / reject
 *
 * 主叫：startOutGoingCall
 * endCall
 */
open class CallManager2 {

    /**
     * Runs once answer or reject has done its work; for a VOIP reject it runs on the main thread
     * after the server call.
     */
    interface CallActionCallback{
        fun callback() // 接听或拒接处理完成后的回调
    }

    companion object {

        private const val TAG = "CallManager"
        /**
         * Contact photo used by the incoming-call notification; it is null unless the contact
         * photo is a BitmapDrawable.
         */
        private var displayHeader: Bitmap? = null

        // 通话质量记录
        val vqrService = VoiceQualityRecordService()

        var callingNo = ""
        var displayName = ""
        /**
         * Either "in" or "out", and passed to InCallScreen as an intent extra.
         */
        var callType = "in" //set callType as out when make out go call
        var fromVOIP = false
        /**
         * Set by answer and cleared by updateCallStatusMsg; endCall reads it to tell a missed VOIP
         * call from an answered one.
         */
        var isAnswer = false

        /**
         * callingNo : 对方号码
         * fromVOIP: true/false
         */
        fun updateCallStatusMsg(callingNo: String = "", callType: String = "in", fromVOIP: Boolean = false) {
            this.callingNo = callingNo
            this.callType = callType
            this.fromVOIP = fromVOIP
            // Looks up the cache in KingKingLinphoneUtil first; on a miss it queries the device
            // contacts and stores the result back. An empty number skips the lookup entirely.
            val contact = if (this.callingNo.isNotEmpty()) {
                var found = KingKingLinphoneUtil.getInstance().getContact(this.callingNo)
                if (found == null) {
                    found = ContactsUtils.queryByPhoneNumber(KingKingApplication.context, this.callingNo)
                    KingKingLinphoneUtil.getInstance().setContact(this.callingNo, found)
                }
                found
            } else null

            // For example, label "Home" with a name "Ann" gives "Home-Ann", and label "Home" with
            // an empty name and number "5551234" gives "Home-5551234". With no contact the result
            // is just the number.
            displayName = StringBuffer().apply {
                if (contact == null) append(callingNo)
                else {
                    if (!StrUtils.isEmpty(contact.label)) append(contact.label).append("-")
                    if (StrUtils.isEmpty(contact.displayName)) append(callingNo)
                    else append(contact.displayName)
                }
            }.toString()

            displayHeader = (contact?.photo as? BitmapDrawable)?.bitmap
            isAnswer = false
        }

        fun updateCallStatusMsg() {
            updateCallStatusMsg("", "in", false)
        }

        fun updateCallStatusMsg(callingNo: String) {
            updateCallStatusMsg(callingNo, "in", false)
        }

        fun updateCallStatusMsg(callingNo: String, callType: String) {
            updateCallStatusMsg(callingNo, callType, false)
        }

        fun startIncomingCallRing(callingNo: String, fromVOIP: Boolean = false) {
            CallManager2.updateCallStatusMsg(callingNo, "in", fromVOIP)
            vqrService.create("in", this.callingNo, this.fromVOIP)
            // Only a notification is posted when the flag is on and the app is in the background;
            // otherwise ringing starts and the call screen opens at once.
            if (BuildConfig.INCOMING_CALL_NOTIFICATION && BaseActivity.stopToBackground) {
                val alert = KingKingApplication.context.getString(R.string.incoming_call)
                NotificationUtils.makeNotification("INCOMING_CALL", alert, displayName, displayHeader)
            } else {
                AudioUtils.startRinging()
                openCallScreen()
            }
        }
        fun startOutGoingCall(number: String) {
            BroadcastUtils.showLoading(false)

            SipCoreUtils.enterInCallMode()
            updateCallStatusMsg(number, "out")
            vqrService.create("out", number, false)
            openCallScreen(false)
        }

        /**
         * Generates a no-argument variant for Java callers.
         */
        @JvmOverloads
        fun openCallScreen(accept: Boolean = false) {
            KingKingApplication.context.startActivity(getInCallScreenIntent(accept))
        }

        fun getInCallScreenIntent(accept: Boolean = false): Intent {
            val keyguardManager = KingKingApplication.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            Log.d(TAG, "getInCallScreenIntent:$accept,isKeyguardLocked:${keyguardManager.isKeyguardLocked()}")
            return Intent().apply {
                setClass(KingKingApplication.context, InCallScreen::class.java)
                // The flag is needed because startActivity is called on the application context
                // rather than on an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("callType", callType)
                putExtra("callingNo", callingNo)
                putExtra("CALL_ACTION_STATUS", accept)
                putExtra("isKeyguardLocked", keyguardManager.isKeyguardLocked())
            }
        }

        fun answer(callAction: CallActionCallback? = null) {
            // Set before branching, so endCall does not log a missed call even if the later invite
            // fails.
            isAnswer = true
            if (fromVOIP) {
                Log.d(TAG, "answer,voip callingNo:" + CallManager2.callingNo)
                // The flag is cleared before the invite is posted, so a second answer for the same
                // push sends no second invite.
                if (FCMMessageService.isNewIncomingCall) {
                    FCMMessageService.isNewIncomingCall = false
                    Log.d(TAG, "answer,voip invite:" + FCMMessageService.appearance)
                    // The invite runs on the backEnd handler after 100 ms and only if a core
                    // exists; a failure is only logged.
                    HandlerUtils.backEnd.postDelayed({
                        SipCore.getCoreN()?.let { core ->
                            try {
                                core.invite("#0322" + FCMMessageService.appearance)
                            } catch (e: Exception) {
                                Log.e(TAG, "LinphoneCoreException voip invite :" + e.message)
                            }
                        }
                    }, 100)
                }
            } else {
                Log.d(TAG, "sip answer, sip handle");
                val list = SipCoreUtils.incomingCalls
                // Only the first incoming call is handled; if accept throws, that call is declined
                // as busy instead.
                if (list.isNotEmpty()) {
                    val call = list[0]
                    try {
                        call.accept()
                    } catch (ex: Exception) {
                        call.decline(Reason.Busy)
                    }
                }
            }
            // Runs at once, before the delayed VOIP invite has happened.
            callAction?.callback()
        }

        fun reject(callAction: CallActionCallback? = null) {
            // The quality record is ended before either branch runs.
            vqrService.end("Reject")
            if (fromVOIP) {
                // The server delete runs on the backEnd handler and the callback is posted back to
                // main; a null response logs status and entity as null.
                HandlerUtils.backEnd.post {
                    val response = BroadsoftPushNotification.deleteCall(KingKingApplication.context, FCMMessageService.callId)
                    val statusCode = response?.statusLine?.statusCode
                    val entity = response?.entity
                    Log.d("APP_MOBILE_SIP", "deleteCall return statusCode:" + statusCode + ",entity:" + entity)
                    HandlerUtils.runOnMain({
                        callAction?.callback()
                    })
                }
            } else {
                // For SIP only the first incoming call is declined as busy, and the callback runs
                // synchronously.
                val list = SipCoreUtils.incomingCalls
                if (list.isNotEmpty()) {
                    list[0].decline(Reason.Busy)
                }
                callAction?.callback()
            }

        }

        fun endCall() {
            // Call mode, the incoming notification and ringing are all cleared whatever the call
            // direction.
            SipCoreUtils.exitCallMode()
            NotificationUtils.clearByType("INCOMING_CALL")
            AudioUtils.stopRinging()

            if (fromVOIP) {
                if (!isAnswer) {
                    val callLogIM = CallLogIMService(KingKingApplication.context)
                    // An unanswered VOIP call is stored as a missed entry at the current time with
                    // duration 0.
                    callLogIM.addCallLog(callingNo, System.currentTimeMillis(), 0, CallLog.Calls.MISSED_TYPE)
                    notifyMissedCall(callingNo)
                }
                LinphoneService.stop()
            }
            // Resets the push flag and the quality record, then updateCallStatusMsg() clears the
            // number, sets "in" and false flags for the next call.
            FCMMessageService.isNewIncomingCall = false
            vqrService.end("RemoteEnd")
            vqrService.isCreate = false
            updateCallStatusMsg()
        }

        /** Posts the missed-call notification; the call unread count and its dots follow. */
        fun notifyMissedCall(number: String) {
            // The count shown is the unread count plus one for this call; for example, 2 unread
            // gives 3.
            NotificationUtils.makeNotification(NotificationUtils.TYPE_CALL, number,
                KingKingApplication.context.getString(R.string.notification_content_miss_call,
                    ClientStateManager.getCallUnReadNumber(KingKingApplication.context) + 1))
        }
    }

}
