/*
 * Holds typed references to the room_gift_action_item layout: a LinearLayout root with an image
 * child and a text child. inflate loads the layout and hands the root to bind. bind resolves the
 * two children by ID and also exposes the root itself a second time, as the public root field.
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

public final class RoomGiftActionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView giftActionItemImg;

  @NonNull
  public final TextView giftActionItemText;

  /**
   * Same object as the private rootView that getRoot returns; bind fills both from one cast.
   */
  @NonNull
  public final LinearLayout root;

  private RoomGiftActionItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView giftActionItemImg, @NonNull TextView giftActionItemText,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.giftActionItemImg = giftActionItemImg;
    this.giftActionItemText = giftActionItemText;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGiftActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGiftActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_gift_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGiftActionItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // giftActionItemImg is checked before giftActionItemText, so its ID is the one reported when
      // both are missing.
      SimpleDraweeView giftActionItemImg = rootView.findViewById(R.id.gift_action_item_img);
      if (giftActionItemImg == null) {
        id = R.id.gift_action_item_img;
        break missingId;
      }

      TextView giftActionItemText = rootView.findViewById(R.id.gift_action_item_text);
      if (giftActionItemText == null) {
        id = R.id.gift_action_item_text;
        break missingId;
      }

      // No lookup is needed here because the root is this LinearLayout, so the cast cannot leave
      // it null; a root of another type throws ClassCastException instead.
      LinearLayout root = (LinearLayout) rootView;

      return new RoomGiftActionItemBinding((LinearLayout) rootView, giftActionItemImg,
          giftActionItemText, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
