/*
 * Binds the recyclerview2_default_footer_view layout, exposing its content layout, hint text and
 * progress bar. inflate puts the layout's views directly into the caller's parent and binds that
 * parent, so the binding's root is the parent and every lookup searches the whole parent subtree.
 * bind can also be called on any existing view that already holds these three IDs.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

import java.util.Objects;

public final class Recyclerview2DefaultFooterViewBinding implements ViewBinding {
    /**
     * Whatever view bind was given; after inflate this is the caller's parent, not a view made
     * from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView hint;

    @NonNull
    public final ProgressBar progress;

    private Recyclerview2DefaultFooterViewBinding(@NonNull View rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView hint,
            @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.hint = hint;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static Recyclerview2DefaultFooterViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent and no attach flag, the inflater attaches the views and returns
        // the parent. The result is therefore ignored and parent is bound instead.
        inflater.inflate(R.layout.recyclerview2_default_footer_view, parent);
        return bind(parent);
    }

    @NonNull
    public static Recyclerview2DefaultFooterViewBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        // Each failed check leaves id at the failing ID and jumps past the return to the error
        // path. The order is contentLayout, hint, progress.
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

            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. rootView is stored as-is with no cast,
            // so any View type can serve as the root.
            return new Recyclerview2DefaultFooterViewBinding(rootView, contentLayout, hint,
                    progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
