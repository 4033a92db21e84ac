/*
 * Binds one image grid cell: a SquareLayout root containing a thumbnail, a SuperCheckBox with its
 * panel, and a video duration label. bind requires all four and throws with the first id not
 * found. Both inflate overloads end in bind.
 */
package com.example.chatlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.chatlibrary.R;
import com.pelvonor.chatlibrary.widget.imagepicker.customview.SquareLayout;
import com.pelvonor.chatlibrary.widget.imagepicker.customview.SuperCheckBox;

public final class ImageGridItemBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final SuperCheckBox ivThumbCheck;

  @NonNull
  public final FrameLayout thumbCheckPanel;

  @NonNull
  public final TextView tvVideoDuration;

  /**
   * Only bind calls this, with every view already found.
   */
  private ImageGridItemBinding(@NonNull SquareLayout rootView, @NonNull ImageView ivThumb,
      @NonNull SuperCheckBox ivThumbCheck, @NonNull FrameLayout thumbCheckPanel,
      @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.ivThumbCheck = ivThumbCheck;
    this.thumbCheckPanel = thumbCheckPanel;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here; if attachToParent is true, it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.image_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGridItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_thumb, iv_thumb_check, thumb_check_panel, tv_video_duration. If
    // tv_video_duration is absent, three succeed and id ends as R.id.tv_video_duration, so the
    // message names it.
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_thumb_check;
      SuperCheckBox ivThumbCheck = rootView.findViewById(id);
      if (ivThumbCheck == null) {
        break missingId;
      }

      id = R.id.thumb_check_panel;
      FrameLayout thumbCheckPanel = rootView.findViewById(id);
      if (thumbCheckPanel == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = rootView.findViewById(id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // The cast requires a SquareLayout root.
      return new ImageGridItemBinding((SquareLayout) rootView, ivThumb, ivThumbCheck,
          thumbCheckPanel, tvVideoDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
