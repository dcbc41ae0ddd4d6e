/*
 * Callbacks that report whether a server request produced a parsed response or none.
 */
package com.obmemex.mobile.server.api;

public interface ApiResponseListener {
	public void onResponseSuccess(ApiResponse response);

	public void onResponseFailed();
}
