/*
 * Holds the app's fixed values as static fields of one class: server endpoints, broadcast action
 * names, server response codes and field values, preference names, and per-build flags. No member
 * runs logic, and other code reads the fields directly. Every field is final except domainName, a
 * plain static that any code can reassign at run time. Build-dependent values are copied from the
 * BuildConfig class generated for the sip02 module, so they follow the build variant being
 * compiled rather than anything edited here.
 */
package com.obmemex.mobile.sip;

import android.os.Build;

import com.obmemex.mobile.sip02.BuildConfig;

public class Constants {
	public static final String OS = "Android";
	/**
	 * Built when the class is initialized, from the release string the device reports, so unlike
	 * the literal fields it is not a compile-time constant and differs between devices; for
	 * example, a release of "14" yields "Android_14".
	 */
	public static final String OS_VERSION = "Android_" + Build.VERSION.RELEASE;
	public static final String OS_DEFAULT = "android_default";

	public static final String SHARED_PREF_NAME = "KingKing";
	public static final String NETWORK_SHARE_PREF = "NETWORK_SHARE_PREF";

	public static final String APP_SECRET_DOMAIN = "YOUR_APP_SECRET_DOMAIN";
	public static final String APP_SECRET_FTN = "YOUR_APP_SECRET_FTN";
	public static final String APP_SECRET_KSG = "YOUR_APP_SECRET_KSG";
	public static final String APP_SECRET_UAT = "YOUR_APP_SECRET_UAT";

	// Switch for Release version - true
	// for Dev version - false
	public static final boolean release = BuildConfig.release;
	/**
	 * Set to false here rather than read from BuildConfig like the flags around it, so every build
	 * variant gets the same value.
	 */
	public static final boolean hasKKUserSyncFeature = false;
	public static final long FORCE_CHECK_VERSION_TIME = BuildConfig.FORCE_CHECK_VERSION_TIME;
	public static final long SPLASH_SCREEN_MIN_SHOW_TIME = BuildConfig.SPLASH_SCREEN_MIN_SHOW_TIME;
	public static final boolean mockHttpsLogin = BuildConfig.mockHttpsLogin;
	public static final int HEARTBEAT_RETRY_MAX = BuildConfig.HEARTBEAT_RETRY_MAX;
	public static final int HEARTBEAT_NORMAL_INTERVAL = BuildConfig.HEARTBEAT_NORMAL_INTERVAL;
	public static final int HEARTBEAT_RETRY_INTERVAL = BuildConfig.HEARTBEAT_RETRY_INTERVAL;
	public static final int HEARTBEAT_RETRY_INTERVAL_MIN = BuildConfig.HEARTBEAT_RETRY_INTERVAL_MIN;
	public static final int POSTPAID_MAX_CALL = BuildConfig.POSTPAID_MAX_CALL;
	public static final int PREPAID_MAX_CALL = BuildConfig.PREPAID_MAX_CALL;

	public static final boolean canShowImsi = BuildConfig.canShowImsi;
	public static final int contactBatchLimit = BuildConfig.contactBatchLimit;
	public static final boolean showProdUserGuide = BuildConfig.showProdUserGuide;
	public static final boolean showProdFAQ = BuildConfig.showProdFAQ;
	public static final boolean enableAutoCodecSelection = BuildConfig.enableAutoCodecSelection;

	public static final int MAX_SIP_FAIL_ATTEMPTS = BuildConfig.MAX_SIP_FAIL_ATTEMPTS;
	public static final boolean shouldIgnoreNonPccwIdd = BuildConfig.shouldIgnoreNonPccwIdd;

	//mock params
	public static final boolean mockVideoCallACC = BuildConfig.mockVideoCallACC;
	public static final int mockACC = BuildConfig.mockACC;
	public static final int mockOrientationMode = BuildConfig.mockOrientationMode;
	public static final int minCallCountDuration = BuildConfig.minCallCountDuration;

	public static final int targetNumOfCall = BuildConfig.targetNumOfCall;
	public static final int targetDayInterval = BuildConfig.targetDayInterval;

