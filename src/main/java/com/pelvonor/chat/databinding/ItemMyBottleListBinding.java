/*
 * Binds a swipeable list row whose root is a CardView. Six children, namely a SwipeRevealLayout, a
 * ConstraintLayout item area, an icon and three TextViews, are looked up in bind and held as final
 * fields. The row is built only if all six are present, and the first missing one aborts binding
 * with its resource name. Both inflate paths hand the root to bind, so a caller that already has
 * the view can call bind directly.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.common.widget.swipereveallayout.SwipeRevealLayout;

public final class ItemMyBottleListBinding implements ViewBinding {
    private final CardView rootView;

    public final TextView del;

    public final ConstraintLayout itemLayout;

    public final ImageView ivIcon;

    public final SwipeRevealLayout swipeRevealLayout;

    public final TextView tvContent;

    public final TextView tvTime;

    private ItemMyBottleListBinding(CardView rootView, TextView del, ConstraintLayout itemLayout,
            ImageView ivIcon, SwipeRevealLayout swipeRevealLayout, TextView tvContent,
            TextView tvTime) {
        this.rootView = rootView;
        this.del = del;
        this.itemLayout = itemLayout;
        this.ivIcon = ivIcon;
        this.swipeRevealLayout = swipeRevealLayout;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemMyBottleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMyBottleListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_my_bottle_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMyBottleListBinding bind(View rootView) {
        int id;
        // Lookups run in the order del, itemLayout, ivIcon, swipeRevealLayout, tvContent, tvTime,
        // and each one overwrites id before searching. For example, if del is found and itemLayout
        // is not, the break happens with id equal to R.id.itemLayout and the later views are never
        // searched. The message then reads "Missing required view with ID: " followed by a name of
        // the form package:id/itemLayout.
        missingId: {
            id = R.id.del;
            TextView del = rootView.findViewById(id);
            if (del == null) {
                break missingId;
            }

            id = R.id.itemLayout;
            ConstraintLayout itemLayout = rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.swipeRevealLayout;
            SwipeRevealLayout swipeRevealLayout = rootView.findViewById(id);
            if (swipeRevealLayout == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CardView. Any other root type throws
            // ClassCastException, and only after all six lookups have succeeded.
            return new ItemMyBottleListBinding((CardView) rootView, del, itemLayout, ivIcon,
                    swipeRevealLayout, tvContent, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
