/*
 * Binds the calllog_grouped layout: inflate creates a RelativeLayout-rooted tree, and bind finds
 * its two required children, a ListView and a plain spacer View, and stores them with the root. If
 * either id is missing, the search stops and that id's resource name is thrown in a
 * NullPointerException.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class CalllogGroupedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView calllogGroupedList;

  @NonNull
  public final View spacer;

  private CalllogGroupedBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView calllogGroupedList, @NonNull View spacer) {
    this.rootView = rootView;
    this.calllogGroupedList = calllogGroupedList;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalllogGroupedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it after inflation;
   * otherwise the root is returned detached.
   */
  @NonNull
  public static CalllogGroupedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calllog_grouped, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalllogGroupedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is searched first, so if both views are missing, only calllog_grouped_list is
      // reported.
      id = R.id.calllog_grouped_list;
      ListView calllogGroupedList = ViewBindings.findChildViewById(rootView, id);
      if (calllogGroupedList == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both searches succeed; a root of another
      // type throws ClassCastException here.
      return new CalllogGroupedBinding((RelativeLayout) rootView, calllogGroupedList, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
