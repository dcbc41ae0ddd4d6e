/*
 * Binds the fragment_voice_mail layout, a ConstraintLayout root holding one required button, into
 * an immutable object with typed access to that button. Both inflate methods end in bind, which
 * searches for the button below the root and throws if it is absent.
 */
package com.obmemex.mobile.sip02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmemex.mobile.sip02.R;

/**
 * Built sources for layout {@code fragment_voice_mail}
 */
public final class FragmentVoiceMailBinding implements ViewBinding {

    /**
     * The root of the layout
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view {@code call_voice_mail}
     */
    @NonNull
    public final Button callVoiceMail;

    private FragmentVoiceMailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button callVoiceMail) {
        this.rootView = rootView;
        this.callVoiceMail = callVoiceMail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVoiceMailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoiceMailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the view is returned detached. With true it is added to parent
        // after inflation, and parent always supplies the layout params.
        View root = inflater.inflate(R.layout.fragment_voice_mail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVoiceMailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.call_voice_mail;
            Button callVoiceMail = ViewBindings.findChildViewById(rootView, id);
            if (callVoiceMail == null) {
                break missingId;
            }

            return new FragmentVoiceMailBinding((ConstraintLayout) rootView, callVoiceMail);
        }
        // Reached only through the break, when call_voice_mail is not found; id then still holds
        // R.id.call_voice_mail, so the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
