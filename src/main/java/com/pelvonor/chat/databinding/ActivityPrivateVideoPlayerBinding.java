/*
 * Binds the nineteen child views of activity_private_video_player to public final fields. These
 * include a PlayerView, a CircleTextProgressbar, a loading ProgressBar, like and dislike controls
 * with their counts, cover images and review texts. An instance is obtained either through
 * inflate, which delegates to bind, or by calling bind on an existing tree. bind checks each ID in
 * declaration order and stops at the first absent one, so a built instance never holds a null
 * field. The binding only holds references: it sets no listeners, attaches no player and starts no
 * playback.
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
import com.pelvonor.chat.customview.CircleTextProgressbar;

public final class ActivityPrivateVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView btnReview;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView dislikeClickView;

  @NonNull
  public final TextView dislikeCount;

  @NonNull
  public final ImageView dislikeStatusView;

  @NonNull
  public final ConstraintLayout fenLayout;

  @NonNull
  public final ImageView ivFen;

  @NonNull
  public final ImageView likeClickView;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ConstraintLayout likeLayout;

  /**
   * Unlike dislikeStatusView, this is a SimpleDraweeView, so it can take Fresco image requests
   * rather than only plain drawables.
   */
  @NonNull
  public final SimpleDraweeView likeStatusView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * This is the ExoPlayer UI view. The binding only holds it, and a player must be attached to it
   * elsewhere before anything plays.
   */
  @NonNull
  public final PlayerView playView;

  @NonNull
  public final View topLine;

  /**
   * This is a custom view type. The cast in bind succeeds only if the layout declares this class
   * for tv_count_down.
   */
  @NonNull
  public final CircleTextProgressbar tvCountDown;

  @NonNull
  public final TextView tvFen;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final ImageView videoCover;

  /**
   * The argument order must match the call in bind. Many parameters share a type (ImageView,
   * TextView, ConstraintLayout), so a swapped pair would still compile but bind the wrong views.
   */
  private ActivityPrivateVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView btnReview, @NonNull ImageView cover,
      @NonNull ImageView dislikeClickView, @NonNull TextView dislikeCount,
      @NonNull ImageView dislikeStatusView, @NonNull ConstraintLayout fenLayout,
      @NonNull ImageView ivFen, @NonNull ImageView likeClickView, @NonNull TextView likeCount,
      @NonNull ConstraintLayout likeLayout, @NonNull SimpleDraweeView likeStatusView,
      @NonNull ProgressBar loadingView, @NonNull PlayerView playView, @NonNull View topLine,
      @NonNull CircleTextProgressbar tvCountDown, @NonNull TextView tvFen, @NonNull TextView tvReview,
      @NonNull ImageView videoCover) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnReview = btnReview;
    this.cover = cover;
    this.dislikeClickView = dislikeClickView;
    this.dislikeCount = dislikeCount;
    this.dislikeStatusView = dislikeStatusView;
    this.fenLayout = fenLayout;
    this.ivFen = ivFen;
    this.likeClickView = likeClickView;
    this.likeCount = likeCount;
    this.likeLayout = likeLayout;
    this.likeStatusView = likeStatusView;
    this.loadingView = loadingView;
    this.playView = playView;
    this.topLine = topLine;
    this.tvCountDown = tvCountDown;
    this.tvFen = tvFen;
    this.tvReview = tvReview;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the layout is neither attached nor given
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; it is not attached here.
    // Attachment happens in the next step, so the value returned is always a binding over the
    // layout root.
    View root = inflater.inflate(R.layout.activity_private_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view still throws once the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateVideoPlayerBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. When a break happens, it therefore holds exactly the
    // ID that returned null; for example, if only videoCover is absent, it is R.id.videoCover.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_review;
      TextView btnReview = (TextView) rootView.findViewById(id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = (ImageView) rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.dislikeClickView;
      ImageView dislikeClickView = (ImageView) rootView.findViewById(id);
      if (dislikeClickView == null) {
        break missingId;
      }

      id = R.id.dislikeCount;
      TextView dislikeCount = (TextView) rootView.findViewById(id);
      if (dislikeCount == null) {
        break missingId;
      }

      id = R.id.dislikeStatusView;
      ImageView dislikeStatusView = (ImageView) rootView.findViewById(id);
      if (dislikeStatusView == null) {
        break missingId;
      }

      id = R.id.fenLayout;
      ConstraintLayout fenLayout = (ConstraintLayout) rootView.findViewById(id);
      if (fenLayout == null) {
        break missingId;
      }

      id = R.id.iv_fen;
      ImageView ivFen = (ImageView) rootView.findViewById(id);
      if (ivFen == null) {
        break missingId;
      }

      id = R.id.likeClickView;
      ImageView likeClickView = (ImageView) rootView.findViewById(id);
      if (likeClickView == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = (TextView) rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      ConstraintLayout likeLayout = (ConstraintLayout) rootView.findViewById(id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.likeStatusView;
      SimpleDraweeView likeStatusView = (SimpleDraweeView) rootView.findViewById(id);
      if (likeStatusView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = (ProgressBar) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.playView;
      // The PlayerView cast requires the layout to declare this class, or a subclass, for
      // playView.
      PlayerView playView = (PlayerView) rootView.findViewById(id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      // Only a null result triggers the break. A view of the wrong class under tv_count_down
      // surfaces as ClassCastException, not as the missing-ID message.
      CircleTextProgressbar tvCountDown = (CircleTextProgressbar) rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_fen;
      TextView tvFen = (TextView) rootView.findViewById(id);
      if (tvFen == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = (TextView) rootView.findViewById(id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.videoCover;
      ImageView videoCover = (ImageView) rootView.findViewById(id);
      if (videoCover == null) {
        break missingId;
      }

      // This return is reached only after all nineteen lookups succeed. The root must be a
      // ConstraintLayout for this cast to succeed.
      return new ActivityPrivateVideoPlayerBinding((ConstraintLayout) rootView, backBtn, btnReview,
          cover, dislikeClickView, dislikeCount, dislikeStatusView, fenLayout, ivFen, likeClickView,
          likeCount, likeLayout, likeStatusView, loadingView, playView, topLine, tvCountDown, tvFen,
          tvReview, videoCover);
    }
    // The resource name is looked up only on the failure path, so a successful bind never touches
    // the Resources name table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
