/*
 * Binds the dialog_pk_alert layout, made up of a title, a message, two button TextViews and a
 * CheckBox, to typed fields. Both inflate overloads finish in bind, which checks the five IDs in
 * order and throws with the first missing one.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogPkAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox doNotPromptCheckBox;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind with all five views non-null.
   */
  private DialogPkAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox doNotPromptCheckBox, @NonNull TextView message,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.doNotPromptCheckBox = doNotPromptCheckBox;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without attaching; the add below runs only for a
    // true attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pk_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkAlertBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the failure path can name it.
    int id;
    missingId: {
      id = R.id.doNotPromptCheckBox;
      // A view under this ID that is not a CheckBox fails the cast with ClassCastException rather
      // than taking the missing-ID path.
      CheckBox doNotPromptCheckBox = (CheckBox) rootView.findViewById(id);
      if (doNotPromptCheckBox == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = (TextView) rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = (TextView) rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView must itself be a ConstraintLayout.
      return new DialogPkAlertBinding((ConstraintLayout) rootView, doNotPromptCheckBox, message,
          negativeButton, positiveButton, title);
    }
    // If message and title were both absent, only message would be reported, since lookups stop at
    // the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
