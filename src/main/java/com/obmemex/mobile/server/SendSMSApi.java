/*
 * Supplies the network step of an ApiServerConnection for sending one text. The sender number and
 * session id are read from PrefHelper when the post runs, while recipient and message come from
 * the constructor. The base class parses the trimmed reply with SendSMSXmlHandler and notifies the
 * listener, and a null return from no network or any exception skips parsing and reports
 * onResponseFailed.
 */
package com.obmemex.mobile.server;

import android.content.Context;

import com.obmemex.mobile.server.api.ApiResponseListener;
import com.obmemex.mobile.server.api.ApiServerConnection;
import com.obmemex.mobile.server.xml.SendSMSXmlHandler;
import com.obmemex.mobile.sip.Constants;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.sip.util.HttpUtils;
import com.obmemex.mobile.util.StrUtils;
import com.obmemex.pref.PrefHelper;
import com.dortenor.common.utilities.Log;

/**
 * Sends one text from the signed-in number to one recipient (deliverSMSRemediation). The listener
 * gets a SendSMSResponse, or onResponseFailed when there is no network or the request fails.
 */
public class SendSMSApi extends ApiServerConnection {
    private Context context;
    private String recipient;
    private String message;

    public SendSMSApi(ApiResponseListener apiResponseListener, Context context, String recipient, String message) {
        super(new SendSMSXmlHandler());
        this.context = context;
        this.recipient = recipient;
        this.message = message;
        // Sets the base class's protected listener field, which it notifies after parsing.
        this.apiResponseListener = apiResponseListener;
    }

    @Override
    public String postToServer() {
        // Checked first so a call without network returns at once without attempting the post.
        if (!MobileSipService.getInstance().isNetworkAvailable(context)) {
            Log.e("testing", "deliverSMS API fail, No Network");
            return null;
        }
        try {
            // If no number or session is stored, empty strings are sent instead of failing here,
            // and the server's reply decides the outcome.
            String result = HttpUtils.post(Constants.SEND_SMS_URL,
                    "msisdn", PrefHelper.Companion.getString(PrefHelper.MSISDN, ""),
                    "session_id", PrefHelper.Companion.getString(PrefHelper.SESSION_ID, ""),
                    "recipient", recipient, "message", message, "lang", StrUtils.Companion.getLang());
            Log.v("testing", "deliverSMS XML response=" + result);
            // A null result would throw here and be caught below as a failure.
            return result.trim();
        } catch (Exception e) {
            // Any exception, from the post or from the trim, becomes a null reply.
            Log.e("testing", "deliverSMS API fail - HttpUtils.post " + e);
            return null;
        }
    }
}
