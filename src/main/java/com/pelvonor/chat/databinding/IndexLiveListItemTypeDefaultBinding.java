/*
 * Binds the default live-list row: a ConstraintLayout holding avatar and animation images, several
 * flag and tag images, and nickname, online-count and city texts. It also holds an ExoPlayer
 * PlayerView and a RoundAngleFrameLayout container. Either inflate overload inflates the layout
 * and hands the root to bind. bind looks up the eleven children one after another and constructs
 * the binding only when none is null. A missing child ends the lookup at once with an exception
 * naming that ID, and a child of the wrong class fails its cast.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.speeddating.widgets.RoundAngleFrameLayout;

public final class IndexLiveListItemTypeDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView animationView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView hotFlag;

  @NonNull
  public final ImageView ivPkLevelFlag;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView onlineCount;

  @NonNull
  public final ImageView pkFlag;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvCityFlag;

  @NonNull
  public final RoundAngleFrameLayout videoContainer;

  /**
   * Private, so bind is the only way in and every field is known to be non-null.
   */
  private IndexLiveListItemTypeDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView animationView, @NonNull SimpleDraweeView avatar,
      @NonNull ImageView hotFlag, @NonNull ImageView ivPkLevelFlag, @NonNull ImageView ivTag,
      @NonNull TextView nickname, @NonNull TextView onlineCount, @NonNull ImageView pkFlag,
      @NonNull PlayerView playerView, @NonNull TextView tvCityFlag,
      @NonNull RoundAngleFrameLayout videoContainer) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.avatar = avatar;
    this.hotFlag = hotFlag;
    this.ivPkLevelFlag = ivPkLevelFlag;
    this.ivTag = ivTag;
    this.nickname = nickname;
    this.onlineCount = onlineCount;
    this.pkFlag = pkFlag;
    this.playerView = playerView;
    this.tvCityFlag = tvCityFlag;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received; this is the view a caller adds to a
    // container when inflate was asked not to attach.
    return rootView;
  }

  @NonNull
  public static IndexLiveListItemTypeDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexLiveListItemTypeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row root rather than parent, which bind
    // needs. Attaching is then done manually, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.index_live_list_item_type_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexLiveListItemTypeDefaultBinding bind(@NonNull View rootView) {
    // A single int is reused for every lookup. After a break it holds the failing ID, so one throw
    // statement covers all eleven views.
    int id;
    missingId: {
      id = R.id.animationView;
      SimpleDraweeView animationView = (SimpleDraweeView) rootView.findViewById(R.id.animationView);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.hotFlag;
      ImageView hotFlag = (ImageView) rootView.findViewById(R.id.hotFlag);
      if (hotFlag == null) {
        break missingId;
      }

      // Field names are camel case while some resource IDs use underscores, here iv_pk_level_flag
      // and below video_container. The ID, not the field name, must match the layout.
      id = R.id.iv_pk_level_flag;
      ImageView ivPkLevelFlag = (ImageView) rootView.findViewById(R.id.iv_pk_level_flag);
      if (ivPkLevelFlag == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = (ImageView) rootView.findViewById(R.id.ivTag);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) rootView.findViewById(R.id.nickname);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.onlineCount;
      TextView onlineCount = (TextView) rootView.findViewById(R.id.onlineCount);
      if (onlineCount == null) {
        break missingId;
      }

      id = R.id.pkFlag;
      ImageView pkFlag = (ImageView) rootView.findViewById(R.id.pkFlag);
      if (pkFlag == null) {
        break missingId;
      }

      id = R.id.playerView;
      // PlayerView comes from ExoPlayer. The layout must declare that class under playerView, or
      // this cast throws.
      PlayerView playerView = (PlayerView) rootView.findViewById(R.id.playerView);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvCityFlag;
      TextView tvCityFlag = (TextView) rootView.findViewById(R.id.tvCityFlag);
      if (tvCityFlag == null) {
        break missingId;
      }

      id = R.id.video_container;
      RoundAngleFrameLayout videoContainer = (RoundAngleFrameLayout) rootView.findViewById(R.id.video_container);
      if (videoContainer == null) {
        break missingId;
      }

      // Only reached after all eleven lookups returned non-null views.
      return new IndexLiveListItemTypeDefaultBinding((ConstraintLayout) rootView, animationView,
          avatar, hotFlag, ivPkLevelFlag, ivTag, nickname, onlineCount, pkFlag, playerView, tvCityFlag,
          videoContainer);
    }
    // If video_container alone is missing, id is R.id.video_container and the message ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
