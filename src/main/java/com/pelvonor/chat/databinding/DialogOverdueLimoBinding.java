/*
 * Binds the dialog_overdue_limo layout to seven typed child views, including a Space and a plain
 * background View. Callers inflate through either inflate overload or hand an existing root to
 * bind. bind checks every ID in order and fails on the first missing one rather than returning a
 * partly filled binding.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogOverdueLimoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivLimo;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvBtnShow;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as View, so no cast is applied when bind finds it.
   */
  @NonNull
  public final View vBg;

  private DialogOverdueLimoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivLimo, @NonNull Space spaceBottom, @NonNull TextView tvBtnShow,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivLimo = ivLimo;
    this.spaceBottom = spaceBottom;
    this.tvBtnShow = tvBtnShow;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverdueLimoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverdueLimoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the parent only supplies layout parameters, and the
    // optional add that follows requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_overdue_limo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverdueLimoBinding bind(@NonNull View rootView) {
    // Records the ID under lookup; after a break it names the absent view.
    int id;
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivLimo;
      ImageView ivLimo = (ImageView) rootView.findViewById(id);
      if (ivLimo == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      // A Space is looked up like any other view, so removing it from the layout makes bind throw
      // even though it draws nothing.
      Space spaceBottom = (Space) rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tvBtnShow;
      TextView tvBtnShow = (TextView) rootView.findViewById(id);
      if (tvBtnShow == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new DialogOverdueLimoBinding((ConstraintLayout) rootView, ivCancel, ivLimo,
          spaceBottom, tvBtnShow, tvTip, tvTitle, vBg);
    }
    // For a layout missing only tvTip, lookups stop at tvTip and this produces the message with
    // its resource name; tvTitle and vBg are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
