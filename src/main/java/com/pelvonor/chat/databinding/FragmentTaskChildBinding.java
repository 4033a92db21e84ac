/*
 * Binds the fragment_task_child layout: a top bar with its text and a task list under a
 * ConstraintLayout root. inflate builds the tree and bind resolves item_top, item_top_text and
 * rv_task_list in that order, then constructs the holder with final fields. The first ID it cannot
 * find ends bind with a NullPointerException that names that ID.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class FragmentTaskChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemTop;

  @NonNull
  public final TextView itemTopText;

  @NonNull
  public final RecyclerView rvTaskList;

  private FragmentTaskChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemTop, @NonNull TextView itemTopText,
      @NonNull RecyclerView rvTaskList) {
    this.rootView = rootView;
    this.itemTop = itemTop;
    this.itemTopText = itemTopText;
    this.rvTaskList = rvTaskList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; when attachToParent is true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_task_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskChildBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing ID is reported below.
    int id;
    // A failed lookup breaks out with id still holding its ID. For example, if item_top_text is
    // missing, id is R.id.item_top_text and rv_task_list is skipped.
    missingId: {
      id = R.id.item_top;
      ConstraintLayout itemTop = rootView.findViewById(id);
      if (itemTop == null) {
        break missingId;
      }

      id = R.id.item_top_text;
      TextView itemTopText = rootView.findViewById(id);
      if (itemTopText == null) {
        break missingId;
      }

      id = R.id.rv_task_list;
      RecyclerView rvTaskList = rootView.findViewById(id);
      if (rvTaskList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // children were found.
      return new FragmentTaskChildBinding((ConstraintLayout) rootView, itemTop, itemTopText,
          rvTaskList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
