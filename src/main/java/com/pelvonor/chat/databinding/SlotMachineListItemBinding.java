/*
 * Binds one row of the slot_machine_list_item layout: a LinearLayout root holding a
 * SimpleDraweeView icon and two text views, one for a name and one for progress. inflate creates
 * the row and passes it to bind. bind checks the three ids in order and either returns an instance
 * with all fields set or throws, naming the first missing id.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class SlotMachineListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView wishIcon;

  @NonNull
  public final TextView wishName;

  @NonNull
  public final TextView wishProgress;

  private SlotMachineListItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView wishIcon, @NonNull TextView wishName,
      @NonNull TextView wishProgress) {
    this.rootView = rootView;
    this.wishIcon = wishIcon;
    this.wishName = wishName;
    this.wishProgress = wishProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotMachineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlotMachineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the row's layout params fit it. The row is attached by addView,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.slot_machine_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotMachineListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the failed id here for the message
    // built after the block.
    missingId: {
      id = R.id.wishIcon;
      SimpleDraweeView wishIcon = rootView.findViewById(id);
      if (wishIcon == null) {
        break missingId;
      }

      id = R.id.wishName;
      TextView wishName = rootView.findViewById(id);
      if (wishName == null) {
        break missingId;
      }

      id = R.id.wishProgress;
      TextView wishProgress = rootView.findViewById(id);
      if (wishProgress == null) {
        break missingId;
      }

      // The row's top element must be a LinearLayout, or this cast throws ClassCastException.
      return new SlotMachineListItemBinding((LinearLayout) rootView, wishIcon, wishName,
          wishProgress);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
