/*
 * Holds the values of a login reply: SIP server and port, credentials, session, tunnel settings
 * and several flags. Strings default to empty and booleans to false, except tunnel_port.
 */
package com.obmemex.mobile.sip.service;

public class LoginResponse {
	public String  resultcode  ="";
	public String  sip_server  ="";
	public String  sip_port    ="";
	public String  pwd         ="";
	public String  bw_password ="";
	public String  message     ="";
	public String  sip_number  ="";
	public String  session_id  ="";
	public String  tunnel_host_1  ="";
	public String  tunnel_host_2  ="";
	public String  tunnel_port    ="443";
	public boolean tunnel_enable  =false;
	public String  sip_server_ilbc ="";
	public String  sip_port_ilbc ="";
	/**
	 * This is the only string here without a default, so it stays null until it is set.
	 */
	public String  sip_domain  ;	
	public String  dn          ="";
	public boolean is_hk       =false;
	public String  echo_server  ="";	
	public boolean  is_daypass_sub  =false;
	public boolean  allowKKPlus  =false;
}
