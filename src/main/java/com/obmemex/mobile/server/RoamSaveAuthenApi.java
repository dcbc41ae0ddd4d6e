/*
 * Supplies the network step of an ApiServerConnection for the one-time-code request: postToServer
 * checks connectivity, posts the number with language, OS and app version to ROAM_SAVE_AUTHEN_URL,
 * and returns the trimmed reply. The base class parses it with RoamSaveAuthenXmlHandler and
 * notifies the listener, and a null return skips parsing and reports onResponseFailed.
 */
package com.obmemex.mobile.server;

import android.content.Context;

import com.obmemex.mobile.server.api.ApiResponseListener;
import com.obmemex.mobile.server.api.ApiServerConnection;
import com.obmemex.mobile.server.xml.RoamSaveAuthenXmlHandler;
import com.obmemex.mobile.sip.Constants;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.sip.util.HttpUtils;
import com.obmemex.mobile.util.StrUtils;
import com.dortenor.common.utilities.Log;

/**
 * Asks the server to send a one-time code by SMS to the number (genotp). The listener gets a
 * RoamSaveAuthenResponse, or onResponseFailed when there is no network or the request fails.
 */
public class RoamSaveAuthenApi extends ApiServerConnection {
    private Context context;
    private String msisdn;

    public RoamSaveAuthenApi(ApiResponseListener apiResponseListener, Context context, String msisdn) {
        super(new RoamSaveAuthenXmlHandler());
        this.context = context;
        this.msisdn = msisdn;
        // Sets the base class's protected listener field, which it notifies after parsing.
        this.apiResponseListener = apiResponseListener;
    }

    @Override
    public String postToServer() {
        // Checked first so a call without network returns at once without attempting the post.
        if (!MobileSipService.getInstance().isNetworkAvailable(context)) {
            Log.e("testing", "genotp API fail, No WiFi");
            return null;
        }
        try {
            // The app version is sent as the literal in this call, so it must be changed here when
            // the app's version changes.
            String result = HttpUtils.post(Constants.ROAM_SAVE_AUTHEN_URL, "msisdn", msisdn,
                    "lang", StrUtils.Companion.getLang(), "os", Constants.OS_VERSION, "version", "6.0.12");
            Log.v("testing", "genotp XML response=" + result);
            // A null result would throw here and be caught below, so it too ends as
            // onResponseFailed.
            return result.trim();
        } catch (Exception e) {
            Log.e("testing", "genotp API fail - HttpUtils.post " + e);
            return null;
        }
    }
}
