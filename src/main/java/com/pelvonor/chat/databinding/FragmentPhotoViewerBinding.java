/*
 * Wraps the fragment_photo_viewer layout, whose root is itself a VShowPhotoView, so bind does no
 * child lookups and only casts the given view.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.VShowPhotoView;

public final class FragmentPhotoViewerBinding implements ViewBinding {
  @NonNull
  private final VShowPhotoView rootView;

  /**
   * The same object as rootView, so photo and getRoot return one view.
   */
  @NonNull
  public final VShowPhotoView photo;

  private FragmentPhotoViewerBinding(@NonNull VShowPhotoView rootView,
      @NonNull VShowPhotoView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public VShowPhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoViewerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check turns a null argument into an immediate
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other view type makes this cast throw ClassCastException. No ID is checked, so any
    // VShowPhotoView is accepted.
    VShowPhotoView photo = (VShowPhotoView) rootView;

    return new FragmentPhotoViewerBinding((VShowPhotoView) rootView, photo);
  }
}
