/*
 * Finds the list layout's recycler view and swipe-refresh container under a root view and keeps
 * them in final fields. inflate puts the layout's views straight into the given parent and then
 * binds against that parent, so the parent itself becomes the root. bind can also be used alone on
 * a view tree that already exists.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.CustomSwipeRefreshLayout;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;

public final class LayoutRoomAdminListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  private LayoutRoomAdminListBinding(@NonNull View rootView,
      @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomAdminListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both where the views are attached and the root of the binding, so a null
    // parent is rejected up front with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null root, this inflate overload attaches the new views to the parent, so
    // bind(parent) then searches the parent's whole subtree.
    inflater.inflate(R.layout.layout_room_admin_list, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRoomAdminListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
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

      return new LayoutRoomAdminListBinding(rootView, recyclerView, refreshLayout);
    }
    // getResourceName turns the saved numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
