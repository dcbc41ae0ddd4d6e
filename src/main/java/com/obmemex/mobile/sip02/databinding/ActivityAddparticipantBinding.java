/*
 * Binds the views of the activity_addparticipant layout to typed fields. Either inflate overload
 * creates the layout and hands its root to bind. bind looks up each required child by id and
 * builds the binding, or throws if one is absent. Callers that already hold an inflated root can
 * call bind directly, and the root RelativeLayout is exposed both through getRoot and as
 * layoutParent.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class ActivityAddparticipantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView descImg;

  @NonNull
  public final RelativeLayout emptyData;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final ListView list;

  private ActivityAddparticipantBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView descImg, @NonNull RelativeLayout emptyData,
      @NonNull RelativeLayout layoutParent, @NonNull ListView list) {
    this.rootView = rootView;
    this.descImg = descImg;
    this.emptyData = emptyData;
    this.layoutParent = layoutParent;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddparticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddparticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards makes inflate return the layout
    // root itself rather than the parent, while passing parent still gives the root layout params
    // suited to it; when attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_addparticipant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddparticipantBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so a break leaves it naming the first
    // missing view; with descImg present and emptyData absent, the thrown message ends in
    // id/emptyData.
    missingId: {
      id = R.id.descImg;
      ImageView descImg = ViewBindings.findChildViewById(rootView, id);
      if (descImg == null) {
        break missingId;
      }

      id = R.id.emptyData;
      RelativeLayout emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }

      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ActivityAddparticipantBinding((RelativeLayout) rootView, descImg, emptyData,
          layoutParent, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
