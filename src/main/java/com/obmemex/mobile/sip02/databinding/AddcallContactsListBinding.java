/*
 * Binds the addcall_contacts_list layout: two TypefacedTextView labels, a LinearLayout and a
 * ListView. Unlike the app's other ids, the list is found through the platform id
 * android.R.id.list. bind checks the four ids in order and throws on the first absent one. The
 * inflate overloads create the tree and forward it to bind.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class AddcallContactsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefacedTextView addcallContactAllTextview;

  @NonNull
  public final TypefacedTextView addcallContactKkTextview;

  @NonNull
  public final LinearLayout addcallContactSelectLinearlayout;

  /**
   * Its id comes from the platform's android.R.id.list rather than the app's R.id, so the layout
   * has to declare the list with the android namespace id.
   */
  @NonNull
  public final ListView list;

  private AddcallContactsListBinding(@NonNull LinearLayout rootView,
      @NonNull TypefacedTextView addcallContactAllTextview,
      @NonNull TypefacedTextView addcallContactKkTextview,
      @NonNull LinearLayout addcallContactSelectLinearlayout, @NonNull ListView list) {
    this.rootView = rootView;
    this.addcallContactAllTextview = addcallContactAllTextview;
    this.addcallContactKkTextview = addcallContactKkTextview;
    this.addcallContactSelectLinearlayout = addcallContactSelectLinearlayout;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddcallContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddcallContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false during inflation; addView below attaches the root only when asked and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.addcall_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddcallContactsListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, including the platform one, so the exception after this
    // block names whichever view was missing first.
    missingId: {
      id = R.id.addcall_contact_all_textview;
      TypefacedTextView addcallContactAllTextview = ViewBindings.findChildViewById(rootView, id);
      if (addcallContactAllTextview == null) {
        break missingId;
      }

      id = R.id.addcall_contact_kk_textview;
      TypefacedTextView addcallContactKkTextview = ViewBindings.findChildViewById(rootView, id);
      if (addcallContactKkTextview == null) {
        break missingId;
      }

      id = R.id.addcall_contact_select_linearlayout;
      LinearLayout addcallContactSelectLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (addcallContactSelectLinearlayout == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById checks only the views below rootView, so this list cannot
      // be the root view itself.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // All four views were found; the unchecked cast requires the layout's top element to be a
      // LinearLayout.
      return new AddcallContactsListBinding((LinearLayout) rootView, addcallContactAllTextview,
          addcallContactKkTextview, addcallContactSelectLinearlayout, list);
    }
    // For this view the message reads android:id/list, while app views read
    // com.obmemex.mobile.sip02:id/<name>.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
