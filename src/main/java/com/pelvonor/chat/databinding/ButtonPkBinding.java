/*
 * Binds the button_pk layout: a ConstraintLayout root holding a TextView and two ImageViews. bind
 * looks up matchingHint, pkAnimation and progress in that order, throws naming the first absent
 * id, and otherwise builds the binding. inflate inflates the layout and calls bind.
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

public final class ButtonPkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView matchingHint;

  @NonNull
  public final ImageView pkAnimation;

  /**
   * Declared as ImageView, so the view with id progress must be an ImageView or a subclass of it,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView progress;

  private ButtonPkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView matchingHint,
      @NonNull ImageView pkAnimation, @NonNull ImageView progress) {
    this.rootView = rootView;
    this.matchingHint = matchingHint;
    this.pkAnimation = pkAnimation;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added through addView only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.button_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.matchingHint;
      TextView matchingHint = rootView.findViewById(id);
      if (matchingHint == null) {
        break missingId;
      }

      id = R.id.pkAnimation;
      ImageView pkAnimation = rootView.findViewById(id);
      if (pkAnimation == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all three lookups are non-null; the root cast here requires a
      // ConstraintLayout root.
      return new ButtonPkBinding((ConstraintLayout) rootView, matchingHint, pkAnimation, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
