/*
 * Gives typed access to the views of one history list row: a photo image, a status image, a title,
 * two detail-message views of different types, a date and an unread-count text. inflate builds the
 * tree from R.layout.list_item_history and passes its root to bind. bind looks up the seven
 * children by id in order and builds the binding through the private constructor. bind either
 * returns a binding with every field set or throws, so holders can read any field without null
 * checks.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;
import com.obmemex.sms.emoji.EmojiTextView;

public final class ListItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires both this EmojiTextView and the TypefacedTextView ttvDetailMsg; lacking either,
   * it throws.
   */
  @NonNull
  public final EmojiTextView etvDetailMsg;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TypefacedTextView ttvDetailMsg;

  @NonNull
  public final TypefacedTextView ttvTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvUnreadMsgNumber;

  private ListItemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiTextView etvDetailMsg, @NonNull ImageView ivPhoto, @NonNull ImageView ivStatus,
      @NonNull TypefacedTextView ttvDetailMsg, @NonNull TypefacedTextView ttvTitle,
      @NonNull TextView tvDate, @NonNull TextView tvUnreadMsgNumber) {
    this.rootView = rootView;
    this.etvDetailMsg = etvDetailMsg;
    this.ivPhoto = ivPhoto;
    this.ivStatus = ivStatus;
    this.ttvDetailMsg = ttvDetailMsg;
    this.ttvTitle = ttvTitle;
    this.tvDate = tvDate;
    this.tvUnreadMsgNumber = tvUnreadMsgNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the view returned is the row's root even
    // when a parent is given; the parent only provides layout params.
    View root = inflater.inflate(R.layout.list_item_history, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHistoryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Each id is set before its lookup, so a failed lookup breaks out with id still naming that
      // view. With both tv_date and tv_unread_msg_number absent, only tv_date is reported, since
      // it is checked first.
      id = R.id.etv_detail_msg;
      EmojiTextView etvDetailMsg = ViewBindings.findChildViewById(rootView, id);
      if (etvDetailMsg == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ttv_detail_msg;
      TypefacedTextView ttvDetailMsg = ViewBindings.findChildViewById(rootView, id);
      if (ttvDetailMsg == null) {
        break missingId;
      }

      id = R.id.ttv_title;
      TypefacedTextView ttvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ttvTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_unread_msg_number;
      TextView tvUnreadMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMsgNumber == null) {
        break missingId;
      }

      // The root cast happens last, only after all seven children were found; a root other than
      // ConstraintLayout throws ClassCastException.
      return new ListItemHistoryBinding((ConstraintLayout) rootView, etvDetailMsg, ivPhoto, ivStatus,
          ttvDetailMsg, ttvTitle, tvDate, tvUnreadMsgNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
