/*
 * Binds the emoji_keyboard layout: a RelativeLayout root containing a ViewPager, a backspace
 * button, a tab strip LinearLayout and five tab buttons numbered 0 to 4. Both inflate overloads
 * build the tree and route it through bind, which resolves all eight children by ID and throws on
 * the first absent one. The resulting object only holds references; paging, tab selection and
 * backspace handling are not set up here.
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
import androidx.viewpager.widget.ViewPager;

import com.obmemex.mobile.sip02.R;

public final class EmojiKeyboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager emojiPager;

  @NonNull
  public final ImageButton emojisBackspace;

  /**
   * Looked up by its own ID, like the buttons. bind does not check that the five tab buttons sit
   * inside this strip.
   */
  @NonNull
  public final LinearLayout emojisTab;

  @NonNull
  public final ImageButton emojisTab0People;

  @NonNull
  public final ImageButton emojisTab1Nature;

  @NonNull
  public final ImageButton emojisTab2Objects;

  @NonNull
  public final ImageButton emojisTab3Cars;

  @NonNull
  public final ImageButton emojisTab4Punctuation;

  /**
   * Private, so instances come only from bind after all eight lookups have succeeded.
   */
  private EmojiKeyboardBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager emojiPager,
      @NonNull ImageButton emojisBackspace, @NonNull LinearLayout emojisTab,
      @NonNull ImageButton emojisTab0People, @NonNull ImageButton emojisTab1Nature,
      @NonNull ImageButton emojisTab2Objects, @NonNull ImageButton emojisTab3Cars,
      @NonNull ImageButton emojisTab4Punctuation) {
    this.rootView = rootView;
    this.emojiPager = emojiPager;
    this.emojisBackspace = emojisBackspace;
    this.emojisTab = emojisTab;
    this.emojisTab0People = emojisTab0People;
    this.emojisTab1Nature = emojisTab1Nature;
    this.emojisTab2Objects = emojisTab2Objects;
    this.emojisTab3Cars = emojisTab3Cars;
    this.emojisTab4Punctuation = emojisTab4Punctuation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only shapes layout parameters. attachToParent true with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.emoji_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiKeyboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is pager, backspace, tab strip, then tabs 0 through 4. For example, if the pager
    // is missing, the exception names emoji_pager even when every tab is also absent.
    missingId: {
      id = R.id.emoji_pager;
      ViewPager emojiPager = ViewBindings.findChildViewById(rootView, id);
      if (emojiPager == null) {
        break missingId;
      }

      id = R.id.emojis_backspace;
      ImageButton emojisBackspace = ViewBindings.findChildViewById(rootView, id);
      if (emojisBackspace == null) {
        break missingId;
      }

      id = R.id.emojis_tab;
      LinearLayout emojisTab = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab == null) {
        break missingId;
      }

      id = R.id.emojis_tab_0_people;
      ImageButton emojisTab0People = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab0People == null) {
        break missingId;
      }

      id = R.id.emojis_tab_1_nature;
      ImageButton emojisTab1Nature = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab1Nature == null) {
        break missingId;
      }

      id = R.id.emojis_tab_2_objects;
      ImageButton emojisTab2Objects = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab2Objects == null) {
        break missingId;
      }

      id = R.id.emojis_tab_3_cars;
      ImageButton emojisTab3Cars = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab3Cars == null) {
        break missingId;
      }

      id = R.id.emojis_tab_4_punctuation;
      ImageButton emojisTab4Punctuation = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab4Punctuation == null) {
        break missingId;
      }

      // This cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new EmojiKeyboardBinding((RelativeLayout) rootView, emojiPager, emojisBackspace,
          emojisTab, emojisTab0People, emojisTab1Nature, emojisTab2Objects, emojisTab3Cars,
          emojisTab4Punctuation);
    }
    // Resolves the stored ID to its package:id/name form for the error text, e.g. ending in
    // ":id/emojis_tab_3_cars".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
