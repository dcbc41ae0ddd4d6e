/*
 * Registration-confirmation reply kept as strings. The constructor starts each field empty, so a
 * missing element leaves an empty value.
 */
package com.obmemex.mobile.server.response;

import com.obmemex.mobile.server.api.ApiResponse;

public class ConfirmRegistrationResponse extends ApiResponse {
	
	public String resultcode;
	public String message;
	public String activateFirstTime;
	
	public ConfirmRegistrationResponse() {
		this.resultcode = "";
		this.message = "";
		this.activateFirstTime = "";
	}
}
