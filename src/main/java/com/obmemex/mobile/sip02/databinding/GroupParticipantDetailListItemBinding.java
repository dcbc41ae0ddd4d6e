/*
 * Binds the group_participant_detail_list_item layout into an immutable object with one typed
 * field per view. The layout is a LinearLayout root holding two ListViewItemImageView views, two
 * TextViews and a CircularImageView. Callers get an instance from inflate, which creates the view
 * tree and passes it on, or call bind directly on an existing root. bind checks the five child IDs
 * in a fixed order and returns only when all are found, so every field of a returned instance is
 * non-null; otherwise it throws for the first missing ID.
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
import com.obmemex.android.common.widget.ListViewItemImageView;
import com.obmemex.mobile.sip02.R;

/**
 * Built sources for layout {@code group_participant_detail_list_item}
 */
public final class GroupParticipantDetailListItemBinding implements ViewBinding {

    /**
     * The root of the layout
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view {@code participant_call_btn}
     */
    @NonNull
    public final ListViewItemImageView participantCallBtn;

    /**
     * The view {@code participant_contact_name}
     */
    @NonNull
    public final TextView participantContactName;

    /**
     * The view {@code participant_number}
     */
    @NonNull
    public final TextView participantNumber;

    /**
     * The view {@code participant_sms_type_btn}
     */
    @NonNull
    public final ListViewItemImageView participantSmsTypeBtn;

    /**
     * The view {@code participant_thumbnail}
     */
    @NonNull
    public final CircularImageView participantThumbnail;

    /**
     * Private; bind is the only caller and passes the views it has already found, in the same
     * order as its lookups.
     */
    private GroupParticipantDetailListItemBinding(@NonNull LinearLayout rootView,
            @NonNull ListViewItemImageView participantCallBtn,
            @NonNull TextView participantContactName, @NonNull TextView participantNumber,
            @NonNull ListViewItemImageView participantSmsTypeBtn,
            @NonNull CircularImageView participantThumbnail) {
        this.rootView = rootView;
        this.participantCallBtn = participantCallBtn;
        this.participantContactName = participantContactName;
        this.participantNumber = participantNumber;
        this.participantSmsTypeBtn = participantSmsTypeBtn;
        this.participantThumbnail = participantThumbnail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupParticipantDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, the root is added as the last child of parent after inflation,
     * and getRoot on the returned binding is that attached view.
     */
    @NonNull
    public static GroupParticipantDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_participant_detail_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupParticipantDetailListItemBinding bind(@NonNull View rootView) {
        // Written before every lookup so that the value left after a break identifies the view
        // that was not found.
        int id;
        missingId: {
            // The lookup's result type comes from the assignment, so if a view with this ID exists
            // but is of another class, the implicit cast throws ClassCastException instead of
            // reporting the view as missing.
            id = R.id.participant_call_btn;
            ListViewItemImageView participantCallBtn = ViewBindings.findChildViewById(rootView, id);
            if (participantCallBtn == null) {
                break missingId;
            }

            id = R.id.participant_contact_name;
            TextView participantContactName = ViewBindings.findChildViewById(rootView, id);
            if (participantContactName == null) {
                break missingId;
            }

            id = R.id.participant_number;
            TextView participantNumber = ViewBindings.findChildViewById(rootView, id);
            if (participantNumber == null) {
                break missingId;
            }

            id = R.id.participant_sms_type_btn;
            ListViewItemImageView participantSmsTypeBtn = ViewBindings.findChildViewById(rootView, id);
            if (participantSmsTypeBtn == null) {
                break missingId;
            }

            id = R.id.participant_thumbnail;
            CircularImageView participantThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (participantThumbnail == null) {
                break missingId;
            }

            return new GroupParticipantDetailListItemBinding((LinearLayout) rootView,
                    participantCallBtn, participantContactName, participantNumber,
                    participantSmsTypeBtn, participantThumbnail);
        }
        // With four views found and participant_thumbnail missing, id is
        // R.id.participant_thumbnail, and the message is the fixed prefix followed by its
        // package:id/participant_thumbnail name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
