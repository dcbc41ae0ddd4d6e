package com.obmemex.mobile.sip;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.Settings;

import androidx.preference.PreferenceManager;

import com.obmemex.pref.PrefHelper;
import com.obmemex.sms.service.ChatRecordService;
import com.dortenor.common.utilities.Log;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * The signed-in account's state, kept in the app's default preferences (the file PrefHelper
 * reads, so the number, OTP and IMSI keys are PrefHelper's).
 * <p>
 * The number type (setPostpaidPrepaidMode, the login's numberType) tells the account's kind:
 * 1 normal prepaid, 2 postpaid, 3 Hello prepaid, 4 csl prepaid, 5 one2free postpaid, 6 1010
 * postpaid, 99 none. Types 2, 5 and 6 are the postpaid ones, as the OTP screen takes them.
 */
public class ClientStateManager {
	public static final int NUMBER_TYPE_NORMAL_PREPAID = 1;
	public static final int NUMBER_TYPE_POSTPAID = 2;
	public static final int NUMBER_TYPE_HELLO_PREPAID = 3;
	public static final int NUMBER_TYPE_CSL_PREPAID = 4;
	public static final int NUMBER_TYPE_ONE2FREE_POSTPAID = 5;
	public static final int NUMBER_TYPE_1010_POSTPAID = 6;
	public static final int NUMBER_TYPE_NONE = 99;

	private static final String PASSWORD = "PREF_REGISTERED_PASSWORD_PREFENENCE_KEY";
	private static final String SAVE_PASSWORD = "PREF_REGISTERED_SAVE_PASSWORD_KEY";
	private static final String REGISTERED_PREPAID = "PREF_REGISTERED_PREPAID_KEY";
	private static final String REGISTERED_POSTPAID = "PREF_REGISTERED_POSTPAID_KEY";
	private static final String POSTPAID_PREPAID_MODE = "PREF_POSTPAID_PREPAID_MODE_KEY";
	private static final String CORPORATE = "PREF_CORPORATE_KEY";
	private static final String KK_PLUS = "PREF_KK_PLUS_STATUS_KEY";
	private static final String ONLINE_LIMIT_TIPS = "PREF_SHOW_ONLINE_LIMIT_TIPS_KEY";
	private static final String NEED_SHOW_TNC = "PREF_NEED_SHOW_TNC_KEY";
	private static final String FORCE_SHUTDOWN_MSG = "PREF_LOGIN_ERROR_FORCE_SHUTDOWN_MSG_KEY";
	private static final String NOT_SHOW_SMS_CONSUME_WARNING = "PREF_NOT_SHOW_SMS_CONSUME_WARNING_KEY";
	private static final String CALL_UNREAD = "PREF_CALL_UNREAD_NUMBER_KEY";
	private static final String SMS_UNREAD = "PREF_SMS_UNREAD_NUMBER_KEY";
	private static final String DEVICE_ID = "PREF_ENCRYPTED_DEVICE_ID_KEY";

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	private static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	private static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	// ===== Number and password =====

	public static String getRegisteredNumber(Context context) {
		return prefs(context).getString(PrefHelper.MSISDN, "");
	}

	public static void setRegisteredNumber(Context context, String msisdn) {
		putString(context, PrefHelper.MSISDN, msisdn);
	}

	public static String getRegisteredNumberPassword(Context context) {
		return prefs(context).getString(PASSWORD, "");
	}

	public static void setRegisteredNumberPassword(Context context, String password) {
		putString(context, PASSWORD, password);
	}

	/**
	 * Whether the number and password are kept after logging out.
	 */
	public static boolean isRegisterSavePassword(Context context) {
		return prefs(context).getBoolean(SAVE_PASSWORD, false);
	}

	public static void setRegisteredSaveNumberPassword(Context context, boolean save) {
		putBoolean(context, SAVE_PASSWORD, save);
	}

	/**
	 * A number is signed in: the OTP check stored its code, which logout clears (logout may keep
	 * the number and password for the login screen).
	 */
	public static boolean isClientStateRegistered(Context context) {
		String msisdn = getRegisteredNumber(context);
		return msisdn != null && msisdn.length() > 0 && getEncryptedPccwPostpaidOTP(context).length() > 0;
	}

	// ===== One-time code, IMSI and device =====

	public static String getEncryptedPccwPostpaidOTP(Context context) {
		return prefs(context).getString(PrefHelper.OTP, "");
	}

	public static void setEncryptedPccwPostpaidOTP(Context context, String otp) {
		putString(context, PrefHelper.OTP, otp);
	}

	public static String getAuthEncryptedPccwImsi(Context context) {
		return prefs(context).getString(PrefHelper.ENCRYPTED_IMSI, "");
	}

	public static void setAuthEncryptedPccwImsi(Context context, String imsi) {
		putString(context, PrefHelper.ENCRYPTED_IMSI, imsi);
	}

	/**
	 * This install's device id: the SHA-256 (hex) of the package and the device's ANDROID_ID (a
	 * random id where there is none), made once and kept.
	 */
	public static String getEncryptedDeviceId(Context context) {
		SharedPreferences sp = prefs(context);
		String id = sp.getString(DEVICE_ID, "");
		if (id.length() == 0) {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (androidId == null || androidId.length() == 0) {
				androidId = UUID.randomUUID().toString();
			}
			try {
				byte[] digest = MessageDigest.getInstance("SHA-256")
						.digest((context.getPackageName() + ":" + androidId).getBytes("UTF-8"));
				StringBuilder sb = new StringBuilder();
				for (byte b : digest) {
					sb.append(String.format("%02x", b));
				}
				id = sb.toString();
			} catch (Exception e) {
				id = androidId;
			}
			sp.edit().putString(DEVICE_ID, id).apply();
		}
		return id;
	}

	// ===== Account kind =====

	public static void setPostpaidPrepaidMode(Context context, int numberType) {
		putInt(context, POSTPAID_PREPAID_MODE, numberType);
	}

	public static int getPostpaidPrepaidMode(Context context) {
		return prefs(context).getInt(POSTPAID_PREPAID_MODE, NUMBER_TYPE_NONE);
	}

	public static void setRegisteredPrepaid(Context context) {
		putBoolean(context, REGISTERED_PREPAID, true);
	}

	public static void resetRegisteredPrepaid(Context context) {
		putBoolean(context, REGISTERED_PREPAID, false);
	}

	public static boolean isRegisteredPrepaid(Context context) {
		return prefs(context).getBoolean(REGISTERED_PREPAID, false);
	}

	public static void setRegisteredPostpaid(Context context, boolean postpaid) {
		putBoolean(context, REGISTERED_POSTPAID, postpaid);
	}

	/**
	 * The signed-in account is a prepaid one.
	 */
	public static boolean isPrepaid(Context context) {
		return isRegisteredPrepaid(context);
	}

	public static boolean isNormalPrepaid(Context context) {
		return getPostpaidPrepaidMode(context) == NUMBER_TYPE_NORMAL_PREPAID;
	}

	public static boolean isHelloPrepaid(Context context) {
		return getPostpaidPrepaidMode(context) == NUMBER_TYPE_HELLO_PREPAID;
	}

	public static boolean isCSLPrepaid(Context context) {
		return getPostpaidPrepaidMode(context) == NUMBER_TYPE_CSL_PREPAID;
	}

	/**
	 * A csl number of any brand (csl prepaid, one2free, 1010).
	 */
	public static boolean isCSL(Context context) {
		int mode = getPostpaidPrepaidMode(context);
		return mode == NUMBER_TYPE_CSL_PREPAID || mode == NUMBER_TYPE_ONE2FREE_POSTPAID
				|| mode == NUMBER_TYPE_1010_POSTPAID;
	}

	public static boolean getCorporate(Context context) {
		return prefs(context).getBoolean(CORPORATE, false);
	}

	public static void setCorporate(Context context, boolean corporate) {
		putBoolean(context, CORPORATE, corporate);
	}

	/**
	 * SMS goes with a signed-in personal account; corporate accounts have none.
	 */
	public static boolean isSupportSMS(Context context) {
		return isClientStateRegistered(context) && !getCorporate(context);
	}

	public static boolean isKKPlusStatus(Context context) {
		return prefs(context).getBoolean(KK_PLUS, false);
	}

	public static void setKKPlusStatus(Context context, boolean allowKKPlus) {
		putBoolean(context, KK_PLUS, allowKKPlus);
	}

	// ===== Tips and warnings =====

	/**
	 * The online-limit tips show until the user ticks "don't show again".
	 */
	public static boolean showOnlineLimitTips(Context context) {
		return prefs(context).getBoolean(ONLINE_LIMIT_TIPS, true);
	}

	public static void setOnlineLimitTips(Context context, boolean show) {
		putBoolean(context, ONLINE_LIMIT_TIPS, show);
	}

	/**
	 * The terms and conditions are shown until the user accepts them.
	 */
	public static boolean needShowTnc(Context context) {
		return prefs(context).getBoolean(NEED_SHOW_TNC, true);
	}

	public static void setNeedShowTnc(Context context, boolean show) {
		putBoolean(context, NEED_SHOW_TNC, show);
	}

	public static String getLoginErrorForceShutdownMsg(Context context) {
		return prefs(context).getString(FORCE_SHUTDOWN_MSG, "");
	}

	public static void setLoginErrorForceShutdownMsg(Context context, String msg) {
		putString(context, FORCE_SHUTDOWN_MSG, msg);
	}

	/**
	 * Records that the user ticked "don't show again" on the SMS charge warning.
	 */
	public static void setSMSConsumeWarmingCheckBoxStatus(Context context) {
		putBoolean(context, NOT_SHOW_SMS_CONSUME_WARNING, true);
	}

	public static boolean isNotShowSMSConsumeWarmingCheckBox(Context context) {
		return prefs(context).getBoolean(NOT_SHOW_SMS_CONSUME_WARNING, false);
	}

	// ===== Unread counts (the red dots) =====

	public static int getCallUnReadNumber(Context context) {
		return prefs(context).getInt(CALL_UNREAD, 0);
	}

	public static void setCallUnReadNumber(Context context, int number) {
		putInt(context, CALL_UNREAD, number);
	}

	public static int getSmsUnReadNumber(Context context) {
		return prefs(context).getInt(SMS_UNREAD, 0);
	}

	public static void setSmsUnReadNumber(Context context, int number) {
		putInt(context, SMS_UNREAD, number);
	}

	/**
	 * Recounts the unread messages of all chats in the local store.
	 */
	public static void refreshSmsUnReadNumber(Context context) {
		int total = 0;
		Cursor cursor = null;
		try {
			cursor = new ChatRecordService(context).getAllChatRecordCursor();
			int column = cursor.getColumnIndexOrThrow("unreadcount");
			while (cursor.moveToNext()) {
				total += cursor.getInt(column);
			}
			setSmsUnReadNumber(context, total);
		} catch (Exception e) {
			Log.e("ClientStateManager", "refreshSmsUnReadNumber: " + e);
		} finally {
			if (cursor != null) cursor.close();
		}
	}
}
