/*
 * Holds typed references to the room_gift_user_item layout: a LinearLayout root with a
 * SimpleDraweeView, an ImageView and a TextView. inflate loads the layout, adds it to the parent
 * only on request, and hands the root to bind. bind finds the three children by ID in field order
 * and either builds the binding or throws, naming the first missing ID.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class RoomGiftUserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView giftUserAvator;

  @NonNull
  public final ImageView giftUserAvatorSelected;

  @NonNull
  public final TextView giftUserNickname;

  /**
   * Private, so a binding exists only after bind has found all three children.
   */
  private RoomGiftUserItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView giftUserAvator, @NonNull ImageView giftUserAvatorSelected,
      @NonNull TextView giftUserNickname) {
    this.rootView = rootView;
    this.giftUserAvator = giftUserAvator;
    this.giftUserAvatorSelected = giftUserAvatorSelected;
    this.giftUserNickname = giftUserNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGiftUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGiftUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching waits for the addView below, which throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.room_gift_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGiftUserItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // With gift_user_avator present but both other IDs missing, the exception names
      // gift_user_avator_selected, the next one checked.
      SimpleDraweeView giftUserAvator = rootView.findViewById(R.id.gift_user_avator);
      if (giftUserAvator == null) {
        id = R.id.gift_user_avator;
        break missingId;
      }

      ImageView giftUserAvatorSelected = rootView.findViewById(R.id.gift_user_avator_selected);
      if (giftUserAvatorSelected == null) {
        id = R.id.gift_user_avator_selected;
        break missingId;
      }

      TextView giftUserNickname = rootView.findViewById(R.id.gift_user_nickname);
      if (giftUserNickname == null) {
        id = R.id.gift_user_nickname;
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new RoomGiftUserItemBinding((LinearLayout) rootView, giftUserAvator,
          giftUserAvatorSelected, giftUserNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
