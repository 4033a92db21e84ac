/*
 * Wraps an inflated room_dialog_fragment_motion layout whose root is itself a MotionPickerView, so
 * bind performs no child lookup. It casts the root and stores it in both rootView and
 * motionPickerView, which always refer to the same object.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.session.motion.MotionPickerView;

public final class RoomDialogFragmentMotionBinding implements ViewBinding {
    @NonNull
    private final MotionPickerView rootView;

    @NonNull
    public final MotionPickerView motionPickerView;

    private RoomDialogFragmentMotionBinding(@NonNull MotionPickerView rootView,
            @NonNull MotionPickerView motionPickerView) {
        this.rootView = rootView;
        this.motionPickerView = motionPickerView;
    }

    @Override
    @NonNull
    public MotionPickerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomDialogFragmentMotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomDialogFragmentMotionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the MotionPickerView itself, which the casts
        // in bind rely on.
        View root = inflater.inflate(R.layout.room_dialog_fragment_motion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomDialogFragmentMotionBinding bind(@NonNull View rootView) {
        // Needed because, with no findViewById call, nothing else would dereference rootView: a
        // null would pass both casts and end up in the non-null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        MotionPickerView motionPickerView = (MotionPickerView) rootView;

        return new RoomDialogFragmentMotionBinding((MotionPickerView) rootView, motionPickerView);
    }
}
