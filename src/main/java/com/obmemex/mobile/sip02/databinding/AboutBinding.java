/*
 * Holds the view tree inflated from R.layout.about: a LinearLayout root plus one TextView and one
 * ImageView looked up by id. Both inflate overloads end in bind, and callers with an already
 * inflated root can call bind directly. Because bind throws before construction if a child is
 * absent, every instance it returns has all fields set.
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

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView AboutText;

  @NonNull
  public final ImageView ImageView01;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull TextView AboutText,
      @NonNull ImageView ImageView01) {
    this.rootView = rootView;
    this.AboutText = AboutText;
    this.ImageView01 = ImageView01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while the
    // inflater still returns the layout's own root rather than the parent. Attaching is then done
    // by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that failed. For example,
    // if AboutText is found but ImageView01 is not, the message carries ImageView01's resource
    // name.
    missingId: {
      id = R.id.AboutText;
      TextView AboutText = ViewBindings.findChildViewById(rootView, id);
      if (AboutText == null) {
        break missingId;
      }

      id = R.id.ImageView01;
      ImageView ImageView01 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView01 == null) {
        break missingId;
      }

      return new AboutBinding((LinearLayout) rootView, AboutText, ImageView01);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
