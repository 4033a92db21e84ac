/*
 * Holds typed references to the views of the fragment_pk_room layout, found once so callers need
 * no repeated lookups. Both inflate overloads build the layout's view tree and pass its root to
 * bind. bind looks up each view by id in a fixed order. If all are found, it calls the private
 * constructor; otherwise it throws, naming the first id it could not find. A binding never changes
 * after construction, and getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.DragonBall2;
import com.pelvonor.chat.modules.chatroom.widget.DuelVoteView;
import com.pelvonor.chat.modules.chatroom.widget.LiveWindowView;
import com.pelvonor.chat.modules.chatroom.widget.PKAssistLayout;
import com.pelvonor.chat.modules.chatroom.widget.PKLevelView;

/**
 * Every public field is final and marked non-null, and bind calls the constructor only after
 * checking each lookup against null, so holders can use any field without a null check.
 */
public final class FragmentPkRoomBinding implements ViewBinding {
  /**
   * Private, so the top-level view is reachable only through getRoot, which is the accessor
   * ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First view that bind looks up; if the tree lacks this id, bind reports it without checking any
   * later view.
   */
  @NonNull
  public final ImageView countDownFiveToOne;

  /**
   * duiFang* and woFang* fields form parallel sets of three (MatchResult, Vote, VoteHint), and
   * each is looked up and reported on its own.
   */
  @NonNull
  public final ImageView duiFangMatchResult;

  @NonNull
  public final TextView duiFangVote;

  @NonNull
  public final TextView duiFangVoteHint;

  /**
   * Declared as plain View, so a view of any class carrying the eggEmitter id satisfies the
   * lookup; flowerEmitter is declared the same way.
   */
  @NonNull
  public final View eggEmitter;

  /**
   * Declared as PKAssistLayout; a view of another class under this id makes the assignment in bind
   * fail with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final PKAssistLayout eggPKAssistLayout;

  @NonNull
  public final FrameLayout eggParticleParentView;

  /**
   * Declared as DuelVoteView, so the same type rule applies: the view under this id must be that
   * class or a subclass.
   */
  @NonNull
  public final DuelVoteView fightAgainstProgressBar;

  @NonNull
  public final SimpleDraweeView fireworks;

  @NonNull
  public final View flowerEmitter;

  @NonNull
  public final PKAssistLayout flowerPKAssistLayout;

  @NonNull
  public final FrameLayout flowerParticleParentView;

  /**
   * A ConstraintLayout Guideline; it is bound like the drawing views, so it must keep its id in
   * the layout or bind throws.
   */
  @NonNull
  public final Guideline guideLine;

  /**
   * Looked up by R.id.hudong_blue. The field name drops each underscore and capitalizes the next
   * letter. The same rule maps hudong_red, icon_pk_time, iv_egg, iv_flower, iv_pk_star,
   * iv_time_bg, liansheng_blue, liansheng_red, sdv_my_dragon, sdv_other_dragon, sdv_pk_dragon,
   * tv_my_bonus and tv_other_bonus to their fields.
   */
  @NonNull
  public final ImageView hudongBlue;

  @NonNull
  public final ImageView hudongRed;

  @NonNull
  public final ImageView iconPkTime;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivEgg;

  @NonNull
  public final ImageView ivFlower;

  @NonNull
  public final ImageView ivPkStar;

  @NonNull
  public final ImageView ivTimeBg;

  @NonNull
  public final TextView lianshengBlue;

  @NonNull
  public final TextView lianshengRed;

  @NonNull
  public final ImageView liveWindowEdging;

  /**
   * Space views take part in layout but draw nothing; they are still required, so deleting one
   * from the XML makes bind throw.
   */
  @NonNull
  public final Space matchResultSpace;

  @NonNull
  public final Space myInfoSpace;

  /**
   * my* and other* fields come in parallel pairs, such as myLiveWindow and otherLiveWindow or
   * myMVPListView and otherMVPListView, and each half of a pair is checked separately.
   */
  @NonNull
  public final LiveWindowView myLiveWindow;

