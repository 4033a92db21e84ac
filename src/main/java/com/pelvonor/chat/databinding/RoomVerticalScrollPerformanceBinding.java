/*
 * Binds the four child views of the room_vertical_scroll_performance layout, whose root is a
 * ConstraintLayout, to typed fields. It follows the same route as RoomUserListBinding: inflate
 * delegates to bind, which looks up each child by id and throws with the name of the first one
 * missing.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class RoomVerticalScrollPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only serves ConstraintLayout positioning, yet it is bound like any other view.
   * Removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView performanceContent;

  @NonNull
  public final SimpleDraweeView performanceImg;

  @NonNull
  public final AppCompatTextView performanceName;

  private RoomVerticalScrollPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatTextView performanceContent,
      @NonNull SimpleDraweeView performanceImg, @NonNull AppCompatTextView performanceName) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.performanceContent = performanceContent;
    this.performanceImg = performanceImg;
    this.performanceName = performanceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomVerticalScrollPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomVerticalScrollPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root and not the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.room_vertical_scroll_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomVerticalScrollPerformanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported. If performance_img and performance_name are both
    // absent, the break happens at performance_img and performance_name is never searched.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.performance_content;
      AppCompatTextView performanceContent = rootView.findViewById(id);
      if (performanceContent == null) {
        break missingId;
      }

      id = R.id.performance_img;
      SimpleDraweeView performanceImg = rootView.findViewById(id);
      if (performanceImg == null) {
        break missingId;
      }

      id = R.id.performance_name;
      AppCompatTextView performanceName = rootView.findViewById(id);
      if (performanceName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even when all four children were found.
      return new RoomVerticalScrollPerformanceBinding((ConstraintLayout) rootView, guideline,
          performanceContent, performanceImg, performanceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
