package com.obmemex.mobile.sip.util;

import com.dortenor.common.utilities.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

/**
 * HTTP(S) requests to the servers. Every method takes the URL and then key, value pairs
 * ("msisdn", msisdn, "os", os, ...); a value may be any object and is sent as its text, a null
 * value as an empty text.
 * <ul>
 * <li>post: a form post, body application/x-www-form-urlencoded UTF-8, e.g. msisdn=85291234567&os=Android_13</li>
 * <li>get: the same pairs as the URL's query (appended with '?' or '&')</li>
 * <li>postWithJson: a post whose body is the JSON object of the pairs (application/json UTF-8);
 * a Collection value becomes a JSON array, a JSONObject value (see buildJson) a nested object,
 * e.g. {"msg":{"msgIds":["1","2"]}}</li>
 * </ul>
 * Each returns the reply body as text; a failed connection or a status other than 2xx throws
 * NetworkException.
 */
public class HttpUtils {
	private static final String TAG = "HttpUtils";
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	public static String post(String url, Object... params) throws NetworkException {
		return request("POST", url, "application/x-www-form-urlencoded; charset=UTF-8", buildQuery(params));
	}

	public static String get(String url, Object... params) throws NetworkException {
		String query = buildQuery(params);
		if (!query.isEmpty()) {
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		return request("GET", url, null, null);
	}

	public static String postWithJson(String url, Object... params) throws NetworkException {
		return request("POST", url, "application/json; charset=UTF-8", buildJson(params).toString());
	}

	/**
	 * The JSON object of the key, value pairs; a Collection value becomes a JSON array.
	 */
	public static JSONObject buildJson(Object... params) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i + 1 < params.length; i += 2) {
				Object value = params[i + 1];
				if (value instanceof Collection) {
					value = new JSONArray((Collection<?>) value);
				} else if (value == null) {
					value = "";
				}
				json.put(String.valueOf(params[i]), value);
			}
		} catch (Exception e) {
			Log.e(TAG, "buildJson: " + e.getMessage());
		}
		return json;
	}

	private static String buildQuery(Object... params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (int i = 0; i + 1 < params.length; i += 2) {
				if (sb.length() > 0) sb.append('&');
				Object value = params[i + 1];
				sb.append(URLEncoder.encode(String.valueOf(params[i]), "UTF-8")).append('=')
						.append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
			}
		} catch (IOException e) {
			// UTF-8 is always supported.
		}
		return sb.toString();
	}

	private static String request(String method, String url, String contentType, String body) throws NetworkException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setUseCaches(false);
			if (body != null) {
				byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType);
				conn.setFixedLengthStreamingMode(bytes.length);
				try (OutputStream os = conn.getOutputStream()) {
					os.write(bytes);
				}
			}
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new NetworkException(method + " " + url + " returned HTTP " + status);
			}
			try (InputStream is = conn.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = is.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
				return out.toString("UTF-8");
			}
		} catch (NetworkException e) {
			throw e;
		} catch (Exception e) {
			Log.e(TAG, method + " " + url + " failed: " + e);
			throw new NetworkException(e.toString(), e);
		} finally {
			if (conn != null) conn.disconnect();
		}
	}
}
