package org.linphone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import com.obmemex.mobile.sip.BaseActivity
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.sip02.databinding.CallCardPersonInfoBinding
import com.obmemex.mobile.sip02.databinding.IncallMsipBinding
import com.obmemex.mobile.util.AudioUtils
import com.obmemex.mobile.util.turnScreenOffAndKeyguardOn
import com.obmemex.mobile.util.turnScreenOnAndKeyguardOff

/**
 * The call screen opened by CallManager2: an incoming call is answered (pickup) or declined
 * (hang-up), a call in progress is ended (clear call). It follows the call's state broadcasts and
 * closes when the call ends or the end_call broadcast comes.
 */
class InCallScreen : BaseActivity() {

    private lateinit var binding: IncallMsipBinding
    private lateinit var person: CallCardPersonInfoBinding
    private var keyguardLocked = false
    private var ringing = false
    private var ending = false

    private val callReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_END_CALL == intent.action) {
                finishCall()
                return
            }
            val state = intent.getStringExtra(EXTRA_CALL_STATE)
            when (state) {
                // Released comes after the engine has logged the call, which needs the call's details.
                "Released" -> finishCall()
                "Connected", "StreamsRunning" -> {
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
        instance = this
        created = true
        keyguardLocked = intent.getBooleanExtra("isKeyguardLocked", false)
        if (keyguardLocked) turnScreenOnAndKeyguardOff()

        binding.clInCallWaiting.visibility = View.GONE
        binding.pickupBtn.setOnClickListener { answer() }
        binding.hangupBtn.setOnClickListener { if (ringing) decline() else hangUp() }
        binding.clearCallButton.setOnClickListener { hangUp() }

        val filter = IntentFilter(ACTION_CALL_STATE).apply { addAction(ACTION_END_CALL) }
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(callReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(callReceiver, filter)
        }
        handleCallIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleCallIntent(intent)
    }

    /** CallManager2's extras: an unanswered incoming call rings; CALL_ACTION_STATUS answers it. */
    private fun handleCallIntent(intent: Intent) {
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
        person.lowerTitle.text = state ?: getString(if (ringing) R.string.incoming_call else R.string.calling)
    }

    private fun answer() {
        AudioUtils.stopRinging()
        CallManager2.answer()
        ringing = false
        showState(null)
    }

    private fun decline() {
        CallManager2.reject(object : CallManager2.CallActionCallback {
            override fun callback() {
                finishCall()
            }
        })
    }

    /** Ends the call in the engine; its End state comes back and closes the screen. */
    private fun hangUp() {
        val core = SipCore.getCoreN()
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
        if (instance === this) {
            instance = null
            created = false
        }
        super.onDestroy()
    }

    companion object {
        private const val ACTION_CALL_STATE = "com.obmemex.mobile.sip02.intent.update_call_state"
        private const val EXTRA_CALL_STATE = "com.obmemex.mobile.sip02.intent.update_call_state_key"
        private const val ACTION_END_CALL = "com.obmemex.mobile.sip02.intent.end_call"

        private var instance: InCallScreen? = null

        /** True while a call screen exists. */
        @JvmField
        var created = false

        /** Closes the call screen, if one is open. */
        fun exit() {
            instance?.finish()
        }
    }
}
