/*
 * Binds the sms_invite_contacts_list_item layout: a RelativeLayout root with two image views, two
 * plain views and three text views. inflate builds the tree and passes it to bind, which resolves
 * seven children by ID in a fixed order and stops at the first one missing. The label ID it
 * resolves is the same resource ID the group binding uses, so both layouts expose a TextView under
 * that name.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class SmsInviteContactsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView callIcon;

  /**
   * Typed only as View, so bind accepts any view class under this ID, unlike the typed fields,
   * which throw on a class mismatch; divider1 works the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView editCallIcon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView number;

  private SmsInviteContactsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView callIcon, @NonNull View divider, @NonNull View divider1,
      @NonNull ImageView editCallIcon, @NonNull TextView label, @NonNull TextView line1,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.callIcon = callIcon;
    this.divider = divider;
    this.divider1 = divider1;
    this.editCallIcon = editCallIcon;
    this.label = label;
    this.line1 = line1;
    this.number = number;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsInviteContactsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent without attaching lets the inflater build layout params for the root from it.
   * attachToParent true then adds the root and needs parent to be non-null.
   */
  @NonNull
  public static SmsInviteContactsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sms_invite_contacts_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsInviteContactsListItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    // The order is call_icon, divider, divider1, edit_call_icon, label, line1, number. If
    // edit_call_icon is missing, the message names edit_call_icon, and line1 and number are never
    // looked up.
    missingId: {
      id = R.id.call_icon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.edit_call_icon;
      ImageView editCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (editCallIcon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the row's root is not a RelativeLayout.
      return new SmsInviteContactsListItemBinding((RelativeLayout) rootView, callIcon, divider,
          divider1, editCallIcon, label, line1, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
