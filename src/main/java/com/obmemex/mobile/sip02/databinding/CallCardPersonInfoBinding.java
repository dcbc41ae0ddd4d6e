/*
 * Binds the call_card_person_info layout, whose ConstraintLayout root is exposed twice: once
 * through getRoot and once as the public callCardPerson field, because bind uses the root itself
 * for that view instead of searching for it. The inflate overloads create the tree and pass its
 * root to bind, which then finds the nine other required views by id in a fixed order. A missing
 * id stops the search at once and is reported by resource name in a NullPointerException;
 * otherwise all references go into a single holder whose fields never change.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.CircularImageView;
import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class CallCardPersonInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buffLayout;

  @NonNull
  public final RelativeLayout buffLayout2;

  /**
   * Same object as the root; no lookup happens for it, so it can never trigger the missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout callCardPerson;

  @NonNull
  public final Chronometer elapsedTime;

  @NonNull
  public final TypefacedTextView label;

  @NonNull
  public final TextView lowerTitle;

  @NonNull
  public final TypefacedTextView name;

  @NonNull
  public final TypefacedTextView phoneNumber;

  @NonNull
  public final CircularImageView photo;

  @NonNull
  public final TypefacedTextView qualityIndiStatus;

  /**
   * Private; bind is its only caller and passes it only references that were already checked for
   * null.
   */
  private CallCardPersonInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buffLayout, @NonNull RelativeLayout buffLayout2,
      @NonNull ConstraintLayout callCardPerson, @NonNull Chronometer elapsedTime,
      @NonNull TypefacedTextView label, @NonNull TextView lowerTitle,
      @NonNull TypefacedTextView name, @NonNull TypefacedTextView phoneNumber,
      @NonNull CircularImageView photo, @NonNull TypefacedTextView qualityIndiStatus) {
    this.rootView = rootView;
    this.buffLayout = buffLayout;
    this.buffLayout2 = buffLayout2;
    this.callCardPerson = callCardPerson;
    this.elapsedTime = elapsedTime;
    this.label = label;
    this.lowerTitle = lowerTitle;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.photo = photo;
    this.qualityIndiStatus = qualityIndiStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root is detached and carries no layout params from a
   * container.
   */
  @NonNull
  public static CallCardPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only lends layout params during inflation; attaching happens afterwards
   * through addView, so passing attachToParent true with a null parent fails at that call.
   */
  @NonNull
  public static CallCardPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_card_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallCardPersonInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id of the view
      // that was not found.
      id = R.id.buff_layout;
      LinearLayout buffLayout = ViewBindings.findChildViewById(rootView, id);
      if (buffLayout == null) {
        break missingId;
      }

      id = R.id.buff_layout2;
      RelativeLayout buffLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (buffLayout2 == null) {
        break missingId;
      }

      // The root doubles as the callCardPerson view, so this cast needs no null check; if the root
      // is another type it throws ClassCastException before any later lookup runs.
      ConstraintLayout callCardPerson = (ConstraintLayout) rootView;

      id = R.id.elapsedTime;
      Chronometer elapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTime == null) {
        break missingId;
      }

      id = R.id.label;
      TypefacedTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.lowerTitle;
      TextView lowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (lowerTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TypefacedTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TypefacedTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.photo;
      CircularImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // quality_indi_status is the same id constant that call_card_new binds; each binding
      // searches only under its own root, so each finds its own view.
      id = R.id.quality_indi_status;
      TypefacedTextView qualityIndiStatus = ViewBindings.findChildViewById(rootView, id);
      if (qualityIndiStatus == null) {
        break missingId;
      }

      // The root is cast again here for the root field, so rootView and callCardPerson end up
      // pointing at the same view.
      return new CallCardPersonInfoBinding((ConstraintLayout) rootView, buffLayout, buffLayout2,
          callCardPerson, elapsedTime, label, lowerTitle, name, phoneNumber, photo,
          qualityIndiStatus);
    }
    // Example: if photo is absent, id still holds R.id.photo and the exception text is the prefix
    // followed by a resource name ending in id/photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
