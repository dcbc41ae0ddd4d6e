/*
 * Exposes the views of the activity_groupinfo layout: a LinearLayout root containing an edit
 * button and a participants list. inflate produces the tree and passes it to bind. bind resolves
 * the two ids, aliases the root as layoutParent, and throws NullPointerException naming the first
 * absent id.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class ActivityGroupinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editParticipant;

  /**
   * Refers to the same LinearLayout as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final ListView listviewParticipants;

  private ActivityGroupinfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button editParticipant, @NonNull LinearLayout layoutParent,
      @NonNull ListView listviewParticipants) {
    this.rootView = rootView;
    this.editParticipant = editParticipant;
    this.layoutParent = layoutParent;
    this.listviewParticipants = listviewParticipants;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_groupinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_participant;
      Button editParticipant = ViewBindings.findChildViewById(rootView, id);
      if (editParticipant == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root of the wrong type fails with
      // ClassCastException after edit_participant is found but before listview_participants is
      // checked.
      LinearLayout layoutParent = (LinearLayout) rootView;

      id = R.id.listview_participants;
      ListView listviewParticipants = ViewBindings.findChildViewById(rootView, id);
      if (listviewParticipants == null) {
        break missingId;
      }

      return new ActivityGroupinfoBinding((LinearLayout) rootView, editParticipant, layoutParent,
          listviewParticipants);
    }
    // Example: if listview_participants is absent, id still holds that value at the break, and the
    // message ends in id/listview_participants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
