/*
 * Binds one entry of the addcall_contacts_list_item layout: a name label, a circular thumbnail and
 * an IM user logo. bind looks the three up beneath the given row in that order, casts the row to
 * LinearLayout, and builds the binding only when all three are present. A missing id ends in a
 * NullPointerException naming it. The inflate overloads create the row and pass it to bind.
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

import com.obmemex.android.common.widget.CircularImageView;
import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class AddcallContactsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefacedTextView addcallContactName;

  /**
   * Typed as CircularImageView, so a plain ImageView under addcall_contact_thumbnail fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final CircularImageView addcallContactThumbnail;

  @NonNull
  public final ImageView addcallIMUserLogo;

  private AddcallContactsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TypefacedTextView addcallContactName,
      @NonNull CircularImageView addcallContactThumbnail, @NonNull ImageView addcallIMUserLogo) {
    this.rootView = rootView;
    this.addcallContactName = addcallContactName;
    this.addcallContactThumbnail = addcallContactThumbnail;
    this.addcallIMUserLogo = addcallIMUserLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddcallContactsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddcallContactsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached during inflation; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.addcall_contacts_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddcallContactsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addcall_contact_name;
      TypefacedTextView addcallContactName = ViewBindings.findChildViewById(rootView, id);
      if (addcallContactName == null) {
        break missingId;
      }

      id = R.id.addcall_contact_thumbnail;
      CircularImageView addcallContactThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (addcallContactThumbnail == null) {
        break missingId;
      }

      // This is the third and last lookup. If the name and thumbnail exist but this logo does not,
      // id already holds addcall_IMUserLogo when the break happens.
      id = R.id.addcall_IMUserLogo;
      ImageView addcallIMUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (addcallIMUserLogo == null) {
        break missingId;
      }

      return new AddcallContactsListItemBinding((LinearLayout) rootView, addcallContactName,
          addcallContactThumbnail, addcallIMUserLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
