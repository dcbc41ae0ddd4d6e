/*
 * Holds typed references to the views of the fragment_history layout so callers don't have to look
 * each one up. Both inflate methods create the view tree and end in bind, or a caller can pass an
 * already inflated root straight to bind. bind searches for the seven child views by ID in a fixed
 * order and builds the binding only when all of them are found. The first absent view ends the
 * search with an exception, and the resulting instance never changes after construction.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

/**
 * Built sources for layout {@code fragment_history}
 */
public final class FragmentHistoryBinding implements ViewBinding {

    /**
     * The root of the layout
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view {@code call_log_textview}
     */
    @NonNull
    public final TextView callLogTextview;

    /**
     * The view {@code call_log_unread_dot}
     */
    @NonNull
    public final View callLogUnreadDot;

    /**
     * The view {@code cl_history}
     */
    @NonNull
    public final ConstraintLayout clHistory;

    /**
     * The view {@code rv_history}
     */
    @NonNull
    public final RecyclerView rvHistory;

    /**
     * The view {@code sms_button}
     */
    @NonNull
    public final ImageView smsButton;

    /**
     * The view {@code sms_textview}
     */
    @NonNull
    public final TextView smsTextview;

    /**
     * The view {@code sms_unread_dot}
     */
    @NonNull
    public final View smsUnreadDot;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView callLogTextview, @NonNull View callLogUnreadDot,
            @NonNull ConstraintLayout clHistory, @NonNull RecyclerView rvHistory,
            @NonNull ImageView smsButton, @NonNull TextView smsTextview,
            @NonNull View smsUnreadDot) {
        this.rootView = rootView;
        this.callLogTextview = callLogTextview;
        this.callLogUnreadDot = callLogUnreadDot;
        this.clHistory = clHistory;
        this.rvHistory = rvHistory;
        this.smsButton = smsButton;
        this.smsTextview = smsTextview;
        this.smsUnreadDot = smsUnreadDot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent and the caller must add getRoot to a hierarchy.
     */
    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching is
        // left to the explicit addView below, so the inflater never attaches the view itself.
        View root = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that after a break it still holds the ID that
        // failed, which the message below depends on.
        int id;
        // The first null breaks out of this block, so only the first missing view in this order is
        // reported even if several are absent.
        missingId: {
            id = R.id.call_log_textview;
            TextView callLogTextview = ViewBindings.findChildViewById(rootView, id);
            if (callLogTextview == null) {
                break missingId;
            }

            id = R.id.call_log_unread_dot;
            View callLogUnreadDot = ViewBindings.findChildViewById(rootView, id);
            if (callLogUnreadDot == null) {
                break missingId;
            }

            id = R.id.cl_history;
            ConstraintLayout clHistory = ViewBindings.findChildViewById(rootView, id);
            if (clHistory == null) {
                break missingId;
            }

            id = R.id.rv_history;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.sms_button;
            ImageView smsButton = ViewBindings.findChildViewById(rootView, id);
            if (smsButton == null) {
                break missingId;
            }

            id = R.id.sms_textview;
            TextView smsTextview = ViewBindings.findChildViewById(rootView, id);
            if (smsTextview == null) {
                break missingId;
            }

            id = R.id.sms_unread_dot;
            View smsUnreadDot = ViewBindings.findChildViewById(rootView, id);
            if (smsUnreadDot == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the supplied root is not a ConstraintLayout,
            // even when every child was found.
            return new FragmentHistoryBinding((ConstraintLayout) rootView, callLogTextview,
                    callLogUnreadDot, clHistory, rvHistory, smsButton, smsTextview, smsUnreadDot);
        }
        // If call_log_textview is found but call_log_unread_dot is not, id still holds
        // R.id.call_log_unread_dot, and getResourceName yields its package:id/call_log_unread_dot
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
