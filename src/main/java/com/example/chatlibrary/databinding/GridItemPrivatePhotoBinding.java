/*
 * Binds the private photo grid item to its SquareLayout root alone, with no child fields; inflate
 * inflates the layout and passes the root to bind.
 */
package com.example.chatlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.chatlibrary.R;
import com.pelvonor.chatlibrary.widget.imagepicker.customview.SquareLayout;

public final class GridItemPrivatePhotoBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  private GridItemPrivatePhotoBinding(@NonNull SquareLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemPrivatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemPrivatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.grid_item_private_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemPrivatePhotoBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView"; any root that is not a SquareLayout fails
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GridItemPrivatePhotoBinding((SquareLayout) rootView);
  }
}
