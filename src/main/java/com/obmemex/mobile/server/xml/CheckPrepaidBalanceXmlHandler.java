/*
 * A SAX handler that buffers each element's text and copies the four known fields into one
 * response object, which endDocument hands to the base class as the parse result. startElement
 * clears the buffer, characters appends to it and endElement reads it, so only text directly
 * before a closing tag counts. Elements with other names are ignored.
 */
package com.obmemex.mobile.server.xml;

import com.obmemex.mobile.server.response.CheckPrepaidBalanceResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the reply of checkPrepaidBalance.do, for example:
 * <pre>
 * &lt;actionresult&gt;
 *   &lt;resultcode&gt;0&lt;/resultcode&gt;
 *   &lt;balance&gt;8.50&lt;/balance&gt;
 *   &lt;lower_than_threshold&gt;true&lt;/lower_than_threshold&gt;
 *   &lt;current_date_time&gt;20240101120000&lt;/current_date_time&gt;
 * &lt;/actionresult&gt;
 * </pre>
 */
public class CheckPrepaidBalanceXmlHandler extends ApiXmlDefaultHandler {

	/**
	 * Text of the current element, or null when none has arrived since the last tag.
	 */
	private StringBuilder sb;
	/**
	 * Elements that are absent keep their empty-string defaults.
	 */
	private CheckPrepaidBalanceResponse resp = new CheckPrepaidBalanceResponse();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Clearing at each start tag keeps the whitespace before a child from being read as that
		// child's value.
		sb = null;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may split one element's text over several calls, so the pieces are appended.
		if (sb == null) {
			sb = new StringBuilder(20);
		}
		sb.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// An empty element such as <balance/> brings no characters, so its field keeps its
		// default.
		if (sb == null) {
			return;
		}
		// Example: "\n  8.50  " is stored as "8.50".
		String text = sb.toString().trim();
		if ("resultcode".equals(localName)) {
			resp.resultcode = text;
		} else if ("balance".equals(localName)) {
			resp.balance = text;
		} else if ("lower_than_threshold".equals(localName)) {
			resp.lower_than_threshold = text;
		} else if ("current_date_time".equals(localName)) {
			resp.current_date_time = text;
		}
		// Reset so the enclosing element's closing tag does not see this element's text.
		sb = null;
	}

	@Override
	public void endDocument() throws SAXException {
		// Reached only when parsing ends normally; on a parse error ApiServerConnection sets the
		// response to null instead.
		setResponse(resp);
		super.endDocument();
	}
}
