/*
 * Wraps the app's default SharedPreferences in static getters and setters for String, Boolean,
 * Float, Int and Long values. Each type has a pair of overloads. One takes a string resource id,
 * turns it into the key text through KingKingApplication.context, and forwards to the overload
 * that takes the key directly. Only the key-based overload touches the preferences. Every setter
 * picks between apply and commit through an immediate flag. A further set of overloads repeats the
 * calls with the defaults written out.
 */
package com.obmemex.pref

import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import com.dortenor.common.utilities.KingKingApplication

class PrefHelper {
    companion object {
        /**
         * These are fixed key names for entries in the shared preferences. Stored data is found
         * only by these exact strings, so changing one leaves values saved under the old text
         * unreachable.
         */
        const val HAS_SHOW_GUIDE = "has_show_guide"

        const val MSISDN = "PREF_REGISTERED_NUMBER_PREFENENCE_KEY"

        const val OTP = "POSTPAID_REGISTERED_NUMBER_OTP_PREFENENCE_KEY"

        const val ENCRYPTED_IMSI = "POSTPAID_ENCRYPTED_POSTPAID_IMSI"

        const val SESSION_ID = "SESSION_ID"

        const val SMS_COUNT_DOWN_END = "SMS_COUNT_DOWN_END"

        const val TURN_ON_LIMIT_TIPS_KEY = "TURN_ON_LIMIT_TIPS_KEY"

        const val FCM_TOKEN = "FCM_TOKEN"

        const val REG_TOKEN_TIME = "REG_TOKEN_TIME"

        const val REG_TOKEN_FLOW_UPGRADE = "REG_TOKEN_FLOW_UPGRADE"

        const val REG_TOKEN_UPDATE_FAIL = "REG_TOKEN_UPDATE_FAIL"

        const val IS_PUSH_VOIP = "IS_PUSH_VOIP"

        /**
         * This is created once, when the companion object is first initialized, from whatever
         * KingKingApplication.context holds at that moment. Every getter and setter below reads
         * and writes this same instance.
         */
        val pref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(KingKingApplication.context)

        /**
         * Uses the resource text as the preference key, so a resource id and an equal literal
         * string address the same entry.
         */
        fun getString(@StringRes idLocalRes: Int, defValue: String? = ""): String {
            return getString(KingKingApplication.context.getString(idLocalRes), defValue)
        }

        /**
         * Both the key and the fallback come from resources, so a localized default is returned
         * when the key is absent.
         */
        fun getString(
            @StringRes idLocalRes: Int,
            @StringRes defValueRes: Int
        ): String {
            return getString(
                KingKingApplication.context.getString(idLocalRes),
                KingKingApplication.context.getString(defValueRes)
            )
        }

        /**
         * Returns the stored text, or defValue when the key is missing. If the entry is missing
         * and defValue is null, the elvis operator turns the null into an empty string, so callers
         * never get null. A value stored under this key as another type makes SharedPreferences
         * throw ClassCastException.
         */
        fun getString(key: String, defValue: String? = ""): String {
            return pref.getString(key, defValue) ?: ""
        }

        fun putString(@StringRes idLocalRes: Int, value: String?, immediate: Boolean = false) =
            putString(KingKingApplication.context.getString(idLocalRes), value, immediate)

        /**
         * With immediate set, apply updates memory at once and writes to disk in the background
         * without reporting failure. Otherwise commit writes synchronously on the calling thread,
         * and its Boolean result is discarded. A null value removes the key, as
         * SharedPreferences.Editor.putString does.
         */
        fun putString(key: String, value: String?, immediate: Boolean = false) {
            val editor = pref.edit()
            editor.putString(key, value)
            if (immediate)
                editor.apply()
            else
                editor.commit()
        }

        fun getBoolean(@StringRes idLocalRes: Int, defValue: Boolean = false): Boolean {
            return getBoolean(KingKingApplication.context.getString(idLocalRes), defValue)
        }

        /**
         * A missing key gives defValue, which is false unless the caller passes another.
         */
        fun getBoolean(key: String, defValue: Boolean = false): Boolean {
            return pref.getBoolean(key, defValue)
        }

        fun putBoolean(
            @StringRes idLocalRes: Int,
            value: Boolean,
            immediate: Boolean = false
        ) =
            putBoolean(KingKingApplication.context.getString(idLocalRes), value, immediate)

        fun putBoolean(key: String, value: Boolean, immediate: Boolean = false) {
            val editor = pref.edit()
            editor.putBoolean(key, value)
            if (immediate)
                editor.apply()
            else
                editor.commit()
        }

        fun getFloat(@StringRes idLocalRes: Int, defValue: Float = 0.0f): Float {
            return getFloat(KingKingApplication.context.getString(idLocalRes), defValue)
        }

        /**
         * The Float, Int and Long getters follow the same pattern. A missing key yields the given
         * default, zero if none is passed, and a value stored as another type throws.
         */
        fun getFloat(key: String, defValue: Float = 0.0f): Float {
            return pref.getFloat(key, defValue)
        }

        fun putFloat(@StringRes idLocalRes: Int, value: Float, immediate: Boolean = false) =
            putFloat(KingKingApplication.context.getString(idLocalRes), value, immediate)

        fun putFloat(key: String, value: Float, immediate: Boolean = false) {
            val editor = pref.edit()
            editor.putFloat(key, value)
            if (immediate)
                editor.apply()
            else
                editor.commit()
        }

        fun getInt(@StringRes idLocalRes: Int, defValue: Int = 0): Int {
            return getInt(KingKingApplication.context.getString(idLocalRes), defValue)
        }

        fun getInt(key: String, defValue: Int = 0): Int {
            return pref.getInt(key, defValue)
        }

        fun putInt(@StringRes idLocalRes: Int, value: Int, immediate: Boolean = false) =
            putInt(KingKingApplication.context.getString(idLocalRes), value, immediate)

        fun putInt(key: String, value: Int, immediate: Boolean = false) {
            val editor = pref.edit()
            editor.putInt(key, value)
            if (immediate)
                editor.apply()
            else
                editor.commit()
        }

        fun getLong(@StringRes idLocalRes: Int, defValue: Long = 0L): Long {
            return getLong(KingKingApplication.context.getString(idLocalRes), defValue)
        }

        fun getLong(key: String, defValue: Long = 0L): Long {
            return pref.getLong(key, defValue)
        }

        fun putLong(@StringRes idLocalRes: Int, value: Long, immediate: Boolean = false) =
            putLong(KingKingApplication.context.getString(idLocalRes), value, immediate)

        /**
         * Each setter call opens a fresh editor holding a single change. Several puts in a row
         * therefore each cause their own write rather than one batched write.
         */
        fun putLong(key: String, value: Long, immediate: Boolean = false) {
            val editor = pref.edit()
            editor.putLong(key, value)
            if (immediate)
                editor.apply()
            else
                editor.commit()
        }

        /*
        * Overloads without the default arguments, for Java callers
        * */

        fun getBoolean(@StringRes idLocalRes: Int): Boolean {
            // Naming defValue forces the call onto the two-parameter overload. A bare
            // getBoolean(idLocalRes) would resolve to this same method and recurse. The other
            // delegating getters below rely on the same named argument.
            return getBoolean(idLocalRes, defValue = false)
        }

        fun getBoolean(key: String): Boolean {
            return getBoolean(key, defValue = false)
        }

        fun getFloat(@StringRes idLocalRes: Int): Float {
            return getFloat(idLocalRes, defValue = 0.0f)
        }

        fun getFloat(key: String): Float {
            return getFloat(key, defValue = 0.0f)
        }

        fun getInt(@StringRes idLocalRes: Int): Int {
            return getInt(idLocalRes, defValue = 0)
        }

        fun getInt(key: String): Int {
            return getInt(key, defValue = 0)
        }

        fun getLong(@StringRes idLocalRes: Int): Long {
            return getLong(idLocalRes, defValue = 0L)
        }

        fun getLong(key: String): Long {
            return getLong(key, defValue = 0L)
        }

        fun getString(@StringRes idLocalRes: Int): String {
            return getString(idLocalRes, defValue = "")
        }

        fun getString(key: String): String {
            return getString(key, defValue = "")
        }

        /**
         * Passing false selects commit, which matches the Kotlin default for the immediate flag.
         * Writes through these overloads are therefore synchronous.
         */
        fun putBoolean(@StringRes idLocalRes: Int, value: Boolean) =
            putBoolean(idLocalRes, value, false)

        fun putBoolean(key: String, value: Boolean) =
            putBoolean(key, value, false)

        fun putFloat(@StringRes idLocalRes: Int, value: Float) =
            putFloat(idLocalRes, value, false)

        fun putFloat(key: String, value: Float) =
            putFloat(key, value, false)

        fun putInt(@StringRes idLocalRes: Int, value: Int) =
            putInt(idLocalRes, value, false)

        fun putInt(key: String, value: Int) =
            putInt(key, value, false)

        fun putLong(@StringRes idLocalRes: Int, value: Long) =
            putLong(idLocalRes, value, false)

        fun putLong(key: String, value: Long) =
            putLong(key, value, false)

        /**
         * A null value goes through to the key-based putString, which removes the entry instead of
         * storing an empty string.
         */
        fun putString(@StringRes idLocalRes: Int, value: String?) =
            putString(idLocalRes, value, false)

        fun putString(key: String, value: String?) =
            putString(key, value, false)
    }
}
