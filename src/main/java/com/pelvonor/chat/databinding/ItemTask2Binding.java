/*
 * Binds the item_task2 layout: a ConstraintLayout root holding an ImageView, a View typed only as
 * View, and four TextViews. The inflate overloads create the layout and pass its root to bind.
 * bind resolves the six children in a fixed order and throws a NullPointerException naming the
 * first one absent. When all are found, bind builds a holder whose getRoot returns that same root.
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

import com.pelvonor.chat.R;

public final class ItemTask2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView doTask;

  /**
   * Declared as plain View, so any view class carrying this ID satisfies the lookup, and callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDoTask;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvPrizeIntro;

  @NonNull
  public final TextView tvText;

  private ItemTask2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView doTask,
      @NonNull View line, @NonNull TextView tvDoTask, @NonNull TextView tvIntro,
      @NonNull TextView tvPrizeIntro, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.doTask = doTask;
    this.line = line;
    this.tvDoTask = tvDoTask;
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
  public static ItemTask2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTask2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout parameters. The view is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_task2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTask2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // The lookups run in constructor order. For example, if tv_intro and tv_text were both
    // missing, id would hold tv_intro when the block ends, and only that one would be reported.
    missingId: {
      id = R.id.doTask;
      ImageView doTask = rootView.findViewById(id);
      if (doTask == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDoTask;
      TextView tvDoTask = rootView.findViewById(id);
      if (tvDoTask == null) {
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

      // The cast to ConstraintLayout comes after every lookup, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new ItemTask2Binding((ConstraintLayout) rootView, doTask, line, tvDoTask, tvIntro,
          tvPrizeIntro, tvText);
    }
    // The ID is turned into its resource name so the message reads like "...:id/doTask" instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
