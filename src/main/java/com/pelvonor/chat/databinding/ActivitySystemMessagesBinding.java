/*
 * Binds activity_system_messages to four typed child views under a ConstraintLayout root: a back
 * image, a title, and a LoadMoreRecyclerView inside a CustomSwipeRefreshLayout. Both inflate
 * overloads end in bind. bind requires every child to exist and throws NullPointerException with
 * the resource name of the first missing one.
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

/** Views of activity_system_messages. */
public final class ActivitySystemMessagesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView backBtn;

  public final LoadMoreRecyclerView recyclerView;

  public final CustomSwipeRefreshLayout refreshLayout;

  public final TextView title;

  private ActivitySystemMessagesBinding(ConstraintLayout rootView, ImageView backBtn,
      LoadMoreRecyclerView recyclerView, CustomSwipeRefreshLayout refreshLayout, TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_system_messages, parent, false);
    // The root is inflated unattached and added here only on request; attachToParent with a null
    // parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMessagesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the first missing view breaks out, so later IDs are
    // never searched in that case.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The cast requires the view under this ID to be a LoadMoreRecyclerView or a subclass of it.
      LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CustomSwipeRefreshLayout refreshLayout = (CustomSwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root view becomes the value returned by getRoot, so it must be the ConstraintLayout at
      // the top of this layout.
      return new ActivitySystemMessagesBinding((ConstraintLayout) rootView, backBtn, recyclerView,
          refreshLayout, title);
    }
    // id still holds the ID whose lookup returned null, and it is turned into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
