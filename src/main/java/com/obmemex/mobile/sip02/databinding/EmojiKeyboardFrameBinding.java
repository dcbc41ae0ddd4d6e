/*
 * Wraps the emoji_keyboard_frame layout, whose root FrameLayout is itself the emoji area, giving
 * callers a typed handle to it. inflate passes the tree to bind, which needs no child lookups.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.mobile.sip02.R;

public final class EmojiKeyboardFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The identical object to rootView; getRoot() and emojiArea return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout emojiArea;

  private EmojiKeyboardFrameBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emojiArea) {
    this.rootView = rootView;
    this.emojiArea = emojiArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiKeyboardFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiKeyboardFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emoji_keyboard_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiKeyboardFrameBinding bind(@NonNull View rootView) {
    // The only validation, since there are no child IDs. A null root fails with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is unchecked: a root of any other type throws ClassCastException here.
    FrameLayout emojiArea = (FrameLayout) rootView;

    return new EmojiKeyboardFrameBinding((FrameLayout) rootView, emojiArea);
  }
}
