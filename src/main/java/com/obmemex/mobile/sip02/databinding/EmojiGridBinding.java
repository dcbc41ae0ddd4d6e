/*
 * Exposes the emoji_grid layout, whose root is itself the GridView, through a binding with no
 * child lookups. inflate delegates to bind, which only null-checks and casts the root.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.mobile.sip02.R;

public final class EmojiGridBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  /**
   * The same object as rootView: getRoot() and this field both return the inflated grid.
   */
  @NonNull
  public final GridView EmojiGridView;

  private EmojiGridBinding(@NonNull GridView rootView, @NonNull GridView EmojiGridView) {
    this.rootView = rootView;
    this.EmojiGridView = EmojiGridView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emoji_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiGridBinding bind(@NonNull View rootView) {
    // With no child IDs to verify, this is the only check. A null root throws with the bare
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is unchecked: a root that is not a GridView throws ClassCastException.
    GridView EmojiGridView = (GridView) rootView;

    return new EmojiGridBinding((GridView) rootView, EmojiGridView);
  }
}
