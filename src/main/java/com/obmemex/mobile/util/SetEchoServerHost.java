/*
 * Chooses two echo server hosts and stores them in EchoServerPref. The primary value is read
 * first; if it is "NA" (any case) or empty, the test value is used instead, and if that is also
 * unusable, both hosts are stored as "NA". A semicolon-separated value yields two hosts in random
 * order, and a value without a semicolon fills both hosts.
 */
package com.obmemex.mobile.util;

import android.content.Context;

import com.obmemex.pref.EchoServerPref;
import com.dortenor.common.utilities.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SetEchoServerHost
{
	public static void setEchoServerHost(Context context)
	{
		EchoServerPref setPref = new EchoServerPref(context);
		String echoHost = setPref.getEchoServer();

		Log.d("PCCW_MOBILE_SIP", "--Echo--dataStorage.getEchoServer(): " + echoHost);
		// Treats "NA", "na" and "" alike as no configured server.
		if(echoHost.equalsIgnoreCase("NA") || echoHost.equals(""))
		{
			Log.d("PCCW_MOBILE_SIP", "--Echo--stat_echo_server is emptied, use echoServerTest");
			echoHost = setPref.getEchoServerTest();
			Log.d("PCCW_MOBILE_SIP", "--Echo--dataStorage.getEchoServerTest(): " + echoHost);
			if(echoHost.equalsIgnoreCase("NA") || echoHost.equals(""))
			{
				Log.d("PCCW_MOBILE_SIP", "--Echo--Both field are emptied, return");
				// Overwrites both stored hosts, so hosts from an earlier call are not left in
				// place.
				setPref.setEchoServerHost1("NA");
				setPref.setEchoServerHost2("NA");
				return;
			}
		}
		
		Log.d("PCCW_MOBILE_SIP", "--Echo--Using echoHost " + echoHost);
		
		String host1 = null;
		String host2 = null;
		
		if(echoHost.contains(";"))
		{
			// Only the first two entries are used, trimmed. "a; b" gives "a" and "b", and the
			// shuffle makes either one host 1. A lone entry, as in "a;", fills both.
			String[] hosts = echoHost.split(";");
			
			List<String> hostList = new ArrayList<String>();
			
			hostList.add(hosts[0].trim());
			hostList.add(hosts[hosts.length > 1 ? 1 : 0].trim());
			
			/* Shuffle the host list arraylist */
			Collections.shuffle(hostList); 
			host1 = hostList.get(0);
			host2 = hostList.get(1);
			
			Log.d("PCCW_MOBILE_SIP", "--Echo--Host 1 = " + host1);
			Log.d("PCCW_MOBILE_SIP", "--Echo--Host 2 = " + host2);

		}
		else
		{
			// Without a semicolon, "a" is stored as both host 1 and host 2.
			host1 = host2 = echoHost;
			
			Log.d("PCCW_MOBILE_SIP", "--Echo--Host 1 = " + host1);
			Log.d("PCCW_MOBILE_SIP", "--Echo--Host 2 = " + host2);
		}
		
		setPref.setEchoServerHost1(host1);
		setPref.setEchoServerHost2(host2);
		
		// Reads back from the preference rather than logging the local variables.
		Log.d("PCCW_MOBILE_SIP", "--Echo--Host 1 from dataStorage = " + setPref.getEchoServerHost1());
		Log.d("PCCW_MOBILE_SIP", "--Echo--Host 2 from dataStorage = " + setPref.getEchoServerHost2());
	}
}
