/*
 * Plain holder for an IMSI reply's result, message, encrypted IMSI and local error fields.
 */
package com.obmemex.mobile.sip.service;

public class AuthGetImsiResponse {
	public String resultcode = null;
	public String message = null;
	public String encryptedImsi = null;
	
	public int localErrorCode = 0;
	public String localErrorMsg = null;
}
