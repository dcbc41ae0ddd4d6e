package com.obmemex.mobile.util

class ApiResponseUtils {
    companion object {
        /**
         * Checks whether an API result requires the user to be logged out.
         * @param apiTag Tag of the API call.
         * @param resultCode Result code returned by the API.
         * @return true if the tag is "callforward" and the result code is "23",
                or the tag is "get_number_info" or "check_device_stat" and the result code
                is not empty and lies between "40" and "55" (compared as strings).
                false otherwise.
         */
        fun needForceLogout(apiTag: String, resultCode: String): Boolean {
            return when (apiTag) {
                "callforward" -> "23" == resultCode
                "get_number_info",
                "check_device_stat" -> {
                    if(resultCode.isNotEmpty())
                        // Strings compare character by character, so "45", "400" and "5" fall in
                        // range while "39" and "6" do not.
                        resultCode >= "40" && resultCode <= "55"
                    else false
                }
                else -> false
            }
        }
    }
}
