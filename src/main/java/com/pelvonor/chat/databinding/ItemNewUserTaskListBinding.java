/*
 * Binds a new-user task list item: a ConstraintLayout root with an ImageView (doTask) and two
 * TextViews (intro, title). Callers inflate through one of the overloads or call bind on an
 * existing root, and every route checks the three children in bind before any binding is returned.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ItemNewUserTaskListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView doTask;

    public final TextView intro;

    public final TextView title;

    private ItemNewUserTaskListBinding(ConstraintLayout rootView, ImageView doTask, TextView intro,
            TextView title) {
        this.rootView = rootView;
        this.doTask = doTask;
        this.intro = intro;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemNewUserTaskListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNewUserTaskListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_new_user_task_list, parent, false);
        // Because inflation used parent only for layout parameters, this addView is the only place
        // the root joins parent. When attachToParent is false, the caller must add the root itself
        // later.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNewUserTaskListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.doTask;
            ImageView doTask = rootView.findViewById(id);
            if (doTask == null) {
                break missingId;
            }

            id = R.id.intro;
            TextView intro = rootView.findViewById(id);
            if (intro == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new ItemNewUserTaskListBinding((ConstraintLayout) rootView, doTask, intro,
                    title);
        }
        // The resource name is looked up only on this failure path, so successful binds never
        // touch Resources. The exception is unchecked and not caught here, so it propagates to
        // whoever called bind or inflate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
