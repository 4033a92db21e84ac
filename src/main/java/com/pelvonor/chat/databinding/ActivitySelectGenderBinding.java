/*
 * Binds the activity_select_gender layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by ID and stops at
 * the first one that is missing. The boy and girl sides each have a layout, photo, hint and check
 * button. Alongside them are two shared hints, a guideline, an ok text and a nested title bar
 * binding. All fields are final and set once in the private constructor, so an instance is only
 * obtained through inflate or bind and never changes which views it refers to.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/** Views of activity_select_gender. */
public final class ActivitySelectGenderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView boyCheckButton;

  public final TextView boyHint;

  public final ConstraintLayout boyLayout;

  public final ImageView boyPhoto;

  public final ImageView girlCheckButton;

  public final TextView girlHint;

  public final ConstraintLayout girlLayout;

  public final ImageView girlPhoto;

  public final Guideline guideLine;

  public final TextView hint1;

  public final TextView hint2;

  public final TextView ok;

  /**
   * Wraps the included title bar rather than holding a plain view, so the title bar's own children
   * are reached through this nested binding.
   */
  public final TitleBarSubpageBinding topLayout;

  private ActivitySelectGenderBinding(ConstraintLayout rootView, ImageView boyCheckButton,
      TextView boyHint, ConstraintLayout boyLayout, ImageView boyPhoto, ImageView girlCheckButton,
      TextView girlHint, ConstraintLayout girlLayout, ImageView girlPhoto, Guideline guideLine,
      TextView hint1, TextView hint2, TextView ok, TitleBarSubpageBinding topLayout) {
    this.rootView = rootView;
    this.boyCheckButton = boyCheckButton;
    this.boyHint = boyHint;
    this.boyLayout = boyLayout;
    this.boyPhoto = boyPhoto;
    this.girlCheckButton = girlCheckButton;
    this.girlHint = girlHint;
    this.girlLayout = girlLayout;
    this.girlPhoto = girlPhoto;
    this.guideLine = guideLine;
    this.hint1 = hint1;
    this.hint2 = hint2;
    this.ok = ok;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no parent-derived layout params
    // and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root instead of the parent; the
    // parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_select_gender, parent, false);
    // Attachment is done by hand here; parent must be non-null whenever attachToParent is true,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGenderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first ID not found;
    // the block only completes through its return, and the code after it runs only on a missing
    // view.
    missingId: {
      id = R.id.boyCheckButton;
      // The cast assumes the view under this ID is an ImageView; a view of another type throws
      // ClassCastException instead of the missing-view error.
      ImageView boyCheckButton = (ImageView) rootView.findViewById(id);
      if (boyCheckButton == null) {
        break missingId;
      }

      id = R.id.boyHint;
      TextView boyHint = (TextView) rootView.findViewById(id);
      if (boyHint == null) {
        break missingId;
      }

      id = R.id.boyLayout;
      ConstraintLayout boyLayout = (ConstraintLayout) rootView.findViewById(id);
      if (boyLayout == null) {
        break missingId;
      }

      id = R.id.boyPhoto;
      ImageView boyPhoto = (ImageView) rootView.findViewById(id);
      if (boyPhoto == null) {
        break missingId;
      }

      id = R.id.girlCheckButton;
      ImageView girlCheckButton = (ImageView) rootView.findViewById(id);
      if (girlCheckButton == null) {
        break missingId;
      }

      id = R.id.girlHint;
      TextView girlHint = (TextView) rootView.findViewById(id);
      if (girlHint == null) {
        break missingId;
      }

      id = R.id.girlLayout;
      ConstraintLayout girlLayout = (ConstraintLayout) rootView.findViewById(id);
      if (girlLayout == null) {
        break missingId;
      }

      id = R.id.girlPhoto;
      ImageView girlPhoto = (ImageView) rootView.findViewById(id);
      if (girlPhoto == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = (Guideline) rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.hint1;
      TextView hint1 = (TextView) rootView.findViewById(id);
      if (hint1 == null) {
        break missingId;
      }

      id = R.id.hint2;
      TextView hint2 = (TextView) rootView.findViewById(id);
      if (hint2 == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = (TextView) rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // Kept as a plain View because it is only passed to TitleBarSubpageBinding.bind, which is
      // called only after this view is known to be non-null.
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      TitleBarSubpageBinding binding_topLayout = TitleBarSubpageBinding.bind(topLayout);

      // Argument order must match the constructor; rootView is cast to ConstraintLayout, so a tree
      // with another root type fails here even after every child has been found.
      return new ActivitySelectGenderBinding((ConstraintLayout) rootView, boyCheckButton, boyHint,
          boyLayout, boyPhoto, girlCheckButton, girlHint, girlLayout, girlPhoto, guideLine, hint1,
          hint2, ok, binding_topLayout);
    }
    // getResourceName turns the stored ID into a name such as package:id/boyHint when boyHint was
    // the first missing view, and throws Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
