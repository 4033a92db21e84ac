/*
 * Binds the voice_room_user_in layout, whose root must be a LinearLayout containing a TextView
 * with id room_in_info. inflate always inflates detached and adds the root to parent only when
 * asked. bind then looks up the one child and throws a NullPointerException naming the id if it is
 * absent.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class VoiceRoomUserInBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView roomInInfo;

    private VoiceRoomUserInBinding(@NonNull LinearLayout rootView, @NonNull TextView roomInInfo) {
        this.rootView = rootView;
        this.roomInInfo = roomInInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceRoomUserInBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceRoomUserInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.voice_room_user_in, parent, false);
        // attachToParent set to true with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceRoomUserInBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.room_in_info;
            TextView roomInInfo = rootView.findViewById(id);
            if (roomInInfo == null) {
                break missingId;
            }

            // The cast requires the root itself to be a LinearLayout, and any other root type
            // throws ClassCastException.
            return new VoiceRoomUserInBinding((LinearLayout) rootView, roomInInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
