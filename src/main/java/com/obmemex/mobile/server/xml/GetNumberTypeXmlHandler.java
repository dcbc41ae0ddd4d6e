/*
 * Reads resultcode and numberType from the reply into one GetNumberTypeResponse and publishes it
 * in endDocument. Text is buffered between tags and taken only at the matching closing tag,
 * matched on localName, which is filled because the parser runs with namespaces on.
 */
package com.obmemex.mobile.server.xml;

import com.obmemex.mobile.server.response.GetNumberTypeResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the reply of getNumberTypeRemediation.do, for example:
 * <pre>
 * &lt;actionresult&gt;
 *   &lt;resultcode&gt;0&lt;/resultcode&gt;
 *   &lt;numberType&gt;1&lt;/numberType&gt;
 * &lt;/actionresult&gt;
 * </pre>
 */
public class GetNumberTypeXmlHandler extends ApiXmlDefaultHandler {

	private StringBuilder sb;
	/**
	 * A single response object per handler, so a second parse with the same handler would
	 * overwrite fields in the same object.
	 */
	private GetNumberTypeResponse resp = new GetNumberTypeResponse();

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
		// Other elements are ignored, and an element with no text leaves that field at its
		// default.
		if (sb != null && "resultcode".equals(localName)) {
			resp.resultcode = sb.toString().trim();
		} else if (sb != null && "numberType".equals(localName)) {
			resp.numberType = sb.toString().trim();
		}
		sb = null;
	}

	@Override
	public void endDocument() throws SAXException {
		// setResponse is what makes the base class report onResponseSuccess, whatever resultcode
		// holds.
		setResponse(resp);
		super.endDocument();
	}
}
