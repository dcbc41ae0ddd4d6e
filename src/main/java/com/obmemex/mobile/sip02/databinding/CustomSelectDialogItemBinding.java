/*
 * Binds the custom_select_dialog_item layout, whose root is itself a single TextView. bind looks
 * up no children and just casts the given view. As a result, both getRoot and text1 return the
 * same object.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.mobile.sip02.R;

public final class CustomSelectDialogItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  /**
   * rootView and text1 are always the same TextView, because bind passes that one view for both
   * parameters.
   */
  private CustomSelectDialogItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; with attachToParent true, addView is called on it in
    // the next step, so it must then be non-null.
    View root = inflater.inflate(R.layout.custom_select_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSelectDialogItemBinding bind(@NonNull View rootView) {
    // Unlike the other bindings there are no child lookups, so the only check is that the view
    // itself is not null, reported with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView; the same cast is repeated for the
    // root argument below.
    TextView text1 = (TextView) rootView;

    return new CustomSelectDialogItemBinding((TextView) rootView, text1);
  }
}
