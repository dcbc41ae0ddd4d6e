/*
 * Gives typed access to the call-history ListView of the addcall_calllog_fragment layout. The
 * inflate overloads build the view tree and pass it to bind. bind finds the single list by id,
 * casts the root to LinearLayout and throws if the list is absent, so every instance holds a
 * non-null list.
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

import com.obmemex.mobile.sip02.R;

public final class AddcallCalllogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView addCallHistoryList;

  private AddcallCalllogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView addCallHistoryList) {
    this.rootView = rootView;
    this.addCallHistoryList = addCallHistoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddcallCalllogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddcallCalllogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps parent's layout parameters
    // on the root; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.addcall_calllog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddcallCalllogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_call_history_list;
      ListView addCallHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (addCallHistoryList == null) {
        break missingId;
      }

      return new AddcallCalllogFragmentBinding((LinearLayout) rootView, addCallHistoryList);
    }
    // id still holds add_call_history_list here, the only id looked up, so the message always
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
