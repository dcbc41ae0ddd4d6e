/*
 * Binds R.layout.actionbar_dialer_custom_layout_new, whose root is a ConstraintLayout holding
 * fifteen id-addressed children. These are the six views also found in the LinearLayout-rooted
 * dialer action bar layout, plus a title TextView, four ImageViews, three RelativeLayouts and one
 * plain View. Data flows one way: inflate produces the root, optionally attaches it, and passes it
 * to bind. bind resolves the children in declaration order, stops at the first one missing, and
 * reports it through a NullPointerException. A successfully built binding therefore exposes all
 * fifteen views as non-null final fields.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class ActionbarDialerCustomLayoutNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout PreCallQILayout;

  @NonNull
  public final TypefacedTextView PreCallQIStatus;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final CheckBox dialpadBannerOnOffButton;

  @NonNull
  public final TypefacedTextView dialpadBannerText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout logoLayout;

  /**
   * Typed as plain View, so any view class carrying the mask_view id satisfies the lookup.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final TypefacedTextView preCallQIStatusTitle;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final RelativeLayout settingLayout;

  /**
   * Only bind calls this constructor, after confirming every view exists; the argument order must
   * match the call in bind exactly.
   */
  private ActionbarDialerCustomLayoutNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout PreCallQILayout, @NonNull TypefacedTextView PreCallQIStatus,
      @NonNull TextView actionBarTitle, @NonNull LinearLayout detailContainer,
      @NonNull CheckBox dialpadBannerOnOffButton, @NonNull TypefacedTextView dialpadBannerText,
      @NonNull ImageView ivBack, @NonNull ImageView logo, @NonNull RelativeLayout logoLayout,
      @NonNull View maskView, @NonNull TypefacedTextView preCallQIStatusTitle,
      @NonNull ImageView profileImg, @NonNull RelativeLayout profileLayout,
      @NonNull ImageView setting, @NonNull RelativeLayout settingLayout) {
    this.rootView = rootView;
    this.PreCallQILayout = PreCallQILayout;
    this.PreCallQIStatus = PreCallQIStatus;
    this.actionBarTitle = actionBarTitle;
    this.detailContainer = detailContainer;
    this.dialpadBannerOnOffButton = dialpadBannerOnOffButton;
    this.dialpadBannerText = dialpadBannerText;
    this.ivBack = ivBack;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.maskView = maskView;
    this.preCallQIStatusTitle = preCallQIStatusTitle;
    this.profileImg = profileImg;
    this.profileLayout = profileLayout;
    this.setting = setting;
    this.settingLayout = settingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarDialerCustomLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarDialerCustomLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params while attachToRoot is false keeps the returned
    // View as this layout's ConstraintLayout root. That root is what bind casts.
    View root = inflater.inflate(R.layout.actionbar_dialer_custom_layout_new, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and parent must then be non-null; with the
      // single-argument overload, parent is null and this step is skipped.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarDialerCustomLayoutNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single exit for failures. Any break skips straight past the
    // constructor call to the exception code, with id left at the failing lookup.
    missingId: {
      id = R.id.PreCallQILayout;
      LinearLayout PreCallQILayout = ViewBindings.findChildViewById(rootView, id);
      if (PreCallQILayout == null) {
        break missingId;
      }

      id = R.id.PreCallQIStatus;
      TypefacedTextView PreCallQIStatus = ViewBindings.findChildViewById(rootView, id);
      if (PreCallQIStatus == null) {
        break missingId;
      }

      id = R.id.actionBar_title;
      TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.detail_container;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.dialpadBannerOnOffButton;
      CheckBox dialpadBannerOnOffButton = ViewBindings.findChildViewById(rootView, id);
      if (dialpadBannerOnOffButton == null) {
        break missingId;
      }

      id = R.id.dialpadBannerText;
      TypefacedTextView dialpadBannerText = ViewBindings.findChildViewById(rootView, id);
      if (dialpadBannerText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.mask_view;
      // Every view is acceptable for this field, so this check fails only when no view with this
      // id is found.
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.preCallQIStatusTitle;
      TypefacedTextView preCallQIStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (preCallQIStatusTitle == null) {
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

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ActionbarDialerCustomLayoutNewBinding((ConstraintLayout) rootView,
          PreCallQILayout, PreCallQIStatus, actionBarTitle, detailContainer,
          dialpadBannerOnOffButton, dialpadBannerText, ivBack, logo, logoLayout, maskView,
          preCallQIStatusTitle, profileImg, profileLayout, setting, settingLayout);
    }
    // Example: if everything up to logo_layout resolves but mask_view does not, id is
    // R.id.mask_view. The exception then names that resource, and the views from
    // preCallQIStatusTitle onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
