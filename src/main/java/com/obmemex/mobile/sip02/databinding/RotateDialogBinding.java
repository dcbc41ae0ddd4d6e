/*
 * Holds typed references to the views of the rotate_dialog layout, so callers reach them through
 * fields instead of repeated ID lookups. A binding comes from inflate, which builds the tree, or
 * from bind, which takes an existing root. Both paths end in bind, which resolves each required
 * child by ID and stops at the first one missing. The root view fills both the root and the
 * root-layout field, so those two always refer to the same FrameLayout.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.camera.ui.RotateLayout;
import com.obmemex.mobile.sip02.R;

public final class RotateDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final Button rotateDialogButton1;

  @NonNull
  public final Button rotateDialogButton2;

  @NonNull
  public final LinearLayout rotateDialogButtonLayout;

  /**
   * RotateLayout comes from the camera UI package; if the view under this ID is of another class,
   * bind throws ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final RotateLayout rotateDialogLayout;

  /**
   * Not looked up by ID: bind stores the root view itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rotateDialogRootLayout;

  @NonNull
  public final ProgressBar rotateDialogSpinner;

  @NonNull
  public final TextView rotateDialogText;

  @NonNull
  public final TextView rotateDialogTitle;

  @NonNull
  public final View rotateDialogTitleDivider;

  @NonNull
  public final LinearLayout rotateDialogTitleLayout;

  /**
   * Private so instances come only through bind, which has already checked every argument for
   * null.
   */
  private RotateDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dialogLayout,
      @NonNull Button rotateDialogButton1, @NonNull Button rotateDialogButton2,
      @NonNull LinearLayout rotateDialogButtonLayout, @NonNull RotateLayout rotateDialogLayout,
      @NonNull FrameLayout rotateDialogRootLayout, @NonNull ProgressBar rotateDialogSpinner,
      @NonNull TextView rotateDialogText, @NonNull TextView rotateDialogTitle,
      @NonNull View rotateDialogTitleDivider, @NonNull LinearLayout rotateDialogTitleLayout) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.rotateDialogButton1 = rotateDialogButton1;
    this.rotateDialogButton2 = rotateDialogButton2;
    this.rotateDialogButtonLayout = rotateDialogButtonLayout;
    this.rotateDialogLayout = rotateDialogLayout;
    this.rotateDialogRootLayout = rotateDialogRootLayout;
    this.rotateDialogSpinner = rotateDialogSpinner;
    this.rotateDialogText = rotateDialogText;
    this.rotateDialogTitle = rotateDialogTitle;
    this.rotateDialogTitleDivider = rotateDialogTitleDivider;
    this.rotateDialogTitleLayout = rotateDialogTitleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RotateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only so it can build layout params, and the root is added afterwards
   * with addView. attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static RotateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rotate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always runs against the inflated root, attached or not, so a layout missing any
    // required ID throws here.
    return bind(root);
  }

  @NonNull
  public static RotateDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this block on the first null, so later IDs are never checked and
    // id still names the one that failed; only the final return leaves the block normally.
    missingId: {
      id = R.id.dialog_layout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.rotate_dialog_button1;
      Button rotateDialogButton1 = ViewBindings.findChildViewById(rootView, id);
      if (rotateDialogButton1 == null) {
        break missingId;
      }

      id = R.id.rotate_dialog_button2;
      Button rotateDialogButton2 = ViewBindings.findChildViewById(rootView, id);
      if (rotateDialogButton2 == null) {
        break missingId;
      }

      id = R.id.rotate_dialog_button_layout;
      LinearLayout rotateDialogButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateDialogButtonLayout == null) {
        break missingId;
      }

      id = R.id.rotate_dialog_layout;
      RotateLayout rotateDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateDialogLayout == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout rotateDialogRootLayout = (FrameLayout) rootView;

      id = R.id.rotate_dialog_spinner;
      ProgressBar rotateDialogSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rotateDialogSpinner == null) {
        break missingId;
      }

      id = R.id.rotate_dialog_text;
      TextView rotateDialogText = ViewBindings.findChildViewById(rootView, id);
      if (rotateDialogText == null) {
        break missingId;
      }

      id = R.id.rotate_dialog_title;
      TextView rotateDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (rotateDialogTitle == null) {
        break missingId;
      }

      id = R.id.rotate_dialog_title_divider;
      View rotateDialogTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (rotateDialogTitleDivider == null) {
        break missingId;
      }

      id = R.id.rotate_dialog_title_layout;
      LinearLayout rotateDialogTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateDialogTitleLayout == null) {
        break missingId;
      }

      return new RotateDialogBinding((FrameLayout) rootView, dialogLayout, rotateDialogButton1,
          rotateDialogButton2, rotateDialogButtonLayout, rotateDialogLayout,
          rotateDialogRootLayout, rotateDialogSpinner, rotateDialogText, rotateDialogTitle,
          rotateDialogTitleDivider, rotateDialogTitleLayout);
    }
    // Reached only after a break. If rotate_dialog_button2 is absent, id still holds
    // R.id.rotate_dialog_button2 and the message ends with a name of the form
    // package:id/rotate_dialog_button2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