  /**
   * bind only finds this RecyclerView; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView myMVPListView;

  @NonNull
  public final PKLevelView myPKLevelView;

  @NonNull
  public final SimpleDraweeView myUserAvatar;

  /**
   * findViewById on rootView searches the whole subtree, so views nested inside this layout or any
   * other are found at any depth.
   */
  @NonNull
  public final ConstraintLayout myUserInfoLayout;

  @NonNull
  public final ImageView myUserInfoLayoutBg;

  @NonNull
  public final TextView myUserNickname;

  @NonNull
  public final Space otherInfoSpace;

  /**
   * otherLiveLoadingCover and otherLiveMaskCover have no my-side counterparts among the fields.
   */
  @NonNull
  public final SimpleDraweeView otherLiveLoadingCover;

  @NonNull
  public final ImageView otherLiveMaskCover;

  @NonNull
  public final LiveWindowView otherLiveWindow;

  @NonNull
  public final RecyclerView otherMVPListView;

  @NonNull
  public final PKLevelView otherPKLevelView;

  @NonNull
  public final SimpleDraweeView otherUserAvatar;

  @NonNull
  public final ConstraintLayout otherUserInfoLayout;

  @NonNull
  public final ImageView otherUserInfoLayoutBg;

  @NonNull
  public final TextView otherUserNickname;

  /**
   * Declared as DragonBall2; as with the other custom widget types, the lookup assignment enforces
   * that class.
   */
  @NonNull
  public final DragonBall2 pkDragonBall;

  @NonNull
  public final TextView punishTextView;

  @NonNull
  public final SimpleDraweeView sdvMyDragon;

  @NonNull
  public final SimpleDraweeView sdvOtherDragon;

  /**
   * Together with sdvMyDragon and sdvOtherDragon, this is one of three SimpleDraweeView fields
   * whose ids use the sdv_ prefix.
   */
  @NonNull
  public final SimpleDraweeView sdvPkDragon;

  @NonNull
  public final Space spaceMyLiveWindow;

  @NonNull
  public final Space spaceOtherWindow;

  @NonNull
  public final TextView timeView;

  /**
   * A second nested ConstraintLayout beside myUserInfoLayout and otherUserInfoLayout; getRoot
   * returns only the top one.
   */
  @NonNull
  public final ConstraintLayout timeViewLayout;

  @NonNull
  public final TextView tvMyBonus;

  @NonNull
  public final TextView tvOtherBonus;

  @NonNull
  public final ImageView vsSmall;

  @NonNull
  public final ImageView woFangMatchResult;

  @NonNull
  public final TextView woFangVote;

  @NonNull
  public final TextView woFangVoteHint;

