/*
 * Holds the mutable data for one history row, which HistoryAdapter reads to choose the photo,
 * title, status icon, detail text and date. A new bean has status NONE and empty texts.
 */
package com.obmemex.mobile.sip.history

class HistoryBean {
    var photoUri: String? = null
    var unreadNum = 0
    var callerNum = ""
    var callerName: String? = null
    var historyStatus = StatusType.NONE
    var detailMsg = ""
    var dateStr = ""
    var entryType: String? = null
    var chatId: String? = null


    /**
     * entryType and chatId are left out of this string.
     */
    override fun toString(): String {
        return "['photoUri':$photoUri,'unreadNum':$unreadNum,'callerNum':$callerNum,'callerName':$callerName,'historyStatus':$historyStatus,'detailMsg':$detailMsg,'dateStr':$dateStr,]"
    }

    enum class StatusType {
        NONE,
        MESSAGE,
        INCOMING_CALL,
        OUTGOING_CALL,
        MISS_CALL
    }
}
