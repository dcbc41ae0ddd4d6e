/*
 * Binds the auto_login_ssid_dialog layout to final fields under a LinearLayout root. These are an
 * add button and its surrounding layout, a list, a TypefacedTextView for the current SSID and
 * several text labels. Instances come either from inflate, which inflates the resource and hands
 * the root to bind, or from bind applied to an already inflated view. bind resolves each id in
 * turn and stops at the first view it cannot find.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class AutoLoginSsidDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addSsidButton;

  @NonNull
  public final RelativeLayout addSsidLayout;

  /**
   * Nothing in this class sets an adapter or rows on the list; it only holds the reference.
   */
  @NonNull
  public final ListView autoLoginSsidList;

  @NonNull
  public final TextView contactName;

  /**
   * Declared with the custom TypefacedTextView type, so the current_ssid element in the layout
   * must be that class or a subclass. Otherwise the assignment from the generic lookup fails with
   * a ClassCastException.
   */
  @NonNull
  public final TypefacedTextView currentSsid;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final TextView menuGeneralCategory;

  /**
   * bind guarantees every argument is non-null. The three plain TextView parameters could be
   * swapped without a compile error, so keep this order in step with the call in bind.
   */
  private AutoLoginSsidDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addSsidButton, @NonNull RelativeLayout addSsidLayout,
      @NonNull ListView autoLoginSsidList, @NonNull TextView contactName,
      @NonNull TypefacedTextView currentSsid, @NonNull TextView currentVersion,
      @NonNull TextView menuGeneralCategory) {
    this.rootView = rootView;
    this.addSsidButton = addSsidButton;
    this.addSsidLayout = addSsidLayout;
    this.autoLoginSsidList = autoLoginSsidList;
    this.contactName = contactName;
    this.currentSsid = currentSsid;
    this.currentVersion = currentVersion;
    this.menuGeneralCategory = menuGeneralCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoLoginSsidDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoLoginSsidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attachment happens below, so bind always gets the
    // dialog root itself rather than parent, and a true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.auto_login_ssid_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoLoginSsidDialogBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // A missing view leaves id pointing at it. For example, if current_version is absent, the five
    // earlier lookups succeed and the error names current_version.
    missingId: {
      id = R.id.add_ssid_button;
      ImageButton addSsidButton = ViewBindings.findChildViewById(rootView, id);
      if (addSsidButton == null) {
        break missingId;
      }

      id = R.id.add_ssid_layout;
      RelativeLayout addSsidLayout = ViewBindings.findChildViewById(rootView, id);
      if (addSsidLayout == null) {
        break missingId;
      }

      id = R.id.auto_login_ssid_list;
      ListView autoLoginSsidList = ViewBindings.findChildViewById(rootView, id);
      if (autoLoginSsidList == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.current_ssid;
      TypefacedTextView currentSsid = ViewBindings.findChildViewById(rootView, id);
      if (currentSsid == null) {
        break missingId;
      }

      id = R.id.current_version;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.menu_general_category;
      TextView menuGeneralCategory = ViewBindings.findChildViewById(rootView, id);
      if (menuGeneralCategory == null) {
        break missingId;
      }

      return new AutoLoginSsidDialogBinding((LinearLayout) rootView, addSsidButton, addSsidLayout,
          autoLoginSsidList, contactName, currentSsid, currentVersion, menuGeneralCategory);
    }
    // getResourceName gives the id's full name, so the exception tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
