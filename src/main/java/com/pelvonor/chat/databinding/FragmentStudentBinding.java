/*
 * Binds the fragment_student layout. inflate builds the tree and bind finds the count text, the
 * massLayout container, the list, its refresh layout and the three send images, in that order,
 * then passes them to the private constructor. The root is cast, not looked up, and is stored
 * twice: in the private rootView_ that getRoot returns and in the public rootView field. The first
 * missing ID makes bind throw a NullPointerException naming it.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;

public final class FragmentStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView count;

  @NonNull
  public final ConstraintLayout massLayout;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  /**
   * Unlike some other bindings in this package, this is the androidx SwipeRefreshLayout, so the
   * view under this ID must be of that type or a subclass.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Filled in bind by casting the root, so it is identical to getRoot() and never goes through an
   * ID check.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sendPhoto;

  @NonNull
  public final ImageView sendText;

  @NonNull
  public final ImageView sendVideo;

  private FragmentStudentBinding(@NonNull ConstraintLayout rootView_, @NonNull TextView count,
      @NonNull ConstraintLayout massLayout, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ConstraintLayout rootView,
      @NonNull ImageView sendPhoto, @NonNull ImageView sendText, @NonNull ImageView sendVideo) {
    this.rootView_ = rootView_;
    this.count = count;
    this.massLayout = massLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.sendPhoto = sendPhoto;
    this.sendText = sendText;
    this.sendVideo = sendVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; with attachToParent true it must be non-null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing ID is reported below.
    int id;
    // Each break leaves id at the ID of the lookup that failed. For example, if sendText is
    // absent, id is R.id.sendText and sendVideo is never searched.
    missingId: {
      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.massLayout;
      ConstraintLayout massLayout = rootView.findViewById(id);
      if (massLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Placed between lookups, so a root that is not a ConstraintLayout throws ClassCastException
      // before the three send images are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sendPhoto;
      ImageView sendPhoto = rootView.findViewById(id);
      if (sendPhoto == null) {
        break missingId;
      }

      id = R.id.sendText;
      ImageView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.sendVideo;
      ImageView sendVideo = rootView.findViewById(id);
      if (sendVideo == null) {
        break missingId;
      }

      // The root is cast again for rootView_, so rootView_ and rootView end up with the same
      // reference.
      return new FragmentStudentBinding((ConstraintLayout) rootView, count, massLayout,
          recyclerView, refreshLayout, rootLayout, sendPhoto, sendText, sendVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
