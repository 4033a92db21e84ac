/*
 * Binds a level-up layout inflated directly into a caller's container, keeping a SimpleDraweeView
 * and a TextView from it while the container serves as the root. inflate attaches the layout to
 * the parent and then binds the parent. bind fails with a NullPointerException that names the
 * first view it cannot find.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

import java.util.Objects;

public final class RoomLevelUpAnimationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView sdvRoomLevelUp;

  @NonNull
  public final TextView tvLevelUp;

  private RoomLevelUpAnimationBinding(@NonNull View rootView,
      @NonNull SimpleDraweeView sdvRoomLevelUp, @NonNull TextView tvLevelUp) {
    this.rootView = rootView;
    this.sdvRoomLevelUp = sdvRoomLevelUp;
    this.tvLevelUp = tvLevelUp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLevelUpAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" on null, since the parent itself becomes the binding's
    // root and is searched by bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.room_level_up_animation, parent);
    return bind(parent);
  }

  @NonNull
  public static RoomLevelUpAnimationBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // sdv_room_level_up is looked up before tv_level_up. If both are missing, only
    // sdv_room_level_up is reported, because the first break stops the search.
    missingId: {
      id = R.id.sdv_room_level_up;
      SimpleDraweeView sdvRoomLevelUp = rootView.findViewById(id);
      if (sdvRoomLevelUp == null) {
        break missingId;
      }

      id = R.id.tv_level_up;
      TextView tvLevelUp = rootView.findViewById(id);
      if (tvLevelUp == null) {
        break missingId;
      }

      return new RoomLevelUpAnimationBinding(rootView, sdvRoomLevelUp, tvLevelUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
