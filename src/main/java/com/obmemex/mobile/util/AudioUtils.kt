/*
 * Plays the incoming-call ring or vibration and manages audio focus and a temporary music-stream
 * volume raise around it, all through state shared in one companion object. startRinging enters
 * in-call mode, then prepares a looping default-ringtone MediaPlayer in normal ringer mode or
 * starts a repeating vibration in vibrate mode, and after its re-entry guard always schedules a
 * 180-second timeout on HandlerUtils.backEnd. Once prepared, the player may take audio focus,
 * starts, and a second later fixVolume may raise the volume, saving the old level. stopRinging
 * undoes all of this, including both pending runnables, and must run before another ring can
 * start.
 */
package com.obmemex.mobile.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import com.dortenor.common.utilities.KingKingApplication
import com.dortenor.common.utilities.Log

import org.linphone.CallManager2
import org.linphone.InCallScreen
import org.linphone.LinphoneActivity
import org.linphone.SipCoreUtils

class AudioUtils {
    companion object {
        private const val TAG = "AudioUtils"

        private var audioFocusRequest: AudioFocusRequest? = null

        /**
         * The getter runs on every access, so each use looks the vibrator up again: from
         * VibratorManager on API 31 and later, otherwise from the deprecated VIBRATOR_SERVICE.
         */
        private val vibrate: Vibrator?
            get() {
                val vibrator: Vibrator? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        (KingKingApplication.context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?)?.defaultVibrator
                    } else {
                        @Suppress("DEPRECATION")
                        (KingKingApplication.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)
                    }
                Log.d(TAG, "getVibrate:$vibrator")
                return vibrator
            }
        /**
         * Guards startRinging against a second start; in this file only startRinging sets it and
         * only stopRinging clears it.
         */
        var isRinging = false
        private var mRingerPlayer: MediaPlayer? = null
        val audioManager: AudioManager =
            KingKingApplication.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        /**
         * Level saved by fixVolume before it raises the stream; -1 means nothing to restore.
         */
        private var lastVolume = -1

        // Readable names of AudioDeviceInfo type constants.
        val AudioDeviceMapping = HashMap<Int, String>().apply {
            this[AudioDeviceInfo.TYPE_UNKNOWN] = "TYPE_UNKNOWN"
            this[AudioDeviceInfo.TYPE_BUILTIN_EARPIECE] = "TYPE_BUILTIN_EARPIECE"
            this[AudioDeviceInfo.TYPE_BUILTIN_SPEAKER] = "TYPE_BUILTIN_SPEAKER"
            this[AudioDeviceInfo.TYPE_WIRED_HEADSET] = "TYPE_WIRED_HEADSET"
            this[AudioDeviceInfo.TYPE_WIRED_HEADPHONES] = "TYPE_WIRED_HEADPHONES"
            this[AudioDeviceInfo.TYPE_BLUETOOTH_SCO] = "TYPE_BLUETOOTH_SCO"
            this[AudioDeviceInfo.TYPE_BLUETOOTH_A2DP] = "TYPE_BLUETOOTH_A2DP"
            this[AudioDeviceInfo.TYPE_BUILTIN_MIC] = "TYPE_BUILTIN_MIC"
            this[AudioDeviceInfo.TYPE_TELEPHONY] = "TYPE_TELEPHONY"
        }

