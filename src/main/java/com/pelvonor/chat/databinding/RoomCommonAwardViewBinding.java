/*
 * Wraps an inflated room_common_award_view layout, whose root must be a RelativeLayout, and
 * exposes six of its descendant views as final fields. Both inflate overloads hand the inflated
 * root to bind, which looks the IDs up in a fixed order and throws a NullPointerException naming
 * the first one not found. A returned binding therefore holds no null field.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class RoomCommonAwardViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A RelativeLayout separate from the root; the root itself is reachable only through getRoot.
     */
    @NonNull
    public final RelativeLayout giftInfoContainer;

    @NonNull
    public final SimpleDraweeView imgCreatorIcon;

    @NonNull
    public final ImageView ivMoneyBg;

    @NonNull
    public final ImageView ivVipLevel;

    @NonNull
    public final RelativeLayout rlAvatar;

    @NonNull
    public final TextView textViewAwardInfo;

    private RoomCommonAwardViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout giftInfoContainer,
            @NonNull SimpleDraweeView imgCreatorIcon, @NonNull ImageView ivMoneyBg,
            @NonNull ImageView ivVipLevel, @NonNull RelativeLayout rlAvatar,
            @NonNull TextView textViewAwardInfo) {
        this.rootView = rootView;
        this.giftInfoContainer = giftInfoContainer;
        this.imgCreatorIcon = imgCreatorIcon;
        this.ivMoneyBg = ivMoneyBg;
        this.ivVipLevel = ivVipLevel;
        this.rlAvatar = rlAvatar;
        this.textViewAwardInfo = textViewAwardInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomCommonAwardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomCommonAwardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout root; with attachToParent true the
        // parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.room_common_award_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomCommonAwardViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, so if gift_info_container and rlAvatar are both missing,
            // the exception names gift_info_container.
            id = R.id.gift_info_container;
            RelativeLayout giftInfoContainer = rootView.findViewById(id);
            if (giftInfoContainer == null) {
                break missingId;
            }

            id = R.id.img_creator_icon;
            // findViewById casts to the declared type, so a view at img_creator_icon that is not a
            // SimpleDraweeView throws ClassCastException here rather than breaking out.
            SimpleDraweeView imgCreatorIcon = rootView.findViewById(id);
            if (imgCreatorIcon == null) {
                break missingId;
            }

            id = R.id.iv_money_bg;
            ImageView ivMoneyBg = rootView.findViewById(id);
            if (ivMoneyBg == null) {
                break missingId;
            }

            id = R.id.iv_vip_level;
            ImageView ivVipLevel = rootView.findViewById(id);
            if (ivVipLevel == null) {
                break missingId;
            }

            id = R.id.rlAvatar;
            RelativeLayout rlAvatar = rootView.findViewById(id);
            if (rlAvatar == null) {
                break missingId;
            }

            id = R.id.textView_awardInfo;
            TextView textViewAwardInfo = rootView.findViewById(id);
            if (textViewAwardInfo == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed; a root that is not a
            // RelativeLayout throws ClassCastException here.
            return new RoomCommonAwardViewBinding((RelativeLayout) rootView, giftInfoContainer,
                    imgCreatorIcon, ivMoneyBg, ivVipLevel, rlAvatar, textViewAwardInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
