/*
 * Converts a registration-confirmation XML reply into a ConfirmRegistrationResponse. Text is
 * buffered across characters calls and copied into the resultcode, message or activateFirstTime
 * field when that element closes. The buffer is cleared after each end tag, and the response
 * becomes visible through getResponse only after endDocument.
 */
package com.obmemex.mobile.server.xml;

import com.obmemex.mobile.server.response.ConfirmRegistrationResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OTPRegistrationXmlHandler extends ApiXmlDefaultHandler {
	
	private StringBuilder sb;
	private ConfirmRegistrationResponse resp = new ConfirmRegistrationResponse();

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
		
		// One text run may be split across calls, so the pieces are appended into one value.
		sb.append(ch, start, length);
		
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// If no text arrived since the previous end tag, no field is touched.
		if (this.sb  == null) {
			return;
		}
		if ("resultcode".equals(localName)) {
			resp.resultcode = sb.toString().trim();
		} else if ("message".equals(localName)){
			resp.message = sb.toString().trim();
		}else if ("activateFirstTime".equals(localName)){
			resp.activateFirstTime = sb.toString().trim();
		}
		
		// The reset keeps whitespace after this tag out of the next element's value.
		sb = null;
		
	}
	
	
	@Override
	public void endDocument() throws SAXException {
		// The response is published only here, once the whole document has been parsed.
		setResponse(resp);
		super.endDocument();
	}
}
