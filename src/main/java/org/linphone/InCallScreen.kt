/*
 * Several paths can end the call: the end_call broadcast, the Released state, the decline
 * callback, and a hang-up when the engine has no call. They all lead to finishCall, and the ending
 * flag lets only the first one run. The ringing flag decides which buttons show and whether the
 * red button declines or ends the call. It is set from the launch intent and cleared on answer or
 * on a Connected or StreamsRunning state. The receiver is registered in onCreate before the intent
 * is handled, and unregistered in onDestroy. The companion's instance and created fields let other
 * code check for the screen and close it.
 */
package org.linphone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.obmemex.mobile.sip.BaseActivity
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.sip02.databinding.AudioRoutingMenuBinding
import com.obmemex.mobile.sip02.databinding.CallCardPersonInfoBinding
import com.obmemex.mobile.sip02.databinding.IncallMsipBinding
import com.obmemex.mobile.util.AudioUtils
import com.obmemex.mobile.util.turnScreenOffAndKeyguardOn
import com.obmemex.mobile.util.turnScreenOnAndKeyguardOff
import org.linphone.core.AudioDevice

/**
 * The call screen opened by CallManager2: an incoming call is answered (pickup) or declined
 * (hang-up), a call in progress is ended (clear call). During the call it switches the speaker (or,
 * with Bluetooth, offers the three routes), mutes the microphone and sends the keypad's digits as DTMF.
 * It follows the call's state and audio route broadcasts and closes when the call ends or the
 * end_call broadcast comes.
 */
class InCallScreen : BaseActivity() {

    private lateinit var binding: IncallMsipBinding
    private lateinit var person: CallCardPersonInfoBinding
    /**
     * Set from the launch extra; when true the screen is turned on and the keyguard dismissed
     * here, and onDestroy reverses both.
     */
    private var keyguardLocked = false
    /**
     * True only while an incoming call waits for an answer; showState and the hang-up button read
     * it.
     */
    private var ringing = false
    /**
     * Guards finishCall so CallManager2.endCall and finish run once even when several end paths
     * fire.
     */
    private var ending = false

