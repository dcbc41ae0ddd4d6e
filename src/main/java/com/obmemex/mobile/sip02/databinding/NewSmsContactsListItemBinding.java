/*
 * Binds new_sms_contacts_list_item, a LinearLayout root holding a name view, a thumbnail and the
 * phoneNumber and phoneType text views. inflate creates the tree, and bind resolves the four
 * children by id, throwing if any of them is absent.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.CircularImageView;
import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class NewSmsContactsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefacedTextView contactName;

  @NonNull
  public final CircularImageView contactThumbnail;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView phoneType;

  private NewSmsContactsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TypefacedTextView contactName, @NonNull CircularImageView contactThumbnail,
      @NonNull TextView phoneNumber, @NonNull TextView phoneType) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.contactThumbnail = contactThumbnail;
    this.phoneNumber = phoneNumber;
    this.phoneType = phoneType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSmsContactsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the row is added to parent after inflation and only then bound;
   * parent must be non-null in that case.
   */
  @NonNull
  public static NewSmsContactsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_sms_contacts_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSmsContactsListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the exception after the block can name the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.contact_name;
      // The result is cast to the declared type on assignment, so a view of another class under
      // contact_name gives ClassCastException, not the missing-view error.
      TypefacedTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_thumbnail;
      CircularImageView contactThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (contactThumbnail == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_type;
      TextView phoneType = ViewBindings.findChildViewById(rootView, id);
      if (phoneType == null) {
        break missingId;
      }

      // Runs only when all four lookups returned a view; the root cast requires a LinearLayout.
      return new NewSmsContactsListItemBinding((LinearLayout) rootView, contactName,
          contactThumbnail, phoneNumber, phoneType);
    }
    // For a missing phone_type, id equals R.id.phone_type here, and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
