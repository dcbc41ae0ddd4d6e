/*
 * Holds typed references to the dtmf_twelve_key_dialer layout: the digits edit text, twelve image
 * buttons for zero to nine plus star and pound, and the root row. inflate builds the tree from the
 * layout and passes it to bind. bind looks up each child in turn and throws on the first missing
 * ID, before any object is built. Callers then read the public final fields directly; this class
 * keeps no other state and attaches no listeners.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class DtmfTwelveKeyDialerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText digits;

  @NonNull
  public final ImageButton eight;

  @NonNull
  public final ImageButton five;

  @NonNull
  public final ImageButton four;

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

  /**
   * Not found by a child lookup: bind assigns the root view itself, so top and getRoot() always
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout top;

  @NonNull
  public final ImageButton two;

  @NonNull
  public final ImageButton zero;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DtmfTwelveKeyDialerBinding(@NonNull LinearLayout rootView, @NonNull EditText digits,
      @NonNull ImageButton eight, @NonNull ImageButton five, @NonNull ImageButton four,
      @NonNull ImageButton nine, @NonNull ImageButton one, @NonNull ImageButton pound,
      @NonNull ImageButton seven, @NonNull ImageButton six, @NonNull ImageButton star,
      @NonNull ImageButton three, @NonNull LinearLayout top, @NonNull ImageButton two,
      @NonNull ImageButton zero) {
    this.rootView = rootView;
    this.digits = digits;
    this.eight = eight;
    this.five = five;
    this.four = four;
    this.nine = nine;
    this.one = one;
    this.pound = pound;
    this.seven = seven;
    this.six = six;
    this.star = star;
    this.three = three;
    this.top = top;
    this.two = two;
    this.zero = zero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DtmfTwelveKeyDialerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DtmfTwelveKeyDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater. A true value
    // needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dtmf_twelve_key_dialer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DtmfTwelveKeyDialerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical field order, not keypad order, and that order decides which ID
    // the exception names. For example, if both pound and zero are missing, pound is reported
    // because it is checked first.
    missingId: {
      id = R.id.digits;
      EditText digits = ViewBindings.findChildViewById(rootView, id);
      if (digits == null) {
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

      // Sits among the lookups only because of field order and cannot break out. A root that is
      // not a LinearLayout throws ClassCastException here, before two and zero are checked.
      LinearLayout top = (LinearLayout) rootView;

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

      // The same root object is passed twice, once as rootView and once as top.
      return new DtmfTwelveKeyDialerBinding((LinearLayout) rootView, digits, eight, five, four,
          nine, one, pound, seven, six, star, three, top, two, zero);
    }
    // The message carries the full resource name of the first ID not found, for example ending in
    // ":id/pound".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
