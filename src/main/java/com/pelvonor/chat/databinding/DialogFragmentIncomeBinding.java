/*
 * Binds the dialog_fragment_income layout, which has a background image and four text views: a
 * button label, a content text, an income figure and its unit. inflate creates the tree and passes
 * its root to bind. bind resolves each ID before constructing the holder, so a returned instance
 * has all five views. getRoot exposes the ConstraintLayout root for display.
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

public final class DialogFragmentIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView income;

  @NonNull
  public final TextView unit;

  /**
   * This constructor is private, so instances come only from bind after a full successful lookup.
   */
  private DialogFragmentIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull TextView btn, @NonNull TextView content, @NonNull TextView income,
      @NonNull TextView unit) {
    this.rootView = rootView;
    this.bg = bg;
    this.btn = btn;
    this.content = content;
    this.income = income;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflate time so the returned view is the layout root. A true
    // attachToParent then relies on a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.dialog_fragment_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentIncomeBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked as bg, btn, content, income, unit. If both income and unit are missing, only
    // income is named, because the block breaks at the first null.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn;
      // btn is typed as TextView, so the view under this ID must be a TextView or a subclass of
      // it, or the assignment throws ClassCastException.
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = rootView.findViewById(id);
      if (income == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new DialogFragmentIncomeBinding((ConstraintLayout) rootView, bg, btn, content, income,
          unit);
    }
    // This path runs only after a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
