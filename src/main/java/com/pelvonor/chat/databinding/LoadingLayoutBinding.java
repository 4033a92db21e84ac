/*
 * Wraps the loading layout: a ConstraintLayout root holding a loading image, a background image
 * and a text label. inflate creates the root, optionally adds it to a parent, and hands it to
 * bind, which looks up the three views in order. If any view is absent, bind throws a
 * NullPointerException naming the first one that was not found.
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

import com.pelvonor.chat.R;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewLoading;

  @NonNull
  public final ImageView ivLoadingBg;

  @NonNull
  public final TextView textViewLoading;

  private LoadingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewLoading, @NonNull ImageView ivLoadingBg,
      @NonNull TextView textViewLoading) {
    this.rootView = rootView;
    this.imageViewLoading = imageViewLoading;
    this.ivLoadingBg = ivLoadingBg;
    this.textViewLoading = textViewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The returned root is typed as ConstraintLayout, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back detached, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so the inflater only uses parent for layout params
    // and never attaches the view itself.
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    // When true, parent must not be null; addView is the single point where the root joins the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // Order matters for the error: if imageView_loading and textView_loading are both absent,
      // only imageView_loading is reported.
      id = R.id.imageView_loading;
      ImageView imageViewLoading = (ImageView) rootView.findViewById(id);
      if (imageViewLoading == null) {
        break missingId;
      }

      id = R.id.iv_loading_bg;
      ImageView ivLoadingBg = (ImageView) rootView.findViewById(id);
      if (ivLoadingBg == null) {
        break missingId;
      }

      id = R.id.textView_loading;
      TextView textViewLoading = (TextView) rootView.findViewById(id);
      if (textViewLoading == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even when
      // all three children were found.
      return new LoadingLayoutBinding((ConstraintLayout) rootView, imageViewLoading, ivLoadingBg,
          textViewLoading);
    }
    // The resource name, such as com.pelvonor.chat:id/textView_loading, shows which required
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
