/*
 * Binds a cover item layout whose root is a RelativeLayout, holding the root, a small ImageView
 * child and the root again under a second name. bind looks up the one child by ID, and both
 * inflate overloads route through it.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ItemMeVideoSetCoverRecyclerviewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView smallImg;

    public final RelativeLayout vBg;

    private ItemMeVideoSetCoverRecyclerviewBinding(RelativeLayout rootView, ImageView smallImg,
            RelativeLayout vBg) {
        this.rootView = rootView;
        this.smallImg = smallImg;
        this.vBg = vBg;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemMeVideoSetCoverRecyclerviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMeVideoSetCoverRecyclerviewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_me_video_set_cover_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMeVideoSetCoverRecyclerviewBinding bind(View rootView) {
        int id;
        missingId: {
            // small_img is the only required lookup; if it is absent, the block is left with id
            // set to it and the error names small_img.
            id = R.id.small_img;
            ImageView smallImg = rootView.findViewById(id);
            if (smallImg == null) {
                break missingId;
            }

            // No lookup is made for vBg: the root itself is reused, so vBg and getRoot() return
            // the same object. A root that is not a RelativeLayout fails here with
            // ClassCastException rather than with the missing-view error.
            RelativeLayout vBg = (RelativeLayout) rootView;

            return new ItemMeVideoSetCoverRecyclerviewBinding((RelativeLayout) rootView, smallImg,
                    vBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
