/*
 * Binds the consume_sms_warming_alert_content layout, whose LinearLayout root holds a TextView and
 * a CheckBox. Callers reach bind either through inflate or directly, and bind either returns both
 * views or throws a NullPointerException that names the first id it could not find.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class ConsumeSmsWarmingAlertContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertContent;

  @NonNull
  public final CheckBox notShowAgainCheckbox;

  private ConsumeSmsWarmingAlertContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertContent, @NonNull CheckBox notShowAgainCheckbox) {
    this.rootView = rootView;
    this.alertContent = alertContent;
    this.notShowAgainCheckbox = notShowAgainCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumeSmsWarmingAlertContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumeSmsWarmingAlertContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is left to the flag check that follows,
    // which calls addView on parent and so needs it to be non-null.
    View root = inflater.inflate(R.layout.consume_sms_warming_alert_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumeSmsWarmingAlertContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // alert_content is checked before not_show_again_checkbox, so when both are absent the
      // message names alert_content.
      id = R.id.alert_content;
      TextView alertContent = ViewBindings.findChildViewById(rootView, id);
      if (alertContent == null) {
        break missingId;
      }

      id = R.id.not_show_again_checkbox;
      CheckBox notShowAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (notShowAgainCheckbox == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ConsumeSmsWarmingAlertContentBinding((LinearLayout) rootView, alertContent,
          notShowAgainCheckbox);
    }
    // id holds the value set just before the failed lookup, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
