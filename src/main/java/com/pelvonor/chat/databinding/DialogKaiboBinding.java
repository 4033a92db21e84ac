/*
 * Looks up the views of the dialog_kaibo layout and keeps them as typed fields. inflate builds the
 * tree and passes its root to bind, which checks four child ids in order. bind throws naming the
 * first one absent, or otherwise returns a binding whose root must be a ConstraintLayout.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogKaiboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Same object as the root, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView myRoom;

  @NonNull
  public final TextView startLive;

  private DialogKaiboBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout contentView,
      @NonNull View line, @NonNull TextView myRoom, @NonNull TextView startLive) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentView = contentView;
    this.line = line;
    this.myRoom = myRoom;
    this.startLive = startLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKaiboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKaiboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off so the root, not the parent, comes back; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_kaibo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKaiboBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Taken from the root by cast, so a root of another type throws ClassCastException here,
      // before line, myRoom and startLive are checked.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.myRoom;
      TextView myRoom = rootView.findViewById(id);
      if (myRoom == null) {
        break missingId;
      }

      id = R.id.startLive;
      TextView startLive = rootView.findViewById(id);
      if (startLive == null) {
        break missingId;
      }

      return new DialogKaiboBinding((ConstraintLayout) rootView, contentLayout, contentView, line,
          myRoom, startLive);
    }
    // id holds the last id tried, which is the one that failed, since the cast above never changes
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
