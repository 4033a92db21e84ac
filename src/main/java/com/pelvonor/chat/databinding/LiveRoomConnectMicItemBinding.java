/*
 * Binds one mic-seat item: a RelativeLayout root holding an avatar, a motion view and four icon
 * images. The two inflate overloads create a fresh root from the layout and can add it to a
 * parent, and bind then looks up the six children in a fixed order. getRoot returns the
 * RelativeLayout type directly, so callers need no cast.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomMotionView;

public final class LiveRoomConnectMicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivMicClose;

  @NonNull
  public final ImageView ivShouhu;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final VoiceRoomMotionView micAnimation;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  private LiveRoomConnectMicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnim, @NonNull ImageView ivMicClose, @NonNull ImageView ivShouhu,
      @NonNull ImageView ivVideo, @NonNull VoiceRoomMotionView micAnimation,
      @NonNull SimpleDraweeView sdvAvatar) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.ivMicClose = ivMicClose;
    this.ivShouhu = ivShouhu;
    this.ivVideo = ivVideo;
    this.micAnimation = micAnimation;
    this.sdvAvatar = sdvAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root returned here is the view passed to bind, after the cast in bind.
    return rootView;
  }

  @NonNull
  public static LiveRoomConnectMicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false produce a root that belongs to no parent and has no layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomConnectMicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for the root's layout params without
    // attaching it, so attaching happens once, below.
    View root = inflater.inflate(R.layout.live_room_connect_mic_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, so lookups are limited to this item's own views.
    return bind(root);
  }

  @NonNull
  public static LiveRoomConnectMicItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // The six lookups run in field order; the first null ends the block with id still set to
      // that view's id.
      id = R.id.iv_anim;
      ImageView ivAnim = (ImageView) rootView.findViewById(id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_mic_close;
      ImageView ivMicClose = (ImageView) rootView.findViewById(id);
      if (ivMicClose == null) {
        break missingId;
      }

      id = R.id.iv_shouhu;
      ImageView ivShouhu = (ImageView) rootView.findViewById(id);
      if (ivShouhu == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = (ImageView) rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.mic_animation;
      VoiceRoomMotionView micAnimation = (VoiceRoomMotionView) rootView.findViewById(id);
      if (micAnimation == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException.
      return new LiveRoomConnectMicItemBinding((RelativeLayout) rootView, ivAnim, ivMicClose,
          ivShouhu, ivVideo, micAnimation, sdvAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
