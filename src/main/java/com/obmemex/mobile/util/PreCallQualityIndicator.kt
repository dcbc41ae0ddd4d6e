package com.obmemex.mobile.util

import android.os.Handler

/**
 * A pre-call quality check: its check runs on the given handler from creation until
 * stopChecking(). VoiceQualityRecordService stops it once the indicator text has arrived.
 */
class PreCallQualityIndicator(private val handler: Handler, private val check: Runnable) {

    init {
        handler.post(check)
    }

    fun stopChecking() {
        handler.removeCallbacks(check)
    }
}
