/*
 * String helpers that read app resources and the default locale. They cover emptiness and digit
 * checks, a language code for the current locale, phone number formatting and HTML tag detection.
 * The phone format type is cached in a companion field after the first formatting call.
 */
package com.obmemex.mobile.util

import android.telephony.PhoneNumberUtils
import android.text.SpannableStringBuilder

import com.dortenor.common.utilities.KingKingApplication

import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.apache.commons.lang.StringEscapeUtils

class StrUtils {
    companion object {
        private var sFormattingType: Int = FORMATTING_TYPE_INVALID
        private val TAG : String = "StrUtils"
        private const val FORMATTING_TYPE_INVALID = -1

        fun getString(resId: Int) :String{
            return KingKingApplication.context.getString(resId)
        }

        /**
         * The pattern also accepts zero digits, so "" returns true, while "12a" returns false.
         */
        fun isNumeric(str: String): Boolean {
            val pattern: Pattern = Pattern.compile("[0-9]*")
            val isNum: Matcher = pattern.matcher(str)
            return isNum.matches()
        }

        /**
         * Compares the UTF-8 byte count with the char count; any non-ASCII character adds bytes,
         * so "abc" gives false and "é" or "中" gives true.
         */
        fun isContainChinese(str: String): Boolean {
            return str.toByteArray().size != str.length
        }

        /**
         * Java escape sequences such as \t become the characters they stand for, and null stays
         * null.
         */
        fun unicodeUnescape(str: String?): String? {
            return StringEscapeUtils.unescapeJava(str)
        }

        /**
         * For String arguments Kotlin picks the String overload below, which does not trim. So "
         * " as a String is not empty, while the same text in a SpannableString is.
         */
        fun isEmpty(str: CharSequence?): Boolean {
            return str == null || str.trim().isEmpty()
        }

        fun isEmpty(str: String?): Boolean {
            return str == null || str.isEmpty()
        }

        fun isNotEmpty(s: CharSequence?) = s != null && s.isNotEmpty()

        /**
         * A zh-HK or zh-TW locale gives "zh_HK", other Chinese locales give "zh", and every other
         * language gives "en".
         */
        fun getLang(): String {
            val locale: Locale = Locale.getDefault()
            return when {
                "zh" == locale.language -> {
                    if ("HK" == locale.country || "TW" == locale.country)
                        "zh_HK"
                    else
                        "zh"
                }
                else -> {
                    "en"
                }
            }
        }

        /**
         * The format type is read from the default locale once and reused for the rest of the
         * process. If extractNetworkPortion leaves nothing, the raw input is formatted instead.
         * formatNumber edits the builder in place, and every dash is stripped from the result.
         */
        fun formatPhoneNumber(number: String?): String {
            if (isEmpty(number)) return ""
            if (sFormattingType == FORMATTING_TYPE_INVALID) {
                sFormattingType = PhoneNumberUtils.getFormatTypeForLocale(Locale.getDefault())
            }
            val extractedNumber = PhoneNumberUtils.extractNetworkPortion(number)

            val tobeFormattedNum = if (isEmpty(extractedNumber)) number else extractedNumber
            val s = SpannableStringBuilder()
            s.append(tobeFormattedNum)

            PhoneNumberUtils.formatNumber(s, sFormattingType );
            val builder: StringBuilder = StringBuilder()
            builder.append(s.toString())

            return builder.toString().replace("-", "")
        }

        /**
         * The pattern matches '<', then quoted runs or characters other than quotes and '>', then
         * '>'. So "a<b>c" gives true and "1 < 2" gives false.
         */
        fun hasHtmlTags(input: String?): Boolean {
            val htmlPattern:Pattern = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>")
            return htmlPattern.matcher(input).find()
        }
    }
}