        /**
         * startRinging and stopRinging lock the companion object, so they never interleave; the
         * prepared listener and the posted runnables run later, outside this lock.
         */
        @Synchronized
        fun startRinging() {
            Log.d(TAG, "startRinging-isRinging:$isRinging")
            if (isRinging) {
                return
            }
            isRinging = true
            SipCoreUtils.enterInCallMode()
            // Sound plays only in RINGER_MODE_NORMAL and vibration only in RINGER_MODE_VIBRATE; in
            // silent mode neither happens, but the timeout below is still posted.
            if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                try {
                    // stopRinging nulls the player, so a non-null player here is left as it is and
                    // only logged.
                    if (mRingerPlayer == null) {
                        mRingerPlayer = MediaPlayer()
                        val auAttrBuilder =
                            AudioAttributes.Builder()
                        auAttrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        auAttrBuilder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        mRingerPlayer?.apply {
                            setAudioAttributes(auAttrBuilder.build())
                            setDataSource(
                                KingKingApplication.context,
                                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                            )
                            isLooping = true
                            // prepareAsync returns at once; this listener runs when preparation
                            // ends, takes audio focus only when LinphoneActivity is not on top,
                            // starts playback and posts fixVolumeR one second later.
                            setOnPreparedListener {
                                if (!LinphoneActivity.isOnTop) {
                                    requestAudioFocus()
                                }
                                it.start()
                                HandlerUtils.backEnd.postDelayed(fixVolumeR, 1000)
                            }
                            prepareAsync()
                        }
                    } else {
                        Log.w(TAG, "already ringing")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "cannot handle ringing $e")
                    Log.e(TAG, "cannot handle ringing, message: " + e.message)
                }
            } else if (audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Timings {0, 1000, 1000} with repeat index 0: no delay, 1000 ms on, 1000 ms
                    // off, repeated from the start until cancel.
                    vibrate?.vibrate(
                        VibrationEffect.createWaveform(longArrayOf(0, 1000, 1000), 0),
                        VibrationAttributes.createForUsage(VibrationAttributes.USAGE_RINGTONE)
                    )
                } else {
                    val auAttrBuilder =
                        AudioAttributes.Builder()
                    auAttrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    auAttrBuilder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    @Suppress("DEPRECATION")
                    vibrate?.vibrate(
                        VibrationEffect.createWaveform(longArrayOf(0, 1000, 1000), 0),
                        auAttrBuilder.build()
                    )
                }
            }
            // After 180000 ms, three minutes, ringingTimeoutR ends the call unless stopRinging has
            // removed it first.
            HandlerUtils.backEnd.postDelayed(ringingTimeoutR, 180000L)
        }

        @Synchronized
        fun stopRinging() {
            // Each step checks for null or for a saved level first, so calling this when no ring
            // started only clears the flag and callbacks.
            vibrate.also {
                Log.d(TAG, "stopRinging() - (mVibrator == null) = ${it == null}")
                if (it != null) {
                    it.cancel()
                    Log.d(TAG, "stopRinging() - mVibrator.cancel()")
                }
            }
            resetVolume()
            mRingerPlayer?.apply {
                stop()
                release()
                mRingerPlayer = null
            }
            releaseAudioFocus()
            isRinging = false
            HandlerUtils.backEnd.removeCallbacks(ringingTimeoutR)
            HandlerUtils.backEnd.removeCallbacks(fixVolumeR)
        }

        // With an external player, raises the music stream to at least 60% of its maximum.
        private fun fixVolume() {
            if (!SipCoreUtils.haveExternalPlayer()) {
                return
            }
            val am: AudioManager =
                KingKingApplication.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val curVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
            // Example: with a maximum of 15, setVolume is (0.6 * 15).toInt() = 9; a current volume
            // of 5 is saved in lastVolume and raised to 9, while a volume of 9 or more is left
            // alone.
            val setVolume = (0.6f * maxVolume).toInt()
            Log.d(
                TAG,
                "Fix volume curVolume:$curVolume,maxVolume:$maxVolume,setVolume:$setVolume"
            )
            if (curVolume < setVolume) {
                lastVolume = curVolume
                setStreamVolume(setVolume)
            }
        }

        /**
         * Restores the level only if fixVolume saved one, then clears it, so a second call does
         * nothing.
         */
        private fun resetVolume() {
            if (lastVolume >= 0) {
                setStreamVolume(lastVolume)
                Log.d(TAG, "Reset volume:" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
            }
            lastVolume = -1
        }

        private fun setStreamVolume(volume: Int) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_VIBRATE)
        }

        /**
         * While a request is held this returns true without asking again; otherwise it builds a
         * transient-gain request that refuses delayed gain and returns true only if it is granted.
         */
        fun requestAudioFocus(): Boolean {
            if (audioFocusRequest != null)
                return true

            val builder = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            val auAttrBuilder = AudioAttributes.Builder()
            auAttrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            auAttrBuilder.setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            audioFocusRequest = builder.apply {
                setAudioAttributes(auAttrBuilder.build())
                setAcceptsDelayedFocusGain(false)
            }.build()

            val ret = (audioManager.requestAudioFocus(audioFocusRequest!!) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            Log.d(TAG, "requestAudioFocus:$ret")
            // Dropping a denied request lets the next call build and send a new one instead of
            // returning true.
            if (!ret) {
                releaseAudioFocus()
            }

            return ret
        }

        /**
         * Abandons the stored request, if any, and clears it so requestAudioFocus builds a fresh
         * one next time.
         */
        fun releaseAudioFocus() {
            audioFocusRequest?.let {
                Log.d(TAG, "releaseAudioFocus:" + audioManager.abandonAudioFocusRequest(it))
                audioFocusRequest = null
            }
        }

        private val fixVolumeR = Runnable { fixVolume() }

        /**
         * When InCallScreen has been created the call is ended through the end_call broadcast;
         * otherwise CallManager2.endCall is called directly.
         */
        private val ringingTimeoutR = Runnable {
            if (InCallScreen.created) {
                BroadcastUtils.sendBroadCast("com.obmemex.mobile.sip02.intent.end_call")
            } else {
                CallManager2.endCall()
            }
        }
    }
}
