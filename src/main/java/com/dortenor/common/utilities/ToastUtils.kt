package com.dortenor.common.utilities

import android.widget.Toast

/**
 * Toasts use the application context, so no Activity is needed.
 */
class ToastUtils {

    companion object{

        fun toastLong(s: String) {
            Toast.makeText(KingKingApplication.context, s, Toast.LENGTH_LONG).show()
        }

        fun toastShort(s: String) {
            Toast.makeText(KingKingApplication.context, s, Toast.LENGTH_SHORT).show()
        }
    }

}
