/*
 * SAX handler that buffers the text inside elements. When a resultcode, status or sip_number
 * element closes, it stores the trimmed text in the GetCalleeStatusResponse that response()
 * returns. The buffer is cleared after every end tag, so each element's text is collected fresh,
 * and other element names are ignored.
 */
package com.obmemex.mobile.sip.service;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GetCalleeStatusXmlHandler extends DefaultHandler {

    private GetCalleeStatusResponse res = new GetCalleeStatusResponse();
    private StringBuilder sb;

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if(sb == null){
            sb = new StringBuilder(20);
        }
        sb.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // An element with no character data leaves its field unchanged, because sb is still null
        // here.
        if(sb == null) {
            return;
        }

        if("resultcode".equals(localName)){
            res.resultCode = sb.toString().trim();
        }else if("status".equals(localName)){
            res.status = sb.toString().trim();
        }else if("sip_number".equals(localName)){
            res.sip_number = sb.toString().trim();
        }

        sb = null;
    }

    public GetCalleeStatusResponse response() {
        return res;
    }
}
