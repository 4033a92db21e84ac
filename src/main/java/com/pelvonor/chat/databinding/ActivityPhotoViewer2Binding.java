/*
 * Binds the activity_photo_viewer2 layout's indicator row and its custom pager so the owning
 * screen can use them by field. inflate creates the layout and calls bind. bind looks up
 * photoViewIndicator, then viewPager, and returns a binding only when both exist; otherwise it
 * throws a NullPointerException naming the missing id.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.BugFixedViewPager;

public final class ActivityPhotoViewer2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout photoViewIndicator;

  /**
   * Declared as the app's BugFixedViewPager, so a view of another class under R.id.viewPager fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final BugFixedViewPager viewPager;

  private ActivityPhotoViewer2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout photoViewIndicator, @NonNull BugFixedViewPager viewPager) {
    this.rootView = rootView;
    this.photoViewIndicator = photoViewIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ActivityPhotoViewer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_viewer2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewer2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.photoViewIndicator;
      LinearLayout photoViewIndicator = rootView.findViewById(id);
      if (photoViewIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      BugFixedViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise this cast throws after both
      // lookups passed.
      return new ActivityPhotoViewer2Binding((ConstraintLayout) rootView, photoViewIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
