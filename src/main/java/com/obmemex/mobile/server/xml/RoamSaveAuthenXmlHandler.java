/*
 * Reads only resultcode from the reply into one RoamSaveAuthenResponse and publishes it in
 * endDocument. Text is buffered between tags and taken at the closing tag. Any other element is
 * ignored.
 */
package com.obmemex.mobile.server.xml;

import com.obmemex.mobile.server.response.RoamSaveAuthenResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the reply of genotp (the request for a one-time code by SMS), for example:
 * <pre>
 * &lt;actionresult&gt;
 *   &lt;resultcode&gt;0&lt;/resultcode&gt;
 * &lt;/actionresult&gt;
 * </pre>
 */
public class RoamSaveAuthenXmlHandler extends ApiXmlDefaultHandler {

	private StringBuilder sb;
	/**
	 * A single response object per handler, so a second parse with the same handler would
	 * overwrite it.
	 */
	private RoamSaveAuthenResponse resp = new RoamSaveAuthenResponse();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		sb = null;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (sb == null) {
			sb = new StringBuilder(20);
		}
		sb.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// An empty resultcode element brings no characters, so the field keeps its default.
		if (sb != null && "resultcode".equals(localName)) {
			resp.resultcode = sb.toString().trim();
		}
		sb = null;
	}

	@Override
	public void endDocument() throws SAXException {
		// Publishing the response here makes the base class report onResponseSuccess even when
		// resultcode is not the success code.
		setResponse(resp);
		super.endDocument();
	}
}
