/*
 * Posts device details (OS, network operator code, registered number, remote IP) to a
 * location-check endpoint and caches a successful parsed reply in a static field shared by every
 * instance. postToServer makes up to two attempts; apiResponseXmlHandler stores the parsed
 * response only when its result code is "0". doInBackground and requestAndParse return the cached
 * response whenever one exists, so the server is asked again only after reset clears it. The
 * static helpers read that cache and treat a missing or failed response as unknown.
 */
package com.obmemex.mobile.server;

import android.content.Context;

import com.obmemex.mobile.server.api.ApiResponse;
import com.obmemex.mobile.server.api.ApiResponseListener;
import com.obmemex.mobile.server.api.ApiServerConnection;
import com.obmemex.mobile.server.response.CheckLocationResponse;
import com.obmemex.mobile.server.xml.CheckLocationXmlHandler;
import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.Constants;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.sip.util.HttpUtils;
import com.obmemex.mobile.sip.util.NetworkUtils;
import com.obmemex.mobile.util.StrUtils;
import com.dortenor.common.utilities.KingKingApplication;
import com.dortenor.common.utilities.Log;

public class CheckLocationApi extends ApiServerConnection {
    /**
     * Null until apiResponseXmlHandler stores a response with resultCode "0"; reset sets it back
     * to null.
     */
    public static CheckLocationResponse locationResponse;
    public static final String NONE = "NONE";
    public static final String CHINA = "China";

    public static boolean getResultSuccess() {
        return locationResponse != null && "0".equals(locationResponse.resultCode);
    }

    public static boolean isInHK() {
        return getResultSuccess() && locationResponse.isHK;
    }

    public static boolean isInChina() {
        return getResultSuccess() && CHINA.equals(locationResponse.country);
    }

    /**
     * Falls back to NONE when nothing successful is cached or the cached country is empty; any
     * exception while reading is swallowed and also yields NONE.
     */
    public static String getCurCountry() {
        String country = null;
        try {
            if (getResultSuccess())
                country = locationResponse.country;
        } catch (Exception e) {
        }

        if (StrUtils.Companion.isEmpty(country))
            country = NONE;
        return country;
    }

    public CheckLocationApi(ApiResponseListener apiResponseListener) {
        super(new CheckLocationXmlHandler());
        this.apiResponseListener = apiResponseListener;
    }

    @Override
    public String postToServer() {
        String result = null;
        int count, maxTry = 2;
        boolean retry = true;
        Context context = KingKingApplication.Companion.getContext();
        String osVersion = Constants.OS_VERSION;
        String msisdn = ClientStateManager.getRegisteredNumber(context);
        String sIpRemote = NetworkUtils.getIpRemote();

        // count advances only when an attempt throws, so the loop runs at most twice. If the
        // network is unavailable, no post is made, retry still becomes false and the method
        // returns null without a second try.
        for (count = 0; (retry) && (count < maxTry); ) {
            try {
                if (MobileSipService.getInstance().isNetworkAvailable(context))
                    result = HttpUtils.post("https://voip.carrier.example/voip03/checkLocation.do",
                            "version", "",
                            "os", osVersion,
                            "mncmcc", NetworkUtils.networkState(context),
                            "msisdn", msisdn,
                            "remote", sIpRemote);
                retry = false;
            } catch (Exception e) {
                count++;
                Log.d("PCCW_MOBILE_SIP", "checkLocationApi fail");
                e.printStackTrace();
            }
        }
        // retry is still true only when both attempts threw, e.g. count reaches 2 after two
        // exceptions.
        if (retry)
            Log.e("PCCW_MOBILE_SIP", "checkLocationApi empty response after retry " + count + " time(s)");
        return result;
    }

    @Override
    protected void apiResponseXmlHandler(String xmlResponse) {
        super.apiResponseXmlHandler(xmlResponse);
        // With no parsed response the cache is left unchanged.
        if (handler.getResponse() == null) return;
        CheckLocationResponse response = (CheckLocationResponse) handler.getResponse();

        // Only a "0" result replaces the cache, so a failed lookup keeps any earlier successful
        // value.
        if ("0".equals(response.resultCode)) {
            // update global var
            locationResponse = response;
            Log.d("PCCW_MOBILE_SIP", response.toString());
        }
    }

    @Override
    protected ApiResponse doInBackground(String... params) {
        // A cached response is handed to the listener and returned directly, skipping the
        // superclass request entirely.
        if (locationResponse != null) {
            if (apiResponseListener != null) apiResponseListener.onResponseSuccess(locationResponse);
            return locationResponse;
        }
        return super.doInBackground(params);
    }

    @Override
    public ApiResponse requestAndParse() {
        if (locationResponse != null) {
            if (apiResponseListener != null) apiResponseListener.onResponseSuccess(locationResponse);
            return locationResponse;
        }
        return super.requestAndParse();
    }

    /**
     * Clearing the cache makes the next doInBackground or requestAndParse call contact the server
     * again.
     */
    public static void reset() {
        locationResponse = null;
    }

}
