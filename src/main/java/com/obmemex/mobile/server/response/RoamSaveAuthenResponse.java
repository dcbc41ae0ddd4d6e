/*
 * Reply holding only a result code, which starts as an empty string.
 */
package com.obmemex.mobile.server.response;

import com.obmemex.mobile.server.api.ApiResponse;

public class RoamSaveAuthenResponse extends ApiResponse {
	public String resultcode = "";

}
