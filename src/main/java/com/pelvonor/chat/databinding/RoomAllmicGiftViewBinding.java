/*
 * Binds the room_allmic_gift_view layout, a RelativeLayout root with one RelativeLayout child,
 * gift_rl. With a single view to check, bind tests it directly instead of tracking an id through a
 * labeled block.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class RoomAllmicGiftViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout giftRl;

  private RoomAllmicGiftViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout giftRl) {
    this.rootView = rootView;
    this.giftRl = giftRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomAllmicGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomAllmicGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.room_allmic_gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomAllmicGiftViewBinding bind(@NonNull View rootView) {
    // A null result means the root lacks gift_rl, and the message carries its full resource name.
    RelativeLayout giftRl = (RelativeLayout) rootView.findViewById(R.id.gift_rl);
    if (giftRl == null) {
      String missingId = rootView.getResources().getResourceName(R.id.gift_rl);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new RoomAllmicGiftViewBinding((RelativeLayout) rootView, giftRl);
  }
}
