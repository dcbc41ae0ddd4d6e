package com.obmemex.mobile.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FormatUtil {
    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

        /**
         * Null for a null string or one not in DATE_FORMAT, such as epoch millis.
         */
        fun convertStrToDate(str: String?): Date? {
            if (str == null) return null
            return try {
                SimpleDateFormat(DATE_FORMAT, Locale.US).parse(str)
            } catch (e: Exception) {
                null
            }
        }
    }
}
