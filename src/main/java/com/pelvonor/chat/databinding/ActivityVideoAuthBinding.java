/*
 * Wraps the video-auth screen layout and holds direct, non-null references to its views, so
 * callers do not repeat lookups. Either inflate overload builds the layout from
 * R.layout.activity_video_auth, or bind can be called on a view already inflated from it. Both
 * paths end in bind, which looks up every listed ID under the root and stops with an exception if
 * any one is absent. The object cannot change after construction: every reference is final and set
 * once in the private constructor, and getRoot returns the ConstraintLayout that was passed to
 * bind.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ActivityVideoAuthBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout only after all child
   * lookups succeed, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView btn;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView kf;

  @NonNull
  public final TextView reUpload1;

  @NonNull
  public final TextView reUpload2;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final View topLine;

  /**
   * The two media slots pair up by suffix. video1, videoLayout1, videoPlayIcon1, title1, content1
   * and reUpload1 come from the IDs ending in 1 or _1, and the set ending in 2 pairs up the same
   * way.
   */
  @NonNull
  public final SimpleDraweeView video1;

  @NonNull
  public final SimpleDraweeView video2;

  @NonNull
  public final ConstraintLayout videoLayout1;

  @NonNull
  public final ConstraintLayout videoLayout2;

  @NonNull
  public final ImageView videoPlayIcon1;

  @NonNull
  public final ImageView videoPlayIcon2;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor itself stores the references and checks nothing.
   */
  private ActivityVideoAuthBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView btn, @NonNull TextView content1, @NonNull TextView content2,
      @NonNull TextView kf, @NonNull TextView reUpload1, @NonNull TextView reUpload2,
      @NonNull TextView tips, @NonNull TextView title, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull View topLine, @NonNull SimpleDraweeView video1,
      @NonNull SimpleDraweeView video2, @NonNull ConstraintLayout videoLayout1,
      @NonNull ConstraintLayout videoLayout2, @NonNull ImageView videoPlayIcon1,
      @NonNull ImageView videoPlayIcon2) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btn = btn;
    this.content1 = content1;
    this.content2 = content2;
    this.kf = kf;
    this.reUpload1 = reUpload1;
    this.reUpload2 = reUpload2;
    this.tips = tips;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.topLine = topLine;
    this.video1 = video1;
    this.video2 = video2;
    this.videoLayout1 = videoLayout1;
    this.videoLayout2 = videoLayout2;
    this.videoPlayIcon1 = videoPlayIcon1;
    this.videoPlayIcon2 = videoPlayIcon2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets the literal false, so parent only supplies layout params here and
    // the attach is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAuthBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup just failed. Each step assigns it before calling findViewById.
    int id;
    // Lookups run in a fixed order, and the first null breaks out, so later views are never
    // searched. For example, if content_1 resolves but content_2 does not, the break leaves id
    // equal to R.id.content_2, and only that name appears in the error.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn;
      ImageView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.content_1;
      TextView content1 = rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content_2;
      TextView content2 = rootView.findViewById(id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.kf;
      TextView kf = rootView.findViewById(id);
      if (kf == null) {
        break missingId;
      }

      id = R.id.reUpload1;
      TextView reUpload1 = rootView.findViewById(id);
      if (reUpload1 == null) {
        break missingId;
      }

      id = R.id.reUpload2;
      TextView reUpload2 = rootView.findViewById(id);
      if (reUpload2 == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.video1;
      SimpleDraweeView video1 = rootView.findViewById(id);
      if (video1 == null) {
        break missingId;
      }

      id = R.id.video2;
      SimpleDraweeView video2 = rootView.findViewById(id);
      if (video2 == null) {
        break missingId;
      }

      id = R.id.videoLayout1;
      ConstraintLayout videoLayout1 = rootView.findViewById(id);
      if (videoLayout1 == null) {
        break missingId;
      }

      id = R.id.videoLayout2;
      ConstraintLayout videoLayout2 = rootView.findViewById(id);
      if (videoLayout2 == null) {
        break missingId;
      }

      id = R.id.videoPlayIcon1;
      ImageView videoPlayIcon1 = rootView.findViewById(id);
      if (videoPlayIcon1 == null) {
        break missingId;
      }

      id = R.id.videoPlayIcon2;
      ImageView videoPlayIcon2 = rootView.findViewById(id);
      if (videoPlayIcon2 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new ActivityVideoAuthBinding((ConstraintLayout) rootView, backBtn, btn, content1,
          content2, kf, reUpload1, reUpload2, tips, title, title1, title2, topLine, video1, video2,
          videoLayout1, videoLayout2, videoPlayIcon1, videoPlayIcon2);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message. The
    // error is raised as a NullPointerException, matching the null that findViewById returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
