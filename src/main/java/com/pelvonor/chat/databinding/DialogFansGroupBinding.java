/*
 * Binds the views of the dialog_fans_group layout to typed, non-null public fields, so callers
 * reach them without repeating lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which looks up
 * every required id in a fixed order and only then calls the private constructor. A layout lacking
 * any of those ids never yields an instance; bind throws instead and names the first absent id.
 * Once built, the instance just holds the references, and getRoot hands back the ConstraintLayout
 * the lookups started from.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

/**
 * Every view field is public and final, so the set of views is fixed at construction and callers
 * use them directly. The root stays private and is reached only through getRoot.
 */
public final class DialogFansGroupBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it was given to this type, so this is the same object
   * the caller passed in, not a child found by lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final CardView bottomBar;

  @NonNull
  public final ConstraintLayout close;

  @NonNull
  public final TextView editGroupNameButton;

  @NonNull
  public final TextView endAt;

  @NonNull
  public final ImageView fansGroupLevel;

  @NonNull
  public final TextView fansGroupName;

  /**
   * Typed as plain View, so only View methods are available on it without a cast. bind still
   * requires it to be present.
   */
  @NonNull
  public final View groupMemberBg;

  @NonNull
  public final TextView groupMemberCount;

  @NonNull
  public final TextView groupMemberCountHint;

  /**
   * Held as an EditText rather than a TextView, so editable-text methods such as getText returning
   * Editable are available on it.
   */
  @NonNull
  public final EditText groupName;

  @NonNull
  public final ImageView helpButton;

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

  /**
   * There are three fixed avatar slots rather than a list. bind requires each one, so the layout
   * must contain all three ids.
   */
  @NonNull
  public final SimpleDraweeView memberAvatar1;

  @NonNull
  public final SimpleDraweeView memberAvatar2;

  @NonNull
  public final SimpleDraweeView memberAvatar3;

  @NonNull
  public final ConstraintLayout membersLayout;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView rankImg;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView ren;

  @NonNull
  public final SimpleDraweeView selfAvatar;

  @NonNull
  public final ConstraintLayout selfLayout;

  @NonNull
  public final TextView selfNickname;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tvGroupPrivilege;

  @NonNull
  public final TextView userClubLabel;

  /**
   * Only the reference is held. Nothing in this class sets an adapter or a layout manager, and a
   * RecyclerView shows no rows until both are set.
   */
  @NonNull
  public final RecyclerView userClubProgressList;

  @NonNull
  public final ImageView vipLevel;

  @NonNull
  public final ImageView wardLevelIcon;

  @NonNull
  public final ImageView wealthLevel;

  /**
   * Private, so instances come only from bind, which has already proven every argument non-null.
   * The constructor does no checks of its own; it stores each argument in the field of the same
   * name.
   */
  private DialogFansGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView bg, @NonNull CardView bottomBar,
      @NonNull ConstraintLayout close, @NonNull TextView editGroupNameButton, @NonNull TextView endAt,
      @NonNull ImageView fansGroupLevel, @NonNull TextView fansGroupName, @NonNull View groupMemberBg,
      @NonNull TextView groupMemberCount, @NonNull TextView groupMemberCountHint,
      @NonNull EditText groupName, @NonNull ImageView helpButton, @NonNull TextView hint,
      @NonNull TextView joinButton, @NonNull TextView levelFrom, @NonNull TextView levelPercent,
      @NonNull ProgressBar levelProgress, @NonNull TextView levelTo,
      @NonNull SimpleDraweeView memberAvatar1, @NonNull SimpleDraweeView memberAvatar2,
      @NonNull SimpleDraweeView memberAvatar3, @NonNull ConstraintLayout membersLayout,
      @NonNull ImageView next, @NonNull TextView nickname, @NonNull ImageView rankImg,
      @NonNull TextView rankText, @NonNull TextView ren, @NonNull SimpleDraweeView selfAvatar,
      @NonNull ConstraintLayout selfLayout, @NonNull TextView selfNickname, @NonNull TextView status,
      @NonNull TextView tvGroupPrivilege, @NonNull TextView userClubLabel,
      @NonNull RecyclerView userClubProgressList, @NonNull ImageView vipLevel,
      @NonNull ImageView wardLevelIcon, @NonNull ImageView wealthLevel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bg = bg;
    this.bottomBar = bottomBar;
    this.close = close;
    this.editGroupNameButton = editGroupNameButton;
    this.endAt = endAt;
    this.fansGroupLevel = fansGroupLevel;
    this.fansGroupName = fansGroupName;
    this.groupMemberBg = groupMemberBg;
    this.groupMemberCount = groupMemberCount;
    this.groupMemberCountHint = groupMemberCountHint;
    this.groupName = groupName;
    this.helpButton = helpButton;
    this.hint = hint;
    this.joinButton = joinButton;
    this.levelFrom = levelFrom;
    this.levelPercent = levelPercent;
    this.levelProgress = levelProgress;
    this.levelTo = levelTo;
    this.memberAvatar1 = memberAvatar1;
    this.memberAvatar2 = memberAvatar2;
    this.memberAvatar3 = memberAvatar3;
    this.membersLayout = membersLayout;
    this.next = next;
    this.nickname = nickname;
    this.rankImg = rankImg;
    this.rankText = rankText;
    this.ren = ren;
    this.selfAvatar = selfAvatar;
    this.selfLayout = selfLayout;
    this.selfNickname = selfNickname;
    this.status = status;
    this.tvGroupPrivilege = tvGroupPrivilege;
    this.userClubLabel = userClubLabel;
    this.userClubProgressList = userClubProgressList;
    this.vipLevel = vipLevel;
    this.wardLevelIcon = wardLevelIcon;
    this.wealthLevel = wealthLevel;
  }

  /**
   * Satisfies ViewBinding with a covariant ConstraintLayout return type, so callers can use
   * ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the view is attached nowhere.
   */
  @NonNull
  public static DialogFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout_ attributes become LayoutParams for that
    // parent type. Attaching is always deferred (false) and done by hand below, so root is the
    // layout's own root view and never the parent.
    View root = inflater.inflate(R.layout.dialog_fans_group, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView has already run, a layout missing a required id fails here while its root is
    // still attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the ids below. findViewById also checks the root
   * itself and returns the first match it finds, so if an id appears twice, the field gets the
   * first match.
   */
  @NonNull
  public static DialogFansGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes its id before calling findViewById, so a break leaves id holding exactly
    // the id that failed, and later ids are never checked. For example, if avatar and bg are found
    // but bottomBar is not, id stays R.id.bottomBar and the checks stop there.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      CardView bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.close;
      ConstraintLayout close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.editGroupNameButton;
      TextView editGroupNameButton = rootView.findViewById(id);
      if (editGroupNameButton == null) {
        break missingId;
      }

      id = R.id.endAt;
      TextView endAt = rootView.findViewById(id);
      if (endAt == null) {
        break missingId;
      }

      id = R.id.fansGroupLevel;
      ImageView fansGroupLevel = rootView.findViewById(id);
      if (fansGroupLevel == null) {
        break missingId;
      }

      id = R.id.fansGroupName;
      TextView fansGroupName = rootView.findViewById(id);
      if (fansGroupName == null) {
        break missingId;
      }

      // Resource ids keep their layout spelling, such as group_member_bg or level_from, while
      // fields use camel case. Renaming an id in the layout means changing the R.id reference
      // here; the field name does not change.
      id = R.id.group_member_bg;
      View groupMemberBg = rootView.findViewById(id);
      if (groupMemberBg == null) {
        break missingId;
      }

      id = R.id.groupMemberCount;
      TextView groupMemberCount = rootView.findViewById(id);
      if (groupMemberCount == null) {
        break missingId;
      }

      id = R.id.groupMemberCountHint;
      TextView groupMemberCountHint = rootView.findViewById(id);
      if (groupMemberCountHint == null) {
        break missingId;
      }

      id = R.id.groupName;
      EditText groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageView helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.joinButton;
      TextView joinButton = rootView.findViewById(id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.level_from;
      TextView levelFrom = rootView.findViewById(id);
      if (levelFrom == null) {
        break missingId;
      }

      id = R.id.level_percent;
      TextView levelPercent = rootView.findViewById(id);
      if (levelPercent == null) {
        break missingId;
      }

      id = R.id.level_progress;
      ProgressBar levelProgress = rootView.findViewById(id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.level_to;
      TextView levelTo = rootView.findViewById(id);
      if (levelTo == null) {
        break missingId;
      }

      id = R.id.memberAvatar1;
      SimpleDraweeView memberAvatar1 = rootView.findViewById(id);
      if (memberAvatar1 == null) {
        break missingId;
      }

      id = R.id.memberAvatar2;
      SimpleDraweeView memberAvatar2 = rootView.findViewById(id);
      if (memberAvatar2 == null) {
        break missingId;
      }

      id = R.id.memberAvatar3;
      SimpleDraweeView memberAvatar3 = rootView.findViewById(id);
      if (memberAvatar3 == null) {
        break missingId;
      }

      id = R.id.membersLayout;
      ConstraintLayout membersLayout = rootView.findViewById(id);
      if (membersLayout == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rankImg;
      ImageView rankImg = rootView.findViewById(id);
      if (rankImg == null) {
        break missingId;
      }

      id = R.id.rankText;
      TextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.ren;
      TextView ren = rootView.findViewById(id);
      if (ren == null) {
        break missingId;
      }

      id = R.id.self_avatar;
      SimpleDraweeView selfAvatar = rootView.findViewById(id);
      if (selfAvatar == null) {
        break missingId;
      }

      id = R.id.self_layout;
      ConstraintLayout selfLayout = rootView.findViewById(id);
      if (selfLayout == null) {
        break missingId;
      }

      id = R.id.self_nickname;
      TextView selfNickname = rootView.findViewById(id);
      if (selfNickname == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_group_privilege;
      TextView tvGroupPrivilege = rootView.findViewById(id);
      if (tvGroupPrivilege == null) {
        break missingId;
      }

      id = R.id.userClubLabel;
      TextView userClubLabel = rootView.findViewById(id);
      if (userClubLabel == null) {
        break missingId;
      }

      id = R.id.userClubProgressList;
      RecyclerView userClubProgressList = rootView.findViewById(id);
      if (userClubProgressList == null) {
        break missingId;
      }

      id = R.id.vipLevel;
      ImageView vipLevel = rootView.findViewById(id);
      if (vipLevel == null) {
        break missingId;
      }

      id = R.id.wardLevelIcon;
      ImageView wardLevelIcon = rootView.findViewById(id);
      if (wardLevelIcon == null) {
        break missingId;
      }

      id = R.id.wealthLevel;
      ImageView wealthLevel = rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // Reached only when all required views were found. The root cast is the last point of
      // failure: a root that is not a ConstraintLayout throws ClassCastException. The argument
      // order must match the constructor exactly, because many arguments share a type (TextView,
      // ImageView), so a swap would still compile but bind the wrong views.
      return new DialogFansGroupBinding((ConstraintLayout) rootView, avatar, bg, bottomBar, close,
          editGroupNameButton, endAt, fansGroupLevel, fansGroupName, groupMemberBg, groupMemberCount,
          groupMemberCountHint, groupName, helpButton, hint, joinButton, levelFrom, levelPercent,
          levelProgress, levelTo, memberAvatar1, memberAvatar2, memberAvatar3, membersLayout, next,
          nickname, rankImg, rankText, ren, selfAvatar, selfLayout, selfNickname, status,
          tvGroupPrivilege, userClubLabel, userClubProgressList, vipLevel, wardLevelIcon,
          wealthLevel);
    }
    // getResourceName returns the package:type/entry form, so a missing bg is reported as
    // com.pelvonor.chat:id/bg. It throws Resources.NotFoundException instead if the id is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching that type also catches layout
    // mismatches. The message names only the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
