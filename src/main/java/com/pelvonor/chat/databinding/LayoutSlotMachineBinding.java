/*
 * Collects the slot-machine container, the switch-wish button, the waiting hint and the wish list
 * from a view tree into public final fields. inflate attaches the layout to the given parent and
 * uses that parent as the root, and bind performs four lookups in the order the fields are
 * declared. The binding is returned only when all four views exist; otherwise the first absent id
 * is reported.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.SlotMachine;

public final class LayoutSlotMachineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout slotMachine;

  @NonNull
  public final TextView switchWishButton;

  @NonNull
  public final TextView waitNextWishHint;

  @NonNull
  public final SlotMachine.SlotMachineRecyclerView wishList;

  private LayoutSlotMachineBinding(@NonNull View rootView,
      @NonNull ConstraintLayout slotMachine, @NonNull TextView switchWishButton,
      @NonNull TextView waitNextWishHint, @NonNull SlotMachine.SlotMachineRecyclerView wishList) {
    this.rootView = rootView;
    this.slotMachine = slotMachine;
    this.switchWishButton = switchWishButton;
    this.waitNextWishHint = waitNextWishHint;
    this.wishList = wishList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlotMachineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is rejected before inflation because it receives the views and also becomes the
    // root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to the parent as its children, so the slotMachine container found later
    // is a descendant of the parent, not the binding's root.
    inflater.inflate(R.layout.layout_slot_machine, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSlotMachineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first null, so a layout lacking both slotMachine and wishList produces
      // a message naming slotMachine.
      id = R.id.slotMachine;
      ConstraintLayout slotMachine = (ConstraintLayout) rootView.findViewById(id);
      if (slotMachine == null) {
        break missingId;
      }

      id = R.id.switchWishButton;
      TextView switchWishButton = (TextView) rootView.findViewById(id);
      if (switchWishButton == null) {
        break missingId;
      }

      id = R.id.waitNextWishHint;
      TextView waitNextWishHint = (TextView) rootView.findViewById(id);
      if (waitNextWishHint == null) {
        break missingId;
      }

      id = R.id.wishList;
      // If a view with this id exists but is not this recycler view type, the cast throws
      // ClassCastException instead of taking the missing-view path.
      SlotMachine.SlotMachineRecyclerView wishList =
          (SlotMachine.SlotMachineRecyclerView) rootView.findViewById(id);
      if (wishList == null) {
        break missingId;
      }

      return new LayoutSlotMachineBinding(rootView, slotMachine, switchWishButton,
          waitNextWishHint, wishList);
    }
    // At this point id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
