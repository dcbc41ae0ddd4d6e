/*
 * Binds one auto_login_ssid_item row, a TypefacedTextView and a remove button under a
 * RelativeLayout root, so row code can reach both without repeated lookups. inflate creates the
 * row, and bind checks that both children exist before building the binding.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class AutoLoginSsidItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TypefacedTextView recordSsid;

  @NonNull
  public final ImageButton removeSsidButton;

  private AutoLoginSsidItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TypefacedTextView recordSsid, @NonNull ImageButton removeSsidButton) {
    this.rootView = rootView;
    this.recordSsid = recordSsid;
    this.removeSsidButton = removeSsidButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoLoginSsidItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoLoginSsidItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and attaches manually afterwards, so the returned binding
    // always wraps the row root; a true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.auto_login_ssid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoLoginSsidItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // record_ssid is checked first, so if both children are missing the error names record_ssid.
    missingId: {
      id = R.id.record_ssid;
      TypefacedTextView recordSsid = ViewBindings.findChildViewById(rootView, id);
      if (recordSsid == null) {
        break missingId;
      }

      id = R.id.remove_ssid_button;
      ImageButton removeSsidButton = ViewBindings.findChildViewById(rootView, id);
      if (removeSsidButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws a ClassCastException.
      return new AutoLoginSsidItemBinding((RelativeLayout) rootView, recordSsid, removeSsidButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
