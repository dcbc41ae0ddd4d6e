/*
 * Gives typed access to the views of the incoming-call notification layout: two buttons, a header
 * image and four text views. Callers get an instance only through the static inflate overloads or
 * bind. inflate builds the tree from R.layout.layout_incoming_call_notification and passes its
 * root to bind. bind finds each required child by id and hands them all to the private
 * constructor. All fields are final and set once, and bind throws instead of returning a partly
 * filled binding.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class LayoutIncomingCallNotificationBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same view bind was given, cast to RelativeLayout; getRoot returns
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnIncomingCallAnswer;

  @NonNull
  public final Button btnIncomingCallDecline;

  @NonNull
  public final TextView glMid;

  @NonNull
  public final ImageView ivIncomingCallHeader;

  @NonNull
  public final TextView tvIncomingCallLabel;

  @NonNull
  public final TextView tvIncomingCallName;

  @NonNull
  public final TextView tvIncomingCallTime;

  private LayoutIncomingCallNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnIncomingCallAnswer, @NonNull Button btnIncomingCallDecline,
      @NonNull TextView glMid, @NonNull ImageView ivIncomingCallHeader,
      @NonNull TextView tvIncomingCallLabel, @NonNull TextView tvIncomingCallName,
      @NonNull TextView tvIncomingCallTime) {
    this.rootView = rootView;
    this.btnIncomingCallAnswer = btnIncomingCallAnswer;
    this.btnIncomingCallDecline = btnIncomingCallDecline;
    this.glMid = glMid;
    this.ivIncomingCallHeader = ivIncomingCallHeader;
    this.tvIncomingCallLabel = tvIncomingCallLabel;
    this.tvIncomingCallName = tvIncomingCallName;
    this.tvIncomingCallTime = tvIncomingCallTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncomingCallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncomingCallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is fixed at false so the returned view is the layout's own root, not the
    // parent, which is what bind needs; the parent still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.layout_incoming_call_notification, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncomingCallNotificationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // id is set before each lookup, so when a lookup returns null the break leaves id naming
      // that view. Lookups run in this fixed order, so the first absent view is the one reported.
      id = R.id.btn_incoming_call_answer;
      Button btnIncomingCallAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnIncomingCallAnswer == null) {
        break missingId;
      }

      id = R.id.btn_incoming_call_decline;
      Button btnIncomingCallDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnIncomingCallDecline == null) {
        break missingId;
      }

      id = R.id.gl_mid;
      TextView glMid = ViewBindings.findChildViewById(rootView, id);
      if (glMid == null) {
        break missingId;
      }

      id = R.id.iv_incoming_call_header;
      ImageView ivIncomingCallHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomingCallHeader == null) {
        break missingId;
      }

      id = R.id.tv_incoming_call_label;
      TextView tvIncomingCallLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingCallLabel == null) {
        break missingId;
      }

      id = R.id.tv_incoming_call_name;
      TextView tvIncomingCallName = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingCallName == null) {
        break missingId;
      }

      id = R.id.tv_incoming_call_time;
      TextView tvIncomingCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingCallTime == null) {
        break missingId;
      }

      return new LayoutIncomingCallNotificationBinding((RelativeLayout) rootView,
          btnIncomingCallAnswer, btnIncomingCallDecline, glMid, ivIncomingCallHeader,
          tvIncomingCallLabel, tvIncomingCallName, tvIncomingCallTime);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing gl_mid yields a
    // message ending in :id/gl_mid; an id the resources don't know would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
