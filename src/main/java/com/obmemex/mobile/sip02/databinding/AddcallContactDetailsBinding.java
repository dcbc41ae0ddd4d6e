/*
 * Binds the three views of the addcall_contact_details layout: a contact photo, a name label and a
 * list of phone entries. bind looks them up in that order beneath the given root and builds the
 * binding only when all three are found. Otherwise it throws, naming the first absent id. The
 * inflate overloads produce the tree and hand it to bind.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class AddcallContactDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addcallContactPhoto;

  @NonNull
  public final TextView addcallName;

  @NonNull
  public final ListView addcallPhoneList;

  private AddcallContactDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addcallContactPhoto, @NonNull TextView addcallName,
      @NonNull ListView addcallPhoneList) {
    this.rootView = rootView;
    this.addcallContactPhoto = addcallContactPhoto;
    this.addcallName = addcallName;
    this.addcallPhoneList = addcallPhoneList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddcallContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddcallContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so it carries layout parameters from parent
    // while attaching stays under attachToParent's control.
    View root = inflater.inflate(R.layout.addcall_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddcallContactDetailsBinding bind(@NonNull View rootView) {
    int id;
    // If the photo and name are found but the phone list is not, the break leaves id set to
    // addcall_phone_list, which the exception message then names.
    missingId: {
      id = R.id.addcall_contact_photo;
      ImageView addcallContactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addcallContactPhoto == null) {
        break missingId;
      }

      id = R.id.addcall_name;
      TextView addcallName = ViewBindings.findChildViewById(rootView, id);
      if (addcallName == null) {
        break missingId;
      }

      id = R.id.addcall_phone_list;
      ListView addcallPhoneList = ViewBindings.findChildViewById(rootView, id);
      if (addcallPhoneList == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose top element is not a LinearLayout throws
      // ClassCastException here.
      return new AddcallContactDetailsBinding((LinearLayout) rootView, addcallContactPhoto,
          addcallName, addcallPhoneList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
