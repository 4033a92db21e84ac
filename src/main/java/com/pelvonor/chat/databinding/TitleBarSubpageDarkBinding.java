/*
 * Binds the dark subpage title bar layout to a holder of direct view references that matches the
 * light variant field for field, except that the root and floatTop are RelativeLayouts. inflate
 * loads title_bar_subpage_dark and hands its root to bind. bind resolves eight children by ID, in
 * declaration order, and throws on the first one that is absent. Code written against one
 * variant's field names therefore works on the other, except where it relies on the layout type of
 * the root.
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

public final class TitleBarSubpageDarkBinding implements ViewBinding {
  /**
   * The same object as floatTop; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final RelativeLayout floatTop;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topBarRightBtn;

  @NonNull
  public final ImageView topBarRightBtnImg;

  @NonNull
  public final TextView topBarRightBtnTxt;

  @NonNull
  public final ImageView topLeftBackImg;

  @NonNull
  public final TextView topLeftBackTxt;

  private TitleBarSubpageDarkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull View bottomLine,
      @NonNull RelativeLayout floatTop, @NonNull TextView title,
      @NonNull LinearLayout topBarRightBtn, @NonNull ImageView topBarRightBtnImg,
      @NonNull TextView topBarRightBtnTxt, @NonNull ImageView topLeftBackImg,
      @NonNull TextView topLeftBackTxt) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomLine = bottomLine;
    this.floatTop = floatTop;
    this.title = title;
    this.topBarRightBtn = topBarRightBtn;
    this.topBarRightBtnImg = topBarRightBtnImg;
    this.topBarRightBtnTxt = topBarRightBtnTxt;
    this.topLeftBackImg = topLeftBackImg;
    this.topLeftBackTxt = topLeftBackTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarSubpageDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached, with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarSubpageDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the optional addView below is the only attach step and it
    // runs only once. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.title_bar_subpage_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarSubpageDarkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below writes its ID into id before the search, so a break leaves id pointing at
    // the child that was not found, and nothing is built.
    missingId: {
      id = R.id.backBtn;
      LinearLayout backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      // The root view is reused as floatTop without a search, so a root of any other class fails
      // with ClassCastException and not with the missing-view message.
      RelativeLayout floatTop = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBarRightBtn;
      LinearLayout topBarRightBtn = rootView.findViewById(id);
      if (topBarRightBtn == null) {
        break missingId;
      }

      id = R.id.topBarRightBtnImg;
      ImageView topBarRightBtnImg = rootView.findViewById(id);
      if (topBarRightBtnImg == null) {
        break missingId;
      }

      id = R.id.topBarRightBtnTxt;
      TextView topBarRightBtnTxt = rootView.findViewById(id);
      if (topBarRightBtnTxt == null) {
        break missingId;
      }

      id = R.id.top_left_back_img;
      ImageView topLeftBackImg = rootView.findViewById(id);
      if (topLeftBackImg == null) {
        break missingId;
      }

      id = R.id.top_left_back_txt;
      TextView topLeftBackTxt = rootView.findViewById(id);
      if (topLeftBackTxt == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned non-null views.
      return new TitleBarSubpageDarkBinding((RelativeLayout) rootView, backBtn, bottomLine,
          floatTop, title, topBarRightBtn, topBarRightBtnImg, topBarRightBtnTxt, topLeftBackImg,
          topLeftBackTxt);
    }
    // The message carries the resolved resource name, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
