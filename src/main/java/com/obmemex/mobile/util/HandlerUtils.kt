/*
 * Provides one Handler on the main looper and one on a background-priority HandlerThread, which is
 * started when the companion is first used. runOnMain runs work at once when the caller is already
 * on the main thread and posts it otherwise.
 */
package com.obmemex.mobile.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process

class HandlerUtils {
    companion object {
        private val mainHandler : Handler = Handler(Looper.getMainLooper())
        private val bThread = HandlerThread("backendHandler_thread", Process.THREAD_PRIORITY_BACKGROUND)
        private var backendHandler : Handler

        init {
            // The thread has to be started first, because its looper is null until it runs, and
            // backendHandler is built on backEndLooper.
            bThread.start()
            backendHandler = Handler(backEndLooper)
        }

        val main : Handler
            @Synchronized get() {
            return mainHandler
        }

        /**
         * A positive delay always posts. With a delay of zero or less, a caller on the main thread
         * runs the runnable synchronously before this method returns.
         */
        @JvmOverloads
        @Synchronized
        fun runOnMain(runnable: Runnable, delay: Long = 0) {
            if (delay > 0) {
                mainHandler.postDelayed(runnable, delay)
            } else {
                val handler = mainHandler
                if (Thread.currentThread() === handler.looper.thread) {
                    runnable.run()
                } else {
                    handler.post(runnable)
                }
            }
        }

        val backEnd : Handler
            @Synchronized get() {
            return backendHandler
        }

        val backEndLooper: Looper
            get() {
                return bThread.looper
            }
    }

}
