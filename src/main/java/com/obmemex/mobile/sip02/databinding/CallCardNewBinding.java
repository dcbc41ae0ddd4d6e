/*
 * Binds the call_card_new layout: the inflate overloads build the view tree from that layout and
 * hand its root to bind, which looks up eight required child views by id and wraps them with the
 * root in one holder whose fields never change. bind can also be called on a root that was
 * inflated elsewhere, as long as it is a LinearLayout that holds every one of those ids. The first
 * id that cannot be found ends the lookup and is reported by its resource name in a
 * NullPointerException, so no holder is ever built with a missing view.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class CallCardNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the supplied root to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final RelativeLayout mainCallCard;

  @NonNull
  public final TextView qualityIndiLabel;

  @NonNull
  public final RelativeLayout qualityIndiLayout;

  @NonNull
  public final TypefacedTextView qualityIndiStatus;

  @NonNull
  public final ImageView qualityIndiStatusImg;

  @NonNull
  public final TypefacedTextView upperTitle;

  @NonNull
  public final ImageView upperTitleIcon;

  /**
   * Private so that instances come only from bind, after every view has been found non-null; it
   * stores the references without checks of its own.
   */
  private CallCardNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconVideo,
      @NonNull RelativeLayout mainCallCard, @NonNull TextView qualityIndiLabel,
      @NonNull RelativeLayout qualityIndiLayout, @NonNull TypefacedTextView qualityIndiStatus,
      @NonNull ImageView qualityIndiStatusImg, @NonNull TypefacedTextView upperTitle,
      @NonNull ImageView upperTitleIcon) {
    this.rootView = rootView;
    this.iconVideo = iconVideo;
    this.mainCallCard = mainCallCard;
    this.qualityIndiLabel = qualityIndiLabel;
    this.qualityIndiLayout = qualityIndiLayout;
    this.qualityIndiStatus = qualityIndiStatus;
    this.qualityIndiStatusImg = qualityIndiStatusImg;
    this.upperTitle = upperTitle;
    this.upperTitleIcon = upperTitleIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is returned
   * detached; the caller must add it to a container itself.
   */
  @NonNull
  public static CallCardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed to the inflater with attach set to false so that it only
   * supplies layout params for the root; attaching is done afterwards by addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static CallCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_card_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallCardNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read which lookup
    // was last attempted.
    int id;
    missingId: {
      // Each step stores the id before searching, so when a lookup returns null and breaks out, id
      // names exactly that view; the order of these steps decides which view is reported when
      // several are absent.
      id = R.id.iconVideo;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = R.id.mainCallCard;
      RelativeLayout mainCallCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCallCard == null) {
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

      id = R.id.quality_indi_status;
      TypefacedTextView qualityIndiStatus = ViewBindings.findChildViewById(rootView, id);
      if (qualityIndiStatus == null) {
        break missingId;
      }

      id = R.id.quality_indi_status_img;
      ImageView qualityIndiStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (qualityIndiStatusImg == null) {
        break missingId;
      }

      id = R.id.upperTitle;
      TypefacedTextView upperTitle = ViewBindings.findChildViewById(rootView, id);
      if (upperTitle == null) {
        break missingId;
      }

      id = R.id.upperTitleIcon;
      ImageView upperTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (upperTitleIcon == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CallCardNewBinding((LinearLayout) rootView, iconVideo, mainCallCard,
          qualityIndiLabel, qualityIndiLayout, qualityIndiStatus, qualityIndiStatusImg, upperTitle,
          upperTitleIcon);
    }
    // Turns the numeric id into its package:type/entry name; for example, a missing upperTitleIcon
    // gives a message ending in id/upperTitleIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
