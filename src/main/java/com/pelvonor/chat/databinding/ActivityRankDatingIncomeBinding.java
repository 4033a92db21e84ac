/*
 * Binds the activity_rank_dating_income layout: a back button, title and intro texts, a
 * SwipeRefreshLayout, a RecyclerView, and the llSelf LinearLayout with four tv_self text views.
 * Creation goes from inflate to bind, or calls bind directly on an existing tree. bind verifies
 * all eleven required IDs in order before constructing anything, and throws naming the first
 * absent one. No adapter, layout manager or refresh listener is set here, so the caller must
 * configure recyclerView and refreshLayout after binding.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ActivityRankDatingIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView intro;

  @NonNull
  public final LinearLayout llSelf;

  /**
   * recyclerView is found by its own ID under the root, so the lookup works however deeply it is
   * nested, including inside refreshLayout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBG;

  @NonNull
  public final TextView tvSelfRank;

  @NonNull
  public final TextView tvSelfRankLabel;

  @NonNull
  public final TextView tvSelfReceive;

  @NonNull
  public final TextView tvSelfText;

  /**
   * The constructor is private and called only from bind once all eleven views are confirmed
   * non-null. The argument order must match that call.
   */
  private ActivityRankDatingIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView intro, @NonNull LinearLayout llSelf,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView title, @NonNull View titleBG, @NonNull TextView tvSelfRank,
      @NonNull TextView tvSelfRankLabel, @NonNull TextView tvSelfReceive,
      @NonNull TextView tvSelfText) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.intro = intro;
    this.llSelf = llSelf;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.titleBG = titleBG;
    this.tvSelfRank = tvSelfRank;
    this.tvSelfRankLabel = tvSelfRankLabel;
    this.tvSelfReceive = tvSelfReceive;
    this.tvSelfText = tvSelfText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankDatingIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument form with a null parent and false, so no
    // parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankDatingIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so the returned view is the layout root. When
    // attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rank_dating_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankDatingIncomeBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup. If ll_self is absent, the block exits with id
    // equal to R.id.ll_self, and backBtn and intro have already been found.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = (TextView) rootView.findViewById(id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.ll_self;
      LinearLayout llSelf = (LinearLayout) rootView.findViewById(id);
      if (llSelf == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The SwipeRefreshLayout cast requires the layout to use that class, or a subclass, for
      // refreshLayout.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBG;
      // titleBG keeps the plain View type, so no cast can fail for this lookup.
      View titleBG = rootView.findViewById(id);
      if (titleBG == null) {
        break missingId;
      }

      id = R.id.tv_self_rank;
      TextView tvSelfRank = (TextView) rootView.findViewById(id);
      if (tvSelfRank == null) {
        break missingId;
      }

      id = R.id.tv_self_rank_label;
      TextView tvSelfRankLabel = (TextView) rootView.findViewById(id);
      if (tvSelfRankLabel == null) {
        break missingId;
      }

      id = R.id.tv_self_receive;
      TextView tvSelfReceive = (TextView) rootView.findViewById(id);
      if (tvSelfReceive == null) {
        break missingId;
      }

      id = R.id.tv_self_text;
      TextView tvSelfText = (TextView) rootView.findViewById(id);
      if (tvSelfText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every child was found.
      return new ActivityRankDatingIncomeBinding((ConstraintLayout) rootView, backBtn, intro,
          llSelf, recyclerView, refreshLayout, title, titleBG, tvSelfRank, tvSelfRankLabel,
          tvSelfReceive, tvSelfText);
    }
    // This runs only after a break. The numeric ID is turned into its full resource name so the
    // exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
