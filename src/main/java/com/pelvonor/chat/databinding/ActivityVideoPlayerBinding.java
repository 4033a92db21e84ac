/*
 * Keeps typed references to the video player screen: an ExoPlayer PlayerView, a cover image, a
 * loading ProgressBar, a top bar, and a like/dislike block whose counts are TextViews. Instances
 * come from inflate, which reads R.layout.activity_video_player, or from bind on an existing view.
 * bind looks up the fourteen child IDs in a fixed order and throws on the first one that is
 * absent. Once an instance exists, every field is final and non-null, so callers can use them
 * without checks.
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

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView cover;

  /**
   * Like and dislike each have three parts: a click view, a status view and a count.
   * likeStatusView is a Fresco SimpleDraweeView, while dislikeStatusView is a plain ImageView.
   */
  @NonNull
  public final ImageView dislikeClickView;

  @NonNull
  public final TextView dislikeCount;

  @NonNull
  public final ImageView dislikeStatusView;

  @NonNull
  public final ImageView likeClickView;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ConstraintLayout likeLayout;

  @NonNull
  public final SimpleDraweeView likeStatusView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Comes from ExoPlayer's UI module. The binding only stores it and does not attach any player.
   */
  @NonNull
  public final PlayerView playView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final View topLine;

  /**
   * Private, so instances exist only through bind, which has already checked every argument
   * against null.
   */
  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView cover, @NonNull ImageView dislikeClickView,
      @NonNull TextView dislikeCount, @NonNull ImageView dislikeStatusView,
      @NonNull ImageView likeClickView, @NonNull TextView likeCount,
      @NonNull ConstraintLayout likeLayout, @NonNull SimpleDraweeView likeStatusView,
      @NonNull ProgressBar loadingView, @NonNull PlayerView playView, @NonNull TextView title,
      @NonNull ConstraintLayout topBar, @NonNull View topLine) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cover = cover;
    this.dislikeClickView = dislikeClickView;
    this.dislikeCount = dislikeCount;
    this.dislikeStatusView = dislikeStatusView;
    this.likeClickView = likeClickView;
    this.likeCount = likeCount;
    this.likeLayout = likeLayout;
    this.likeStatusView = likeStatusView;
    this.loadingView = loadingView;
    this.playView = playView;
    this.title = title;
    this.topBar = topBar;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params. The attach
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // failed.
    int id;
    // For example, if every view through likeLayout resolves but likeStatusView does not, the
    // block exits with id equal to R.id.likeStatusView. loadingView, playView and the views after
    // them are then never searched.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.dislikeClickView;
      ImageView dislikeClickView = rootView.findViewById(id);
      if (dislikeClickView == null) {
        break missingId;
      }

      id = R.id.dislikeCount;
      TextView dislikeCount = rootView.findViewById(id);
      if (dislikeCount == null) {
        break missingId;
      }

      id = R.id.dislikeStatusView;
      ImageView dislikeStatusView = rootView.findViewById(id);
      if (dislikeStatusView == null) {
        break missingId;
      }

      id = R.id.likeClickView;
      ImageView likeClickView = rootView.findViewById(id);
      if (likeClickView == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      ConstraintLayout likeLayout = rootView.findViewById(id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.likeStatusView;
      SimpleDraweeView likeStatusView = rootView.findViewById(id);
      if (likeStatusView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.playView;
      PlayerView playView = rootView.findViewById(id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all fourteen lookups have succeeded.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, backButton, cover,
          dislikeClickView, dislikeCount, dislikeStatusView, likeClickView, likeCount, likeLayout,
          likeStatusView, loadingView, playView, title, topBar, topLine);
    }
    // The numeric ID is turned into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