  /**
   * Private, so bind is the only way to build an instance. The argument order in bind must match
   * this parameter list exactly. Many parameters share a type (there are many ImageView and
   * TextView parameters), so swapping two of them still compiles but binds the wrong views to the
   * fields.
   */
  private FragmentPkRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView countDownFiveToOne, @NonNull ImageView duiFangMatchResult,
      @NonNull TextView duiFangVote, @NonNull TextView duiFangVoteHint, @NonNull View eggEmitter,
      @NonNull PKAssistLayout eggPKAssistLayout, @NonNull FrameLayout eggParticleParentView,
      @NonNull DuelVoteView fightAgainstProgressBar, @NonNull SimpleDraweeView fireworks,
      @NonNull View flowerEmitter, @NonNull PKAssistLayout flowerPKAssistLayout,
      @NonNull FrameLayout flowerParticleParentView, @NonNull Guideline guideLine,
      @NonNull ImageView hudongBlue, @NonNull ImageView hudongRed, @NonNull ImageView iconPkTime,
      @NonNull ImageView ivAnim, @NonNull ImageView ivEgg, @NonNull ImageView ivFlower,
      @NonNull ImageView ivPkStar, @NonNull ImageView ivTimeBg, @NonNull TextView lianshengBlue,
      @NonNull TextView lianshengRed, @NonNull ImageView liveWindowEdging,
      @NonNull Space matchResultSpace, @NonNull Space myInfoSpace,
      @NonNull LiveWindowView myLiveWindow, @NonNull RecyclerView myMVPListView,
      @NonNull PKLevelView myPKLevelView, @NonNull SimpleDraweeView myUserAvatar,
      @NonNull ConstraintLayout myUserInfoLayout, @NonNull ImageView myUserInfoLayoutBg,
      @NonNull TextView myUserNickname, @NonNull Space otherInfoSpace,
      @NonNull SimpleDraweeView otherLiveLoadingCover, @NonNull ImageView otherLiveMaskCover,
      @NonNull LiveWindowView otherLiveWindow, @NonNull RecyclerView otherMVPListView,
      @NonNull PKLevelView otherPKLevelView, @NonNull SimpleDraweeView otherUserAvatar,
      @NonNull ConstraintLayout otherUserInfoLayout, @NonNull ImageView otherUserInfoLayoutBg,
      @NonNull TextView otherUserNickname, @NonNull DragonBall2 pkDragonBall,
      @NonNull TextView punishTextView, @NonNull SimpleDraweeView sdvMyDragon,
      @NonNull SimpleDraweeView sdvOtherDragon, @NonNull SimpleDraweeView sdvPkDragon,
      @NonNull Space spaceMyLiveWindow, @NonNull Space spaceOtherWindow,
      @NonNull TextView timeView, @NonNull ConstraintLayout timeViewLayout,
      @NonNull TextView tvMyBonus, @NonNull TextView tvOtherBonus, @NonNull ImageView vsSmall,
      @NonNull ImageView woFangMatchResult, @NonNull TextView woFangVote,
      @NonNull TextView woFangVoteHint) {
    // Plain reference assignments with no checks or copies; the null checks are all done in bind
    // before this runs.
    this.rootView = rootView;
    this.countDownFiveToOne = countDownFiveToOne;
    this.duiFangMatchResult = duiFangMatchResult;
    this.duiFangVote = duiFangVote;
    this.duiFangVoteHint = duiFangVoteHint;
    this.eggEmitter = eggEmitter;
    this.eggPKAssistLayout = eggPKAssistLayout;
    this.eggParticleParentView = eggParticleParentView;
    this.fightAgainstProgressBar = fightAgainstProgressBar;
    this.fireworks = fireworks;
    this.flowerEmitter = flowerEmitter;
    this.flowerPKAssistLayout = flowerPKAssistLayout;
    this.flowerParticleParentView = flowerParticleParentView;
    this.guideLine = guideLine;
    this.hudongBlue = hudongBlue;
    this.hudongRed = hudongRed;
    this.iconPkTime = iconPkTime;
    this.ivAnim = ivAnim;
    this.ivEgg = ivEgg;
    this.ivFlower = ivFlower;
    this.ivPkStar = ivPkStar;
    this.ivTimeBg = ivTimeBg;
    this.lianshengBlue = lianshengBlue;
    this.lianshengRed = lianshengRed;
    this.liveWindowEdging = liveWindowEdging;
    this.matchResultSpace = matchResultSpace;
    this.myInfoSpace = myInfoSpace;
    this.myLiveWindow = myLiveWindow;
    this.myMVPListView = myMVPListView;
    this.myPKLevelView = myPKLevelView;
    this.myUserAvatar = myUserAvatar;
    this.myUserInfoLayout = myUserInfoLayout;
    this.myUserInfoLayoutBg = myUserInfoLayoutBg;
    this.myUserNickname = myUserNickname;
    this.otherInfoSpace = otherInfoSpace;
    this.otherLiveLoadingCover = otherLiveLoadingCover;
    this.otherLiveMaskCover = otherLiveMaskCover;
    this.otherLiveWindow = otherLiveWindow;
    this.otherMVPListView = otherMVPListView;
    this.otherPKLevelView = otherPKLevelView;
    this.otherUserAvatar = otherUserAvatar;
    this.otherUserInfoLayout = otherUserInfoLayout;
    this.otherUserInfoLayoutBg = otherUserInfoLayoutBg;
    this.otherUserNickname = otherUserNickname;
    this.pkDragonBall = pkDragonBall;
    this.punishTextView = punishTextView;
    this.sdvMyDragon = sdvMyDragon;
    this.sdvOtherDragon = sdvOtherDragon;
    this.sdvPkDragon = sdvPkDragon;
    this.spaceMyLiveWindow = spaceMyLiveWindow;
    this.spaceOtherWindow = spaceOtherWindow;
    this.timeView = timeView;
    this.timeViewLayout = timeViewLayout;
    this.tvMyBonus = tvMyBonus;
    this.tvOtherBonus = tvOtherBonus;
    this.vsSmall = vsSmall;
    this.woFangMatchResult = woFangMatchResult;
    this.woFangVote = woFangVote;
    this.woFangVoteHint = woFangVoteHint;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. With no ViewGroup to generate layout params from, LayoutInflater ignores
   * the layout_ attributes on the root element until the view is added somewhere.
   */
  @NonNull
  public static FragmentPkRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets a parent supply layout params and optionally attaches the inflated root to it before
   * binding.
   */
  @NonNull
  public static FragmentPkRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent still supplies layout params,
    // and inflate returns the inflated root itself rather than the parent, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.fragment_pk_room, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * Finds all 58 views in field order. The first lookup that returns null ends the search and
   * leads to an exception naming that id; only when every lookup succeeds is the root cast and the
   * binding built.
   */
  @NonNull
  public static FragmentPkRoomBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // Each break jumps to the code after this labeled block and skips the return. Falling through
    // to the constructor call happens only when no lookup returned null.
    missingId: {
      // Each step assigns id before searching. For example, if the layout lacks duiFangVote, id
      // still holds R.id.duiFangVote when the block is left, and the message names that id.
      id = R.id.countDownFiveToOne;
      ImageView countDownFiveToOne = rootView.findViewById(id);
      if (countDownFiveToOne == null) {
        break missingId;
      }

      id = R.id.duiFangMatchResult;
      ImageView duiFangMatchResult = rootView.findViewById(id);
      if (duiFangMatchResult == null) {
        break missingId;
      }

      id = R.id.duiFangVote;
      TextView duiFangVote = rootView.findViewById(id);
      if (duiFangVote == null) {
        break missingId;
      }

      id = R.id.duiFangVoteHint;
      TextView duiFangVoteHint = rootView.findViewById(id);
      if (duiFangVoteHint == null) {
        break missingId;
      }

      // The result is typed View, so this lookup only checks presence, not class.
      id = R.id.eggEmitter;
      View eggEmitter = rootView.findViewById(id);
      if (eggEmitter == null) {
        break missingId;
      }

      id = R.id.eggPKAssistLayout;
      // findViewById is generic, so the cast to PKAssistLayout happens at this assignment; a wrong
      // class throws ClassCastException here before any null check.
      PKAssistLayout eggPKAssistLayout = rootView.findViewById(id);
      if (eggPKAssistLayout == null) {
        break missingId;
      }

      id = R.id.eggParticleParentView;
      FrameLayout eggParticleParentView = rootView.findViewById(id);
      if (eggParticleParentView == null) {
        break missingId;
      }

      id = R.id.fightAgainstProgressBar;
      DuelVoteView fightAgainstProgressBar = rootView.findViewById(id);
      if (fightAgainstProgressBar == null) {
        break missingId;
      }

      id = R.id.fireworks;
      SimpleDraweeView fireworks = rootView.findViewById(id);
      if (fireworks == null) {
        break missingId;
      }

      id = R.id.flowerEmitter;
      View flowerEmitter = rootView.findViewById(id);
      if (flowerEmitter == null) {
        break missingId;
      }

      id = R.id.flowerPKAssistLayout;
      PKAssistLayout flowerPKAssistLayout = rootView.findViewById(id);
      if (flowerPKAssistLayout == null) {
        break missingId;
      }

      id = R.id.flowerParticleParentView;
      FrameLayout flowerParticleParentView = rootView.findViewById(id);
      if (flowerParticleParentView == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      // Lookups use the underscored resource id, while the local and field names use the
      // camel-case form.
      id = R.id.hudong_blue;
      ImageView hudongBlue = rootView.findViewById(id);
      if (hudongBlue == null) {
        break missingId;
      }

      id = R.id.hudong_red;
      ImageView hudongRed = rootView.findViewById(id);
      if (hudongRed == null) {
        break missingId;
      }

      id = R.id.icon_pk_time;
      ImageView iconPkTime = rootView.findViewById(id);
      if (iconPkTime == null) {
        break missingId;
      }

      id = R.id.ivAnim;
      ImageView ivAnim = rootView.findViewById(id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_egg;
      ImageView ivEgg = rootView.findViewById(id);
      if (ivEgg == null) {
        break missingId;
      }

      id = R.id.iv_flower;
      ImageView ivFlower = rootView.findViewById(id);
      if (ivFlower == null) {
        break missingId;
      }

      id = R.id.iv_pk_star;
      ImageView ivPkStar = rootView.findViewById(id);
      if (ivPkStar == null) {
        break missingId;
      }

      id = R.id.iv_time_bg;
      ImageView ivTimeBg = rootView.findViewById(id);
      if (ivTimeBg == null) {
        break missingId;
      }

      id = R.id.liansheng_blue;
      TextView lianshengBlue = rootView.findViewById(id);
      if (lianshengBlue == null) {
        break missingId;
      }

      id = R.id.liansheng_red;
      TextView lianshengRed = rootView.findViewById(id);
      if (lianshengRed == null) {
        break missingId;
      }

      id = R.id.liveWindowEdging;
      ImageView liveWindowEdging = rootView.findViewById(id);
      if (liveWindowEdging == null) {
        break missingId;
      }

      id = R.id.matchResultSpace;
      Space matchResultSpace = rootView.findViewById(id);
      if (matchResultSpace == null) {
        break missingId;
      }

      id = R.id.myInfoSpace;
      Space myInfoSpace = rootView.findViewById(id);
      if (myInfoSpace == null) {
        break missingId;
      }

      id = R.id.myLiveWindow;
      LiveWindowView myLiveWindow = rootView.findViewById(id);
      if (myLiveWindow == null) {
        break missingId;
      }

      id = R.id.myMVPListView;
      RecyclerView myMVPListView = rootView.findViewById(id);
      if (myMVPListView == null) {
        break missingId;
      }

      id = R.id.myPKLevelView;
      PKLevelView myPKLevelView = rootView.findViewById(id);
      if (myPKLevelView == null) {
        break missingId;
      }

      id = R.id.myUserAvatar;
      SimpleDraweeView myUserAvatar = rootView.findViewById(id);
      if (myUserAvatar == null) {
        break missingId;
      }

      id = R.id.myUserInfoLayout;
      ConstraintLayout myUserInfoLayout = rootView.findViewById(id);
      if (myUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.myUserInfoLayoutBg;
      ImageView myUserInfoLayoutBg = rootView.findViewById(id);
      if (myUserInfoLayoutBg == null) {
        break missingId;
      }

      id = R.id.myUserNickname;
      TextView myUserNickname = rootView.findViewById(id);
      if (myUserNickname == null) {
        break missingId;
      }

      id = R.id.otherInfoSpace;
      Space otherInfoSpace = rootView.findViewById(id);
      if (otherInfoSpace == null) {
        break missingId;
      }

      id = R.id.otherLiveLoadingCover;
      SimpleDraweeView otherLiveLoadingCover = rootView.findViewById(id);
      if (otherLiveLoadingCover == null) {
        break missingId;
      }

      id = R.id.otherLiveMaskCover;
      ImageView otherLiveMaskCover = rootView.findViewById(id);
      if (otherLiveMaskCover == null) {
        break missingId;
      }

      id = R.id.otherLiveWindow;
      LiveWindowView otherLiveWindow = rootView.findViewById(id);
      if (otherLiveWindow == null) {
        break missingId;
      }

      id = R.id.otherMVPListView;
      RecyclerView otherMVPListView = rootView.findViewById(id);
      if (otherMVPListView == null) {
        break missingId;
      }

      id = R.id.otherPKLevelView;
      PKLevelView otherPKLevelView = rootView.findViewById(id);
      if (otherPKLevelView == null) {
        break missingId;
      }

      id = R.id.otherUserAvatar;
      SimpleDraweeView otherUserAvatar = rootView.findViewById(id);
      if (otherUserAvatar == null) {
        break missingId;
      }

      id = R.id.otherUserInfoLayout;
      ConstraintLayout otherUserInfoLayout = rootView.findViewById(id);
      if (otherUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.otherUserInfoLayoutBg;
      ImageView otherUserInfoLayoutBg = rootView.findViewById(id);
      if (otherUserInfoLayoutBg == null) {
        break missingId;
      }

      id = R.id.otherUserNickname;
      TextView otherUserNickname = rootView.findViewById(id);
      if (otherUserNickname == null) {
        break missingId;
      }

      id = R.id.pkDragonBall;
      DragonBall2 pkDragonBall = rootView.findViewById(id);
      if (pkDragonBall == null) {
        break missingId;
      }

      id = R.id.punishTextView;
      TextView punishTextView = rootView.findViewById(id);
      if (punishTextView == null) {
        break missingId;
      }

      id = R.id.sdv_my_dragon;
      SimpleDraweeView sdvMyDragon = rootView.findViewById(id);
      if (sdvMyDragon == null) {
        break missingId;
      }

      id = R.id.sdv_other_dragon;
      SimpleDraweeView sdvOtherDragon = rootView.findViewById(id);
      if (sdvOtherDragon == null) {
        break missingId;
      }

      id = R.id.sdv_pk_dragon;
      SimpleDraweeView sdvPkDragon = rootView.findViewById(id);
      if (sdvPkDragon == null) {
        break missingId;
      }

      id = R.id.spaceMyLiveWindow;
      Space spaceMyLiveWindow = rootView.findViewById(id);
      if (spaceMyLiveWindow == null) {
        break missingId;
      }

      id = R.id.spaceOtherWindow;
      Space spaceOtherWindow = rootView.findViewById(id);
      if (spaceOtherWindow == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.timeViewLayout;
      ConstraintLayout timeViewLayout = rootView.findViewById(id);
      if (timeViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_my_bonus;
      TextView tvMyBonus = rootView.findViewById(id);
      if (tvMyBonus == null) {
        break missingId;
      }

      id = R.id.tv_other_bonus;
      TextView tvOtherBonus = rootView.findViewById(id);
      if (tvOtherBonus == null) {
        break missingId;
      }

      id = R.id.vsSmall;
      ImageView vsSmall = rootView.findViewById(id);
      if (vsSmall == null) {
        break missingId;
      }

      id = R.id.woFangMatchResult;
      ImageView woFangMatchResult = rootView.findViewById(id);
      if (woFangMatchResult == null) {
        break missingId;
      }

      id = R.id.woFangVote;
      TextView woFangVote = rootView.findViewById(id);
      if (woFangVote == null) {
        break missingId;
      }

      id = R.id.woFangVoteHint;
      TextView woFangVoteHint = rootView.findViewById(id);
      if (woFangVoteHint == null) {
        break missingId;
      }

      // All views were found. The cast requires the layout's root to be a ConstraintLayout; any
      // other root class throws ClassCastException even though every child lookup succeeded.
      return new FragmentPkRoomBinding((ConstraintLayout) rootView, countDownFiveToOne,
          duiFangMatchResult, duiFangVote, duiFangVoteHint, eggEmitter, eggPKAssistLayout,
          eggParticleParentView, fightAgainstProgressBar, fireworks, flowerEmitter,
          flowerPKAssistLayout, flowerParticleParentView, guideLine, hudongBlue, hudongRed,
          iconPkTime, ivAnim, ivEgg, ivFlower, ivPkStar, ivTimeBg, lianshengBlue, lianshengRed,
          liveWindowEdging, matchResultSpace, myInfoSpace, myLiveWindow, myMVPListView, myPKLevelView,
          myUserAvatar, myUserInfoLayout, myUserInfoLayoutBg, myUserNickname, otherInfoSpace,
          otherLiveLoadingCover, otherLiveMaskCover, otherLiveWindow, otherMVPListView,
          otherPKLevelView, otherUserAvatar, otherUserInfoLayout, otherUserInfoLayoutBg,
          otherUserNickname, pkDragonBall, punishTextView, sdvMyDragon, sdvOtherDragon, sdvPkDragon,
          spaceMyLiveWindow, spaceOtherWindow, timeView, timeViewLayout, tvMyBonus, tvOtherBonus,
          vsSmall, woFangMatchResult, woFangVote, woFangVoteHint);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. getResourceName
    // turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so a caller catching other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
