/*
 * Result code parsed by VoiceQualityRecordJsonHandler; null until set.
 */
package com.obmemex.mobile.server.response

import com.obmemex.mobile.server.api.ApiResponse

class VoiceQualityRecordResponse : ApiResponse() {
    var resultcode: String? = null
}
