/*
 * Binds the layout layout_input_text_msg_dialog_fans_group. Inflate creates it, and bind finds
 * joinButton, joinLayout, recyclerView and refreshLayout by id under the root ConstraintLayout.
 * The first id not found halts the lookups and is reported by resource name in a
 * NullPointerException, so every field of a returned binding is non-null.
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

public final class LayoutInputTextMsgDialogFansGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView joinButton;

  @NonNull
  public final ConstraintLayout joinLayout;

  /**
   * recyclerView and refreshLayout use the app's custom view classes, so the views with these ids
   * must be those classes or subclasses. Otherwise the typed lookups in bind throw
   * ClassCastException.
   */
  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  private LayoutInputTextMsgDialogFansGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView joinButton, @NonNull ConstraintLayout joinLayout,
      @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.joinButton = joinButton;
    this.joinLayout = joinLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputTextMsgDialogFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputTextMsgDialogFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.layout_input_text_msg_dialog_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputTextMsgDialogFansGroupBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several are absent: joinButton is
    // checked first, refreshLayout last.
    missingId: {
      id = R.id.joinButton;
      TextView joinButton = rootView.findViewById(id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.joinLayout;
      ConstraintLayout joinLayout = rootView.findViewById(id);
      if (joinLayout == null) {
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

      return new LayoutInputTextMsgDialogFansGroupBinding((ConstraintLayout) rootView, joinButton,
          joinLayout, recyclerView, refreshLayout);
    }
    // Converts the id left by the failed lookup into its resource name; for example, the entry is
    // refreshLayout when only that last lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
