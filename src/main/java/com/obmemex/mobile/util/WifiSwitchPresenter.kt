/*
 * Listens for Wi-Fi state broadcasts from construction on and forwards each state to
 * WifiSwitchInterface, skipping the first delivery. onDestroy must be called to unregister. After
 * it, mContext is null, so a second call throws.
 */
package com.obmemex.mobile.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import com.dortenor.common.utilities.Log

class WifiSwitchPresenter(
    private var mContext: Context?,
    private val mInterface: WifiSwitchInterface?
) {

    private var receiver: Receiver? = null
    private var hasRegister = false

    init {
        observeWifiSwitch()
    }

    private fun observeWifiSwitch() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        receiver = Receiver()
        // On API 33 and later the receiver is registered as not exported, so other apps cannot
        // send to it, while system broadcasts still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext!!.registerReceiver(
                receiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            mContext!!.registerReceiver(receiver, intentFilter)
        }
    }

    fun onDestroy() {
        receiver?.let {
            mContext!!.unregisterReceiver(it)
        }
        mContext?.let {
            mContext = null
        }
    }

    interface WifiSwitchInterface {
        fun wifiSwitchState(state: Int)
    }

    inner class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)
            Log.w(javaClass.name, "wifi state:$wifiState")
            // The first broadcast arrives right after registering and is skipped
            if (hasRegister) mInterface?.wifiSwitchState(wifiState)
            // This broadcast is sticky, so the first delivery reports the current state rather
            // than a change, and only later changes reach the listener.
            hasRegister = true
        }
    }

}
