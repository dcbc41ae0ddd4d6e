/*
 * Wraps the send_sms_layout view tree, exposing two image buttons, a linear layout and an
 * emoji-capable text field as typed fields under a RelativeLayout root. Both inflate overloads end
 * in bind, which looks up the four children in a fixed order and throws with the resource name of
 * the first missing ID.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;
import com.obmemex.sms.emoji.EmojiEditText;

public final class SendSmsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final LinearLayout messageTextView;

  /**
   * EmojiEditText comes from the sms emoji package; a view of any other class under this ID makes
   * bind throw ClassCastException on assignment.
   */
  @NonNull
  public final EmojiEditText txtSendMsg;

  private SendSmsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnEmoji,
      @NonNull ImageButton btnSend, @NonNull LinearLayout messageTextView,
      @NonNull EmojiEditText txtSendMsg) {
    this.rootView = rootView;
    this.btnEmoji = btnEmoji;
    this.btnSend = btnSend;
    this.messageTextView = messageTextView;
    this.txtSendMsg = txtSendMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendSmsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. When attachToParent is true, parent must be
   * non-null because addView is called on it directly.
   */
  @NonNull
  public static SendSmsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.send_sms_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendSmsLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    // Checks run btn_emoji, btn_send, messageTextView, then txt_send_msg. If both btn_send and
    // txt_send_msg are missing, only btn_send is reported.
    missingId: {
      id = R.id.btn_emoji;
      ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      LinearLayout messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.txt_send_msg;
      EmojiEditText txtSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtSendMsg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new SendSmsLayoutBinding((RelativeLayout) rootView, btnEmoji, btnSend,
          messageTextView, txtSendMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
