/*
 * Wraps an inflated room_continue_gift_container_old layout, a LinearLayout root holding three
 * RoomContinueGiftView views under giftView1, giftView2 and giftView3. bind looks them up in that
 * order and throws a NullPointerException naming the first one missing; otherwise each field
 * refers to the view with the matching ID.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.RoomContinueGiftView;

public final class RoomContinueGiftContainerOldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed to the app's RoomContinueGiftView, so the view at this ID must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RoomContinueGiftView giftView1;

    @NonNull
    public final RoomContinueGiftView giftView2;

    @NonNull
    public final RoomContinueGiftView giftView3;

    private RoomContinueGiftContainerOldBinding(@NonNull LinearLayout rootView,
            @NonNull RoomContinueGiftView giftView1, @NonNull RoomContinueGiftView giftView2,
            @NonNull RoomContinueGiftView giftView3) {
        this.rootView = rootView;
        this.giftView1 = giftView1;
        this.giftView2 = giftView2;
        this.giftView3 = giftView3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomContinueGiftContainerOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomContinueGiftContainerOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the LinearLayout root itself; attaching, when
        // asked, happens by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.room_continue_gift_container_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomContinueGiftContainerOldBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.giftView1;
            RoomContinueGiftView giftView1 = rootView.findViewById(id);
            if (giftView1 == null) {
                break missingId;
            }

            id = R.id.giftView2;
            RoomContinueGiftView giftView2 = rootView.findViewById(id);
            if (giftView2 == null) {
                break missingId;
            }

            id = R.id.giftView3;
            RoomContinueGiftView giftView3 = rootView.findViewById(id);
            if (giftView3 == null) {
                break missingId;
            }

            // All three views are found before the root is cast to LinearLayout, so a missing
            // child is reported ahead of a wrong root class.
            return new RoomContinueGiftContainerOldBinding((LinearLayout) rootView, giftView1,
                    giftView2, giftView3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
