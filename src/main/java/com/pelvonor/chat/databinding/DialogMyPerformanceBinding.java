/*
 * Binds the small dialog_my_performance layout: a ConstraintLayout root holding two text views, an
 * image and a RecyclerView, reached as final fields. inflate creates the tree and passes its root
 * to bind. bind returns a binding only when all four ids are found; otherwise it throws with the
 * name of the missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogMyPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogAdd;

  @NonNull
  public final ImageView dialogFinishBg;

  @NonNull
  public final RecyclerView dialogRecyclerview;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so bind is the only way to obtain an instance with every field set.
   */
  private DialogMyPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogAdd, @NonNull ImageView dialogFinishBg,
      @NonNull RecyclerView dialogRecyclerview, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogAdd = dialogAdd;
    this.dialogFinishBg = dialogFinishBg;
    this.dialogRecyclerview = dialogRecyclerview;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root; attaching, if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_my_performance, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyPerformanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The label marks the failure exit: a break leaves id as the last id tried, and the return
    // inside is reached only when all four lookups succeed.
    missingId: {
      id = R.id.dialog_add;
      TextView dialogAdd = rootView.findViewById(id);
      if (dialogAdd == null) {
        break missingId;
      }

      id = R.id.dialog_finish_bg;
      ImageView dialogFinishBg = rootView.findViewById(id);
      if (dialogFinishBg == null) {
        break missingId;
      }

      id = R.id.dialog_recyclerview;
      // The RecyclerView is only located here; this binding sets no adapter or layout manager on
      // it.
      RecyclerView dialogRecyclerview = rootView.findViewById(id);
      if (dialogRecyclerview == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogMyPerformanceBinding((ConstraintLayout) rootView, dialogAdd, dialogFinishBg,
          dialogRecyclerview, dialogTitle);
    }
    // For example, if dialog_recyclerview is absent, dialog_add and dialog_finish_bg are found
    // first, then id stops at R.id.dialog_recyclerview and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
