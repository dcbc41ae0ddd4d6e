/*
 * Binds the enhanced_prepaid_registration screen: two edit texts for the msisdn input and its
 * password, a save-password check box with a hint image, a show-password image, a text view and a
 * login button. inflate creates the tree, and bind confirms all seven child IDs exist before the
 * holder is built, so every field is non-null once an instance exists. The class keeps no state
 * beyond these references and attaches no listeners.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class EnhancedPrepaidRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSavePwd;

  @NonNull
  public final TextView enhancedPrepaidRegistrationFogotPwd;

  @NonNull
  public final Button enhancedPrepaidRegistrationLogin;

  @NonNull
  public final EditText enhancedPrepaidRegistrationMsisdnInput;

  /**
   * The two edit texts share a type and are told apart only by their IDs, so swapping the IDs in
   * the layout would swap these fields silently.
   */
  @NonNull
  public final EditText enhancedPrepaidRegistrationMsisdnInputPwd;

  @NonNull
  public final ImageView ivSavePwdHint;

  @NonNull
  public final ImageView ivShowPwd;

  /**
   * Private, reached only from bind after every lookup has returned non-null.
   */
  private EnhancedPrepaidRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSavePwd, @NonNull TextView enhancedPrepaidRegistrationFogotPwd,
      @NonNull Button enhancedPrepaidRegistrationLogin,
      @NonNull EditText enhancedPrepaidRegistrationMsisdnInput,
      @NonNull EditText enhancedPrepaidRegistrationMsisdnInputPwd,
      @NonNull ImageView ivSavePwdHint, @NonNull ImageView ivShowPwd) {
    this.rootView = rootView;
    this.cbSavePwd = cbSavePwd;
    this.enhancedPrepaidRegistrationFogotPwd = enhancedPrepaidRegistrationFogotPwd;
    this.enhancedPrepaidRegistrationLogin = enhancedPrepaidRegistrationLogin;
    this.enhancedPrepaidRegistrationMsisdnInput = enhancedPrepaidRegistrationMsisdnInput;
    this.enhancedPrepaidRegistrationMsisdnInputPwd = enhancedPrepaidRegistrationMsisdnInputPwd;
    this.ivSavePwdHint = ivSavePwdHint;
    this.ivShowPwd = ivShowPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnhancedPrepaidRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnhancedPrepaidRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only sets layout parameters; addView below does the
    // attaching. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.enhanced_prepaid_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnhancedPrepaidRegistrationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in this order: check box, text view, login button, msisdn input, password input,
    // hint image, show image. If both edit texts were missing, the message would name
    // enhanced_prepaid_registration_msisdn_input, the first one reached.
    missingId: {
      id = R.id.cb_save_pwd;
      CheckBox cbSavePwd = ViewBindings.findChildViewById(rootView, id);
      if (cbSavePwd == null) {
        break missingId;
      }

      id = R.id.enhanced_prepaid_registration_fogot_pwd;
      TextView enhancedPrepaidRegistrationFogotPwd = ViewBindings.findChildViewById(rootView, id);
      if (enhancedPrepaidRegistrationFogotPwd == null) {
        break missingId;
      }

      id = R.id.enhanced_prepaid_registration_login;
      Button enhancedPrepaidRegistrationLogin = ViewBindings.findChildViewById(rootView, id);
      if (enhancedPrepaidRegistrationLogin == null) {
        break missingId;
      }

      id = R.id.enhanced_prepaid_registration_msisdn_input;
      EditText enhancedPrepaidRegistrationMsisdnInput = ViewBindings.findChildViewById(rootView, id);
      if (enhancedPrepaidRegistrationMsisdnInput == null) {
        break missingId;
      }

      id = R.id.enhanced_prepaid_registration_msisdn_input_pwd;
      EditText enhancedPrepaidRegistrationMsisdnInputPwd = ViewBindings.findChildViewById(rootView, id);
      if (enhancedPrepaidRegistrationMsisdnInputPwd == null) {
        break missingId;
      }

      id = R.id.iv_save_pwd_hint;
      ImageView ivSavePwdHint = ViewBindings.findChildViewById(rootView, id);
      if (ivSavePwdHint == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd;
      ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all seven
      // lookups have passed.
      return new EnhancedPrepaidRegistrationBinding((LinearLayout) rootView, cbSavePwd,
          enhancedPrepaidRegistrationFogotPwd, enhancedPrepaidRegistrationLogin,
          enhancedPrepaidRegistrationMsisdnInput, enhancedPrepaidRegistrationMsisdnInputPwd,
          ivSavePwdHint, ivShowPwd);
    }
    // Turns the ID stored at the failing step into its full resource name, so the exception
    // pinpoints which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
