/*
 * Binds the views of the main_tab layout to typed final fields: a FrameLayout container, a
 * guideline, a View named as an unread dot, and a RadioGroup with four RadioButtons. Both inflate
 * overloads inflate R.layout.main_tab and pass the root to bind. bind looks up eight descendants
 * by id, reuses the root itself as mainFrame, and throws a NullPointerException naming the first
 * missing id.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

/**
 * Fields are final and set once by the private constructor, which only bind calls.
 */
public final class MainTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMainContainer;

  @NonNull
  public final Guideline glLeftCenter;

  /**
   * The same object as rootView; getRoot and mainFrame always return one view.
   */
  @NonNull
  public final ConstraintLayout mainFrame;

  /**
   * Typed as plain View, so any view class under this id passes bind.
   */
  @NonNull
  public final View mainTapUnreadDot;

  @NonNull
  public final RadioButton rbContact;

  @NonNull
  public final RadioButton rbDailPod;

  @NonNull
  public final RadioButton rbHistory;

  @NonNull
  public final RadioButton rbVoiceMail;

  @NonNull
  public final RadioGroup rgBottomMenu;

  private MainTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMainContainer, @NonNull Guideline glLeftCenter,
      @NonNull ConstraintLayout mainFrame, @NonNull View mainTapUnreadDot,
      @NonNull RadioButton rbContact, @NonNull RadioButton rbDailPod,
      @NonNull RadioButton rbHistory, @NonNull RadioButton rbVoiceMail,
      @NonNull RadioGroup rgBottomMenu) {
    this.rootView = rootView;
    this.flMainContainer = flMainContainer;
    this.glLeftCenter = glLeftCenter;
    this.mainFrame = mainFrame;
    this.mainTapUnreadDot = mainTapUnreadDot;
    this.rbContact = rbContact;
    this.rbDailPod = rbDailPod;
    this.rbHistory = rbHistory;
    this.rbVoiceMail = rbVoiceMail;
    this.rgBottomMenu = rgBottomMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the inflated root itself comes back and is added to the parent only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found, and
    // the code after the block reports that id.
    int id;
    missingId: {
      id = R.id.fl_main_container;
      FrameLayout flMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMainContainer == null) {
        break missingId;
      }

      id = R.id.gl_left_center;
      Guideline glLeftCenter = ViewBindings.findChildViewById(rootView, id);
      if (glLeftCenter == null) {
        break missingId;
      }

      // The root view itself is the main frame
      ConstraintLayout mainFrame = (ConstraintLayout) rootView;

      // mainFrame is taken from the root without a lookup, so it can never be the missing view;
      // this lookup resumes the checks by id.
      id = R.id.main_tap_unread_dot;
      View mainTapUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (mainTapUnreadDot == null) {
        break missingId;
      }

      id = R.id.rb_contact;
      RadioButton rbContact = ViewBindings.findChildViewById(rootView, id);
      if (rbContact == null) {
        break missingId;
      }

      id = R.id.rb_dail_pod;
      RadioButton rbDailPod = ViewBindings.findChildViewById(rootView, id);
      if (rbDailPod == null) {
        break missingId;
      }

      id = R.id.rb_history;
      RadioButton rbHistory = ViewBindings.findChildViewById(rootView, id);
      if (rbHistory == null) {
        break missingId;
      }

      id = R.id.rb_voice_mail;
      RadioButton rbVoiceMail = ViewBindings.findChildViewById(rootView, id);
      if (rbVoiceMail == null) {
        break missingId;
      }

      id = R.id.rg_bottom_menu;
      RadioGroup rgBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (rgBottomMenu == null) {
        break missingId;
      }

      // Both the first argument and mainFrame are rootView cast to ConstraintLayout, so a root of
      // another class throws ClassCastException before this line.
      return new MainTabBinding((ConstraintLayout) rootView, flMainContainer, glLeftCenter,
          mainFrame, mainTapUnreadDot, rbContact, rbDailPod, rbHistory, rbVoiceMail, rgBottomMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
