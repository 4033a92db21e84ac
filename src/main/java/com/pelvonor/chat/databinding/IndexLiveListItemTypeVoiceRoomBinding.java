/*
 * Gives typed access to the voice-room list item: one main avatar, three further avatar views, an
 * image, and two text labels. inflate builds R.layout.index_live_list_item_type_voice_room and
 * passes its root to bind. bind finds every view by ID before it creates the holder, so the holder
 * is built only with all seven present. getRoot returns the same ConstraintLayout that was
 * searched, so callers attach or measure that view.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class IndexLiveListItemTypeVoiceRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final SimpleDraweeView chosenAvatar1;

    @NonNull
    public final SimpleDraweeView chosenAvatar2;

    @NonNull
    public final SimpleDraweeView chosenAvatar3;

    @NonNull
    public final ImageView ivAnim;

    @NonNull
    public final TextView onlineCount;

    @NonNull
    public final TextView tvVoiceFriend;

    /**
     * Private so that instances come only from bind. The three chosenAvatar parameters share a
     * type, so their order here and in the call must stay aligned, or the avatars would be swapped
     * without any error.
     */
    private IndexLiveListItemTypeVoiceRoomBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull SimpleDraweeView avatar, @NonNull SimpleDraweeView chosenAvatar1,
                                                  @NonNull SimpleDraweeView chosenAvatar2, @NonNull SimpleDraweeView chosenAvatar3,
                                                  @NonNull ImageView ivAnim, @NonNull TextView onlineCount, @NonNull TextView tvVoiceFriend) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.chosenAvatar1 = chosenAvatar1;
        this.chosenAvatar2 = chosenAvatar2;
        this.chosenAvatar3 = chosenAvatar3;
        this.ivAnim = ivAnim;
        this.onlineCount = onlineCount;
        this.tvVoiceFriend = tvVoiceFriend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndexLiveListItemTypeVoiceRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached view with no parent layout params; the caller must add it to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndexLiveListItemTypeVoiceRoomBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so root is always the layout root that bind expects.
        View root = inflater.inflate(R.layout.index_live_list_item_type_voice_room, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndexLiveListItemTypeVoiceRoomBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        missingId:
        {
            // The search order is avatar, chosenAvatar1, chosenAvatar2, chosenAvatar3, ivAnim,
            // onlineCount, tvVoiceFriend. A missing chosenAvatar2, for example, leaves id equal to
            // R.id.chosenAvatar2, and the remaining four views are never searched.
            id = R.id.avatar;
            // findViewById searches the root and its descendants and returns the first match, so a
            // repeated ID binds only one of its views.
            SimpleDraweeView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.chosenAvatar1;
            SimpleDraweeView chosenAvatar1 = rootView.findViewById(id);
            if (chosenAvatar1 == null) {
                break missingId;
            }

            id = R.id.chosenAvatar2;
            SimpleDraweeView chosenAvatar2 = rootView.findViewById(id);
            if (chosenAvatar2 == null) {
                break missingId;
            }

            id = R.id.chosenAvatar3;
            SimpleDraweeView chosenAvatar3 = rootView.findViewById(id);
            if (chosenAvatar3 == null) {
                break missingId;
            }

            id = R.id.ivAnim;
            ImageView ivAnim = rootView.findViewById(id);
            if (ivAnim == null) {
                break missingId;
            }

            id = R.id.onlineCount;
            TextView onlineCount = rootView.findViewById(id);
            if (onlineCount == null) {
                break missingId;
            }

            id = R.id.tvVoiceFriend;
            TextView tvVoiceFriend = rootView.findViewById(id);
            if (tvVoiceFriend == null) {
                break missingId;
            }

            // Runs only when no break occurred. The cast throws ClassCastException if the root
            // view is not a ConstraintLayout.
            return new IndexLiveListItemTypeVoiceRoomBinding((ConstraintLayout) rootView, avatar,
                    chosenAvatar1, chosenAvatar2, chosenAvatar3, ivAnim, onlineCount, tvVoiceFriend);
        }
        // Reached only after a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
