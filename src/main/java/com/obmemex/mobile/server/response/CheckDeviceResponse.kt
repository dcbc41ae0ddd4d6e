/*
 * Device-check reply fields filled by CheckDeviceXmlHandler; strings start empty and allowKKPlus
 * false.
 */
package com.obmemex.mobile.server.response

import com.obmemex.mobile.server.api.ApiResponse

class CheckDeviceResponse : ApiResponse() {
    var allowKKPlus: Boolean = false
    var resultcode: String = ""
    var message: String = ""
    var limitTips: String = ""
}