	public static final boolean bypassTargetDay = BuildConfig.bypassTargetDay;

	/**
	 * Declared as an inner, non-static class, but its fields are compile-time constants, which
	 * Java allows there, so callers read Constants.TransportConstants.TCP_SOCK without needing any
	 * enclosing instance.
	 */
	public class TransportConstants {
		/**
		 * Three distinct byte codes, 0, 1 and 2, so a stored byte can be switched on directly
		 * against these names.
		 */
		public static final byte UND_SOCK = 0;
		public static final byte TCP_SOCK = 1;
		public static final byte UDP_SOCK = 2;
	}

	/**
	 * Plain int codes 1 to 4 with no zero entry, so an int field left at Java's default of 0
	 * matches none of them.
	 */
	public static final int SERVER_TYPE_ONE = 1;
	public static final int SERVER_TYPE_TWO = 2;
	public static final int SERVER_TYPE_THREE = 3;
	public static final int SERVER_TYPE_FOUR = 4;


	// ===== IN APP ===== START =====
	public static final String HTTPS_LOGIN_PATH = "https://sip.voipcarrier.example/voip03/loginRemediation.do";
	/**
	 * Each endpoint in this block spells out the full scheme and host instead of building on
	 * HTTP_DOMAIN, so pointing the app at another server means editing every string here.
	 */
	public static final String HEARTBEAT_URL = "https://sip.voipcarrier.example/voip03/heartbeat.do";
	public static final String TOKEN_ACTION_URL = "https://sip.voipcarrier.example/voip03/appTokenAction.do";
	public static final String GET_MSISDN_BY_IMSI_URL = "https://sip.voipcarrier.example/voip03/getDImsi.do";
	public static final String AUTH_GET_IMSI_URL = "https://sip.voipcarrier.example/voip03/verifyotpRemediation";
	public static final String HKT_HOTLINE_HTML_URL_CH = "https://sip.voipcarrier.example/voip03/message/toll_free_numbers_ch.html";
	public static final String HKT_HOTLINE_HTML_URL_EN = "https://sip.voipcarrier.example/voip03/message/toll_free_numbers_en.html";
	/**
	 * The query carries the literal tokens MSISDN_VALUE and R_VALUE, so this string is not a
	 * usable request until both tokens are replaced.
	 */
	public static final String PREPAID_TOPUP_URL = "https://sip.voipcarrier.example/voip03/prepaidTopUpRemediation.do?msisdn=MSISDN_VALUE&r=R_VALUE";
	public static final String CHECK_PREPAID_BALANCE_URL = "https://sip.voipcarrier.example/voip03/checkPrepaidBalance.do";
	public static final String CHECK_VERSION_URL = "https://sip.voipcarrier.example/voip03/version.do";
	public static final String CHECK_LOCATION_URL = "https://sip.voipcarrier.example/voip03/checkLocation.do";
	public static final String VOICE_QUALITY_RECORD_URL = "https://sip.voipcarrier.example/voip03/voiceCallQualityLog.do";
	public static final String CONFIRM_REGISTRATION_URL = "https://sip.voipcarrier.example/voip03/confirmRegistration.do";
	public static final String NEW_CONFIRM_REGISTRATION_URL = "https://sip.voipcarrier.example/voip03/NewconfirmRegistration.do";
	public static final String ROAM_SAVE_AUTHEN_URL = "https://sip.voipcarrier.example/voip03/genotp";
	public static final String IM_REGISTRATION_URL = "https://sip.voipcarrier.example/kkim/api/registration.do";

