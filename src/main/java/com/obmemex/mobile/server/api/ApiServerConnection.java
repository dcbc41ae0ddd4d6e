package com.obmemex.mobile.server.api;

import android.os.AsyncTask;

import com.obmemex.mobile.server.xml.ApiXmlDefaultHandler;
import com.obmemex.mobile.util.StrUtils;
import com.dortenor.common.utilities.Log;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

/**
 * The XML sibling of ApiServerJsonConnection. Subclasses supply postToServer, and the handler
 * turns its XML reply into an ApiResponse. request() runs it in the background, requestAndParse()
 * on the calling thread; both hand the response to apiResponseListener from the thread they run
 * on. Each instance can run only once, since AsyncTask allows a single execute.
 */
public abstract class ApiServerConnection extends AsyncTask<String, Void, ApiResponse> {
	protected ApiResponseListener apiResponseListener;
	protected ApiXmlDefaultHandler handler;

	public ApiServerConnection(ApiXmlDefaultHandler handler) {
		this.handler = handler;
	}

	@Override
	protected ApiResponse doInBackground(String... params) {
		return postParseAndNotify();
	}

	/**
	 * Posts, parses and notifies the listener synchronously, returning the parsed response or null.
	 */
	public ApiResponse requestAndParse() {
		return postParseAndNotify();
	}

	public void request() {
		// doInBackground ignores this argument.
		this.execute("");
	}

	/**
	 * Parses the reply with the handler (namespace-aware, so handlers match on localName). A reply
	 * that is not well-formed leaves no response.
	 */
	protected void apiResponseXmlHandler(String xmlResponse) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			reader.parse(new InputSource(new StringReader(xmlResponse)));
		} catch (Exception e) {
			Log.e("ApiServerConnection", "XML parse failed: " + e);
			handler.setResponse(null);
		}
	}

	public abstract String postToServer();

	private ApiResponse postParseAndNotify() {
		String response = postToServer();
		Log.d("postToServer response:" + response);
		// A null or empty reply is not parsed, so the listener hears of a failure.
		if (!StrUtils.Companion.isEmpty(response))
			apiResponseXmlHandler(response);
		ApiResponse resp = handler.getResponse();

		// Success means only that a response object exists, whatever its result code says.
		if (apiResponseListener != null) {
			if (resp != null) {
				apiResponseListener.onResponseSuccess(resp);
			} else {
				apiResponseListener.onResponseFailed();
			}
		}
		return resp;
	}
}
