/*
 * Binds the call_card layout, a ConstraintLayout tree, to final typed fields. It holds a
 * call-waiting section with its Chronometer and names, a profile image area, a quality indicator
 * made of a label, image and layout, an on-hold text, an upper title and a FrameLayout. inflate
 * creates the layout and hands the root to bind, which resolves each child id in order and throws
 * at the first one absent. mainCallCard is not looked up by id but is the root itself, so it and
 * getRoot return the same view.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class CallCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout callCardPersonCallWaiting;

  /**
   * This class never starts the chronometer or sets its base time; it only holds the reference.
   */
  @NonNull
  public final Chronometer elapsedTimeCallWaiting;

  @NonNull
  public final ImageView iconVideo;

  /**
   * Same object as rootView; bind sets it from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout mainCallCard;

  @NonNull
  public final TypefacedTextView nameCallWaiting;

  @NonNull
  public final TypefacedTextView nameCallWaitingHold;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final TextView qualityIndiLabel;

  @NonNull
  public final RelativeLayout qualityIndiLayout;

  @NonNull
  public final ImageView qualityIndiStatusImg;

  @NonNull
  public final TypefacedTextView tvOnHold;

  @NonNull
  public final TypefacedTextView upperTitle;

  @NonNull
  public final FrameLayout uselessLayout;

  /**
   * Arguments arrive from bind in this exact order, and rootView and mainCallCard receive the same
   * view. Several parameters share the TypefacedTextView, RelativeLayout or ImageView types, so a
   * reordering would still compile while wiring fields to the wrong views.
   */
  private CallCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout callCardPersonCallWaiting,
      @NonNull Chronometer elapsedTimeCallWaiting, @NonNull ImageView iconVideo,
      @NonNull ConstraintLayout mainCallCard, @NonNull TypefacedTextView nameCallWaiting,
      @NonNull TypefacedTextView nameCallWaitingHold, @NonNull ImageView profileImg,
      @NonNull RelativeLayout profileLayout, @NonNull TextView qualityIndiLabel,
      @NonNull RelativeLayout qualityIndiLayout, @NonNull ImageView qualityIndiStatusImg,
      @NonNull TypefacedTextView tvOnHold, @NonNull TypefacedTextView upperTitle,
      @NonNull FrameLayout uselessLayout) {
    this.rootView = rootView;
    this.callCardPersonCallWaiting = callCardPersonCallWaiting;
    this.elapsedTimeCallWaiting = elapsedTimeCallWaiting;
    this.iconVideo = iconVideo;
    this.mainCallCard = mainCallCard;
    this.nameCallWaiting = nameCallWaiting;
    this.nameCallWaitingHold = nameCallWaitingHold;
    this.profileImg = profileImg;
    this.profileLayout = profileLayout;
    this.qualityIndiLabel = qualityIndiLabel;
    this.qualityIndiLayout = qualityIndiLayout;
    this.qualityIndiStatusImg = qualityIndiStatusImg;
    this.tvOnHold = tvOnHold;
    this.upperTitle = upperTitle;
    this.uselessLayout = uselessLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to compute layout parameters. Attaching is done manually so bind always
    // receives the card root, and attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.call_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallCardBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // id tracks the lookup in progress. If iconVideo and tv_on_hold were both missing, the first
    // break happens at iconVideo and the message names it.
    missingId: {
      id = R.id.call_card_person_call_waiting;
      RelativeLayout callCardPersonCallWaiting = ViewBindings.findChildViewById(rootView, id);
      if (callCardPersonCallWaiting == null) {
        break missingId;
      }

      id = R.id.elapsedTime_call_waiting;
      Chronometer elapsedTimeCallWaiting = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTimeCallWaiting == null) {
        break missingId;
      }

      id = R.id.iconVideo;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root view is taken by a direct cast
      // instead of a lookup, and no id check happens for it. A root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      ConstraintLayout mainCallCard = (ConstraintLayout) rootView;

      id = R.id.name_call_waiting;
      TypefacedTextView nameCallWaiting = ViewBindings.findChildViewById(rootView, id);
      if (nameCallWaiting == null) {
        break missingId;
      }

      id = R.id.name_call_waiting_hold;
      TypefacedTextView nameCallWaitingHold = ViewBindings.findChildViewById(rootView, id);
      if (nameCallWaitingHold == null) {
        break missingId;
      }

      id = R.id.profileImg;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.quality_indi_label;
      TextView qualityIndiLabel = ViewBindings.findChildViewById(rootView, id);
      if (qualityIndiLabel == null) {
        break missingId;
      }

      id = R.id.quality_indi_layout;
      RelativeLayout qualityIndiLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityIndiLayout == null) {
        break missingId;
      }

      id = R.id.quality_indi_status_img;
      ImageView qualityIndiStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (qualityIndiStatusImg == null) {
        break missingId;
      }

      id = R.id.tv_on_hold;
      TypefacedTextView tvOnHold = ViewBindings.findChildViewById(rootView, id);
      if (tvOnHold == null) {
        break missingId;
      }

      id = R.id.upperTitle;
      TypefacedTextView upperTitle = ViewBindings.findChildViewById(rootView, id);
      if (upperTitle == null) {
        break missingId;
      }

      id = R.id.useless_layout;
      FrameLayout uselessLayout = ViewBindings.findChildViewById(rootView, id);
      if (uselessLayout == null) {
        break missingId;
      }

      // The root is cast again for rootView; both casts yield the same object that mainCallCard
      // already holds.
      return new CallCardBinding((ConstraintLayout) rootView, callCardPersonCallWaiting,
          elapsedTimeCallWaiting, iconVideo, mainCallCard, nameCallWaiting, nameCallWaitingHold,
          profileImg, profileLayout, qualityIndiLabel, qualityIndiLayout, qualityIndiStatusImg,
          tvOnHold, upperTitle, uselessLayout);
    }
    // Converts id to its full resource name so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
