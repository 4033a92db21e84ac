/*
 * Binds a music list row: a ConstraintLayout root with a check box and a divider-like line view.
 * inflate builds a detached root, adds it to the parent only on request, and passes that root to
 * bind. bind finds the check box and then the line view, and returns the binding only when both
 * exist.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class LocalMusicListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final View line1;

  private LocalMusicListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull View line1) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.line1 = line1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalMusicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent, leaving the caller to attach it, for example to a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalMusicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.local_music_list_item, parent, false);
    // A true flag with a null parent would reach addView on null, so callers pass a parent
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalMusicListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 is stored as a plain View, so no cast can fail for it.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      // The cast assumes the root of this layout is a ConstraintLayout.
      return new LocalMusicListItemBinding((ConstraintLayout) rootView, checkBox, line1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
