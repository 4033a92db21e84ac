/*
 * Binds a layout whose root LinearLayout holds an ImageView and three TextViews. The inflate
 * overloads hand the view to bind, which resolves the four children by ID and then exposes the
 * root both through getRoot and as vsEmpty.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class LayoutEmptyBinding implements ViewBinding {
    public final ImageView ivEmpty;
    public final TextView tvBtnEmpty;
    public final TextView tvEmptyMessage;
    public final TextView tvEmptyTitle;
    /**
     * References the same LinearLayout as rootView, so it is not a separate view; changing its
     * visibility changes the whole layout's.
     */
    public final LinearLayout vsEmpty;
    private final LinearLayout rootView;

    private LayoutEmptyBinding(LinearLayout rootView, ImageView ivEmpty, TextView tvBtnEmpty, TextView tvEmptyMessage, TextView tvEmptyTitle, LinearLayout vsEmpty) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.tvBtnEmpty = tvBtnEmpty;
        this.tvEmptyMessage = tvEmptyMessage;
        this.tvEmptyTitle = tvEmptyTitle;
        this.vsEmpty = vsEmpty;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout parameters during inflation; attaching is a separate
        // addView, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutEmptyBinding bind(View rootView) {
        // missingId moves ahead of each lookup; e.g. with iv_empty and tv_btn_empty present but
        // tv_empty_message absent, the message names tv_empty_message and tv_empty_title is never
        // searched.
        int missingId = R.id.iv_empty;
        ImageView ivEmpty = (ImageView) rootView.findViewById(R.id.iv_empty);
        if (ivEmpty != null) {
            missingId = R.id.tv_btn_empty;
            TextView tvBtnEmpty = (TextView) rootView.findViewById(R.id.tv_btn_empty);
            if (tvBtnEmpty != null) {
                missingId = R.id.tv_empty_message;
                TextView tvEmptyMessage = (TextView) rootView.findViewById(R.id.tv_empty_message);
                if (tvEmptyMessage != null) {
                    missingId = R.id.tv_empty_title;
                    TextView tvEmptyTitle = (TextView) rootView.findViewById(R.id.tv_empty_title);
                    if (tvEmptyTitle != null) {
                        // The root view itself is the empty-state layout
                        LinearLayout vsEmpty = (LinearLayout) rootView;
                        return new LayoutEmptyBinding(vsEmpty, ivEmpty, tvBtnEmpty, tvEmptyMessage, tvEmptyTitle, vsEmpty);
                    }
                }
            }
        }
        // Reached only after a null lookup; a root that is not a LinearLayout fails instead at the
        // cast above, and only once all four children exist.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
