/*
 * Lets the user pick one of three account types and opens the matching password-reset web page in
 * Chinese or English. Tapping a row checks its box. Each box's listener unchecks the other two
 * when it becomes checked, so at most one stays selected. The confirm button maps the checked box
 * and the language to a URL and passes it to ComponentUtils.startActionView.
 */
package com.obmemex.mobile.sip

import android.os.Bundle
import android.view.LayoutInflater
import com.obmemex.mobile.sip02.R
import com.obmemex.mobile.sip02.databinding.ActivityForgotPwdBinding
import com.obmemex.mobile.util.ComponentUtils
import com.obmemex.mobile.util.StrUtils

class ForgotPwdActivity : BaseActivity() {
    private lateinit var binding: ActivityForgotPwdBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPwdBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // Checking an already checked box does not change its state, so no listener fires and
        // nothing else changes.
        binding.llCsl.setOnClickListener {
            binding.cbCsl.isChecked = true
        }

        // Unchecking the other two fires their listeners with isChecked false. Those listeners do
        // nothing, so the calls do not loop.
        binding.cbCsl.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.cb1010.isChecked = false
                binding.cbCslPrepaid.isChecked = false
            }
        }
        binding.ll1010.setOnClickListener {
            binding.cb1010.isChecked = true
        }
        binding.cb1010.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.cbCsl.isChecked = false
                binding.cbCslPrepaid.isChecked = false
            }
        }
        binding.llCslPrepaid.setOnClickListener {
            binding.cbCslPrepaid.isChecked = true
        }
        binding.cbCslPrepaid.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.cb1010.isChecked = false
                binding.cbCsl.isChecked = false
            }
        }

        binding.btnSure.setOnClickListener {
            // Language comes from the system_current_language string resource. Any value other
            // than "zh" gets the English page.
            val isChinese = getString(R.string.system_current_language) == "zh"
            // Stays empty when no box is checked, and the guard below then launches nothing.
            var url = ""
            if (binding.cbCsl.isChecked) {
                url = if (isChinese) {
                    "https://5g.operator-a.example/5g/forget.html?language=zh"
                } else {
                    "https://5g.operator-a.example/5g/forget.html?language=en"
                }
            } else if (binding.cb1010.isChecked) {
                url = if (isChinese) {
                    "https://5g.operator-b.example/5g/forget.html?language=zh"
                } else {
                    "https://5g.operator-b.example/5g/forget.html?language=en"
                }
            } else if (binding.cbCslPrepaid.isChecked) {
                url = if (isChinese) {
                    "https://prepaid.operator-a.example/forgetpassword?lang=ZH"
                } else {
                    "https://prepaid.operator-a.example/forgetpassword?lang=EN"
                }
            }

            if (!StrUtils.isEmpty(url)) {
                ComponentUtils.startActionView(url)
            }
        }
    }
}
