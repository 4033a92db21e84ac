/*
 * Binds the voice_sending layout: a RelativeLayout root holding a microphone ImageView, a
 * Chronometer and a TextView. inflate creates the views detached, using parent only for layout
 * params, adds the root to parent when attachToParent is set, and hands the root to bind. bind
 * looks up the three ids in order and throws a NullPointerException naming the first missing one.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class VoiceSendingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView microphone;

    @NonNull
    public final Chronometer voiceChronometer;

    @NonNull
    public final TextView voiceContent;

    private VoiceSendingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView microphone,
            @NonNull Chronometer voiceChronometer, @NonNull TextView voiceContent) {
        this.rootView = rootView;
        this.microphone = microphone;
        this.voiceChronometer = voiceChronometer;
        this.voiceContent = voiceContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceSendingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root receives no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceSendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params from parent
        // while inflate still returns the root view rather than parent. Attaching is left to the
        // next step.
        View root = inflater.inflate(R.layout.voice_sending, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent set to true throws a NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceSendingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order microphone, voice_chronometer, voice_content. If the first two
        // are both absent, only microphone is reported.
        missingId: {
            id = R.id.microphone;
            ImageView microphone = rootView.findViewById(id);
            if (microphone == null) {
                break missingId;
            }

            id = R.id.voice_chronometer;
            Chronometer voiceChronometer = rootView.findViewById(id);
            if (voiceChronometer == null) {
                break missingId;
            }

            id = R.id.voice_content;
            TextView voiceContent = rootView.findViewById(id);
            if (voiceContent == null) {
                break missingId;
            }

            // The cast requires the passed root to be a RelativeLayout, and any other root type
            // throws ClassCastException.
            return new VoiceSendingBinding((RelativeLayout) rootView, microphone, voiceChronometer, voiceContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
