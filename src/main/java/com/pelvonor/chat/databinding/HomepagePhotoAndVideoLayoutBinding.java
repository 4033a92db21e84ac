/*
 * Holds typed references to the fifteen child views of R.layout.homepage_photo_and_video_layout.
 * These are two ConstraintLayouts, two titles, four SimpleDraweeView thumbnails each with a
 * matching Lock ImageView, one guideline and two plain View lines. inflate turns the layout
 * resource into a view tree and hands the root to bind. bind resolves every child by id and only
 * then calls the private constructor. Callers read the public fields directly and reach the root
 * through getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class HomepagePhotoAndVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked like every other view, so bind fails if the layout drops this guideline, even though a
   * Guideline is a ConstraintLayout helper that draws nothing.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final View photoAndVideoLayoutBottomLine;

  @NonNull
  public final View photoAndVideoLayoutLine;

  @NonNull
  public final ConstraintLayout photoLayout;

  /**
   * SimpleDraweeView comes from the Fresco library; nothing here loads an image into it, so
   * callers must set its source.
   */
  @NonNull
  public final SimpleDraweeView photoThumb1;

  @NonNull
  public final ImageView photoThumb1Lock;

  @NonNull
  public final SimpleDraweeView photoThumb2;

  @NonNull
  public final ImageView photoThumb2Lock;

  @NonNull
  public final TextView photoTitle;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final SimpleDraweeView videoThumb1;

  @NonNull
  public final ImageView videoThumb1Lock;

  @NonNull
  public final SimpleDraweeView videoThumb2;

  @NonNull
  public final ImageView videoThumb2Lock;

  @NonNull
  public final TextView videoTitle;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found. It
   * only stores the references and performs no checks of its own.
   */
  private HomepagePhotoAndVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine1, @NonNull View photoAndVideoLayoutBottomLine,
      @NonNull View photoAndVideoLayoutLine, @NonNull ConstraintLayout photoLayout,
      @NonNull SimpleDraweeView photoThumb1, @NonNull ImageView photoThumb1Lock,
      @NonNull SimpleDraweeView photoThumb2, @NonNull ImageView photoThumb2Lock,
      @NonNull TextView photoTitle, @NonNull ConstraintLayout videoLayout,
      @NonNull SimpleDraweeView videoThumb1, @NonNull ImageView videoThumb1Lock,
      @NonNull SimpleDraweeView videoThumb2, @NonNull ImageView videoThumb2Lock,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.photoAndVideoLayoutBottomLine = photoAndVideoLayoutBottomLine;
    this.photoAndVideoLayoutLine = photoAndVideoLayoutLine;
    this.photoLayout = photoLayout;
    this.photoThumb1 = photoThumb1;
    this.photoThumb1Lock = photoThumb1Lock;
    this.photoThumb2 = photoThumb2;
    this.photoThumb2Lock = photoThumb2Lock;
    this.photoTitle = photoTitle;
    this.videoLayout = videoLayout;
    this.videoThumb1 = videoThumb1;
    this.videoThumb1Lock = videoThumb1Lock;
    this.videoThumb2 = videoThumb2;
    this.videoThumb2Lock = videoThumb2Lock;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepagePhotoAndVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepagePhotoAndVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only to build layout params. The explicit
    // addView below attaches the root, and only when attachToParent is true. The one-argument
    // overload passes null, so the root gets no params from a parent.
    View root = inflater.inflate(R.layout.homepage_photo_and_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepagePhotoAndVideoLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block because the error path after the block needs the
    // last id that was tried.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments, and the first missing view
      // stops the search. A layout lacking both photoTitle and videoTitle therefore reports only
      // photoTitle.
      id = R.id.guideLine1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.photoAndVideoLayoutBottomLine;
      View photoAndVideoLayoutBottomLine = rootView.findViewById(id);
      if (photoAndVideoLayoutBottomLine == null) {
        break missingId;
      }

      id = R.id.photoAndVideoLayoutLine;
      View photoAndVideoLayoutLine = rootView.findViewById(id);
      if (photoAndVideoLayoutLine == null) {
        break missingId;
      }

      id = R.id.photoLayout;
      ConstraintLayout photoLayout = rootView.findViewById(id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.photoThumb1;
      SimpleDraweeView photoThumb1 = rootView.findViewById(id);
      if (photoThumb1 == null) {
        break missingId;
      }

      id = R.id.photoThumb1Lock;
      ImageView photoThumb1Lock = rootView.findViewById(id);
      if (photoThumb1Lock == null) {
        break missingId;
      }

      id = R.id.photoThumb2;
      SimpleDraweeView photoThumb2 = rootView.findViewById(id);
      if (photoThumb2 == null) {
        break missingId;
      }

      id = R.id.photoThumb2Lock;
      ImageView photoThumb2Lock = rootView.findViewById(id);
      if (photoThumb2Lock == null) {
        break missingId;
      }

      id = R.id.photoTitle;
      TextView photoTitle = rootView.findViewById(id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      ConstraintLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoThumb1;
      SimpleDraweeView videoThumb1 = rootView.findViewById(id);
      if (videoThumb1 == null) {
        break missingId;
      }

      id = R.id.videoThumb1Lock;
      ImageView videoThumb1Lock = rootView.findViewById(id);
      if (videoThumb1Lock == null) {
        break missingId;
      }

      id = R.id.videoThumb2;
      SimpleDraweeView videoThumb2 = rootView.findViewById(id);
      if (videoThumb2 == null) {
        break missingId;
      }

      id = R.id.videoThumb2Lock;
      ImageView videoThumb2Lock = rootView.findViewById(id);
      if (videoThumb2Lock == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the cast needs the layout root
      // itself to be a ConstraintLayout.
      return new HomepagePhotoAndVideoLayoutBinding((ConstraintLayout) rootView, guideLine1,
          photoAndVideoLayoutBottomLine, photoAndVideoLayoutLine, photoLayout, photoThumb1,
          photoThumb1Lock, photoThumb2, photoThumb2Lock, photoTitle, videoLayout, videoThumb1,
          videoThumb1Lock, videoThumb2, videoThumb2Lock, videoTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the missing view. It throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
