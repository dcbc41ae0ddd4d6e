/*
 * Binds one row of the addcall_contact_details_list_item layout: call and SMS image views, a
 * contact photo, an IM layout, and four TypefacedTextView labels for phone number, phone type, IM
 * status and last online time. New rows come from inflate, while an existing row view can be
 * passed straight to bind. bind resolves the eight child ids in a fixed order and throws on the
 * first absent one, so a returned binding has every field set.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class AddcallContactDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so the lookup also accepts an ImageButton or any other ImageView subclass
   * under this id.
   */
  @NonNull
  public final ImageView addcallCallImgbtn;

  @NonNull
  public final LinearLayout addcallContactDetailImLayout;

  /**
   * The four text fields are TypefacedTextView, so a plain TextView under one of these ids fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final TypefacedTextView addcallContactDetailItemImLastOnlineTime;

  @NonNull
  public final TypefacedTextView addcallContactDetailItemImStatus;

  @NonNull
  public final TypefacedTextView addcallContactDetailItemPhoneNumber;

  @NonNull
  public final TypefacedTextView addcallContactDetailItemPhoneType;

  @NonNull
  public final ImageView addcallContactPhoto;

  @NonNull
  public final ImageView addcallSmsImgbtn;

  private AddcallContactDetailsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addcallCallImgbtn, @NonNull LinearLayout addcallContactDetailImLayout,
      @NonNull TypefacedTextView addcallContactDetailItemImLastOnlineTime,
      @NonNull TypefacedTextView addcallContactDetailItemImStatus,
      @NonNull TypefacedTextView addcallContactDetailItemPhoneNumber,
      @NonNull TypefacedTextView addcallContactDetailItemPhoneType,
      @NonNull ImageView addcallContactPhoto, @NonNull ImageView addcallSmsImgbtn) {
    this.rootView = rootView;
    this.addcallCallImgbtn = addcallCallImgbtn;
    this.addcallContactDetailImLayout = addcallContactDetailImLayout;
    this.addcallContactDetailItemImLastOnlineTime = addcallContactDetailItemImLastOnlineTime;
    this.addcallContactDetailItemImStatus = addcallContactDetailItemImStatus;
    this.addcallContactDetailItemPhoneNumber = addcallContactDetailItemPhoneNumber;
    this.addcallContactDetailItemPhoneType = addcallContactDetailItemPhoneType;
    this.addcallContactPhoto = addcallContactPhoto;
    this.addcallSmsImgbtn = addcallSmsImgbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddcallContactDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddcallContactDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Rows are inflated detached even when a parent is given. parent only shapes the layout
    // parameters, and addView runs only when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.addcall_contact_details_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddcallContactDetailsListItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is call button, IM layout, last online time, IM status, phone number, phone
    // type, photo, SMS button. The id set just before the failing lookup is the one that survives
    // the break.
    missingId: {
      id = R.id.addcall_call_imgbtn;
      ImageView addcallCallImgbtn = ViewBindings.findChildViewById(rootView, id);
      if (addcallCallImgbtn == null) {
        break missingId;
      }

      id = R.id.addcall_contact_detail_im_layout;
      LinearLayout addcallContactDetailImLayout = ViewBindings.findChildViewById(rootView, id);
      if (addcallContactDetailImLayout == null) {
        break missingId;
      }

      id = R.id.addcall_contact_detail_item_im_last_online_time;
      TypefacedTextView addcallContactDetailItemImLastOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (addcallContactDetailItemImLastOnlineTime == null) {
        break missingId;
      }

      id = R.id.addcall_contact_detail_item_im_status;
      TypefacedTextView addcallContactDetailItemImStatus = ViewBindings.findChildViewById(rootView, id);
      if (addcallContactDetailItemImStatus == null) {
        break missingId;
      }

      id = R.id.addcall_contact_detail_item_phone_number;
      TypefacedTextView addcallContactDetailItemPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (addcallContactDetailItemPhoneNumber == null) {
        break missingId;
      }

      id = R.id.addcall_contact_detail_item_phone_type;
      TypefacedTextView addcallContactDetailItemPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (addcallContactDetailItemPhoneType == null) {
        break missingId;
      }

      id = R.id.addcall_contact_photo;
      ImageView addcallContactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addcallContactPhoto == null) {
        break missingId;
      }

      id = R.id.addcall_sms_imgbtn;
      ImageView addcallSmsImgbtn = ViewBindings.findChildViewById(rootView, id);
      if (addcallSmsImgbtn == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is then cast to LinearLayout
      // without a check.
      return new AddcallContactDetailsListItemBinding((LinearLayout) rootView, addcallCallImgbtn,
          addcallContactDetailImLayout, addcallContactDetailItemImLastOnlineTime,
          addcallContactDetailItemImStatus, addcallContactDetailItemPhoneNumber,
          addcallContactDetailItemPhoneType, addcallContactPhoto, addcallSmsImgbtn);
    }
    // For example, a row layout missing only addcall_sms_imgbtn passes the first seven checks and
    // breaks at the last, so the message names addcall_sms_imgbtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
