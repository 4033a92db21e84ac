/*
 * Binds a layout made of a single ImageView. The root serves as both getRoot() and bigImg, so bind
 * does no child lookup and can only fail on a null or non-ImageView root.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ItemMeVideoSetCoverVpagerBinding implements ViewBinding {
    private final ImageView rootView;

    public final ImageView bigImg;

    private ItemMeVideoSetCoverVpagerBinding(ImageView rootView, ImageView bigImg) {
        this.rootView = rootView;
        this.bigImg = bigImg;
    }

    @Override
    public ImageView getRoot() {
        return rootView;
    }

    public static ItemMeVideoSetCoverVpagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMeVideoSetCoverVpagerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_me_video_set_cover_vpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMeVideoSetCoverVpagerBinding bind(View rootView) {
        // With no findViewById call to fail first, a null root would otherwise reach the casts,
        // which pass null through silently. This check turns it into a NullPointerException naming
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageView bigImg = (ImageView) rootView;

        return new ItemMeVideoSetCoverVpagerBinding((ImageView) rootView, bigImg);
    }
}
