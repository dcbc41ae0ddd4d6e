/*
 * SAX handler that reads a version.do reply into one CheckVersionResponse. characters gathers each
 * element's text into a shared buffer, startElement and endElement clear it, and endElement stores
 * the trimmed text in the response field named like the element. The response is handed over
 * through setResponse only when the document ends.
 */
package com.obmemex.mobile.sip;

import com.obmemex.mobile.server.xml.ApiXmlDefaultHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the reply of version.do, for example:
 * <pre>
 * &lt;actionresult&gt;
 *   &lt;resultcode&gt;0&lt;/resultcode&gt;
 *   &lt;message&gt;&lt;/message&gt;
 *   &lt;app_version&gt;6.0.12&lt;/app_version&gt;
 *   &lt;app_link&gt;https://sip.voip-provider.example/voip03/download.html&lt;/app_link&gt;
 *   &lt;msg_version&gt;3&lt;/msg_version&gt;
 *   &lt;msg_url&gt;https://sip.voip-provider.example/voip03/message/msg_list.xml&lt;/msg_url&gt;
 *   &lt;msg_version_one2free&gt;3&lt;/msg_version_one2free&gt;
 *   &lt;msg_url_one2free&gt;https://sip.voip-provider.example/voip03/message/msg_list_one2free.xml&lt;/msg_url_one2free&gt;
 *   &lt;msg_version_1010&gt;3&lt;/msg_version_1010&gt;
 *   &lt;msg_url_1010&gt;https://sip.voip-provider.example/voip03/message/msg_list_1010.xml&lt;/msg_url_1010&gt;
 * &lt;/actionresult&gt;
 * </pre>
 */
public class CheckVersionXmlHandler extends ApiXmlDefaultHandler {

	/**
	 * Text of the current element; null when none has arrived since the last element start or end.
	 */
	private StringBuilder sb;
	private CheckVersionResponse resp = new CheckVersionResponse();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Drops text gathered before a child element, such as whitespace after the opening
		// actionresult tag.
		sb = null;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// One element's text may arrive in several characters calls, so the chunks are appended.
		if (sb == null) {
			sb = new StringBuilder(20);
		}
		sb.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// An empty element gives "" rather than null, and trimming turns " 6.0.12 " into "6.0.12".
		String text = sb == null ? "" : sb.toString().trim();
		sb = null;

		// Matches on localName; any other element, actionresult included, is ignored.
		if ("resultcode".equals(localName)) {
			resp.resultcode = text;
		} else if ("message".equals(localName)) {
			resp.message = text;
		} else if ("app_version".equals(localName)) {
			resp.app_version = text;
		} else if ("app_link".equals(localName)) {
			resp.app_link = text;
		} else if ("msg_version".equals(localName)) {
			resp.msg_version = text;
		} else if ("msg_url".equals(localName)) {
			resp.msg_url = text;
		} else if ("msg_version_one2free".equals(localName)) {
			resp.msg_version_one2free = text;
		} else if ("msg_url_one2free".equals(localName)) {
			resp.msg_url_one2free = text;
		} else if ("msg_version_1010".equals(localName)) {
			resp.msg_version_1010 = text;
		} else if ("msg_url_1010".equals(localName)) {
			resp.msg_url_1010 = text;
		}
	}

	@Override
	public void endDocument() throws SAXException {
		// A parse that fails before the document ends never sets the response here.
		setResponse(resp);
		super.endDocument();
	}
}
