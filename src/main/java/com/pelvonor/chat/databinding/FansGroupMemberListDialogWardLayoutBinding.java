/*
 * Binds the ward panel of the member list dialog: inflate adds the layout's views directly into a
 * required parent, and bind then finds six views there, returning a binding whose root is that
 * parent or throwing on the first absent ID.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.CustomSwipeRefreshLayout;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;

import java.util.Objects;

public final class FansGroupMemberListDialogWardLayoutBinding implements ViewBinding {
  /**
   * The parent given to inflate or bind, kept as a plain View with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView bottomBar;

  @NonNull
  public final TextView buyWardButton;

  @NonNull
  public final TextView endAt;

  @NonNull
  public final TextView noMoreData;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  private FansGroupMemberListDialogWardLayoutBinding(@NonNull View rootView,
      @NonNull CardView bottomBar, @NonNull TextView buyWardButton, @NonNull TextView endAt,
      @NonNull TextView noMoreData, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buyWardButton = buyWardButton;
    this.endAt = endAt;
    this.noMoreData = noMoreData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking inflate exists, because the views are attached into parent and parent
   * becomes the root.
   */
  @NonNull
  public static FansGroupMemberListDialogWardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws NullPointerException with message "parent" before inflating.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.fans_group_member_list_dialog_ward_layout, parent);
    // bind receives parent, so lookups cover all of parent's children, not only those just
    // inflated; a second inflate into the same parent adds duplicates and bind keeps finding the
    // first set.
    return bind(parent);
  }

  @NonNull
  public static FansGroupMemberListDialogWardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the view that came back
    // null.
    missingId: {
      id = R.id.bottomBar;
      CardView bottomBar = (CardView) rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.buyWardButton;
      TextView buyWardButton = (TextView) rootView.findViewById(id);
      if (buyWardButton == null) {
        break missingId;
      }

      id = R.id.endAt;
      TextView endAt = (TextView) rootView.findViewById(id);
      if (endAt == null) {
        break missingId;
      }

      id = R.id.noMoreData;
      TextView noMoreData = (TextView) rootView.findViewById(id);
      if (noMoreData == null) {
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

      return new FansGroupMemberListDialogWardLayoutBinding(rootView, bottomBar, buyWardButton,
          endAt, noMoreData, recyclerView, refreshLayout);
    }
    // getResourceName turns the failing integer into a name such as
    // com.pelvonor.chat:id/buyWardButton, so the exception reads as a view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
