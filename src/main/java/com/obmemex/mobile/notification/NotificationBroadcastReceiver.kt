/*
 * Handles notification action broadcasts, chosen by the notificationType extra. REFRESH rebuilds
 * the SMS notification. CALL_ACTION clears incoming-call notifications and, when the status extra
 * is false, rejects the call and ends it in the reject callback. Other types are logged and
 * ignored.
 */
package com.obmemex.mobile.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.obmemex.mobile.sip.BaseActivity
import com.dortenor.common.utilities.Log

import org.linphone.CallManager2

class NotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG,"onReceive-intent:${intent}")
        // A null intent or context ends handling after its log line.
        intent ?: return
        val name = intent.getStringExtra("notificationType")

        Log.d(TAG,"onReceive-name:${name}|activity in bg:${BaseActivity.stopToBackground}")
        context ?: return
        if ("REFRESH" == name) {
            NotificationUtils.refreshSmsNotification(context)
            return
        }
        if ("CALL_ACTION" == name) {
            NotificationUtils.clearByType("INCOMING_CALL")
            // A missing CALL_ACTION_STATUS extra defaults to false, so it is handled as a reject.
            val status = intent.getBooleanExtra("CALL_ACTION_STATUS", false)
            if (!status) {
                CallManager2.reject(object : CallManager2.CallActionCallback{
                    override fun callback() {
                        CallManager2.endCall()
                    }
                })
            }
            return
        }
    }


    companion object {
        private const val TAG = "NotificationBroadcastRe"
        val showingList : ArrayList<NotificationBean> = arrayListOf()

    }
}
