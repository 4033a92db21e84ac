/*
 * Binds the room_common_award_view_new layout, whose root is a RelativeLayout, to typed
 * references. These cover the gift info container, creator icon, VIP level image, avatar container
 * and award text. inflate creates the tree from the layout resource and can add it to a parent.
 * bind resolves the five required children by ID before calling the private constructor. The
 * binding only holds fixed references and sets no content on the views.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.RoundImageView;

public final class RoomCommonAwardViewNewBinding implements ViewBinding {
    /**
     * Private. getRoot returns it typed as RelativeLayout, which matches the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout giftInfoContainer;

    @NonNull
    public final RoundImageView imgCreatorIcon;

    @NonNull
    public final ImageView ivVipLevel;

    @NonNull
    public final RelativeLayout rlAvatar;

    @NonNull
    public final TextView tvAwardInfo;

    private RoomCommonAwardViewNewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout giftInfoContainer, @NonNull RoundImageView imgCreatorIcon,
            @NonNull ImageView ivVipLevel, @NonNull RelativeLayout rlAvatar,
            @NonNull TextView tvAwardInfo) {
        this.rootView = rootView;
        this.giftInfoContainer = giftInfoContainer;
        this.imgCreatorIcon = imgCreatorIcon;
        this.ivVipLevel = ivVipLevel;
        this.rlAvatar = rlAvatar;
        this.tvAwardInfo = tvAwardInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the inflated tree detached, and the root's layout_* attributes are not resolved
     * against any parent.
     */
    @NonNull
    public static RoomCommonAwardViewNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is non-null it supplies layout parameters for the root. It must be non-null
     * whenever attachToParent is true, because the root is then added with parent.addView.
     */
    @NonNull
    public static RoomCommonAwardViewNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the call returns the inflated root that bind needs.
        // Attaching happens below instead.
        View root = inflater.inflate(R.layout.room_common_award_view_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomCommonAwardViewNewBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        // A failed lookup exits this block with id holding the missing view's ID. Completing all
        // five lookups reaches the return instead.
        missingId: {
            id = R.id.giftInfoContainer;
            RelativeLayout giftInfoContainer = rootView.findViewById(id);
            if (giftInfoContainer == null) {
                break missingId;
            }

            id = R.id.imgCreatorIcon;
            RoundImageView imgCreatorIcon = rootView.findViewById(id);
            if (imgCreatorIcon == null) {
                break missingId;
            }

            id = R.id.ivVipLevel;
            ImageView ivVipLevel = rootView.findViewById(id);
            if (ivVipLevel == null) {
                break missingId;
            }

            id = R.id.rlAvatar;
            RelativeLayout rlAvatar = rootView.findViewById(id);
            if (rlAvatar == null) {
                break missingId;
            }

            id = R.id.tvAwardInfo;
            TextView tvAwardInfo = rootView.findViewById(id);
            if (tvAwardInfo == null) {
                break missingId;
            }

            // Requires the root itself to be a RelativeLayout. Another root type throws
            // ClassCastException after all five children were found.
            return new RoomCommonAwardViewNewBinding((RelativeLayout) rootView, giftInfoContainer,
                    imgCreatorIcon, ivVipLevel, rlAvatar, tvAwardInfo);
        }
        // The int ID is turned into its resource name, only on failure, so the exception says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
