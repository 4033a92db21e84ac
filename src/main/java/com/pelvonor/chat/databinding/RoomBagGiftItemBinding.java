/*
 * Binds the room_bag_gift_item layout, a RelativeLayout root with an ImageView and two TextViews.
 * bind looks up imageView_gift_icon, then takes the root itself as the root field, then looks up
 * textView_name and textView_num. It throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class RoomBagGiftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewGiftIcon;

  /**
   * Refers to the same view as rootView, because bind fills it by casting the root with no id
   * lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewNum;

  private RoomBagGiftItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewGiftIcon, @NonNull RelativeLayout root,
      @NonNull TextView textViewName, @NonNull TextView textViewNum) {
    this.rootView = rootView;
    this.imageViewGiftIcon = imageViewGiftIcon;
    this.root = root;
    this.textViewName = textViewName;
    this.textViewNum = textViewNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomBagGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomBagGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below attaches root and fails on a null
    // parent.
    View root = inflater.inflate(R.layout.room_bag_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomBagGiftItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned ahead of each lookup, so a break leaves it holding the missing view's id.
    missingId: {
      id = R.id.imageView_gift_icon;
      ImageView imageViewGiftIcon = (ImageView) rootView.findViewById(id);
      if (imageViewGiftIcon == null) {
        break missingId;
      }

      // This cast comes after the icon lookup, so a missing icon is reported before a root of the
      // wrong type raises ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.textView_name;
      TextView textViewName = (TextView) rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_num;
      TextView textViewNum = (TextView) rootView.findViewById(id);
      if (textViewNum == null) {
        break missingId;
      }

      // rootView is passed twice, as rootView and as root.
      return new RoomBagGiftItemBinding((RelativeLayout) rootView, imageViewGiftIcon, root,
          textViewName, textViewNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
