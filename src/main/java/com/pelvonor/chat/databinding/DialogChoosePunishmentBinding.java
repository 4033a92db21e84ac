/*
 * Binds the views of the dialog_choose_punishment layout: close and title images, countdown and
 * hint text, an OK text view and a RecyclerView. inflate builds the tree and bind resolves all six
 * children by ID. On the first one that is missing, bind throws an exception with its resource
 * name instead of returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogChoosePunishmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value of getRoot; all child fields were found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView title;

  private DialogChoosePunishmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView countDown, @NonNull TextView hint,
      @NonNull TextView okButton, @NonNull RecyclerView recyclerView, @NonNull ImageView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.countDown = countDown;
    this.hint = hint;
    this.okButton = okButton;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePunishmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePunishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by addView only when asked, so the binding always wraps the
    // layout's own root. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_punishment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePunishmentBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup. Because it is set before each findViewById, the exception path
    // can report exactly which one failed.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countDown;
      TextView countDown = rootView.findViewById(id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // title is an ImageView, not a TextView; a layout element of another type under this ID
      // would fail when assigned.
      id = R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast assumes a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new DialogChoosePunishmentBinding((ConstraintLayout) rootView, closeButton, countDown,
          hint, okButton, recyclerView, title);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
