/*
 * Holds typed references to the views of the live room fragment layout, resolved once so fragment
 * code can use them without repeated lookups. Callers get an instance through inflate, which
 * builds the tree from R.layout.fragment_live_room and hands its root to bind, or they call bind
 * directly on a root inflated elsewhere. bind looks up each required id in a fixed order and wraps
 * the two included sub-layouts in their own binding classes. It then either returns a fully
 * populated instance or throws, naming the first id it could not find. After construction the
 * object only reads: every field is final and is set exactly once by the private constructor.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.HeartLayout;
import com.pelvonor.chat.modules.chatroom.widget.RoomAllMicGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomCommonAwardView1;
import com.pelvonor.chat.modules.chatroom.widget.RoomCommonAwardView2;
import com.pelvonor.chat.modules.chatroom.widget.RoomContinueGiftContainerView;
import com.pelvonor.chat.modules.chatroom.widget.RoomDoodleGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomDriveCarView;
import com.pelvonor.chat.modules.chatroom.widget.RoomHaliluyaView;
import com.pelvonor.chat.modules.chatroom.widget.RoomLaBaView;
import com.pelvonor.chat.modules.chatroom.widget.RoomLuxuryGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomLuxuryPaodaoView;
import com.pelvonor.chat.modules.chatroom.widget.RoomMessageList;
import com.pelvonor.chat.modules.chatroom.widget.RoomUserInContainerView;
import com.pelvonor.chat.modules.chatroom.widget.RoomUserList;
import com.pelvonor.chat.modules.room.widgets.OtherRoomGrandPrizeAnimationView;
import com.pelvonor.chat.modules.room.widgets.RoomGrandPrizeAnimationView;
import com.pelvonor.chat.modules.room.widgets.RoomLevelUpAnimationView;
import com.pelvonor.chat.modules.room.widgets.WatchLiveTaskView;
import com.pelvonor.chat.modules.room.widgets.WealthLevelUpAnimationView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Binding for R.layout.fragment_live_room, whose root must be a RelativeLayout. Every field except
 * rootView is public, so fragment code reaches views directly (for example binding.chatContainer)
 * instead of calling findViewById.
 */
