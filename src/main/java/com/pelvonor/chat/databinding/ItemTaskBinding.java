/*
 * Binds the item_task layout: a ConstraintLayout root holding an arrow ImageView, a plain View, a
 * SimpleDraweeView and three TextViews. Both inflate overloads build the layout and delegate to
 * bind. bind finds each child by ID in a fixed order. It stops at the first absent one, turning
 * its ID into a resource name for the exception. When all six exist, they are stored in final
 * fields along with the root.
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

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTaskArrowRight;

  /**
   * Typed as plain View, so the lookup accepts any view class with this ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final SimpleDraweeView sdvPic;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvPrizeIntro;

  @NonNull
  public final TextView tvText;

  private ItemTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTaskArrowRight, @NonNull View line,
      @NonNull SimpleDraweeView sdvPic, @NonNull TextView tvIntro,
      @NonNull TextView tvPrizeIntro, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivTaskArrowRight = ivTaskArrowRight;
    this.line = line;
    this.sdvPic = sdvPic;
    this.tvIntro = tvIntro;
    this.tvPrizeIntro = tvPrizeIntro;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument applies the parent's layout parameters without attaching. Attachment
    // happens only through the attachToParent check, so callers passing false must add getRoot
    // themselves.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // id is reassigned before each lookup. When the block is left early, it therefore names the
    // first missing view in this order: arrow, line, picture, then the three texts.
    missingId: {
      id = R.id.iv_task_arrow_right;
      ImageView ivTaskArrowRight = rootView.findViewById(id);
      if (ivTaskArrowRight == null) {
        break missingId;
      }

      // R.id.line, tv_intro, tv_prize_intro and tv_text are the same ID constants ItemTask2Binding
      // looks up. Each lookup searches only the root passed in, so the two layouts do not
      // interfere.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.sdv_pic;
      SimpleDraweeView sdvPic = rootView.findViewById(id);
      if (sdvPic == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_prize_intro;
      TextView tvPrizeIntro = rootView.findViewById(id);
      if (tvPrizeIntro == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass; a non-ConstraintLayout root raises
      // ClassCastException here.
      return new ItemTaskBinding((ConstraintLayout) rootView, ivTaskArrowRight, line, sdvPic,
          tvIntro, tvPrizeIntro, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
