/*
 * SAX handler that fills a TokenActionResponse from resultcode and message elements, trimming
 * their text, and hands it on when the document ends.
 */
package com.obmemex.mobile.server.xml

import com.obmemex.mobile.server.response.TokenActionResponse
import org.xml.sax.SAXException

class TokenActionXmlHandler : ApiXmlDefaultHandler() {
    private var sb = StringBuilder(20)
    var res: TokenActionResponse = TokenActionResponse()
    override fun characters(ch: CharArray?, start: Int, length: Int) {
        sb.append(ch, start, length)
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        if ("resultcode" == localName) {
            res.resultcode = sb.toString().trim { it <= ' ' }
        } else if ("message" == localName) {
            res.message = sb.toString().trim { it <= ' ' }
        }
        // Cleared after every element, matched or not, so text from one tag never leaks into the
        // next field.
        sb.clear()
    }

    @Throws(SAXException::class)
    override fun endDocument() {
        super.endDocument()
        setResponse(res)
    }
}
