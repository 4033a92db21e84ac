/*
 * Binds the fans-group panel of the member list dialog: the layout is inflated straight into a
 * caller-supplied parent, and bind then looks up twenty-two child views inside that parent. Unlike
 * a list row, the binding's root is the parent itself rather than a view taken from the layout, so
 * getRoot returns a plain View. bind returns a complete binding or throws naming the first absent
 * ID, so no field is ever null.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.CustomSwipeRefreshLayout;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;

import java.util.Objects;

public final class FansGroupMemberListDialogFansGroupLayoutBinding implements ViewBinding {
  /**
   * Typed as View, not a layout class, because it is whatever parent was passed to inflate or
   * bind; no cast is made on it.
   */
  @NonNull
  private final View rootView;

  /**
   * Fields from avatar to wealthLevel are each looked up once in bind and then fixed for the life
   * of the binding.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final CardView bottomBar;

  @NonNull
  public final TextView endAt;

  @NonNull
  public final ImageView fansGroupLevel;

  @NonNull
  public final TextView fansGroupName;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView joinButton;

  @NonNull
  public final TextView levelFrom;

  @NonNull
  public final TextView levelPercent;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView levelTo;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView noMoreData;

  @NonNull
  public final ImageView rankImg;

  @NonNull
  public final TextView rankText;

  /**
   * recyclerView and refreshLayout use the app's customview classes; bind casts to them, so plain
   * framework views under these IDs would throw ClassCastException.
   */
  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  /**
   * The element with ID self_layout must be a ConstraintLayout or a subclass, or the cast in bind
   * throws.
   */
  @NonNull
  public final ConstraintLayout selfLayout;

  @NonNull
  public final TextView typeButton;

  @NonNull
  public final ImageView vipLevel;

  @NonNull
  public final ImageView wardLevelIcon;

  @NonNull
  public final ImageView wealthLevel;

  /**
   * Private: bind is the only caller, and it passes views already checked for null.
   */
  private FansGroupMemberListDialogFansGroupLayoutBinding(@NonNull View rootView,
      @NonNull SimpleDraweeView avatar, @NonNull CardView bottomBar, @NonNull TextView endAt,
      @NonNull ImageView fansGroupLevel, @NonNull TextView fansGroupName, @NonNull TextView hint,
      @NonNull TextView joinButton, @NonNull TextView levelFrom, @NonNull TextView levelPercent,
      @NonNull ProgressBar levelProgress, @NonNull TextView levelTo, @NonNull TextView nickname,
      @NonNull TextView noMoreData, @NonNull ImageView rankImg, @NonNull TextView rankText,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull CustomSwipeRefreshLayout refreshLayout,
      @NonNull ConstraintLayout selfLayout, @NonNull TextView typeButton,
      @NonNull ImageView vipLevel, @NonNull ImageView wardLevelIcon,
      @NonNull ImageView wealthLevel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomBar = bottomBar;
    this.endAt = endAt;
    this.fansGroupLevel = fansGroupLevel;
    this.fansGroupName = fansGroupName;
    this.hint = hint;
    this.joinButton = joinButton;
    this.levelFrom = levelFrom;
    this.levelPercent = levelPercent;
    this.levelProgress = levelProgress;
    this.levelTo = levelTo;
    this.nickname = nickname;
    this.noMoreData = noMoreData;
    this.rankImg = rankImg;
    this.rankText = rankText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.selfLayout = selfLayout;
    this.typeButton = typeButton;
    this.vipLevel = vipLevel;
    this.wardLevelIcon = wardLevelIcon;
    this.wealthLevel = wealthLevel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no inflate without a parent, because the layout's views go directly into parent,
   * which then serves as the root.
   */
  @NonNull
  public static FansGroupMemberListDialogFansGroupLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent" before any inflation, since
    // the annotation alone does not stop a null argument.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent. Calling this twice on one
    // parent adds a second set of views, and bind would pick up the first set it meets.
    inflater.inflate(R.layout.fans_group_member_list_dialog_fans_group_layout, parent);
    // bind gets parent, not the inflate result, so lookups run across everything in parent,
    // including views that were there before.
    return bind(parent);
  }

  @NonNull
  public static FansGroupMemberListDialogFansGroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a break leaves id at the ID whose view was null, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      CardView bottomBar = (CardView) rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.endAt;
      TextView endAt = (TextView) rootView.findViewById(id);
      if (endAt == null) {
        break missingId;
      }

      id = R.id.fansGroupLevel;
      ImageView fansGroupLevel = (ImageView) rootView.findViewById(id);
      if (fansGroupLevel == null) {
        break missingId;
      }

      id = R.id.fansGroupName;
      TextView fansGroupName = (TextView) rootView.findViewById(id);
      if (fansGroupName == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = (TextView) rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.joinButton;
      TextView joinButton = (TextView) rootView.findViewById(id);
      if (joinButton == null) {
        break missingId;
      }

      // These IDs use underscores, level_from, level_percent, level_progress and level_to, unlike
      // most others here; renaming one in the layout means changing its R.id reference too.
      id = R.id.level_from;
      TextView levelFrom = (TextView) rootView.findViewById(id);
      if (levelFrom == null) {
        break missingId;
      }

      id = R.id.level_percent;
      TextView levelPercent = (TextView) rootView.findViewById(id);
      if (levelPercent == null) {
        break missingId;
      }

      id = R.id.level_progress;
      ProgressBar levelProgress = (ProgressBar) rootView.findViewById(id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.level_to;
      TextView levelTo = (TextView) rootView.findViewById(id);
      if (levelTo == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.noMoreData;
      TextView noMoreData = (TextView) rootView.findViewById(id);
      if (noMoreData == null) {
        break missingId;
      }

      id = R.id.rankImg;
      ImageView rankImg = (ImageView) rootView.findViewById(id);
      if (rankImg == null) {
        break missingId;
      }

      id = R.id.rankText;
      TextView rankText = (TextView) rootView.findViewById(id);
      if (rankText == null) {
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

      id = R.id.self_layout;
      ConstraintLayout selfLayout = (ConstraintLayout) rootView.findViewById(id);
      if (selfLayout == null) {
        break missingId;
      }

      id = R.id.typeButton;
      TextView typeButton = (TextView) rootView.findViewById(id);
      if (typeButton == null) {
        break missingId;
      }

      id = R.id.vipLevel;
      ImageView vipLevel = (ImageView) rootView.findViewById(id);
      if (vipLevel == null) {
        break missingId;
      }

      id = R.id.wardLevelIcon;
      ImageView wardLevelIcon = (ImageView) rootView.findViewById(id);
      if (wardLevelIcon == null) {
        break missingId;
      }

      id = R.id.wealthLevel;
      ImageView wealthLevel = (ImageView) rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // rootView is passed as is, with no cast, so any View that contains all twenty-two IDs with
      // matching types can be bound.
      return new FansGroupMemberListDialogFansGroupLayoutBinding(rootView, avatar, bottomBar, endAt,
          fansGroupLevel, fansGroupName, hint, joinButton, levelFrom, levelPercent, levelProgress,
          levelTo, nickname, noMoreData, rankImg, rankText, recyclerView, refreshLayout,
          selfLayout, typeButton, vipLevel, wardLevelIcon, wealthLevel);
    }
    // The message carries the resource name, such as com.pelvonor.chat:id/bottomBar, instead of
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
