package com.obmemex.mobile.sip.service;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the reply of verifyotpRemediation (the one-time code check), for example:
 * <pre>
 * &lt;actionresult&gt;
 *   &lt;resultcode&gt;0&lt;/resultcode&gt;
 *   &lt;message&gt;&lt;/message&gt;
 *   &lt;encryptedImsi&gt;3f9a0c...&lt;/encryptedImsi&gt;
 * &lt;/actionresult&gt;
 * </pre>
 * The caller's parser is not namespace-aware, so elements are matched on their qualified name.
 */
public class AuthGetImsiXmlHandler extends DefaultHandler {
	public AuthGetImsiResponse res = new AuthGetImsiResponse();

	private StringBuilder sb;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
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
		String text = sb == null ? "" : sb.toString().trim();
		sb = null;
		if ("resultcode".equals(qName)) {
			res.resultcode = text;
		} else if ("message".equals(qName)) {
			res.message = text;
		} else if ("encryptedImsi".equals(qName)) {
			res.encryptedImsi = text;
		}
	}
}
