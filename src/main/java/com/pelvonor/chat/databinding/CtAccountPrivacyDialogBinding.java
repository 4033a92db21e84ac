/*
 * Gives typed access to the cancel button, confirm button and link text of the
 * ct_account_privacy_dialog layout, whose root is a LinearLayout. Both inflate overloads create a
 * detached root, optionally add it to a parent, and hand it to bind, which finds the three views
 * once and throws if any of them is absent.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * A view binding class for the layout file ct_account_privacy_dialog. Each public field in this
 * class represents one view from the layout file.
 */
public final class CtAccountPrivacyDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button ctAccountDialogCancel;

    @NonNull
    public final Button ctAccountDialogConfirm;

    @NonNull
    public final TextView ctAccountDialogLink;

    private CtAccountPrivacyDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button ctAccountDialogCancel, @NonNull Button ctAccountDialogConfirm,
            @NonNull TextView ctAccountDialogLink) {
        this.rootView = rootView;
        this.ctAccountDialogCancel = ctAccountDialogCancel;
        this.ctAccountDialogConfirm = ctAccountDialogConfirm;
        this.ctAccountDialogLink = ctAccountDialogLink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CtAccountPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root is not placed in any container and its layout_
        // attributes get no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtAccountPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true; the later addView does the
        // attaching, so the binding always wraps the inflated root and not parent.
        View root = inflater.inflate(R.layout.ct_account_privacy_dialog, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtAccountPrivacyDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookups run cancel, confirm, link; with cancel and link both absent, only the cancel id
        // appears in the message.
        missingId: {
            id = R.id.ct_account_dialog_cancel;
            Button ctAccountDialogCancel = rootView.findViewById(id);
            if (ctAccountDialogCancel == null) {
                break missingId;
            }

            id = R.id.ct_account_dialog_confirm;
            Button ctAccountDialogConfirm = rootView.findViewById(id);
            if (ctAccountDialogConfirm == null) {
                break missingId;
            }

            id = R.id.ct_account_dialog_link;
            TextView ctAccountDialogLink = rootView.findViewById(id);
            if (ctAccountDialogLink == null) {
                break missingId;
            }

            // rootView must be the layout's LinearLayout root; otherwise this cast throws
            // ClassCastException after all three lookups succeeded.
            return new CtAccountPrivacyDialogBinding((LinearLayout) rootView, ctAccountDialogCancel,
                    ctAccountDialogConfirm, ctAccountDialogLink);
        }
        // Converts the failed id into its package:id/entry resource name so the message shows
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
