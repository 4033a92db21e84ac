/*
 * Binds the fragment_index_live_list_child layout's ImageView, LoadMoreRecyclerView and
 * SmartRefreshLayout to fields under a ConstraintLayout root. bind looks them up in the order
 * ivIsTop, recyclerView, refreshLayout and builds the binding only when all three exist.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentIndexLiveListChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIsTop;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  /**
   * A SmartRefreshLayout from the imported com.scwang package, rather than the AndroidX
   * SwipeRefreshLayout used in the dating and fav2 bindings.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentIndexLiveListChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIsTop, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivIsTop = ivIsTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexLiveListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexLiveListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent, because attachment is done separately below. A
    // null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.fragment_index_live_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexLiveListChildBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivIsTop;
      ImageView ivIsTop = rootView.findViewById(id);
      if (ivIsTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // A view under refreshLayout that is not a SmartRefreshLayout throws ClassCastException
      // instead of falling through to the missing-view error.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentIndexLiveListChildBinding((ConstraintLayout) rootView, ivIsTop,
          recyclerView, refreshLayout);
    }
    // Reached only by a break. If ivIsTop and recyclerView exist but refreshLayout does not, id
    // equals R.id.refreshLayout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
