/*
 * Binds a new-user gift item: a LinearLayout root with a gift ImageView and a gift-name TextView.
 * bind fetches both by ID, and the private constructor only stores what bind passes, so every
 * instance comes from bind, either directly or through inflate.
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

public final class ItemNewUserGiftBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivGift;

    public final TextView tvGiftName;

    /**
     * Kept private so that no instance can hold null children; its only caller is bind, after both
     * lookups succeed.
     */
    private ItemNewUserGiftBinding(LinearLayout rootView, ImageView ivGift, TextView tvGiftName) {
        this.rootView = rootView;
        this.ivGift = ivGift;
        this.tvGiftName = tvGiftName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemNewUserGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNewUserGiftBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_new_user_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null rootView throws NullPointerException at the first findViewById call, before any ID is
     * checked, so that exception carries no resource name.
     */
    public static ItemNewUserGiftBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivGift;
            ImageView ivGift = rootView.findViewById(id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.tvGiftName;
            TextView tvGiftName = rootView.findViewById(id);
            if (tvGiftName == null) {
                break missingId;
            }

            return new ItemNewUserGiftBinding((LinearLayout) rootView, ivGift, tvGiftName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
