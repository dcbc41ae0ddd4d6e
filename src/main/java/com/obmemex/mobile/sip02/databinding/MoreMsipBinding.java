/*
 * Turns the more_msip layout into an object with one typed field per required child view, eighteen
 * of them under a ScrollView root. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up every child by id and either constructs the binding or throws, naming the
 * first id it could not find. The references are final and set once, so a binding stays tied to
 * the tree it was built from, and callers reach that tree through getRoot.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

/**
 * Instances come only from inflate or bind, because the constructor is private, and they hold
 * nothing beyond the view references.
 */
public final class MoreMsipBinding implements ViewBinding {
  /**
   * The ScrollView that bind received; getRoot hands back this same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView menuAbout;

  /**
   * Declared as plain View, so only View methods are available, and a widget of any class under
   * menu_about_bar satisfies bind.
   */
  @NonNull
  public final View menuAboutBar;

  /**
   * A CheckedTextView, so it has a checked state besides its text; if the view under
   * menu_codec_ilbc is of another class, bind fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final CheckedTextView menuCodecIlbc;

  @NonNull
  public final View menuCodecIlbcBar;

  @NonNull
  public final TextView menuFaq;

  @NonNull
  public final View menuFaqBar;

  @NonNull
  public final TextView menuGeneralCategory;

  @NonNull
  public final TextView menuLogout;

  @NonNull
  public final View menuLogoutBar;

  @NonNull
  public final TextView menuMobileNumber;

  @NonNull
  public final TextView menuMobileNumberTitle;

  @NonNull
  public final CheckedTextView menuScreen;

  @NonNull
  public final View menuScreenBar;

  @NonNull
  public final Button menuSwitchAccount;

  @NonNull
  public final TextView menuTnc;

  @NonNull
  public final View menuTncBar;

  @NonNull
  public final TextView menuUserGuide;

  @NonNull
  public final View menuUserGuideBar;

  /**
   * Stores each reference as given, with no checks, because bind has already rejected every null
   * before calling it.
   */
  private MoreMsipBinding(@NonNull ScrollView rootView, @NonNull TextView menuAbout,
      @NonNull View menuAboutBar, @NonNull CheckedTextView menuCodecIlbc,
      @NonNull View menuCodecIlbcBar, @NonNull TextView menuFaq, @NonNull View menuFaqBar,
      @NonNull TextView menuGeneralCategory, @NonNull TextView menuLogout,
      @NonNull View menuLogoutBar, @NonNull TextView menuMobileNumber,
      @NonNull TextView menuMobileNumberTitle, @NonNull CheckedTextView menuScreen,
      @NonNull View menuScreenBar, @NonNull Button menuSwitchAccount, @NonNull TextView menuTnc,
      @NonNull View menuTncBar, @NonNull TextView menuUserGuide, @NonNull View menuUserGuideBar) {
    this.rootView = rootView;
    this.menuAbout = menuAbout;
    this.menuAboutBar = menuAboutBar;
    this.menuCodecIlbc = menuCodecIlbc;
    this.menuCodecIlbcBar = menuCodecIlbcBar;
    this.menuFaq = menuFaq;
    this.menuFaqBar = menuFaqBar;
    this.menuGeneralCategory = menuGeneralCategory;
    this.menuLogout = menuLogout;
    this.menuLogoutBar = menuLogoutBar;
    this.menuMobileNumber = menuMobileNumber;
    this.menuMobileNumberTitle = menuMobileNumberTitle;
    this.menuScreen = menuScreen;
    this.menuScreenBar = menuScreenBar;
    this.menuSwitchAccount = menuSwitchAccount;
    this.menuTnc = menuTnc;
    this.menuTncBar = menuTncBar;
    this.menuUserGuide = menuUserGuide;
    this.menuUserGuideBar = menuUserGuideBar;
  }

