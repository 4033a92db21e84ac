/*
 * Binds the GIF face item layout, whose LinearLayout root holds a GifImageView and a loading
 * LinearLayout containing an image. inflate produces the root and passes it to bind, which looks
 * up the three views in order. bind either returns a complete binding or throws naming the first
 * absent id.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

import pl.droidsonroids.gif.GifImageView;

public final class GifFaceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView img;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ImageView loadingImg;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private GifFaceItemBinding(@NonNull LinearLayout rootView, @NonNull GifImageView img,
      @NonNull LinearLayout loading, @NonNull ImageView loadingImg) {
    this.rootView = rootView;
    this.img = img;
    this.loading = loading;
    this.loadingImg = loadingImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifFaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifFaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.gif_face_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifFaceItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run img, loading, then loading_img. If img exists but loading does not, id equals
    // R.id.loading at the break and loading_img is never searched.
    missingId: {
      id = R.id.img;
      GifImageView img = rootView.findViewById(id);
      if (img == null) {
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

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new GifFaceItemBinding((LinearLayout) rootView, img, loading, loadingImg);
    }
    // Converts the stored id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
