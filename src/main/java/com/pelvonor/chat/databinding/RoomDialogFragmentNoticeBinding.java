/*
 * Wraps an inflated room_dialog_fragment_notice layout, whose root must be a RelativeLayout,
 * exposing two EditTexts, two TextViews and four other views as final fields. bind looks up seven
 * of them by ID in a fixed order and throws a NullPointerException naming the first one missing;
 * the eighth, rlRoot, is the root itself. A returned binding thus has no null field, and rootView
 * and rlRoot always refer to the same object.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class RoomDialogFragmentNoticeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView cancel;

    /**
     * A plain View, so the view at R.id.line may be of any class.
     */
    @NonNull
    public final View line;

    @NonNull
    public final RelativeLayout rlNotice;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView save;

    /**
     * Declared as EditText, so the view under tv_notice_content must be an EditText or subclass,
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final EditText tvNoticeContent;

    @NonNull
    public final EditText tvNoticeTitle;

    private RoomDialogFragmentNoticeBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomBar, @NonNull TextView cancel, @NonNull View line,
            @NonNull RelativeLayout rlNotice, @NonNull RelativeLayout rlRoot,
            @NonNull TextView save, @NonNull EditText tvNoticeContent,
            @NonNull EditText tvNoticeTitle) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.cancel = cancel;
        this.line = line;
        this.rlNotice = rlNotice;
        this.rlRoot = rlRoot;
        this.save = save;
        this.tvNoticeContent = tvNoticeContent;
        this.tvNoticeTitle = tvNoticeTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomDialogFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomDialogFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the RelativeLayout root rather than the
        // parent; attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.room_dialog_fragment_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomDialogFragmentNoticeBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still holds the ID of the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.bottomBar;
            LinearLayout bottomBar = rootView.findViewById(id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.rl_notice;
            RelativeLayout rlNotice = rootView.findViewById(id);
            if (rlNotice == null) {
                break missingId;
            }

            // rlRoot is not looked up: the root is cast directly and id is left untouched, so a
            // later failure still reports its own ID; a root that is not a RelativeLayout throws
            // ClassCastException here, before save and the EditTexts are checked.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.save;
            TextView save = rootView.findViewById(id);
            if (save == null) {
                break missingId;
            }

            id = R.id.tv_notice_content;
            EditText tvNoticeContent = rootView.findViewById(id);
            if (tvNoticeContent == null) {
                break missingId;
            }

            id = R.id.tv_notice_title;
            EditText tvNoticeTitle = rootView.findViewById(id);
            if (tvNoticeTitle == null) {
                break missingId;
            }

            // The second cast of rootView repeats the one made for rlRoot, so both fields end up
            // with the same object.
            return new RoomDialogFragmentNoticeBinding((RelativeLayout) rootView, bottomBar, cancel,
                    line, rlNotice, rlRoot, save, tvNoticeContent, tvNoticeTitle);
        }
        // Only reached through a break. The message names the first missing view, such as
        // "com.pelvonor.chat:id/save".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
