/*
 * Exposes the typed views of the nearby-list item, whose layout is
 * R.layout.index_near_by_list_item2. The holder has nine child views: three images, a cover image,
 * four text labels and a custom GenderAgeView. inflate creates and optionally attaches the tree,
 * then bind locates each child by ID and fills the holder in one step. Because bind throws at the
 * first absent ID, the layout and this lookup list must hold the same set of IDs.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class IndexNearByListItem2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btn;

    @NonNull
    public final SimpleDraweeView cover;

    @NonNull
    public final TextView distance;

    @NonNull
    public final GenderAgeView genderAgeView;

    @NonNull
    public final ImageView level;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final TextView sign;

    @NonNull
    public final TextView time;

    @NonNull
    public final ImageView tip;

    /**
     * Private, and called only from bind once all nine views have been found. Five of the
     * parameters share the types TextView or ImageView, so their order matters and a swap would
     * not fail to compile.
     */
    private IndexNearByListItem2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView btn,
                                        @NonNull SimpleDraweeView cover, @NonNull TextView distance,
                                        @NonNull GenderAgeView genderAgeView, @NonNull ImageView level, @NonNull TextView nickname,
                                        @NonNull TextView sign, @NonNull TextView time, @NonNull ImageView tip) {
        this.rootView = rootView;
        this.btn = btn;
        this.cover = cover;
        this.distance = distance;
        this.genderAgeView = genderAgeView;
        this.level = level;
        this.nickname = nickname;
        this.sign = sign;
        this.time = time;
        this.tip = tip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndexNearByListItem2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is returned unattached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndexNearByListItem2Binding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so root is the layout root in every case;
        // attaching, if requested, happens next.
        View root = inflater.inflate(R.layout.index_near_by_list_item2, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndexNearByListItem2Binding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        missingId:
        {
            // The order is btn, cover, distance, genderAgeView, level, nickname, sign, time, tip,
            // and the first failure ends the search. With only time missing, seven lookups
            // succeed, id becomes R.id.time, and tip is never searched.
            id = R.id.btn;
            ImageView btn = rootView.findViewById(id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.cover;
            SimpleDraweeView cover = rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.distance;
            TextView distance = rootView.findViewById(id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.genderAgeView;
            // The inferred type GenderAgeView forces a cast, so a view with this ID of another
            // class throws ClassCastException instead of returning null.
            GenderAgeView genderAgeView = rootView.findViewById(id);
            if (genderAgeView == null) {
                break missingId;
            }

            id = R.id.level;
            ImageView level = rootView.findViewById(id);
            if (level == null) {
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

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tip;
            ImageView tip = rootView.findViewById(id);
            if (tip == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the root must be a ConstraintLayout or
            // the cast throws.
            return new IndexNearByListItem2Binding((ConstraintLayout) rootView, btn, cover, distance,
                    genderAgeView, level, nickname, sign, time, tip);
        }
        // Only a break reaches this line, and it turns the failing id into a package:id/name
        // string for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
