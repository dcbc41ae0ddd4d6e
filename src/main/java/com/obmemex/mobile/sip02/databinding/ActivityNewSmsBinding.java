/*
 * Gives typed access to the views of the activity_new_sms layout, so callers don't need their own
 * findViewById calls. Callers either inflate the layout, which passes the new tree to bind, or
 * hand an already inflated tree straight to bind. bind looks up eleven child ids in a fixed order
 * and wraps the included send-SMS subtree in its own SendSmsLayoutBinding. It throws as soon as
 * one id is absent, so an instance exists only with every field filled.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.AddRecipientsScrollView;
import com.obmemex.mobile.sip02.R;
import com.obmemex.sms.emoji.EmojiEditText;
import com.obmemex.sms.emoji.EmojiFlowLayout;
import com.obmemex.sms.emoji.EmojiLinearLayout;

public final class ActivityNewSmsBinding implements ViewBinding {
  /**
   * The top of the inflated tree, which getRoot returns; it is the same object that layoutParent
   * refers to.
   */
  @NonNull
  private final EmojiLinearLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  /**
   * A nested binding, not a View: the views inside the included subtree are reached through this
   * object's own fields.
   */
  @NonNull
  public final SendSmsLayoutBinding includedSendSmsLayout;

  /**
   * Refers to the root view itself rather than to a child found by id, so changes made through it
   * also affect what getRoot returns.
   */
  @NonNull
  public final EmojiLinearLayout layoutParent;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final ListView listviewContact;

  @NonNull
  public final EmojiFlowLayout recipient;

  @NonNull
  public final LinearLayout recipientLayout;

  @NonNull
  public final AddRecipientsScrollView recipientScroll;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final EmojiEditText txtAddMsg;

  /**
   * Typed only as View, so any widget class under the view1 id satisfies the lookup.
   */
  @NonNull
  public final View view1;

  private ActivityNewSmsBinding(@NonNull EmojiLinearLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull SendSmsLayoutBinding includedSendSmsLayout,
      @NonNull EmojiLinearLayout layoutParent, @NonNull LinearLayout layoutSecond,
      @NonNull ListView listviewContact, @NonNull EmojiFlowLayout recipient,
      @NonNull LinearLayout recipientLayout, @NonNull AddRecipientsScrollView recipientScroll,
      @NonNull LinearLayout searchLayout, @NonNull RelativeLayout topBar,
      @NonNull EmojiEditText txtAddMsg, @NonNull View view1) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.includedSendSmsLayout = includedSendSmsLayout;
    this.layoutParent = layoutParent;
    this.layoutSecond = layoutSecond;
    this.listviewContact = listviewContact;
    this.recipient = recipient;
    this.recipientLayout = recipientLayout;
    this.recipientScroll = recipientScroll;
    this.searchLayout = searchLayout;
    this.topBar = topBar;
    this.txtAddMsg = txtAddMsg;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public EmojiLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so parent only supplies layout parameters and
    // attaching happens by hand below; parent must therefore be non-null whenever attachToParent
    // is true, or addView fails.
    View root = inflater.inflate(R.layout.activity_new_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSmsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id naming the first
    // view not found. The lookups run in the order listed, which decides the id reported when a
    // layout lacks several of these views.
    missingId: {
      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.included_send_sms_layout;
      View includedSendSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedSendSmsLayout == null) {
        break missingId;
      }
      // Resolving the views inside the included subtree is left to SendSmsLayoutBinding, not to
      // the lookups in this method.
      SendSmsLayoutBinding binding_includedSendSmsLayout = SendSmsLayoutBinding.bind(includedSendSmsLayout);

      // No lookup here: the root is cast directly, which throws ClassCastException if the layout's
      // top element is not an EmojiLinearLayout.
      EmojiLinearLayout layoutParent = (EmojiLinearLayout) rootView;

      id = R.id.layoutSecond;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.listview_contact;
      ListView listviewContact = ViewBindings.findChildViewById(rootView, id);
      if (listviewContact == null) {
        break missingId;
      }

      id = R.id.recipient;
      EmojiFlowLayout recipient = ViewBindings.findChildViewById(rootView, id);
      if (recipient == null) {
        break missingId;
      }

      id = R.id.recipientLayout;
      LinearLayout recipientLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientLayout == null) {
        break missingId;
      }

      id = R.id.recipientScroll;
      AddRecipientsScrollView recipientScroll = ViewBindings.findChildViewById(rootView, id);
      if (recipientScroll == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txt_add_msg;
      EmojiEditText txtAddMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtAddMsg == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new ActivityNewSmsBinding((EmojiLinearLayout) rootView, btnAdd,
          binding_includedSendSmsLayout, layoutParent, layoutSecond, listviewContact, recipient,
          recipientLayout, recipientScroll, searchLayout, topBar, txtAddMsg, view1);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/name
    // form, so a tree lacking txt_add_msg yields a message ending in id/txt_add_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
