/*
 * IM registration reply holding the login and server connection details, including the port, as
 * strings that all start empty.
 */
package com.obmemex.mobile.server.response;

import com.obmemex.mobile.server.api.ApiResponse;

public class IMRegistrationResponse extends ApiResponse{

	public String resultCode="";
	public String resultDescription ="";
	public String loginID ="";
	public String password="";
	public String host ="";
	public String port ="";
	public String xmppDomain ="";
}
