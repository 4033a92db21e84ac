/*
 * Wraps an inflated activity_dynamic_permission_user_list layout in an object with a final field
 * for the ConstraintLayout root and for each of its four views. Both inflate overloads lead to
 * bind, which finds btn_back, recyclerView, refreshLayout and title by id in that order. If one is
 * absent, bind throws NullPointerException with the resource name of the first missing id, so
 * every field of a returned binding is non-null.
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
import com.pelvonor.chat.customview.CustomSwipeRefreshLayout;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;

public final class ActivityDynamicPermissionUserListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LoadMoreRecyclerView recyclerView;

    @NonNull
    public final CustomSwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, once all four lookups have returned non-null
     * views.
     */
    private ActivityDynamicPermissionUserListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull LoadMoreRecyclerView recyclerView, @NonNull CustomSwipeRefreshLayout refreshLayout,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDynamicPermissionUserListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout_ attributes on the root are ignored and the result is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDynamicPermissionUserListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here; attaching happens through the
        // addView below.
        View root = inflater.inflate(R.layout.activity_dynamic_permission_user_list, parent, false);
        // attachToParent true needs a non-null parent; with a null parent, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDynamicPermissionUserListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If any step fails, control breaks to the throw with id still set to that step's id.
            id = R.id.btn_back;
            ImageView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            CustomSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only at this point, so a root that is not a ConstraintLayout throws
            // ClassCastException after the lookups rather than before them.
            return new ActivityDynamicPermissionUserListBinding((ConstraintLayout) rootView, btnBack, recyclerView,
                    refreshLayout, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
