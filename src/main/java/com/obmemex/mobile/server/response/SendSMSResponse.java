package com.obmemex.mobile.server.response;

import com.obmemex.mobile.server.api.ApiResponse;

/**
 * The result code, the server's text and the sent message's server id; each defaults to the
 * empty string.
 */
public class SendSMSResponse extends ApiResponse {
	public String resultcode = "";
	public String message = "";
	public String msgId = "";

}
