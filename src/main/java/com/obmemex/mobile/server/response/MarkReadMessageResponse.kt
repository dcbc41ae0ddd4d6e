/*
 * Mark-read reply fields filled by MarkReadMessageJsonHandler; unread strings stay null and counts
 * zero.
 */
package com.obmemex.mobile.server.response

import com.obmemex.mobile.server.api.ApiResponse

class MarkReadMessageResponse : ApiResponse() {
    var code: String? = null
    var description: String? = null
    var messageType: String? = null
    var total: Int = 0
    var success: Int = 0
    var failedMsgId: String? = null
}
