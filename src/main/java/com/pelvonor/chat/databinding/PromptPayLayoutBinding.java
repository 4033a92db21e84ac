/*
 * Binds the prompt_pay_layout layout, a ConstraintLayout root, to nine typed child references.
 * These are a guideline, a plain divider view, several text views and a checkbox. The inflate
 * overloads build the tree and call bind. bind looks up every id in order and constructs the
 * binding only when all nine exist; otherwise it throws with the first missing id's name.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class PromptPayLayoutBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot, for example to be used as a dialog's content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline, looked up like any other view and required to be present.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final View line;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView negativeButton;

  /**
   * Typed as AppCompatCheckBox, so the view under noLonger must be that class or a subclass, or
   * bind's cast throws.
   */
  @NonNull
  public final AppCompatCheckBox noLonger;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView vipMessage;

  /**
   * Only bind calls this, so no field can be null.
   */
  private PromptPayLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
      @NonNull View line, @NonNull TextView message, @NonNull TextView negativeButton,
      @NonNull AppCompatCheckBox noLonger, @NonNull TextView openVip,
      @NonNull TextView positiveButton, @NonNull TextView title, @NonNull TextView vipMessage) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.line = line;
    this.message = message;
    this.negativeButton = negativeButton;
    this.noLonger = noLonger;
    this.openVip = openVip;
    this.positiveButton = positiveButton;
    this.title = title;
    this.vipMessage = vipMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not generated until the caller places it in a
   * container.
   */
  @NonNull
  public static PromptPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes layout params, and attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.prompt_pay_layout, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree containing these ids with matching types and a ConstraintLayout root.
   */
  @NonNull
  public static PromptPayLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideLine;
      Guideline guideLine = (Guideline) rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.line;
      // Assigned as a plain View with no cast, so the line id may belong to any view type.
      View line = rootView.findViewById(id);
      if (line == null) {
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

      id = R.id.noLonger;
      // Unlike line, this cast is checked, and a plain view under noLonger throws
      // ClassCastException here.
      AppCompatCheckBox noLonger = (AppCompatCheckBox) rootView.findViewById(id);
      if (noLonger == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = (TextView) rootView.findViewById(id);
      if (openVip == null) {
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

      id = R.id.vipMessage;
      TextView vipMessage = (TextView) rootView.findViewById(id);
      if (vipMessage == null) {
        break missingId;
      }

      // The root is cast last, after all nine lookups.
      return new PromptPayLayoutBinding((ConstraintLayout) rootView, guideLine, line, message,
          negativeButton, noLonger, openVip, positiveButton, title, vipMessage);
    }
    // Example: if guideLine, line and message are found but negativeButton is not, id is
    // R.id.negativeButton. The message then ends with a name of the form
    // package:id/negativeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
