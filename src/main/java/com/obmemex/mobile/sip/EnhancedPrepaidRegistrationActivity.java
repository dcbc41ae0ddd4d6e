/*
 * Runs the login form. A user who is already signed in is sent straight to the version check.
 * Otherwise any kept number and password are filled in, and the login button asks the number type
 * service about the entered number. Resultcode 0 opens the OTP screen with the number, password
 * and type as extras and closes this screen. Other codes show the server's text for
 * get_number_type, and failures show a network error. Only the number goes to the service, while
 * the password is just passed on.
 */
package com.obmemex.mobile.sip;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import com.obmemex.dialog.PopupUtils;
import com.obmemex.mobile.server.GetNumberTypeApi;
import com.obmemex.mobile.server.api.ApiResponse;
import com.obmemex.mobile.server.api.ApiResponseListener;
import com.obmemex.mobile.server.response.GetNumberTypeResponse;
import com.obmemex.mobile.sip.service.MobileSipService;
import com.obmemex.mobile.sip02.R;
import com.obmemex.mobile.sip02.databinding.EnhancedPrepaidRegistrationBinding;
import com.obmemex.mobile.util.DialogUtils;
import com.obmemex.mobile.util.StrUtils;

/**
 * The login screen, opened by the splash: number and password lead, through the server's number
 * type, to the OTP screen. A number already registered goes on through the version check to the
 * main screen.
 */
public class EnhancedPrepaidRegistrationActivity extends BaseActivity {

    private EnhancedPrepaidRegistrationBinding binding;
    /**
     * Tracks whether the password field shows plain text; it starts hidden and the eye icon flips
     * it.
     */
    private boolean showPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EnhancedPrepaidRegistrationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // This runs before the saved fields are read, so a signed-in user never sees the form, and
        // finish takes this screen off the back stack.
        if (ClientStateManager.isClientStateRegistered(this)) {
            startActivity(new Intent(this, CheckVersionActivity.class));
            finish();
            return;
        }

        // A number and password kept at logout (the user chose to save them) are filled in again.
        String savedNumber = ClientStateManager.getRegisteredNumber(this);
        String savedPassword = ClientStateManager.getRegisteredNumberPassword(this);
        binding.enhancedPrepaidRegistrationMsisdnInput.setText(savedNumber);
        binding.enhancedPrepaidRegistrationMsisdnInputPwd.setText(savedPassword);
        // The box starts ticked only when a non-empty password was kept.
        binding.cbSavePwd.setChecked(!StrUtils.Companion.isEmpty(savedPassword));

        binding.ivShowPwd.setOnClickListener(v -> {
            showPassword = !showPassword;
            binding.enhancedPrepaidRegistrationMsisdnInputPwd.setInputType(InputType.TYPE_CLASS_TEXT
                    | (showPassword ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            // After the input type changes, the cursor is put back at the end so typing continues
            // after the last character.
            binding.enhancedPrepaidRegistrationMsisdnInputPwd.setSelection(
                    binding.enhancedPrepaidRegistrationMsisdnInputPwd.length());
        });
        binding.ivSavePwdHint.setOnClickListener(v ->
                PopupUtils.Companion.showBase(null, getString(R.string.save_password_hint)));
        binding.enhancedPrepaidRegistrationFogotPwd.setOnClickListener(v ->
                startActivity(new Intent(this, ForgotPwdActivity.class)));
        binding.enhancedPrepaidRegistrationLogin.setOnClickListener(v -> login());
    }

    private void login() {
        // Only the number is trimmed, and the password keeps any spaces as typed.
        String msisdn = binding.enhancedPrepaidRegistrationMsisdnInput.getText().toString().trim();
        String password = binding.enhancedPrepaidRegistrationMsisdnInputPwd.getText().toString();
        if (StrUtils.Companion.isEmpty(msisdn) || StrUtils.Companion.isEmpty(password)) {
            PopupUtils.Companion.showBase(getString(R.string.login_error_title),
                    getString(R.string.login_empty_message));
            return;
        }
        // The save choice is stored before the request, and it stays stored even if the request
        // then fails.
        ClientStateManager.setRegisteredSaveNumberPassword(this, binding.cbSavePwd.isChecked());

        DialogUtils.Companion.showLoadingDialog();
        new GetNumberTypeApi(new ApiResponseListener() {
            @Override
            public void onResponseSuccess(ApiResponse response) {
                GetNumberTypeResponse res = (GetNumberTypeResponse) response;
                // The dialog and navigation work is posted to the UI thread, whichever thread
                // delivers the reply.
                runOnUiThread(() -> {
                    DialogUtils.Companion.closeLoadingDialog();
                    if ("0".equals(res.resultcode)) {
                        // Here numberType must be a decimal integer string, because parseInt
                        // throws NumberFormatException otherwise.
                        openOtp(msisdn, password, Integer.parseInt(res.numberType));
                    } else {
                        // Looks up the server's text for this function and code in the screen's
                        // language, falling back to the other language. A null or empty result
                        // ends as the network error in showError.
                        showError(MobileSipService.getInstance().messageController.obtainAutoMessage(
                                EnhancedPrepaidRegistrationActivity.this, "get_number_type", res.resultcode));
                    }
                });
            }

            @Override
            public void onResponseFailed() {
                runOnUiThread(() -> {
                    DialogUtils.Companion.closeLoadingDialog();
                    showError(null);
                });
            }
        }, this, msisdn).request();
    }

    private void showError(String message) {
        // A null or empty message becomes the generic network error text.
        PopupUtils.Companion.showLoginErrorPopup(null,
                StrUtils.Companion.isEmpty(message) ? getString(R.string.network_error) : message);
    }

    private void openOtp(String msisdn, String password, int numberType) {
        Intent intent = new Intent(this, OTPRegistrationActivity.class);
        intent.putExtra(Constants.CONFIRM_NUMBER_TYPE, numberType);
        intent.putExtra(Constants.CONFIRM_REG_MSISDN_KEY, msisdn);
        intent.putExtra(Constants.CONFIRM_REG_PASSWORD_KEY, password);
        startActivity(intent);
        // The OTP screen's back and cancel start a new login screen.
        finish();
    }
}
