/*
 * Converts a number-lookup XML reply into a GetDnByIMSIResponse. Text is buffered across
 * characters calls and copied when a known element closes, and the buffer is cleared after every
 * end tag. The result is published only in endDocument, so getResponse returns the base value
 * until parsing completes.
 */
package com.obmemex.mobile.server.xml;

import com.obmemex.mobile.server.response.GetDnByIMSIResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GetDnByIMSIXmlHandler extends ApiXmlDefaultHandler {
	
	private StringBuilder sb;
	private GetDnByIMSIResponse resp = new GetDnByIMSIResponse();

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
	
		// One text run can arrive in several calls, so each call appends to the same buffer.
		sb.append(ch, start, length);
	
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		// An end tag with no text since the previous end tag leaves every field unchanged.
		if (this.sb == null) {
			return;
		}
		
		if ("resultcode".equals(localName)) {
			resp.resultcode = sb.toString().trim();
		} else if ("dn".equals(localName)) {
			// The dn element's text goes into the msisdn field.
			resp.msisdn = sb.toString().trim();
		} else if ("message".equals(localName)) {
			resp.message = sb.toString().trim();
		}
		
		// Clearing the buffer keeps whitespace between closing tags out of the next element's
		// value.
		sb = null;
	
	}
	
	@Override
	public void endDocument() throws SAXException {
	
		setResponse(resp);
		super.endDocument();
	}
}
