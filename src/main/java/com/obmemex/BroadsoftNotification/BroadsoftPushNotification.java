/*
 * Registers and removes this device's push-notification subscription on an XSI server, and
 * declines calls there, using credentials read from preferences. Every request builds the same
 * Basic credential from three parts: the stored username with each "s" removed, a fixed domain,
 * and the stored password. Each request then passes an XSI user path to HttpXSPUtil. Registration
 * POSTs an XML body, while unregistration and call decline send DELETE requests. On a 401 during
 * unregistration, pushNotificationUnregister can re-register once and retry, so the registration
 * id built by pushNotificationRegister and setupUnreg must match.
 */
package com.obmemex.BroadsoftNotification;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.obmemex.BroadsoftNotification.Constants.XSPStatusEnum;
import com.obmemex.mobile.sip02.R;
import com.obmemex.pref.PrefHelper;

import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;

public class BroadsoftPushNotification {
    private static final String ENCODE_AUTH = "ENCODE_AUTH";

    public static int pushNotificationRegister(Context context, String token) {
        // replace removes every lowercase "s", so a stored "s1234" becomes "1234"; each method
        // repeats the same stripping so paths and credentials agree.
        String username = PrefHelper.Companion.getString(R.string.pref_username_key).replace("s", "");
        String pass = PrefHelper.Companion.getString(R.string.bw_password);
        PrefHelper.Companion.getString(R.string.pref_domain_key);
        String userPassStr = username + "@voip-provider.example" + ":" + pass; // String format - <username>@<domain>:<password>
        String path = Constants.XSP_PATH2 + username + "@voip-provider.example" + Constants.XSP_PUSH_NOTIFICATION_PATH;
        // NO_WRAP keeps the Base64 text on one line, as an Authorization header value must be;
        // getBytes uses the platform default charset.
        String encodeAuth = Base64.encodeToString(userPassStr.getBytes(), Base64.NO_WRAP);
        // Only registration stores the encoded credential; the other methods recompute it rather
        // than read it back.
        PrefHelper.Companion.putString(ENCODE_AUTH, encodeAuth);

        // The id is the stripped username plus a fixed suffix; setupUnreg rebuilds the same value
        // for its registrationId query, so changing one without the other makes unregistration
        // target a different registration.
        String registrationId = username + "kingking";
        String httpString = HttpXSPUtil.setupHttpPushNotificationRegistrationsXML("YOUR_PUSH_APPLICATION_ID",
                getAppVersion(context), registrationId, Build.VERSION.RELEASE, token, "NEW_CALL", "CALL_UPD");
        HttpXSPUtil httpXSPUtil = new HttpXSPUtil(Constants.XSP_HOST_HTTPS, path, encodeAuth, httpString);

        // runPost folds HTTP 200 and 201 into 201, returns 401 as is, and gives 1104 for any other
        // status or any exception.
        int httpPostResult = httpXSPUtil.runPost();
        Log.d(Constants.LOG_TAG, "pushNotificationRegister httpPostResult:" + httpPostResult);
        return httpPostResult;
    }

    private static HttpResponse setupUnreg(Context context) {
        String username = PrefHelper.Companion.getString(R.string.pref_username_key).replace("s", "");
        String pass = PrefHelper.Companion.getString(R.string.bw_password);
        String domain = PrefHelper.Companion.getString(R.string.pref_domain_key);

        String domainAndUsername = username + "@" + domain;
        String userPassStr = username + "@voip-provider.example" + ":" + pass; // String format - <username>@<domain>:<password>
        Log.d(Constants.LOG_TAG, "pushNotification setupUnreg user :" + username);
        // The registrationId query value is the one the registration sent, while the path uses the
        // fixed host.
        String path = Constants.XSP_PATH2 + username + "@voip-provider.example" + Constants.XSP_GET_PUSH_NOTIFICATION_PATH.replace("<regId>", username + "kingking");
        String encodeAuth = Base64.encodeToString(userPassStr.getBytes(), Base64.NO_WRAP);
        HttpXSPUtil httpXSPUtil = new HttpXSPUtil(Constants.XSP_HOST_HTTPS, path, encodeAuth);

        return httpXSPUtil.runDeleteResponse();
    }

    public static HttpResponse deleteCall(Context context, String callId) {
        String username = PrefHelper.Companion.getString(R.string.pref_username_key).replace("s", "");
        String pass = PrefHelper.Companion.getString(R.string.bw_password);

        String userPassStr = username + "@voip-provider.example" + ":" + pass; // String format - <username>@<domain>:<password>
        String path = Constants.XSP_PATH2 + username + "@voip-provider.example" + Constants.XSI_CALL_DELETE_PATH.replace("<callid>", callId);
        String encodeAuth = Base64.encodeToString(userPassStr.getBytes(), Base64.NO_WRAP);
        HttpXSPUtil httpXSPUtil = new HttpXSPUtil(Constants.XSP_HOST_HTTPS, path, encodeAuth);

        return httpXSPUtil.runDeleteResponse();
    }

    public static int pushNotificationUnregister(Context context, String token, boolean autoresume) {
        // -1 is returned when runDeleteResponse yields null, that is, when the DELETE threw.
        int result = -1;
        HttpResponse res = setupUnreg(context);
        if (res != null) {
            Log.d(Constants.LOG_TAG, "pushNotificationUnregister response:" + res.getStatusLine().getStatusCode());
            result = res.getStatusLine().getStatusCode();
            switch (result) {
                // An HTTP 200 on DELETE is reported as 201, so callers can test every success with
                // getStatusEnum.
                case HttpURLConnection.HTTP_OK:
                    result = Constants.RETURN_HTTP_PUT_OR_POST_OKAY;
                    break;
                case Constants.RETURN_XSP_UNAUTHORIZED_FAIL:
                    // With autoresume, the device re-registers and retries the DELETE once with
                    // autoresume false, so recursion goes at most one level deep; a failed
                    // re-registration returns its own code (401 or 1104) instead.
                    if (autoresume) {
                        int registerRes = pushNotificationRegister(context, token);
                        XSPStatusEnum registerResEnum = getStatusEnum(registerRes);
                        if (registerResEnum == XSPStatusEnum.TRUE){
                            result = pushNotificationUnregister(context, token, false);
                        } else {
                            result = registerRes;
                        }
                    }
                    break;
                // Any other status, such as 404, is returned unchanged; a 401 without autoresume
                // is returned as 401.
                default:
                    break;
            }
        }
        return result;
    }

    private static String getAppVersion(Context context) {
        String version = "1.0";
        // The package name comes from the context itself, so the version is that of the app
        // hosting it; on NameNotFoundException the "1.0" default is kept.
        try {
            ComponentName comp = new ComponentName(context, context.getClass());
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Maps only 201 to TRUE and 401 to E401; everything else, including -1 and 1104, becomes
     * FALSE.
     */
    public static XSPStatusEnum getStatusEnum(int code) {

        switch (code) {
            case Constants.RETURN_HTTP_PUT_OR_POST_OKAY:
                return XSPStatusEnum.TRUE;
            case Constants.RETURN_XSP_UNAUTHORIZED_FAIL:
                return XSPStatusEnum.E401;
            default:
                return XSPStatusEnum.FALSE;
        }
    }

}
