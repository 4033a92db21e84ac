/*
 * Holds typed references to the room_drive_car_view layout: its RelativeLayout root, an
 * EffectView, a SimpleDraweeView and a nested RelativeLayout. inflate loads the layout without
 * attaching it, optionally adds it to the parent, then passes the root to bind. bind resolves the
 * three children by ID in a fixed order and constructs the binding only when all of them are
 * present.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.widgets.EffectView;

public final class RoomDriveCarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final SimpleDraweeView roomDriveCar;

  @NonNull
  public final RelativeLayout roomDriveIn;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private RoomDriveCarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull EffectView effectView, @NonNull SimpleDraweeView roomDriveCar,
      @NonNull RelativeLayout roomDriveIn) {
    this.rootView = rootView;
    this.effectView = effectView;
    this.roomDriveCar = roomDriveCar;
    this.roomDriveIn = roomDriveIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDriveCarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDriveCarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent applies its layout params, but attaching is deferred so the root is
    // added at most once, by the addView below.
    View root = inflater.inflate(R.layout.room_drive_car_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDriveCarViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Lookups run in field order, so if both effectView and room_drive_car are absent the
      // exception names effectView.
      EffectView effectView = rootView.findViewById(R.id.effectView);
      if (effectView == null) {
        id = R.id.effectView;
        break missingId;
      }

      SimpleDraweeView roomDriveCar = rootView.findViewById(R.id.room_drive_car);
      if (roomDriveCar == null) {
        id = R.id.room_drive_car;
        break missingId;
      }

      RelativeLayout roomDriveIn = rootView.findViewById(R.id.room_drive_in);
      if (roomDriveIn == null) {
        id = R.id.room_drive_in;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new RoomDriveCarViewBinding((RelativeLayout) rootView, effectView, roomDriveCar,
          roomDriveIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
