/*
 * Binds the activity_forgot_pwd layout, whose root is a ConstraintLayout, to ten typed fields.
 * inflate builds the view tree and calls bind. bind looks up each id in the order the fields are
 * declared and returns a binding only when every one is found. No field aliases the root; it is
 * reachable only through getRoot.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class ActivityForgotPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSure;

  /**
   * Each CheckBox here matches by name one of the LinearLayout fields below (1010, Csl,
   * CslPrepaid); the binding only exposes them and does not link them.
   */
  @NonNull
  public final CheckBox cb1010;

  @NonNull
  public final CheckBox cbCsl;

  @NonNull
  public final CheckBox cbCslPrepaid;

  /**
   * A Guideline is itself a View, so it is bound like the others; it positions constraints and
   * draws nothing.
   */
  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout ll1010;

  @NonNull
  public final LinearLayout llCsl;

  @NonNull
  public final LinearLayout llCslPrepaid;

  @NonNull
  public final TextView tvSelectBrand;

  private ActivityForgotPwdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSure,
      @NonNull CheckBox cb1010, @NonNull CheckBox cbCsl, @NonNull CheckBox cbCslPrepaid,
      @NonNull Guideline glTop, @NonNull ImageView ivBack, @NonNull LinearLayout ll1010,
      @NonNull LinearLayout llCsl, @NonNull LinearLayout llCslPrepaid,
      @NonNull TextView tvSelectBrand) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.cb1010 = cb1010;
    this.cbCsl = cbCsl;
    this.cbCslPrepaid = cbCslPrepaid;
    this.glTop = glTop;
    this.ivBack = ivBack;
    this.ll1010 = ll1010;
    this.llCsl = llCsl;
    this.llCslPrepaid = llCslPrepaid;
    this.tvSelectBrand = tvSelectBrand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching manually lets the ConstraintLayout root get layout params
    // from that parent; with parent null and attachToParent true, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_forgot_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPwdBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; if, say, cb_csl is missing, the break skips every later
    // lookup and the thrown message ends in id/cb_csl.
    int id;
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cb_1010;
      CheckBox cb1010 = ViewBindings.findChildViewById(rootView, id);
      if (cb1010 == null) {
        break missingId;
      }

      id = R.id.cb_csl;
      CheckBox cbCsl = ViewBindings.findChildViewById(rootView, id);
      if (cbCsl == null) {
        break missingId;
      }

      id = R.id.cb_csl_prepaid;
      CheckBox cbCslPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (cbCslPrepaid == null) {
        break missingId;
      }

      id = R.id.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_1010;
      LinearLayout ll1010 = ViewBindings.findChildViewById(rootView, id);
      if (ll1010 == null) {
        break missingId;
      }

      id = R.id.ll_csl;
      LinearLayout llCsl = ViewBindings.findChildViewById(rootView, id);
      if (llCsl == null) {
        break missingId;
      }

      id = R.id.ll_csl_prepaid;
      LinearLayout llCslPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (llCslPrepaid == null) {
        break missingId;
      }

      id = R.id.tv_select_brand;
      TextView tvSelectBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBrand == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups succeed, so a root that is not a
      // ConstraintLayout yields ClassCastException rather than the missing-view message.
      return new ActivityForgotPwdBinding((ConstraintLayout) rootView, btnSure, cb1010, cbCsl,
          cbCslPrepaid, glTop, ivBack, ll1010, llCsl, llCslPrepaid, tvSelectBrand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