	public static final String CHECK_DEVICE_URL = "https://sip.voipcarrier.example/voip03/checkDeviceState.do";
	public static final String IM_IMSIDN_VERIFY_URL = "https://sip.voipcarrier.example/voip03/imsiDVerify.do";
	/**
	 * These three message endpoints end with a slash, ready for a further path segment to be
	 * appended without adding a separator.
	 */
	public static final String QUERY_MESSAGE_URL = "https://sip.voipcarrier.example/voip03/msgs/v1/";
 	public static final String MARK_DEL_MESSAGE_URL = "https://sip.voipcarrier.example/voip03/msgs/delete/v1/";
	public static final String MARK_READ_MESSAGE_URL = "https://sip.voipcarrier.example/voip03/msgs/markRead/v1/";
	public static final String SMS_TOKEN_REG_URL  = "https://sip.voipcarrier.example/voip03/devtoken/v1/KingKing";
 	public static final String SMS_TOKEN_DEL_URL = "https://sip.voipcarrier.example/voip03/devtoken/delete/v1/KingKing";
	public static final String SEND_SMS_URL = "https://sip.voipcarrier.example/voip03/deliverSMSRemediation.do";
	public static final String CHECK_SMS_DELIVERY_STATUS_URL = "https://sip.voipcarrier.example/voip03/smsstatus.do";

	public static final String GET_NUMBER_TYPE_URL = "https://sip.voipcarrier.example/voip03/getNumberTypeRemediation.do";
	public static final String CALL_FORWARD_URL = "https://sip.voipcarrier.example/voip03/callforward.do";
	public static final String CALL_FORWARD_REMEDIATION_URL = "https://sip.voipcarrier.example/voip03/callforwardRemediation.do";

	public static final String GET_SMS_TYPE= "https://sip.voipcarrier.example/voip03/getSMSTypeRemediation.do";

	public static final String GET_CALLEE_STATUS_URL= "https://sip.voipcarrier.example/voip03/getCalleeStatusRemediation.do";
	// ===== IN APP ===== END =====

	// ===== IN APP Share ===== START =====
	public static final String FACEBOOK_SHARE_EN_URL = "https://sip.voipcarrier.example/voip03/sharing/fbPost_en.xml";
	public static final String FACEBOOK_SHARE_ZH_URL = "https://sip.voipcarrier.example/voip03/sharing/fbPost_ch.xml";
 
	/**
	 * Like the posts above, invites come as an English and a Chinese XML resource; the endpoint
	 * after them is a separate request, not a third language.
	 */
	public static final String SMS_INVITE_EN_URL = "https://sip.voipcarrier.example/voip03/sharing/smsSharingEn.xml";
	public static final String SMS_INVITE_ZH_URL = "https://sip.voipcarrier.example/voip03/sharing/smsSharingCh.xml";
 
	public static final String SMS_INVITE_API_URL = "https://sip.voipcarrier.example/voip03/sendSharingSms.do";
	// ===== IN APP Share ===== END =====


	public static String domainName = "imxmpp.imcarrier.example";
	/**
	 * Each value in this group is the same text as its field name.
	 */
	public static final String validEchoServerHost = "validEchoServerHost";
	public static final String echoServerHostTest = "echoServerHostTest";
	public static final String echoServerHost1 = "echoServerHost1"; 			// Voip App Server 1
	public static final String echoServerHost2 = "echoServerHost2"; 			// Voip App Server 2
	public static final String echoServerHost   = "echoServerHost";

	public static final String HKT_TOLL_FREE_NUMBER = "+85200000000";
	public static final String CSL_PREPAID_TOPUP_NUM = "179179";
 
	public static final String NORMAL_PREPAID_TOPUP_NUM ="1833803";
	public static final String HELLO_PREPAID_TOPUP_NUM = "1833808";

	public static final String VOICE_MAIL_NUMBER_CSL = "*988";

	/**
	 * An alias of VOICE_MAIL_NUMBER_CSL; both are compile-time constants, so Java copies the value
	 * into each class that reads either name, and those classes must be recompiled to see a
	 * change.
	 */
	final public static String VOICE_MAIL_NUMBER = VOICE_MAIL_NUMBER_CSL;

	public static final String CONFERENCE_ROOM_CALLER_PREFIX = "conference@";
	/**
	 * Built by appending a domain to CONFERENCE_ROOM_CALLER_PREFIX, so the full ID always starts
	 * with that prefix and a startsWith test on the prefix also accepts it.
	 */
	public static final String CONFERENCE_ROOM_CALLER_ID = CONFERENCE_ROOM_CALLER_PREFIX + "voicecarrier.example";
 
