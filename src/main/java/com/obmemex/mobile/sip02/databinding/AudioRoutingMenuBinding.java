/*
 * Binds the audio_routing_menu layout, with a LinearLayout root, to three final button fields
 * named for bluetooth, receiver and speaker routes. inflate builds the layout and passes its root
 * to bind, which finds each button or throws, naming the first absent id.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class AudioRoutingMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton routeBluetooth;

  @NonNull
  public final ImageButton routeReceiver;

  @NonNull
  public final ImageButton routeSpeaker;

  /**
   * Private, so instances only come from bind after all three lookups have succeeded.
   */
  private AudioRoutingMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton routeBluetooth, @NonNull ImageButton routeReceiver,
      @NonNull ImageButton routeSpeaker) {
    this.rootView = rootView;
    this.routeBluetooth = routeBluetooth;
    this.routeReceiver = routeReceiver;
    this.routeSpeaker = routeSpeaker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRoutingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioRoutingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, the root is added
    // manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.audio_routing_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRoutingMenuBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // Order matters only for the error: with both receiver and speaker missing, the message names
    // receiver.
    missingId: {
      id = R.id.routeBluetooth;
      ImageButton routeBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (routeBluetooth == null) {
        break missingId;
      }

      id = R.id.routeReceiver;
      ImageButton routeReceiver = ViewBindings.findChildViewById(rootView, id);
      if (routeReceiver == null) {
        break missingId;
      }

      id = R.id.routeSpeaker;
      ImageButton routeSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (routeSpeaker == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a LinearLayout.
      return new AudioRoutingMenuBinding((LinearLayout) rootView, routeBluetooth, routeReceiver,
          routeSpeaker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
