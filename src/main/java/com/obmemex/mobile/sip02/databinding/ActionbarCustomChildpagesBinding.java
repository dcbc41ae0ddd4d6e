/*
 * Binds R.layout.actionbar_custom_childpages, exposing its LinearLayout root and a single
 * TypefacedTextView child. inflate builds the tree and optionally adds it to a parent, then defers
 * to bind. bind fails fast if the child is not found, so title is never null once an instance
 * exists.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class ActionbarCustomChildpagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefacedTextView title;

  private ActionbarCustomChildpagesBinding(@NonNull LinearLayout rootView,
      @NonNull TypefacedTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomChildpagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomChildpagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root here, not the parent, because attachToRoot is false.
    // addView below does the attaching and would throw on a null parent.
    View root = inflater.inflate(R.layout.actionbar_custom_childpages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomChildpagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TypefacedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root given to bind
      // raises ClassCastException here.
      return new ActionbarCustomChildpagesBinding((LinearLayout) rootView, title);
    }
    // This is reached only through the break above, with id still holding R.id.title. The resource
    // name of that id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
