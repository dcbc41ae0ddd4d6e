/*
 * Location-check reply fields; isHK defaults to false and the other fields to null.
 */
package com.obmemex.mobile.server.response;

import com.obmemex.mobile.server.api.ApiResponse;

public class CheckLocationResponse extends ApiResponse{
	
	public String resultCode = null;
	public String country = null;
	public Boolean isHK=false;
}
