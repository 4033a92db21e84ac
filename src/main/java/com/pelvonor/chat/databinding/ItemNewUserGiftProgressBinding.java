/*
 * Binds a new-user gift progress item with a ConstraintLayout root and nine children: three
 * ImageViews, two Space views, a SimpleDraweeView and three TextViews. bind searches for them one
 * after another, keeping the current ID in id, and constructs the binding only when none is
 * missing. The resulting object is a fixed snapshot of those lookups and never searches again, so
 * views added or replaced later are not reflected.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ItemNewUserGiftProgressBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivBtnGiftGet;

    public final ImageView ivGiftGet;

    public final ImageView ivGrayIcon;

    /**
     * Typed as Space, like spaceLeft. findViewById is generic, so if the layout holds a different
     * view type under this ID, the assignment in bind throws ClassCastException instead of
     * reporting a missing view.
     */
    public final Space ivGrayIconMiddle;

    public final SimpleDraweeView newUserTaskGifIcon;

    public final Space spaceLeft;

    public final TextView tvBtnGift;

    public final TextView tvGiftTitle;

    public final TextView tvText;

    private ItemNewUserGiftProgressBinding(ConstraintLayout rootView, ImageView ivBtnGiftGet,
            ImageView ivGiftGet, ImageView ivGrayIcon, Space ivGrayIconMiddle,
            SimpleDraweeView newUserTaskGifIcon, Space spaceLeft, TextView tvBtnGift,
            TextView tvGiftTitle, TextView tvText) {
        this.rootView = rootView;
        this.ivBtnGiftGet = ivBtnGiftGet;
        this.ivGiftGet = ivGiftGet;
        this.ivGrayIcon = ivGrayIcon;
        this.ivGrayIconMiddle = ivGrayIconMiddle;
        this.newUserTaskGifIcon = newUserTaskGifIcon;
        this.spaceLeft = spaceLeft;
        this.tvBtnGift = tvBtnGift;
        this.tvGiftTitle = tvGiftTitle;
        this.tvText = tvText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemNewUserGiftProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNewUserGiftProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_new_user_gift_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNewUserGiftProgressBinding bind(View rootView) {
        int id;
        // All nine lookups share one exit, and whichever returns null first decides the name in
        // the error. With ivBtnGiftGet through newUserTaskGifIcon present but spaceLeft absent,
        // five lookups succeed and the sixth breaks out with id set to R.id.spaceLeft. tvBtnGift,
        // tvGiftTitle and tvText are then never searched, so a layout missing several views
        // reports only the earliest in this order.
        missingId: {
            id = R.id.ivBtnGiftGet;
            ImageView ivBtnGiftGet = rootView.findViewById(id);
            if (ivBtnGiftGet == null) {
                break missingId;
            }

            id = R.id.ivGiftGet;
            ImageView ivGiftGet = rootView.findViewById(id);
            if (ivGiftGet == null) {
                break missingId;
            }

            id = R.id.ivGrayIcon;
            ImageView ivGrayIcon = rootView.findViewById(id);
            if (ivGrayIcon == null) {
                break missingId;
            }

            id = R.id.ivGrayIconMiddle;
            Space ivGrayIconMiddle = rootView.findViewById(id);
            if (ivGrayIconMiddle == null) {
                break missingId;
            }

            id = R.id.newUserTaskGifIcon;
            SimpleDraweeView newUserTaskGifIcon = rootView.findViewById(id);
            if (newUserTaskGifIcon == null) {
                break missingId;
            }

            id = R.id.spaceLeft;
            Space spaceLeft = rootView.findViewById(id);
            if (spaceLeft == null) {
                break missingId;
            }

            id = R.id.tvBtnGift;
            TextView tvBtnGift = rootView.findViewById(id);
            if (tvBtnGift == null) {
                break missingId;
            }

            id = R.id.tvGiftTitle;
            TextView tvGiftTitle = rootView.findViewById(id);
            if (tvGiftTitle == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            // Arguments go in the same order as the constructor parameters. Several share a type,
            // for example the three ImageViews, so swapping two here would still compile but would
            // bind each field to the wrong view.
            return new ItemNewUserGiftProgressBinding((ConstraintLayout) rootView, ivBtnGiftGet,
                    ivGiftGet, ivGrayIcon, ivGrayIconMiddle, newUserTaskGifIcon, spaceLeft,
                    tvBtnGift, tvGiftTitle, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
