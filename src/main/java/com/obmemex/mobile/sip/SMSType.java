/*
 * Pairs a phone number with a type string; both default to empty.
 */
package com.obmemex.mobile.sip;

public class SMSType {
	public String msisdn = "";
	public String type = "";
	
	public SMSType(){
		;
	}
	
	public SMSType(String t_msisdn, String t_type){
		msisdn = t_msisdn;
		type = t_type;
	}

}
