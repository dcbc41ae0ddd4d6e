/*
 * Binds the views of the R.layout.incall_msip layout to typed final fields, so callers reach each
 * one without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root to bind directly. bind
 * looks up every required child by id in a fixed order. On the first one it cannot find, it throws
 * with that id's resource name, so an instance it returns has every field set. The incall_dtmf
 * child is not held as a plain view but wrapped in its own DtmfTwelveKeyDialerBinding.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.CircularImageView;
import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

import org.linphone.CallCard;

public final class IncallMsipBinding implements ViewBinding {
  /**
   * The root passed to bind, which getRoot returns; bind casts it to ConstraintLayout, so it is
   * that same object, not a copy or a child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor and never reassigned; it holds the child view
   * found under the matching id in bind.
   */
  @NonNull
  public final ImageView btnCallSwap;

  @NonNull
  public final CallCard callCard;

  @NonNull
  public final ConstraintLayout clInCallWaiting;

  @NonNull
  public final ImageButton clearCallButton;

  @NonNull
  public final ToggleButton dialpadButton;

  /**
   * The nine Guideline fields are checked in bind like any other view, so removing one from the
   * layout makes bind throw even if no caller ever reads it.
   */
  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glInCallWaitingBottom;

  @NonNull
  public final Guideline glInCallWaitingLeftCenter;

  @NonNull
  public final Guideline glInCallWaitingRightCenter;

  @NonNull
  public final Guideline glLeftCenter;

  @NonNull
  public final Guideline glLeftCenter2;

  @NonNull
  public final Guideline glRightCenter;

  @NonNull
  public final Guideline glRightCenter2;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageButton hangupBtn;

  @NonNull
  public final ConstraintLayout inCallButtons;

  /**
   * A binding for the included dialer subtree rather than a raw view; reach the included views
   * through this nested binding.
   */
  @NonNull
  public final DtmfTwelveKeyDialerBinding incallDtmf;

  @NonNull
  public final ImageButton ivInCallWaitingEnd;

  @NonNull
  public final ImageButton ivInCallWaitingHold;

  @NonNull
  public final TypefacedTextView ivInCallWaitingName;

  @NonNull
  public final TypefacedTextView ivInCallWaitingNum;

  @NonNull
  public final CircularImageView ivInCallWaitingPhoto;

  @NonNull
  public final ImageButton ivInCallWaitingReject;

  @NonNull
  public final Button keyboardHideBtn;

  @NonNull
  public final ConstraintLayout mainFrame;

  @NonNull
  public final ToggleButton mergeAddButton;

  @NonNull
  public final ToggleButton muteButton;

  /**
   * muteButtonPack and speakerButtonPack are looked up under their own ids, separately from
   * muteButton and speakerButton, and each of the four must be present for bind to succeed.
   */
  @NonNull
  public final FrameLayout muteButtonPack;

  @NonNull
  public final ImageButton pickupBtn;

  @NonNull
  public final ToggleButton routeButton;

  @NonNull
  public final ToggleButton speakerButton;

  @NonNull
  public final FrameLayout speakerButtonPack;

  @NonNull
  public final ToggleButton startVideoButton;

  /**
   * Private, so instances come only from bind, which passes no null argument; each argument is
   * stored unchanged.
   */
  private IncallMsipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCallSwap,
      @NonNull CallCard callCard, @NonNull ConstraintLayout clInCallWaiting,
      @NonNull ImageButton clearCallButton, @NonNull ToggleButton dialpadButton,
      @NonNull Guideline glBottom, @NonNull Guideline glInCallWaitingBottom,
      @NonNull Guideline glInCallWaitingLeftCenter, @NonNull Guideline glInCallWaitingRightCenter,
      @NonNull Guideline glLeftCenter, @NonNull Guideline glLeftCenter2,
      @NonNull Guideline glRightCenter, @NonNull Guideline glRightCenter2, @NonNull Guideline glTop,
      @NonNull ImageButton hangupBtn, @NonNull ConstraintLayout inCallButtons,
      @NonNull DtmfTwelveKeyDialerBinding incallDtmf, @NonNull ImageButton ivInCallWaitingEnd,
      @NonNull ImageButton ivInCallWaitingHold, @NonNull TypefacedTextView ivInCallWaitingName,
      @NonNull TypefacedTextView ivInCallWaitingNum,
      @NonNull CircularImageView ivInCallWaitingPhoto, @NonNull ImageButton ivInCallWaitingReject,
      @NonNull Button keyboardHideBtn, @NonNull ConstraintLayout mainFrame,
      @NonNull ToggleButton mergeAddButton, @NonNull ToggleButton muteButton,
      @NonNull FrameLayout muteButtonPack, @NonNull ImageButton pickupBtn,
      @NonNull ToggleButton routeButton, @NonNull ToggleButton speakerButton,
      @NonNull FrameLayout speakerButtonPack, @NonNull ToggleButton startVideoButton) {
    this.rootView = rootView;
    this.btnCallSwap = btnCallSwap;
    this.callCard = callCard;
    this.clInCallWaiting = clInCallWaiting;
    this.clearCallButton = clearCallButton;
    this.dialpadButton = dialpadButton;
    this.glBottom = glBottom;
    this.glInCallWaitingBottom = glInCallWaitingBottom;
    this.glInCallWaitingLeftCenter = glInCallWaitingLeftCenter;
    this.glInCallWaitingRightCenter = glInCallWaitingRightCenter;
    this.glLeftCenter = glLeftCenter;
    this.glLeftCenter2 = glLeftCenter2;
    this.glRightCenter = glRightCenter;
    this.glRightCenter2 = glRightCenter2;
    this.glTop = glTop;
    this.hangupBtn = hangupBtn;
    this.inCallButtons = inCallButtons;
    this.incallDtmf = incallDtmf;
    this.ivInCallWaitingEnd = ivInCallWaitingEnd;
    this.ivInCallWaitingHold = ivInCallWaitingHold;
    this.ivInCallWaitingName = ivInCallWaitingName;
    this.ivInCallWaitingNum = ivInCallWaitingNum;
    this.ivInCallWaitingPhoto = ivInCallWaitingPhoto;
    this.ivInCallWaitingReject = ivInCallWaitingReject;
    this.keyboardHideBtn = keyboardHideBtn;
    this.mainFrame = mainFrame;
    this.mergeAddButton = mergeAddButton;
    this.muteButton = muteButton;
    this.muteButtonPack = muteButtonPack;
    this.pickupBtn = pickupBtn;
    this.routeButton = routeButton;
    this.speakerButton = speakerButton;
    this.speakerButtonPack = speakerButtonPack;
    this.startVideoButton = startVideoButton;
  }

  /**
   * Returns the root given to bind, already narrowed to ConstraintLayout by the cast there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's own layout_ attributes have
   * no container to produce LayoutParams from, and nothing is attached.
   */
  @NonNull
  public static IncallMsipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncallMsipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root rather than
    // the parent. A given parent then only supplies LayoutParams, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.incall_msip, parent, false);
    // A true flag reaches parent.addView, so callers passing true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root, never the parent, so lookups stay within this layout even
    // when it was attached.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; the root must be a ConstraintLayout or
   * the final cast throws ClassCastException.
   */
  @NonNull
  public static IncallMsipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. Because the lookups run in this fixed order, only the earlier of two missing
    // views is reported; for example, btn_call_swap is reported before gl_top.
    missingId: {
      id = R.id.btn_call_swap;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id. A view of another type under this id fails the assignment
      // with ClassCastException rather than a missing-view error.
      ImageView btnCallSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnCallSwap == null) {
        break missingId;
      }

      id = R.id.callCard;
      CallCard callCard = ViewBindings.findChildViewById(rootView, id);
      if (callCard == null) {
        break missingId;
      }

      id = R.id.cl_in_call_waiting;
      ConstraintLayout clInCallWaiting = ViewBindings.findChildViewById(rootView, id);
      if (clInCallWaiting == null) {
        break missingId;
      }

      id = R.id.clearCallButton;
      ImageButton clearCallButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCallButton == null) {
        break missingId;
      }

      id = R.id.dialpadButton;
      ToggleButton dialpadButton = ViewBindings.findChildViewById(rootView, id);
      if (dialpadButton == null) {
        break missingId;
      }

      id = R.id.gl_bottom;
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.gl_in_call_waiting_bottom;
      Guideline glInCallWaitingBottom = ViewBindings.findChildViewById(rootView, id);
      if (glInCallWaitingBottom == null) {
        break missingId;
      }

      id = R.id.gl_in_call_waiting_left_center;
      Guideline glInCallWaitingLeftCenter = ViewBindings.findChildViewById(rootView, id);
      if (glInCallWaitingLeftCenter == null) {
        break missingId;
      }

      id = R.id.gl_in_call_waiting_right_center;
      Guideline glInCallWaitingRightCenter = ViewBindings.findChildViewById(rootView, id);
      if (glInCallWaitingRightCenter == null) {
        break missingId;
      }

      id = R.id.gl_left_center;
      Guideline glLeftCenter = ViewBindings.findChildViewById(rootView, id);
      if (glLeftCenter == null) {
        break missingId;
      }

      id = R.id.gl_left_center2;
      Guideline glLeftCenter2 = ViewBindings.findChildViewById(rootView, id);
      if (glLeftCenter2 == null) {
        break missingId;
      }

      id = R.id.gl_right_center;
      Guideline glRightCenter = ViewBindings.findChildViewById(rootView, id);
      if (glRightCenter == null) {
        break missingId;
      }

      id = R.id.gl_right_center2;
      Guideline glRightCenter2 = ViewBindings.findChildViewById(rootView, id);
      if (glRightCenter2 == null) {
        break missingId;
      }

      id = R.id.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.hangup_btn;
      ImageButton hangupBtn = ViewBindings.findChildViewById(rootView, id);
      if (hangupBtn == null) {
        break missingId;
      }

      id = R.id.inCallButtons;
      ConstraintLayout inCallButtons = ViewBindings.findChildViewById(rootView, id);
      if (inCallButtons == null) {
        break missingId;
      }

      id = R.id.incall_dtmf;
      // Looked up as a plain View because only its subtree is used; the null check still applies
      // before it is bound.
      View incallDtmf = ViewBindings.findChildViewById(rootView, id);
      if (incallDtmf == null) {
        break missingId;
      }
      // Wraps the found view in its own binding, so the dialer's children are resolved inside that
      // subtree rather than from this root; this happens before the remaining lookups below run.
      DtmfTwelveKeyDialerBinding binding_incallDtmf = DtmfTwelveKeyDialerBinding.bind(incallDtmf);

      id = R.id.iv_in_call_waiting_end;
      ImageButton ivInCallWaitingEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivInCallWaitingEnd == null) {
        break missingId;
      }

      id = R.id.iv_in_call_waiting_hold;
      ImageButton ivInCallWaitingHold = ViewBindings.findChildViewById(rootView, id);
      if (ivInCallWaitingHold == null) {
        break missingId;
      }

      id = R.id.iv_in_call_waiting_name;
      TypefacedTextView ivInCallWaitingName = ViewBindings.findChildViewById(rootView, id);
      if (ivInCallWaitingName == null) {
        break missingId;
      }

      id = R.id.iv_in_call_waiting_num;
      TypefacedTextView ivInCallWaitingNum = ViewBindings.findChildViewById(rootView, id);
      if (ivInCallWaitingNum == null) {
        break missingId;
      }

      id = R.id.iv_in_call_waiting_photo;
      CircularImageView ivInCallWaitingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivInCallWaitingPhoto == null) {
        break missingId;
      }

      id = R.id.iv_in_call_waiting_reject;
      ImageButton ivInCallWaitingReject = ViewBindings.findChildViewById(rootView, id);
      if (ivInCallWaitingReject == null) {
        break missingId;
      }

      id = R.id.keyboard_hide_btn;
      Button keyboardHideBtn = ViewBindings.findChildViewById(rootView, id);
      if (keyboardHideBtn == null) {
        break missingId;
      }

      id = R.id.mainFrame;
      ConstraintLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.mergeAddButton;
      ToggleButton mergeAddButton = ViewBindings.findChildViewById(rootView, id);
      if (mergeAddButton == null) {
        break missingId;
      }

      id = R.id.muteButton;
      ToggleButton muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.muteButton_pack;
      FrameLayout muteButtonPack = ViewBindings.findChildViewById(rootView, id);
      if (muteButtonPack == null) {
        break missingId;
      }

      id = R.id.pickup_btn;
      ImageButton pickupBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickupBtn == null) {
        break missingId;
      }

      id = R.id.routeButton;
      ToggleButton routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      id = R.id.speakerButton;
      ToggleButton speakerButton = ViewBindings.findChildViewById(rootView, id);
      if (speakerButton == null) {
        break missingId;
      }

      id = R.id.speakerButton_pack;
      FrameLayout speakerButtonPack = ViewBindings.findChildViewById(rootView, id);
      if (speakerButtonPack == null) {
        break missingId;
      }

      id = R.id.startVideoButton;
      ToggleButton startVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (startVideoButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // ConstraintLayout, matching the declared type of rootView.
      return new IncallMsipBinding((ConstraintLayout) rootView, btnCallSwap, callCard,
          clInCallWaiting, clearCallButton, dialpadButton, glBottom, glInCallWaitingBottom,
          glInCallWaitingLeftCenter, glInCallWaitingRightCenter, glLeftCenter, glLeftCenter2,
          glRightCenter, glRightCenter2, glTop, hangupBtn, inCallButtons, binding_incallDtmf,
          ivInCallWaitingEnd, ivInCallWaitingHold, ivInCallWaitingName, ivInCallWaitingNum,
          ivInCallWaitingPhoto, ivInCallWaitingReject, keyboardHideBtn, mainFrame, mergeAddButton,
          muteButton, muteButtonPack, pickupBtn, routeButton, speakerButton, speakerButtonPack,
          startVideoButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form, for example one ending in id/hangup_btn, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that lacks a view fails here at bind time
    // instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
