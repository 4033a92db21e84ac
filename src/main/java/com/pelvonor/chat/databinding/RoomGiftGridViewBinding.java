/*
 * Wraps the room_gift_grid_view layout, whose root GridView is the only view it exposes, through
 * getRoot. Both inflate overloads end in bind, which rejects a null root and casts it.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class RoomGiftGridViewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  private RoomGiftGridViewBinding(@NonNull GridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGiftGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the GridView is created unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGiftGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_gift_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGiftGridViewBinding bind(@NonNull View rootView) {
    // The null check is explicit because nothing else in bind dereferences the root, and the cast
    // alone lets null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoomGiftGridViewBinding((GridView) rootView);
  }
}
