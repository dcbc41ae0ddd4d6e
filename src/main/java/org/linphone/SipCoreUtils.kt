package org.linphone

import android.content.Context
import android.hardware.Camera
import android.media.AudioManager
import com.obmemex.mobile.util.BroadcastUtils
import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log
import org.linphone.core.AudioDevice
import org.linphone.core.Call
import org.linphone.core.Core

/**
 * Helpers over the running core: the last registration state, the calls, the audio mode and the
 * audio route. Each returns quietly (false, empty) when no core is running.
 */
class SipCoreUtils {
    /** The last registration state reported for the SIP account. */
    class SipState {
        var domain: String? = null
        var regState: String? = null
    }

    companion object {
        private const val TAG = "SipCoreUtils"
        private val sipState = SipState()
        private val bluetoothTypes = setOf(AudioDevice.Type.Bluetooth, AudioDevice.Type.BluetoothA2DP, AudioDevice.Type.HearingAid)
        private val wiredTypes = setOf(AudioDevice.Type.Headset, AudioDevice.Type.Headphones, AudioDevice.Type.GenericUsb, AudioDevice.Type.AuxLine)

        fun getSipState(): SipState = sipState

        /** The incoming calls still waiting for an answer. */
        val incomingCalls: List<Call>
            get() = SipCore.getCoreN()?.calls?.filter {
                it.dir == Call.Dir.Incoming && it.state == Call.State.IncomingReceived
            } ?: emptyList()

        fun isInCall(): Boolean = SipCore.getCoreN()?.inCall() == true

        /** Registers again with the same core, e.g. after the device's IP address changed. */
        fun retrySipReg(core: Core) {
            if (core.isNetworkReachable) core.refreshRegisters() else core.setNetworkReachable(true)
        }

        private val audioManager: AudioManager
            get() = KingKingApplication.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        fun enterInCallMode() {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        }

        fun exitCallMode() {
            audioManager.mode = AudioManager.MODE_NORMAL
        }

        private fun devices(): Array<AudioDevice> = SipCore.getCoreN()?.audioDevices ?: emptyArray()

        /** A Bluetooth or wired headset, speaker or line besides the phone's own. */
        fun haveExternalPlayer(): Boolean = devices().any { it.type in bluetoothTypes || it.type in wiredTypes }

        fun haveBlueToothPlayer(): Boolean = devices().any { it.type in bluetoothTypes }

        fun logAllAudioDevice() {
            devices().forEach { Log.d(TAG, "audio device: ${it.deviceName} (${it.type})") }
        }

        fun logUsingDevice() {
            val device = SipCore.getCoreN()?.outputAudioDevice
            Log.d(TAG, "using audio device: ${device?.deviceName} (${device?.type})")
        }

        fun routeAudioToBluetooth() = routeTo(bluetoothTypes)

        /** The wired headset when there is one, else the earpiece. */
        fun routeAudioToReceiver() = routeTo(wiredTypes) || routeTo(setOf(AudioDevice.Type.Earpiece))

        fun routeAudioToSpeaker() = routeTo(setOf(AudioDevice.Type.Speaker))

        /** The call's starting route: Bluetooth when present, else the receiver. */
        fun resetAudioRoute() {
            if (haveBlueToothPlayer()) routeAudioToBluetooth() else routeAudioToReceiver()
        }

        private fun routeTo(types: Set<AudioDevice.Type>): Boolean {
            val core = SipCore.getCoreN() ?: return false
            val device = core.audioDevices.firstOrNull { it.type in types } ?: return false
            core.outputAudioDevice = device
            BroadcastUtils.updateAudioRouteUI()
            return true
        }

        /** The back camera's orientation in degrees, 0 without one. */
        @Suppress("DEPRECATION")
        fun getRearCameraOrientation(): Int {
            val info = Camera.CameraInfo()
            for (i in 0 until Camera.getNumberOfCameras()) {
                Camera.getCameraInfo(i, info)
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return info.orientation
            }
            return 0
        }
    }
}
