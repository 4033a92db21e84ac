/*
 * Inflates the dialog_universal layout and gathers its views into one immutable object: an image,
 * an inner ConstraintLayout, title and message texts, two divider views, negative and positive
 * text buttons, and a CheckBox. Both inflate overloads funnel into bind, the only caller of the
 * private constructor, so every field of an instance is non-null. The contentLayout field is taken
 * from the root rather than looked up by id, so it and getRoot always return the same object.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class DialogUniversalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertImg;

  @NonNull
  public final ConstraintLayout alertLayout;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  /**
   * Same object as rootView; bind never searches for it by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed only as View, so the lookup accepts whatever view class carries this id; lineV works the
   * same way.
   */
  @NonNull
  public final View lineH;

  @NonNull
  public final View lineV;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final CheckBox noPrompt;

  @NonNull
  public final TextView positiveButton;

  private DialogUniversalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alertImg,
      @NonNull ConstraintLayout alertLayout, @NonNull TextView alertMessage,
      @NonNull TextView alertTitle, @NonNull ConstraintLayout contentLayout, @NonNull View lineH,
      @NonNull View lineV, @NonNull TextView negativeButton, @NonNull CheckBox noPrompt,
      @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.alertImg = alertImg;
    this.alertLayout = alertLayout;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.contentLayout = contentLayout;
    this.lineH = lineH;
    this.lineV = lineV;
    this.negativeButton = negativeButton;
    this.noPrompt = noPrompt;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUniversalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes yield no LayoutParams; pass a parent to the
    // other overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUniversalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflated root, not the parent, comes back for bind;
    // attaching happens afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_universal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUniversalBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.alertImg;
      ImageView alertImg = rootView.findViewById(id);
      if (alertImg == null) {
        break missingId;
      }

      id = R.id.alertLayout;
      ConstraintLayout alertLayout = rootView.findViewById(id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.alertMessage;
      TextView alertMessage = rootView.findViewById(id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      // This step cannot fail a lookup, but the cast runs before lineH is checked, so a root that
      // is not a ConstraintLayout throws ClassCastException here even if later children are also
      // absent.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.lineH;
      View lineH = rootView.findViewById(id);
      if (lineH == null) {
        break missingId;
      }

      id = R.id.lineV;
      View lineV = rootView.findViewById(id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.noPrompt;
      CheckBox noPrompt = rootView.findViewById(id);
      if (noPrompt == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout.
      return new DialogUniversalBinding((ConstraintLayout) rootView, alertImg, alertLayout,
          alertMessage, alertTitle, contentLayout, lineH, lineV, negativeButton, noPrompt,
          positiveButton);
    }
    // Lookups run alertImg, alertLayout, alertMessage, alertTitle, lineH, lineV, negativeButton,
    // noPrompt, positiveButton; if both lineV and noPrompt are missing, only lineV is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
