/*
 * Binds the room_continue_gift_item layout, a ConstraintLayout root that holds fifteen required
 * child views. These are image views, a RoundImageView, several text views, and the frame,
 * relative and linear layouts around them. inflate builds the tree and can add it to a parent.
 * bind resolves each child by ID in the order the fields are declared, and the private constructor
 * stores the results in public final fields. A binding never changes after it is made, so one
 * instance maps exactly one inflated item tree.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.RoundImageView;

public final class RoomContinueGiftItemBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot. bind casts the bound view to ConstraintLayout, so the
     * layout root must be that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flBlow;

    @NonNull
    public final RoundImageView imgCreatorIcon;

    @NonNull
    public final ImageView ivGiftIcon;

    @NonNull
    public final ImageView ivGiftWebp;

    @NonNull
    public final ImageView ivVipLevel;

    /**
     * Typed RelativeLayout. bind casts the view with this ID to that class, so changing the XML
     * element type requires changing this field and its lookup too.
     */
    @NonNull
    public final RelativeLayout llSendLayout;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final FrameLayout times;

    @NonNull
    public final TextView tvBlow;

    @NonNull
    public final TextView tvBlow2;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCount2;

    @NonNull
    public final TextView tvToNickname;

    @NonNull
    public final LinearLayout txtGiftLayout;

    @NonNull
    public final TextView txtGiftNickname;

    /**
     * Private, so every instance comes from bind with all fifteen references already checked for
     * null.
     */
    private RoomContinueGiftItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flBlow, @NonNull RoundImageView imgCreatorIcon,
            @NonNull ImageView ivGiftIcon, @NonNull ImageView ivGiftWebp,
            @NonNull ImageView ivVipLevel, @NonNull RelativeLayout llSendLayout,
            @NonNull RelativeLayout relativeLayout2, @NonNull FrameLayout times,
            @NonNull TextView tvBlow, @NonNull TextView tvBlow2, @NonNull TextView tvCount,
            @NonNull TextView tvCount2, @NonNull TextView tvToNickname,
            @NonNull LinearLayout txtGiftLayout, @NonNull TextView txtGiftNickname) {
        this.rootView = rootView;
        this.flBlow = flBlow;
        this.imgCreatorIcon = imgCreatorIcon;
        this.ivGiftIcon = ivGiftIcon;
        this.ivGiftWebp = ivGiftWebp;
        this.ivVipLevel = ivVipLevel;
        this.llSendLayout = llSendLayout;
        this.relativeLayout2 = relativeLayout2;
        this.times = times;
        this.tvBlow = tvBlow;
        this.tvBlow2 = tvBlow2;
        this.tvCount = tvCount;
        this.tvCount2 = tvCount2;
        this.tvToNickname = tvToNickname;
        this.txtGiftLayout = txtGiftLayout;
        this.txtGiftNickname = txtGiftNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the item detached with no parent, so the root's layout_* attributes from the XML are
     * not applied against a container.
     */
    @NonNull
    public static RoomContinueGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls parent.addView
     * directly.
     */
    @NonNull
    public static RoomContinueGiftItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the item's own root. Passing true
        // would return parent, which bind would then cast and search.
        View root = inflater.inflate(R.layout.room_continue_gift_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomContinueGiftItemBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        // Each failed lookup breaks out with id holding the missing view's ID, so the code after
        // the block reports exactly that one. Later lookups are skipped.
        missingId: {
            id = R.id.flBlow;
            FrameLayout flBlow = rootView.findViewById(id);
            if (flBlow == null) {
                break missingId;
            }

            id = R.id.imgCreatorIcon;
            RoundImageView imgCreatorIcon = rootView.findViewById(id);
            if (imgCreatorIcon == null) {
                break missingId;
            }

            id = R.id.ivGiftIcon;
            ImageView ivGiftIcon = rootView.findViewById(id);
            if (ivGiftIcon == null) {
                break missingId;
            }

            id = R.id.ivGiftWebp;
            ImageView ivGiftWebp = rootView.findViewById(id);
            if (ivGiftWebp == null) {
                break missingId;
            }

            id = R.id.ivVipLevel;
            ImageView ivVipLevel = rootView.findViewById(id);
            if (ivVipLevel == null) {
                break missingId;
            }

            id = R.id.llSendLayout;
            RelativeLayout llSendLayout = rootView.findViewById(id);
            if (llSendLayout == null) {
                break missingId;
            }

            id = R.id.relativeLayout2;
            RelativeLayout relativeLayout2 = rootView.findViewById(id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.times;
            FrameLayout times = rootView.findViewById(id);
            if (times == null) {
                break missingId;
            }

            id = R.id.tvBlow;
            TextView tvBlow = rootView.findViewById(id);
            if (tvBlow == null) {
                break missingId;
            }

            id = R.id.tvBlow2;
            TextView tvBlow2 = rootView.findViewById(id);
            if (tvBlow2 == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvCount2;
            TextView tvCount2 = rootView.findViewById(id);
            if (tvCount2 == null) {
                break missingId;
            }

            id = R.id.tvToNickname;
            TextView tvToNickname = rootView.findViewById(id);
            if (tvToNickname == null) {
                break missingId;
            }

            id = R.id.txtGiftLayout;
            LinearLayout txtGiftLayout = rootView.findViewById(id);
            if (txtGiftLayout == null) {
                break missingId;
            }

            // The resource ID here is txt_gift_nickname while the field is txtGiftNickname.
            // Renaming the field does not change which view is found, and a failure message names
            // txt_gift_nickname.
            id = R.id.txt_gift_nickname;
            TextView txtGiftNickname = rootView.findViewById(id);
            if (txtGiftNickname == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. Another root type throws
            // ClassCastException even when all fifteen children exist.
            return new RoomContinueGiftItemBinding((ConstraintLayout) rootView, flBlow,
                    imgCreatorIcon, ivGiftIcon, ivGiftWebp, ivVipLevel, llSendLayout,
                    relativeLayout2, times, tvBlow, tvBlow2, tvCount, tvCount2, tvToNickname,
                    txtGiftLayout, txtGiftNickname);
        }
        // Looks up the readable name of the failing ID only on this error path, in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so no caller ever holds a binding with a missing
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
