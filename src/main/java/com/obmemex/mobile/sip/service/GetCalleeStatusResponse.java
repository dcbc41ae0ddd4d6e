/*
 * Holds the result code, status and SIP number that GetCalleeStatusXmlHandler fills in.
 */
package com.obmemex.mobile.sip.service;

public class GetCalleeStatusResponse {
	public String resultCode = null;
	public String status = null;
	public String sip_number = null;
}
