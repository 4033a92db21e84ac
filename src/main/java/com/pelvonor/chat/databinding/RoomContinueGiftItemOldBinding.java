/*
 * Wraps an inflated room_continue_gift_item_old layout, whose root must be a ConstraintLayout, and
 * exposes fifteen of its descendant views as final fields. Both inflate overloads feed the
 * inflated root into bind, which looks each ID up in a fixed order, stops at the first null and
 * throws a NullPointerException naming that ID. Only when all fifteen are found does bind call the
 * private constructor, so no field of a returned binding is null. The binding holds references
 * only and changes none of the views.
 */
package com.pelvonor.chat.databinding;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class RoomContinueGiftItemOldBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout crit;

    @NonNull
    public final SimpleDraweeView imgCreatorIcon;

    @NonNull
    public final ImageView imgGiftIcon;

    @NonNull
    public final ImageView ivVipLevel;

    /**
     * Declared as RelativeLayout, so the view under ll_send_layout must be a RelativeLayout or
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout llSendLayout;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final SimpleDraweeView sdvGiftWebp;

    @NonNull
    public final TextView textViewToNickname;

    @NonNull
    public final FrameLayout times;

    @NonNull
    public final TextView txtCrit;

    @NonNull
    public final TextView txtCrit2;

    /**
     * Declared as LinearLayout; the view under txt_gift_ll must be of that class or a subclass.
     */
    @NonNull
    public final LinearLayout txtGiftLl;

    @NonNull
    public final TextView txtGiftNickname;

    @NonNull
    public final TextView txtTimes;

    @NonNull
    public final TextView txtTimes2;

    /**
     * Stores references only, without null checks; bind ensures each argument is non-null before
     * calling.
     */
    private RoomContinueGiftItemOldBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout crit, @NonNull SimpleDraweeView imgCreatorIcon,
            @NonNull ImageView imgGiftIcon, @NonNull ImageView ivVipLevel,
            @NonNull RelativeLayout llSendLayout, @NonNull RelativeLayout relativeLayout2,
            @NonNull SimpleDraweeView sdvGiftWebp, @NonNull TextView textViewToNickname,
            @NonNull FrameLayout times, @NonNull TextView txtCrit, @NonNull TextView txtCrit2,
            @NonNull LinearLayout txtGiftLl, @NonNull TextView txtGiftNickname,
            @NonNull TextView txtTimes, @NonNull TextView txtTimes2) {
        this.rootView = rootView;
        this.crit = crit;
        this.imgCreatorIcon = imgCreatorIcon;
        this.imgGiftIcon = imgGiftIcon;
        this.ivVipLevel = ivVipLevel;
        this.llSendLayout = llSendLayout;
        this.relativeLayout2 = relativeLayout2;
        this.sdvGiftWebp = sdvGiftWebp;
        this.textViewToNickname = textViewToNickname;
        this.times = times;
        this.txtCrit = txtCrit;
        this.txtCrit2 = txtCrit2;
        this.txtGiftLl = txtGiftLl;
        this.txtGiftNickname = txtGiftNickname;
        this.txtTimes = txtTimes;
        this.txtTimes2 = txtTimes2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomContinueGiftItemOldBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent type to build layout params from, so the
        // root's layout_ attributes from the XML are dropped; whoever adds the root later must
        // supply params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomContinueGiftItemOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build matching layout params; attachToRoot stays false
        // so this call returns the layout root rather than the parent, and attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.room_continue_gift_item_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomContinueGiftItemOldBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still holds the ID of the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.crit;
            FrameLayout crit = rootView.findViewById(id);
            if (crit == null) {
                break missingId;
            }

            // img_creator_icon is the same app-wide R.id constant that RoomCommonAwardViewBinding
            // uses; that causes no clash because this lookup searches only under rootView.
            id = R.id.img_creator_icon;
            SimpleDraweeView imgCreatorIcon = rootView.findViewById(id);
            if (imgCreatorIcon == null) {
                break missingId;
            }

            id = R.id.img_gift_icon;
            ImageView imgGiftIcon = rootView.findViewById(id);
            if (imgGiftIcon == null) {
                break missingId;
            }

            id = R.id.iv_vip_level;
            ImageView ivVipLevel = rootView.findViewById(id);
            if (ivVipLevel == null) {
                break missingId;
            }

            id = R.id.ll_send_layout;
            RelativeLayout llSendLayout = rootView.findViewById(id);
            if (llSendLayout == null) {
                break missingId;
            }

            id = R.id.relativeLayout2;
            RelativeLayout relativeLayout2 = rootView.findViewById(id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.sdv_gift_webp;
            SimpleDraweeView sdvGiftWebp = rootView.findViewById(id);
            if (sdvGiftWebp == null) {
                break missingId;
            }

            id = R.id.textView_to_nickname;
            TextView textViewToNickname = rootView.findViewById(id);
            if (textViewToNickname == null) {
                break missingId;
            }

            id = R.id.times;
            FrameLayout times = rootView.findViewById(id);
            if (times == null) {
                break missingId;
            }

            id = R.id.txt_crit;
            TextView txtCrit = rootView.findViewById(id);
            if (txtCrit == null) {
                break missingId;
            }

            // The XML name has an underscore before the digit, txt_crit_2, while the field is
            // txtCrit2; exception messages show the XML form.
            id = R.id.txt_crit_2;
            TextView txtCrit2 = rootView.findViewById(id);
            if (txtCrit2 == null) {
                break missingId;
            }

            id = R.id.txt_gift_ll;
            LinearLayout txtGiftLl = rootView.findViewById(id);
            if (txtGiftLl == null) {
                break missingId;
            }

            id = R.id.txt_gift_nickname;
            TextView txtGiftNickname = rootView.findViewById(id);
            if (txtGiftNickname == null) {
                break missingId;
            }

            id = R.id.txt_times;
            TextView txtTimes = rootView.findViewById(id);
            if (txtTimes == null) {
                break missingId;
            }

            id = R.id.txt_times_2;
            TextView txtTimes2 = rootView.findViewById(id);
            if (txtTimes2 == null) {
                break missingId;
            }

            // The root is cast only after all fifteen lookups succeed, so a root of the wrong
            // class that also lacks a child reports the missing child rather than a
            // ClassCastException.
            return new RoomContinueGiftItemOldBinding((ConstraintLayout) rootView, crit,
                    imgCreatorIcon, imgGiftIcon, ivVipLevel, llSendLayout, relativeLayout2,
                    sdvGiftWebp, textViewToNickname, times, txtCrit, txtCrit2, txtGiftLl,
                    txtGiftNickname, txtTimes, txtTimes2);
        }
        // If only the last lookup fails, the message reads "Missing required view with ID:
        // com.pelvonor.chat:id/txt_times_2".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null so the @NonNull return holds; callers that expect the
        // layout to vary must catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
