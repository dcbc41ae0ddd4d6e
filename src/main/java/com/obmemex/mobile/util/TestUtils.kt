/*
 * Records timestamped tags in an in-memory list and shows them joined in one popup, which also
 * empties the list. Timestamps use the fixed GMT+08 zone and include milliseconds.
 */
package com.obmemex.mobile.util

import android.app.Activity

import com.obmemex.dialog.PopupUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TestUtils {
    companion object {
        private val markList = mutableListOf<String>()

        const val DATE_TIME_ZONE = "GMT+08"
        const val DATE_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss.SSS"

        private var dateFormat = SimpleDateFormat(DATE_TIME_FORMAT, Locale.US)
        init {
            dateFormat.timeZone = TimeZone.getTimeZone(DATE_TIME_ZONE)
        }

        fun resetMark(){
            markList.clear()
        }

        fun mark(tag : String){
            var sb = StringBuffer()
            // Every entry after the first starts with a blank line, so the joined popup text keeps
            // entries apart.
            if(markList.size > 0) sb.append("\n\n")
            sb.append(dateFormat.format(Date(System.currentTimeMillis()))).append("(${DATE_TIME_ZONE}) ${tag}")
            markList.add(sb.toString())
        }

        fun popMark(activity: Activity) {
            var sb = StringBuffer()
            markList.forEach{sb.append(it)}
            // The list is cleared before the popup is shown, so the next mark starts a new run
            // without a leading blank line.
            resetMark()
            PopupUtils.showBase(null, sb.toString())
        }
    }
}
