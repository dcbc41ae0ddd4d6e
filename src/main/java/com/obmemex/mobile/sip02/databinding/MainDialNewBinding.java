/*
 * Binds the views of the main_dial_new layout, which has a RelativeLayout root, to typed final
 * fields. Either inflate overload builds the tree from R.layout.main_dial_new, and bind then looks
 * up 19 descendant views by id in a fixed order. If all are found they go, with the root, to the
 * private constructor. Otherwise the first id that is not found is turned into a resource name and
 * reported through a NullPointerException. Unlike the main_dial_new2 binding, this one has no
 * guidelines or text labels but adds VoiceMailBtn and the numberArea container.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

/**
 * Holds one final reference per bound view, all assigned once in the constructor and never
 * reassigned.
 */
public final class MainDialNewBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts its argument to RelativeLayout, so a root of another class
     * throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton VideoCallBtn;

    @NonNull
    public final ImageButton VoiceCallBtn;

    @NonNull
    public final ImageButton VoiceMailBtn;

    @NonNull
    public final LinearLayout callButton;

    @NonNull
    public final ImageButton deleteButton;

    @NonNull
    public final ImageButton eight;

    @NonNull
    public final ImageButton five;

    @NonNull
    public final ImageButton four;

    @NonNull
    public final ImageButton nine;

    /**
     * A RelativeLayout nested inside the root; it is found by id like the buttons, so it must be a
     * descendant, not the root itself.
     */
    @NonNull
    public final RelativeLayout numberArea;

    @NonNull
    public final ImageButton one;

    @NonNull
    public final ImageButton pound;

    @NonNull
    public final ImageButton seven;

    @NonNull
    public final ImageButton six;

    @NonNull
    public final ImageButton star;

    @NonNull
    public final ImageButton three;

    @NonNull
    public final ImageButton two;

    @NonNull
    public final EditText txtCallee;

    @NonNull
    public final ImageButton zero;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private MainDialNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton VideoCallBtn,
                               @NonNull ImageButton VoiceCallBtn, @NonNull ImageButton VoiceMailBtn,
                               @NonNull LinearLayout callButton, @NonNull ImageButton deleteButton,
                               @NonNull ImageButton eight, @NonNull ImageButton five,
                               @NonNull ImageButton four, @NonNull ImageButton nine,
                               @NonNull RelativeLayout numberArea, @NonNull ImageButton one,
                               @NonNull ImageButton pound, @NonNull ImageButton seven,
                               @NonNull ImageButton six, @NonNull ImageButton star,
                               @NonNull ImageButton three, @NonNull ImageButton two,
                               @NonNull EditText txtCallee, @NonNull ImageButton zero) {
        this.rootView = rootView;
        this.VideoCallBtn = VideoCallBtn;
        this.VoiceCallBtn = VoiceCallBtn;
        this.VoiceMailBtn = VoiceMailBtn;
        this.callButton = callButton;
        this.deleteButton = deleteButton;
        this.eight = eight;
        this.five = five;
        this.four = four;
        this.nine = nine;
        this.numberArea = numberArea;
        this.one = one;
        this.pound = pound;
        this.seven = seven;
        this.six = six;
        this.star = star;
        this.three = three;
        this.two = two;
        this.txtCallee = txtCallee;
        this.zero = zero;
    }

    /**
     * Always the root object that was passed to bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach; the root's layout params from the layout are not
     * applied, because there is no parent to build them from.
     */
    @NonNull
    public static MainDialNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; with true, parent.addView runs on it
     * directly.
     */
    @NonNull
    public static MainDialNewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the inflated root itself; adding it
        // to the parent is left to the next step.
        View root = inflater.inflate(R.layout.main_dial_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the root itself whether or not it was attached, so the lookups run from
        // the layout's own top view.
        return bind(root);
    }

    @NonNull
    public static MainDialNewBinding bind(@NonNull View rootView) {
        // The labeled block acts as one shared exit for all 19 lookups: any null leaves the block
        // with id still set to that view's id, and the code after the block reports it.
        int id;
        missingId:
        {
            id = R.id.VideoCallBtn;
            // Looks through the root's descendants; a matching view of another class fails the
            // implicit cast to ImageButton with ClassCastException instead of giving null.
            ImageButton VideoCallBtn = ViewBindings.findChildViewById(rootView, id);
            if (VideoCallBtn == null) {
                break missingId;
            }

            id = R.id.VoiceCallBtn;
            ImageButton VoiceCallBtn = ViewBindings.findChildViewById(rootView, id);
            if (VoiceCallBtn == null) {
                break missingId;
            }

            // If VoiceMailBtn is missing, VideoCallBtn and VoiceCallBtn have already been found,
            // and the message names the voice-mail id, not the one after it.
            id = R.id.VoiceMailBtn;
            ImageButton VoiceMailBtn = ViewBindings.findChildViewById(rootView, id);
            if (VoiceMailBtn == null) {
                break missingId;
            }

            id = R.id.call_button;
            LinearLayout callButton = ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.eight;
            ImageButton eight = ViewBindings.findChildViewById(rootView, id);
            if (eight == null) {
                break missingId;
            }

            id = R.id.five;
            ImageButton five = ViewBindings.findChildViewById(rootView, id);
            if (five == null) {
                break missingId;
            }

            id = R.id.four;
            ImageButton four = ViewBindings.findChildViewById(rootView, id);
            if (four == null) {
                break missingId;
            }

            id = R.id.nine;
            ImageButton nine = ViewBindings.findChildViewById(rootView, id);
            if (nine == null) {
                break missingId;
            }

            id = R.id.number_area;
            // The lookup result is cast to RelativeLayout, so the view with id number_area must be
            // a RelativeLayout or one of its subclasses.
            RelativeLayout numberArea = ViewBindings.findChildViewById(rootView, id);
            if (numberArea == null) {
                break missingId;
            }

            id = R.id.one;
            ImageButton one = ViewBindings.findChildViewById(rootView, id);
            if (one == null) {
                break missingId;
            }

            id = R.id.pound;
            ImageButton pound = ViewBindings.findChildViewById(rootView, id);
            if (pound == null) {
                break missingId;
            }

            id = R.id.seven;
            ImageButton seven = ViewBindings.findChildViewById(rootView, id);
            if (seven == null) {
                break missingId;
            }

            id = R.id.six;
            ImageButton six = ViewBindings.findChildViewById(rootView, id);
            if (six == null) {
                break missingId;
            }

            id = R.id.star;
            ImageButton star = ViewBindings.findChildViewById(rootView, id);
            if (star == null) {
                break missingId;
            }

            id = R.id.three;
            ImageButton three = ViewBindings.findChildViewById(rootView, id);
            if (three == null) {
                break missingId;
            }

            id = R.id.two;
            ImageButton two = ViewBindings.findChildViewById(rootView, id);
            if (two == null) {
                break missingId;
            }

            id = R.id.txt_callee;
            EditText txtCallee = ViewBindings.findChildViewById(rootView, id);
            if (txtCallee == null) {
                break missingId;
            }

            id = R.id.zero;
            ImageButton zero = ViewBindings.findChildViewById(rootView, id);
            if (zero == null) {
                break missingId;
            }

            // Reached only once all 19 lookups have returned non-null views.
            return new MainDialNewBinding((RelativeLayout) rootView, VideoCallBtn, VoiceCallBtn,
                    VoiceMailBtn, callButton, deleteButton, eight, five, four, nine, numberArea, one,
                    pound, seven, six, star, three, two, txtCallee, zero);
        }
        // The numeric id is resolved back to its resource name so the message reads as a layout id
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
