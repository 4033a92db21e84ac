/*
 * Provides typed access to the private-photo viewer screen. The screen combines a PhotoView, a
 * GifImageView, a cover image, loading views, a CircleTextProgressbar, review text views, and the
 * same like/dislike arrangement as the video player. inflate reads
 * R.layout.activity_view_private_photo and passes the root to bind. bind resolves twenty child IDs
 * in order, stops at the first that findViewById cannot find, and throws a NullPointerException
 * carrying its resource name. Once an instance is constructed, every field is final and non-null,
 * and getRoot returns the ConstraintLayout root.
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
import com.github.chrisbanes.photoview.PhotoView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.CircleTextProgressbar;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityViewPrivatePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Field names drop the underscores of their IDs: btnReview comes from btn_review, ivFen from
   * iv_fen, and tvCountDown from tv_count_down. Search the layout by the ID, not by the field
   * name.
   */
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

  /**
   * Two views can show image content here: GifImageView from android-gif-drawable and the
   * chrisbanes PhotoView. bind requires both to be present.
   */
  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final ImageView ivFen;

  @NonNull
  public final ImageView likeClickView;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ConstraintLayout likeLayout;

  @NonNull
  public final SimpleDraweeView likeStatusView;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final View topLine;

  /**
   * Each lookup assigns findViewById's result to a typed local, so a view of the wrong type at
   * tv_count_down throws ClassCastException inside bind at that lookup, not later.
   */
  @NonNull
  public final CircleTextProgressbar tvCountDown;

  @NonNull
  public final TextView tvFen;

  @NonNull
  public final TextView tvReview;

  /**
   * Private, so every instance passes through bind's null checks first. The constructor only
   * stores the twenty-one references, the root included.
   */
  private ActivityViewPrivatePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView btnReview, @NonNull ImageView cover,
      @NonNull ImageView dislikeClickView, @NonNull TextView dislikeCount,
      @NonNull ImageView dislikeStatusView, @NonNull ConstraintLayout fenLayout,
      @NonNull GifImageView gifImageView, @NonNull ImageView ivFen,
      @NonNull ImageView likeClickView, @NonNull TextView likeCount,
      @NonNull ConstraintLayout likeLayout, @NonNull SimpleDraweeView likeStatusView,
      @NonNull ImageView loadingImg, @NonNull ConstraintLayout loadingLayout,
      @NonNull PhotoView photoView, @NonNull View topLine, @NonNull CircleTextProgressbar tvCountDown,
      @NonNull TextView tvFen, @NonNull TextView tvReview) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnReview = btnReview;
    this.cover = cover;
    this.dislikeClickView = dislikeClickView;
    this.dislikeCount = dislikeCount;
    this.dislikeStatusView = dislikeStatusView;
    this.fenLayout = fenLayout;
    this.gifImageView = gifImageView;
    this.ivFen = ivFen;
    this.likeClickView = likeClickView;
    this.likeCount = likeCount;
    this.likeLayout = likeLayout;
    this.likeStatusView = likeStatusView;
    this.loadingImg = loadingImg;
    this.loadingLayout = loadingLayout;
    this.photoView = photoView;
    this.topLine = topLine;
    this.tvCountDown = tvCountDown;
    this.tvFen = tvFen;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPrivatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewPrivatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only lends layout params. With attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_view_private_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewPrivatePhotoBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value survives a break and can be reported.
    int id;
    // For example, if loadingImg resolves but loadingLayout does not, the break leaves id equal to
    // R.id.loadingLayout. photoView and the views after it are not searched, and only
    // loadingLayout is named in the error.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_review;
      TextView btnReview = rootView.findViewById(id);
      if (btnReview == null) {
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

      id = R.id.fenLayout;
      ConstraintLayout fenLayout = rootView.findViewById(id);
      if (fenLayout == null) {
        break missingId;
      }

      id = R.id.gifImageView;
      GifImageView gifImageView = rootView.findViewById(id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.iv_fen;
      ImageView ivFen = rootView.findViewById(id);
      if (ivFen == null) {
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

      id = R.id.loadingImg;
      ImageView loadingImg = rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ConstraintLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      CircleTextProgressbar tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_fen;
      TextView tvFen = rootView.findViewById(id);
      if (tvFen == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = rootView.findViewById(id);
      if (tvReview == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root cast to ConstraintLayout happens
      // here, last.
      return new ActivityViewPrivatePhotoBinding((ConstraintLayout) rootView, backBtn, btnReview,
          cover, dislikeClickView, dislikeCount, dislikeStatusView, fenLayout, gifImageView, ivFen,
          likeClickView, likeCount, likeLayout, likeStatusView, loadingImg, loadingLayout, photoView,
          topLine, tvCountDown, tvFen, tvReview);
    }
    // Converts the failing numeric ID to its resource name and throws a NullPointerException with
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
