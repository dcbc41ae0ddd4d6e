/*
 * Wraps the calllog_list_item layout, exposing nine child views under a RelativeLayout root: a
 * LinearLayout, two ImageViews, two plain TextViews, two TypefacedTextViews, an EmojiTextView and
 * a nested RelativeLayout. The inflate overloads load the layout and hand the root to bind, which
 * resolves every id and builds the binding in one step. When any required view is missing, bind
 * throws instead of returning a binding that is partly filled. The fields are final and public, so
 * callers read and configure the views directly through them.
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

public final class CalllogListItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so that getRoot can return the concrete layout class to callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView callTypeIcon;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView historyPhoto;

  @NonNull
  public final TypefacedTextView label;

  @NonNull
  public final TypefacedTextView line1;

  @NonNull
  public final EmojiTextView number;

  @NonNull
  public final RelativeLayout unreadMsgLayout;

  @NonNull
  public final TextView unreadMsgNumber;

  private CalllogListItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull ImageView callTypeIcon, @NonNull TextView date, @NonNull ImageView historyPhoto,
      @NonNull TypefacedTextView label, @NonNull TypefacedTextView line1,
      @NonNull EmojiTextView number, @NonNull RelativeLayout unreadMsgLayout,
      @NonNull TextView unreadMsgNumber) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.callTypeIcon = callTypeIcon;
    this.date = date;
    this.historyPhoto = historyPhoto;
    this.label = label;
    this.line1 = line1;
    this.number = number;
    this.unreadMsgLayout = unreadMsgLayout;
    this.unreadMsgNumber = unreadMsgNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalllogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root's own
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalllogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent is passed only for LayoutParams, and
    // attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.calllog_list_item, parent, false);
    // With true and a null parent, addView would be called on null, so true is only meaningful
    // together with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalllogListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // Each view is checked in the order of these assignments. For example, a layout that lacks
      // both label and line1 fails with label's name, since label is looked up first.
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.call_type_icon;
      ImageView callTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (callTypeIcon == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.historyPhoto;
      ImageView historyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (historyPhoto == null) {
        break missingId;
      }

      id = R.id.label;
      TypefacedTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.line1;
      TypefacedTextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.number;
      EmojiTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.unread_msg_layout;
      RelativeLayout unreadMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgLayout == null) {
        break missingId;
      }

      id = R.id.unread_msg_number;
      TextView unreadMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgNumber == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is any other type throws
      // ClassCastException here rather than reaching the constructor.
      return new CalllogListItemBinding((RelativeLayout) rootView, bottom, callTypeIcon, date,
          historyPhoto, label, line1, number, unreadMsgLayout, unreadMsgNumber);
    }
    // Only the break statements lead here, and id still holds the first id that was not found; the
    // lookup of its name throws Resources.NotFoundException instead if the id does not belong to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
