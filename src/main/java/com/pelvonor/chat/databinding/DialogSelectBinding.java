/*
 * Binds the dialog_select layout: a ConstraintLayout root with title and message texts, positive
 * and negative text views, a divider view, a guideline, an AppCompatCheckBox and a
 * SimpleDraweeView. Callers inflate through either overload or pass an already inflated root to
 * bind. bind looks up eight children in field order and uses the root directly as rootLayout, so
 * that field and getRoot return one object. A missing child stops binding with a
 * NullPointerException that names it.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class DialogSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper view; the layout has to give it the guideLine id for
   * bind to pass.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final View line;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final AppCompatCheckBox noLonger;

  @NonNull
  public final TextView positiveButton;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SimpleDraweeView sdvPic;

  @NonNull
  public final TextView title;

  private DialogSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
      @NonNull View line, @NonNull TextView message, @NonNull TextView negativeButton,
      @NonNull AppCompatCheckBox noLonger, @NonNull TextView positiveButton,
      @NonNull ConstraintLayout rootLayout, @NonNull SimpleDraweeView sdvPic,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.line = line;
    this.message = message;
    this.negativeButton = negativeButton;
    this.noLonger = noLonger;
    this.positiveButton = positiveButton;
    this.rootLayout = rootLayout;
    this.sdvPic = sdvPic;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.guideLine;
      // findViewById's generic return is cast on assignment, so a view of another class with this
      // id throws ClassCastException here.
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.noLonger;
      AppCompatCheckBox noLonger = rootView.findViewById(id);
      if (noLonger == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      // No lookup, so id still holds R.id.positiveButton. A root that is not a ConstraintLayout
      // throws ClassCastException here, and the message below is not reached.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sdv_pic;
      SimpleDraweeView sdvPic = rootView.findViewById(id);
      if (sdvPic == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; several are TextViews, so a swap
      // would still compile.
      return new DialogSelectBinding((ConstraintLayout) rootView, guideLine, line, message,
          negativeButton, noLonger, positiveButton, rootLayout, sdvPic, title);
    }
    // For example, if sdv_pic is absent, guideLine through positiveButton resolve, id becomes
    // R.id.sdv_pic, and the message ends in id/sdv_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
