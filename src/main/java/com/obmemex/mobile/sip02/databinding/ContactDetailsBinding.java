/*
 * Binds the contact_details layout: a LinearLayout root with two TextViews, an ImageView and a
 * ListView. The inflate overloads load the layout and pass its root to bind. bind resolves the
 * four ids in turn and returns a binding only when all of them are found. It fills in no content
 * itself, so callers set the text and image and attach an adapter to the list.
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

public final class ContactDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactCompany;

  @NonNull
  public final ImageView contactPhoto;

  @NonNull
  public final TextView contactPosition;

  /**
   * bind only finds this ListView; its adapter and items stay unset until a caller supplies them.
   */
  @NonNull
  public final ListView phoneList;

  private ContactDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView contactCompany,
      @NonNull ImageView contactPhoto, @NonNull TextView contactPosition,
      @NonNull ListView phoneList) {
    this.rootView = rootView;
    this.contactCompany = contactCompany;
    this.contactPhoto = contactPhoto;
    this.contactPosition = contactPosition;
    this.phoneList = phoneList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no LayoutParams from its XML
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that bind always receives the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.contact_details, parent, false);
    // Attaching calls addView on parent, so this branch requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // The lookups go in this order, and the first miss decides the message: a layout with
      // neither contact_photo nor phone_list reports contact_photo.
      id = R.id.contact_company;
      TextView contactCompany = ViewBindings.findChildViewById(rootView, id);
      if (contactCompany == null) {
        break missingId;
      }

      id = R.id.contact_photo;
      ImageView contactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoto == null) {
        break missingId;
      }

      id = R.id.contact_position;
      TextView contactPosition = ViewBindings.findChildViewById(rootView, id);
      if (contactPosition == null) {
        break missingId;
      }

      id = R.id.phone_list;
      ListView phoneList = ViewBindings.findChildViewById(rootView, id);
      if (phoneList == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout, even though all four
      // children were found.
      return new ContactDetailsBinding((LinearLayout) rootView, contactCompany, contactPhoto,
          contactPosition, phoneList);
    }
    // Converts the saved id into its resource name, which throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
