/*
 * Binds a mini-game list item: a ConstraintLayout root holding a SimpleDraweeView icon and a
 * TextView. bind checks both children and builds the object only when both exist, otherwise it
 * throws with the missing ID. Both inflate overloads produce the root and pass it to bind.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ItemMiniGameListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SimpleDraweeView icon;

    public final TextView text;

    private ItemMiniGameListBinding(ConstraintLayout rootView, SimpleDraweeView icon,
            TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemMiniGameListBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent from which to build LayoutParams, so the
        // root's own layout width and height attributes are not applied. Use the three-argument
        // form when a parent is available.
        return inflate(inflater, null, false);
    }

    public static ItemMiniGameListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mini_game_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMiniGameListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            // findViewById searches the root and its descendants and returns the first match, so a
            // duplicate icon ID deeper in the tree is never reached.
            SimpleDraweeView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            return new ItemMiniGameListBinding((ConstraintLayout) rootView, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
