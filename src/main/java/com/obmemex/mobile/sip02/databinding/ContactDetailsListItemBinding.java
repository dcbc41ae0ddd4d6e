/*
 * Holds the views of the contact_details_list_item layout: a ConstraintLayout root with three
 * ListViewItemImageViews and two TypefacedTextViews. Callers either inflate the layout through
 * inflate or bind a view they already have, such as a recycled list row. bind checks every id in a
 * fixed order and stops at the first missing one, throwing with its name. A binding it returns
 * always carries all five views, and the fields are final, so a binding stays tied to the one row
 * view it was built from.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.ListViewItemImageView;
import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class ContactDetailsListItemBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; getRoot returns it with that narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListViewItemImageView callImgbtn;

  @NonNull
  public final TypefacedTextView contactDetailItemPhoneNumber;

  @NonNull
  public final TypefacedTextView contactDetailItemPhoneType;

  @NonNull
  public final ListViewItemImageView emailImgbtn;

  @NonNull
  public final ListViewItemImageView smsImgbtn;

  private ContactDetailsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListViewItemImageView callImgbtn,
      @NonNull TypefacedTextView contactDetailItemPhoneNumber,
      @NonNull TypefacedTextView contactDetailItemPhoneType,
      @NonNull ListViewItemImageView emailImgbtn, @NonNull ListViewItemImageView smsImgbtn) {
    this.rootView = rootView;
    this.callImgbtn = callImgbtn;
    this.contactDetailItemPhoneNumber = contactDetailItemPhoneNumber;
    this.contactDetailItemPhoneType = contactDetailItemPhoneType;
    this.emailImgbtn = emailImgbtn;
    this.smsImgbtn = smsImgbtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams are created from the root's layout_ attributes
    // and the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the row root; parent only guides
    // LayoutParams creation.
    View root = inflater.inflate(R.layout.contact_details_list_item, parent, false);
    // A true flag with a null parent fails at addView, so callers who attach must pass the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // The three image views and two text views are looked up in this order. If only email_imgbtn
      // and sms_imgbtn are missing, the message names email_imgbtn, because it is checked before
      // sms_imgbtn.
      id = R.id.call_imgbtn;
      ListViewItemImageView callImgbtn = ViewBindings.findChildViewById(rootView, id);
      if (callImgbtn == null) {
        break missingId;
      }

      id = R.id.contact_detail_item_phone_number;
      TypefacedTextView contactDetailItemPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailItemPhoneNumber == null) {
        break missingId;
      }

      id = R.id.contact_detail_item_phone_type;
      TypefacedTextView contactDetailItemPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailItemPhoneType == null) {
        break missingId;
      }

      id = R.id.email_imgbtn;
      ListViewItemImageView emailImgbtn = ViewBindings.findChildViewById(rootView, id);
      if (emailImgbtn == null) {
        break missingId;
      }

      id = R.id.sms_imgbtn;
      ListViewItemImageView smsImgbtn = ViewBindings.findChildViewById(rootView, id);
      if (smsImgbtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, even after all
      // five lookups have succeeded.
      return new ContactDetailsListItemBinding((ConstraintLayout) rootView, callImgbtn,
          contactDetailItemPhoneNumber, contactDetailItemPhoneType, emailImgbtn, smsImgbtn);
    }
    // id is left at the failed lookup, so the resource name in the message is the first view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
