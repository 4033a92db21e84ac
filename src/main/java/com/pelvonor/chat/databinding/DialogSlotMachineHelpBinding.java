/*
 * Binds the seven child views of the dialog_slot_machine_help layout to final fields. inflate
 * builds the view tree and passes its root to bind. bind looks each view up by ID, exits to a
 * NullPointerException naming the first one it cannot find, and otherwise passes all of them, with
 * the root cast to ConstraintLayout, to the private constructor.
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

public final class DialogSlotMachineHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * Typed as plain View, so bind accepts any view class carrying this ID. The same holds for
   * guideLineRight.
   */
  @NonNull
  public final View guideLineLeft;

  @NonNull
  public final View guideLineRight;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView hintTitle;

  @NonNull
  public final ImageView okButton;

  @NonNull
  public final ImageView title;

  /**
   * Only bind creates instances, and only after every lookup has returned a view.
   */
  private DialogSlotMachineHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull View guideLineLeft, @NonNull View guideLineRight,
      @NonNull TextView hint, @NonNull ImageView hintTitle, @NonNull ImageView okButton,
      @NonNull ImageView title) {
    this.rootView = rootView;
    this.content = content;
    this.guideLineLeft = guideLineLeft;
    this.guideLineRight = guideLineRight;
    this.hint = hint;
    this.hintTitle = hintTitle;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlotMachineHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlotMachineHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, which bind
    // requires. The parent, if given, only supplies layout params unless attachToParent adds the
    // root to it.
    View root = inflater.inflate(R.layout.dialog_slot_machine_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlotMachineHelpBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Leaving this block through a break skips the return, and the exception below names the ID
    // stored in id.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.guideLineLeft;
      // Assigning to View needs no narrowing. For typed fields such as content, a view of an
      // incompatible class would throw ClassCastException at the assignment instead of being
      // treated as missing.
      View guideLineLeft = rootView.findViewById(id);
      if (guideLineLeft == null) {
        break missingId;
      }

      id = R.id.guideLineRight;
      View guideLineRight = rootView.findViewById(id);
      if (guideLineRight == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.hintTitle;
      ImageView hintTitle = rootView.findViewById(id);
      if (hintTitle == null) {
        break missingId;
      }

      id = R.id.okButton;
      ImageView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new DialogSlotMachineHelpBinding((ConstraintLayout) rootView, content,
          guideLineLeft, guideLineRight, hint, hintTitle, okButton, title);
    }
    // For example, with hint absent, content and both guide lines pass, and the message names
    // hint's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
