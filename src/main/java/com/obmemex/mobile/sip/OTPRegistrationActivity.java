/*
 * Runs the one-time-password step of registration for the number, password and number type passed
 * in the launching intent. After first layout it requests an SMS code through RoamSaveAuthenApi
 * and drives a resend countdown whose end time is kept in preferences. A typed code is verified by
 * AuthGetImsiSyncApi on an io thread, and the result is delivered to the main thread for
 * dealWithResponse and afterApiRequest. The shared fields resultCode, resultMsg, msisdn and code
 * carry outcomes between these steps. On success the account data is saved and control passes to
 * CheckVersionActivity.
 */
package com.obmemex.mobile.sip;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmemex.dialog.PopupUtils;
import com.obmemex.mobile.server.AuthGetImsiSyncApi;
import com.obmemex.mobile.server.RoamSaveAuthenApi;
import com.obmemex.mobile.server.api.ApiResponse;
import com.obmemex.mobile.server.api.ApiResponseListener;
import com.obmemex.mobile.server.response.IMRegistrationResponse;
import com.obmemex.mobile.server.response.RoamSaveAuthenResponse;
import com.obmemex.mobile.sip.service.AuthGetImsiResponse;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.sip.util.NetworkException;
import com.obmemex.mobile.sip02.BuildConfig;
import com.obmemex.mobile.sip02.R;
import com.obmemex.mobile.util.DialogUtils;
import com.obmemex.mobile.util.StrUtils;
import com.obmemex.pref.PrefHelper;
import com.dortenor.common.utilities.KingKingApplication;
import com.dortenor.common.utilities.Log;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OTPRegistrationActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Values held in resultCode. A failed verification also stores the server code parsed as an
	 * int, so resultCode can take values beyond these names.
	 */
	private final int CODE_SUCCESS = 0;
	private final int CODE_COMFIRM_REGISTRATION_code_DEVICEID_AUTH_FAIL = 1;
	private final int CODE_COMFIRM_REGISTRATION_INACTIVE_Postpaid_CARD = 3;
	private final int CODE_COMFIRM_REGISTRATION_Postpaid_ACTIVATION_FAIL = 4;
	private final int CODE_EMPTY_code = -2;
	private final int CODE_NETWORK_ERROR = -3;
	private final int CODE_COMNFIRM_REGISTRATION_API_RETURNED_ERROR = -99;
	private final int CODE_GETNUMBERTYPE_API_OTHER_ERROR = -99;

	/**
	 * Minimum wait between SMS requests, in seconds. afterOTPApiRequest turns it into an absolute
	 * end time of now plus 180000 ms.
	 */
	private final int COUNT_DOWN_MAX_SECOND = 180;
	private EditText mcode;
	private Button mSendSMS;
	private Button mSubmit;
	private Button mCancel;
	private ImageView mBack;

	/**
	 * afterApiRequest treats 0 as success, while afterOTPApiRequest treats an empty resultMsg as
	 * success. For that reason both fields are reset whenever an error popup is dismissed.
	 */
	private int resultCode;
	private String resultMsg = "";
	private String msisdn = null;
	private String code = null;
	private AlertDialog activationDialog = null;

	private AuthGetImsiResponse resp;
	private TextView mRemindGetPWTV;

	private String inputMsisdn;
	private String inputPassword;

	private int numType = ClientStateManager.NUMBER_TYPE_POSTPAID;

	/**
	 * Epoch millis at which resending becomes allowed. 0 means none was stored and -1 is set when
	 * the countdown finishes; sendSMS refuses while the current time is at or before this value.
	 */
	private long countDownEnd = 0;
	/**
	 * Seconds still shown on the resend button, decremented once per tick of countDownRunnable.
	 */
	private int smsCountDown = 0;

	IMRegistrationResponse imRegResponse = null;
	private RoamSaveAuthenResponse roamSaveAuthenResponse = null;

	/**
    count down the sms resend button
    */
	private Runnable countDownRunnable = new Runnable() {

		@Override
		public void run() {
			mSendSMS.setEnabled(false);
			mSendSMS.setText(smsCountDown + "s");

			// Each tick shows the current value and then decrements it. Starting at 180, the
			// button shows 180s down to 1s over about three minutes and then re-enables. Starting
			// at 0, it shows 0s once and re-enables on the same tick.
			smsCountDown--;

			if (smsCountDown > 0) {
				mSendSMS.postDelayed(this, 1000);
			} else {
				// End
				countDownEnd = -1;
				mSendSMS.setEnabled(true);
				mSendSMS.setText(getString(R.string.resend_sms));
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		networkCallback = null;
		super.onCreate(savedInstanceState);

		// Reads the numberType, msisdn and password extras. The msisdn is stripped of separators
		// before each API call.
		Bundle b = getIntent().getExtras();
		numType = b.getInt("numberType");
		inputMsisdn = b.getString("msisdn");
		inputPassword = b.getString("password");

		setContentView(R.layout.otp_registration);

		mcode = findViewById(R.id.otp_registration_code_edittext);
		mcode.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Submit is enabled only at exactly four characters. Clearing the field, as the
				// send-SMS click does, therefore also disables it.
				boolean bEnabled = s.length() == 4;
				mSubmit.setEnabled(bEnabled);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

		});

		mSendSMS = findViewById(R.id.otp_registration_send_sms);
		mSendSMS.setOnClickListener(this);

		// Posted so it runs after layout. The button's width is fixed to its measured value, so
		// later countdown texts keep that width. The stored end time is loaded first, so the
		// automatic sendSMS is skipped while an earlier countdown is still running.
		mSendSMS.post(() -> {
			mSendSMS.getLayoutParams().width = mSendSMS.getMeasuredWidth();
			mSendSMS.setText(R.string.send_sms);

			countDownEnd = PrefHelper.Companion.getLong("SMS_COUNT_DOWN_END");
			if (!BuildConfig.SkipOTPChecking) {
				sendSMS();
			}
		});

		mSubmit = findViewById(R.id.otp_registration_submit_button);
		mSubmit.setOnClickListener(this);

		mCancel = findViewById(R.id.otp_registration_cancel_button);
		mCancel.setOnClickListener(this);

		mBack = findViewById(R.id.otp_registration_back);
		mBack.setOnClickListener(this);
	}

	@Override
	public void onResume(){
		super.onResume();
		// Restores a countdown that outlived a pause or recreation. An end time 90 s ahead gives
		// smsCountDown 90, and the runnable continues from there. An end time already passed
		// clamps to 0, which re-enables the button on the first tick.
		long endtime = PrefHelper.Companion.getLong("SMS_COUNT_DOWN_END");
		countDownEnd = endtime;
		if (endtime > 0) {
			smsCountDown = (int) (endtime - System.currentTimeMillis()) / 1000;
			smsCountDown = Math.max(smsCountDown, 0);
			mSendSMS.post(countDownRunnable);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// The countdown callback is removed while paused and rebuilt from the stored end time in
		// onResume. If the dialog held in activationDialog is showing, the input is cleared and
		// every control is re-enabled.
		DialogUtils.Companion.closeLoadingDialog();

		mSendSMS.removeCallbacks(countDownRunnable);

		if (activationDialog != null && activationDialog.isShowing()) {
			activationDialog.dismiss();

			mcode.setText("");
			mcode.clearFocus();

			mcode.setEnabled(true);
			mSubmit.setEnabled(true);
			mBack.setEnabled(true);
			mCancel.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.otp_registration_back:
		case R.id.otp_registration_cancel_button:
			onBackPressed();
			break;
		case R.id.otp_registration_submit_button:

			Log.d("testing", "OTP Submit btn clicked");

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mcode.getWindowToken(), 0);

			// Controls stay disabled while the request runs. afterApiRequest re-enables them only
			// on failure.
			this.mcode.setEnabled(false);
			this.mSubmit.setEnabled(false);
			this.mBack.setEnabled(false);
			this.mCancel.setEnabled(false);

			DialogUtils.Companion.showLoadingDialog();

			// Verification is bypassed only when the SkipOTPChecking build flag is set and the
			// code is 0000. In that case the stripped msisdn is stored as the IMSI value, the
			// password is stored as the OTP, and afterApiRequest proceeds as success.
			if ("0000".equals(mcode.getText().toString()) && BuildConfig.SkipOTPChecking) {
				resultCode = CODE_SUCCESS;
				msisdn = inputMsisdn;
				msisdn = PhoneNumberUtils.stripSeparators(msisdn);
				ClientStateManager.setAuthEncryptedPccwImsi(this, msisdn);
				ClientStateManager.setEncryptedPccwPostpaidOTP(this, inputPassword);
				afterApiRequest();
			} else {
			    registrationSubmit();
            }

			break;
		case R.id.otp_registration_send_sms:
			// sendSMS still returns early if the countdown has not ended, so a click during a
			// countdown only clears the field.
			mcode.setText("");
			sendSMS();
			break;
		default:
			break;
		}

	}

	@Override
	public void onBackPressed()
	{
		// After the default back handling, explicitly opens EnhancedPrepaidRegistrationActivity
		// and finishes. The stored end time is reset to 0, so a later visit can request an SMS
		// immediately. The error popup also uses this path for result code 604.
		super.onBackPressed();

		Log.d("testing", "Back btn clicked, go back to registration activity");

		Intent intent = new Intent(getApplicationContext(), EnhancedPrepaidRegistrationActivity.class);
		startActivity(intent);
		finish();

		PrefHelper.Companion.putLong("SMS_COUNT_DOWN_END",0);
	}

	private void sendSMS() {
		// Do not allow sending sms while the count down is running
		Log.d("testing", "countDownEnd:"+countDownEnd);
		// With an end time 60 s ahead, the call returns before any loading dialog or request. A
		// countDownEnd of 0 or -1 always passes this check.
		if (System.currentTimeMillis() <= countDownEnd)
			return;

		// Send SMS
		DialogUtils.Companion.showLoadingDialog();
		msisdn = inputMsisdn;
		msisdn = PhoneNumberUtils.stripSeparators(msisdn);

		ApiResponseListener listener = new ApiResponseListener() {

			@Override
			public void onResponseSuccess(ApiResponse response) {
				roamSaveAuthenResponse = (RoamSaveAuthenResponse) response;
				// Only result code "0" counts as sent. Any other code, or a null response, goes to
				// dealWithResponseFailedOTP.
				if (roamSaveAuthenResponse != null && roamSaveAuthenResponse.resultcode.equals("0")) {
					afterOTPApiRequest();

					Log.d("getRoamSaveAuthenApiTask api success");
				} else {
					dealWithResponseFailedOTP();
				}
			}

			@Override
			public void onResponseFailed() {
				roamSaveAuthenResponse = null;
				dealWithResponseFailedOTP();
			}
		};

		String service = "";
		RoamSaveAuthenApi roamSaveAuthenApi = new RoamSaveAuthenApi(listener, this, msisdn);
		roamSaveAuthenApi.execute(service);

	}

	private void dealWithResponseFailedOTP() {
		Log.d("testing", "Fail to getRoamSaveAuthenApi");
		// A failed request with no response is looked up as code 99 under the genotp category. If
		// the message controller returns nothing, the generic network error text is used. Setting
		// a non-empty resultMsg makes afterOTPApiRequest show a popup instead of starting the
		// countdown.
		String resultcode = roamSaveAuthenResponse == null? "99" : roamSaveAuthenResponse.resultcode;
		String message = MobileSipService.getInstance().messageController.obtainAutoMessage(this, "genotp",
				resultcode);
		if (StrUtils.Companion.isEmpty(message))
			message = StrUtils.Companion.getString(R.string.network_error);
		resultMsg = message;

		resultCode = CODE_GETNUMBERTYPE_API_OTHER_ERROR;

		afterOTPApiRequest();
	}

	/*
	start the resend count down, or show the error message
	*/
	private void afterOTPApiRequest() {
		DialogUtils.Companion.closeLoadingDialog();

		if (StrUtils.Companion.isEmpty(resultMsg)) {
			// Persisting the end time lets onCreate and onResume restore the countdown, and lets
			// sendSMS block early resends after a restart.
			countDownEnd = System.currentTimeMillis() + (1000 * COUNT_DOWN_MAX_SECOND);
			PrefHelper.Companion.putLong("SMS_COUNT_DOWN_END", countDownEnd);
			smsCountDown = COUNT_DOWN_MAX_SECOND;
			mSendSMS.post(countDownRunnable);
		} else {
			// Dismissing the popup clears resultMsg so a later successful send can start the
			// countdown. Result code 604 additionally leaves the screen through onBackPressed.
			runOnUiThread(() -> {
				PopupUtils.Companion.showBase(getString(R.string.login_error_title), resultMsg,
						() -> {
							resultCode = CODE_SUCCESS;
							resultMsg = "";
							if (roamSaveAuthenResponse != null && "604".equals(roamSaveAuthenResponse.resultcode))
								onBackPressed();
							roamSaveAuthenResponse = null;
						});
			});
		}

	}

	private void registrationSubmit() {
		String deviceId = ClientStateManager.getEncryptedDeviceId(KingKingApplication.Companion.getContext());

		msisdn = inputMsisdn;
		msisdn = PhoneNumberUtils.stripSeparators(msisdn);
		Log.d("testing", "Registering msisdn=" + msisdn);

		code = mcode.getText().toString();
		code = code.trim();
		Log.d("testing", "Registering code=" + code);

		// A code that is empty after trimming fails locally with CODE_EMPTY_code and makes no
		// network call.
		if (StrUtils.Companion.isEmpty(code)) {
			resultCode = CODE_EMPTY_code;
			resultMsg = getString(R.string.otp_registration_empty_message);
			afterApiRequest();
			return;
		}

		Log.d("testing", "Call authGetimsi API start");
		Observer<String> apiObserver = new Observer<String>() {

			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				resultCode = CODE_NETWORK_ERROR;
				resultMsg = getString(R.string.network_error);
				afterApiRequest();
			}

			@Override
			public void onNext(String s) {
				dealWithResponse(resp);
			}
		};

		// The synchronous API call runs on the io scheduler. Its result is kept in the resp field,
		// and onNext only signals, so dealWithResponse on the main thread reads resp. A non-zero
		// localErrorCode is reported through onError and shown as a network error.
		Observable<String> observable = Observable.create(observer -> {
			AuthGetImsiSyncApi authGetImsiApi = new AuthGetImsiSyncApi(OTPRegistrationActivity.this, msisdn, code, deviceId);
			resp = authGetImsiApi.get();

			if (resp.localErrorCode == 0) {
				observer.onNext("");
				observer.onCompleted();
			} else {
				observer.onError(new NetworkException());
			}
		});

		observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiObserver);
	}

	/*
	store the verification result, or look up the error message
	*/
	private void dealWithResponse(AuthGetImsiResponse response) {
		// With SkipNetWorkChecking set, any response is treated as success. The literal IGNORE is
		// stored in place of the encrypted IMSI, and the typed code is stored as the OTP.
		if (BuildConfig.SkipNetWorkChecking) { // ignore response
			Log.d("testing", "Skip authGetimsi");
			resultCode = CODE_SUCCESS;

			ClientStateManager.setAuthEncryptedPccwImsi(this, "IGNORE");
			// + code to substitue Pccw Postpaid OTP
			ClientStateManager.setEncryptedPccwPostpaidOTP(this, code);
		} else { // check response result code
			if (response.resultcode.equals("0")) {
				Log.d("testing", "authGetimsi success");
				resultCode = CODE_SUCCESS;
				ClientStateManager.setAuthEncryptedPccwImsi(this, response.encryptedImsi);
				// + code to substitue Pccw Postpaid OTP
				ClientStateManager.setEncryptedPccwPostpaidOTP(this, code);
			} else {
				// Failed, get error message
				Log.d("testing", response.message);
				// Integer.parseInt needs a numeric server code. For example, "92" becomes 92,
				// which afterApiRequest shows as a force-shutdown popup.
				resultCode = Integer.parseInt(response.resultcode);

				// Get Message from Message Controller
				resultMsg = MobileSipService.getInstance().messageController.obtainAutoMessage(this, "verifyOTP",
						response.resultcode);

				// 92 uses same message as genotp
				if ("92".equals(response.resultcode)) {
					// Messages are looked up in order: verifyOTP for the code, genotp for code 92,
					// verifyOTP code 699 as a fallback, and finally the raw server message.
					resultMsg = MobileSipService.getInstance().messageController.obtainAutoMessage(
							this, "genotp", response.resultcode);
				}

				// Still no message, get others
				if (StrUtils.Companion.isEmpty(resultMsg)) {
					resultMsg = MobileSipService.getInstance().messageController.obtainAutoMessage(this,
							"verifyOTP", "699");
				}

				if (StrUtils.Companion.isEmpty(resultMsg)) {
					resultMsg = response.message;
				}

			}
		}
		afterApiRequest();
	}

	/*
	if the api returned success, recording login data and go to next page
	if failed, only the failed message and stay at the same page
	 */
	private void afterApiRequest() {

		// Also reached directly from the bypass and empty-code paths, so it must handle every
		// resultCode value those paths set.
		DialogUtils.Companion.closeLoadingDialog();

		if (resultCode == CODE_SUCCESS) {
			//Success, save client registration info
			Log.d("testing", "Call verifyotp.do registration, save account info to client preference start with numType="+numType);
			saveClientAccountInfo();

			//Go to next screen
			gotoNextActivity();
		} else {
			Log.e("testing", "Call verifyotp.do API fail, resultCode=" + resultCode);

			String fmessage = resultMsg;
			this.runOnUiThread(() -> {

				mcode.setEnabled(true);
				mSubmit.setEnabled(true);
				mBack.setEnabled(true);
				mCancel.setEnabled(true);

				// Code 92 gets the force-shutdown popup. CODE_NETWORK_ERROR (-3) gets the
				// disconnected title, and every other code gets the login error title. Dismissing
				// the popup resets resultCode and resultMsg.
				if (resultCode == Integer.parseInt("92")) {
					PopupUtils.Companion.showForceShutdownErrorPopup(fmessage);
				} else {
					String title = getString(R.string.login_error_title);
					if (resultCode == CODE_NETWORK_ERROR) {
						title = getString(R.string.network_disconnected);
					}

					PopupUtils.Companion.showBase(title, fmessage, () -> {
						resultCode = CODE_SUCCESS;
						resultMsg = "";
					});
				}
			});

		}
	}

	private void gotoNextActivity() {
		// Clears the stored end time so a later OTP screen is not blocked by this countdown.
		PrefHelper.Companion.putLong("SMS_COUNT_DOWN_END",0);
		DialogUtils.Companion.closeLoadingDialog();

		CheckVersionActivity.gotoNextActivityTask(OTPRegistrationActivity.this);
	}

	private void saveClientAccountInfo(){
		ClientStateManager.setRegisteredNumber(OTPRegistrationActivity.this, msisdn);
		ClientStateManager.setRegisteredNumberPassword(OTPRegistrationActivity.this, inputPassword);
		ClientStateManager.setPostpaidPrepaidMode(OTPRegistrationActivity.this, numType);

		// Postpaid, One2Free postpaid and 1010 postpaid types are marked as postpaid
		// registrations. NUMBER_TYPE_NONE records nothing further, and every other type is marked
		// as prepaid.
		switch (numType) {

			case ClientStateManager.NUMBER_TYPE_POSTPAID:
			case ClientStateManager.NUMBER_TYPE_ONE2FREE_POSTPAID:
			case ClientStateManager.NUMBER_TYPE_1010_POSTPAID:
				ClientStateManager.setRegisteredPostpaid(OTPRegistrationActivity.this, true);
				break;
			case ClientStateManager.NUMBER_TYPE_NONE:
				break;
			default: // Prepaid numbers
				ClientStateManager.setRegisteredPrepaid(OTPRegistrationActivity.this);
				break;
		}
		Log.d("testing", "saveAccountInfo");
	}
}
