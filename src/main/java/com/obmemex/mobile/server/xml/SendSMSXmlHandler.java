/*
 * Fills one SendSMSResponse from the reply's SAX events. characters gathers each element's text,
 * endElement trims it and stores it in the field named by the element's local name, and
 * endDocument hands the filled response on through setResponse.
 */
package com.obmemex.mobile.server.xml;

import com.obmemex.mobile.server.response.SendSMSResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the reply of deliverSMSRemediation (a text sent to one recipient), for example:
 * <pre>
 * &lt;actionresult&gt;
 *   &lt;resultcode&gt;0&lt;/resultcode&gt;
 *   &lt;message&gt;OK&lt;/message&gt;
 *   &lt;msgId&gt;12&lt;/msgId&gt;
 * &lt;/actionresult&gt;
 * </pre>
 */
public class SendSMSXmlHandler extends ApiXmlDefaultHandler {

	private StringBuilder sb;
	private SendSMSResponse resp = new SendSMSResponse();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Dropping the text gathered so far keeps the whitespace between tags out of the next
		// element's value.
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
		// An element with no text never reaches characters, so its field keeps its earlier value,
		// which is null on a fresh response.
		if (sb != null) {
			if ("resultcode".equals(localName)) {
				resp.resultcode = sb.toString().trim();
			} else if ("message".equals(localName)) {
				resp.message = sb.toString().trim();
			} else if ("msgId".equals(localName)) {
				resp.msgId = sb.toString().trim();
			}
		}
		// Cleared again so that whitespace after a closing tag is not stored by the parent's end.
		sb = null;
	}

	@Override
	public void endDocument() throws SAXException {
		setResponse(resp);
		super.endDocument();
	}
}
