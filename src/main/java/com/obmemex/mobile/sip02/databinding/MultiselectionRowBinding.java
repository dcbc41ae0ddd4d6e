/*
 * Binds the multiselection_row layout, whose RelativeLayout root holds a checkbox, an image and
 * two text views. inflate builds the tree and hands its root to bind, which looks up the children
 * by id and throws on the first one that is missing.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.CircularImageView;
import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class MultiselectionRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkEnable;

  /**
   * Refers to the same RelativeLayout object as rootView.
   */
  @NonNull
  public final RelativeLayout layoutBackground;

  @NonNull
  public final CircularImageView previewImage;

  @NonNull
  public final TextView telNumber;

  @NonNull
  public final TypefacedTextView tvTitle;

  private MultiselectionRowBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox chkEnable,
      @NonNull RelativeLayout layoutBackground, @NonNull CircularImageView previewImage,
      @NonNull TextView telNumber, @NonNull TypefacedTextView tvTitle) {
    this.rootView = rootView;
    this.chkEnable = chkEnable;
    this.layoutBackground = layoutBackground;
    this.previewImage = previewImage;
    this.telNumber = telNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiselectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiselectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row's own root rather than parent; parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.multiselection_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiselectionRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order chkEnable, previewImage, telNumber, tvTitle, and id always holds
      // the id just tried, so a miss reports that id.
      id = R.id.chkEnable;
      CheckBox chkEnable = ViewBindings.findChildViewById(rootView, id);
      if (chkEnable == null) {
        break missingId;
      }

      // The root is taken as layoutBackground by a cast, not a lookup, because findChildViewById
      // searches only below the root. This step cannot fail with a missing id, only with
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutBackground = (RelativeLayout) rootView;

      id = R.id.previewImage;
      CircularImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.telNumber;
      TextView telNumber = ViewBindings.findChildViewById(rootView, id);
      if (telNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TypefacedTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MultiselectionRowBinding((RelativeLayout) rootView, chkEnable, layoutBackground,
          previewImage, telNumber, tvTitle);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
