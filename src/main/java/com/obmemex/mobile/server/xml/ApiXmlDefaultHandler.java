/*
 * Base SAX handler that stores the parsed reply. Subclasses fill a typed response and publish it
 * through setResponse so that callers can read it with getResponse.
 */
package com.obmemex.mobile.server.xml;

import com.obmemex.mobile.server.api.ApiResponse;

import org.xml.sax.helpers.DefaultHandler;

public abstract class ApiXmlDefaultHandler extends DefaultHandler{
	protected ApiResponse resp;

	public ApiResponse getResponse() {
		return resp;
	}

	public void setResponse(ApiResponse resp) {
		this.resp = resp;
	}
	
}