    private val callReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The end and route broadcasts carry no state extra, so they are handled first; any
            // other action the filter admits is read as a call state.
            if (ACTION_END_CALL == intent.action) {
                finishCall()
                return
            }
            if (ACTION_AUDIO_ROUTE == intent.action) {
                showRoute()
                return
            }
            // A missing extra gives null, which showState turns into the incoming or calling text.
            val state = intent.getStringExtra(EXTRA_CALL_STATE)
            when (state) {
                // Released comes after the engine has logged the call, which needs the call's details.
                "Released" -> finishCall()
                "Connected", "StreamsRunning" -> {
                    // Once connected the call no longer rings, so pickup and decline hide and
                    // clear call shows.
                    ringing = false
                    showState(state)
                }
                else -> showState(state)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IncallMsipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The call card holds the caller's details.
        person = CallCardPersonInfoBinding.inflate(layoutInflater, binding.callCard, true)
        // A later screen's onCreate overwrites instance, which is why onDestroy clears it only
        // when it still points here.
        instance = this
        created = true
        keyguardLocked = intent.getBooleanExtra("isKeyguardLocked", false)
        if (keyguardLocked) turnScreenOnAndKeyguardOff()

        binding.clInCallWaiting.visibility = View.GONE
        binding.pickupBtn.setOnClickListener { answer() }
        // While ringing the red button rejects the incoming call; otherwise it ends the call in
        // progress.
        binding.hangupBtn.setOnClickListener { if (ringing) decline() else hangUp() }
        binding.clearCallButton.setOnClickListener { hangUp() }
        binding.speakerButton.setOnClickListener {
            // The toggle's new checked state picks the route; routeTo's broadcast then brings
            // showRoute back to resync the toggle.
            if (binding.speakerButton.isChecked) SipCoreUtils.routeAudioToSpeaker() else SipCoreUtils.routeAudioToReceiver()
        }
        binding.routeButton.setOnClickListener { showRouteMenu() }
        // With no core, isMicEnabled is null, null == false is false, and the button starts
        // unchecked.
        binding.muteButton.isChecked = SipCore.getCoreN()?.isMicEnabled == false
        binding.muteButton.setOnClickListener { SipCore.getCoreN()?.isMicEnabled = !binding.muteButton.isChecked }
        binding.dialpadButton.setOnClickListener {
            binding.incallDtmf.root.visibility = if (binding.dialpadButton.isChecked) View.VISIBLE else View.GONE
        }
        val dtmf = binding.incallDtmf
        val keys = mapOf(
            dtmf.zero to '0', dtmf.one to '1', dtmf.two to '2', dtmf.three to '3', dtmf.four to '4',
            dtmf.five to '5', dtmf.six to '6', dtmf.seven to '7', dtmf.eight to '8', dtmf.nine to '9',
            dtmf.star to '*', dtmf.pound to '#'
        )
        for ((key, digit) in keys) {
            key.setOnClickListener {
                // With no core or no current call nothing is sent, yet the digit is still appended
                // to the shown digits.
                SipCore.getCoreN()?.currentCall?.sendDtmf(digit)
                dtmf.digits.append(digit.toString())
            }
        }
        // Draws the route controls once before any route broadcast arrives.
        showRoute()

        // On Android 13 and later the receiver is registered as not exported, so broadcasts from
        // other apps do not reach it.
        val filter = IntentFilter(ACTION_CALL_STATE).apply { addAction(ACTION_END_CALL); addAction(ACTION_AUDIO_ROUTE) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(callReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(callReceiver, filter)
        }
        // Runs after registration, so a state broadcast sent while the intent is being handled is
        // not missed.
        handleCallIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent keeps getIntent in step with the extras just handled.
        setIntent(intent)
        handleCallIntent(intent)
    }

    /** CallManager2's extras: an unanswered incoming call rings; CALL_ACTION_STATUS answers it. */
    private fun handleCallIntent(intent: Intent) {
        // Example: callType "in" with CallManager2.isAnswer false gives ringing true; an outgoing
        // call, or one already answered, gives false.
        ringing = "in" == intent.getStringExtra("callType") && !CallManager2.isAnswer
        if (ringing && intent.getBooleanExtra("CALL_ACTION_STATUS", false)) {
            answer()
        } else {
            showState(null)
        }
    }

    private fun showState(state: String?) {
        binding.pickupBtn.visibility = if (ringing) View.VISIBLE else View.GONE
        binding.hangupBtn.visibility = if (ringing) View.VISIBLE else View.GONE
        binding.clearCallButton.visibility = if (ringing) View.GONE else View.VISIBLE
        person.name.text = CallManager2.displayName
        person.phoneNumber.text = CallManager2.callingNo
        // The raw state name is shown when one is given, e.g. "StreamsRunning"; otherwise
        // incoming_call while ringing, else calling.
        person.lowerTitle.text = state ?: getString(if (ringing) R.string.incoming_call else R.string.calling)
    }

    /** With Bluetooth the route button (showing the current route) replaces the speaker toggle. */
    private fun showRoute() {
        val bluetooth = SipCoreUtils.haveBlueToothPlayer()
        val type = SipCore.getCoreN()?.outputAudioDevice?.type
        binding.speakerButtonPack.visibility = if (bluetooth) View.GONE else View.VISIBLE
        binding.routeButton.visibility = if (bluetooth) View.VISIBLE else View.GONE
        // With no core the type is null: the speaker toggle is unchecked and the route icon falls
        // to the receiver.
        binding.speakerButton.isChecked = type == AudioDevice.Type.Speaker
        // Unchecks the route button that a tap on it left pressed.
        binding.routeButton.isChecked = false
        binding.routeButton.setCompoundDrawablesWithIntrinsicBounds(
            when (type) {
                AudioDevice.Type.Speaker -> R.drawable.ic_speaker
                // The same three types SipCoreUtils counts as Bluetooth share one icon.
                AudioDevice.Type.Bluetooth, AudioDevice.Type.BluetoothA2DP, AudioDevice.Type.HearingAid -> R.drawable.ic_bluetooth
                else -> R.drawable.ic_receiver
            }, 0, 0, 0
        )
    }

    /** The routing menu under the route button; a chosen route comes back as the audio route broadcast. */
    private fun showRouteMenu() {
        val menu = AudioRoutingMenuBinding.inflate(layoutInflater)
        // The popup is focusable, so it takes key input and the back key dismisses it.
        val popup = PopupWindow(menu.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        menu.routeBluetooth.setOnClickListener { SipCoreUtils.routeAudioToBluetooth(); popup.dismiss() }
        menu.routeReceiver.setOnClickListener { SipCoreUtils.routeAudioToReceiver(); popup.dismiss() }
        menu.routeSpeaker.setOnClickListener { SipCoreUtils.routeAudioToSpeaker(); popup.dismiss() }
        // Any dismissal, with or without a choice, redraws the route button.
        popup.setOnDismissListener { showRoute() }
        popup.showAsDropDown(binding.routeButton)
    }

    private fun answer() {
        // The ringtone is stopped before the call is answered.
        AudioUtils.stopRinging()
        CallManager2.answer()
        // Cleared here rather than on the later Connected state, so the buttons switch at once.
        ringing = false
        showState(null)
    }

    private fun decline() {
        // The screen closes only from the callback, after CallManager2 has rejected the call.
        CallManager2.reject(object : CallManager2.CallActionCallback {
            override fun callback() {
                finishCall()
            }
        })
    }

    /** Ends the call in the engine; its End state comes back and closes the screen. */
    private fun hangUp() {
        val core = SipCore.getCoreN()
        // With no core or no call, no End state will arrive, so the screen closes directly.
        if (core != null && core.callsNb > 0) core.terminateAllCalls() else finishCall()
    }

    private fun finishCall() {
        if (ending) return
        ending = true
        CallManager2.endCall()
        finish()
    }

    override fun onDestroy() {
        unregisterReceiver(callReceiver)
        if (keyguardLocked) turnScreenOffAndKeyguardOn()
        // Only the current screen clears the shared fields; an older one being destroyed leaves a
        // newer screen's state alone.
        if (instance === this) {
            instance = null
            created = false
        }
        super.onDestroy()
    }

    companion object {
        /**
         * The receiver matches these action and extra strings exactly, so a sender must use the
         * same text.
         */
        private const val ACTION_CALL_STATE = "com.obmemex.mobile.sip02.intent.update_call_state"
        private const val EXTRA_CALL_STATE = "com.obmemex.mobile.sip02.intent.update_call_state_key"
        private const val ACTION_END_CALL = "com.obmemex.mobile.sip02.intent.end_call"
        private const val ACTION_AUDIO_ROUTE = "com.obmemex.mobile.sip02.intent.update_audio_route_ui"

        private var instance: InCallScreen? = null

        /** True while a call screen exists. */
        @JvmField
        var created = false

        /** Closes the call screen, if one is open. */
        fun exit() {
            // Does nothing when no call screen is open.
            instance?.finish()
        }
    }
}
