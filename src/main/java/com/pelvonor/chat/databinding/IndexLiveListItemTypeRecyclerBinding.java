/*
 * Wraps a layout whose root is itself a RecyclerView. inflate builds
 * R.layout.index_live_list_item_type_recycler, and bind exposes that single view both through
 * getRoot and through the public recyclerView field, without looking up any child views.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class IndexLiveListItemTypeRecyclerBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private IndexLiveListItemTypeRecyclerBinding(@NonNull RecyclerView rootView,
                                                 @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static IndexLiveListItemTypeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndexLiveListItemTypeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view; when attachToParent is true the caller must pass
        // a non-null parent, because addView is invoked on it.
        View root = inflater.inflate(R.layout.index_live_list_item_type_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndexLiveListItemTypeRecyclerBinding bind(@NonNull View rootView) {
        // The @NonNull annotation does not stop null at run time, so this explicit check throws a
        // NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rootView and recyclerView end up as the same object. If the layout root is any other
        // view type, the cast throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new IndexLiveListItemTypeRecyclerBinding((RecyclerView) rootView, recyclerView);
    }
}
