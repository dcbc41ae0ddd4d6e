package com.obmemex.mobile.util

import android.content.Context

/**
 * The app's own texts for server result codes: the string resource named prefix + code
 * (e.g. check_version_error_99).
 */
class ErrorMsgUtil {
    companion object {
        /**
         * The localized text, or null when the app has none for the code.
         */
        fun getLocalErrorMsg(prefix: String, code: String?, context: Context): String? {
            val id = context.resources.getIdentifier(prefix + code, "string", context.packageName)
            return if (id == 0) null else context.getString(id)
        }
    }
}