	private static final String HTTP_DOMAIN = "https://sip.voipcarrier.example";

	/**
	 * Capitalized "True", so a case-sensitive String.equals against a lowercase "true" will not
	 * match; only equalsIgnoreCase treats the two as the same.
	 */
	public static final String CONFIRM_REG_ACTIVATION_FIRST_TIME = "True";
	final public static String CONFIRM_NUMBER_TYPE = "numberType";
	public static final int MISSED_CALL_NOTIFICATION = 3;

	public static final String CONFIRM_REG_MSISDN_KEY = "msisdn";
	public static final String CONFIRM_REG_PASSWORD_KEY = "password";
	public static final String CONFIRM_REG_IS_FREE_TRIAL_KEY = "isFreeTrial";

	final public static String GET_VIRTUAL_NUMBER_URL_KEY = "url";
	final public static String GET_VIRTUAL_NUMBER_IS_PROMOTION_KEY = "isInPromotionPeriod";

	// Number Type information
	final public static String GET_NUMBER_INFO_OPERATOR_PCCW = "hkt";
	final public static String GET_NUMBER_INFO_OPERATOR_CSL = "csl";
	final public static String GET_NUMBER_INFO_STATUS_IDLE="idle";
	final public static String GET_NUMBER_INFO_STATUS_ACTIVE="active";
	final public static String GET_NUMBER_INFO_SIMTYPE_POSTPAID="postpaid";
	final public static String GET_NUMBER_INFO_SIMTYPE_PREPAID="prepaid";
	final public static String GET_NUMBER_INFO_SIMTYPE_2N="2N";
	/**
	 * The class values are capitalized while the status and SIM type values are lowercase, and
	 * String.equals is case-sensitive, so a comparison needs exactly this casing.
	 */
	final public static String GET_NUMBER_INFO_CLASS_HELLO_PREPAID="Hello";
	final public static String GET_NUMBER_INFO_CLASS_NORMAL_PREPAID="Normal";
	final public static String GET_NUMBER_INFO_CLASS_CSL_PREPAID="csl";

	// Number type - ONE2FREE information
	final public static String GET_NUMBER_INFO_BRAND_ONE2FREE="one2free";
	final public static String GET_NUMBER_INFO_BRAND_1010="1010";
	final public static String GET_NUMBER_INFO_BRAND_NEWWORLD="nw";
	/**
	 * The flags in this group are the text "true", "Available" or "active" rather than booleans,
	 * so they must be compared as strings and not parsed.
	 */
	final public static String GET_NUMBER_INFO_IS_FREE_TRIAL_NUM="true";
	final public static String GET_NUMBER_INFO_FREE_TRIAL_PROMOTION_ACTIVE="Available";
	final public static String GET_NUMBER_INFO_REGISTERED_FREE_TRIAL="true";
	final public static String GET_NUMBER_INFO_IS_PURCHASED_VIRTUAL_NUMBER="true";
	final public static String GET_NUMBER_INFO_VIRTUAL_NUMBER_STATUS_ACTIVE="active";
	final public static String GET_NUMBER_INFO_ALLOW_RS_TRUE="true";

	final public static String LOGIN_OTHER_DEVICE_ERROR_CODE = "42";
	/**
	 * The range bounds are strings, so a numeric range test needs Integer.parseInt first: string
	 * order puts "100" before "40" and only agrees with numeric order while every code has two
	 * digits. LOGIN_OTHER_DEVICE_ERROR_CODE (42) and the codes 46 to 49 all fall inside the 40 to
	 * 55 span.
	 */
	final public static String FORCE_LOGOUT_ERROR_CODE_MIN = "40";
	final public static String FORCE_LOGOUT_ERROR_CODE_46 = "46";
	final public static String FORCE_LOGOUT_ERROR_CODE_47 = "47";
	final public static String FORCE_LOGOUT_ERROR_CODE_48 = "48";
	final public static String FORCE_LOGOUT_ERROR_CODE_49 = "49";
	final public static String FORCE_LOGOUT_ERROR_CODE_MAX = "55";

