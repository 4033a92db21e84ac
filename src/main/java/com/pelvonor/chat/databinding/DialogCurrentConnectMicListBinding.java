/*
 * Binds the dialog_current_connect_mic_list layout by resolving four child views of its root into
 * final fields. Two of these are app-specific types: a LoadMoreRecyclerView and a
 * CustomSwipeRefreshLayout. Either inflate overload ends in bind, which calls the private
 * constructor only after every lookup returns a view. Otherwise bind throws, naming the first
 * missing ID.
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
import com.pelvonor.chat.customview.CustomSwipeRefreshLayout;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;

/**
 * @noinspection unused
 */
public final class DialogCurrentConnectMicListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The lookup casts to LoadMoreRecyclerView, so a view of any other class at this ID causes a
     * ClassCastException in bind rather than the missing-view error.
     */
    @NonNull
    public final LoadMoreRecyclerView recyclerView;

    @NonNull
    public final CustomSwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvSwitchMic;

    @NonNull
    public final TextView tvTitle;

    private DialogCurrentConnectMicListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LoadMoreRecyclerView recyclerView,
            @NonNull CustomSwipeRefreshLayout refreshLayout, @NonNull TextView tvSwitchMic,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvSwitchMic = tvSwitchMic;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCurrentConnectMicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCurrentConnectMicListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        //noinspection UnnecessaryLocalVariable
        View root = inflater.inflate(R.layout.dialog_current_connect_mic_list, parent, false);
        // Inflation never attaches by itself; the root is added here, which requires parent to be
        // non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCurrentConnectMicListBinding bind(@NonNull View rootView) {
        int id;
        // Each break jumps past the return to the throw below, with id left at the value of the
        // lookup that failed.
        missingId: {
            id = R.id.recyclerView;
            LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            CustomSwipeRefreshLayout refreshLayout = (CustomSwipeRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_switch_mic;
            TextView tvSwitchMic = (TextView) rootView.findViewById(id);
            if (tvSwitchMic == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogCurrentConnectMicListBinding((ConstraintLayout) rootView, recyclerView,
                    refreshLayout, tvSwitchMic, tvTitle);
        }
        // For example, if tv_switch_mic is absent, id still holds R.id.tv_switch_mic, and the
        // message ends with that entry's resource name, such as …:id/tv_switch_mic.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
