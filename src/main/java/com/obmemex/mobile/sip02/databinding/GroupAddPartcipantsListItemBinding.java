/*
 * Binds one row of the group_add_partcipants_list_item layout, rooted at a RelativeLayout, and
 * exposes its image, number and title views as typed fields. Both inflate methods inflate the
 * layout and pass the result to bind, which finds the three child views in order and throws on the
 * first that is missing. Unlike the other fields, layoutBackground is not searched for: it is the
 * root itself, so it and getRoot refer to the same RelativeLayout.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.CircularImageView;
import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

/**
 * Built sources for layout {@code group_add_partcipants_list_item}
 */
public final class GroupAddPartcipantsListItemBinding implements ViewBinding {

    /**
     * The root of the layout
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view {@code groupAddPreviewImage}
     */
    @NonNull
    public final CircularImageView groupAddPreviewImage;

    /**
     * The view {@code groupAddTelNumber}
     */
    @NonNull
    public final TextView groupAddTelNumber;

    /**
     * The view {@code groupAddTitle}
     */
    @NonNull
    public final TypefacedTextView groupAddTitle;

    /**
     * The view {@code layoutBackground}
     */
    @NonNull
    public final RelativeLayout layoutBackground;

    /**
     * bind passes the same object as both rootView and layoutBackground, so changes made through
     * one show through the other.
     */
    private GroupAddPartcipantsListItemBinding(@NonNull RelativeLayout rootView,
            @NonNull CircularImageView groupAddPreviewImage, @NonNull TextView groupAddTelNumber,
            @NonNull TypefacedTextView groupAddTitle, @NonNull RelativeLayout layoutBackground) {
        this.rootView = rootView;
        this.groupAddPreviewImage = groupAddPreviewImage;
        this.groupAddTelNumber = groupAddTelNumber;
        this.groupAddTitle = groupAddTitle;
        this.layoutBackground = layoutBackground;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The returned root is detached and has no layout params derived from a parent; callers that
     * need those use the three-argument form instead.
     */
    @NonNull
    public static GroupAddPartcipantsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupAddPartcipantsListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_add_partcipants_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupAddPartcipantsListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.groupAddPreviewImage;
            CircularImageView groupAddPreviewImage = ViewBindings.findChildViewById(rootView, id);
            if (groupAddPreviewImage == null) {
                break missingId;
            }

            id = R.id.groupAddTelNumber;
            TextView groupAddTelNumber = ViewBindings.findChildViewById(rootView, id);
            if (groupAddTelNumber == null) {
                break missingId;
            }

            id = R.id.groupAddTitle;
            TypefacedTextView groupAddTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupAddTitle == null) {
                break missingId;
            }

            // Taken from the root rather than searched for, so layoutBackground can never be the
            // missing view; the cast throws ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout layoutBackground = (RelativeLayout) rootView;

            return new GroupAddPartcipantsListItemBinding((RelativeLayout) rootView,
                    groupAddPreviewImage, groupAddTelNumber, groupAddTitle, layoutBackground);
        }
        // id names the first of the three searched views that came back null; for example, if only
        // groupAddTitle is absent, the message ends with id/groupAddTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
