/*
 * Gives typed access to the activity_creategroup layout: a RelativeLayout root holding a button
 * and a list. inflate creates the view and forwards it to bind. bind finds btnShowCheckedItems and
 * the list by id, casts the root for layoutParent, and either returns the binding or throws naming
 * the missing id.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class ActivityCreategroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShowCheckedItems;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final ListView list;

  private ActivityCreategroupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnShowCheckedItems, @NonNull RelativeLayout layoutParent,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.btnShowCheckedItems = btnShowCheckedItems;
    this.layoutParent = layoutParent;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreategroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreategroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so that the value passed on is always the
    // inflated root, which bind requires to be a RelativeLayout.
    View root = inflater.inflate(R.layout.activity_creategroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreategroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnShowCheckedItems;
      Button btnShowCheckedItems = ViewBindings.findChildViewById(rootView, id);
      if (btnShowCheckedItems == null) {
        break missingId;
      }

      RelativeLayout layoutParent = (RelativeLayout) rootView;

      // The list uses the platform id android.R.id.list rather than an app id, so a missing list
      // is reported under the android package, ending in id/list.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ActivityCreategroupBinding((RelativeLayout) rootView, btnShowCheckedItems,
          layoutParent, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
