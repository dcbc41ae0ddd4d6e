/*
 * Binds the call_card_person_info_call_waiting_main layout, whose LinearLayout root is also
 * published as callCardPersonCallWaiting. The inflate overloads produce the tree and hand its root
 * to bind, which searches for six required children by id in a set order and stores them in one
 * holder with final fields. The first id not found stops the search and surfaces as a
 * NullPointerException naming that resource, so the holder is only created when every view exists.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.CircularImageView;
import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class CallCardPersonInfoCallWaitingMainBinding implements ViewBinding {
  /**
   * Same object as callCardPersonCallWaiting; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callCardPersonCallWaiting;

  @NonNull
  public final Chronometer elapsedTimeCallWaiting;

  @NonNull
  public final TypefacedTextView labelCallWaiting;

  @NonNull
  public final TypefacedTextView nameCallWaiting;

  @NonNull
  public final TypefacedTextView phoneNumberCallWaiting;

  @NonNull
  public final CircularImageView photoCallWaiting;

  /**
   * Held as a plain View, so any view class under spacer_call_waiting satisfies the lookup; it is
   * still required, and if it is absent the missing-view error is raised.
   */
  @NonNull
  public final View spacerCallWaiting;

  /**
   * Only bind calls this, once all references are known to be non-null.
   */
  private CallCardPersonInfoCallWaitingMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callCardPersonCallWaiting,
      @NonNull Chronometer elapsedTimeCallWaiting, @NonNull TypefacedTextView labelCallWaiting,
      @NonNull TypefacedTextView nameCallWaiting,
      @NonNull TypefacedTextView phoneNumberCallWaiting,
      @NonNull CircularImageView photoCallWaiting, @NonNull View spacerCallWaiting) {
    this.rootView = rootView;
    this.callCardPersonCallWaiting = callCardPersonCallWaiting;
    this.elapsedTimeCallWaiting = elapsedTimeCallWaiting;
    this.labelCallWaiting = labelCallWaiting;
    this.nameCallWaiting = nameCallWaiting;
    this.phoneNumberCallWaiting = phoneNumberCallWaiting;
    this.photoCallWaiting = photoCallWaiting;
    this.spacerCallWaiting = spacerCallWaiting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without container layout params.
   */
  @NonNull
  public static CallCardPersonInfoCallWaitingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params during inflation; attaching is a separate addView call, which
   * needs the parent to be non-null whenever attachToParent is true.
   */
  @NonNull
  public static CallCardPersonInfoCallWaitingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_card_person_info_call_waiting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallCardPersonInfoCallWaitingMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused for this view rather than found by id, so no null check applies; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout callCardPersonCallWaiting = (LinearLayout) rootView;

      // Setting id before each search keeps the failing id available after a break.
      id = R.id.elapsedTime_call_waiting;
      Chronometer elapsedTimeCallWaiting = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTimeCallWaiting == null) {
        break missingId;
      }

      id = R.id.label_call_waiting;
      TypefacedTextView labelCallWaiting = ViewBindings.findChildViewById(rootView, id);
      if (labelCallWaiting == null) {
        break missingId;
      }

      id = R.id.name_call_waiting;
      TypefacedTextView nameCallWaiting = ViewBindings.findChildViewById(rootView, id);
      if (nameCallWaiting == null) {
        break missingId;
      }

      id = R.id.phoneNumber_call_waiting;
      TypefacedTextView phoneNumberCallWaiting = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberCallWaiting == null) {
        break missingId;
      }

      id = R.id.photo_call_waiting;
      CircularImageView photoCallWaiting = ViewBindings.findChildViewById(rootView, id);
      if (photoCallWaiting == null) {
        break missingId;
      }

      id = R.id.spacer_call_waiting;
      View spacerCallWaiting = ViewBindings.findChildViewById(rootView, id);
      if (spacerCallWaiting == null) {
        break missingId;
      }

      return new CallCardPersonInfoCallWaitingMainBinding((LinearLayout) rootView,
          callCardPersonCallWaiting, elapsedTimeCallWaiting, labelCallWaiting, nameCallWaiting,
          phoneNumberCallWaiting, photoCallWaiting, spacerCallWaiting);
    }
    // Example: if spacer_call_waiting is absent, id still holds R.id.spacer_call_waiting and the
    // message ends with that resource's id/spacer_call_waiting name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
