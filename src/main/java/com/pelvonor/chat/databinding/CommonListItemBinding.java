/*
 * Holds typed references to the eight child views of the common_list_item layout so callers can
 * reach them without their own lookups. Unlike a binding that owns a freshly inflated root,
 * inflate adds the layout's views straight into the given parent and then binds that parent, so
 * the parent becomes the root that getRoot returns. bind checks each id in a fixed order and
 * builds the object only when every view is found; otherwise it throws, so no field of an instance
 * is ever null.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

import java.util.Objects;

public final class CommonListItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final ImageView btnStatus;

    @NonNull
    public final TextView distanceAndTime;

    @NonNull
    public final GenderAgeView genderAgeView;

    @NonNull
    public final ImageView liveLevel;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final TextView sign;

    @NonNull
    public final ImageView wealthLevel;

    private CommonListItemBinding(@NonNull View rootView, @NonNull SimpleDraweeView avatar,
            @NonNull ImageView btnStatus, @NonNull TextView distanceAndTime,
            @NonNull GenderAgeView genderAgeView, @NonNull ImageView liveLevel,
            @NonNull TextView nickname, @NonNull TextView sign, @NonNull ImageView wealthLevel) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnStatus = btnStatus;
        this.distanceAndTime = distanceAndTime;
        this.genderAgeView = genderAgeView;
        this.liveLevel = liveLevel;
        this.nickname = nickname;
        this.sign = sign;
        this.wealthLevel = wealthLevel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonListItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with a NullPointerException whose message is "parent", before
        // any inflation happens.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to a non-null root, so the layout's views become
        // children of parent; the returned view is ignored and parent itself is searched next.
        inflater.inflate(R.layout.common_list_item, parent);
        return bind(parent);
    }

    @NonNull
    public static CommonListItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Each id is searched anywhere in rootView's subtree; if nickname and sign were both
        // absent, the search would stop at nickname and only that id would be reported.
        missingId: {
            id = R.id.avatar;
            SimpleDraweeView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btnStatus;
            ImageView btnStatus = rootView.findViewById(id);
            if (btnStatus == null) {
                break missingId;
            }

            id = R.id.distanceAndTime;
            TextView distanceAndTime = rootView.findViewById(id);
            if (distanceAndTime == null) {
                break missingId;
            }

            id = R.id.genderAgeView;
            GenderAgeView genderAgeView = rootView.findViewById(id);
            if (genderAgeView == null) {
                break missingId;
            }

            id = R.id.liveLevel;
            ImageView liveLevel = rootView.findViewById(id);
            if (liveLevel == null) {
                break missingId;
            }

            id = R.id.nickname;
            TextView nickname = rootView.findViewById(id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.sign;
            TextView sign = rootView.findViewById(id);
            if (sign == null) {
                break missingId;
            }

            id = R.id.wealthLevel;
            ImageView wealthLevel = rootView.findViewById(id);
            if (wealthLevel == null) {
                break missingId;
            }

            return new CommonListItemBinding(rootView, avatar, btnStatus, distanceAndTime,
                    genderAgeView, liveLevel, nickname, sign, wealthLevel);
        }
        // id still holds the lookup that failed, and getResourceName turns it into a readable
        // package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
