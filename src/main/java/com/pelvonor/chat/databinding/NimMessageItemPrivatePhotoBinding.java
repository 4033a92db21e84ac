/*
 * Binds the private photo message item layout, whose root is a FrameLayout, to its five child
 * views. Both inflate overloads end in bind, which finds the fen layout, icon, fen image,
 * thumbnail and fen text by id in that order. The first lookup that returns null stops the search
 * and causes an exception naming that id. The thumbnail field is typed as the app's
 * MsgThumbImageView, so the view with that id must be of that class.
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

public final class NimMessageItemPrivatePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout fenLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView ivFen;

  @NonNull
  public final MsgThumbImageView messageItemThumbThumbnail;

  @NonNull
  public final TextView tvFen;

  private NimMessageItemPrivatePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout fenLayout, @NonNull ImageView iconImage,
      @NonNull ImageView ivFen, @NonNull MsgThumbImageView messageItemThumbThumbnail,
      @NonNull TextView tvFen) {
    this.rootView = rootView;
    this.fenLayout = fenLayout;
    this.iconImage = iconImage;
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
  public static NimMessageItemPrivatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemPrivatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the returned view is the FrameLayout itself, and addView
    // attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_message_item_private_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemPrivatePhotoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: any break skips the constructor and falls through
    // to the throw below.
    missingId: {
      id = R.id.fenLayout;
      ConstraintLayout fenLayout = rootView.findViewById(id);
      if (fenLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_fen;
      ImageView ivFen = rootView.findViewById(id);
      if (ivFen == null) {
        break missingId;
      }

      id = R.id.message_item_thumb_thumbnail;
      // The assignment compiles against MsgThumbImageView, and a view of another class under this
      // id causes a ClassCastException here rather than a null.
      MsgThumbImageView messageItemThumbThumbnail = rootView.findViewById(id);
      if (messageItemThumbThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_fen;
      TextView tvFen = rootView.findViewById(id);
      if (tvFen == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded. The FrameLayout cast requires the
      // layout's root to be that type.
      return new NimMessageItemPrivatePhotoBinding((FrameLayout) rootView, fenLayout, iconImage,
          ivFen, messageItemThumbThumbnail, tvFen);
    }
    // Builds the error from the id of the last attempted lookup, which is the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
