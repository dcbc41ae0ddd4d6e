/*
 * Binds the userguide_content layout: a FrameLayout root holding an image button and an image
 * view, both found by ID. Both inflate overloads end in bind, which checks cancelUserGuide before
 * userGuideImage and throws with the resource name of the first one absent.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class UserguideContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton cancelUserGuide;

  @NonNull
  public final ImageView userGuideImage;

  private UserguideContentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton cancelUserGuide, @NonNull ImageView userGuideImage) {
    this.rootView = rootView;
    this.cancelUserGuide = cancelUserGuide;
    this.userGuideImage = userGuideImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserguideContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached with addView after inflation, so attachToParent true needs a non-null
   * parent. False leaves the root unattached for the caller.
   */
  @NonNull
  public static UserguideContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.userguide_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserguideContentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    // If both views are missing, only cancelUserGuide is named, because the block breaks at the
    // first null.
    missingId: {
      id = R.id.cancelUserGuide;
      ImageButton cancelUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (cancelUserGuide == null) {
        break missingId;
      }

      id = R.id.userGuideImage;
      ImageView userGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (userGuideImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new UserguideContentBinding((FrameLayout) rootView, cancelUserGuide, userGuideImage);
    }
    // getResourceName turns the stored int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
