/*
 * Holds the shared values of the push-notification code: the log tag, local return codes, the XSI
 * host and path templates, application and sender ids, and server URLs. Path templates carry
 * placeholders such as <regId> and <callid>. Callers fill these with String.replace and append the
 * result to XSP_HOST_HTTPS. XSPStatusEnum gives the three outcomes that getStatusEnum
 * distinguishes.
 */
package com.obmemex.BroadsoftNotification;

public class Constants {

    // logcat
    public static final String LOG_TAG = "86Easy";
    public static final boolean OUTPUTLOGCAT = false;

    // XSP HTTP Method Return Status
    public static final int RETURN_HTTP_PUT_OR_POST_OKAY = 201;
    /**
     * Lies outside the HTTP status range, so it cannot collide with a real server reply; runPost
     * returns it for every failure other than 401.
     */
    public static final int RETURN_HTTP_PUT_OR_POST_FAIL = 1104;
    public static final int RETURN_XSP_UNAUTHORIZED_FAIL = 401;

    public static final String XSP_HOST_HTTPS = "https://xsp.voip-provider.example";
    public static final String XSP_PATH = "/Xsi-Actions/v2.0/user/";
    public static final String XSP_PATH2 = "/com.broadsoft.xsi-actions/v2.0/user/";
    public static final String XSP_PUSH_NOTIFICATION_PATH = "/profile/pushnotificationregistrations/new";
    /**
     * setupUnreg replaces <regId> with the same id that registration sent.
     */
    public static final String XSP_GET_PUSH_NOTIFICATION_PATH = "/profile/pushnotificationregistrations?registrationId=<regId>";
    public static final String XSP_GET_PUSH_NOTIFICATION_WITH_TOKEN_PATH = "/profile/pushnotificationregistrations?registrationId=<regId>&token=<tokenId>";
    /**
     * deleteCall replaces <callid>; the query asks the server to decline the call with reason
     * Busy.
     */
    public static final String XSI_CALL_DELETE_PATH = "/calls/<callid>?decline=true&declineReason=Busy";
    public static final String notiNewCall = "NEWCALL";
    public static final String notiCallUpdate = "CALLUPD";
    public static final String BROADSOFT_APPLICATION_ID = "YOUR_BROADSOFT_APPLICATION_ID";
    public static final String BROADSOFT_APPLICATION_ID_sun = "YOUR_BROADSOFT_APPLICATION_ID_SUN";
    public static final String BROADSOFT_APPLICATION_ID_1010 = "YOUR_BROADSOFT_APPLICATION_ID_1010";
    public static final String BROADSOFT_APPLICATION_ID_clubsim = "YOUR_BROADSOFT_APPLICATION_ID_CLUBSIM";
    public static final boolean BYPASS_VALIDATION = true;

    // Site Values
    public static final String VERSION = "1.0.0";
    public static final String APPLICATION_ID = "YOUR_APPLICATION_ID";
    public static final String SDK_VERSION = "3.1.30";
    public static final String USER_AGENT = "86Easy_And";

    // GCM Values
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    public static final boolean DEBUG = true;

    public static final String API_SERVER_URL = "https://voip.carrier.example/86easy/";
    public static final String validateUrl = "https://web.carrier.example/cs/llv2/api/validate/";
    public static final String validateUrlSunmobile = "https://www.mobile-partner.example/86Easy/validateSession";
    public static final String validateUrlClubsim = "https://www.sim-partner.example/api/86easy/verify-token";

    /**
     * TRUE stands for 201, E401 for 401, and FALSE covers every other code.
     */
    public enum XSPStatusEnum{
        TRUE, FALSE, E401
    }
}
