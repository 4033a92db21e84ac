/*
 * Maps the speed-dating list item onto seven typed views: a custom IndexHeartLayout, three images,
 * a SimpleDraweeView and two text labels. inflate builds
 * R.layout.index_live_list_item_type_speed_dating and passes the root to bind. bind resolves each
 * view by ID and only then builds the holder, so every public field is non-null. Any ID missing
 * from the layout makes bind throw a NullPointerException that names the missing resource, so
 * renaming or removing an ID in the XML must be matched here.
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
import com.pelvonor.chat.modules.chatroom.widget.IndexHeartLayout;

public final class IndexLiveListItemTypeSpeedDatingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IndexHeartLayout ihl;

    @NonNull
    public final ImageView ivCall;

    @NonNull
    public final ImageView ivHeart;

    @NonNull
    public final ImageView ivSpeedDatingBottomBg;

    @NonNull
    public final SimpleDraweeView sdvAvatar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this constructor, after each lookup has succeeded. The argument order must
     * match the field assignments below, since several parameters share a type and would be
     * swapped silently.
     */
    private IndexLiveListItemTypeSpeedDatingBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull IndexHeartLayout ihl, @NonNull ImageView ivCall, @NonNull ImageView ivHeart,
                                                    @NonNull ImageView ivSpeedDatingBottomBg, @NonNull SimpleDraweeView sdvAvatar,
                                                    @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ihl = ihl;
        this.ivCall = ivCall;
        this.ivHeart = ivHeart;
        this.ivSpeedDatingBottomBg = ivSpeedDatingBottomBg;
        this.sdvAvatar = sdvAvatar;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndexLiveListItemTypeSpeedDatingBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form for callers that attach the view themselves; it passes a null parent and
        // false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndexLiveListItemTypeSpeedDatingBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false, so inflate returns the layout root, and attaching
        // is done explicitly below.
        View root = inflater.inflate(R.layout.index_live_list_item_type_speed_dating, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndexLiveListItemTypeSpeedDatingBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        missingId:
        {
            // Lookups run ihl, iv_call, iv_heart, iv_speed_dating_bottom_bg, sdv_avatar,
            // tv_content, tv_title, and the first failure stops the rest. If iv_heart and tv_title
            // are both missing, only iv_heart is reported.
            id = R.id.ihl;
            // The generic findViewById infers IndexHeartLayout from the variable type. A view with
            // this ID of another type throws ClassCastException rather than yielding null.
            IndexHeartLayout ihl = rootView.findViewById(id);
            if (ihl == null) {
                break missingId;
            }

            id = R.id.iv_call;
            ImageView ivCall = rootView.findViewById(id);
            if (ivCall == null) {
                break missingId;
            }

            id = R.id.iv_heart;
            ImageView ivHeart = rootView.findViewById(id);
            if (ivHeart == null) {
                break missingId;
            }

            id = R.id.iv_speed_dating_bottom_bg;
            ImageView ivSpeedDatingBottomBg = rootView.findViewById(id);
            if (ivSpeedDatingBottomBg == null) {
                break missingId;
            }

            id = R.id.sdv_avatar;
            SimpleDraweeView sdvAvatar = rootView.findViewById(id);
            if (sdvAvatar == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout happens only after all seven views are found,
            // and a root of another type throws here.
            return new IndexLiveListItemTypeSpeedDatingBinding((ConstraintLayout) rootView, ihl, ivCall,
                    ivHeart, ivSpeedDatingBottomBg, sdvAvatar, tvContent, tvTitle);
        }
        // id holds the last ID tried, which is the missing one, and getResourceName turns it into
        // a readable package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