	final public static String RNR_CALLFORWARD_ERROR_CODE = "87";
	final public static String RNR_CHECK_NUMBER_TYPE_ERROR_CODE= "89";

	final public static String CHANGE_SIM_ERROR_CODE = "44";
	final public static String CHANGE_NUM_ERROR_CODE = "45";

	final public static String SYS_MAINTENANCE_ERROR_CODE = "92";

	final public static String CHECK_PREPAID_BALANCE_LOWER_THAN_THREAHOLD_TRUE = "true";

	final public static String SHOW_IDD_CHARGE_MESSAGE = "SHOW_IDD_CHARGE_MESSAGE";

	final public static String SHOW_DAYPASS_MESSAGE = "SHOW_DAYPASS_MESSAGE";

	final public static String T_AND_C_RECORD_ACCEPT_URL = "https://sip.voipcarrier.example/voip03/acceptTandCRemediation.do";

	// FAQ Urls
	final public static String FAQ_URL = "https://www.telco.example/tc/kk-voice-call-faq/";
	/**
	 * The help links come in pairs: the unsuffixed URL uses the tc path and the _EN URL uses the
	 * en path. The terms and user guide links follow the same pattern, and the forgot links switch
	 * language through a query parameter instead.
	 */
	final public static String FAQ_URL_EN = "https://www.telco.example/en/kk-voice-call-faq/";

	// T&C Urls
	final public static String TNC_URL = "https://www.telco.example/tc/special-conditions-for-kingking-service/";
	final public static String TNC_URL_EN = "https://www.telco.example/en/special-conditions-for-kingking-service/";

	// User Guide Urls
	final public static String USER_GUIDE_URL = "https://www.telco.example/tc/kk-user-guide/";
	final public static String USER_GUIDE_URL_EN = "https://www.telco.example/en/kk-user-guide/";

    final public static String FORGOT_URL = "https://5g.telco.example/5g/forget.html?language=zh";
    final public static String FORGOT_URL_EN = "https://5g.telco.example/5g/forget.html?language=en";

	final public static String CDS_SESSION_EXPIRED_ERROR_CODE_88 = "88";
	/**
	 * Holds the same text as RNR_CHECK_NUMBER_TYPE_ERROR_CODE, so a code of "89" matches both
	 * constants under String.equals.
	 */
	final public static String CDS_SESSION_EXPIRED_ERROR_CODE_89 = "89";

	// ===== LOGGER CONSTANTS ===== START =====
	final public static String LOG_TAG = "PCCW_MOBILE_SIP";
	final public static String ConversationParticipantItemService = "ConversationParticipantItemService";
	final public static String LOG_TAG_DEV = "testing";
	// ===== LOGGER CONSTANTS ===== END =====

	// ===== INTENT CONSTANTS ===== START =====
	public static final String INTENT_PREFIX = "com.obmemex.mobile.sip02";

	// Service Intent Message
	public static final String INTENT_DIAL_ACTION = INTENT_PREFIX + ".service.intent.dial";
	/**
	 * Each action is INTENT_PREFIX plus a fixed suffix and stays a compile-time constant; for
	 * example, this one is "com.obmemex.mobile.sip02.service.intent.calllog".
	 */
	public static final String INTENT_CALLLOG_ACTION = INTENT_PREFIX + ".service.intent.calllog";
	public static final String INTENT_MORE_ACTION = INTENT_PREFIX + ".service.intent.more";

	// For changing network or relogin message
	public static final String INTENT_ALERT_RELOGIN_PROCESSING  = INTENT_PREFIX + ".intent.reloginprocessing";
	public static final String INTENT_ALERT_AUTOLOGIN_PROCESSING  = INTENT_PREFIX + ".intent.autologinprocessing";

	public static final String INTENT_ALERT_LOGIN_WARNING = INTENT_PREFIX + ".intent.loginwarning";
	public static final String INTENT_ALERT_LOGIN_DISCONNECTED = INTENT_PREFIX + ".intent.logindisconnected";
	/**
	 * Unlike the prefixed actions around it, this is a bare string without INTENT_PREFIX.
	 */
	final public static String INTENT_ALERT_LOGIN_LIMITED_SHOW_MESSAGE = "LOGIN_LIMITED_SHOW_MESSAGE";
	public static final String INTENT_ALERT_LOGIN_DISCONNECT_END  = INTENT_PREFIX + ".intent.logindisconnectend";

