/*
 * Binds the accost-gift message item, whose root is a RelativeLayout. That root holds a nested
 * ConstraintLayout, an image, four text labels and a Guideline. inflate builds
 * R.layout.item_accost_gift_message and hands the root to bind. bind finds all seven children by
 * ID and then builds the holder, so any change to the set of IDs in the layout must be matched in
 * the lookups. Unlike the ConstraintLayout-rooted bindings, getRoot here returns a RelativeLayout.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ItemAccostGiftMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout accostGiftLayout;

    @NonNull
    public final ImageView giftImg;

    @NonNull
    public final TextView giftName;

    @NonNull
    public final TextView giftNumber;

    @NonNull
    public final TextView giftPrice;

    @NonNull
    public final TextView giftTitle;

    @NonNull
    public final Guideline guideline3;

    /**
     * Only bind calls this, with every argument already known to be non-null. The four TextView
     * parameters are told apart only by position, so the argument order in bind must match.
     */
    private ItemAccostGiftMessageBinding(@NonNull RelativeLayout rootView,
                                         @NonNull ConstraintLayout accostGiftLayout, @NonNull ImageView giftImg,
                                         @NonNull TextView giftName, @NonNull TextView giftNumber, @NonNull TextView giftPrice,
                                         @NonNull TextView giftTitle, @NonNull Guideline guideline3) {
        this.rootView = rootView;
        this.accostGiftLayout = accostGiftLayout;
        this.giftImg = giftImg;
        this.giftName = giftName;
        this.giftNumber = giftNumber;
        this.giftPrice = giftPrice;
        this.giftTitle = giftTitle;
        this.guideline3 = guideline3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccostGiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached view inflated without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccostGiftMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view, so root is the RelativeLayout itself; attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.item_accost_gift_message, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccostGiftMessageBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        missingId:
        {
            // The lookups go accostGiftLayout, giftImg, giftName, giftNumber, giftPrice,
            // giftTitle, guideline3. Each one searches the whole tree under the root, so views
            // nested inside accostGiftLayout are found as well. A missing giftPrice, for example,
            // stops the search with id set to R.id.giftPrice.
            id = R.id.accostGiftLayout;
            ConstraintLayout accostGiftLayout = rootView.findViewById(id);
            if (accostGiftLayout == null) {
                break missingId;
            }

            id = R.id.giftImg;
            ImageView giftImg = rootView.findViewById(id);
            if (giftImg == null) {
                break missingId;
            }

            id = R.id.giftName;
            TextView giftName = rootView.findViewById(id);
            if (giftName == null) {
                break missingId;
            }

            id = R.id.giftNumber;
            TextView giftNumber = rootView.findViewById(id);
            if (giftNumber == null) {
                break missingId;
            }

            id = R.id.giftPrice;
            TextView giftPrice = rootView.findViewById(id);
            if (giftPrice == null) {
                break missingId;
            }

            id = R.id.giftTitle;
            TextView giftTitle = rootView.findViewById(id);
            if (giftTitle == null) {
                break missingId;
            }

            id = R.id.guideline3;
            // The Guideline is required like the other views, so a layout without it makes bind
            // throw even though it is not a visible control.
            Guideline guideline3 = rootView.findViewById(id);
            if (guideline3 == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after every lookup succeeds, and a root of
            // another type throws ClassCastException.
            return new ItemAccostGiftMessageBinding((RelativeLayout) rootView, accostGiftLayout, giftImg,
                    giftName, giftNumber, giftPrice, giftTitle, guideline3);
        }
        // id still holds the ID whose lookup returned null, and getResourceName gives its full
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
