/*
 * Binds the contacts_list layout, a ConstraintLayout root holding an ImageView, two
 * CenteredRadioImageButtons, an EditText, a SegmentedRadioGroup and a ListView. inflate loads the
 * layout and defers to bind, which can also be called on its own with a view that is already
 * inflated. bind looks up six ids in a fixed order, five from the app's R and one from the
 * platform's android.R. It returns a complete binding or throws with the name of the first id it
 * did not find.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.CenteredRadioImageButton;
import com.obmemex.android.common.widget.SegmentedRadioGroup;
import com.obmemex.mobile.sip02.R;

public final class ContactsListBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final CenteredRadioImageButton contactAllTextview;

  @NonNull
  public final CenteredRadioImageButton contactKkTextview;

  @NonNull
  public final EditText contactListSearchView;

  @NonNull
  public final SegmentedRadioGroup contactSelectLinearlayout;

  @NonNull
  public final ListView list;

  private ContactsListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addButton,
      @NonNull CenteredRadioImageButton contactAllTextview,
      @NonNull CenteredRadioImageButton contactKkTextview,
      @NonNull EditText contactListSearchView,
      @NonNull SegmentedRadioGroup contactSelectLinearlayout, @NonNull ListView list) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.contactAllTextview = contactAllTextview;
    this.contactKkTextview = contactKkTextview;
    this.contactListSearchView = contactListSearchView;
    this.contactSelectLinearlayout = contactSelectLinearlayout;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout_ attributes on the root are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that LayoutParams can be built; the view is not attached during
    // inflation.
    View root = inflater.inflate(R.layout.contacts_list, parent, false);
    // addView is called on parent, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // Order matters for the error: with add_button and contact_list_SearchView both absent,
      // add_button is reported, since it is checked first.
      id = R.id.add_button;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.contact_all_textview;
      CenteredRadioImageButton contactAllTextview = ViewBindings.findChildViewById(rootView, id);
      if (contactAllTextview == null) {
        break missingId;
      }

      id = R.id.contact_kk_textview;
      CenteredRadioImageButton contactKkTextview = ViewBindings.findChildViewById(rootView, id);
      if (contactKkTextview == null) {
        break missingId;
      }

      id = R.id.contact_list_SearchView;
      EditText contactListSearchView = ViewBindings.findChildViewById(rootView, id);
      if (contactListSearchView == null) {
        break missingId;
      }

      id = R.id.contact_select_linearlayout;
      SegmentedRadioGroup contactSelectLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (contactSelectLinearlayout == null) {
        break missingId;
      }

      // Uses the platform id android.R.id.list instead of an app id, so the layout must declare
      // that framework id; if it is missing, the message shows a name in the android package
      // rather than the app's package.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws ClassCastException
      // here.
      return new ContactsListBinding((ConstraintLayout) rootView, addButton, contactAllTextview,
          contactKkTextview, contactListSearchView, contactSelectLinearlayout, list);
    }
    // getResourceName formats the saved id as package:type/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
