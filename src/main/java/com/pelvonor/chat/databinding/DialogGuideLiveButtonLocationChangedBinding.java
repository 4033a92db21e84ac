/*
 * Inflates or wraps the dialog_guide_live_button_location_changed layout and exposes its two
 * ImageViews, content and iKnow, beside the ConstraintLayout root. Both inflate overloads lead
 * into bind, which either returns a binding with both views set or throws naming the missing id.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogGuideLiveButtonLocationChangedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView content;

  @NonNull
  public final ImageView iKnow;

  private DialogGuideLiveButtonLocationChangedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView content, @NonNull ImageView iKnow) {
    this.rootView = rootView;
    this.content = content;
    this.iKnow = iKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideLiveButtonLocationChangedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideLiveButtonLocationChangedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here and is added separately below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_guide_live_button_location_changed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideLiveButtonLocationChangedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id keeps the last id tried, so if both views are absent the message names content, which is
    // checked first.
    missingId: {
      id = R.id.content;
      ImageView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iKnow;
      ImageView iKnow = rootView.findViewById(id);
      if (iKnow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new DialogGuideLiveButtonLocationChangedBinding((ConstraintLayout) rootView, content,
          iKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
