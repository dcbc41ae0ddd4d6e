/*
 * Binds the calllog_fragment layout, which holds a history ListView, two text views, an ImageView,
 * a LinearLayout and two plain View references. The inflate overloads create the tree and pass its
 * ConstraintLayout root to bind, which searches for all seven children by id in a fixed order and
 * stores them with the root in a holder whose fields never change. A child that cannot be found
 * ends the search, and its resource name is thrown in a NullPointerException.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class CalllogFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to ConstraintLayout, so a root of another
   * type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts any view class under call_unread_dot; the same
   * holds for smsUnreadDot.
   */
  @NonNull
  public final View callUnreadDot;

  @NonNull
  public final TextView calllogsTextview;

  @NonNull
  public final ListView historyList;

  @NonNull
  public final LinearLayout historySelectLinearlayout;

  @NonNull
  public final TextView messageTextview;

  @NonNull
  public final ImageView smsButton;

  @NonNull
  public final View smsUnreadDot;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private CalllogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View callUnreadDot, @NonNull TextView calllogsTextview,
      @NonNull ListView historyList, @NonNull LinearLayout historySelectLinearlayout,
      @NonNull TextView messageTextview, @NonNull ImageView smsButton,
      @NonNull View smsUnreadDot) {
    this.rootView = rootView;
    this.callUnreadDot = callUnreadDot;
    this.calllogsTextview = calllogsTextview;
    this.historyList = historyList;
    this.historySelectLinearlayout = historySelectLinearlayout;
    this.messageTextview = messageTextview;
    this.smsButton = smsButton;
    this.smsUnreadDot = smsUnreadDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and gets no layout params from a container.
   */
  @NonNull
  public static CalllogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout params while inflating; attaching is done by addView
   * afterwards, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static CalllogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calllog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalllogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search so that, after a null result breaks out, it identifies
      // the absent view.
      id = R.id.call_unread_dot;
      View callUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (callUnreadDot == null) {
        break missingId;
      }

      id = R.id.calllogs_textview;
      TextView calllogsTextview = ViewBindings.findChildViewById(rootView, id);
      if (calllogsTextview == null) {
        break missingId;
      }

      id = R.id.history_list;
      ListView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_select_linearlayout;
      LinearLayout historySelectLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (historySelectLinearlayout == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.sms_button;
      ImageView smsButton = ViewBindings.findChildViewById(rootView, id);
      if (smsButton == null) {
        break missingId;
      }

      id = R.id.sms_unread_dot;
      View smsUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (smsUnreadDot == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups, so a missing child is reported before
      // a wrong root type would be.
      return new CalllogFragmentBinding((ConstraintLayout) rootView, callUnreadDot, calllogsTextview,
          historyList, historySelectLinearlayout, messageTextview, smsButton, smsUnreadDot);
    }
    // Example: a layout without sms_unread_dot yields a message ending in id/sms_unread_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
