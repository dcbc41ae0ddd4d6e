/*
 * Binds the contacts_list_item layout, a LinearLayout root with two ImageViews and a
 * TypefacedTextView. inflate loads the layout and passes it to bind, which resolves IMUserLogo,
 * contact_name and contact_thumbnail in that order. bind either returns all three views or throws
 * naming the first id that was not found.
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

public final class ContactsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the id's capitalised name, IMUserLogo, rather than camel case like the other
   * fields.
   */
  @NonNull
  public final ImageView IMUserLogo;

  @NonNull
  public final TypefacedTextView contactName;

  @NonNull
  public final ImageView contactThumbnail;

  private ContactsListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView IMUserLogo,
      @NonNull TypefacedTextView contactName, @NonNull ImageView contactThumbnail) {
    this.rootView = rootView;
    this.IMUserLogo = IMUserLogo;
    this.contactName = contactName;
    this.contactThumbnail = contactThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes do not yield LayoutParams, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root itself and bind gets the right view.
    View root = inflater.inflate(R.layout.contacts_list_item, parent, false);
    // This branch calls addView on parent, so callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // With both IMUserLogo and contact_thumbnail missing, the message names IMUserLogo, because
      // lookups stop at the first miss.
      id = R.id.IMUserLogo;
      ImageView IMUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (IMUserLogo == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TypefacedTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_thumbnail;
      ImageView contactThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (contactThumbnail == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ContactsListItemBinding((LinearLayout) rootView, IMUserLogo, contactName,
          contactThumbnail);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
