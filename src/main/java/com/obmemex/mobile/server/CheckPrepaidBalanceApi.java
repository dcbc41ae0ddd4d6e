/*
 * Fetches the prepaid balance of the registered number by posting its stored number and password.
 * postToServer returns the raw response text, and the CheckPrepaidBalanceXmlHandler passed to the
 * base class is given the parsing. Every failed precondition, exception or exhausted retry ends in
 * null rather than a thrown error.
 */
package com.obmemex.mobile.server;

import android.content.Context;

import com.obmemex.mobile.server.api.ApiResponseListener;
import com.obmemex.mobile.server.api.ApiServerConnection;
import com.obmemex.mobile.server.xml.CheckPrepaidBalanceXmlHandler;
import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.sip.util.HttpUtils;
import com.obmemex.mobile.sip.util.NetworkException;
import com.dortenor.common.utilities.Log;

import org.apache.commons.lang.StringUtils;

public class CheckPrepaidBalanceApi extends ApiServerConnection {
    private Context context;

    public CheckPrepaidBalanceApi(ApiResponseListener apiResponseListener, Context context) {
        super(new CheckPrepaidBalanceXmlHandler());
        this.context = context;
        this.apiResponseListener = apiResponseListener;
    }

    @Override
    public String postToServer() {
        // Checks run in order (network, number, password), and the first one that fails returns
        // null before any request is made.
        if(!MobileSipService.getInstance().isNetworkAvailable(context)){
            Log.e("testing", "doCheckPrepaidBalance - WiFi is not avaliable");
            return null;
        }
        String result = null;
        String msisdn = ClientStateManager.getRegisteredNumber(context);
        if(msisdn == null || msisdn.length() == 0){
            Log.e("testing", "doCheckPrepaidBalance - registered msisdn == null || msisdn.length() == 0");
            return null;
        }
        String password = ClientStateManager.getRegisteredNumberPassword(context);
        if(password == null || password.length() == 0){
            Log.e("testing", "doCheckPrepaidBalance - registered password == null || password.length() == 0");
            return null;
        }
        int count = 0;
        boolean retry = true;
        // Only a blank response is retried, up to two attempts in all. Any exception,
        // network-related or not, returns null at once with no further attempt.
        while (retry && count < 2) {
            try {
                result = HttpUtils.post("https://voip.carrier.example/voip03/checkPrepaidBalance.do", "msisdn", msisdn, "password", password);
                if(StringUtils.isNotBlank(result)) {
                    retry = false;
                    Log.v("testing", "doCheckPrepaidBalance - Check Prepaid Balance XML response=" + result);
                } else {
                    count++;
                    Log.e("testing", "doCheckPrepaidBalance - Check Prepaid Balance empty response");
                }
            } catch (NetworkException e) {
                Log.e("PCCW_MOBILE_SIP","doCheckPrepaidBalance - HttpUtils.post NetworkException," + e.getMessage());
                return null;
            } catch (Exception e) {
                Log.e("PCCW_MOBILE_SIP","doCheckPrepaidBalance - HttpUtils.post Exception");
                return null;
            }

        }
        // For example, two blank replies leave count at 2 and retry true, so null is returned
        // instead of the blank text.
        if(retry || StringUtils.isBlank(result)) {
            Log.e("PCCW_MOBILE_SIP", "doCheckPrepaidBalance - no of retry is excess");
            return null;
        }
        return result;
    }
}
