/*
 * Binds the popup_guide_status layout: a title text with its icon, a close image, and alert,
 * online and offline groups, each pairing an icon with one or two texts. inflate creates the view
 * tree and delegates to bind, and bind resolves all eleven child views and stores them in final
 * fields. Lookups run in field order and stop at the first view that is absent, which is then
 * reported by name in a NullPointerException. Once bind returns, every field is non-null and
 * points into the tree under getRoot.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class PopupGuideStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertDesTitle;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ImageView offlineIconOne;

  @NonNull
  public final TextView offlineOnDesTitle;

  @NonNull
  public final TextView offlineOnTitle;

  @NonNull
  public final ImageView onlineIconOne;

  @NonNull
  public final TextView onlineOnDesTitle;

  @NonNull
  public final TextView onlineOnTitle;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ImageView titleiconImg;

  private PopupGuideStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertDesTitle, @NonNull ImageView alertIcon, @NonNull ImageView closeImg,
      @NonNull ImageView offlineIconOne, @NonNull TextView offlineOnDesTitle,
      @NonNull TextView offlineOnTitle, @NonNull ImageView onlineIconOne,
      @NonNull TextView onlineOnDesTitle, @NonNull TextView onlineOnTitle,
      @NonNull TextView titleTxt, @NonNull ImageView titleiconImg) {
    this.rootView = rootView;
    this.alertDesTitle = alertDesTitle;
    this.alertIcon = alertIcon;
    this.closeImg = closeImg;
    this.offlineIconOne = offlineIconOne;
    this.offlineOnDesTitle = offlineOnDesTitle;
    this.offlineOnTitle = offlineOnTitle;
    this.onlineIconOne = onlineIconOne;
    this.onlineOnDesTitle = onlineOnDesTitle;
    this.onlineOnTitle = onlineOnTitle;
    this.titleTxt = titleTxt;
    this.titleiconImg = titleiconImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGuideStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root has no container and no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGuideStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's root even when a parent
    // is given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.popup_guide_status, parent, false);
    // When true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGuideStatusBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early skips the constructor call and falls through to the
    // exception, with id still set to the view that failed.
    missingId: {
      id = R.id.alert_des_title;
      // The search is limited to views below rootView, so a view with the same id elsewhere on
      // screen does not satisfy it.
      TextView alertDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertDesTitle == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.offline_icon_one;
      ImageView offlineIconOne = ViewBindings.findChildViewById(rootView, id);
      if (offlineIconOne == null) {
        break missingId;
      }

      id = R.id.offline_on_des_title;
      TextView offlineOnDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (offlineOnDesTitle == null) {
        break missingId;
      }

      id = R.id.offline_on_title;
      TextView offlineOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (offlineOnTitle == null) {
        break missingId;
      }

      id = R.id.online_icon_one;
      ImageView onlineIconOne = ViewBindings.findChildViewById(rootView, id);
      if (onlineIconOne == null) {
        break missingId;
      }

      id = R.id.online_on_des_title;
      TextView onlineOnDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (onlineOnDesTitle == null) {
        break missingId;
      }

      id = R.id.online_on_title;
      TextView onlineOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (onlineOnTitle == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.titleicon_img;
      ImageView titleiconImg = ViewBindings.findChildViewById(rootView, id);
      if (titleiconImg == null) {
        break missingId;
      }

      // Constructor arguments follow the field order; the cast requires a ConstraintLayout root,
      // otherwise ClassCastException is thrown.
      return new PopupGuideStatusBinding((ConstraintLayout) rootView, alertDesTitle, alertIcon,
          closeImg, offlineIconOne, offlineOnDesTitle, offlineOnTitle, onlineIconOne,
          onlineOnDesTitle, onlineOnTitle, titleTxt, titleiconImg);
    }
    // e.g. if every view up to online_on_title is found but title_txt is missing, id is
    // R.id.title_txt and its resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
