/*
 * Gives the activity_photoviewer layout, whose root is a RelativeLayout, typed fields for its five
 * required views. Inflation goes through inflate, which builds the hierarchy and hands the root to
 * bind. bind resolves each id against that root in declaration order and stops at the first absent
 * one with a NullPointerException naming it. Because the fields are final and filled only by the
 * private constructor, a binding never holds a null view.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.NoScrollViewPager;

public final class ActivityPhotoviewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backBtn;

  @NonNull
  public final ImageView ivPhotoviewerBack;

  @NonNull
  public final RelativeLayout topFloat;

  @NonNull
  public final TextView tvPhotoviewPhotoLocation;

  @NonNull
  public final NoScrollViewPager vpPhotoviewer;

  private ActivityPhotoviewerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backBtn, @NonNull ImageView ivPhotoviewerBack,
      @NonNull RelativeLayout topFloat, @NonNull TextView tvPhotoviewPhotoLocation,
      @NonNull NoScrollViewPager vpPhotoviewer) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.ivPhotoviewerBack = ivPhotoviewerBack;
    this.topFloat = topFloat;
    this.tvPhotoviewPhotoLocation = tvPhotoviewPhotoLocation;
    this.vpPhotoviewer = vpPhotoviewer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent argument only supplies layout params during inflation. The view is added to it
   * afterwards only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityPhotoviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photoviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoviewerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.backBtn;
      // findViewById also tests the view it is called on, so the root itself would satisfy this
      // lookup if it carried the backBtn id.
      RelativeLayout backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.iv_photoviewer_back;
      ImageView ivPhotoviewerBack = rootView.findViewById(id);
      if (ivPhotoviewerBack == null) {
        break missingId;
      }

      id = R.id.top_float;
      RelativeLayout topFloat = rootView.findViewById(id);
      if (topFloat == null) {
        break missingId;
      }

      id = R.id.tv_photoview_photo_location;
      TextView tvPhotoviewPhotoLocation = rootView.findViewById(id);
      if (tvPhotoviewPhotoLocation == null) {
        break missingId;
      }

      id = R.id.vp_photoviewer;
      // Declared as the app's NoScrollViewPager; a view of a different class under vp_photoviewer
      // makes this assignment throw ClassCastException instead of the missing-view error.
      NoScrollViewPager vpPhotoviewer = rootView.findViewById(id);
      if (vpPhotoviewer == null) {
        break missingId;
      }

      // The cast to RelativeLayout requires the layout root to be of that type.
      return new ActivityPhotoviewerBinding((RelativeLayout) rootView, backBtn, ivPhotoviewerBack,
          topFloat, tvPhotoviewPhotoLocation, vpPhotoviewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
