/*
 * Converts a location-check XML reply into a CheckLocationResponse. It buffers element text and
 * copies it into the matching field when the element closes. The private resp hides the base class
 * field, so getResponse sees the object only after setResponse.
 */
package com.obmemex.mobile.server.xml;

import com.obmemex.mobile.server.response.CheckLocationResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CheckLocationXmlHandler extends ApiXmlDefaultHandler {
	
	private StringBuilder sb;
	/**
	 * This field hides the inherited resp, and getResponse returns the inherited one.
	 */
	private CheckLocationResponse resp = new CheckLocationResponse();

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
		
		// The parser may deliver one text run in several calls, so the text accumulates until the
		// next end tag.
		sb.append(ch, start, length);
		
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		
		// If no text arrived since the last end tag, nothing is stored and the response is not
		// published yet.
		if (sb == null) {
			return;
		}
		
		if ("resultcode".equals(localName)) {
			// trim removes indentation whitespace that was buffered after the previous end tag.
			resp.resultCode = sb.toString().trim();
		} else if ("country".equals(localName)) {
			resp.country = sb.toString().trim();
		} else if ("is_HK".equals(localName)) {
			
			// Only "true", in any letter case, gives true; text such as "yes" or "1" gives false.
			resp.isHK = Boolean.parseBoolean(sb.toString().trim());
		}
		
		sb = null;
		
		// Publishing at each end tag lets getResponse return the object even if parsing stops
		// partway.
		setResponse(resp);
	}
	
	@Override
	public void endDocument() throws SAXException {
		
		setResponse(resp);
		super.endDocument();
	}

}
