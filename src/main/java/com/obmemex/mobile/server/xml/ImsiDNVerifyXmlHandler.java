/*
 * Converts a verification XML reply into an ImsiDNVerifyResponse. Element text is gathered over
 * characters calls and copied when a resultcode or message element closes. Text from any other
 * element is discarded when its end tag resets the buffer. The response is published in
 * endDocument.
 */
package com.obmemex.mobile.server.xml;

import com.obmemex.mobile.server.response.ImsiDNVerifyResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ImsiDNVerifyXmlHandler extends ApiXmlDefaultHandler {
	
	private StringBuilder sb;
	private ImsiDNVerifyResponse resp = new ImsiDNVerifyResponse();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		if (sb == null) {
			sb = new StringBuilder(20);
		}
	
		// Text can arrive in pieces, so each piece is appended until an end tag consumes the
		// buffer.
		sb.append(ch, start, length);
	
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Nothing was buffered since the last end tag, so there is no value to store.
		if (sb == null) {
			return;
		}
		if ("resultcode".equals(localName)) {
			resp.resultCode = sb.toString().trim();
		} else if ("message".equals(localName)) {
			resp.message = sb.toString().trim();
		}
		
		// The buffer is reset after every end tag, matched or not.
		sb = null;
		
	}
	
	@Override
	public void endDocument() throws SAXException {

		// Until this runs, getResponse returns the inherited value rather than this handler's
		// object.
		setResponse(resp);
		super.endDocument();
	}
}
