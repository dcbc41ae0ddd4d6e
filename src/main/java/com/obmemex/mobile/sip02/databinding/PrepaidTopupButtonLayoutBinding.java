/*
 * Binds the prepaid_topup_button_layout, a LinearLayout holding calling, cancel and online
 * buttons. inflate builds the tree and passes it to bind, which treats the root as the
 * prepaidTopupButton view and then finds the three buttons below it. Both rootView and
 * prepaidTopupButton therefore refer to the same object. A missing button makes bind throw with
 * the first absent id's resource name.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class PrepaidTopupButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout prepaidTopupButton;

  @NonNull
  public final Button prepaidTopupCalling;

  @NonNull
  public final Button prepaidTopupCancel;

  @NonNull
  public final Button prepaidTopupOnline;

  private PrepaidTopupButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout prepaidTopupButton, @NonNull Button prepaidTopupCalling,
      @NonNull Button prepaidTopupCancel, @NonNull Button prepaidTopupOnline) {
    this.rootView = rootView;
    this.prepaidTopupButton = prepaidTopupButton;
    this.prepaidTopupCalling = prepaidTopupCalling;
    this.prepaidTopupCancel = prepaidTopupCancel;
    this.prepaidTopupOnline = prepaidTopupOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidTopupButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepaidTopupButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's LinearLayout root and only uses
    // parent for layout params.
    View root = inflater.inflate(R.layout.prepaid_topup_button_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidTopupButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the prepaid_topup_button view.
      LinearLayout prepaidTopupButton = (LinearLayout) rootView;

      id = R.id.prepaid_topup_calling;
      // Only views below the root are searched, so the root itself can never match these button
      // ids.
      Button prepaidTopupCalling = ViewBindings.findChildViewById(rootView, id);
      if (prepaidTopupCalling == null) {
        break missingId;
      }

      id = R.id.prepaid_topup_cancel;
      Button prepaidTopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (prepaidTopupCancel == null) {
        break missingId;
      }

      id = R.id.prepaid_topup_online;
      Button prepaidTopupOnline = ViewBindings.findChildViewById(rootView, id);
      if (prepaidTopupOnline == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as prepaidTopupButton.
      return new PrepaidTopupButtonLayoutBinding((LinearLayout) rootView, prepaidTopupButton,
          prepaidTopupCalling, prepaidTopupCancel, prepaidTopupOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // e.g. if prepaid_topup_calling is found but prepaid_topup_cancel is not, that name is
    // reported and prepaid_topup_online is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
