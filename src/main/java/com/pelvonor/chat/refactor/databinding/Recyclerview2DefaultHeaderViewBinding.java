/*
 * Binds the recyclerview2_default_header_view layout, holding its hint text and image. inflate
 * adds the layout's views into the given parent and binds that parent, so getRoot returns the
 * caller's container. bind checks the two child IDs in order and throws, naming the first one that
 * is absent.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

import java.util.Objects;

public final class Recyclerview2DefaultHeaderViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView hint;

    @NonNull
    public final ImageView image;

    private Recyclerview2DefaultHeaderViewBinding(@NonNull View rootView, @NonNull TextView hint,
            @NonNull ImageView image) {
        this.rootView = rootView;
        this.hint = hint;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent is required and checked up front, since the views are attached to it and it becomes
     * the binding's root.
     */
    @NonNull
    public static Recyclerview2DefaultHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.recyclerview2_default_header_view, parent);
        return bind(parent);
    }

    @NonNull
    public static Recyclerview2DefaultHeaderViewBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        // Only two lookups. If hint is missing, image is never checked and the message names hint.
        missingId: {
            id = R.id.hint;
            TextView hint = rootView.findViewById(id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // There is no cast on the root, so any View holding both IDs can be bound.
            return new Recyclerview2DefaultHeaderViewBinding(rootView, hint, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
