/*
 * Binds the fragment_faction_list layout: a ConstraintLayout root holding a search EditText, a
 * searchButton TextView, an ImageView named createFactionButton, a LoadMoreRecyclerView and a
 * CustomSwipeRefreshLayout. inflate builds the tree and passes it to bind, which resolves all five
 * children by id before any binding exists. Callers therefore get either every field filled or a
 * NullPointerException naming the first absent id.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.CustomSwipeRefreshLayout;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;

public final class FragmentFactionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView createFactionButton;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final TextView searchButton;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private FragmentFactionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView createFactionButton, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout refreshLayout, @NonNull EditText searchBox,
      @NonNull TextView searchButton) {
    this.rootView = rootView;
    this.createFactionButton = createFactionButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBox = searchBox;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params during inflation; attaching happens afterwards
    // with addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_faction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run createFactionButton, recyclerView, refreshLayout, searchBox, searchButton. With
   * searchBox and searchButton both gone, id is R.id.searchBox at the break, so only that one is
   * reported.
   */
  @NonNull
  public static FragmentFactionListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.createFactionButton;
      ImageView createFactionButton = rootView.findViewById(id);
      if (createFactionButton == null) {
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

      id = R.id.searchBox;
      EditText searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.searchButton;
      TextView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the remaining risk is the cast, which throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentFactionListBinding((ConstraintLayout) rootView, createFactionButton,
          recyclerView, refreshLayout, searchBox, searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
