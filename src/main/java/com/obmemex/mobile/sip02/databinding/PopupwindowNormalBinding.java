/*
 * Binds the popupwindow_normal layout, a dialog-style view with a title, a description text, OK
 * and cancel buttons, and a center guideline. inflate builds the tree from the resource and hands
 * the root to bind, which resolves the five children in order and returns a binding whose fields
 * are all non-null. If a child is missing, bind stops at the first one and throws with that view's
 * resource name.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class PopupwindowNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView desTxt;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView titleTxt;

  private PopupwindowNormalBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelBtn,
      @NonNull TextView desTxt, @NonNull Guideline glCenter, @NonNull Button okBtn,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.desTxt = desTxt;
    this.glCenter = glCenter;
    this.okBtn = okBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent container; the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false.
    View root = inflater.inflate(R.layout.popupwindow_normal, parent, false);
    if (attachToParent) {
      // Attaching by hand means a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowNormalBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that a break leaves it pointing at the missing
    // view.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.des_txt;
      TextView desTxt = ViewBindings.findChildViewById(rootView, id);
      if (desTxt == null) {
        break missingId;
      }

      id = R.id.gl_center;
      // The guideline must exist in the layout even if callers only use the buttons and texts,
      // because a null here aborts the bind.
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Arguments follow field order; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PopupwindowNormalBinding((ConstraintLayout) rootView, cancelBtn, desTxt, glCenter,
          okBtn, titleTxt);
    }
    // e.g. if ok_btn is absent, id is R.id.ok_btn and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
