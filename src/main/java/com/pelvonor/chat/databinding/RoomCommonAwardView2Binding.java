/*
 * Wraps an inflated room_common_award_view2 layout, whose root must be a ConstraintLayout, and
 * exposes its single required child, a TextView, as tvAwardInfo. Both inflate overloads pass the
 * root to bind, which throws a NullPointerException naming the ID when that child is absent.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class RoomCommonAwardView2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAwardInfo;

    private RoomCommonAwardView2Binding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvAwardInfo) {
        this.rootView = rootView;
        this.tvAwardInfo = tvAwardInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomCommonAwardView2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomCommonAwardView2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root, not the parent;
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.room_common_award_view2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomCommonAwardView2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_awardInfo;
            TextView tvAwardInfo = rootView.findViewById(id);
            if (tvAwardInfo == null) {
                break missingId;
            }

            // The root cast runs after the lookup, so a missing tv_awardInfo is reported before a
            // wrong root class would be.
            return new RoomCommonAwardView2Binding((ConstraintLayout) rootView, tvAwardInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
