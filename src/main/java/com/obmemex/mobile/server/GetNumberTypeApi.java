/*
 * Supplies the network step of an ApiServerConnection: postToServer checks connectivity, posts
 * msisdn and the current language to GET_NUMBER_TYPE_URL and returns the trimmed reply. The base
 * class then parses it with GetNumberTypeXmlHandler and calls the listener. Returning null makes
 * the base class skip parsing and report onResponseFailed.
 */
package com.obmemex.mobile.server;

import android.content.Context;

import com.obmemex.mobile.server.api.ApiResponseListener;
import com.obmemex.mobile.server.api.ApiServerConnection;
import com.obmemex.mobile.server.xml.GetNumberTypeXmlHandler;
import com.obmemex.mobile.sip.Constants;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.sip.util.HttpUtils;
import com.obmemex.mobile.util.StrUtils;
import com.dortenor.common.utilities.Log;

/**
 * Asks the server for the number's type before the OTP is requested. The listener gets a
 * GetNumberTypeResponse, or onResponseFailed when there is no network or the request fails.
 */
public class GetNumberTypeApi extends ApiServerConnection {
    private Context context;
    private String msisdn;

    public GetNumberTypeApi(ApiResponseListener apiResponseListener, Context context, String msisdn) {
        super(new GetNumberTypeXmlHandler());
        this.context = context;
        this.msisdn = msisdn;
        // apiResponseListener is the base class's protected field, which it notifies after
        // parsing.
        this.apiResponseListener = apiResponseListener;
    }

    @Override
    public String postToServer() {
        // Checked first so a call without network returns at once without attempting the post.
        if (!MobileSipService.getInstance().isNetworkAvailable(context)) {
            Log.e("testing", "getNumberType API fail, No WiFi");
            return null;
        }
        try {
            String result = HttpUtils.post(Constants.GET_NUMBER_TYPE_URL, "msisdn", msisdn,
                    "lang", StrUtils.Companion.getLang());
            Log.v("testing", "getNumberType XML response=" + result);
            // Leading and trailing whitespace is dropped before parsing; a null result would throw
            // here and be caught below as a failure.
            return result.trim();
        } catch (Exception e) {
            // Any exception, from the post or from the trim, becomes a null reply.
            Log.e("testing", "getNumberType API fail - HttpUtils.post " + e);
            return null;
        }
    }
}
