/*
 * Fills a nested map supplied by the caller with server messages, keyed by function name, then
 * result code, then language index, with the trimmed text as the value. The function and
 * resultcode attributes of each response element set the keys used by the message_en and
 * message_ch elements after it. Those keys stay set until a later response element replaces them.
 */
package com.obmemex.mobile.sip;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ServerMessageXmlHandler extends DefaultHandler{
	static final String RESPONSE = "response";
	static final String FUNCTION = "function";
	static final String RESULT = "resultcode";
	static final String ENG_MESSAGE = "message_en";
	static final String CHI_MESSAGE = "message_ch";

	private StringBuilder text;
	private String currentType = null;
	private String currentCode = null;

	private HashMap<String, HashMap<String,HashMap<Integer,String>>> messageList;

	public ServerMessageXmlHandler(HashMap<String, HashMap<String,HashMap<Integer,String>>> list) {
		messageList = list;
	}

	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
	    if (localName.equals(RESPONSE)){
	    	if (attributes != null){
	    		final int numAttrs = attributes.getLength();
	    		for (int i = 0; i < numAttrs; i++) {
	    			String attributeName = attributes.getLocalName(i);
	    			String attValue = attributes.getValue(i);
	    			if (attributeName.equals(FUNCTION)){
	    				currentType = attValue;
	    			}else if (attributeName.equals(RESULT)){
	    				currentCode = attValue;
	    			}
	    		}
	    	}
	    }
		// Every element start clears the buffer, so only text after the last opening tag is kept.
		text=null;
	}

	public void characters(char ch[], int start, int length) throws SAXException {
	    if (text==null) {
	    	text=new StringBuilder(20);
	    }
	    text.append(ch,start,length);
	}

	public void endElement(String uri, String localName, String name) throws SAXException {
		if(text==null) {
			return ;
		}
		if (currentType != null && currentCode != null){
			// language index: 0 = English, 1 = Chinese
			Integer lang = null;
			if (localName.equals(ENG_MESSAGE)){
				lang = 0;
			}else if (localName.equals(CHI_MESSAGE)){
				lang = 1;
			}else{
				return;
			}

			// Missing levels are created on demand; for function login, code 0 and message_en, the
			// text is stored at list[login][0][0].
			if (!messageList.containsKey(currentType)){
				messageList.put(currentType, new HashMap<String,HashMap<Integer,String>>());
			}
			HashMap<String,HashMap<Integer,String>> typeList = messageList.get(currentType);
			if (!typeList.containsKey(currentCode)){
				typeList.put(currentCode, new HashMap<Integer,String>());
			}
			HashMap<Integer,String> codeList = typeList.get(currentCode);
			// The first text for a language wins; a repeated message_en for the same function and
			// code is ignored.
			if (!codeList.containsKey(lang)){
				codeList.put(lang, text.toString().trim());
			}
		}else{
			return;
		}
		text=null;
	}
}
