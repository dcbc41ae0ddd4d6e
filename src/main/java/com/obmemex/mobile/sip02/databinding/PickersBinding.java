/*
 * Binds the pickers layout, a LinearLayout root with one required FrameLayout child,
 * picker_fragment, through the same inflate and bind pair.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class PickersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout pickerFragment;

  private PickersBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout pickerFragment) {
    this.rootView = rootView;
    this.pickerFragment = pickerFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true calls parent.addView, so it needs a non-null parent.
   */
  @NonNull
  public static PickersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required child, bind checks it directly instead of using a labelled block and a
   * running id.
   */
  @NonNull
  public static PickersBinding bind(@NonNull View rootView) {
    // findChildViewById searches below rootView; a view of another class under picker_fragment
    // gives ClassCastException on assignment.
    FrameLayout pickerFragment = ViewBindings.findChildViewById(rootView, R.id.picker_fragment);
    if (pickerFragment == null) {
      // The id is named directly here because it is the only one that can be missing.
      String missingId = rootView.getResources().getResourceName(R.id.picker_fragment);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PickersBinding((LinearLayout) rootView, pickerFragment);
  }
}
