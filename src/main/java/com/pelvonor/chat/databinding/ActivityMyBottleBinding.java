/*
 * Binds the activity_my_bottle layout: a background and back image, a fragment container, an
 * empty-state group with its own image and text, a top divider view, a clear-all image and a
 * title. The inflate overloads hand the inflated root to bind. bind looks up all the views in a
 * fixed order and throws, naming the first missing ID, if any lookup returns null. A returned
 * binding holds only final, non-null references.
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

public final class ActivityMyBottleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ConstraintLayout emptyBottle;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyBottle;

  /**
   * Typed as plain View, so the layout may use any view class for topLine and no cast can fail for
   * it.
   */
  @NonNull
  public final View topLine;

  /**
   * An ImageView despite its tv prefix; bind casts the view with this ID to ImageView, so a
   * TextView there would throw ClassCastException.
   */
  @NonNull
  public final ImageView tvClearAll;

  @NonNull
  public final TextView tvEmptyBottle;

  @NonNull
  public final TextView tvTitle;

  private ActivityMyBottleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ConstraintLayout emptyBottle, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivEmptyBottle, @NonNull View topLine,
      @NonNull ImageView tvClearAll, @NonNull TextView tvEmptyBottle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.emptyBottle = emptyBottle;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.ivEmptyBottle = ivEmptyBottle;
    this.topLine = topLine;
    this.tvClearAll = tvClearAll;
    this.tvEmptyBottle = tvEmptyBottle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBottleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBottleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that lookup's ID.
    // For example, if bg and emptyBottle are present but fragment_container is absent, the error
    // names fragment_container.
    missingId: {
      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.emptyBottle;
      ConstraintLayout emptyBottle = (ConstraintLayout) rootView.findViewById(id);
      if (emptyBottle == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEmptyBottle;
      ImageView ivEmptyBottle = (ImageView) rootView.findViewById(id);
      if (ivEmptyBottle == null) {
        break missingId;
      }

      id = R.id.topLine;
      // No cast, matching the View-typed field; only the null check can fail here.
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvClearAll;
      ImageView tvClearAll = (ImageView) rootView.findViewById(id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tvEmptyBottle;
      TextView tvEmptyBottle = (TextView) rootView.findViewById(id);
      if (tvEmptyBottle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ActivityMyBottleBinding((ConstraintLayout) rootView, bg, emptyBottle,
          fragmentContainer, ivBack, ivEmptyBottle, topLine, tvClearAll, tvEmptyBottle, tvTitle);
    }
    // getResourceName turns the failing integer ID into its resource name, so the exception
    // message reads as the layout ID, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
