/*
 * Binds a layout inflated directly into a caller-given parent, exposing a background ImageView and
 * a RoomPerformanceVerticalScrollTextView. inflate adds the views to parent and binds parent
 * itself, so getRoot returns the caller's container and the lookups search all of its children.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.room.widgets.RoomPerformanceVerticalScrollTextView;

import java.util.Objects;

public final class LayoutAvchatSkillListBinding implements ViewBinding {
    public final ImageView ivBg;
    public final RoomPerformanceVerticalScrollTextView roomPerformanceVerticalScrollTextView;
    private final View rootView;

    private LayoutAvchatSkillListBinding(View rootView, ImageView ivBg, RoomPerformanceVerticalScrollTextView roomPerformanceVerticalScrollTextView) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.roomPerformanceVerticalScrollTextView = roomPerformanceVerticalScrollTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static LayoutAvchatSkillListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent fails here with the message "parent", before any inflation takes place.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.layout_avchat_skill_list, parent);
        return bind(parent);
    }

    public static LayoutAvchatSkillListBinding bind(View rootView) {
        // The image is searched first, so if both are absent the error names iv_bg;
        // roomPerformanceVerticalScrollTextView is reported only when iv_bg was found.
        int missingId = R.id.iv_bg;
        ImageView ivBg = (ImageView) rootView.findViewById(R.id.iv_bg);
        if (ivBg != null) {
            missingId = R.id.roomPerformanceVerticalScrollTextView;
            RoomPerformanceVerticalScrollTextView roomPerformanceVerticalScrollTextView = (RoomPerformanceVerticalScrollTextView) rootView.findViewById(R.id.roomPerformanceVerticalScrollTextView);
            if (roomPerformanceVerticalScrollTextView != null) {
                // rootView is kept as a plain View with no cast, so any container passed to bind
                // is accepted.
                return new LayoutAvchatSkillListBinding(rootView, ivBg, roomPerformanceVerticalScrollTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
