/*
 * Binds a single-choice list row: a ConstraintLayout root holding one CheckBox with id content.
 * inflate builds R.layout.choose_punishment_list_item and hands its root to bind. bind fails with
 * a NullPointerException naming the id if the CheckBox is absent.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ChoosePunishmentListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox content;

  private ChoosePunishmentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePunishmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePunishmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params, and attach=false keeps the row itself as the
    // returned view. The caller decides when to add it.
    View root = inflater.inflate(R.layout.choose_punishment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one lookup is needed, so the labelled block holds a single check before the return.
   */
  @NonNull
  public static ChoosePunishmentListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      CheckBox content = (CheckBox) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; the cast fails otherwise.
      return new ChoosePunishmentListItemBinding((ConstraintLayout) rootView, content);
    }
    // Reached only when content is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
