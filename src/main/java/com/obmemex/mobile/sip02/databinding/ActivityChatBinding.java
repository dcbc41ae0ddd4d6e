/*
 * Binds the activity_chat layout's views, under a LinearLayout root, into final fields for the
 * chat screen's code. inflate creates the layout, optionally adds it to a parent, and passes the
 * root to bind. bind resolves eight children in a fixed order and builds the binding, throwing on
 * the first id it cannot find. The root is reachable twice, through getRoot and through
 * layoutParent, which hold the same object.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout footerRecordAudioNotice;

  @NonNull
  public final RelativeLayout footerSystemMessage;

  @NonNull
  public final FrameLayout layoutEmoji;

  /**
   * Same object as rootView; bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final ListView listviewMsg;

  @NonNull
  public final TypefacedTextView msgRecordAudio;

  @NonNull
  public final TypefacedTextView msgRecordAudioTime;

  @NonNull
  public final TypefacedTextView msgSystem;

  @NonNull
  public final LinearLayout topUnreadNotice;

  private ActivityChatBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout footerRecordAudioNotice,
      @NonNull RelativeLayout footerSystemMessage, @NonNull FrameLayout layoutEmoji,
      @NonNull LinearLayout layoutParent, @NonNull ListView listviewMsg,
      @NonNull TypefacedTextView msgRecordAudio, @NonNull TypefacedTextView msgRecordAudioTime,
      @NonNull TypefacedTextView msgSystem, @NonNull LinearLayout topUnreadNotice) {
    this.rootView = rootView;
    this.footerRecordAudioNotice = footerRecordAudioNotice;
    this.footerSystemMessage = footerSystemMessage;
    this.layoutEmoji = layoutEmoji;
    this.layoutParent = layoutParent;
    this.listviewMsg = listviewMsg;
    this.msgRecordAudio = msgRecordAudio;
    this.msgRecordAudioTime = msgRecordAudioTime;
    this.msgSystem = msgSystem;
    this.topUnreadNotice = topUnreadNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so its own layout_
    // attributes take effect only once it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives an early exit: each failed lookup breaks out with id still set to
    // the id tried, and only a run in which all eight lookups succeed reaches the return.
    missingId: {
      id = R.id.footer_record_audio_notice;
      RelativeLayout footerRecordAudioNotice = ViewBindings.findChildViewById(rootView, id);
      if (footerRecordAudioNotice == null) {
        break missingId;
      }

      id = R.id.footer_system_message;
      RelativeLayout footerSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (footerSystemMessage == null) {
        break missingId;
      }

      id = R.id.layout_emoji;
      FrameLayout layoutEmoji = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmoji == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, not the root itself, so layoutParent
      // comes from casting the root; this throws ClassCastException, not the missing-view
      // exception, if the layout root is not a LinearLayout.
      LinearLayout layoutParent = (LinearLayout) rootView;

      id = R.id.listview_msg;
      ListView listviewMsg = ViewBindings.findChildViewById(rootView, id);
      if (listviewMsg == null) {
        break missingId;
      }

      id = R.id.msg_record_audio;
      // findChildViewById returns a generic type, so the assignment casts to TypefacedTextView; a
      // view of another class at this id fails here with ClassCastException.
      TypefacedTextView msgRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (msgRecordAudio == null) {
        break missingId;
      }

      id = R.id.msg_record_audio_time;
      TypefacedTextView msgRecordAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (msgRecordAudioTime == null) {
        break missingId;
      }

      id = R.id.msg_system;
      TypefacedTextView msgSystem = ViewBindings.findChildViewById(rootView, id);
      if (msgSystem == null) {
        break missingId;
      }

      id = R.id.topUnreadNotice;
      LinearLayout topUnreadNotice = ViewBindings.findChildViewById(rootView, id);
      if (topUnreadNotice == null) {
        break missingId;
      }

      return new ActivityChatBinding((LinearLayout) rootView, footerRecordAudioNotice,
          footerSystemMessage, layoutEmoji, layoutParent, listviewMsg, msgRecordAudio,
          msgRecordAudioTime, msgSystem, topUnreadNotice);
    }
    // getResourceName gives a package:type/entry string, so if msg_system were the first id
    // missing the message would end in id/msg_system; ids after the first missing one are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
