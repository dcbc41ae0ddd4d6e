/*
 * Stores the application context in a companion property at startup and sets up the Logger library
 * from build flags. Reading context before onCreate runs throws, because the lateinit field is
 * still unset.
 */
package com.dortenor.common.utilities

import android.content.Context
import androidx.multidex.MultiDexApplication
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.dortenor.common.BuildConfig

class KingKingApplication : MultiDexApplication() {
    private val LOG_TAG_GLOBAL: String = "KingKing"

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        initLogger()
    }

    private fun initLogger() {
        // Adapters are cleared first, so when logging is disabled no adapter remains and Logger
        // calls print nothing.
        Logger.clearLogAdapters()
        if (BuildConfig.loggerEnable) {
            val showMethod = BuildConfig.logShowMethod!!
            val strategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(if (showMethod) 5 else 0)
                .methodOffset(0)
                .tag(LOG_TAG_GLOBAL)
                .build()
            Logger.addLogAdapter(AndroidLogAdapter(strategy))
        }
    }


    companion object {
        private lateinit var appContext: Context
        val context: Context
            get() = KingKingApplication.appContext
    }

}
