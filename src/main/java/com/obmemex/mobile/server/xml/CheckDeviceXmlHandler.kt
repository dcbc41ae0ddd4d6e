/*
 * SAX handler that collects text between tags and, at each element's end, copies the trimmed text
 * into the matching CheckDeviceResponse field. The response is handed on once the document ends.
 */
package com.obmemex.mobile.server.xml

import com.obmemex.mobile.server.response.CheckDeviceResponse
import org.xml.sax.SAXException

class CheckDeviceXmlHandler : ApiXmlDefaultHandler() {
    private var sb = StringBuilder(20)
    var res: CheckDeviceResponse = CheckDeviceResponse()
    override fun characters(ch: CharArray?, start: Int, length: Int) {
        sb.append(ch, start, length)
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        if ("allow_kkplus" == localName) {
            // Only the exact text "true" sets the flag; anything else, including "True", gives
            // false.
            res.allowKKPlus = "true" == sb.toString().trim { it <= ' ' }
        } else if ("resultcode" == localName) {
            res.resultcode = sb.toString().trim { it <= ' ' }
        } else if ("message" == localName) {
            res.message = sb.toString().trim { it <= ' ' }
        } else if ("limittips" == localName) {
            res.limitTips = sb.toString().trim { it <= ' ' }
        }
        // Clearing here keeps each element's text apart from the next.
        sb.clear()
    }

    @Throws(SAXException::class)
    override fun endDocument() {
        super.endDocument()
        setResponse(res)
    }
}
