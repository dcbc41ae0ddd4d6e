/*
 * Gives typed access to the views of the calllog_grouped_item layout: a RelativeLayout root
 * holding one ImageView, five TypefacedTextViews and a LinearLayout. Both inflate overloads end in
 * bind, and bind can also be called directly on a view that is already inflated. bind looks up
 * each required id in a fixed order and either returns a fully populated binding or throws. A
 * returned instance therefore never holds a null view, and all its fields are final and set once
 * by the private constructor.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

/**
 * Only bind creates instances, so every field here has passed bind's null check before it is
 * stored.
 */
public final class CalllogGroupedItemBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView calllogGroupedCallTypeIcon;

  @NonNull
  public final TypefacedTextView calllogGroupedCallTypeText;

  @NonNull
  public final TypefacedTextView calllogGroupedDate;

  @NonNull
  public final TypefacedTextView calllogGroupedFeature;

  @NonNull
  public final TypefacedTextView calllogGroupedNumber;

  @NonNull
  public final TypefacedTextView calllogGroupedNumberType;

  @NonNull
  public final LinearLayout numberContent;

  private CalllogGroupedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView calllogGroupedCallTypeIcon,
      @NonNull TypefacedTextView calllogGroupedCallTypeText,
      @NonNull TypefacedTextView calllogGroupedDate, @NonNull TypefacedTextView calllogGroupedFeature,
      @NonNull TypefacedTextView calllogGroupedNumber,
      @NonNull TypefacedTextView calllogGroupedNumberType, @NonNull LinearLayout numberContent) {
    this.rootView = rootView;
    this.calllogGroupedCallTypeIcon = calllogGroupedCallTypeIcon;
    this.calllogGroupedCallTypeText = calllogGroupedCallTypeText;
    this.calllogGroupedDate = calllogGroupedDate;
    this.calllogGroupedFeature = calllogGroupedFeature;
    this.calllogGroupedNumber = calllogGroupedNumber;
    this.calllogGroupedNumberType = calllogGroupedNumberType;
    this.numberContent = numberContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalllogGroupedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
    // LayoutParams and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalllogGroupedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted; parent only lets the inflater
    // build LayoutParams for the root, and the attach happens in the next step.
    View root = inflater.inflate(R.layout.calllog_grouped_item, parent, false);
    // Passing true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalllogGroupedItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing the exception names the
      // first one checked: if both the date and number views are absent, the message reports
      // calllog_grouped_date.
      id = R.id.calllog_grouped_call_type_icon;
      ImageView calllogGroupedCallTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (calllogGroupedCallTypeIcon == null) {
        break missingId;
      }

      id = R.id.calllog_grouped_call_type_text;
      TypefacedTextView calllogGroupedCallTypeText = ViewBindings.findChildViewById(rootView, id);
      if (calllogGroupedCallTypeText == null) {
        break missingId;
      }

      id = R.id.calllog_grouped_date;
      TypefacedTextView calllogGroupedDate = ViewBindings.findChildViewById(rootView, id);
      if (calllogGroupedDate == null) {
        break missingId;
      }

      id = R.id.calllog_grouped_feature;
      TypefacedTextView calllogGroupedFeature = ViewBindings.findChildViewById(rootView, id);
      if (calllogGroupedFeature == null) {
        break missingId;
      }

      id = R.id.calllog_grouped_number;
      TypefacedTextView calllogGroupedNumber = ViewBindings.findChildViewById(rootView, id);
      if (calllogGroupedNumber == null) {
        break missingId;
      }

      id = R.id.calllog_grouped_number_type;
      TypefacedTextView calllogGroupedNumberType = ViewBindings.findChildViewById(rootView, id);
      if (calllogGroupedNumberType == null) {
        break missingId;
      }

      id = R.id.numberContent;
      LinearLayout numberContent = ViewBindings.findChildViewById(rootView, id);
      if (numberContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new CalllogGroupedItemBinding((RelativeLayout) rootView, calllogGroupedCallTypeIcon,
          calllogGroupedCallTypeText, calllogGroupedDate, calllogGroupedFeature,
          calllogGroupedNumber, calllogGroupedNumberType, numberContent);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message, and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
