/*
 * Gives typed access to the views of the popup_head layout: a checkbox, a mask view, and a profile
 * image inside a relative layout. inflate builds the tree from the resource and passes it to bind,
 * which finds the four children in turn and builds the binding. If any of them is missing, bind
 * throws a NullPointerException naming the first one that was absent.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class PopupHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox dialpadBannerOnOffButton;

  /**
   * Declared as plain View, so whatever view type carries the mask_view id passes the lookup.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final RelativeLayout profileLayout;

  private PopupHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox dialpadBannerOnOffButton, @NonNull View maskView,
      @NonNull ImageView profileImg, @NonNull RelativeLayout profileLayout) {
    this.rootView = rootView;
    this.dialpadBannerOnOffButton = dialpadBannerOnOffButton;
    this.maskView = maskView;
    this.profileImg = profileImg;
    this.profileLayout = profileLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: parent only shapes layout params, and the returned view is the layout's
    // root.
    View root = inflater.inflate(R.layout.popup_head, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHeadBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it names the view that could not be found.
    missingId: {
      id = R.id.dialpadBannerOnOffButton;
      CheckBox dialpadBannerOnOffButton = ViewBindings.findChildViewById(rootView, id);
      if (dialpadBannerOnOffButton == null) {
        break missingId;
      }

      id = R.id.mask_view;
      // No cast to a narrower type is needed here, unlike the other three lookups.
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.profileImg;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, so a root of another type fails with
      // ClassCastException.
      return new PopupHeadBinding((ConstraintLayout) rootView, dialpadBannerOnOffButton, maskView,
          profileImg, profileLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resource name of the first missing id, e.g. profile_layout if the earlier three were all
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
