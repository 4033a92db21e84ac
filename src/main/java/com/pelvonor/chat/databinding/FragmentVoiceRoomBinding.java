/*
 * Binds the voice room fragment layout by inflating R.layout.fragment_voice_room or accepting an
 * existing root. It resolves thirty-four child views by id, plus the root itself, and exposes them
 * as final public fields. Control runs from inflate to bind, and bind either fills every field
 * through the private constructor or throws before any binding exists. Lookups run in the same
 * order as the field declarations, so the exception reports the earliest missing id in that
 * sequence. The root appears twice: as the private rootView returned by getRoot, and as the public
 * roomView field.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.DragonBallBoomAnimationView;
import com.pelvonor.chat.modules.chatroom.widget.RoomAllMicGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomCommonAwardView1;
import com.pelvonor.chat.modules.chatroom.widget.RoomContinueGiftContainerView;
import com.pelvonor.chat.modules.chatroom.widget.RoomDoodleGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomDriveCarView;
import com.pelvonor.chat.modules.chatroom.widget.RoomHaliluyaView;
import com.pelvonor.chat.modules.chatroom.widget.RoomLuxuryGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomMessageList;
import com.pelvonor.chat.modules.chatroom.widget.RoomUserInContainerView;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomSeatView;
import com.pelvonor.chat.modules.room.widgets.OtherRoomGrandPrizeAnimationView;
import com.pelvonor.chat.modules.room.widgets.RoomGrandPrizeAnimationView;
import com.pelvonor.chat.modules.room.widgets.RoomLevelUpAnimationView;
import com.pelvonor.chat.modules.room.widgets.WealthLevelUpAnimationView;

public final class FragmentVoiceRoomBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. It is the same object stored in roomView, so the two
   * refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoomAllMicGiftView allmicGiftView;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final RoomMessageList chatContainer;

  @NonNull
  public final SimpleDraweeView connectMicAvatar;

  @NonNull
  public final ConstraintLayout connectMicLayout;

  @NonNull
  public final RoomContinueGiftContainerView continueGiftContainer;

  @NonNull
  public final RoomDoodleGiftView doodleGiftView;

  @NonNull
  public final DragonBallBoomAnimationView dragonBallBoom;

  @NonNull
  public final RelativeLayout finishContainer;

  /**
   * This field and haliluyaSmallView share the RoomHaliluyaView type but come from different ids,
   * so each is located separately.
   */
  @NonNull
  public final RoomHaliluyaView haliluyaBigView;

  @NonNull
  public final RoomHaliluyaView haliluyaSmallView;

  @NonNull
  public final ImageView ivBgCoverBlack20;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final ImageView ivHuanyihuan;

  @NonNull
  public final ImageView ivUpMic;

  @NonNull
  public final ImageView ivVoiceRoomBg;

  @NonNull
  public final ImageView ivWaitUpMicIcon;

  @NonNull
  public final RoomLuxuryGiftView luxuryGiftView;

  @NonNull
  public final Space msgSpace;

  @NonNull
  public final ConstraintLayout msgView;

  @NonNull
  public final RoomDriveCarView myCarView;

  @NonNull
  public final OtherRoomGrandPrizeAnimationView otherRoomGrandPrizeAnimationView;

  @NonNull
  public final ConstraintLayout roomAwardLayout;

  @NonNull
  public final RoomCommonAwardView1 roomCommonAwardViewBig;

  @NonNull
  public final FrameLayout roomGameWebViewLayout;

  @NonNull
  public final RoomGrandPrizeAnimationView roomGrandPrizeAnimationView;

  @NonNull
  public final RoomUserInContainerView roomInContainer;

  @NonNull
  public final RoomLevelUpAnimationView roomLevelUpAnimationView;

  /**
   * Not found by id: bind casts the root itself into this field, so it is always the same view as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout roomView;

  @NonNull
  public final SimpleDraweeView sdvWaitUpMicAvatar;

  /**
   * Typed as plain View, so any view class under status_view satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout upMic;

  @NonNull
  public final LinearLayout upMicFavFansLayout;

  @NonNull
  public final VoiceRoomSeatView voiceSeatView;

  @NonNull
  public final WealthLevelUpAnimationView wealthLevelUpAnimationView;

  /**
   * Private, and reached only from bind once all thirty-four lookups have succeeded. The argument
   * order must match bind's call exactly, because several parameters share a type and a swap would
   * still compile.
   */
  private FragmentVoiceRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoomAllMicGiftView allmicGiftView, @NonNull ImageView animationView,
      @NonNull RoomMessageList chatContainer, @NonNull SimpleDraweeView connectMicAvatar,
      @NonNull ConstraintLayout connectMicLayout,
      @NonNull RoomContinueGiftContainerView continueGiftContainer,
      @NonNull RoomDoodleGiftView doodleGiftView, @NonNull DragonBallBoomAnimationView dragonBallBoom,
      @NonNull RelativeLayout finishContainer, @NonNull RoomHaliluyaView haliluyaBigView,
      @NonNull RoomHaliluyaView haliluyaSmallView, @NonNull ImageView ivBgCoverBlack20,
      @NonNull ImageView ivFold, @NonNull ImageView ivHuanyihuan, @NonNull ImageView ivUpMic,
      @NonNull ImageView ivVoiceRoomBg, @NonNull ImageView ivWaitUpMicIcon,
      @NonNull RoomLuxuryGiftView luxuryGiftView, @NonNull Space msgSpace,
      @NonNull ConstraintLayout msgView, @NonNull RoomDriveCarView myCarView,
      @NonNull OtherRoomGrandPrizeAnimationView otherRoomGrandPrizeAnimationView,
      @NonNull ConstraintLayout roomAwardLayout,
      @NonNull RoomCommonAwardView1 roomCommonAwardViewBig,
      @NonNull FrameLayout roomGameWebViewLayout,
      @NonNull RoomGrandPrizeAnimationView roomGrandPrizeAnimationView,
      @NonNull RoomUserInContainerView roomInContainer,
      @NonNull RoomLevelUpAnimationView roomLevelUpAnimationView,
      @NonNull ConstraintLayout roomView, @NonNull SimpleDraweeView sdvWaitUpMicAvatar,
      @NonNull View statusView, @NonNull ConstraintLayout upMic,
      @NonNull LinearLayout upMicFavFansLayout, @NonNull VoiceRoomSeatView voiceSeatView,
      @NonNull WealthLevelUpAnimationView wealthLevelUpAnimationView) {
    // Plain assignments with no checks; non-null guarantees come entirely from bind.
    this.rootView = rootView;
    this.allmicGiftView = allmicGiftView;
    this.animationView = animationView;
    this.chatContainer = chatContainer;
    this.connectMicAvatar = connectMicAvatar;
    this.connectMicLayout = connectMicLayout;
    this.continueGiftContainer = continueGiftContainer;
    this.doodleGiftView = doodleGiftView;
    this.dragonBallBoom = dragonBallBoom;
    this.finishContainer = finishContainer;
    this.haliluyaBigView = haliluyaBigView;
    this.haliluyaSmallView = haliluyaSmallView;
    this.ivBgCoverBlack20 = ivBgCoverBlack20;
    this.ivFold = ivFold;
    this.ivHuanyihuan = ivHuanyihuan;
    this.ivUpMic = ivUpMic;
    this.ivVoiceRoomBg = ivVoiceRoomBg;
    this.ivWaitUpMicIcon = ivWaitUpMicIcon;
    this.luxuryGiftView = luxuryGiftView;
    this.msgSpace = msgSpace;
    this.msgView = msgView;
    this.myCarView = myCarView;
    this.otherRoomGrandPrizeAnimationView = otherRoomGrandPrizeAnimationView;
    this.roomAwardLayout = roomAwardLayout;
    this.roomCommonAwardViewBig = roomCommonAwardViewBig;
    this.roomGameWebViewLayout = roomGameWebViewLayout;
    this.roomGrandPrizeAnimationView = roomGrandPrizeAnimationView;
    this.roomInContainer = roomInContainer;
    this.roomLevelUpAnimationView = roomLevelUpAnimationView;
    this.roomView = roomView;
    this.sdvWaitUpMicAvatar = sdvWaitUpMicAvatar;
    this.statusView = statusView;
    this.upMic = upMic;
    this.upMicFavFansLayout = upMicFavFansLayout;
    this.voiceSeatView = voiceSeatView;
    this.wealthLevelUpAnimationView = wealthLevelUpAnimationView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use
   * constraint-specific APIs without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate. The result is not in any hierarchy until the caller adds
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the right LayoutParams
    // type for the root without adding it. Attaching is then decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_voice_room, parent, false);
    // A true flag with a null parent fails at addView, so the one-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceRoomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if every view through finish_container exists but haliluya_big_view does not,
    // the break fires with id equal to R.id.haliluya_big_view. The message then names that view,
    // and nothing after it is checked.
    missingId: {
      id = R.id.allmic_gift_view;
      // findViewById searches the root and its descendants and infers the target type. A view of a
      // different class under this id throws ClassCastException at the assignment rather than
      // breaking out.
      RoomAllMicGiftView allmicGiftView = rootView.findViewById(id);
      if (allmicGiftView == null) {
        break missingId;
      }

      // Declared as ImageView, so a subclass in the layout still binds, but only ImageView methods
      // are reachable through this field.
      id = R.id.animation_view;
      ImageView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.chat_container;
      RoomMessageList chatContainer = rootView.findViewById(id);
      if (chatContainer == null) {
        break missingId;
      }

      // This id uses camelCase rather than snake_case; the lookup works with the id exactly as the
      // layout declares it.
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

      id = R.id.dragonBallBoom;
      DragonBallBoomAnimationView dragonBallBoom = rootView.findViewById(id);
      if (dragonBallBoom == null) {
        break missingId;
      }

      id = R.id.finish_container;
      RelativeLayout finishContainer = rootView.findViewById(id);
      if (finishContainer == null) {
        break missingId;
      }

      // This lookup and the next each have their own null check, so the message can tell apart
      // which of the two same-typed views is absent.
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

      id = R.id.iv_bg_cover_black20;
      ImageView ivBgCoverBlack20 = rootView.findViewById(id);
      if (ivBgCoverBlack20 == null) {
        break missingId;
      }

      id = R.id.iv_fold;
      ImageView ivFold = rootView.findViewById(id);
      if (ivFold == null) {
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

      id = R.id.iv_voice_room_bg;
      ImageView ivVoiceRoomBg = rootView.findViewById(id);
      if (ivVoiceRoomBg == null) {
        break missingId;
      }

      id = R.id.iv_wait_up_mic_icon;
      ImageView ivWaitUpMicIcon = rootView.findViewById(id);
      if (ivWaitUpMicIcon == null) {
        break missingId;
      }

      id = R.id.luxury_gift_view;
      RoomLuxuryGiftView luxuryGiftView = rootView.findViewById(id);
      if (luxuryGiftView == null) {
        break missingId;
      }

      id = R.id.msg_space;
      Space msgSpace = rootView.findViewById(id);
      if (msgSpace == null) {
        break missingId;
      }

      id = R.id.msg_view;
      ConstraintLayout msgView = rootView.findViewById(id);
      if (msgView == null) {
        break missingId;
      }

      id = R.id.my_car_view;
      RoomDriveCarView myCarView = rootView.findViewById(id);
      if (myCarView == null) {
        break missingId;
      }

      // The two grand-prize animation views are distinct classes with distinct ids. Each must be
      // present independently for binding to succeed.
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

      id = R.id.room_common_award_view_big;
      RoomCommonAwardView1 roomCommonAwardViewBig = rootView.findViewById(id);
      if (roomCommonAwardViewBig == null) {
        break missingId;
      }

      id = R.id.roomGameWebViewLayout;
      FrameLayout roomGameWebViewLayout = rootView.findViewById(id);
      if (roomGameWebViewLayout == null) {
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

      // The root is cast directly instead of being looked up, so there is no null check and id
      // keeps the previous value. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout roomView = (ConstraintLayout) rootView;

      // Lookups resume after the root cast. If this view is missing, id holds
      // R.id.sdv_wait_up_mic_avatar when the break fires.
      id = R.id.sdv_wait_up_mic_avatar;
      SimpleDraweeView sdvWaitUpMicAvatar = rootView.findViewById(id);
      if (sdvWaitUpMicAvatar == null) {
        break missingId;
      }

      // Any view class passes this lookup, because the target type is plain View.
      id = R.id.status_view;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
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

      id = R.id.voice_seat_view;
      VoiceRoomSeatView voiceSeatView = rootView.findViewById(id);
      if (voiceSeatView == null) {
        break missingId;
      }

      // Last check in the sequence. Reaching the return below means every one of the thirty-four
      // ids resolved to a non-null view.
      id = R.id.wealthLevelUpAnimationView;
      WealthLevelUpAnimationView wealthLevelUpAnimationView = rootView.findViewById(id);
      if (wealthLevelUpAnimationView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as roomView, so both fields end up
      // holding the same object.
      return new FragmentVoiceRoomBinding((ConstraintLayout) rootView, allmicGiftView, animationView,
          chatContainer, connectMicAvatar, connectMicLayout, continueGiftContainer, doodleGiftView,
          dragonBallBoom, finishContainer, haliluyaBigView, haliluyaSmallView, ivBgCoverBlack20,
          ivFold, ivHuanyihuan, ivUpMic, ivVoiceRoomBg, ivWaitUpMicIcon, luxuryGiftView, msgSpace,
          msgView, myCarView, otherRoomGrandPrizeAnimationView, roomAwardLayout,
          roomCommonAwardViewBig, roomGameWebViewLayout, roomGrandPrizeAnimationView, roomInContainer,
          roomLevelUpAnimationView, roomView, sdvWaitUpMicAvatar, statusView, upMic,
          upMicFavFansLayout, voiceSeatView, wealthLevelUpAnimationView);
    }
    // Reached only through a break, so id always holds a real lookup id, never the root, and
    // getResourceName has a name to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a checked exception, so callers need no try block. A
    // layout mismatch surfaces as a crash naming the resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
