/*
 * Binds the private_video_list_item layout to eight typed fields under a ConstraintLayout root. It
 * is shaped like the photo item binding, but has a time text view where that one has a lock image.
 * inflate creates the tree and hands it to bind. bind checks each id in order and builds the
 * binding only when all are present.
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
import com.pelvonor.chat.R;

public final class PrivateVideoListItemBinding implements ViewBinding {
  /**
   * The item's top-level view, returned by getRoot and shared with no other field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkingFlag;

  @NonNull
  public final TextView dislikeCount;

  @NonNull
  public final ConstraintLayout fenLayout;

  @NonNull
  public final ImageView ivFen;

  @NonNull
  public final TextView likeCount;

  /**
   * A Fresco SimpleDraweeView; Fresco must be initialized before this layout is inflated.
   */
  @NonNull
  public final SimpleDraweeView thumb;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvFen;

  /**
   * Private, so bind is the only way to build an instance, and it supplies only non-null views.
   */
  private PrivateVideoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkingFlag, @NonNull TextView dislikeCount,
      @NonNull ConstraintLayout fenLayout, @NonNull ImageView ivFen, @NonNull TextView likeCount,
      @NonNull SimpleDraweeView thumb, @NonNull TextView time, @NonNull TextView tvFen) {
    this.rootView = rootView;
    this.checkingFlag = checkingFlag;
    this.dislikeCount = dislikeCount;
    this.fenLayout = fenLayout;
    this.ivFen = ivFen;
    this.likeCount = likeCount;
    this.thumb = thumb;
    this.time = time;
    this.tvFen = tvFen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent, so layout params it declares are not applied until it is
   * added to a container.
   */
  @NonNull
  public static PrivateVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is handled separately below, so a list
    // can still add the item itself.
    View root = inflater.inflate(R.layout.private_video_list_item, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each cast must match the class in the layout; a mismatch throws ClassCastException instead of
   * the missing-view exception.
   */
  @NonNull
  public static PrivateVideoListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Leaving this block early skips the return, and control falls through to the error path with
    // id unchanged.
    missingId: {
      id = R.id.checkingFlag;
      TextView checkingFlag = (TextView) rootView.findViewById(id);
      if (checkingFlag == null) {
        break missingId;
      }

      id = R.id.dislikeCount;
      TextView dislikeCount = (TextView) rootView.findViewById(id);
      if (dislikeCount == null) {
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

      id = R.id.likeCount;
      TextView likeCount = (TextView) rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.thumb;
      SimpleDraweeView thumb = (SimpleDraweeView) rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_fen;
      TextView tvFen = (TextView) rootView.findViewById(id);
      if (tvFen == null) {
        break missingId;
      }

      // The root cast happens last, after all eight child lookups have passed.
      return new PrivateVideoListItemBinding((ConstraintLayout) rootView, checkingFlag, dislikeCount,
          fenLayout, ivFen, likeCount, thumb, time, tvFen);
    }
    // Example: if every view up to thumb is found but time is missing, id is R.id.time. The
    // exception message then ends with a name of the form package:id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
