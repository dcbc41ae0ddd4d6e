package com.obmemex.mobile.sip.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.dortenor.common.utilities.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device's network state: whether it is connected, its addresses, DNS servers and the mobile
 * operator's MCC/MNC.
 */
public class NetworkUtils {
	private static final String TAG = "NetworkUtils";

	public static boolean isNetworkAvailable(Context context) {
		if (context == null) return false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) return false;
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The IPv4 address of the active network, or of the first interface that is up when the
	 * active network reports none; the text "null" without one (BaseActivity waits on it).
	 */
	public static String getIpAddress(Context context) {
		LinkProperties lp = activeLinkProperties(context);
		if (lp != null) {
			for (LinkAddress la : lp.getLinkAddresses()) {
				InetAddress address = la.getAddress();
				if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
					return address.getHostAddress();
				}
			}
		}
		String remote = getIpRemote();
		return remote.isEmpty() ? "null" : remote;
	}

	/**
	 * The IPv4 address by which this device is reached on its networks (the first interface that
	 * is up and not a loopback); "" without one.
	 */
	public static String getIpRemote() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp() || ni.isLoopback()) continue;
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "getIpRemote: " + e);
		}
		return "";
	}

	/**
	 * The mobile network's MCC and MNC (e.g. "45400"), "" when there is none.
	 */
	public static String networkState(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String operator = tm == null ? null : tm.getNetworkOperator();
			return operator == null ? "" : operator;
		} catch (Exception e) {
			Log.e(TAG, "networkState: " + e);
			return "";
		}
	}

	/**
	 * The DNS servers of the active network; empty when it reports none.
	 */
	public static String[] getDnsFromConnectionManager(Context context) {
		List<String> servers = new ArrayList<>();
		LinkProperties lp = activeLinkProperties(context);
		if (lp != null) {
			for (InetAddress address : lp.getDnsServers()) {
				servers.add(address.getHostAddress());
			}
		}
		return servers.toArray(new String[0]);
	}

	private static LinkProperties activeLinkProperties(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			Network network = cm == null ? null : cm.getActiveNetwork();
			return network == null ? null : cm.getLinkProperties(network);
		} catch (Exception e) {
			Log.e(TAG, "linkProperties: " + e);
			return null;
		}
	}
}
