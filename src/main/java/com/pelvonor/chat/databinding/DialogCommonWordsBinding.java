/*
 * Holds typed references to the root ConstraintLayout and nine child views of the
 * dialog_common_words layout, so callers reach them without repeated lookups. Both inflate
 * overloads inflate the layout, optionally attach it to a parent, and pass the root to bind. bind
 * looks up each child by ID and calls the private constructor only when every lookup succeeds. The
 * first missing child stops the search and raises a NullPointerException naming that ID. All view
 * references are final and set once.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * @noinspection unused
 */
public final class DialogCommonWordsBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot. It is the same view passed to bind, cast to
     * ConstraintLayout, so bind fails with a ClassCastException if the layout's top view is of
     * another type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public view field is final and set once by the constructor. Because bind rejects any
     * null lookup, each field holds a view from the inflated tree.
     */
    @NonNull
    public final TextView dialogCommonWordsChatUp;

    @NonNull
    public final ImageView dialogCommonWordsClose;

    @NonNull
    public final TextView dialogCommonWordsEmpty;

    @NonNull
    public final ImageView dialogCommonWordsImage;

    /**
     * Only the reference is kept: the binding sets no adapter or layout manager, so the list shows
     * nothing until a caller configures it.
     */
    @NonNull
    public final RecyclerView dialogCommonWordsList;

    @NonNull
    public final ConstraintLayout dialogCommonWordsListLayout;

    @NonNull
    public final TextView dialogCommonWordsSet;

    @NonNull
    public final TextView dialogCommonWordsSub;

    @NonNull
    public final TextView dialogCommonWordsTitle;

    /**
     * Private, so instances come only from bind after every required view has been found.
     */
    private DialogCommonWordsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dialogCommonWordsChatUp, @NonNull ImageView dialogCommonWordsClose,
            @NonNull TextView dialogCommonWordsEmpty, @NonNull ImageView dialogCommonWordsImage,
            @NonNull RecyclerView dialogCommonWordsList,
            @NonNull ConstraintLayout dialogCommonWordsListLayout,
            @NonNull TextView dialogCommonWordsSet, @NonNull TextView dialogCommonWordsSub,
            @NonNull TextView dialogCommonWordsTitle) {
        this.rootView = rootView;
        this.dialogCommonWordsChatUp = dialogCommonWordsChatUp;
        this.dialogCommonWordsClose = dialogCommonWordsClose;
        this.dialogCommonWordsEmpty = dialogCommonWordsEmpty;
        this.dialogCommonWordsImage = dialogCommonWordsImage;
        this.dialogCommonWordsList = dialogCommonWordsList;
        this.dialogCommonWordsListLayout = dialogCommonWordsListLayout;
        this.dialogCommonWordsSet = dialogCommonWordsSet;
        this.dialogCommonWordsSub = dialogCommonWordsSub;
        this.dialogCommonWordsTitle = dialogCommonWordsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonWordsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes are not resolved against a container
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonWordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        //noinspection UnnecessaryLocalVariable
        View root = inflater.inflate(R.layout.dialog_common_words, parent, false);
        // The layout is always inflated with attachToRoot false, so parent only supplies layout
        // parameters and the inflated root is returned. Attaching happens here instead, which
        // requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonWordsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // lookup that came back null.
        int id;
        missingId: {
            // Lookups run in this fixed order, and the first missing view ends the search, so only
            // one missing ID is reported even if several are absent.
            id = R.id.dialogCommonWordsChatUp;
            TextView dialogCommonWordsChatUp = (TextView) rootView.findViewById(id);
            if (dialogCommonWordsChatUp == null) {
                break missingId;
            }

            id = R.id.dialogCommonWordsClose;
            ImageView dialogCommonWordsClose = (ImageView) rootView.findViewById(id);
            if (dialogCommonWordsClose == null) {
                break missingId;
            }

            id = R.id.dialogCommonWordsEmpty;
            TextView dialogCommonWordsEmpty = (TextView) rootView.findViewById(id);
            if (dialogCommonWordsEmpty == null) {
                break missingId;
            }

            id = R.id.dialogCommonWordsImage;
            ImageView dialogCommonWordsImage = (ImageView) rootView.findViewById(id);
            if (dialogCommonWordsImage == null) {
                break missingId;
            }

            id = R.id.dialogCommonWordsList;
            RecyclerView dialogCommonWordsList = (RecyclerView) rootView.findViewById(id);
            if (dialogCommonWordsList == null) {
                break missingId;
            }

            id = R.id.dialogCommonWordsListLayout;
            ConstraintLayout dialogCommonWordsListLayout = (ConstraintLayout) rootView.findViewById(id);
            if (dialogCommonWordsListLayout == null) {
                break missingId;
            }

            id = R.id.dialogCommonWordsSet;
            TextView dialogCommonWordsSet = (TextView) rootView.findViewById(id);
            if (dialogCommonWordsSet == null) {
                break missingId;
            }

            id = R.id.dialogCommonWordsSub;
            TextView dialogCommonWordsSub = (TextView) rootView.findViewById(id);
            if (dialogCommonWordsSub == null) {
                break missingId;
            }

            id = R.id.dialogCommonWordsTitle;
            TextView dialogCommonWordsTitle = (TextView) rootView.findViewById(id);
            if (dialogCommonWordsTitle == null) {
                break missingId;
            }

            return new DialogCommonWordsBinding((ConstraintLayout) rootView,
                    dialogCommonWordsChatUp, dialogCommonWordsClose, dialogCommonWordsEmpty,
                    dialogCommonWordsImage, dialogCommonWordsList, dialogCommonWordsListLayout,
                    dialogCommonWordsSet, dialogCommonWordsSub, dialogCommonWordsTitle);
        }
        // Converts the numeric ID into its full resource name, of the form package:id/entry, so
        // the message identifies the missing view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
