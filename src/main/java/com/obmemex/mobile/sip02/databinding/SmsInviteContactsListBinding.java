/*
 * Binds the sms_invite_contacts_list layout: a LinearLayout root holding a single
 * ExpandableListView. inflate creates the tree and hands it to bind, which resolves the list by ID
 * or throws with its resource name.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class SmsInviteContactsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView smsExpandableList;

  private SmsInviteContactsListBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView smsExpandableList) {
    this.rootView = rootView;
    this.smsExpandableList = smsExpandableList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsInviteContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The inflater is given parent only for layout
   * params, and the root is added afterwards with addView.
   */
  @NonNull
  public static SmsInviteContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sms_invite_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsInviteContactsListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    // With a single lookup, reaching the code after this block always means smsExpandableList was
    // not found.
    missingId: {
      id = R.id.smsExpandableList;
      ExpandableListView smsExpandableList = ViewBindings.findChildViewById(rootView, id);
      if (smsExpandableList == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view message if the root is not a
      // LinearLayout.
      return new SmsInviteContactsListBinding((LinearLayout) rootView, smsExpandableList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
