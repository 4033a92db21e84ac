/*
 * Connects the views of the dialog_pk layout to typed, final fields so that callers can use them
 * without their own findViewById calls or casts. Creation always ends in bind: the two inflate
 * overloads build the view tree, and bind then looks up every required id under the root in a
 * fixed order and hands all the results to the private constructor. If any id is not found, bind
 * stops at the first gap and throws a NullPointerException that names that id's resource. The
 * finished object never changes afterward, so every field points to the same view for as long as
 * the binding is kept.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.AutoScaleTextView;

/**
 * Holds one reference per required view, plus the root. Every field is final and is set only by
 * the private constructor, which bind alone calls, so an instance can exist only after every
 * lookup has succeeded.
 */
public final class DialogPkBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout. It is the same object that
   * contentLayout holds, because bind passes the same cast root into both constructor parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout rather than a Button, so click handling and visibility act on the whole
   * container and all of its children together.
   */
  @NonNull
  public final ConstraintLayout advancedPKButton;

  @NonNull
  public final ImageView advancedPKButtonTaskImg;

  @NonNull
  public final ImageView advancedPKImg;

  @NonNull
  public final TextView advancedPkHint;

  @NonNull
  public final TextView advancedPkTitle;

  @NonNull
  public final TextView btnReceiveVip;

  /**
   * Not found by id: bind fills this with the root view itself, so it always equals getRoot() and
   * is never a descendant of it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout friendListLayout;

  @NonNull
  public final ImageView friendListLayoutBack;

  /**
   * A SwipeRefreshLayout, so pull-to-refresh on the friend list is driven through this wrapper,
   * while the rows live in friendListView.
   */
  @NonNull
  public final SwipeRefreshLayout friendListRefreshLayout;

  @NonNull
  public final TextView friendListTitle;

  @NonNull
  public final RecyclerView friendListView;

  @NonNull
  public final ConstraintLayout friendPKButton;

  @NonNull
  public final ImageView friendPkImg;

  @NonNull
  public final TextView friendPkTitle;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final TextView helpContent;

  @NonNull
  public final ConstraintLayout helpLayout;

  @NonNull
  public final ImageView helpLayoutBack;

  @NonNull
  public final TextView helpTitle;

  /**
   * A ConstraintLayout, like the other *Button fields except helpButton, startMatchingButton and
   * skillPKButton, whose declared types are TextView, TextView and ImageView.
   */
  @NonNull
  public final ConstraintLayout historyButton;

  @NonNull
  public final ImageView historyImg;

  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final ImageView historyLayoutBack;

  @NonNull
  public final SwipeRefreshLayout historyRefreshLayout;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final TextView historyZjTitle;

  @NonNull
  public final ConstraintLayout homeLayout;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivVip;

  /**
   * Declared as plain View, so bind does not cast it and accepts any view class the layout uses
   * for this id; line2, line3 and rankPkInfoShadow work the same way.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ConstraintLayout matchingLayout;

  @NonNull
  public final ImageView matchingLayoutBack;

  @NonNull
  public final TextView matchingSuccessHint;

  @NonNull
  public final TextView matchingTitle;

  @NonNull
  public final TextView myHistory;

  @NonNull
  public final TextView myNickname;

  /**
   * Fresco's SimpleDraweeView, so images reach it through Fresco calls such as setImageURI rather
   * than ImageView's setImageResource; otherPic and sdvAvatar have the same type.
   */
  @NonNull
  public final SimpleDraweeView myPic;

  @NonNull
  public final TextView noFriendHint1;

  @NonNull
  public final TextView noFriendHint2;

  /**
   * A CheckBox, so its checked state can be read or set directly through the CompoundButton API.
   */
  @NonNull
  public final CheckBox noInvitation;

  @NonNull
  public final TextView otherNickName;

  @NonNull
  public final SimpleDraweeView otherPic;

  @NonNull
  public final ImageView pkLogo;

  @NonNull
  public final ConstraintLayout pkTypeLayout;

  @NonNull
  public final ImageView progress1;

  @NonNull
  public final ImageView progress2;

  @NonNull
  public final ConstraintLayout qualifyingPKButton;

  @NonNull
  public final ImageView qualifyingPKButtonTaskImg;

  @NonNull
  public final ImageView qualifyingPkImg;

  @NonNull
  public final TextView qualifyingPkTitle;

  @NonNull
  public final ConstraintLayout rankPkInfoLayout;

  @NonNull
  public final View rankPkInfoShadow;

  @NonNull
  public final TextView rankPkInfoTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final ConstraintLayout sjPKButton;

  @NonNull
  public final TextView sjPkTitle;

  @NonNull
  public final ImageView sjpkPkImg;

  /**
   * Declared as ImageView even though other *PKButton fields are ConstraintLayout; code that
   * treats it as a container or a Button will not compile against this field.
   */
  @NonNull
  public final ImageView skillPKButton;

  @NonNull
  public final TextView startMatchingButton;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPkSeasonName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvText;

  /**
   * A standard ProgressBar; its range and current value come from the layout or from callers,
   * since nothing here sets them.
   */
  @NonNull
  public final ProgressBar unLockProgressBar;

  /**
   * A project view class. bind casts to it, so if the layout declares a different class for this
   * id, bind fails with a ClassCastException instead of the missing-id exception.
   */
  @NonNull
  public final AutoScaleTextView unLockProgressHintView;

  /**
   * Private, so bind is the only way to obtain an instance. Parameters follow field order, and the
   * annotations record that bind has already checked every one for null.
   */
  private DialogPkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout advancedPKButton, @NonNull ImageView advancedPKButtonTaskImg,
      @NonNull ImageView advancedPKImg, @NonNull TextView advancedPkHint,
      @NonNull TextView advancedPkTitle, @NonNull TextView btnReceiveVip,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout friendListLayout,
      @NonNull ImageView friendListLayoutBack, @NonNull SwipeRefreshLayout friendListRefreshLayout,
      @NonNull TextView friendListTitle, @NonNull RecyclerView friendListView,
      @NonNull ConstraintLayout friendPKButton, @NonNull ImageView friendPkImg,
      @NonNull TextView friendPkTitle, @NonNull TextView helpButton, @NonNull TextView helpContent,
      @NonNull ConstraintLayout helpLayout, @NonNull ImageView helpLayoutBack,
      @NonNull TextView helpTitle, @NonNull ConstraintLayout historyButton,
      @NonNull ImageView historyImg, @NonNull ConstraintLayout historyLayout,
      @NonNull ImageView historyLayoutBack, @NonNull SwipeRefreshLayout historyRefreshLayout,
      @NonNull TextView historyTitle, @NonNull TextView historyZjTitle,
      @NonNull ConstraintLayout homeLayout, @NonNull ImageView ivLevel, @NonNull ImageView ivVip,
      @NonNull View line, @NonNull View line2, @NonNull View line3,
      @NonNull ConstraintLayout matchingLayout, @NonNull ImageView matchingLayoutBack,
      @NonNull TextView matchingSuccessHint, @NonNull TextView matchingTitle,
      @NonNull TextView myHistory, @NonNull TextView myNickname, @NonNull SimpleDraweeView myPic,
      @NonNull TextView noFriendHint1, @NonNull TextView noFriendHint2,
      @NonNull CheckBox noInvitation, @NonNull TextView otherNickName,
      @NonNull SimpleDraweeView otherPic, @NonNull ImageView pkLogo,
      @NonNull ConstraintLayout pkTypeLayout, @NonNull ImageView progress1,
      @NonNull ImageView progress2, @NonNull ConstraintLayout qualifyingPKButton,
      @NonNull ImageView qualifyingPKButtonTaskImg, @NonNull ImageView qualifyingPkImg,
      @NonNull TextView qualifyingPkTitle, @NonNull ConstraintLayout rankPkInfoLayout,
      @NonNull View rankPkInfoShadow, @NonNull TextView rankPkInfoTitle,
      @NonNull RecyclerView recyclerView, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull ConstraintLayout sjPKButton, @NonNull TextView sjPkTitle,
      @NonNull ImageView sjpkPkImg, @NonNull ImageView skillPKButton,
      @NonNull TextView startMatchingButton, @NonNull TextView tvNickname,
      @NonNull TextView tvPkSeasonName, @NonNull TextView tvRank, @NonNull TextView tvText,
      @NonNull ProgressBar unLockProgressBar, @NonNull AutoScaleTextView unLockProgressHintView) {
    // Plain assignment with no checks of its own; the non-null guarantee rests entirely on bind's
    // lookups before this call.
    this.rootView = rootView;
    this.advancedPKButton = advancedPKButton;
    this.advancedPKButtonTaskImg = advancedPKButtonTaskImg;
    this.advancedPKImg = advancedPKImg;
    this.advancedPkHint = advancedPkHint;
    this.advancedPkTitle = advancedPkTitle;
    this.btnReceiveVip = btnReceiveVip;
    this.contentLayout = contentLayout;
    this.friendListLayout = friendListLayout;
    this.friendListLayoutBack = friendListLayoutBack;
    this.friendListRefreshLayout = friendListRefreshLayout;
    this.friendListTitle = friendListTitle;
    this.friendListView = friendListView;
    this.friendPKButton = friendPKButton;
    this.friendPkImg = friendPkImg;
    this.friendPkTitle = friendPkTitle;
    this.helpButton = helpButton;
    this.helpContent = helpContent;
    this.helpLayout = helpLayout;
    this.helpLayoutBack = helpLayoutBack;
    this.helpTitle = helpTitle;
    this.historyButton = historyButton;
    this.historyImg = historyImg;
    this.historyLayout = historyLayout;
    this.historyLayoutBack = historyLayoutBack;
    this.historyRefreshLayout = historyRefreshLayout;
    this.historyTitle = historyTitle;
    this.historyZjTitle = historyZjTitle;
    this.homeLayout = homeLayout;
    this.ivLevel = ivLevel;
    this.ivVip = ivVip;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.matchingLayout = matchingLayout;
    this.matchingLayoutBack = matchingLayoutBack;
    this.matchingSuccessHint = matchingSuccessHint;
    this.matchingTitle = matchingTitle;
    this.myHistory = myHistory;
    this.myNickname = myNickname;
    this.myPic = myPic;
    this.noFriendHint1 = noFriendHint1;
    this.noFriendHint2 = noFriendHint2;
    this.noInvitation = noInvitation;
    this.otherNickName = otherNickName;
    this.otherPic = otherPic;
    this.pkLogo = pkLogo;
    this.pkTypeLayout = pkTypeLayout;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.qualifyingPKButton = qualifyingPKButton;
    this.qualifyingPKButtonTaskImg = qualifyingPKButtonTaskImg;
    this.qualifyingPkImg = qualifyingPkImg;
    this.qualifyingPkTitle = qualifyingPkTitle;
    this.rankPkInfoLayout = rankPkInfoLayout;
    this.rankPkInfoShadow = rankPkInfoShadow;
    this.rankPkInfoTitle = rankPkInfoTitle;
    this.recyclerView = recyclerView;
    this.sdvAvatar = sdvAvatar;
    this.sjPKButton = sjPKButton;
    this.sjPkTitle = sjPkTitle;
    this.sjpkPkImg = sjpkPkImg;
    this.skillPKButton = skillPKButton;
    this.startMatchingButton = startMatchingButton;
    this.tvNickname = tvNickname;
    this.tvPkSeasonName = tvPkSeasonName;
    this.tvRank = tvRank;
    this.tvText = tvText;
    this.unLockProgressBar = unLockProgressBar;
    this.unLockProgressHintView = unLockProgressHintView;
  }

  /**
   * Required by ViewBinding. It returns the outermost view of the layout, which is the view to
   * hand to whatever hosts the dialog; the children are reached through the public fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root of the layout gets no parent-based layout params
   * and is not attached anywhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static DialogPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and a null parent raises a NullPointerException there. With false, parent may be null.
   */
  @NonNull
  public static DialogPkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach.
    // LayoutInflater returns the parent when it attaches, but bind needs the layout's own root, so
    // attaching is done separately on the next lines. Passing parent still lets the root's layout_
    // attributes resolve against it.
    View root = inflater.inflate(R.layout.dialog_pk, parent, false);
    // Adding the child after inflation gives the same visible result as letting the inflater
    // attach it, while root keeps pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens only after any attach, so a lookup failure throws while the view is already
    // in parent; the view is not removed again on failure.
    return bind(root);
  }

  /**
   * Works with any view whose subtree has all the required ids, not only one made by inflate. The
   * root itself must be a ConstraintLayout, or the casts for contentLayout and the constructor
   * argument throw ClassCastException.
   */
  @NonNull
  public static DialogPkBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step sets it before the search, so when a break
    // leaves the block it still names the view that was not found, and the error message can use
    // it.
    int id;
    // A labeled block used as an early exit. Each null check jumps past the constructor call
    // straight to the throw below, so the first missing id in this order is the only one reported,
    // even if several are absent.
    missingId: {
      id = R.id.advancedPKButton;
      // findViewById searches the root and all of its descendants. The cast is checked separately
      // from the null test, so a view that exists with the wrong class throws ClassCastException
      // here rather than being reported as missing.
      ConstraintLayout advancedPKButton = (ConstraintLayout) rootView.findViewById(id);
      if (advancedPKButton == null) {
        break missingId;
      }

      id = R.id.advancedPKButtonTaskImg;
      ImageView advancedPKButtonTaskImg = (ImageView) rootView.findViewById(id);
      if (advancedPKButtonTaskImg == null) {
        break missingId;
      }

      id = R.id.advancedPKImg;
      ImageView advancedPKImg = (ImageView) rootView.findViewById(id);
      if (advancedPKImg == null) {
        break missingId;
      }

      id = R.id.advancedPkHint;
      TextView advancedPkHint = (TextView) rootView.findViewById(id);
      if (advancedPkHint == null) {
        break missingId;
      }

      id = R.id.advancedPkTitle;
      TextView advancedPkTitle = (TextView) rootView.findViewById(id);
      if (advancedPkTitle == null) {
        break missingId;
      }

      // Resource names in snake_case map to camelCase fields, so the id btn_receive_vip feeds
      // btnReceiveVip; renaming an id in the layout changes both the R constant and the field
      // name.
      id = R.id.btn_receive_vip;
      TextView btnReceiveVip = (TextView) rootView.findViewById(id);
      if (btnReceiveVip == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused as contentLayout. Since this cast comes
      // after six lookups, a missing advancedPKButton, for example, is reported before a root of
      // the wrong type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.friendListLayout;
      ConstraintLayout friendListLayout = (ConstraintLayout) rootView.findViewById(id);
      if (friendListLayout == null) {
        break missingId;
      }

      id = R.id.friendListLayoutBack;
      ImageView friendListLayoutBack = (ImageView) rootView.findViewById(id);
      if (friendListLayoutBack == null) {
        break missingId;
      }

      id = R.id.friendListRefreshLayout;
      SwipeRefreshLayout friendListRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (friendListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.friendListTitle;
      TextView friendListTitle = (TextView) rootView.findViewById(id);
      if (friendListTitle == null) {
        break missingId;
      }

      id = R.id.friendListView;
      RecyclerView friendListView = (RecyclerView) rootView.findViewById(id);
      if (friendListView == null) {
        break missingId;
      }

      id = R.id.friendPKButton;
      ConstraintLayout friendPKButton = (ConstraintLayout) rootView.findViewById(id);
      if (friendPKButton == null) {
        break missingId;
      }

      id = R.id.friendPkImg;
      ImageView friendPkImg = (ImageView) rootView.findViewById(id);
      if (friendPkImg == null) {
        break missingId;
      }

      id = R.id.friendPkTitle;
      TextView friendPkTitle = (TextView) rootView.findViewById(id);
      if (friendPkTitle == null) {
        break missingId;
      }

      id = R.id.helpButton;
      TextView helpButton = (TextView) rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.helpContent;
      TextView helpContent = (TextView) rootView.findViewById(id);
      if (helpContent == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      ConstraintLayout helpLayout = (ConstraintLayout) rootView.findViewById(id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.helpLayoutBack;
      ImageView helpLayoutBack = (ImageView) rootView.findViewById(id);
      if (helpLayoutBack == null) {
        break missingId;
      }

      id = R.id.helpTitle;
      TextView helpTitle = (TextView) rootView.findViewById(id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.historyButton;
      ConstraintLayout historyButton = (ConstraintLayout) rootView.findViewById(id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.historyImg;
      ImageView historyImg = (ImageView) rootView.findViewById(id);
      if (historyImg == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      ConstraintLayout historyLayout = (ConstraintLayout) rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.historyLayoutBack;
      ImageView historyLayoutBack = (ImageView) rootView.findViewById(id);
      if (historyLayoutBack == null) {
        break missingId;
      }

      id = R.id.historyRefreshLayout;
      SwipeRefreshLayout historyRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (historyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.historyTitle;
      TextView historyTitle = (TextView) rootView.findViewById(id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.historyZjTitle;
      TextView historyZjTitle = (TextView) rootView.findViewById(id);
      if (historyZjTitle == null) {
        break missingId;
      }

      id = R.id.homeLayout;
      ConstraintLayout homeLayout = (ConstraintLayout) rootView.findViewById(id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = (ImageView) rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast here, so any view class with this id passes; only absence makes bind fail.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.matchingLayout;
      ConstraintLayout matchingLayout = (ConstraintLayout) rootView.findViewById(id);
      if (matchingLayout == null) {
        break missingId;
      }

      id = R.id.matchingLayoutBack;
      ImageView matchingLayoutBack = (ImageView) rootView.findViewById(id);
      if (matchingLayoutBack == null) {
        break missingId;
      }

      id = R.id.matchingSuccessHint;
      TextView matchingSuccessHint = (TextView) rootView.findViewById(id);
      if (matchingSuccessHint == null) {
        break missingId;
      }

      id = R.id.matchingTitle;
      TextView matchingTitle = (TextView) rootView.findViewById(id);
      if (matchingTitle == null) {
        break missingId;
      }

      id = R.id.myHistory;
      TextView myHistory = (TextView) rootView.findViewById(id);
      if (myHistory == null) {
        break missingId;
      }

      id = R.id.myNickname;
      TextView myNickname = (TextView) rootView.findViewById(id);
      if (myNickname == null) {
        break missingId;
      }

      id = R.id.myPic;
      SimpleDraweeView myPic = (SimpleDraweeView) rootView.findViewById(id);
      if (myPic == null) {
        break missingId;
      }

      id = R.id.noFriendHint1;
      TextView noFriendHint1 = (TextView) rootView.findViewById(id);
      if (noFriendHint1 == null) {
        break missingId;
      }

      id = R.id.noFriendHint2;
      TextView noFriendHint2 = (TextView) rootView.findViewById(id);
      if (noFriendHint2 == null) {
        break missingId;
      }

      id = R.id.noInvitation;
      CheckBox noInvitation = (CheckBox) rootView.findViewById(id);
      if (noInvitation == null) {
        break missingId;
      }

      id = R.id.otherNickName;
      TextView otherNickName = (TextView) rootView.findViewById(id);
      if (otherNickName == null) {
        break missingId;
      }

      id = R.id.otherPic;
      SimpleDraweeView otherPic = (SimpleDraweeView) rootView.findViewById(id);
      if (otherPic == null) {
        break missingId;
      }

      id = R.id.pkLogo;
      ImageView pkLogo = (ImageView) rootView.findViewById(id);
      if (pkLogo == null) {
        break missingId;
      }

      // Here pk_type_layout becomes pkTypeLayout, and rank_pk_info_layout, rank_pk_info_shadow and
      // rank_pk_info_title below follow the same mapping.
      id = R.id.pk_type_layout;
      ConstraintLayout pkTypeLayout = (ConstraintLayout) rootView.findViewById(id);
      if (pkTypeLayout == null) {
        break missingId;
      }

      id = R.id.progress1;
      ImageView progress1 = (ImageView) rootView.findViewById(id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      ImageView progress2 = (ImageView) rootView.findViewById(id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.qualifyingPKButton;
      ConstraintLayout qualifyingPKButton = (ConstraintLayout) rootView.findViewById(id);
      if (qualifyingPKButton == null) {
        break missingId;
      }

      id = R.id.qualifyingPKButtonTaskImg;
      ImageView qualifyingPKButtonTaskImg = (ImageView) rootView.findViewById(id);
      if (qualifyingPKButtonTaskImg == null) {
        break missingId;
      }

      id = R.id.qualifyingPkImg;
      ImageView qualifyingPkImg = (ImageView) rootView.findViewById(id);
      if (qualifyingPkImg == null) {
        break missingId;
      }

      id = R.id.qualifyingPkTitle;
      TextView qualifyingPkTitle = (TextView) rootView.findViewById(id);
      if (qualifyingPkTitle == null) {
        break missingId;
      }

      id = R.id.rank_pk_info_layout;
      ConstraintLayout rankPkInfoLayout = (ConstraintLayout) rootView.findViewById(id);
      if (rankPkInfoLayout == null) {
        break missingId;
      }

      id = R.id.rank_pk_info_shadow;
      View rankPkInfoShadow = rootView.findViewById(id);
      if (rankPkInfoShadow == null) {
        break missingId;
      }

      id = R.id.rank_pk_info_title;
      TextView rankPkInfoTitle = (TextView) rootView.findViewById(id);
      if (rankPkInfoTitle == null) {
        break missingId;
      }

      // The generic recyclerView id, distinct from friendListView; the two are separate
      // RecyclerViews, each needing its own adapter and layout manager.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sjPKButton;
      ConstraintLayout sjPKButton = (ConstraintLayout) rootView.findViewById(id);
      if (sjPKButton == null) {
        break missingId;
      }

      id = R.id.sjPkTitle;
      TextView sjPkTitle = (TextView) rootView.findViewById(id);
      if (sjPkTitle == null) {
        break missingId;
      }

      id = R.id.sjpkPkImg;
      ImageView sjpkPkImg = (ImageView) rootView.findViewById(id);
      if (sjpkPkImg == null) {
        break missingId;
      }

      id = R.id.skillPKButton;
      ImageView skillPKButton = (ImageView) rootView.findViewById(id);
      if (skillPKButton == null) {
        break missingId;
      }

      id = R.id.startMatchingButton;
      TextView startMatchingButton = (TextView) rootView.findViewById(id);
      if (startMatchingButton == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_pk_season_name;
      TextView tvPkSeasonName = (TextView) rootView.findViewById(id);
      if (tvPkSeasonName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = (TextView) rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.unLockProgressBar;
      ProgressBar unLockProgressBar = (ProgressBar) rootView.findViewById(id);
      if (unLockProgressBar == null) {
        break missingId;
      }

      // The last lookup. After it succeeds, all required views exist, so the constructor call
      // below cannot receive a null.
      id = R.id.unLockProgressHintView;
      AutoScaleTextView unLockProgressHintView = (AutoScaleTextView) rootView.findViewById(id);
      if (unLockProgressHintView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout again for the private rootView field; this cast is
      // the same one that already succeeded for contentLayout.
      return new DialogPkBinding((ConstraintLayout) rootView, advancedPKButton,
          advancedPKButtonTaskImg, advancedPKImg, advancedPkHint, advancedPkTitle, btnReceiveVip,
          contentLayout, friendListLayout, friendListLayoutBack, friendListRefreshLayout,
          friendListTitle, friendListView, friendPKButton, friendPkImg, friendPkTitle, helpButton,
          helpContent, helpLayout, helpLayoutBack, helpTitle, historyButton, historyImg,
          historyLayout, historyLayoutBack, historyRefreshLayout, historyTitle, historyZjTitle,
          homeLayout, ivLevel, ivVip, line, line2, line3, matchingLayout, matchingLayoutBack,
          matchingSuccessHint, matchingTitle, myHistory, myNickname, myPic, noFriendHint1,
          noFriendHint2, noInvitation, otherNickName, otherPic, pkLogo, pkTypeLayout, progress1,
          progress2, qualifyingPKButton, qualifyingPKButtonTaskImg, qualifyingPkImg,
          qualifyingPkTitle, rankPkInfoLayout, rankPkInfoShadow, rankPkInfoTitle, recyclerView,
          sdvAvatar, sjPKButton, sjPkTitle, sjpkPkImg, skillPKButton, startMatchingButton,
          tvNickname, tvPkSeasonName, tvRank, tvText, unLockProgressBar, unLockProgressHintView);
    }
    // Reached only through a break, so id is the first missing one. getResourceName turns the int
    // into a readable name of the form package:id/entry, for example ending in id/helpTitle if
    // helpTitle were absent, so the message shows the resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name. No binding is returned, so
    // callers never get an instance that is only partly filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
