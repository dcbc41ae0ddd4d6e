/*
 * Gives typed access to the views of R.layout.actionbar_dialer_custom_layout. The root is a
 * LinearLayout, and six children are looked up by id: two LinearLayouts, three TypefacedTextViews
 * and a CheckBox. inflate creates the tree, attaches it when asked and hands the root to bind.
 * bind checks each child in a fixed order and constructs the binding only when all six are
 * present, otherwise it throws.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class ActionbarDialerCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout PreCallQILayout;

  @NonNull
  public final TypefacedTextView PreCallQIStatus;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final CheckBox dialpadBannerOnOffButton;

  @NonNull
  public final TypefacedTextView dialpadBannerText;

  @NonNull
  public final TypefacedTextView preCallQIStatusTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActionbarDialerCustomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PreCallQILayout, @NonNull TypefacedTextView PreCallQIStatus,
      @NonNull LinearLayout detailContainer, @NonNull CheckBox dialpadBannerOnOffButton,
      @NonNull TypefacedTextView dialpadBannerText,
      @NonNull TypefacedTextView preCallQIStatusTitle) {
    this.rootView = rootView;
    this.PreCallQILayout = PreCallQILayout;
    this.PreCallQIStatus = PreCallQIStatus;
    this.detailContainer = detailContainer;
    this.dialpadBannerOnOffButton = dialpadBannerOnOffButton;
    this.dialpadBannerText = dialpadBannerText;
    this.preCallQIStatusTitle = preCallQIStatusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarDialerCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarDialerCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false applies the parent's layout params but
    // still yields this layout's root for bind. When attachToParent is true, parent must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.actionbar_dialer_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarDialerCustomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup and breaks out on null, skipping the remaining
    // lookups. The order only matters when several views are missing: the first one in this
    // sequence is the one reported.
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

      id = R.id.preCallQIStatusTitle;
      TypefacedTextView preCallQIStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (preCallQIStatusTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast assumes the root view is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActionbarDialerCustomLayoutBinding((LinearLayout) rootView, PreCallQILayout,
          PreCallQIStatus, detailContainer, dialpadBannerOnOffButton, dialpadBannerText,
          preCallQIStatusTitle);
    }
    // Example: if PreCallQILayout and PreCallQIStatus are found but detail_container is not, id
    // equals R.id.detail_container here. The message names that view, and the later three are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
