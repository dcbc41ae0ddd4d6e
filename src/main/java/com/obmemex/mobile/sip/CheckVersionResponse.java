package com.obmemex.mobile.sip;

import android.os.SystemClock;

import com.obmemex.mobile.server.api.ApiResponse;

/**
 * The reply of version.do: the latest app version and where to get it, and the version and URL of
 * the server's message list, generic and per brand. Fields whose elements are absent stay null.
 */
public class CheckVersionResponse extends ApiResponse {
	public String resultcode;
	public String message;
	public String app_version;
	public String app_link;
	public String msg_version;
	public String msg_url;
	public String msg_version_one2free;
	public String msg_url_one2free;
	public String msg_version_1010;
	public String msg_url_1010;

	/**
	 * When the reply was parsed, on the SystemClock.elapsedRealtime() clock.
	 */
	public long timestamp = SystemClock.elapsedRealtime();

	@Override
	public String toString() {
		return "CheckVersionResponse{resultcode=" + resultcode + ", app_version=" + app_version
				+ ", app_link=" + app_link + ", msg_version=" + msg_version + ", msg_url=" + msg_url
				+ ", msg_version_one2free=" + msg_version_one2free + ", msg_url_one2free=" + msg_url_one2free
				+ ", msg_version_1010=" + msg_version_1010 + ", msg_url_1010=" + msg_url_1010
				+ ", timestamp=" + timestamp + "}";
	}
}
