/*
 * Gives typed access to the views of activity_system_messages_sub. It has the same back image,
 * title, LoadMoreRecyclerView and CustomSwipeRefreshLayout as the system messages binding, plus a
 * rightBtn text. inflate turns the layout into a view tree, and bind checks each of the five
 * children by ID, returning a binding only if every one is present. Instances are immutable and
 * created only through these static methods.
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

/** Views of activity_system_messages_sub. */
public final class ActivitySystemMessagesSubBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView backBtn;

  public final LoadMoreRecyclerView recyclerView;

  public final CustomSwipeRefreshLayout refreshLayout;

  public final TextView rightBtn;

  public final TextView title;

  private ActivitySystemMessagesSubBinding(ConstraintLayout rootView, ImageView backBtn,
      LoadMoreRecyclerView recyclerView, CustomSwipeRefreshLayout refreshLayout,
      TextView rightBtn, TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rightBtn = rightBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMessagesSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMessagesSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root, not the parent; the parent only supplies
    // layout params and receives the root through addView when asked.
    View root = inflater.inflate(R.layout.activity_system_messages_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMessagesSubBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break jumps past the return to the error path, with id set to the lookup
    // that failed.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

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

      // rightBtn is a TextView, so the cast fails with ClassCastException if the layout declares a
      // different view type under this ID.
      id = R.id.rightBtn;
      TextView rightBtn = (TextView) rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All five children were found; the root cast requires a ConstraintLayout at the top of the
      // tree.
      return new ActivitySystemMessagesSubBinding((ConstraintLayout) rootView, backBtn, recyclerView,
          refreshLayout, rightBtn, title);
    }
    // For example, when rightBtn is absent but the three views before it exist, id equals
    // R.id.rightBtn and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
