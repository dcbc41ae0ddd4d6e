/*
 * Gives typed access to the views of the reload-button list item: a load button of type
 * RelativeButtonLayout, a progress bar and a notice layout. inflate builds the tree from
 * R.layout.list_item_reload_button and passes its root to bind. bind finds the three children by
 * id in order and builds the binding through the private constructor, or throws if any is absent.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.RelativeButtonLayout;
import com.obmemex.mobile.sip02.R;

public final class ListItemReloadButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeButtonLayout btnLoad;

  @NonNull
  public final ProgressBar indicatorLoading;

  @NonNull
  public final RelativeLayout txtNotice;

  private ListItemReloadButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeButtonLayout btnLoad, @NonNull ProgressBar indicatorLoading,
      @NonNull RelativeLayout txtNotice) {
    this.rootView = rootView;
    this.btnLoad = btnLoad;
    this.indicatorLoading = indicatorLoading;
    this.txtNotice = txtNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReloadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReloadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view returned is the item root and not the parent;
    // attachToParent is honoured by hand below.
    View root = inflater.inflate(R.layout.list_item_reload_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReloadButtonBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // id is set before each lookup so that a failed one breaks out with id naming it; btn_load
      // is checked first, so it is the one reported even when all three are absent.
      id = R.id.btn_load;
      RelativeButtonLayout btnLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.indicator_loading;
      ProgressBar indicatorLoading = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLoading == null) {
        break missingId;
      }

      id = R.id.txt_notice;
      RelativeLayout txtNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtNotice == null) {
        break missingId;
      }

      return new ListItemReloadButtonBinding((RelativeLayout) rootView, btnLoad, indicatorLoading,
          txtNotice);
    }
    // Turns the failing id into its resource name for the message; the exception type is
    // NullPointerException, not an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