  /**
   * Narrows the View return type of ViewBinding to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout parameters from, so the layout_
   * attributes on the root in the XML are not applied.
   */
  @NonNull
  public static MoreMsipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout parameters during inflation. Attaching is a separate
   * step, and attachToParent set to true needs a non-null parent because parent.addView is then
   * called.
   */
  @NonNull
  public static MoreMsipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and that root
    // is the view bind expects.
    View root = inflater.inflate(R.layout.more_msip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMsipBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so when a lookup returns null and breaks out of
    // this block, id still holds the failing id for the message below. Lookups run in a fixed
    // order and stop at the first miss: if both menu_faq and menu_logout were absent, the break
    // happens at menu_faq and only that name is reported.
    missingId: {
      id = R.id.menu_about;
      TextView menuAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menu_about_bar;
      View menuAboutBar = ViewBindings.findChildViewById(rootView, id);
      if (menuAboutBar == null) {
        break missingId;
      }

      id = R.id.menu_codec_ilbc;
      CheckedTextView menuCodecIlbc = ViewBindings.findChildViewById(rootView, id);
      if (menuCodecIlbc == null) {
        break missingId;
      }

      id = R.id.menu_codec_ilbc_bar;
      View menuCodecIlbcBar = ViewBindings.findChildViewById(rootView, id);
      if (menuCodecIlbcBar == null) {
        break missingId;
      }

      id = R.id.menu_faq;
      TextView menuFaq = ViewBindings.findChildViewById(rootView, id);
      if (menuFaq == null) {
        break missingId;
      }

      id = R.id.menu_faq_bar;
      View menuFaqBar = ViewBindings.findChildViewById(rootView, id);
      if (menuFaqBar == null) {
        break missingId;
      }

      id = R.id.menu_general_category;
      TextView menuGeneralCategory = ViewBindings.findChildViewById(rootView, id);
      if (menuGeneralCategory == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      TextView menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_logout_bar;
      View menuLogoutBar = ViewBindings.findChildViewById(rootView, id);
      if (menuLogoutBar == null) {
        break missingId;
      }

      id = R.id.menu_mobile_number;
      TextView menuMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (menuMobileNumber == null) {
        break missingId;
      }

      id = R.id.menu_mobile_number_title;
      TextView menuMobileNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuMobileNumberTitle == null) {
        break missingId;
      }

      id = R.id.menu_screen;
      CheckedTextView menuScreen = ViewBindings.findChildViewById(rootView, id);
      if (menuScreen == null) {
        break missingId;
      }

      id = R.id.menu_screen_bar;
      View menuScreenBar = ViewBindings.findChildViewById(rootView, id);
      if (menuScreenBar == null) {
        break missingId;
      }

      id = R.id.menu_switch_account;
      Button menuSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (menuSwitchAccount == null) {
        break missingId;
      }

      id = R.id.menu_tnc;
      TextView menuTnc = ViewBindings.findChildViewById(rootView, id);
      if (menuTnc == null) {
        break missingId;
      }

      id = R.id.menu_tnc_bar;
      View menuTncBar = ViewBindings.findChildViewById(rootView, id);
      if (menuTncBar == null) {
        break missingId;
      }

      id = R.id.menu_user_guide;
      TextView menuUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (menuUserGuide == null) {
        break missingId;
      }

      id = R.id.menu_user_guide_bar;
      View menuUserGuideBar = ViewBindings.findChildViewById(rootView, id);
      if (menuUserGuideBar == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ScrollView.
      return new MoreMsipBinding((ScrollView) rootView, menuAbout, menuAboutBar, menuCodecIlbc,
          menuCodecIlbcBar, menuFaq, menuFaqBar, menuGeneralCategory, menuLogout, menuLogoutBar,
          menuMobileNumber, menuMobileNumberTitle, menuScreen, menuScreenBar, menuSwitchAccount,
          menuTnc, menuTncBar, menuUserGuide, menuUserGuideBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
