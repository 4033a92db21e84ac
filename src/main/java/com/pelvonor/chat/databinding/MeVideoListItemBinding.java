/*
 * Holds typed references to the views of the me_video_list_item layout: a ConstraintLayout root
 * containing two TextViews, an ImageView and a SimpleDraweeView. inflate builds the layout and
 * passes the root to bind. bind looks up check_bg, img, length and play_icon in that order, treats
 * the root itself as iconLine, and returns the filled binding. If a lookup returns null, it throws
 * with that view's name instead.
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

public final class MeVideoListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkBg;

  @NonNull
  public final ConstraintLayout iconLine;

  @NonNull
  public final SimpleDraweeView img;

  /**
   * A TextView bound from R.id.length; callers set its text themselves, since nothing here fills
   * it.
   */
  @NonNull
  public final TextView length;

  @NonNull
  public final ImageView playIcon;

  private MeVideoListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checkBg,
      @NonNull ConstraintLayout iconLine, @NonNull SimpleDraweeView img, @NonNull TextView length,
      @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.checkBg = checkBg;
    this.iconLine = iconLine;
    this.img = img;
    this.length = length;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflating with attach false.
   */
  @NonNull
  public static MeVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.me_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeVideoListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.check_bg;
      TextView checkBg = rootView.findViewById(id);
      if (checkBg == null) {
        break missingId;
      }

      // iconLine is the root cast to ConstraintLayout, not a looked-up child. A root of another
      // type throws ClassCastException here, after check_bg was already found.
      ConstraintLayout iconLine = (ConstraintLayout) rootView;

      id = R.id.img;
      SimpleDraweeView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.length;
      TextView length = rootView.findViewById(id);
      if (length == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and iconLine always refer to
      // the same view object.
      return new MeVideoListItemBinding((ConstraintLayout) rootView, checkBg, iconLine, img, length,
          playIcon);
    }
    // id holds the last id tried. If check_bg, img and length are found but play_icon is not, the
    // message names play_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
