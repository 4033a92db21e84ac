/*
 * Binds the view_choose_dating card, a ConstraintLayout that combines a video area with a caller's
 * profile and call controls. The video area is an ExoPlayer PlayerView inside a CardView, with a
 * cover image, a loading image and a skeleton placeholder. The profile and call part holds the
 * nickname, gender and age, tag, series, price and free-count texts, a call button with its
 * background and focus views, a countdown progress bar and a change icon. inflate loads the layout
 * and passes the root to bind, which resolves nineteen children in declaration order and stops at
 * the first one that is absent. Every field is final and set once, so the holder always refers to
 * views of that one inflated tree.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class ViewChooseDatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, found by ID like the others; only its presence is checked, not its class.
   */
  @NonNull
  public final View bottomBg;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes every view it
   * references, so setting a member's visibility directly can be overridden the next time the
   * Group applies its own.
   */
  @NonNull
  public final Group bottomGroup;

  /**
   * A CardView that wraps the video area; its corner clipping applies to the views it contains.
   */
  @NonNull
  public final CardView cardVideo;

  @NonNull
  public final ImageView cover;

  /**
   * A GenderAgeView; a view with this ID but another class throws ClassCastException during bind.
   */
  @NonNull
  public final GenderAgeView gender;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVideoLoading;

  /**
   * A ProgressBar; bind only checks that it exists, and the code here sets no range or progress on
   * it.
   */
  @NonNull
  public final ProgressBar pbCountDown;

  /**
   * The ExoPlayer PlayerView; bind does not create or attach a player to it, so playback needs a
   * player set on it elsewhere.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvFreeCount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View vCallBg;

  @NonNull
  public final View vCallFocus;

  /**
   * A plain View, checked only for presence, like vCallBg and vCallFocus.
   */
  @NonNull
  public final View videoSkeleton;

  /**
   * Takes the root plus the nineteen children in the same order in which bind looks them up; a new
   * field needs its own parameter, assignment and lookup to stay in step.
   */
  private ViewChooseDatingBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg,
      @NonNull Group bottomGroup, @NonNull CardView cardVideo, @NonNull ImageView cover,
      @NonNull GenderAgeView gender, @NonNull ImageView ivChange, @NonNull ImageView ivVideo,
      @NonNull ImageView ivVideoLoading, @NonNull ProgressBar pbCountDown,
      @NonNull PlayerView playerView, @NonNull TextView tvCall, @NonNull TextView tvFreeCount,
      @NonNull TextView tvNickname, @NonNull TextView tvPrice, @NonNull TextView tvSeries,
      @NonNull TextView tvTag, @NonNull View vCallBg, @NonNull View vCallFocus,
      @NonNull View videoSkeleton) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.bottomGroup = bottomGroup;
    this.cardVideo = cardVideo;
    this.cover = cover;
    this.gender = gender;
    this.ivChange = ivChange;
    this.ivVideo = ivVideo;
    this.ivVideoLoading = ivVideoLoading;
    this.pbCountDown = pbCountDown;
    this.playerView = playerView;
    this.tvCall = tvCall;
    this.tvFreeCount = tvFreeCount;
    this.tvNickname = tvNickname;
    this.tvPrice = tvPrice;
    this.tvSeries = tvSeries;
    this.tvTag = tvTag;
    this.vCallBg = vCallBg;
    this.vCallFocus = vCallFocus;
    this.videoSkeleton = videoSkeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseDatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is left unattached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams during inflation; the addView below is the
    // only attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_choose_dating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseDatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves the ID of the first
    // missing view; for example, if the first eight views are found and pbCountDown is not, the
    // error names pbCountDown and nothing after it is searched.
    missingId: {
      id = R.id.bottomBg;
      View bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.bottomGroup;
      Group bottomGroup = rootView.findViewById(id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.cardVideo;
      CardView cardVideo = rootView.findViewById(id);
      if (cardVideo == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.gender;
      GenderAgeView gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivVideoLoading;
      ImageView ivVideoLoading = rootView.findViewById(id);
      if (ivVideoLoading == null) {
        break missingId;
      }

      id = R.id.pbCountDown;
      ProgressBar pbCountDown = rootView.findViewById(id);
      if (pbCountDown == null) {
        break missingId;
      }

      id = R.id.playerView;
      // A view with this ID that is not a PlayerView throws ClassCastException here, not the
      // missing-view error.
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvFreeCount;
      TextView tvFreeCount = rootView.findViewById(id);
      if (tvFreeCount == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSeries;
      TextView tvSeries = rootView.findViewById(id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.vCallBg;
      View vCallBg = rootView.findViewById(id);
      if (vCallBg == null) {
        break missingId;
      }

      id = R.id.vCallFocus;
      View vCallFocus = rootView.findViewById(id);
      if (vCallFocus == null) {
        break missingId;
      }

      id = R.id.videoSkeleton;
      View videoSkeleton = rootView.findViewById(id);
      if (videoSkeleton == null) {
        break missingId;
      }

      // This is reached only when all nineteen lookups returned non-null views; the root cast to
      // ConstraintLayout is not checked and throws ClassCastException for any other root type.
      return new ViewChooseDatingBinding((ConstraintLayout) rootView, bottomBg, bottomGroup,
          cardVideo, cover, gender, ivChange, ivVideo, ivVideoLoading, pbCountDown, playerView,
          tvCall, tvFreeCount, tvNickname, tvPrice, tvSeries, tvTag, vCallBg, vCallFocus,
          videoSkeleton);
    }
    // getResourceName turns the failing integer ID into its full package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