	//For Turn on other device message
	final public static String INTENT_ALERT_NEED_TURN_OFF = "NEED_TURN_OFF";
	public static final String INTENT_ALERT_TURN_SUCCEED  = INTENT_PREFIX + ".intent.turnonsucceed";

	public static final String INTENT_REFRESH_RED_DOT  = INTENT_PREFIX + ".intent.refreshreddot";

	// For alert dialog message
	final public static String INTENT_ALERT_API_ERROR =  "com.obmemex.mobile.sip02.intent.api_error";
	/**
	 * This alert block writes out the package text instead of using INTENT_PREFIX; the strings
	 * currently match the prefixed form, but changing INTENT_PREFIX would not update them.
	 */
	final public static String INTENT_ALERT_API_ERROR_MSG = "com.obmemex.mobile.sip02.intent.api_error_msg";
	final public static String INTENT_ALERT_API_ERROR_CODE = "com.obmemex.mobile.sip02.intent.api_error_code";
	final public static String INTENT_ALERT_API_ERROR_KEY =  "com.obmemex.mobile.sip02.intent.api_error_key";
	final public static String INTENT_ALERT_ERROR =  "com.obmemex.mobile.sip02.intent.error";
	final public static String INTENT_EXIT_ACTIVITY = "com.obmemex.mobile.sip02.intent.exit_";

	// IM
	final public static String INTENT_SHOW_LOADING_STATE = INTENT_PREFIX + ".intent.showloading";
	final public static String INTENT_SHOW_LOADING = INTENT_PREFIX + ".intent.showloading";

	// For Sync IM user
	public static final String INTENT_ALERT_SYNC_IMUSER_FINISH  = INTENT_PREFIX + ".intent.syncimuserfinish";

	// Update KK Icon status
	public static final String INTENT_REFRESH_KK_ICON_STATUS  = INTENT_PREFIX + ".intent.kkplusstatus";

	// Day Pass
	final public static String INTERT_ALERT_DAYPASS = INTENT_PREFIX + ".intent.daypass";

	// Toast
	public static final String INTENT_TOAST_CONTENT = INTENT_PREFIX + ".intent.toastcontent";
	public static final String INTENT_TOAST_LONG = INTENT_PREFIX + ".intent.toastlong";

	// Call state updates
	public static final String INTENT_UPDATE_CALL_STATE = INTENT_PREFIX + ".intent.update_call_state";
	/**
	 * The key and message names are built the same way as the action, so all three share the
	 * package namespace.
	 */
	public static final String INTENT_UPDATE_CALL_STATE_KEY = INTENT_PREFIX + ".intent.update_call_state_key";
	public static final String INTENT_UPDATE_CALL_STATE_MESSAGE = INTENT_PREFIX + ".intent.update_call_state_message";
	// Audio route changed
	public static final String INTENT_UPDATE_AUDIO_ROUTE_UI = INTENT_PREFIX + ".intent.update_audio_route_ui";

    // SMS
    public static final String INTENT_REFRESH_SMS = INTENT_PREFIX + ".intent.refreshsms";
    public static final String INTENT_REFRESH_SMS_END  = INTENT_PREFIX + ".intent.refreshsmsend";

    // ===== INTENT CONSTANTS ===== END =====

	public static final String CHAT_TYPE_GROUP="group";
	public static final String CHAT_TYPE_INDIVIDUAL="individual";


    /**
     * The Chinese tag carries a region after an underscore, in the form java.util.Locale.toString
     * produces, while the English tag names only a language, so the two are compared as exact
     * strings rather than parsed to a common format.
     */
    public static final  String   GET_LANG_TRADITIONAL_CHINESE = "zh_HK";
    public static final  String   GET_LANG_ENGLISH = "en";
}
