/*
 * Plain holder for call-forward reply fields, each starting null until assigned.
 */
package com.obmemex.mobile.sip.service;

public class CallForwardResponse {
	public String resultCode = null;
	public String fw_status = null;
	public String fw_number = null;
	public String message = null;
	
	public String limitTips = null;
}
