/*
 * Number-lookup reply. The handler fills msisdn from the dn element, and every field starts empty.
 */
package com.obmemex.mobile.server.response;

import com.obmemex.mobile.server.api.ApiResponse;

public class GetDnByIMSIResponse extends ApiResponse {
	
	public String resultcode;
	public String msisdn;
	public String message;
	
	public GetDnByIMSIResponse() {
		this.resultcode = "";
		this.msisdn = "";
		this.message = "";
	}
}
