/*
 * Gives typed access to the views of one conversation-participant list row: a check box, two
 * images and two text views, plus the row's root layout. inflate builds the tree from
 * R.layout.list_item_conversation_participant and passes its root to bind. bind collects the
 * children by id in a fixed order and builds the binding through the private constructor. If a
 * child is missing, bind throws rather than returning.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class ListItemConversationParticipantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox favCheckBox;

  /**
   * Same object as rootView: bind takes it from the root itself, not from a child lookup, so two
   * fields refer to one view.
   */
  @NonNull
  public final RelativeLayout layoutBackground;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView typeImage;

  private ListItemConversationParticipantBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox favCheckBox, @NonNull RelativeLayout layoutBackground,
      @NonNull TextView nickname, @NonNull ImageView profileImage, @NonNull TextView status,
      @NonNull ImageView typeImage) {
    this.rootView = rootView;
    this.favCheckBox = favCheckBox;
    this.layoutBackground = layoutBackground;
    this.nickname = nickname;
    this.profileImage = profileImage;
    this.status = status;
    this.typeImage = typeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemConversationParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConversationParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the last argument false, the returned view is the row's own root; the parent, if any,
    // only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.list_item_conversation_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConversationParticipantBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.fav_checkBox;
      CheckBox favCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (favCheckBox == null) {
        break missingId;
      }

      // No lookup and no change to id here, because the root itself is this view, so it can never
      // be reported missing. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout layoutBackground = (RelativeLayout) rootView;

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.typeImage;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      return new ListItemConversationParticipantBinding((RelativeLayout) rootView, favCheckBox,
          layoutBackground, nickname, profileImage, status, typeImage);
    }
    // id holds the first id whose lookup failed, e.g. R.id.nickname when that child is absent, and
    // getResourceName turns it into the readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
