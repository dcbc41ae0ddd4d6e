/*
 * Binds the otp_registration layout, a ConstraintLayout root with ten required children: buttons,
 * images, an edit field and several text views. inflate produces the view tree, and bind looks up
 * each child by id. It builds the binding only when all ten are found; otherwise it throws with
 * the name of the first one that is absent. The fields are final, so a binding always refers to
 * the tree it was built from.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

/**
 * Can only be created through inflate or bind, since the constructor is private.
 */
public final class OtpRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView otpRegistrationBack;

  @NonNull
  public final Button otpRegistrationCancelButton;

  /**
   * An EditText, the only editable input in this binding; reading its text is left to the caller.
   */
  @NonNull
  public final EditText otpRegistrationCodeEdittext;

  @NonNull
  public final ImageView otpRegistrationIcon;

  @NonNull
  public final Button otpRegistrationSendSms;

  @NonNull
  public final Button otpRegistrationSubmitButton;

  @NonNull
  public final TextView otpRegistrationTitle;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvTipsSmsLength;

  /**
   * Assigns the eleven references with no checks, because bind guarantees that none of them is
   * null.
   */
  private OtpRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView otpRegistrationBack, @NonNull Button otpRegistrationCancelButton,
      @NonNull EditText otpRegistrationCodeEdittext, @NonNull ImageView otpRegistrationIcon,
      @NonNull Button otpRegistrationSendSms, @NonNull Button otpRegistrationSubmitButton,
      @NonNull TextView otpRegistrationTitle, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvTipsSmsLength) {
    this.rootView = rootView;
    this.otpRegistrationBack = otpRegistrationBack;
    this.otpRegistrationCancelButton = otpRegistrationCancelButton;
    this.otpRegistrationCodeEdittext = otpRegistrationCodeEdittext;
    this.otpRegistrationIcon = otpRegistrationIcon;
    this.otpRegistrationSendSms = otpRegistrationSendSms;
    this.otpRegistrationSubmitButton = otpRegistrationSubmitButton;
    this.otpRegistrationTitle = otpRegistrationTitle;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvTipsSmsLength = tvTipsSmsLength;
  }

  /**
   * Returns the ConstraintLayout itself, narrowed from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters from the XML are not
   * applied.
   */
  @NonNull
  public static OtpRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout parameters during inflation. When attachToParent is true, the root
   * is added explicitly, which requires parent to be non-null.
   */
  @NonNull
  public static OtpRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.otp_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of otp_registration, a ConstraintLayout, or the final cast
   * fails.
   */
  @NonNull
  public static OtpRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id at the view that failed. The order is
    // fixed: with otp_registration_icon and tv_tips_sms_length both absent, the break comes at the
    // icon and the message names it.
    missingId: {
      id = R.id.otp_registration_back;
      ImageView otpRegistrationBack = ViewBindings.findChildViewById(rootView, id);
      if (otpRegistrationBack == null) {
        break missingId;
      }

      id = R.id.otp_registration_cancel_button;
      Button otpRegistrationCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (otpRegistrationCancelButton == null) {
        break missingId;
      }

      id = R.id.otp_registration_code_edittext;
      EditText otpRegistrationCodeEdittext = ViewBindings.findChildViewById(rootView, id);
      if (otpRegistrationCodeEdittext == null) {
        break missingId;
      }

      id = R.id.otp_registration_icon;
      ImageView otpRegistrationIcon = ViewBindings.findChildViewById(rootView, id);
      if (otpRegistrationIcon == null) {
        break missingId;
      }

      id = R.id.otp_registration_send_sms;
      Button otpRegistrationSendSms = ViewBindings.findChildViewById(rootView, id);
      if (otpRegistrationSendSms == null) {
        break missingId;
      }

      id = R.id.otp_registration_submit_button;
      Button otpRegistrationSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (otpRegistrationSubmitButton == null) {
        break missingId;
      }

      id = R.id.otp_registration_title;
      TextView otpRegistrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (otpRegistrationTitle == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_tips_sms_length;
      TextView tvTipsSmsLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsSmsLength == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views.
      return new OtpRegistrationBinding((ConstraintLayout) rootView, otpRegistrationBack,
          otpRegistrationCancelButton, otpRegistrationCodeEdittext, otpRegistrationIcon,
          otpRegistrationSendSms, otpRegistrationSubmitButton, otpRegistrationTitle, tv1, tv2,
          tvTipsSmsLength);
    }
    // Resolves the numeric id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
