/*
 * Gives typed access to the cancel, save and title texts and the WheelView of the
 * custmview_wheel_view layout, whose root is a LinearLayout. Each inflate overload inflates a new
 * root, optionally adds it to a parent, and calls bind; bind resolves the four views once, in
 * field order, and builds the binding only if all of them exist, otherwise it throws with the
 * first missing id.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.me.task.WheelView;

/**
 * A view binding class for the layout file custmview_wheel_view. Each public field in this class
 * represents one view from the layout file.
 */
public final class CustmviewWheelViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bottomDialogCancel;

    @NonNull
    public final TextView bottomDialogSave;

    @NonNull
    public final TextView bottomDialogTitle;

    @NonNull
    public final WheelView wheelViewWv;

    private CustmviewWheelViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bottomDialogCancel, @NonNull TextView bottomDialogSave,
            @NonNull TextView bottomDialogTitle, @NonNull WheelView wheelViewWv) {
        this.rootView = rootView;
        this.bottomDialogCancel = bottomDialogCancel;
        this.bottomDialogSave = bottomDialogSave;
        this.bottomDialogTitle = bottomDialogTitle;
        this.wheelViewWv = wheelViewWv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustmviewWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and its layout_ attributes are not
        // applied as LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustmviewWheelViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is always the layout's root; attaching, if
        // requested, follows separately.
        View root = inflater.inflate(R.layout.custmview_wheel_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustmviewWheelViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // If both the title and wheel were missing, the exception would name bottom_dialog_title,
        // since it is looked up before wheel_view_wv.
        missingId: {
            id = R.id.bottom_dialog_cancel;
            TextView bottomDialogCancel = rootView.findViewById(id);
            if (bottomDialogCancel == null) {
                break missingId;
            }

            id = R.id.bottom_dialog_save;
            TextView bottomDialogSave = rootView.findViewById(id);
            if (bottomDialogSave == null) {
                break missingId;
            }

            id = R.id.bottom_dialog_title;
            TextView bottomDialogTitle = rootView.findViewById(id);
            if (bottomDialogTitle == null) {
                break missingId;
            }

            id = R.id.wheel_view_wv;
            WheelView wheelViewWv = rootView.findViewById(id);
            if (wheelViewWv == null) {
                break missingId;
            }

            // The cast requires rootView to be the layout's LinearLayout root and throws
            // ClassCastException otherwise, even after all four views were found.
            return new CustmviewWheelViewBinding((LinearLayout) rootView, bottomDialogCancel,
                    bottomDialogSave, bottomDialogTitle, wheelViewWv);
        }
        // Resolves the failed id to its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
