/*
 * Binds the t_and_c layout, giving typed access to a logo image, accept and decline buttons with
 * their panel, a WebView inside a FrameLayout, and a TextView, all under a RelativeLayout root.
 * inflate builds the tree and passes it to bind, which resolves the seven children in a fixed
 * order and throws with the resource name of the first one missing. Each field is final, so a
 * binding stays tied to the one tree it was built from.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

public final class TAndCBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView KKLogo;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final LinearLayout buttonsPanel;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final FrameLayout frameWebview;

  /**
   * A WebView is required here; bind throws ClassCastException when the view under tc_content is
   * of another class.
   */
  @NonNull
  public final WebView tcContent;

  @NonNull
  public final TextView textView1;

  private TAndCBinding(@NonNull RelativeLayout rootView, @NonNull ImageView KKLogo,
      @NonNull Button acceptButton, @NonNull LinearLayout buttonsPanel,
      @NonNull Button declineButton, @NonNull FrameLayout frameWebview, @NonNull WebView tcContent,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.KKLogo = KKLogo;
    this.acceptButton = acceptButton;
    this.buttonsPanel = buttonsPanel;
    this.declineButton = declineButton;
    this.frameWebview = frameWebview;
    this.tcContent = tcContent;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TAndCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params. attachToParent true then adds the root
   * through addView and needs a non-null parent.
   */
  @NonNull
  public static TAndCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.t_and_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TAndCBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    // Lookups start with KK_Logo and end with textView1. If decline_button is missing, the message
    // names decline_button even when frame_webview or later IDs are missing too.
    missingId: {
      id = R.id.KK_Logo;
      ImageView KKLogo = ViewBindings.findChildViewById(rootView, id);
      if (KKLogo == null) {
        break missingId;
      }

      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.buttons_panel;
      LinearLayout buttonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonsPanel == null) {
        break missingId;
      }

      id = R.id.decline_button;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.frame_webview;
      FrameLayout frameWebview = ViewBindings.findChildViewById(rootView, id);
      if (frameWebview == null) {
        break missingId;
      }

      id = R.id.tc_content;
      WebView tcContent = ViewBindings.findChildViewById(rootView, id);
      if (tcContent == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new TAndCBinding((RelativeLayout) rootView, KKLogo, acceptButton, buttonsPanel,
          declineButton, frameWebview, tcContent, textView1);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
