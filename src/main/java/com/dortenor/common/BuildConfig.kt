package com.dortenor.common

/**
 * Settings of the common library, read by KingKingApplication.initLogger.
 */
object BuildConfig {
    const val loggerEnable: Boolean = true
    @JvmField
    val logShowMethod: Boolean? = false
}
