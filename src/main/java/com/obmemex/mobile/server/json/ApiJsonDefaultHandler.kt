/*
 * Base for JSON parsers; parse stores its result via setResponse, and getResponse returns it
 * afterwards, null before.
 */
package com.obmemex.mobile.server.json

import com.obmemex.mobile.server.api.ApiResponse

abstract class ApiJsonDefaultHandler {
    protected var resp: ApiResponse? = null
    fun getResponse(): ApiResponse? {
        return resp
    }

    fun setResponse(res: ApiResponse?) {
        resp = res
    }

    abstract fun parse(content: String)
}
