/*
 * Binds the views of the main_dial_new2 layout to typed final fields, so callers reach each view
 * without looking it up again. Both inflate overloads build the view tree from
 * R.layout.main_dial_new2 and pass its root to bind. bind looks up 22 child views by id in a fixed
 * order and hands them, with the root, to the private constructor. A binding is created only when
 * every lookup succeeds; the first id that is not found stops bind with a NullPointerException
 * naming that resource.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

/**
 * Every field is final and set once in the constructor, so after bind returns a binding always
 * points at the same views.
 */
public final class MainDialNew2Binding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of any other class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton VideoCallBtn;

  @NonNull
  public final ImageButton VoiceCallBtn;

  @NonNull
  public final LinearLayout callButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton eight;

  @NonNull
  public final ImageButton five;

  @NonNull
  public final ImageButton four;

  /**
   * The three Guideline fields are bound like every other view, so the layout must still declare
   * their ids or bind fails.
   */
  @NonNull
  public final Guideline glBottomBorderCenter;

  @NonNull
  public final Guideline glRightBorder;

  @NonNull
  public final Guideline glTest;

  @NonNull
  public final ImageButton nine;

  @NonNull
  public final ImageButton one;

  @NonNull
  public final ImageButton pound;

  @NonNull
  public final ImageButton seven;

  @NonNull
  public final ImageButton six;

  @NonNull
  public final ImageButton star;

  @NonNull
  public final ImageButton three;

  @NonNull
  public final ImageButton two;

  @NonNull
  public final TextView txtCallName;

  @NonNull
  public final EditText txtCallee;

  @NonNull
  public final TextView txtIndicator;

  @NonNull
  public final ImageButton zero;

  /**
   * Private, so instances come only from bind, which has already rejected null for every argument;
   * the constructor itself only stores the references.
   */
  private MainDialNew2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton VideoCallBtn, @NonNull ImageButton VoiceCallBtn,
      @NonNull LinearLayout callButton, @NonNull ImageButton deleteButton,
      @NonNull ImageButton eight, @NonNull ImageButton five, @NonNull ImageButton four,
      @NonNull Guideline glBottomBorderCenter, @NonNull Guideline glRightBorder,
      @NonNull Guideline glTest, @NonNull ImageButton nine, @NonNull ImageButton one,
      @NonNull ImageButton pound, @NonNull ImageButton seven, @NonNull ImageButton six,
      @NonNull ImageButton star, @NonNull ImageButton three, @NonNull ImageButton two,
      @NonNull TextView txtCallName, @NonNull EditText txtCallee, @NonNull TextView txtIndicator,
      @NonNull ImageButton zero) {
    this.rootView = rootView;
    this.VideoCallBtn = VideoCallBtn;
    this.VoiceCallBtn = VoiceCallBtn;
    this.callButton = callButton;
    this.deleteButton = deleteButton;
    this.eight = eight;
    this.five = five;
    this.four = four;
    this.glBottomBorderCenter = glBottomBorderCenter;
    this.glRightBorder = glRightBorder;
    this.glTest = glTest;
    this.nine = nine;
    this.one = one;
    this.pound = pound;
    this.seven = seven;
    this.six = six;
    this.star = star;
    this.three = three;
    this.two = two;
    this.txtCallName = txtCallName;
    this.txtCallee = txtCallee;
    this.txtIndicator = txtIndicator;
    this.zero = zero;
  }

  /**
   * Returns the same root object on every call; this is the view a caller puts on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the layout
   * params declared on the root in the layout are not applied.
   */
  @NonNull
  public static MainDialNew2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately lets the parent supply layout params while bind
    // still gets the inflated root; with true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.main_dial_new2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialNew2Binding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break id still holds the view that was
    // missing; for example, if R.id.eight is absent, the four earlier lookups succeed and the
    // exception names eight's resource.
    int id;
    missingId: {
      id = R.id.VideoCallBtn;
      // findChildViewById searches the root's descendants and returns null when nothing matches;
      // the result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException here rather than breaking out.
      ImageButton VideoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (VideoCallBtn == null) {
        break missingId;
      }

      id = R.id.VoiceCallBtn;
      ImageButton VoiceCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (VoiceCallBtn == null) {
        break missingId;
      }

      id = R.id.call_button;
      LinearLayout callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.eight;
      ImageButton eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.five;
      ImageButton five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      ImageButton four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      // The guideline ids use snake_case resource names, while their fields are camelCase.
      id = R.id.gl_bottom_border_center;
      Guideline glBottomBorderCenter = ViewBindings.findChildViewById(rootView, id);
      if (glBottomBorderCenter == null) {
        break missingId;
      }

      id = R.id.gl_right_border;
      Guideline glRightBorder = ViewBindings.findChildViewById(rootView, id);
      if (glRightBorder == null) {
        break missingId;
      }

      id = R.id.gl_test;
      Guideline glTest = ViewBindings.findChildViewById(rootView, id);
      if (glTest == null) {
        break missingId;
      }

      id = R.id.nine;
      ImageButton nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.one;
      ImageButton one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.pound;
      ImageButton pound = ViewBindings.findChildViewById(rootView, id);
      if (pound == null) {
        break missingId;
      }

      id = R.id.seven;
      ImageButton seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      ImageButton six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.star;
      ImageButton star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.three;
      ImageButton three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      ImageButton two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.txt_call_name;
      TextView txtCallName = ViewBindings.findChildViewById(rootView, id);
      if (txtCallName == null) {
        break missingId;
      }

      id = R.id.txt_callee;
      // txt_callee must be an EditText in the layout; a plain TextView with this id fails the
      // cast.
      EditText txtCallee = ViewBindings.findChildViewById(rootView, id);
      if (txtCallee == null) {
        break missingId;
      }

      id = R.id.txt_indicator;
      TextView txtIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtIndicator == null) {
        break missingId;
      }

      id = R.id.zero;
      ImageButton zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null views.
      return new MainDialNew2Binding((ConstraintLayout) rootView, VideoCallBtn, VoiceCallBtn,
          callButton, deleteButton, eight, five, four, glBottomBorderCenter, glRightBorder, glTest,
          nine, one, pound, seven, six, star, three, two, txtCallName, txtCallee, txtIndicator,
          zero);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
