/*
 * Binds the views of the addcall_main_dial layout to typed, final fields. Callers reach the callee
 * text field, the call, delete and voice-call controls, the number area and twelve keypad buttons
 * without repeated lookups. Instances come only from inflate or bind: inflate creates the layout
 * from resources and hands its root to bind. bind looks up every required child and either builds
 * the binding or throws. Fields are set once in the private constructor and never change
 * afterwards.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class AddcallMainDialBinding implements ViewBinding {
  /**
   * Root of the inflated layout, held privately and exposed only through getRoot, which returns it
   * as the concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addCallDeleteButton;

  @NonNull
  public final ImageButton addCallVoiceCallBtn;

  @NonNull
  public final LinearLayout addcallCallButton;

  /**
   * Only the reference is held; nothing in this class reads or writes the field's text.
   */
  @NonNull
  public final EditText addcallTxtCallee;

  /**
   * Each keypad button is looked up by an id of the same name, so renaming one in the layout means
   * changing both the field and its lookup in bind.
   */
  @NonNull
  public final ImageButton eight;

  @NonNull
  public final ImageButton five;

  @NonNull
  public final ImageButton four;

  @NonNull
  public final ImageButton nine;

  /**
   * Found by a child lookup on number_area, so that view must sit below the root and cannot be the
   * root itself.
   */
  @NonNull
  public final RelativeLayout numberArea;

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
  public final ImageButton zero;

  /**
   * Only reachable from bind, which has already checked that every argument is non-null. The
   * parameter order must match the call in bind exactly, because most parameters share the
   * ImageButton type and a swap would still compile.
   */
  private AddcallMainDialBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addCallDeleteButton, @NonNull ImageButton addCallVoiceCallBtn,
      @NonNull LinearLayout addcallCallButton, @NonNull EditText addcallTxtCallee,
      @NonNull ImageButton eight, @NonNull ImageButton five, @NonNull ImageButton four,
      @NonNull ImageButton nine, @NonNull RelativeLayout numberArea, @NonNull ImageButton one,
      @NonNull ImageButton pound, @NonNull ImageButton seven, @NonNull ImageButton six,
      @NonNull ImageButton star, @NonNull ImageButton three, @NonNull ImageButton two,
      @NonNull ImageButton zero) {
    this.rootView = rootView;
    this.addCallDeleteButton = addCallDeleteButton;
    this.addCallVoiceCallBtn = addCallVoiceCallBtn;
    this.addcallCallButton = addcallCallButton;
    this.addcallTxtCallee = addcallTxtCallee;
    this.eight = eight;
    this.five = five;
    this.four = four;
    this.nine = nine;
    this.numberArea = numberArea;
    this.one = one;
    this.pound = pound;
    this.seven = seven;
    this.six = six;
    this.star = star;
    this.three = three;
    this.two = two;
    this.zero = zero;
  }

  /**
   * Returns the same instance on every call; this is the view to place into a window or parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the inflater has no parent to derive layout parameters from, and the root
   * is not attached anywhere.
   */
  @NonNull
  public static AddcallMainDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddcallMainDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters that fit parent without
    // attaching. Attaching below means bind always receives the layout's own root rather than the
    // parent. If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.addcall_main_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddcallMainDialBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // Each lookup sets id before searching, so on a break id still holds the view that failed.
    // Lookups run in field order: if both five and zero are missing, the error names five.
    missingId: {
      id = R.id.addCallDeleteButton;
      ImageButton addCallDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (addCallDeleteButton == null) {
        break missingId;
      }

      id = R.id.addCallVoiceCallBtn;
      ImageButton addCallVoiceCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCallVoiceCallBtn == null) {
        break missingId;
      }

      id = R.id.addcall_call_button;
      LinearLayout addcallCallButton = ViewBindings.findChildViewById(rootView, id);
      if (addcallCallButton == null) {
        break missingId;
      }

      id = R.id.addcall_txt_callee;
      EditText addcallTxtCallee = ViewBindings.findChildViewById(rootView, id);
      if (addcallTxtCallee == null) {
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

      id = R.id.nine;
      ImageButton nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.number_area;
      RelativeLayout numberArea = ViewBindings.findChildViewById(rootView, id);
      if (numberArea == null) {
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

      id = R.id.zero;
      ImageButton zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type fails
      // here with a ClassCastException after all children were found.
      return new AddcallMainDialBinding((RelativeLayout) rootView, addCallDeleteButton,
          addCallVoiceCallBtn, addcallCallButton, addcallTxtCallee, eight, five, four, nine,
          numberArea, one, pound, seven, six, star, three, two, zero);
    }
    // Turns the numeric id back into its full resource name in the package:type/entry form, so the
    // message names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
