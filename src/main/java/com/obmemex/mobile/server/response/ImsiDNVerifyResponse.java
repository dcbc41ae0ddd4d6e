/*
 * Verification reply holding a result code and a message, both starting empty.
 */
package com.obmemex.mobile.server.response;

import com.obmemex.mobile.server.api.ApiResponse;

public class ImsiDNVerifyResponse extends ApiResponse {

	public String resultCode="";
	public String message ="";

}
