/*
 * Wraps an inflated shortcut-item layout and exposes its delete button and text view as typed,
 * final fields. Callers either inflate the layout through one of the inflate overloads, which both
 * end in bind, or pass an already inflated root straight to bind. On every path bind looks up each
 * child, and a binding object exists only after all of them are found.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ItemMassMessagingShortcutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageButton delete;

    public final TextView textView;

    private ItemMassMessagingShortcutBinding(ConstraintLayout rootView, ImageButton delete,
            TextView textView) {
        this.rootView = rootView;
        this.delete = delete;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemMassMessagingShortcutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMassMessagingShortcutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself rather than the parent,
        // so bind receives the view it expects. Attaching is then done by hand, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_mass_messaging_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMassMessagingShortcutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.delete;
            ImageButton delete = rootView.findViewById(id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            return new ItemMassMessagingShortcutBinding((ConstraintLayout) rootView, delete,
                    textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
