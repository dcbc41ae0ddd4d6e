/*
 * Binds the group_partcipants_list_item layout, a LinearLayout root with three required child
 * views, into an immutable holder of typed references. inflate creates the view tree and hands it
 * to bind. bind searches for admin, participant_name and participant_thumbnail in that order, then
 * either builds the holder or throws naming the first absent ID.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.android.common.widget.CircularImageView;
import com.obmemex.android.common.widget.TypefacedTextView;
import com.obmemex.mobile.sip02.R;

/**
 * Built sources for layout {@code group_partcipants_list_item}
 */
public final class GroupPartcipantsListItemBinding implements ViewBinding {

    /**
     * The root of the layout
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view {@code admin}
     */
    @NonNull
    public final TextView admin;

    /**
     * The view {@code participant_name}
     */
    @NonNull
    public final TypefacedTextView participantName;

    /**
     * The view {@code participant_thumbnail}
     */
    @NonNull
    public final CircularImageView participantThumbnail;

    /**
     * Only bind calls this, after checking that each view is non-null, so the fields never hold
     * null.
     */
    private GroupPartcipantsListItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView admin, @NonNull TypefacedTextView participantName,
            @NonNull CircularImageView participantThumbnail) {
        this.rootView = rootView;
        this.admin = admin;
        this.participantName = participantName;
        this.participantThumbnail = participantThumbnail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching; the caller must add the result to a
     * hierarchy.
     */
    @NonNull
    public static GroupPartcipantsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupPartcipantsListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_partcipants_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupPartcipantsListItemBinding bind(@NonNull View rootView) {
        // Holds the ID being searched for, set before each lookup so it is still correct when
        // break leaves the labeled block.
        int id;
        missingId: {
            id = R.id.admin;
            TextView admin = ViewBindings.findChildViewById(rootView, id);
            if (admin == null) {
                break missingId;
            }

            id = R.id.participant_name;
            TypefacedTextView participantName = ViewBindings.findChildViewById(rootView, id);
            if (participantName == null) {
                break missingId;
            }

            id = R.id.participant_thumbnail;
            CircularImageView participantThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (participantThumbnail == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast requires the supplied root
            // to be a LinearLayout.
            return new GroupPartcipantsListItemBinding((LinearLayout) rootView, admin,
                    participantName, participantThumbnail);
        }
        // For example, with admin and participant_name present but participant_thumbnail absent,
        // id is R.id.participant_thumbnail and the exception message ends with
        // id/participant_thumbnail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
