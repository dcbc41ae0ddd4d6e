/*
 * Confirms a registration by posting the msisdn, password and encrypted device id to the server,
 * making at most two attempts and returning the trimmed response body, or null if no attempt
 * succeeds. The constructor hands a ConfirmRegistrationXmlHandler to the base class and stores the
 * values that postToServer later reads.
 */
package com.obmemex.mobile.server;

import android.content.Context;

import com.obmemex.mobile.server.api.ApiResponseListener;
import com.obmemex.mobile.server.api.ApiServerConnection;
import com.obmemex.mobile.server.xml.ConfirmRegistrationXmlHandler;
import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.sip.util.HttpUtils;
import com.dortenor.common.utilities.Log;

/**
 * api to confirm a registration by posting the msisdn, password and encrypted device id
 *
 */
public class NewConfirmRegistrationApi extends ApiServerConnection {
    private Context context;
    private String msisdn = null;
    private String password = null;

    public NewConfirmRegistrationApi(ApiResponseListener apiResponseListener, Context context, String msisdn, String password) {
        super(new ConfirmRegistrationXmlHandler());
        this.context = context;
        this.msisdn = msisdn;
        this.password = password;
        // apiResponseListener is not declared here, so it is a field inherited from
        // ApiServerConnection.
        this.apiResponseListener = apiResponseListener;
    }

    @Override
    public String postToServer() {

        // Stays null unless a post completes, so callers must handle null.
        String response = null;

        // retry once more on an exception, give up at once without network
        for (int i=0; i<2; i++ ){
            // The network is checked before every attempt, and the loop ends at once without one.
            if (MobileSipService.getInstance().isNetworkAvailable(context)) {
                try {
                    String deviceId = ClientStateManager.getEncryptedDeviceId(context);

                    response = HttpUtils.post("https://sip.voip-provider.example/voip03/NewconfirmRegistration.do"
                            , "msisdn", msisdn
                            , "password", password
                            , "deviceID", deviceId).trim();

                    Log.v("testing", "Call confirm.do XML response=" + response);
                    // Leaving the loop here skips the second attempt once a response has arrived.
                    break;
                } catch (Exception e) {
                    try {
                        // The pause also runs after the second failure, so two failures return
                        // null after about one second of waiting.
                        Thread.sleep(500);
                    } catch (Exception e2) {
                    }
                    continue;
                }
            } else {
                Log.e("testing", "Call confirm.do API fail, No WiFi");
                break;
            }
        }

        return response;
    }
}
