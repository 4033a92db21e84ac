/*
 * Binds the header bar layout. Inflate creates R.layout.layout_head, and bind collects eight views
 * by id plus floatTop, which is the root RelativeLayout itself. Lookups go in field order and stop
 * at the first missing id, throwing a NullPointerException with that id's resource name, so a
 * returned binding has every field non-null. Several field names are camel case forms of snake
 * case ids, such as topLeftBackImg from R.id.top_left_back_img.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class LayoutHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final RelativeLayout floatTop;

  /**
   * Typed as plain View, so a view of any class with id head_line binds without a cast failure.
   */
  @NonNull
  public final View headLine;

  @NonNull
  public final LinearLayout rightBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topLeftBackImg;

  @NonNull
  public final TextView topLeftBackText;

  @NonNull
  public final ImageView topRightImg;

  @NonNull
  public final TextView topRightText;

  private LayoutHeadBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backBtn,
      @NonNull RelativeLayout floatTop, @NonNull View headLine, @NonNull LinearLayout rightBtn,
      @NonNull TextView title, @NonNull ImageView topLeftBackImg,
      @NonNull TextView topLeftBackText, @NonNull ImageView topRightImg,
      @NonNull TextView topRightText) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.floatTop = floatTop;
    this.headLine = headLine;
    this.rightBtn = rightBtn;
    this.title = title;
    this.topLeftBackImg = topLeftBackImg;
    this.topLeftBackText = topLeftBackText;
    this.topRightImg = topRightImg;
    this.topRightText = topRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have nothing to be resolved against, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backBtn;
      LinearLayout backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      // The root stands in for floatTop without a lookup, so floatTop can never be the reported
      // missing view and is the same object that getRoot returns.
      RelativeLayout floatTop = (RelativeLayout) rootView;

      // If backBtn was found but this lookup fails, the message names head_line; the floatTop step
      // between them cannot fail.
      id = R.id.head_line;
      View headLine = rootView.findViewById(id);
      if (headLine == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      LinearLayout rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_left_back_img;
      ImageView topLeftBackImg = rootView.findViewById(id);
      if (topLeftBackImg == null) {
        break missingId;
      }

      id = R.id.top_left_back_text;
      TextView topLeftBackText = rootView.findViewById(id);
      if (topLeftBackText == null) {
        break missingId;
      }

      id = R.id.top_right_img;
      ImageView topRightImg = rootView.findViewById(id);
      if (topRightImg == null) {
        break missingId;
      }

      id = R.id.top_right_text;
      TextView topRightText = rootView.findViewById(id);
      if (topRightText == null) {
        break missingId;
      }

      // Root is passed twice, as rootView and as floatTop. A root that is not a RelativeLayout has
      // already failed at the floatTop cast, after only backBtn was looked up.
      return new LayoutHeadBinding((RelativeLayout) rootView, backBtn, floatTop, headLine, rightBtn,
          title, topLeftBackImg, topLeftBackText, topRightImg, topRightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
