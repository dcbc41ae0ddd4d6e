/*
 * One page of a message query as filled by QueryMessageJsonHandler, with header counts plus the
 * list of messages.
 */
package com.obmemex.mobile.server.response

import com.obmemex.mobile.server.api.ApiResponse

class QueryMessageResponse : ApiResponse() {
    var code: String? = null
    var description: String? = null
    var messageType: String? = null
    var total: Int = 0
    var pageSize: Int = 0
    var pageIndex: Int = 0
    var amount: Int = 0
    var msgs: ArrayList<Message> = ArrayList()

    /**
     * One message entry; each field keeps the raw string from the reply, including read and
     * sendDate.
     */
    class Message {
        var id: String? = null
        var sender: String? = null
        var receiver: String? = null
        var messageType: String? = null
        var read: String? = null
        var sendDate: String? = null
        var message: String? = null
        var sendStatus: String? = null
    }
}
