/*
 * Binds the recyclerview2_default_empty_view layout to typed references for its content layout,
 * hint text and image. inflate places the layout's views straight into the caller's parent and
 * binds that parent, so getRoot returns the caller's container rather than a view created here.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

import java.util.Objects;

public final class Recyclerview2DefaultEmptyViewBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever view was bound, which after inflate is the
     * caller's parent container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView hint;

    @NonNull
    public final ImageView image;

    private Recyclerview2DefaultEmptyViewBinding(@NonNull View rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView hint,
            @NonNull ImageView image) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.hint = hint;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A parent is required: the two-argument inflate call below attaches the inflated views to it,
     * and bind then searches it.
     */
    @NonNull
    public static Recyclerview2DefaultEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails at once with the message "parent" before any inflation takes place.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.recyclerview2_default_empty_view, parent);
        // Binds parent because the inflate call above returns the parent itself, not a new root.
        return bind(parent);
    }

    @NonNull
    public static Recyclerview2DefaultEmptyViewBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        // A missing view breaks out with id left at the failing ID. For example, if contentLayout
        // and hint exist but image does not, the message names R.id.image.
        missingId: {
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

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

            return new Recyclerview2DefaultEmptyViewBinding(rootView, contentLayout, hint, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
