/*
 * Holds typed references to the views of the dialog_room_close layout, whose root is a
 * RelativeLayout holding three buttons and one image. A caller either inflates the layout through
 * one of the inflate overloads, both of which end in bind, or passes an already inflated root to
 * bind directly. bind resolves every child by id and builds the instance only once all four are
 * found, so a returned binding never has a null field.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogRoomCloseBinding implements ViewBinding {
  /**
   * Same object bind cast from its argument, and the one getRoot hands out.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCloseCamera;

  @NonNull
  public final Button btCloseCancel;

  @NonNull
  public final Button btCloseRoom;

  @NonNull
  public final ImageView imageViewClose;

  private DialogRoomCloseBinding(@NonNull RelativeLayout rootView, @NonNull Button btCloseCamera,
      @NonNull Button btCloseCancel, @NonNull Button btCloseRoom,
      @NonNull ImageView imageViewClose) {
    this.rootView = rootView;
    this.btCloseCamera = btCloseCamera;
    this.btCloseCancel = btCloseCancel;
    this.btCloseRoom = btCloseRoom;
    this.imageViewClose = imageViewClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the inflater has no parent to build layout
    // params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the return value is the layout's
    // own root and not the parent. When attachToParent is true the parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_room_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomCloseBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.bt_close_camera;
      Button btCloseCamera = rootView.findViewById(id);
      if (btCloseCamera == null) {
        break missingId;
      }

      id = R.id.bt_close_cancel;
      Button btCloseCancel = rootView.findViewById(id);
      if (btCloseCancel == null) {
        break missingId;
      }

      id = R.id.bt_close_room;
      Button btCloseRoom = rootView.findViewById(id);
      if (btCloseRoom == null) {
        break missingId;
      }

      id = R.id.imageView_close;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout; the id
      // checks above never look at the root's own type.
      return new DialogRoomCloseBinding((RelativeLayout) rootView, btCloseCamera, btCloseCancel,
          btCloseRoom, imageViewClose);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, a missing
    // bt_close_room leaves id as R.id.bt_close_room and the message ends in id/bt_close_room.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
