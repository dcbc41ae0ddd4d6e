/*
 * Binds the views of R.layout.incoming_call_dialog, whose root is a LinearLayout, to typed final
 * fields. The inflate overloads inflate the layout, optionally add it to a parent, and pass the
 * root to bind. bind looks up ten children by id in a fixed order and throws on the first one that
 * is absent, so every field of an instance it returns is non-null.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.CircularImageView;
import com.obmemex.mobile.sip02.R;

public final class IncomingCallDialogBinding implements ViewBinding {
  /**
   * The root passed to bind, which getRoot returns unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button incomingAnswerButton;

  @NonNull
  public final Button incomingAnswerEndButton;

  @NonNull
  public final TextView incomingCallType;

  @NonNull
  public final TextView incomingCallerName;

  @NonNull
  public final LinearLayout incomingCallerNumberView;

  @NonNull
  public final CircularImageView incomingCallerProfilePic;

  @NonNull
  public final TextView incomingLabel;

  @NonNull
  public final TextView incomingPhoneNumber;

  @NonNull
  public final ImageButton incomingRejectButton;

  @NonNull
  public final ImageView kkLogo;

  /**
   * Private; bind is its only caller and passes only views it has already checked for null.
   */
  private IncomingCallDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button incomingAnswerButton, @NonNull Button incomingAnswerEndButton,
      @NonNull TextView incomingCallType, @NonNull TextView incomingCallerName,
      @NonNull LinearLayout incomingCallerNumberView,
      @NonNull CircularImageView incomingCallerProfilePic, @NonNull TextView incomingLabel,
      @NonNull TextView incomingPhoneNumber, @NonNull ImageButton incomingRejectButton,
      @NonNull ImageView kkLogo) {
    this.rootView = rootView;
    this.incomingAnswerButton = incomingAnswerButton;
    this.incomingAnswerEndButton = incomingAnswerEndButton;
    this.incomingCallType = incomingCallType;
    this.incomingCallerName = incomingCallerName;
    this.incomingCallerNumberView = incomingCallerNumberView;
    this.incomingCallerProfilePic = incomingCallerProfilePic;
    this.incomingLabel = incomingLabel;
    this.incomingPhoneNumber = incomingPhoneNumber;
    this.incomingRejectButton = incomingRejectButton;
    this.kkLogo = kkLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies LayoutParams and nothing is
   * attached.
   */
  @NonNull
  public static IncomingCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's root. A true
    // attachToParent then calls parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.incoming_call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingCallDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id holds the last id tried, so after a break it names the missing view; the lookup order
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.incoming_answer_button;
      // findChildViewById searches only below rootView and yields null when nothing has the id; a
      // view of another type under this id fails the assignment cast instead.
      Button incomingAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (incomingAnswerButton == null) {
        break missingId;
      }

      id = R.id.incoming_answer_end_button;
      Button incomingAnswerEndButton = ViewBindings.findChildViewById(rootView, id);
      if (incomingAnswerEndButton == null) {
        break missingId;
      }

      id = R.id.incoming_call_type;
      TextView incomingCallType = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallType == null) {
        break missingId;
      }

      id = R.id.incoming_caller_name;
      TextView incomingCallerName = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallerName == null) {
        break missingId;
      }

      id = R.id.incoming_caller_number_view;
      LinearLayout incomingCallerNumberView = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallerNumberView == null) {
        break missingId;
      }

      id = R.id.incoming_caller_profile_pic;
      CircularImageView incomingCallerProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallerProfilePic == null) {
        break missingId;
      }

      id = R.id.incoming_label;
      TextView incomingLabel = ViewBindings.findChildViewById(rootView, id);
      if (incomingLabel == null) {
        break missingId;
      }

      id = R.id.incoming_phone_number;
      TextView incomingPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (incomingPhoneNumber == null) {
        break missingId;
      }

      id = R.id.incoming_reject_button;
      ImageButton incomingRejectButton = ViewBindings.findChildViewById(rootView, id);
      if (incomingRejectButton == null) {
        break missingId;
      }

      id = R.id.kk_logo;
      ImageView kkLogo = ViewBindings.findChildViewById(rootView, id);
      if (kkLogo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new IncomingCallDialogBinding((LinearLayout) rootView, incomingAnswerButton,
          incomingAnswerEndButton, incomingCallType, incomingCallerName, incomingCallerNumberView,
          incomingCallerProfilePic, incomingLabel, incomingPhoneNumber, incomingRejectButton,
          kkLogo);
    }
    // getResourceName renders the failed id as a full resource name, such as one ending in
    // id/kk_logo, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
