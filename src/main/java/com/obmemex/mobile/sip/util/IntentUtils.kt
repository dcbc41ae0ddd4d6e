package com.obmemex.mobile.sip.util

import android.content.Context
import android.content.Intent
import org.linphone.LinphoneActivity

class IntentUtils {
    companion object {
        /** The number the dial pad opens with. */
        const val EXTRA_NUMBER = "number"

        /**
         * The main screen, brought to the front over the others; a non-empty number opens the
         * dial pad with it.
         */
        fun genDialScreenIntent(number: String, context: Context): Intent {
            return Intent(context, LinphoneActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(EXTRA_NUMBER, number)
            }
        }
    }
}
