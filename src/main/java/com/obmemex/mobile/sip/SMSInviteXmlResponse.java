/*
 * Plain holder for an SMS invite reply; a field stays null when its element is absent.
 */
package com.obmemex.mobile.sip;

public class SMSInviteXmlResponse{
	public String message = null;
	public String resultcode = null;
}
