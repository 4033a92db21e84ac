/*
 * Exposes the seventeen required views of the activity_play_video_verification layout as typed
 * fields. They include an ExoPlayer PlayerView, a Fresco SimpleDraweeView, a ProgressBar, a nested
 * ConstraintLayout and many TextView and ImageView children. inflate builds the layout and hands
 * its root to bind. bind looks up every id one after another in a fixed order, and the first miss
 * throws a NullPointerException naming it, so the private constructor is reached only with all
 * seventeen views present. Each lookup is a tree search from the root, so repeated bind calls
 * repeat all seventeen searches.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvonor.chat.R;

public final class ActivityPlayVideoVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final TextView btnAudio;

  @NonNull
  public final TextView btnChat;

  @NonNull
  public final TextView btnFav;

  @NonNull
  public final TextView btnGoRoom;

  @NonNull
  public final TextView btnPrivatePhoto;

  @NonNull
  public final TextView btnPrivateVideo;

  @NonNull
  public final ImageView close;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout; the root itself is reachable only
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView nickname;

  /**
   * ExoPlayer's PlayerView is only stored here; the binding attaches no player to it.
   */
  @NonNull
  public final PlayerView playView;

  /**
   * Fresco's SimpleDraweeView is only stored here, so loading an image into it is left to the
   * caller.
   */
  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView sign;

  /**
   * Held as a plain View, so any view class under R.id.topLine passes the lookup.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final ImageView videoVerification;

  /**
   * The parameter order must match the argument list in bind exactly. Many parameters share the
   * TextView or ImageView type, so a swapped pair would still compile and wire the wrong view to a
   * field.
   */
  private ActivityPlayVideoVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBtn, @NonNull TextView btnAudio, @NonNull TextView btnChat,
      @NonNull TextView btnFav, @NonNull TextView btnGoRoom, @NonNull TextView btnPrivatePhoto,
      @NonNull TextView btnPrivateVideo, @NonNull ImageView close,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView cover,
      @NonNull ProgressBar loadingView, @NonNull TextView nickname, @NonNull PlayerView playView,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull TextView sign, @NonNull View topLine,
      @NonNull ImageView videoVerification) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.btnAudio = btnAudio;
    this.btnChat = btnChat;
    this.btnFav = btnFav;
    this.btnGoRoom = btnGoRoom;
    this.btnPrivatePhoto = btnPrivatePhoto;
    this.btnPrivateVideo = btnPrivateVideo;
    this.close = close;
    this.contentLayout = contentLayout;
    this.cover = cover;
    this.loadingView = loadingView;
    this.nickname = nickname;
    this.playView = playView;
    this.sdvAvatar = sdvAvatar;
    this.sign = sign;
    this.topLine = topLine;
    this.videoVerification = videoVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayVideoVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. With false, the caller is responsible for
   * placing the returned root in a hierarchy.
   */
  @NonNull
  public static ActivityPlayVideoVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_play_video_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayVideoVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow the field order, so when several ids are absent the exception names
      // whichever comes first here, starting with bottomBtn.
      id = R.id.bottomBtn;
      TextView bottomBtn = rootView.findViewById(id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.btn_audio;
      TextView btnAudio = rootView.findViewById(id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      TextView btnChat = rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_fav;
      TextView btnFav = rootView.findViewById(id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btn_go_room;
      TextView btnGoRoom = rootView.findViewById(id);
      if (btnGoRoom == null) {
        break missingId;
      }

      id = R.id.btn_private_photo;
      TextView btnPrivatePhoto = rootView.findViewById(id);
      if (btnPrivatePhoto == null) {
        break missingId;
      }

      id = R.id.btn_private_video;
      TextView btnPrivateVideo = rootView.findViewById(id);
      if (btnPrivateVideo == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.playView;
      // The declared type drives the cast from findViewById, so a view of another class under
      // playView throws ClassCastException instead of the missing-view error.
      PlayerView playView = rootView.findViewById(id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.videoVerification;
      ImageView videoVerification = rootView.findViewById(id);
      if (videoVerification == null) {
        break missingId;
      }

      // Each argument lands in the same-named field, and the root must be a ConstraintLayout for
      // the cast to succeed.
      return new ActivityPlayVideoVerificationBinding((ConstraintLayout) rootView, bottomBtn,
          btnAudio, btnChat, btnFav, btnGoRoom, btnPrivatePhoto, btnPrivateVideo, close,
          contentLayout, cover, loadingView, nickname, playView, sdvAvatar, sign, topLine,
          videoVerification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
