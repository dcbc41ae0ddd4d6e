/*
 * Binds the call_card_hold layout, which has no child fields, so the binding only wraps its
 * LinearLayout root. inflate creates the layout and passes the root to bind, which checks only for
 * null and then casts.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.mobile.sip02.R;

public final class CallCardHoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CallCardHoldBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallCardHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallCardHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_card_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallCardHoldBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit null check is the only validation before the cast; a
    // root that is not a LinearLayout throws a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CallCardHoldBinding((LinearLayout) rootView);
  }
}
