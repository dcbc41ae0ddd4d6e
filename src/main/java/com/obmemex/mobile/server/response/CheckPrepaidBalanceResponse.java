/*
 * Prepaid balance reply kept as raw strings. Each field starts empty, so a field the server never
 * sends reads as empty rather than null.
 */
package com.obmemex.mobile.server.response;

import com.obmemex.mobile.server.api.ApiResponse;

public class CheckPrepaidBalanceResponse extends ApiResponse {
	
	public String resultcode;
	public String lower_than_threshold;
	public String current_date_time;
	public String balance;
	
	public CheckPrepaidBalanceResponse() {
		resultcode = "";
		lower_than_threshold = "";
		current_date_time ="";
		balance = "";
	}
}
