/*
 * Collects the five views of the recommend-child list item: an avatar image, two text labels, an
 * image and a check box. inflate creates the tree from
 * R.layout.index_live_list_item_type_recommend_child and passes its root to bind. bind looks up
 * each view by ID in a fixed order and throws on the first one that is absent. The finished holder
 * cannot be changed, and getRoot returns the ConstraintLayout that the caller places in its own
 * hierarchy.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class IndexLiveListItemTypeRecommendChildBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final TextView onLineCount;

    @NonNull
    public final ImageView pkFlag;

    @NonNull
    public final CheckBox tag;

    /**
     * Private so that instances come only from bind, which guarantees every argument was found.
     */
    private IndexLiveListItemTypeRecommendChildBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull SimpleDraweeView avatar, @NonNull TextView nickname, @NonNull TextView onLineCount,
                                                       @NonNull ImageView pkFlag, @NonNull CheckBox tag) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nickname = nickname;
        this.onLineCount = onLineCount;
        this.pkFlag = pkFlag;
        this.tag = tag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndexLiveListItemTypeRecommendChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndexLiveListItemTypeRecommendChildBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params. Attaching happens afterwards by
        // hand, so a null parent combined with attachToParent true fails inside addView.
        View root = inflater.inflate(R.layout.index_live_list_item_type_recommend_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndexLiveListItemTypeRecommendChildBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        missingId:
        {
            // The lookups run in the order avatar, nickname, onLineCount, pkFlag, tag. id is set
            // before each lookup, so after a break it names the view that failed. For example, if
            // only pkFlag is missing, id ends as R.id.pkFlag and tag is never searched.
            id = R.id.avatar;
            // findViewById also checks the root itself and returns the first match in its search,
            // so if an ID is repeated, only one of those views is bound.
            SimpleDraweeView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.nickname;
            TextView nickname = rootView.findViewById(id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.onLineCount;
            TextView onLineCount = rootView.findViewById(id);
            if (onLineCount == null) {
                break missingId;
            }

            id = R.id.pkFlag;
            ImageView pkFlag = rootView.findViewById(id);
            if (pkFlag == null) {
                break missingId;
            }

            id = R.id.tag;
            CheckBox tag = rootView.findViewById(id);
            if (tag == null) {
                break missingId;
            }

            // Reached only when all five lookups return non-null. A root of any type other than
            // ConstraintLayout throws ClassCastException here.
            return new IndexLiveListItemTypeRecommendChildBinding((ConstraintLayout) rootView, avatar,
                    nickname, onLineCount, pkFlag, tag);
        }
        // Reached only through a break, so id still holds the resource of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
