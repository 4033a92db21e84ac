/*
 * Holds typed references to the views of the room_voice_grid_item layout, so code that fills in a
 * seat can reach each element without repeated lookups. Callers get an instance from inflate,
 * which builds the view tree and hands it to bind, or they call bind on a tree they already have.
 * bind resolves each required id under the root and either returns an instance with every field
 * set or throws. No field is null after construction, and the instance holds no state beyond these
 * final references.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomMotionView;

public final class RoomVoiceGridItemBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cap;

  @NonNull
  public final TextView capNum;

  @NonNull
  public final ImageView capNumIcon;

  @NonNull
  public final ConstraintLayout capNumLayout;

  @NonNull
  public final SimpleDraweeView civMic;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivMicAnim;

  @NonNull
  public final ImageView ivMicClose;

  /**
   * Typed as Space, a view that only takes up layout room and draws nothing, whatever its name
   * suggests.
   */
  @NonNull
  public final Space ivMicLayout;

  @NonNull
  public final ImageView ivSeatMicShouhu;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final TextView tvSeatNickname;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView userGameState;

  @NonNull
  public final VoiceRoomMotionView voiceMotion;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked every
   * argument for null.
   */
  private RoomVoiceGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cap,
      @NonNull TextView capNum, @NonNull ImageView capNumIcon,
      @NonNull ConstraintLayout capNumLayout, @NonNull SimpleDraweeView civMic,
      @NonNull ImageView ivAdd, @NonNull ImageView ivDefault, @NonNull ImageView ivMicAnim,
      @NonNull ImageView ivMicClose, @NonNull Space ivMicLayout, @NonNull ImageView ivSeatMicShouhu,
      @NonNull ImageView ivVideoIcon, @NonNull Space space1, @NonNull Space space2,
      @NonNull Space space3, @NonNull TextView tvSeatNickname, @NonNull TextView tvTip,
      @NonNull ImageView userGameState, @NonNull VoiceRoomMotionView voiceMotion) {
    this.rootView = rootView;
    this.cap = cap;
    this.capNum = capNum;
    this.capNumIcon = capNumIcon;
    this.capNumLayout = capNumLayout;
    this.civMic = civMic;
    this.ivAdd = ivAdd;
    this.ivDefault = ivDefault;
    this.ivMicAnim = ivMicAnim;
    this.ivMicClose = ivMicClose;
    this.ivMicLayout = ivMicLayout;
    this.ivSeatMicShouhu = ivSeatMicShouhu;
    this.ivVideoIcon = ivVideoIcon;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.tvSeatNickname = tvSeatNickname;
    this.tvTip = tvTip;
    this.userGameState = userGameState;
    this.voiceMotion = voiceMotion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomVoiceGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomVoiceGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is always
    // left to the next step, so both attach modes share one path. If attachToParent is true,
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.room_voice_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomVoiceGridItemBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching, so after a break this variable names the
    // view that was not found. The labeled block lets one error path serve every check.
    int id;
    missingId: {
      // Views are checked in this fixed order. When several are missing, only the first one
      // reached is reported; if both cap and tvTip are absent, the message names cap.
      id = R.id.cap;
      // findViewById searches the root and all its descendants. The declared type is applied by a
      // cast, so a view that has this id but another class throws ClassCastException instead of
      // breaking out.
      ImageView cap = rootView.findViewById(id);
      if (cap == null) {
        break missingId;
      }

      id = R.id.capNum;
      TextView capNum = rootView.findViewById(id);
      if (capNum == null) {
        break missingId;
      }

      id = R.id.capNumIcon;
      ImageView capNumIcon = rootView.findViewById(id);
      if (capNumIcon == null) {
        break missingId;
      }

      id = R.id.capNumLayout;
      ConstraintLayout capNumLayout = rootView.findViewById(id);
      if (capNumLayout == null) {
        break missingId;
      }

      id = R.id.civ_mic;
      SimpleDraweeView civMic = rootView.findViewById(id);
      if (civMic == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = rootView.findViewById(id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.iv_mic_anim;
      ImageView ivMicAnim = rootView.findViewById(id);
      if (ivMicAnim == null) {
        break missingId;
      }

      id = R.id.iv_mic_close;
      ImageView ivMicClose = rootView.findViewById(id);
      if (ivMicClose == null) {
        break missingId;
      }

      id = R.id.iv_mic_layout;
      Space ivMicLayout = rootView.findViewById(id);
      if (ivMicLayout == null) {
        break missingId;
      }

      id = R.id.iv_seat_mic_shouhu;
      ImageView ivSeatMicShouhu = rootView.findViewById(id);
      if (ivSeatMicShouhu == null) {
        break missingId;
      }

      id = R.id.iv_video_icon;
      ImageView ivVideoIcon = rootView.findViewById(id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = rootView.findViewById(id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.tv_seat_nickname;
      TextView tvSeatNickname = rootView.findViewById(id);
      if (tvSeatNickname == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.user_game_state;
      ImageView userGameState = rootView.findViewById(id);
      if (userGameState == null) {
        break missingId;
      }

      id = R.id.voice_motion;
      VoiceRoomMotionView voiceMotion = rootView.findViewById(id);
      if (voiceMotion == null) {
        break missingId;
      }

      // This cast assumes the layout's top element is a ConstraintLayout. A different root throws
      // ClassCastException here, even after every lookup has passed.
      return new RoomVoiceGridItemBinding((ConstraintLayout) rootView, cap, capNum, capNumIcon,
          capNumLayout, civMic, ivAdd, ivDefault, ivMicAnim, ivMicClose, ivMicLayout,
          ivSeatMicShouhu, ivVideoIcon, space1, space2, space3, tvSeatNickname, tvTip, userGameState,
          voiceMotion);
    }
    // Reached only through a break. The message carries the full resource name, for example
    // "com.pelvonor.chat:id/tv_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
