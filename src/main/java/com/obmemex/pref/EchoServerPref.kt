package com.obmemex.pref

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The echo-test hosts kept in the app's preferences: the stored echo server list (hosts joined
 * with ";"), its test fallback, and the two hosts SetEchoServerHost picked from them. An unset
 * entry reads as "NA".
 */
class EchoServerPref(context: Context) {
    private val pref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    var echoServer: String
        get() = get(ECHO_SERVER)
        set(value) = put(ECHO_SERVER, value)

    var echoServerTest: String
        get() = get(ECHO_SERVER_TEST)
        set(value) = put(ECHO_SERVER_TEST, value)

    var echoServerHost1: String
        get() = get(ECHO_SERVER_HOST_1)
        set(value) = put(ECHO_SERVER_HOST_1, value)

    var echoServerHost2: String
        get() = get(ECHO_SERVER_HOST_2)
        set(value) = put(ECHO_SERVER_HOST_2, value)

    private fun get(key: String): String = pref.getString(key, NA) ?: NA

    private fun put(key: String, value: String) {
        pref.edit().putString(key, value).commit()
    }

    companion object {
        const val NA = "NA"
        private const val ECHO_SERVER = "stat_echo_server"
        private const val ECHO_SERVER_TEST = "stat_echo_server_test"
        private const val ECHO_SERVER_HOST_1 = "echo_server_host_1"
        private const val ECHO_SERVER_HOST_2 = "echo_server_host_2"
    }
}
