/*
 * Binds the small popup_phone layout, holding its guide triangle image and phone image. inflate
 * creates the tree and passes it to bind, which finds both images below the root and builds the
 * binding, or throws naming the first image that is absent.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class PopupPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideTriangle;

  @NonNull
  public final ImageView phoneImg;

  private PopupPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView guideTriangle,
      @NonNull ImageView phoneImg) {
    this.rootView = rootView;
    this.guideTriangle = guideTriangle;
    this.phoneImg = phoneImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching, if wanted,
    // happens below.
    View root = inflater.inflate(R.layout.popup_phone, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups in order; if guide_triangle is missing, phone_img is never searched and id stays
    // R.id.guide_triangle.
    missingId: {
      id = R.id.guide_triangle;
      ImageView guideTriangle = ViewBindings.findChildViewById(rootView, id);
      if (guideTriangle == null) {
        break missingId;
      }

      id = R.id.phone_img;
      ImageView phoneImg = ViewBindings.findChildViewById(rootView, id);
      if (phoneImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new PopupPhoneBinding((ConstraintLayout) rootView, guideTriangle, phoneImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
