package com.obmemex.mobile.server.response;

import com.obmemex.mobile.server.api.ApiResponse;

/**
 * The number's type (ClientStateManager.NUMBER_TYPE_*) with its result code; both default to "".
 */
public class GetNumberTypeResponse extends ApiResponse {
	public String resultcode = "";
	public String numberType = "";
}
