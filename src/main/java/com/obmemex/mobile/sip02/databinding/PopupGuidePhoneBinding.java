/*
 * Wraps the view tree of the popup_guide_phone layout and holds typed references to its close
 * image, its dial and SMS sections with their icons and titles, and four guidelines. Callers get
 * an instance from inflate, which builds the tree from the layout resource and hands the root to
 * bind, or they call bind directly on a root they already have. bind resolves every view once, so
 * the public fields can be used afterwards without more lookups. getRoot returns the top
 * ConstraintLayout for placing into a window or parent.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class PopupGuidePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ImageView dialImg;

  @NonNull
  public final ConstraintLayout dialLayout;

  @NonNull
  public final TextView dialTitleTxt;

  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView smsImg;

  @NonNull
  public final ConstraintLayout smsLayout;

  @NonNull
  public final TextView smsTitleTxt;

  private PopupGuidePhoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImg,
      @NonNull ImageView dialImg, @NonNull ConstraintLayout dialLayout,
      @NonNull TextView dialTitleTxt, @NonNull Guideline glBottom, @NonNull Guideline glLeft,
      @NonNull Guideline glRight, @NonNull Guideline glTop, @NonNull ImageView smsImg,
      @NonNull ConstraintLayout smsLayout, @NonNull TextView smsTitleTxt) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.dialImg = dialImg;
    this.dialLayout = dialLayout;
    this.dialTitleTxt = dialTitleTxt;
    this.glBottom = glBottom;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.glTop = glTop;
    this.smsImg = smsImg;
    this.smsLayout = smsLayout;
    this.smsTitleTxt = smsTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGuidePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGuidePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while keeping the tree detached, and it returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.popup_guide_phone, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, so a true attachToParent needs a non-null parent or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGuidePhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view that was
    // not found; e.g. if close_img is found but dial_img is not, id is R.id.dial_img when control
    // reaches the throw.
    missingId: {
      id = R.id.close_img;
      // findChildViewById searches the views below rootView, not rootView itself.
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.dial_img;
      ImageView dialImg = ViewBindings.findChildViewById(rootView, id);
      if (dialImg == null) {
        break missingId;
      }

      id = R.id.dial_layout;
      ConstraintLayout dialLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialLayout == null) {
        break missingId;
      }

      id = R.id.dial_title_txt;
      TextView dialTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialTitleTxt == null) {
        break missingId;
      }

      id = R.id.gl_bottom;
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.gl_left;
      Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.gl_right;
      Guideline glRight = ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      id = R.id.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.sms_img;
      ImageView smsImg = ViewBindings.findChildViewById(rootView, id);
      if (smsImg == null) {
        break missingId;
      }

      id = R.id.sms_layout;
      ConstraintLayout smsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsLayout == null) {
        break missingId;
      }

      id = R.id.sms_title_txt;
      TextView smsTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (smsTitleTxt == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new PopupGuidePhoneBinding((ConstraintLayout) rootView, closeImg, dialImg, dialLayout,
          dialTitleTxt, glBottom, glLeft, glRight, glTop, smsImg, smsLayout, smsTitleTxt);
    }
    // Reached only through a break; the id's resource name is put in the message so the absent
    // view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
