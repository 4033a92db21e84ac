/*
 * Turns the news-item list layout into typed view references. inflate builds the tree from
 * R.layout.index_live_list_item_type_news, adds it to a parent when asked, and hands the root to
 * bind. bind finds the arrow image and the text switcher by ID and stores them with the root in a
 * holder whose fields never change after construction. Callers may also call bind on a view
 * inflated elsewhere, but only if its root is a ConstraintLayout containing both IDs.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class IndexLiveListItemTypeNewsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrowRight;

    @NonNull
    public final TextSwitcher noticeSwitcher;

    private IndexLiveListItemTypeNewsBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ImageView ivArrowRight, @NonNull TextSwitcher noticeSwitcher) {
        this.rootView = rootView;
        this.ivArrowRight = ivArrowRight;
        this.noticeSwitcher = noticeSwitcher;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndexLiveListItemTypeNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false leaves the root detached, and the inflater gets no
        // parent to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndexLiveListItemTypeNewsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view, so root is the layout's own root rather than the
        // parent, and bind is always given that root. With attachToParent true the parent must be
        // non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.index_live_list_item_type_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndexLiveListItemTypeNewsBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        missingId:
        {
            id = R.id.ivArrowRight;
            ImageView ivArrowRight = rootView.findViewById(id);
            if (ivArrowRight == null) {
                break missingId;
            }

            id = R.id.noticeSwitcher;
            TextSwitcher noticeSwitcher = rootView.findViewById(id);
            if (noticeSwitcher == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed, and it throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new IndexLiveListItemTypeNewsBinding((ConstraintLayout) rootView, ivArrowRight,
                    noticeSwitcher);
        }
        // getResourceName gives the full package:type/entry form, so when noticeSwitcher is absent
        // the message ends in id/noticeSwitcher.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