public final class FragmentLiveRoomBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts the passed
   * view to RelativeLayout, so a layout whose top element is another type fails with
   * ClassCastException before any instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a View. bind finds the included layout's root under
   * R.id.activity_list and passes it to FragmentRoomActivityListBinding.bind, so that class's own
   * lookups run while this binding is being built.
   */
  @NonNull
  public final FragmentRoomActivityListBinding activityList;

  @NonNull
  public final RoomAllMicGiftView allmicGiftView;

  /**
   * A Space draws nothing, so its only effect is the room it takes in the layout; labaSpace below
   * is the same kind of widget.
   */
  @NonNull
  public final Space anchorRight;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final RoomMessageList chatContainer;

  /**
   * SimpleDraweeView is the Fresco image view; images are loaded through its own methods such as
   * setImageURI, and the same type is used for connectMicAvatar, fansGroupAnimation, sdvChosenBg
   * and sdvWaitUpMicAvatar.
   */
  @NonNull
  public final SimpleDraweeView chosenAnimatorView;

  @NonNull
  public final ImageView chosenArrow;

  @NonNull
  public final TextView chosenCountHintView;

  @NonNull
  public final TextView chosenCountView;

  @NonNull
  public final ConstraintLayout chosenLayout;

  /**
   * commonAwardView and commonAwardView2 are both of type RoomCommonAwardView2 under different
   * ids, while localRoomCommonAwardView is RoomCommonAwardView1; go by these declared types, not
   * the numeric suffixes, when changing any of them.
   */
  @NonNull
  public final RoomCommonAwardView2 commonAwardView;

  @NonNull
  public final RoomCommonAwardView2 commonAwardView2;

  @NonNull
  public final SimpleDraweeView connectMicAvatar;

  @NonNull
  public final ConstraintLayout connectMicLayout;

  /**
   * Found by id like the other views; whether it is the root itself depends on the layout XML, so
   * use getRoot when the root is the view wanted.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RoomContinueGiftContainerView continueGiftContainer;

  @NonNull
  public final RoomDoodleGiftView doodleGiftView;

  /**
   * fansGroup and fansGroupLayout are both ConstraintLayouts under distinct ids (fansGroup and
   * fansGroupLayout), so changes made through one do not reach the other.
   */
  @NonNull
  public final ConstraintLayout fansGroup;

  @NonNull
  public final SimpleDraweeView fansGroupAnimation;

  @NonNull
  public final ConstraintLayout fansGroupAnimationLayout;

  @NonNull
  public final ImageView fansGroupIcon;

  @NonNull
  public final ConstraintLayout fansGroupLayout;

  @NonNull
  public final TextView fansGroupMemberCount;

  @NonNull
  public final TextView fansGroupName;

  @NonNull
  public final RelativeLayout finishContainer;

  /**
   * haliluyaBigView and haliluyaSmallView share the class RoomHaliluyaView but are bound to
   * separate ids, so each has to be driven on its own.
   */
  @NonNull
  public final RoomHaliluyaView haliluyaBigView;

  @NonNull
  public final RoomHaliluyaView haliluyaSmallView;

  @NonNull
  public final HeartLayout heartLayout;

  /**
   * Declared as ImageButton, so the element under imageButton_close must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final ImageView ivHuanyihuan;

  @NonNull
  public final ImageView ivUpMic;

  @NonNull
  public final ImageView ivWaitUpMicIcon;

  @NonNull
  public final Space labaSpace;

  @NonNull
  public final ImageView leaveFlag;

  @NonNull
  public final RoomLaBaView llRoomHorn;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RoomCommonAwardView1 localRoomCommonAwardView;

  @NonNull
  public final RoomLuxuryGiftView luxuryGiftView;

  @NonNull
  public final RoomLuxuryPaodaoView luxuryPaodao;

  /**
   * Second nested binding. Like activityList, it is built by passing the view found under
   * R.id.mic_list to FragmentRoomConnectListBinding.bind.
   */
  @NonNull
  public final FragmentRoomConnectListBinding micList;

  @NonNull
  public final LinearLayout msgView;

  @NonNull
  public final RoomDriveCarView myCarView;

  @NonNull
  public final OtherRoomGrandPrizeAnimationView otherRoomGrandPrizeAnimationView;

  @NonNull
  public final ConstraintLayout roomAwardLayout;

  @NonNull
  public final RoomGrandPrizeAnimationView roomGrandPrizeAnimationView;

  @NonNull
  public final RoomUserInContainerView roomInContainer;

  @NonNull
  public final RoomLevelUpAnimationView roomLevelUpAnimationView;

  @NonNull
  public final SimpleDraweeView sdvChosenBg;

  @NonNull
  public final SimpleDraweeView sdvWaitUpMicAvatar;

  /**
   * Typed as plain View, so any element class under status_view satisfies the lookup; only its
   * absence fails bind.
   */
  @NonNull
  public final View statusView;

  /**
   * The DanmakuView from the imported master.flame.danmaku package; the element under sv_danmaku
   * must be that class or a subclass.
   */
  @NonNull
  public final DanmakuView svDanmaku;

  /**
   * upMic (id up_mic, a ConstraintLayout) and upMicFavFansLayout (id upMicFavFansLayout, a
   * LinearLayout) have similar names but are unrelated lookups with different types.
   */
  @NonNull
  public final ConstraintLayout upMic;

  @NonNull
  public final LinearLayout upMicFavFansLayout;

  @NonNull
  public final RoomUserList usersContainer;

  @NonNull
  public final WatchLiveTaskView watchLiveTaskView;

  @NonNull
  public final WealthLevelUpAnimationView wealthLevelUpAnimationView;

  /**
   * Private, so bind is the only place an instance is created. Arguments arrive in the same order
   * as the lookups in bind and are stored unchanged; there are no null checks here because bind
   * has already turned any missing view into an exception.
   */
  private FragmentLiveRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentRoomActivityListBinding activityList,
      @NonNull RoomAllMicGiftView allmicGiftView, @NonNull Space anchorRight,
      @NonNull ImageView animationView, @NonNull RoomMessageList chatContainer,
      @NonNull SimpleDraweeView chosenAnimatorView, @NonNull ImageView chosenArrow,
      @NonNull TextView chosenCountHintView, @NonNull TextView chosenCountView,
      @NonNull ConstraintLayout chosenLayout, @NonNull RoomCommonAwardView2 commonAwardView,
      @NonNull RoomCommonAwardView2 commonAwardView2, @NonNull SimpleDraweeView connectMicAvatar,
      @NonNull ConstraintLayout connectMicLayout, @NonNull RelativeLayout container,
      @NonNull RoomContinueGiftContainerView continueGiftContainer,
      @NonNull RoomDoodleGiftView doodleGiftView, @NonNull ConstraintLayout fansGroup,
      @NonNull SimpleDraweeView fansGroupAnimation,
      @NonNull ConstraintLayout fansGroupAnimationLayout, @NonNull ImageView fansGroupIcon,
      @NonNull ConstraintLayout fansGroupLayout, @NonNull TextView fansGroupMemberCount,
      @NonNull TextView fansGroupName, @NonNull RelativeLayout finishContainer,
      @NonNull RoomHaliluyaView haliluyaBigView, @NonNull RoomHaliluyaView haliluyaSmallView,
      @NonNull HeartLayout heartLayout, @NonNull ImageButton imageButtonClose,
      @NonNull ImageView ivHuanyihuan, @NonNull ImageView ivUpMic,
      @NonNull ImageView ivWaitUpMicIcon, @NonNull Space labaSpace, @NonNull ImageView leaveFlag,
      @NonNull RoomLaBaView llRoomHorn, @NonNull LinearLayout loadingLayout,
      @NonNull RoomCommonAwardView1 localRoomCommonAwardView,
      @NonNull RoomLuxuryGiftView luxuryGiftView, @NonNull RoomLuxuryPaodaoView luxuryPaodao,
      @NonNull FragmentRoomConnectListBinding micList, @NonNull LinearLayout msgView,
      @NonNull RoomDriveCarView myCarView,
      @NonNull OtherRoomGrandPrizeAnimationView otherRoomGrandPrizeAnimationView,
      @NonNull ConstraintLayout roomAwardLayout,
      @NonNull RoomGrandPrizeAnimationView roomGrandPrizeAnimationView,
      @NonNull RoomUserInContainerView roomInContainer,
      @NonNull RoomLevelUpAnimationView roomLevelUpAnimationView,
      @NonNull SimpleDraweeView sdvChosenBg, @NonNull SimpleDraweeView sdvWaitUpMicAvatar,
      @NonNull View statusView, @NonNull DanmakuView svDanmaku,
      @NonNull ConstraintLayout upMic, @NonNull LinearLayout upMicFavFansLayout,
      @NonNull RoomUserList usersContainer, @NonNull WatchLiveTaskView watchLiveTaskView,
      @NonNull WealthLevelUpAnimationView wealthLevelUpAnimationView) {
    // Adding a view means adding a field, a constructor parameter, an assignment here and a lookup
    // in bind, all kept in step. Several parameters share a type (the two RoomCommonAwardView2s,
    // the two RoomHaliluyaViews, many ImageViews and TextViews), so swapping two of them in the
    // positional call compiles without error.
    this.rootView = rootView;
    this.activityList = activityList;
    this.allmicGiftView = allmicGiftView;
    this.anchorRight = anchorRight;
    this.animationView = animationView;
    this.chatContainer = chatContainer;
    this.chosenAnimatorView = chosenAnimatorView;
    this.chosenArrow = chosenArrow;
    this.chosenCountHintView = chosenCountHintView;
    this.chosenCountView = chosenCountView;
    this.chosenLayout = chosenLayout;
    this.commonAwardView = commonAwardView;
    this.commonAwardView2 = commonAwardView2;
    this.connectMicAvatar = connectMicAvatar;
    this.connectMicLayout = connectMicLayout;
    this.container = container;
    this.continueGiftContainer = continueGiftContainer;
    this.doodleGiftView = doodleGiftView;
    this.fansGroup = fansGroup;
    this.fansGroupAnimation = fansGroupAnimation;
    this.fansGroupAnimationLayout = fansGroupAnimationLayout;
    this.fansGroupIcon = fansGroupIcon;
    this.fansGroupLayout = fansGroupLayout;
    this.fansGroupMemberCount = fansGroupMemberCount;
    this.fansGroupName = fansGroupName;
    this.finishContainer = finishContainer;
    this.haliluyaBigView = haliluyaBigView;
    this.haliluyaSmallView = haliluyaSmallView;
    this.heartLayout = heartLayout;
    this.imageButtonClose = imageButtonClose;
    this.ivHuanyihuan = ivHuanyihuan;
    this.ivUpMic = ivUpMic;
    this.ivWaitUpMicIcon = ivWaitUpMicIcon;
    this.labaSpace = labaSpace;
    this.leaveFlag = leaveFlag;
    this.llRoomHorn = llRoomHorn;
    this.loadingLayout = loadingLayout;
    this.localRoomCommonAwardView = localRoomCommonAwardView;
    this.luxuryGiftView = luxuryGiftView;
    this.luxuryPaodao = luxuryPaodao;
    this.micList = micList;
    this.msgView = msgView;
    this.myCarView = myCarView;
    this.otherRoomGrandPrizeAnimationView = otherRoomGrandPrizeAnimationView;
    this.roomAwardLayout = roomAwardLayout;
    this.roomGrandPrizeAnimationView = roomGrandPrizeAnimationView;
    this.roomInContainer = roomInContainer;
    this.roomLevelUpAnimationView = roomLevelUpAnimationView;
    this.sdvChosenBg = sdvChosenBg;
    this.sdvWaitUpMicAvatar = sdvWaitUpMicAvatar;
    this.statusView = statusView;
    this.svDanmaku = svDanmaku;
    this.upMic = upMic;
    this.upMicFavFansLayout = upMicFavFansLayout;
    this.usersContainer = usersContainer;
    this.watchLiveTaskView = watchLiveTaskView;
    this.wealthLevelUpAnimationView = wealthLevelUpAnimationView;
  }

  /**
   * Satisfies ViewBinding by returning the root passed to bind; the narrower RelativeLayout return
   * type lets callers use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes then have no parent LayoutParams to
   * apply to until the caller attaches the root somewhere.
   */
  @NonNull
  public static FragmentLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise addView is called on null and
   * throws NullPointerException. When parent is non-null but attachToParent is false, parent still
   * supplies LayoutParams for the root without the root being added.
   */
  @NonNull
  public static FragmentLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching, keeps the returned View as the layout's own root.
    // With true, LayoutInflater would return parent instead, and bind's RelativeLayout cast and id
    // lookups would run against the wrong view.
    View root = inflater.inflate(R.layout.fragment_live_room, parent, false);
    // Adding the root after inflation gives the same tree as inflating attached, while keeping the
    // root, not parent, as the value that gets bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attachment, which does not change their result, because
    // findViewById searches down from root and never up through parent.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated root. Every view is required, and the first id not
   * found ends the search with NullPointerException rather than leaving a null field.
   */
  @NonNull
  public static FragmentLiveRoomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A labeled block used for early exit. Each failed lookup breaks out with id still holding the
    // id it searched for, and the only normal exit is the return at the end, so the code after the
    // block runs only on failure.
    missingId: {
      // findViewById searches rootView and its descendants and returns the first match. id is
      // reassigned before each lookup so that it always names the view currently being checked.
      id = R.id.activity_list;
      View activityList = rootView.findViewById(id);
      if (activityList == null) {
        break missingId;
      }
      // Runs at once, before the remaining lookups. If the nested bind throws, that exception
      // propagates from here and no later id is checked.
      FragmentRoomActivityListBinding binding_activityList = FragmentRoomActivityListBinding.bind(activityList);

      id = R.id.allmic_gift_view;
      // The typed local assignment casts the generic findViewById result. A view of a different
      // class under this id therefore throws ClassCastException here instead of being reported as
      // missing.
      RoomAllMicGiftView allmicGiftView = rootView.findViewById(id);
      if (allmicGiftView == null) {
        break missingId;
      }

      id = R.id.anchor_right;
      Space anchorRight = rootView.findViewById(id);
      if (anchorRight == null) {
        break missingId;
      }

      id = R.id.animation_view;
      ImageView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.chat_container;
      // Order decides the message. If chat_container and mic_list are both absent, the block
      // breaks here at chat_container, mic_list is never looked up, and only chat_container is
      // reported.
      RoomMessageList chatContainer = rootView.findViewById(id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.chosenAnimatorView;
      SimpleDraweeView chosenAnimatorView = rootView.findViewById(id);
      if (chosenAnimatorView == null) {
        break missingId;
      }

      id = R.id.chosenArrow;
      ImageView chosenArrow = rootView.findViewById(id);
      if (chosenArrow == null) {
        break missingId;
      }

      id = R.id.chosenCountHintView;
      TextView chosenCountHintView = rootView.findViewById(id);
      if (chosenCountHintView == null) {
        break missingId;
      }

      id = R.id.chosenCountView;
      TextView chosenCountView = rootView.findViewById(id);
      if (chosenCountView == null) {
        break missingId;
      }

      id = R.id.chosenLayout;
      ConstraintLayout chosenLayout = rootView.findViewById(id);
      if (chosenLayout == null) {
        break missingId;
      }

      id = R.id.common_award_view;
      // This lookup and the next expect the same class under two different ids; both must be
      // present for bind to succeed.
      RoomCommonAwardView2 commonAwardView = rootView.findViewById(id);
      if (commonAwardView == null) {
        break missingId;
      }

      id = R.id.common_award_view2;
      RoomCommonAwardView2 commonAwardView2 = rootView.findViewById(id);
      if (commonAwardView2 == null) {
        break missingId;
      }

      id = R.id.connectMicAvatar;
      SimpleDraweeView connectMicAvatar = rootView.findViewById(id);
      if (connectMicAvatar == null) {
        break missingId;
      }

      id = R.id.connectMicLayout;
      ConstraintLayout connectMicLayout = rootView.findViewById(id);
      if (connectMicLayout == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.continue_gift_container;
      RoomContinueGiftContainerView continueGiftContainer = rootView.findViewById(id);
      if (continueGiftContainer == null) {
        break missingId;
      }

      id = R.id.doodle_gift_view;
      RoomDoodleGiftView doodleGiftView = rootView.findViewById(id);
      if (doodleGiftView == null) {
        break missingId;
      }

      id = R.id.fansGroup;
      ConstraintLayout fansGroup = rootView.findViewById(id);
      if (fansGroup == null) {
        break missingId;
      }

      id = R.id.fansGroupAnimation;
      SimpleDraweeView fansGroupAnimation = rootView.findViewById(id);
      if (fansGroupAnimation == null) {
        break missingId;
      }

      id = R.id.fansGroupAnimationLayout;
      ConstraintLayout fansGroupAnimationLayout = rootView.findViewById(id);
      if (fansGroupAnimationLayout == null) {
        break missingId;
      }

      id = R.id.fansGroupIcon;
      ImageView fansGroupIcon = rootView.findViewById(id);
      if (fansGroupIcon == null) {
        break missingId;
      }

      id = R.id.fansGroupLayout;
      ConstraintLayout fansGroupLayout = rootView.findViewById(id);
      if (fansGroupLayout == null) {
        break missingId;
      }

      id = R.id.fansGroupMemberCount;
      TextView fansGroupMemberCount = rootView.findViewById(id);
      if (fansGroupMemberCount == null) {
        break missingId;
      }

      id = R.id.fansGroupName;
      TextView fansGroupName = rootView.findViewById(id);
      if (fansGroupName == null) {
        break missingId;
      }

      id = R.id.finish_container;
      RelativeLayout finishContainer = rootView.findViewById(id);
      if (finishContainer == null) {
        break missingId;
      }

      id = R.id.haliluya_big_view;
      RoomHaliluyaView haliluyaBigView = rootView.findViewById(id);
      if (haliluyaBigView == null) {
        break missingId;
      }

      id = R.id.haliluya_small_view;
      RoomHaliluyaView haliluyaSmallView = rootView.findViewById(id);
      if (haliluyaSmallView == null) {
        break missingId;
      }

      id = R.id.heart_layout;
      HeartLayout heartLayout = rootView.findViewById(id);
      if (heartLayout == null) {
        break missingId;
      }

      id = R.id.imageButton_close;
      ImageButton imageButtonClose = rootView.findViewById(id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.iv_huanyihuan;
      ImageView ivHuanyihuan = rootView.findViewById(id);
      if (ivHuanyihuan == null) {
        break missingId;
      }

      id = R.id.iv_up_mic;
      ImageView ivUpMic = rootView.findViewById(id);
      if (ivUpMic == null) {
        break missingId;
      }

      id = R.id.iv_wait_up_mic_icon;
      ImageView ivWaitUpMicIcon = rootView.findViewById(id);
      if (ivWaitUpMicIcon == null) {
        break missingId;
      }

      id = R.id.labaSpace;
      Space labaSpace = rootView.findViewById(id);
      if (labaSpace == null) {
        break missingId;
      }

      id = R.id.leaveFlag;
      ImageView leaveFlag = rootView.findViewById(id);
      if (leaveFlag == null) {
        break missingId;
      }

      id = R.id.ll_room_horn;
      RoomLaBaView llRoomHorn = rootView.findViewById(id);
      if (llRoomHorn == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.local_room_common_award_view;
      RoomCommonAwardView1 localRoomCommonAwardView = rootView.findViewById(id);
      if (localRoomCommonAwardView == null) {
        break missingId;
      }

      id = R.id.luxury_gift_view;
      RoomLuxuryGiftView luxuryGiftView = rootView.findViewById(id);
      if (luxuryGiftView == null) {
        break missingId;
      }

      id = R.id.luxury_paodao;
      RoomLuxuryPaodaoView luxuryPaodao = rootView.findViewById(id);
      if (luxuryPaodao == null) {
        break missingId;
      }

      id = R.id.mic_list;
      // Looked up as a plain View because only the included layout's root is needed here; the
      // nested binding's bind resolves the views inside it.
      View micList = rootView.findViewById(id);
      if (micList == null) {
        break missingId;
      }
      // As with activity_list, the nested binding is created partway through the sequence, so a
      // failure inside it surfaces before msg_view and the later ids are checked.
      FragmentRoomConnectListBinding binding_micList = FragmentRoomConnectListBinding.bind(micList);

      id = R.id.msg_view;
      LinearLayout msgView = rootView.findViewById(id);
      if (msgView == null) {
        break missingId;
      }

      id = R.id.my_car_view;
      RoomDriveCarView myCarView = rootView.findViewById(id);
      if (myCarView == null) {
        break missingId;
      }

      id = R.id.otherRoomGrandPrizeAnimationView;
      OtherRoomGrandPrizeAnimationView otherRoomGrandPrizeAnimationView = rootView.findViewById(id);
      if (otherRoomGrandPrizeAnimationView == null) {
        break missingId;
      }

      id = R.id.room_award_layout;
      ConstraintLayout roomAwardLayout = rootView.findViewById(id);
      if (roomAwardLayout == null) {
        break missingId;
      }

      id = R.id.roomGrandPrizeAnimationView;
      RoomGrandPrizeAnimationView roomGrandPrizeAnimationView = rootView.findViewById(id);
      if (roomGrandPrizeAnimationView == null) {
        break missingId;
      }

      id = R.id.room_in_container;
      RoomUserInContainerView roomInContainer = rootView.findViewById(id);
      if (roomInContainer == null) {
        break missingId;
      }

      id = R.id.roomLevelUpAnimationView;
      RoomLevelUpAnimationView roomLevelUpAnimationView = rootView.findViewById(id);
      if (roomLevelUpAnimationView == null) {
        break missingId;
      }

      id = R.id.sdv_chosen_bg;
      SimpleDraweeView sdvChosenBg = rootView.findViewById(id);
      if (sdvChosenBg == null) {
        break missingId;
      }

      id = R.id.sdv_wait_up_mic_avatar;
      SimpleDraweeView sdvWaitUpMicAvatar = rootView.findViewById(id);
      if (sdvWaitUpMicAvatar == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.sv_danmaku;
      DanmakuView svDanmaku = rootView.findViewById(id);
      if (svDanmaku == null) {
        break missingId;
      }

      id = R.id.up_mic;
      ConstraintLayout upMic = rootView.findViewById(id);
      if (upMic == null) {
        break missingId;
      }

      id = R.id.upMicFavFansLayout;
      LinearLayout upMicFavFansLayout = rootView.findViewById(id);
      if (upMicFavFansLayout == null) {
        break missingId;
      }

      id = R.id.users_container;
      RoomUserList usersContainer = rootView.findViewById(id);
      if (usersContainer == null) {
        break missingId;
      }

      id = R.id.watchLiveTaskView;
      WatchLiveTaskView watchLiveTaskView = rootView.findViewById(id);
      if (watchLiveTaskView == null) {
        break missingId;
      }

      id = R.id.wealthLevelUpAnimationView;
      WealthLevelUpAnimationView wealthLevelUpAnimationView = rootView.findViewById(id);
      if (wealthLevelUpAnimationView == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast to RelativeLayout assumes the
      // layout's top element is one, and arguments are matched by position, so their order must
      // follow the constructor's parameter list exactly.
      return new FragmentLiveRoomBinding((RelativeLayout) rootView, binding_activityList,
          allmicGiftView, anchorRight, animationView, chatContainer, chosenAnimatorView, chosenArrow,
          chosenCountHintView, chosenCountView, chosenLayout, commonAwardView, commonAwardView2,
          connectMicAvatar, connectMicLayout, container, continueGiftContainer, doodleGiftView,
          fansGroup, fansGroupAnimation, fansGroupAnimationLayout, fansGroupIcon, fansGroupLayout,
          fansGroupMemberCount, fansGroupName, finishContainer, haliluyaBigView, haliluyaSmallView,
          heartLayout, imageButtonClose, ivHuanyihuan, ivUpMic, ivWaitUpMicIcon, labaSpace,
          leaveFlag, llRoomHorn, loadingLayout, localRoomCommonAwardView, luxuryGiftView,
          luxuryPaodao, binding_micList, msgView, myCarView, otherRoomGrandPrizeAnimationView,
          roomAwardLayout, roomGrandPrizeAnimationView, roomInContainer, roomLevelUpAnimationView,
          sdvChosenBg, sdvWaitUpMicAvatar, statusView, svDanmaku, upMic, upMicFavFansLayout,
          usersContainer, watchLiveTaskView, wealthLevelUpAnimationView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends with something like id/chat_container rather than a bare integer that cannot be read.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so callers of bind and inflate need no throws clause; a layout missing a
    // view fails at setup instead of on first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
