package com.obmemex.sms

import android.os.Bundle
import android.view.LayoutInflater
import com.obmemex.mobile.sip.BaseActivity
import com.obmemex.mobile.sip02.databinding.ActivityNewSmsBinding

/**
 * The new-message screen, opened from the chats tab.
 */
class NewSMSActivity : BaseActivity() {
    private lateinit var binding: ActivityNewSmsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewSmsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }
}
