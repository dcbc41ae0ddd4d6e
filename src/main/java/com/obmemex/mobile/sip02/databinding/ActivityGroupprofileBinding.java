/*
 * Binds the activity_groupprofile layout, under a LinearLayout root, to typed fields for a group's
 * name, status, picture and update button. inflate creates the tree and hands it to bind. bind
 * looks up eight children by id in declaration order and then builds the binding; any missing id
 * ends the lookup and raises NullPointerException naming it. Custom widgets from the common widget
 * package are resolved the same way as platform views.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.CircularImageView;
import com.obmemex.android.common.widget.EditTextViewWithNumberCount;
import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

public final class ActivityGroupprofileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextViewWithNumberCount groupname;

  @NonNull
  public final TypefacedTextView groupnamelabel;

  @NonNull
  public final CircularImageView groupprofileImage;

  @NonNull
  public final TypefacedTextView groupprofilePicLabel;

  @NonNull
  public final Button groupprofileUpdate;

  @NonNull
  public final EditText groupstatus;

  @NonNull
  public final TypefacedTextView groupstatuslabel;

  @NonNull
  public final LinearLayout layoutParent;

  /**
   * Distinct from layoutParent: this is a child found by the id parent, not the root, and it is
   * unrelated to the parent argument of inflate.
   */
  @NonNull
  public final LinearLayout parent;

  private ActivityGroupprofileBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextViewWithNumberCount groupname,
      @NonNull TypefacedTextView groupnamelabel,
      @NonNull CircularImageView groupprofileImage,
      @NonNull TypefacedTextView groupprofilePicLabel, @NonNull Button groupprofileUpdate,
      @NonNull EditText groupstatus, @NonNull TypefacedTextView groupstatuslabel,
      @NonNull LinearLayout layoutParent, @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.groupname = groupname;
    this.groupnamelabel = groupnamelabel;
    this.groupprofileImage = groupprofileImage;
    this.groupprofilePicLabel = groupprofilePicLabel;
    this.groupprofileUpdate = groupprofileUpdate;
    this.groupstatus = groupstatus;
    this.groupstatuslabel = groupstatuslabel;
    this.layoutParent = layoutParent;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupprofileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, and addView runs only when requested, so bind always receives
    // the LinearLayout root rather than the parent container.
    View root = inflater.inflate(R.layout.activity_groupprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupprofileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupname;
      // The assignment casts the generic return of findChildViewById to
      // EditTextViewWithNumberCount; a different view class at this id throws ClassCastException
      // instead of taking the missing-view path.
      EditTextViewWithNumberCount groupname = ViewBindings.findChildViewById(rootView, id);
      if (groupname == null) {
        break missingId;
      }

      id = R.id.groupnamelabel;
      TypefacedTextView groupnamelabel = ViewBindings.findChildViewById(rootView, id);
      if (groupnamelabel == null) {
        break missingId;
      }

      id = R.id.groupprofileImage;
      CircularImageView groupprofileImage = ViewBindings.findChildViewById(rootView, id);
      if (groupprofileImage == null) {
        break missingId;
      }

      id = R.id.groupprofilePicLabel;
      TypefacedTextView groupprofilePicLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupprofilePicLabel == null) {
        break missingId;
      }

      id = R.id.groupprofileUpdate;
      Button groupprofileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (groupprofileUpdate == null) {
        break missingId;
      }

      id = R.id.groupstatus;
      EditText groupstatus = ViewBindings.findChildViewById(rootView, id);
      if (groupstatus == null) {
        break missingId;
      }

      id = R.id.groupstatuslabel;
      TypefacedTextView groupstatuslabel = ViewBindings.findChildViewById(rootView, id);
      if (groupstatuslabel == null) {
        break missingId;
      }

      // findChildViewById searches only inside the root, so the root is aliased by a cast, and
      // layoutParent and rootView end up as the same object.
      LinearLayout layoutParent = (LinearLayout) rootView;

      // The parent lookup comes last, so its absence is reported only when the seven earlier ids
      // were all found.
      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      return new ActivityGroupprofileBinding((LinearLayout) rootView, groupname, groupnamelabel,
          groupprofileImage, groupprofilePicLabel, groupprofileUpdate, groupstatus, groupstatuslabel,
          layoutParent, parent);
    }
    // The message carries only the first missing id; with groupstatus absent it ends in
    // id/groupstatus even if later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
