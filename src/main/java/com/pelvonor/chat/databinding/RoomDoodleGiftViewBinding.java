/*
 * Holds typed references to the views of the room_doodle_gift_view layout: a ConstraintLayout root
 * and one DoodleGiftView child. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up the child by ID and either builds the binding or throws, naming the missing
 * ID.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.DoodleGiftView;

public final class RoomDoodleGiftViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DoodleGiftView doodleView;

  private RoomDoodleGiftViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DoodleGiftView doodleView) {
    this.rootView = rootView;
    this.doodleView = doodleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDoodleGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDoodleGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the inflater
    // from attaching the root; attaching is done below, and only when asked.
    View root = inflater.inflate(R.layout.room_doodle_gift_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDoodleGiftViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      DoodleGiftView doodleView = rootView.findViewById(R.id.doodle_view);
      if (doodleView == null) {
        id = R.id.doodle_view;
        break missingId;
      }

      return new RoomDoodleGiftViewBinding((ConstraintLayout) rootView, doodleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
