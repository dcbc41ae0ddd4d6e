/*
 * Gives typed access to the views of one incoming-message list row: two images, three
 * RelativeLayouts, two nested LinearLayouts, and text views for the date, system text, message,
 * name, time and unread marker. inflate builds the tree from R.layout.list_item_msg_in and hands
 * its root to bind. bind resolves thirteen children by id in a fixed order and passes them, with
 * the root, to the private constructor. Because all fields are final and bind either fills every
 * one or throws, a holder can read any field without null checks.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;
import com.obmemex.sms.emoji.EmojiTextView;

public final class ListItemMsgInBinding implements ViewBinding {
  /**
   * The row's root LinearLayout, taken by bind from the inflated view itself; getRoot returns it,
   * and it is the view added to the parent when attachToParent is true.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callimg;

  @NonNull
  public final RelativeLayout headerDate;

  @NonNull
  public final ImageView imgUsr;

  @NonNull
  public final RelativeLayout layoutBubble;

  @NonNull
  public final RelativeLayout layoutSystem;

  @NonNull
  public final LinearLayout msgData;

  @NonNull
  public final TextView msgDate;

  @NonNull
  public final TextView msgSystem;

  @NonNull
  public final EmojiTextView txtMsgIn;

  @NonNull
  public final TypefacedTextView txtName;

  @NonNull
  public final TypefacedTextView txtTime;

  @NonNull
  public final TypefacedTextView txtUnreadMsg;

  @NonNull
  public final LinearLayout unreadMessageText;

  private ListItemMsgInBinding(@NonNull LinearLayout rootView, @NonNull ImageView callimg,
      @NonNull RelativeLayout headerDate, @NonNull ImageView imgUsr,
      @NonNull RelativeLayout layoutBubble, @NonNull RelativeLayout layoutSystem,
      @NonNull LinearLayout msgData, @NonNull TextView msgDate, @NonNull TextView msgSystem,
      @NonNull EmojiTextView txtMsgIn, @NonNull TypefacedTextView txtName,
      @NonNull TypefacedTextView txtTime, @NonNull TypefacedTextView txtUnreadMsg,
      @NonNull LinearLayout unreadMessageText) {
    this.rootView = rootView;
    this.callimg = callimg;
    this.headerDate = headerDate;
    this.imgUsr = imgUsr;
    this.layoutBubble = layoutBubble;
    this.layoutSystem = layoutSystem;
    this.msgData = msgData;
    this.msgDate = msgDate;
    this.msgSystem = msgSystem;
    this.txtMsgIn = txtMsgIn;
    this.txtName = txtName;
    this.txtTime = txtTime;
    this.txtUnreadMsg = txtUnreadMsg;
    this.unreadMessageText = unreadMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMsgInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMsgInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the row's root rather than the parent, which
    // bind and its cast need; attaching, when asked for, happens below.
    View root = inflater.inflate(R.layout.list_item_msg_in, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMsgInBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a null result breaks out with id naming that
      // view. The thirteen lookups run in this order and stop at the first absent one; for
      // example, with txt_name missing, the later txt_time is never looked up.
      id = R.id.callimg;
      ImageView callimg = ViewBindings.findChildViewById(rootView, id);
      if (callimg == null) {
        break missingId;
      }

      id = R.id.header_date;
      RelativeLayout headerDate = ViewBindings.findChildViewById(rootView, id);
      if (headerDate == null) {
        break missingId;
      }

      id = R.id.img_usr;
      ImageView imgUsr = ViewBindings.findChildViewById(rootView, id);
      if (imgUsr == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      RelativeLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.layout_system;
      RelativeLayout layoutSystem = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystem == null) {
        break missingId;
      }

      id = R.id.msg_data;
      LinearLayout msgData = ViewBindings.findChildViewById(rootView, id);
      if (msgData == null) {
        break missingId;
      }

      id = R.id.msg_date;
      TextView msgDate = ViewBindings.findChildViewById(rootView, id);
      if (msgDate == null) {
        break missingId;
      }

      id = R.id.msg_system;
      TextView msgSystem = ViewBindings.findChildViewById(rootView, id);
      if (msgSystem == null) {
        break missingId;
      }

      // The lookup's type comes from the assignment, so a view of another class under this id
      // fails with ClassCastException rather than with the missing-view error.
      id = R.id.txt_msg_in;
      EmojiTextView txtMsgIn = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgIn == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TypefacedTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TypefacedTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_unread_msg;
      TypefacedTextView txtUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadMsg == null) {
        break missingId;
      }

      id = R.id.unreadMessageText;
      LinearLayout unreadMessageText = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessageText == null) {
        break missingId;
      }

      // The root is cast only after every child was found; a root that is not a LinearLayout
      // throws ClassCastException.
      return new ListItemMsgInBinding((LinearLayout) rootView, callimg, headerDate, imgUsr,
          layoutBubble, layoutSystem, msgData, msgDate, msgSystem, txtMsgIn, txtName, txtTime,
          txtUnreadMsg, unreadMessageText);
    }
    // getResourceName gives a name like package:id/unreadMessageText for the stored id; an id
    // unknown to the resources throws Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
