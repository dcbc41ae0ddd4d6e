/*
 * Binds the call_card_person_info_call_waiting_hold layout, a LinearLayout whose root also serves
 * as the callCardPersonHold view. inflate builds the tree and passes the root to bind, which looks
 * up the eight remaining required views by id one after another and packs them, together with the
 * root, into a holder whose fields never change. Callers then reach the timer, label, name, number
 * and photo views directly through the public fields. When a lookup fails, the last id tried is
 * turned into its resource name and thrown in a NullPointerException, so a returned binding always
 * has every reference set.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.CircularImageView;
import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class CallCardPersonInfoCallWaitingHoldBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that is stored in callCardPersonHold.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root, filled by a cast in bind rather than by a search.
   */
  @NonNull
  public final LinearLayout callCardPersonHold;

  @NonNull
  public final Chronometer elapsedTimeCallWaitingHold;

  @NonNull
  public final RelativeLayout holdCallCard;

  @NonNull
  public final LinearLayout holdCallerDetailView;

  @NonNull
  public final LinearLayout holdCallerNumberView;

  @NonNull
  public final TypefacedTextView labelCallWaitingHold;

  /**
   * Declared as a plain TextView, unlike the TypefacedTextView name fields of the other call-card
   * bindings, so only TextView members are reachable through this field.
   */
  @NonNull
  public final TextView nameCallWaitingHold;

  @NonNull
  public final TypefacedTextView phoneNumberCallWaitingHold;

  @NonNull
  public final CircularImageView photoCallWaitingHold;

  /**
   * Private; bind is the only caller, and only after every argument has been checked for null.
   */
  private CallCardPersonInfoCallWaitingHoldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callCardPersonHold,
      @NonNull Chronometer elapsedTimeCallWaitingHold, @NonNull RelativeLayout holdCallCard,
      @NonNull LinearLayout holdCallerDetailView, @NonNull LinearLayout holdCallerNumberView,
      @NonNull TypefacedTextView labelCallWaitingHold, @NonNull TextView nameCallWaitingHold,
      @NonNull TypefacedTextView phoneNumberCallWaitingHold,
      @NonNull CircularImageView photoCallWaitingHold) {
    this.rootView = rootView;
    this.callCardPersonHold = callCardPersonHold;
    this.elapsedTimeCallWaitingHold = elapsedTimeCallWaitingHold;
    this.holdCallCard = holdCallCard;
    this.holdCallerDetailView = holdCallerDetailView;
    this.holdCallerNumberView = holdCallerNumberView;
    this.labelCallWaitingHold = labelCallWaitingHold;
    this.nameCallWaitingHold = nameCallWaitingHold;
    this.phoneNumberCallWaitingHold = phoneNumberCallWaitingHold;
    this.photoCallWaitingHold = photoCallWaitingHold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is returned detached and without container layout params.
   */
  @NonNull
  public static CallCardPersonInfoCallWaitingHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly after
   * inflation; the parent is still handed to the inflater with attach set to false so that the
   * root gets matching layout params.
   */
  @NonNull
  public static CallCardPersonInfoCallWaitingHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_card_person_info_call_waiting_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallCardPersonInfoCallWaitingHoldBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path below can read which id was tried
    // last.
    int id;
    missingId: {
      // Taken from the root itself, so this view cannot be missing; a root of another type fails
      // here with ClassCastException before any search runs.
      LinearLayout callCardPersonHold = (LinearLayout) rootView;

      // Each lookup first stores its id; a null result breaks out of the block with that id still
      // in place for the message.
      id = R.id.elapsedTime_call_waiting_hold;
      Chronometer elapsedTimeCallWaitingHold = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTimeCallWaitingHold == null) {
        break missingId;
      }

      id = R.id.hold_call_card;
      RelativeLayout holdCallCard = ViewBindings.findChildViewById(rootView, id);
      if (holdCallCard == null) {
        break missingId;
      }

      id = R.id.hold_caller_detail_view;
      LinearLayout holdCallerDetailView = ViewBindings.findChildViewById(rootView, id);
      if (holdCallerDetailView == null) {
        break missingId;
      }

      id = R.id.hold_caller_number_view;
      LinearLayout holdCallerNumberView = ViewBindings.findChildViewById(rootView, id);
      if (holdCallerNumberView == null) {
        break missingId;
      }

      id = R.id.label_call_waiting_hold;
      TypefacedTextView labelCallWaitingHold = ViewBindings.findChildViewById(rootView, id);
      if (labelCallWaitingHold == null) {
        break missingId;
      }

      id = R.id.name_call_waiting_hold;
      TextView nameCallWaitingHold = ViewBindings.findChildViewById(rootView, id);
      if (nameCallWaitingHold == null) {
        break missingId;
      }

      id = R.id.phoneNumber_call_waiting_hold;
      TypefacedTextView phoneNumberCallWaitingHold = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberCallWaitingHold == null) {
        break missingId;
      }

      id = R.id.photo_call_waiting_hold;
      CircularImageView photoCallWaitingHold = ViewBindings.findChildViewById(rootView, id);
      if (photoCallWaitingHold == null) {
        break missingId;
      }

      // Only reached when all eight searches found their views.
      return new CallCardPersonInfoCallWaitingHoldBinding((LinearLayout) rootView,
          callCardPersonHold, elapsedTimeCallWaitingHold, holdCallCard, holdCallerDetailView,
          holdCallerNumberView, labelCallWaitingHold, nameCallWaitingHold,
          phoneNumberCallWaitingHold, photoCallWaitingHold);
    }
    // Example: without hold_caller_number_view, the message is the prefix plus a resource name
    // ending in id/hold_caller_number_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
