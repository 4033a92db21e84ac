/*
 * Wraps the inflated fragment_rank_children2 layout and keeps direct references to twenty-five of
 * its child views, so callers use fields instead of repeated lookups. Both inflate overloads build
 * the view tree and hand its root to bind. bind finds each child by resource id in a fixed order
 * and calls the private constructor only after all of them are found. If any child is absent, bind
 * stops at that one and throws, so a built instance never holds a null field. The root must be a
 * ConstraintLayout, because bind casts it to one.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class FragmentRankChildren2Binding implements ViewBinding {
  /**
   * Root of the layout, kept private and reachable only through getRoot, typed as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnReceiveVip;

  @NonNull
  public final ConstraintLayout drawerBottomInfoLayout;

  @NonNull
  public final View drawerBottomInfoShadow;

  @NonNull
  public final ConstraintLayout drawerLayout;

  /**
   * The drawer has its own list and its own pull-to-refresh container, separate from recyclerView
   * and refreshLayout further down, so each list needs its own adapter.
   */
  @NonNull
  public final RecyclerView drawerRecyclerView;

  @NonNull
  public final SwipeRefreshLayout drawerRefreshLayout;

  @NonNull
  public final ImageView drawerTopHandleIcon;

  @NonNull
  public final ConstraintLayout drawerTopHandleLayout;

  @NonNull
  public final TextView drawerTopHandleTitle;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivRankVipGrade;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llSelf;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A Fresco SimpleDraweeView, so its image is set by giving it a URI or controller rather than a
   * bitmap.
   */
  @NonNull
  public final SimpleDraweeView sdvAvatar;

  /**
   * Typed as a RecyclerView rather than a tab widget, so tabs here are driven through an adapter
   * like any other list.
   */
  @NonNull
  public final RecyclerView tabLayout;

  @NonNull
  public final TextView tvIntroName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSelfRank;

  @NonNull
  public final TextView tvSelfRankLabel;

  @NonNull
  public final TextView tvSelfReceive;

  @NonNull
  public final TextView tvSelfText;

  @NonNull
  public final TextView tvText;

  private FragmentRankChildren2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnReceiveVip, @NonNull ConstraintLayout drawerBottomInfoLayout,
      @NonNull View drawerBottomInfoShadow, @NonNull ConstraintLayout drawerLayout,
      @NonNull RecyclerView drawerRecyclerView, @NonNull SwipeRefreshLayout drawerRefreshLayout,
      @NonNull ImageView drawerTopHandleIcon, @NonNull ConstraintLayout drawerTopHandleLayout,
      @NonNull TextView drawerTopHandleTitle, @NonNull ImageView ivLevel,
      @NonNull ImageView ivRankVipGrade, @NonNull View line, @NonNull LinearLayout llSelf,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull RecyclerView tabLayout,
      @NonNull TextView tvIntroName, @NonNull TextView tvNickname, @NonNull TextView tvRank,
      @NonNull TextView tvSelfRank, @NonNull TextView tvSelfRankLabel,
      @NonNull TextView tvSelfReceive, @NonNull TextView tvSelfText, @NonNull TextView tvText) {
    // The constructor only stores the references that bind found; being private, it can be reached
    // only through bind, which is what guarantees every field was checked non-null.
    this.rootView = rootView;
    this.btnReceiveVip = btnReceiveVip;
    this.drawerBottomInfoLayout = drawerBottomInfoLayout;
    this.drawerBottomInfoShadow = drawerBottomInfoShadow;
    this.drawerLayout = drawerLayout;
    this.drawerRecyclerView = drawerRecyclerView;
    this.drawerRefreshLayout = drawerRefreshLayout;
    this.drawerTopHandleIcon = drawerTopHandleIcon;
    this.drawerTopHandleLayout = drawerTopHandleLayout;
    this.drawerTopHandleTitle = drawerTopHandleTitle;
    this.ivLevel = ivLevel;
    this.ivRankVipGrade = ivRankVipGrade;
    this.line = line;
    this.llSelf = llSelf;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sdvAvatar = sdvAvatar;
    this.tabLayout = tabLayout;
    this.tvIntroName = tvIntroName;
    this.tvNickname = tvNickname;
    this.tvRank = tvRank;
    this.tvSelfRank = tvSelfRank;
    this.tvSelfRankLabel = tvSelfRankLabel;
    this.tvSelfReceive = tvSelfReceive;
    this.tvSelfText = tvSelfText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout given to the constructor; this is the view a host attaches
    // or returns, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentRankChildren2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankChildren2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, because LayoutInflater returns
    // the parent when it attaches; the parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_rank_children2, parent, false);
    if (attachToParent) {
      // Attaching is done by hand when requested, so parent must be non-null whenever
      // attachToParent is true, or this call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRankChildren2Binding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block, skips the return and falls through to the throw
    // below, with id still holding the id that failed. For example, if both iv_level and tv_text
    // are absent, the lookups stop at iv_level and the message names it.
    missingId: {
      id = R.id.btn_receive_vip;
      TextView btnReceiveVip = rootView.findViewById(id);
      if (btnReceiveVip == null) {
        break missingId;
      }

      id = R.id.drawerBottomInfoLayout;
      ConstraintLayout drawerBottomInfoLayout = rootView.findViewById(id);
      if (drawerBottomInfoLayout == null) {
        break missingId;
      }

      id = R.id.drawerBottomInfoShadow;
      View drawerBottomInfoShadow = rootView.findViewById(id);
      if (drawerBottomInfoShadow == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      ConstraintLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawerRecyclerView;
      RecyclerView drawerRecyclerView = rootView.findViewById(id);
      if (drawerRecyclerView == null) {
        break missingId;
      }

      id = R.id.drawerRefreshLayout;
      SwipeRefreshLayout drawerRefreshLayout = rootView.findViewById(id);
      if (drawerRefreshLayout == null) {
        break missingId;
      }

      id = R.id.drawerTopHandleIcon;
      ImageView drawerTopHandleIcon = rootView.findViewById(id);
      if (drawerTopHandleIcon == null) {
        break missingId;
      }

      id = R.id.drawerTopHandleLayout;
      ConstraintLayout drawerTopHandleLayout = rootView.findViewById(id);
      if (drawerTopHandleLayout == null) {
        break missingId;
      }

      id = R.id.drawerTopHandleTitle;
      TextView drawerTopHandleTitle = rootView.findViewById(id);
      if (drawerTopHandleTitle == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_rank_vip_grade;
      ImageView ivRankVipGrade = rootView.findViewById(id);
      if (ivRankVipGrade == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_self;
      LinearLayout llSelf = rootView.findViewById(id);
      if (llSelf == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      RecyclerView tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_intro_name;
      TextView tvIntroName = rootView.findViewById(id);
      if (tvIntroName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_self_rank;
      TextView tvSelfRank = rootView.findViewById(id);
      if (tvSelfRank == null) {
        break missingId;
      }

      id = R.id.tv_self_rank_label;
      TextView tvSelfRankLabel = rootView.findViewById(id);
      if (tvSelfRankLabel == null) {
        break missingId;
      }

      id = R.id.tv_self_receive;
      TextView tvSelfReceive = rootView.findViewById(id);
      if (tvSelfReceive == null) {
        break missingId;
      }

      id = R.id.tv_self_text;
      TextView tvSelfText = rootView.findViewById(id);
      if (tvSelfText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the cast throws ClassCastException if
      // the root passed to bind is not a ConstraintLayout.
      return new FragmentRankChildren2Binding((ConstraintLayout) rootView, btnReceiveVip,
          drawerBottomInfoLayout, drawerBottomInfoShadow, drawerLayout, drawerRecyclerView,
          drawerRefreshLayout, drawerTopHandleIcon, drawerTopHandleLayout, drawerTopHandleTitle,
          ivLevel, ivRankVipGrade, line, llSelf, recyclerView, refreshLayout, sdvAvatar, tabLayout,
          tvIntroName, tvNickname, tvRank, tvSelfRank, tvSelfRankLabel, tvSelfReceive, tvSelfText,
          tvText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
