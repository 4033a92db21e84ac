/*
 * Binds the fragment_photo_view layout, whose FrameLayout root holds a GIF view, a zoomable
 * PhotoView, a loading LinearLayout and an ImageView, to final fields. inflate builds the tree and
 * passes its root to bind. bind looks up the four children by ID in a fixed order and throws
 * NullPointerException naming the first one missing.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvonor.chat.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentPhotoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GifImageView ivGifImageView;

  @NonNull
  public final PhotoView ivPhotoview;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ImageView loadingImg;

  private FragmentPhotoViewBinding(@NonNull FrameLayout rootView,
      @NonNull GifImageView ivGifImageView, @NonNull PhotoView ivPhotoview,
      @NonNull LinearLayout loading, @NonNull ImageView loadingImg) {
    this.rootView = rootView;
    this.ivGifImageView = ivGifImageView;
    this.ivPhotoview = ivPhotoview;
    this.loading = loading;
    this.loadingImg = loadingImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens just below when requested, so
    // bind always receives the FrameLayout root, not parent.
    View root = inflater.inflate(R.layout.fragment_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID keeps its mixed case, iv_GifImageView, while the field is ivGifImageView. id is set
      // before each lookup so the failure message can name the view.
      id = R.id.iv_GifImageView;
      GifImageView ivGifImageView = rootView.findViewById(id);
      if (ivGifImageView == null) {
        break missingId;
      }

      id = R.id.iv_photoview;
      PhotoView ivPhotoview = rootView.findViewById(id);
      if (ivPhotoview == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException instead of the
      // missing-ID message.
      return new FragmentPhotoViewBinding((FrameLayout) rootView, ivGifImageView, ivPhotoview,
          loading, loadingImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
