/*
 * Token-action reply fields filled by TokenActionXmlHandler; both start empty.
 */
package com.obmemex.mobile.server.response

import com.obmemex.mobile.server.api.ApiResponse

class TokenActionResponse : ApiResponse() {
    var resultcode: String = ""
    var message: String = ""
}
