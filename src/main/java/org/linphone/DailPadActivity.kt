package org.linphone

import android.os.Bundle
import com.obmemex.dialog.PopupUtils
import com.obmemex.mobile.sip.BaseActionBarActivity
import com.obmemex.mobile.sip.service.MobileSipService
import com.obmemex.mobile.sip.util.IntentUtils
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.sip02.databinding.MainDialNew2Binding
import com.obmemex.mobile.util.UserUtils

/**
 * The dial pad: keys type the number, the call button calls it, or offers to turn the service on
 * first (the call then goes out once it is on).
 */
class DailPadActivity : BaseActionBarActivity() {

    private lateinit var binding: MainDialNew2Binding

    /** The pre-call quality shown on the pad; an outgoing call's quality record takes it. */
    val indicator: String
        get() = binding.txtIndicator.text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainDialNew2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBar(getString(R.string.app_name), false, true)
        dailPad = this

        val keys = mapOf(
            binding.zero to '0', binding.one to '1', binding.two to '2', binding.three to '3',
            binding.four to '4', binding.five to '5', binding.six to '6', binding.seven to '7',
            binding.eight to '8', binding.nine to '9', binding.star to '*', binding.pound to '#'
        )
        for ((key, digit) in keys) {
            key.setOnClickListener { binding.txtCallee.append(digit.toString()) }
        }
        binding.deleteButton.setOnClickListener {
            val text = binding.txtCallee.text
            if (text.isNotEmpty()) text.delete(text.length - 1, text.length)
        }
        binding.deleteButton.setOnLongClickListener {
            clearNumber()
            true
        }
        binding.VoiceCallBtn.setOnClickListener { call() }
        intent.getStringExtra(IntentUtils.EXTRA_NUMBER)?.let { binding.txtCallee.setText(it) }
    }

    private fun call() {
        val number = binding.txtCallee.text.toString().trim()
        if (number.isEmpty()) return
        if (UserUtils.isTurnOnSuccess()) {
            MobileSipService.getInstance().checkAndCall(number, false)
        } else {
            PopupUtils.showKKIsOff2CallPopup(number)
        }
    }

    fun clearNumber() {
        binding.txtCallee.setText("")
    }

    override fun onDestroy() {
        if (dailPad === this) dailPad = null
        super.onDestroy()
    }

    companion object {
        private var dailPad: DailPadActivity? = null

        /** The open dial pad, or null. */
        fun getDailPad(): DailPadActivity? = dailPad
    }
}
