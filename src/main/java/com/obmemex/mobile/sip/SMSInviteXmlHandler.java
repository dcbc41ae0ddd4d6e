/*
 * Parses an SMS invite reply with SAX, copying the trimmed text of the message and resultcode
 * elements into one response object, which response() returns after parsing.
 */
package com.obmemex.mobile.sip;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SMSInviteXmlHandler extends DefaultHandler {
	private SMSInviteXmlResponse 	result;
	private StringBuilder text;

	public SMSInviteXmlHandler(){
		result = new SMSInviteXmlResponse();
	}

	@Override
	public void startElement(String uri, String localName, String name,
		Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
	}

	public void characters(char ch[], int start, int length) throws SAXException {
	    // Text for one element can arrive in several chunks, so it is appended until the element
	    // closes.
	    if (text==null) text=new StringBuilder(20);
	    text.append(ch,start,length);
	}

	public void endElement(String uri, String localName, String name)  throws SAXException {
		if(text==null) {
			return ;
		}

		if ("message".equals(localName)){
			result.message = text.toString().trim();
		}else if ("resultcode".equals(localName)){
			result.resultcode = text.toString().trim();
		}
		// Clearing the buffer starts the next element empty; text of any other element is dropped
		// here.
		text=null;
	}

    public SMSInviteXmlResponse response(){
    	return result;
    }
}
