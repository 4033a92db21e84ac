/*
 * Binds the two child views of the dialog_speed_dating_history_viewed_list layout, a
 * LoadMoreRecyclerView and a title TextView, to final fields. inflate creates the tree and calls
 * bind. bind looks up both views, throws a NullPointerException naming the first one absent, and
 * otherwise constructs the binding around the root cast to ConstraintLayout.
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
import com.pelvonor.chat.customview.LoadMoreRecyclerView;

public final class DialogSpeedDatingHistoryViewedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The recyclerView ID must resolve to a LoadMoreRecyclerView; a plain RecyclerView under this ID
   * fails the assignment with ClassCastException.
   */
  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private DialogSpeedDatingHistoryViewedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedDatingHistoryViewedListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedDatingHistoryViewedListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself, so bind works on the
    // layout's own top view.
    View root = inflater.inflate(R.layout.dialog_speed_dating_history_viewed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedDatingHistoryViewedListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // With only two lookups, a missing recyclerView is reported even if title is also absent.
    missingId: {
      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Both views were found by this point; the root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new DialogSpeedDatingHistoryViewedListBinding((ConstraintLayout) rootView,
          recyclerView, title);
    }
    // getResourceName converts the failed ID to its readable package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
