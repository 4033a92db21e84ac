/*
 * Binds the remote video message item layout: a FrameLayout root with six children, namely a
 * duration text, fen layout, icon, fen image, thumbnail and fen text. inflate always inflates
 * detached, attaches on request, and passes the new root to bind. bind resolves each id in order
 * and throws at the first absent view, naming its resource, so a layout edit that drops or renames
 * an id fails at bind time rather than later on use.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.common.imageView.MsgThumbImageView;

public final class NimMessageItemRemoteVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ConstraintLayout fenLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivFen;

  @NonNull
  public final MsgThumbImageView messageItemThumbThumbnail;

  @NonNull
  public final TextView tvFen;

  private NimMessageItemRemoteVideoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView duration, @NonNull ConstraintLayout fenLayout, @NonNull ImageView icon,
      @NonNull ImageView ivFen, @NonNull MsgThumbImageView messageItemThumbThumbnail,
      @NonNull TextView tvFen) {
    this.rootView = rootView;
    this.duration = duration;
    this.fenLayout = fenLayout;
    this.icon = icon;
    this.ivFen = ivFen;
    this.messageItemThumbThumbnail = messageItemThumbThumbnail;
    this.tvFen = tvFen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemRemoteVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The caller adds the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemRemoteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate still uses parent for layout params but returns the
    // inflated root, which is what bind and addView below both need.
    View root = inflater.inflate(R.layout.nim_message_item_remote_video, parent, false);
    if (attachToParent) {
      // Runs only when requested, and dereferences parent, so parent must not be null in that
      // case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemRemoteVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: duration first, tv_fen last. If two views are missing, only the
    // earlier one is reported.
    missingId: {
      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.fenLayout;
      ConstraintLayout fenLayout = rootView.findViewById(id);
      if (fenLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_fen;
      ImageView ivFen = rootView.findViewById(id);
      if (ivFen == null) {
        break missingId;
      }

      id = R.id.message_item_thumb_thumbnail;
      MsgThumbImageView messageItemThumbThumbnail = rootView.findViewById(id);
      if (messageItemThumbThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_fen;
      TextView tvFen = rootView.findViewById(id);
      if (tvFen == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast.
      return new NimMessageItemRemoteVideoBinding((FrameLayout) rootView, duration, fenLayout,
          icon, ivFen, messageItemThumbThumbnail, tvFen);
    }
    // id still holds the value from the failed lookup, because each step overwrites it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
