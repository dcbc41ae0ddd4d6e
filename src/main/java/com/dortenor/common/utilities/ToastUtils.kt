/*
 * Shows long or short toasts through the application-wide context, so callers pass no Context, but
 * KingKingApplication.onCreate must already have run.
 */
package com.dortenor.common.utilities

import android.widget.Toast

class ToastUtils {

    companion object{

        fun toastLong(text: String) {
            Toast.makeText(KingKingApplication.context, text, Toast.LENGTH_LONG).show()
        }

        fun toastShort(text: String) {
            Toast.makeText(KingKingApplication.context, text, Toast.LENGTH_SHORT).show()
        }
    }

}
