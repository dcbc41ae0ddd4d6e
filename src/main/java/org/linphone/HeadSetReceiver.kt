/*
 * Logs audio route changes and nothing else: wired headset plug, Bluetooth SCO audio state,
 * adapter connection state, headset profile audio state, and ACL connect or disconnect. It changes
 * no state, returns early on a null intent and ignores any other action. Which of these broadcasts
 * arrive depends on how the receiver is registered.
 */
package org.linphone

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.dortenor.common.utilities.Log

class HeadSetReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "HeadSetReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        //记录耳机与蓝牙状态变化
        if (intent == null) return
        when (intent.action) {
            AudioManager.ACTION_HEADSET_PLUG -> {
                // The plug state is logged only when the extra is present, so the -1 default never
                // shows.
                if (intent.hasExtra("state")) {
                    Log.d(TAG, "ACTION_HEADSET_PLUG_STATE:${intent.getIntExtra("state", -1)}")
                }

            }

            AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED -> {
                // A missing extra defaults to 0 here and in the Bluetooth branches below.
                val state  = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, 0)
                Log.e("BluetoothDEBUG", "Bluetooth sco state changed : $state")
            }

            BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED-> {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0)
                Log.e(
                    "BluetoothDEBUG", "Bluetooth adapter state changed: $state")
            }

            "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED" -> {
                // The action is matched by its literal string. Previous and current state are
                // logged as one transition, for example "0->2".
                val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0)
                val prevState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, 0)
                Log.v("BluetoothDEBUG", "Bluetooth headset state change, $prevState->$state")

            }
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                Log.e("BluetoothDEBUG", "Bluetooth Received Event ACTION_ACL_CONNECTED")
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                Log.e("BluetoothDEBUG", "Bluetooth Received Event ACTION_ACL_DISCONNECTED")
            }
        }
    }
}
