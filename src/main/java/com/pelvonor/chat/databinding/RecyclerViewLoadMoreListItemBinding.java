/*
 * Wraps the recycler_view_load_more_list_item layout, exposing an inner ConstraintLayout, a
 * TextView and a ProgressBar under a ConstraintLayout root. A binding is built through inflate
 * followed by bind, or through bind alone on an existing root. bind resolves the three children by
 * id in order and stops at the first absent one with a NullPointerException carrying its resource
 * name.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class RecyclerViewLoadMoreListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id under the root; getRoot returns rootView, not this field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ProgressBar progress;

  private RecyclerViewLoadMoreListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView hint,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.hint = hint;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewLoadMoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewLoadMoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params be generated for root, while false defers attaching to
    // the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_load_more_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewLoadMoreListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is set just before each lookup, a break leaves it holding the missing id. If hint
    // is absent, progress is never looked up and the message names hint.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = (TextView) rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout raises ClassCastException here, after all three
      // lookups have succeeded.
      return new RecyclerViewLoadMoreListItemBinding((ConstraintLayout) rootView, contentLayout,
          hint, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
