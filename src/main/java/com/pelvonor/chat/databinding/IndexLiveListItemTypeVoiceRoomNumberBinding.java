/*
 * Resolves the voice-room-number item into six typed views: an arrow image, three avatar views and
 * two text labels. inflate builds R.layout.index_live_list_item_type_voice_room_number, optionally
 * attaches it, and passes the root to bind. bind performs all lookups and builds the holder only
 * if every view is present; otherwise it throws. Nothing is cached between calls, so each bind
 * searches the tree again and returns a fresh holder.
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

public final class IndexLiveListItemTypeVoiceRoomNumberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final SimpleDraweeView sdvAvatar1;

    @NonNull
    public final SimpleDraweeView sdvAvatar2;

    @NonNull
    public final SimpleDraweeView sdvAvatar3;

    @NonNull
    public final TextView tvPersonNum;

    @NonNull
    public final TextView tvTip;

    /**
     * Private so that instances come only from bind. The three SimpleDraweeView arguments are told
     * apart only by position, so the call in bind must keep 1, 2, 3 in order.
     */
    private IndexLiveListItemTypeVoiceRoomNumberBinding(@NonNull ConstraintLayout rootView,
                                                        @NonNull ImageView ivArrow, @NonNull SimpleDraweeView sdvAvatar1,
                                                        @NonNull SimpleDraweeView sdvAvatar2, @NonNull SimpleDraweeView sdvAvatar3,
                                                        @NonNull TextView tvPersonNum, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.sdvAvatar1 = sdvAvatar1;
        this.sdvAvatar2 = sdvAvatar2;
        this.sdvAvatar3 = sdvAvatar3;
        this.tvPersonNum = tvPersonNum;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndexLiveListItemTypeVoiceRoomNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate with a null parent and false, so the result is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndexLiveListItemTypeVoiceRoomNumberBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the layout's own root, which bind needs
        // to search and cast.
        View root = inflater.inflate(R.layout.index_live_list_item_type_voice_room_number, parent, false);
        if (attachToParent) {
            // The parent is dereferenced only when attachToParent is true, so a null parent is
            // allowed only when attachToParent is false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndexLiveListItemTypeVoiceRoomNumberBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        missingId:
        {
            // The IDs are tried in the order ivArrow, sdvAvatar1, sdvAvatar2, sdvAvatar3,
            // tvPersonNum, tvTip. If both sdvAvatar3 and tvTip are absent, the error names
            // sdvAvatar3, because the block exits there.
            id = R.id.ivArrow;
            // Returns the first match found in the root or its descendants; a view carrying this
            // ID that is not an ImageView makes the assignment throw ClassCastException.
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.sdvAvatar1;
            SimpleDraweeView sdvAvatar1 = rootView.findViewById(id);
            if (sdvAvatar1 == null) {
                break missingId;
            }

            id = R.id.sdvAvatar2;
            SimpleDraweeView sdvAvatar2 = rootView.findViewById(id);
            if (sdvAvatar2 == null) {
                break missingId;
            }

            id = R.id.sdvAvatar3;
            SimpleDraweeView sdvAvatar3 = rootView.findViewById(id);
            if (sdvAvatar3 == null) {
                break missingId;
            }

            id = R.id.tvPersonNum;
            TextView tvPersonNum = rootView.findViewById(id);
            if (tvPersonNum == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached with all six views non-null; the root cast throws ClassCastException if the
            // layout's root is not a ConstraintLayout.
            return new IndexLiveListItemTypeVoiceRoomNumberBinding((ConstraintLayout) rootView, ivArrow,
                    sdvAvatar1, sdvAvatar2, sdvAvatar3, tvPersonNum, tvTip);
        }
        // id is the last ID assigned before the break, so the message names the missing view in
        // package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
