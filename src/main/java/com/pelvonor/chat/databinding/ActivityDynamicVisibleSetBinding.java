/*
 * Wraps an inflated activity_dynamic_visible_set layout, whose LinearLayout root holds a
 * RecyclerView. bind casts the root, finds the RecyclerView by id, and returns the binding,
 * throwing NullPointerException with the id's resource name when the RecyclerView is absent. With
 * a single required lookup, bind checks it directly instead of tracking the id through a labeled
 * block.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ActivityDynamicVisibleSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, since bind assigns the cast root to it.
     */
    @NonNull
    public final LinearLayout llDynamicVisibleSet;

    @NonNull
    public final RecyclerView lvDynamicVisibleSet;

    private ActivityDynamicVisibleSetBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llDynamicVisibleSet, @NonNull RecyclerView lvDynamicVisibleSet) {
        this.rootView = rootView;
        this.llDynamicVisibleSet = llDynamicVisibleSet;
        this.lvDynamicVisibleSet = lvDynamicVisibleSet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDynamicVisibleSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDynamicVisibleSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind always gets the layout's own root; attaching, when
        // asked, is the addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_dynamic_visible_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDynamicVisibleSetBinding bind(@NonNull View rootView) {
        // Cast first, so a root that is not a LinearLayout throws ClassCastException before the
        // lookup.
        LinearLayout llDynamicVisibleSet = (LinearLayout) rootView;

        RecyclerView lvDynamicVisibleSet = rootView.findViewById(R.id.lv_dynamic_visible_set);
        if (lvDynamicVisibleSet == null) {
            // Only one id can be missing here, so it is named directly rather than held in a
            // variable.
            String missingId = rootView.getResources().getResourceName(R.id.lv_dynamic_visible_set);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ActivityDynamicVisibleSetBinding((LinearLayout) rootView, llDynamicVisibleSet, lvDynamicVisibleSet);
    }
}
