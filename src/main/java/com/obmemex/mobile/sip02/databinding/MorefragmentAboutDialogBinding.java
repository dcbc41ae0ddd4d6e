/*
 * Binds the morefragment_about_dialog layout, a LinearLayout root with three required children:
 * two TextViews and an ImageView. inflate builds the tree and passes its root to bind, which looks
 * up each child by id and throws if one is absent.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class MorefragmentAboutDialogBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final ImageView contactThumbnail;

  @NonNull
  public final TextView currentVersion;

  private MorefragmentAboutDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactName, @NonNull ImageView contactThumbnail,
      @NonNull TextView currentVersion) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.contactThumbnail = contactThumbnail;
    this.currentVersion = currentVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MorefragmentAboutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorefragmentAboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.morefragment_about_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of morefragment_about_dialog. Any other view either lacks one of the ids,
   * which triggers the exception below, or fails the LinearLayout cast.
   */
  @NonNull
  public static MorefragmentAboutDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. With
    // contact_name absent, the message names contact_name even if the other two are absent as
    // well.
    missingId: {
      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_thumbnail;
      ImageView contactThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (contactThumbnail == null) {
        break missingId;
      }

      id = R.id.current_version;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      return new MorefragmentAboutDialogBinding((LinearLayout) rootView, contactName,
          contactThumbnail, currentVersion);
    }
    // The message is a fixed prefix joined with the full resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
