package com.obmemex.mobile.sip.util

/**
 * Compares app versions such as "6.0.12": dot-separated numbers, compared part by part; a
 * missing part counts as 0.
 */
class VersionUtils {
    companion object {
        /**
         * The latest version's first number is higher than the current one's.
         */
        fun isNewerMajorVersion(current: String?, latest: String?): Boolean {
            return part(latest, 0) > part(current, 0)
        }

        /**
         * Any newer version must be installed before the service can be used.
         */
        fun needForceUpdate(current: String?, latest: String?): Boolean {
            return compare(latest, current) > 0
        }

        private fun compare(a: String?, b: String?): Int {
            val n = maxOf(a?.split(".")?.size ?: 0, b?.split(".")?.size ?: 0)
            for (i in 0 until n) {
                val c = part(a, i).compareTo(part(b, i))
                if (c != 0) return c
            }
            return 0
        }

        /**
         * The number at the index, read from its leading digits (e.g. "12b" gives 12); 0 when
         * there is none.
         */
        private fun part(version: String?, index: Int): Int {
            val parts = version?.trim()?.split(".") ?: return 0
            if (index >= parts.size) return 0
            return parts[index].takeWhile { it.isDigit() }.toIntOrNull() ?: 0
        }
    }
}
