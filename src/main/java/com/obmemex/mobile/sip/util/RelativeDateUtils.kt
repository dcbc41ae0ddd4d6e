package com.obmemex.mobile.sip.util

import android.text.format.DateUtils

class RelativeDateUtils {
    companion object {
        /**
         * The time as it reads from now, such as "5 minutes ago" or "Yesterday".
         */
        fun getRelativeTimeSpanString(time: Long): String {
            return DateUtils.getRelativeTimeSpanString(time).toString()
        }
    }
}
