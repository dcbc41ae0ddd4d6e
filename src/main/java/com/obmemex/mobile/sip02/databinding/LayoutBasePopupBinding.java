/*
 * Binds the views of R.layout.layout_base_popup to typed final fields. The inflate overloads
 * inflate the layout, optionally attach it, and hand the root to bind, which looks up each
 * required child and throws with the first missing id. rlBg is the one field that is not a
 * looked-up child: it is the RelativeLayout root itself, so rlBg and getRoot return the same
 * object.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;
import com.obmemex.mobile.ui.MaxHeightScrollView;

public final class LayoutBasePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNeutral;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox cbDoNotShow;

  /**
   * The same object as rootView; bind never searches for it by id, so it cannot be the cause of a
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final MaxHeightScrollView svDes;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  private LayoutBasePopupBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnNeutral, @NonNull Button btnSure, @NonNull CheckBox cbDoNotShow,
      @NonNull RelativeLayout rlBg, @NonNull MaxHeightScrollView svDes, @NonNull TextView tvDes,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNeutral = btnNeutral;
    this.btnSure = btnSure;
    this.cbDoNotShow = cbDoNotShow;
    this.rlBg = rlBg;
    this.svDes = svDes;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBasePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBasePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is what gets bound. A true attachToParent
    // then adds it with parent.addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_base_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBasePopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id keeps the last id tried. Taking rlBg changes nothing, so a missing sv_des, tv_des or
    // tv_title is still reported under its own id.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_neutral;
      Button btnNeutral = ViewBindings.findChildViewById(rootView, id);
      if (btnNeutral == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cb_do_not_show;
      CheckBox cbDoNotShow = ViewBindings.findChildViewById(rootView, id);
      if (cbDoNotShow == null) {
        break missingId;
      }

      // Taken from the root directly, with no null check, because findChildViewById searches only
      // the root's descendants and could not return the root. If the root is not a RelativeLayout,
      // this cast throws before the remaining lookups run.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.sv_des;
      MaxHeightScrollView svDes = ViewBindings.findChildViewById(rootView, id);
      if (svDes == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutBasePopupBinding((RelativeLayout) rootView, btnCancel, btnNeutral, btnSure,
          cbDoNotShow, rlBg, svDes, tvDes, tvTitle);
    }
    // Runs only after a break; it turns the saved id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
