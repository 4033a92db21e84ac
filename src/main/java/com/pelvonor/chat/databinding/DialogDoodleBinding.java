/*
 * Binds the dialog_doodle layout by turning twelve children of a ConstraintLayout root into final
 * public fields. These include a RoomDoodleView, a nested ConstraintLayout, an ImageView and a
 * plain View. inflate creates the root and may attach it to a parent before bind runs. bind
 * resolves each ID in order and builds the binding only when every view is present; otherwise it
 * throws with the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.RoomDoodleView;

/**
 * @noinspection unused
 */
public final class DialogDoodleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dialogBack;

    /**
     * Found by its own ID and typed as ConstraintLayout, so bind casts it the same way as the root
     * but keeps it in a separate field.
     */
    @NonNull
    public final ConstraintLayout dialogBottomLayout;

    @NonNull
    public final TextView dialogClose;

    @NonNull
    public final TextView dialogCoin;

    @NonNull
    public final TextView dialogDelete;

    @NonNull
    public final ImageView dialogGift;

    @NonNull
    public final TextView dialogGiftName;

    @NonNull
    public final TextView dialogGiftSend;

    /**
     * Typed as plain View, so a view of any class at this ID satisfies bind.
     */
    @NonNull
    public final View dialogLine;

    @NonNull
    public final TextView dialogNumber;

    @NonNull
    public final TextView dialogTips;

    /**
     * The app-specific RoomDoodleView is only referenced here; the binding configures nothing on
     * it.
     */
    @NonNull
    public final RoomDoodleView roomDoodle;

    /**
     * Private, so instances come only from bind with all twelve views resolved.
     */
    private DialogDoodleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogBack,
            @NonNull ConstraintLayout dialogBottomLayout, @NonNull TextView dialogClose,
            @NonNull TextView dialogCoin, @NonNull TextView dialogDelete,
            @NonNull ImageView dialogGift, @NonNull TextView dialogGiftName,
            @NonNull TextView dialogGiftSend, @NonNull View dialogLine,
            @NonNull TextView dialogNumber, @NonNull TextView dialogTips,
            @NonNull RoomDoodleView roomDoodle) {
        this.rootView = rootView;
        this.dialogBack = dialogBack;
        this.dialogBottomLayout = dialogBottomLayout;
        this.dialogClose = dialogClose;
        this.dialogCoin = dialogCoin;
        this.dialogDelete = dialogDelete;
        this.dialogGift = dialogGift;
        this.dialogGiftName = dialogGiftName;
        this.dialogGiftSend = dialogGiftSend;
        this.dialogLine = dialogLine;
        this.dialogNumber = dialogNumber;
        this.dialogTips = dialogTips;
        this.roomDoodle = roomDoodle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDoodleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the layout's root params are not resolved against a container, and the caller
        // attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDoodleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        //noinspection UnnecessaryLocalVariable
        View root = inflater.inflate(R.layout.dialog_doodle, parent, false);
        // Inflation always passed attachToRoot false, leaving attachment to this step, so
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDoodleBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so the code after the labeled block can report which
        // one returned null.
        int id;
        missingId: {
            // Lookups follow this fixed order. If, say, dialog_coin and room_doodle are both
            // absent, the break at dialog_coin ends the search and only that ID is reported.
            id = R.id.dialog_back;
            TextView dialogBack = (TextView) rootView.findViewById(id);
            if (dialogBack == null) {
                break missingId;
            }

            id = R.id.dialog_bottom_layout;
            ConstraintLayout dialogBottomLayout = (ConstraintLayout) rootView.findViewById(id);
            if (dialogBottomLayout == null) {
                break missingId;
            }

            id = R.id.dialog_close;
            TextView dialogClose = (TextView) rootView.findViewById(id);
            if (dialogClose == null) {
                break missingId;
            }

            id = R.id.dialog_coin;
            TextView dialogCoin = (TextView) rootView.findViewById(id);
            if (dialogCoin == null) {
                break missingId;
            }

            id = R.id.dialog_delete;
            TextView dialogDelete = (TextView) rootView.findViewById(id);
            if (dialogDelete == null) {
                break missingId;
            }

            id = R.id.dialog_gift;
            ImageView dialogGift = (ImageView) rootView.findViewById(id);
            if (dialogGift == null) {
                break missingId;
            }

            id = R.id.dialog_gift_name;
            TextView dialogGiftName = (TextView) rootView.findViewById(id);
            if (dialogGiftName == null) {
                break missingId;
            }

            id = R.id.dialog_gift_send;
            TextView dialogGiftSend = (TextView) rootView.findViewById(id);
            if (dialogGiftSend == null) {
                break missingId;
            }

            id = R.id.dialog_line;
            // No cast here, unlike the other lookups, since the field's type is View.
            View dialogLine = rootView.findViewById(id);
            if (dialogLine == null) {
                break missingId;
            }

            id = R.id.dialog_number;
            TextView dialogNumber = (TextView) rootView.findViewById(id);
            if (dialogNumber == null) {
                break missingId;
            }

            id = R.id.dialog_tips;
            TextView dialogTips = (TextView) rootView.findViewById(id);
            if (dialogTips == null) {
                break missingId;
            }

            id = R.id.room_doodle;
            RoomDoodleView roomDoodle = (RoomDoodleView) rootView.findViewById(id);
            if (roomDoodle == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned views. The root cast requires the
            // layout's top view to be a ConstraintLayout.
            return new DialogDoodleBinding((ConstraintLayout) rootView, dialogBack,
                    dialogBottomLayout, dialogClose, dialogCoin, dialogDelete, dialogGift,
                    dialogGiftName, dialogGiftSend, dialogLine, dialogNumber, dialogTips,
                    roomDoodle);
        }
        // Resolves the saved ID to its full resource name for the exception message, which then
        // reads "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
