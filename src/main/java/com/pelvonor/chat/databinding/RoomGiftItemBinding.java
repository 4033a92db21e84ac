/*
 * Holds typed references to the room_gift_item layout: a ConstraintLayout root, eight ImageViews
 * and two TextViews. inflate loads the layout without letting the inflater attach it, adds it to
 * the parent if asked, and passes the root to bind. bind looks up the ten children in field order
 * and takes the root field by casting rootView. It builds the binding only if every lookup returns
 * a view; otherwise it throws, naming the first missing ID.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class RoomGiftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewGiftActive;

  @NonNull
  public final ImageView imageViewGiftAward;

  @NonNull
  public final ImageView imageViewGiftFans;

  @NonNull
  public final ImageView imageViewGiftIcon;

  @NonNull
  public final ImageView imageViewGiftSound;

  @NonNull
  public final ImageView imageViewGiftWard;

  @NonNull
  public final ImageView imageViewGiftXingyun;

  @NonNull
  public final ImageView imageViewGiftYitian;

  /**
   * Refers to the same ConstraintLayout as rootView, so getRoot() and root are interchangeable.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPrice;

  /**
   * Private; bind is the only caller and passes rootView twice, once as rootView and once as root.
   */
  private RoomGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewGiftActive, @NonNull ImageView imageViewGiftAward,
      @NonNull ImageView imageViewGiftFans, @NonNull ImageView imageViewGiftIcon,
      @NonNull ImageView imageViewGiftSound, @NonNull ImageView imageViewGiftWard,
      @NonNull ImageView imageViewGiftXingyun, @NonNull ImageView imageViewGiftYitian,
      @NonNull ConstraintLayout root, @NonNull TextView textViewName,
      @NonNull TextView textViewPrice) {
    this.rootView = rootView;
    this.imageViewGiftActive = imageViewGiftActive;
    this.imageViewGiftAward = imageViewGiftAward;
    this.imageViewGiftFans = imageViewGiftFans;
    this.imageViewGiftIcon = imageViewGiftIcon;
    this.imageViewGiftSound = imageViewGiftSound;
    this.imageViewGiftWard = imageViewGiftWard;
    this.imageViewGiftXingyun = imageViewGiftXingyun;
    this.imageViewGiftYitian = imageViewGiftYitian;
    this.root = root;
    this.textViewName = textViewName;
    this.textViewPrice = textViewPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params from it, but false stops the inflater from attaching;
    // attachment happens only through addView below.
    View root = inflater.inflate(R.layout.room_gift_item, parent, false);
    if (attachToParent) {
      // If parent is null and attachToParent is true, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGiftItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // For example, if imageView_gift_fans and textView_name are both missing, the exception
      // names imageView_gift_fans because it is checked first.
      ImageView imageViewGiftActive = rootView.findViewById(R.id.imageView_gift_active);
      if (imageViewGiftActive == null) {
        id = R.id.imageView_gift_active;
        break missingId;
      }

      ImageView imageViewGiftAward = rootView.findViewById(R.id.imageView_gift_award);
      if (imageViewGiftAward == null) {
        id = R.id.imageView_gift_award;
        break missingId;
      }

      ImageView imageViewGiftFans = rootView.findViewById(R.id.imageView_gift_fans);
      if (imageViewGiftFans == null) {
        id = R.id.imageView_gift_fans;
        break missingId;
      }

      ImageView imageViewGiftIcon = rootView.findViewById(R.id.imageView_gift_icon);
      if (imageViewGiftIcon == null) {
        id = R.id.imageView_gift_icon;
        break missingId;
      }

      ImageView imageViewGiftSound = rootView.findViewById(R.id.imageView_gift_sound);
      if (imageViewGiftSound == null) {
        id = R.id.imageView_gift_sound;
        break missingId;
      }

      ImageView imageViewGiftWard = rootView.findViewById(R.id.imageView_gift_ward);
      if (imageViewGiftWard == null) {
        id = R.id.imageView_gift_ward;
        break missingId;
      }

      // imageView_gift_xingyun and imageView_gift_yitian are required like the other views, so a
      // layout lacking either fails bind.
      ImageView imageViewGiftXingyun = rootView.findViewById(R.id.imageView_gift_xingyun);
      if (imageViewGiftXingyun == null) {
        id = R.id.imageView_gift_xingyun;
        break missingId;
      }

      ImageView imageViewGiftYitian = rootView.findViewById(R.id.imageView_gift_yitian);
      if (imageViewGiftYitian == null) {
        id = R.id.imageView_gift_yitian;
        break missingId;
      }

      // The cast comes after the image lookups and before the text ones, so a root of the wrong
      // type throws ClassCastException only when all eight images were found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      TextView textViewName = rootView.findViewById(R.id.textView_name);
      if (textViewName == null) {
        id = R.id.textView_name;
        break missingId;
      }

      TextView textViewPrice = rootView.findViewById(R.id.textView_price);
      if (textViewPrice == null) {
        id = R.id.textView_price;
        break missingId;
      }

      // Reached only when all ten lookups succeeded; this second cast of rootView repeats the one
      // stored in root.
      return new RoomGiftItemBinding((ConstraintLayout) rootView, imageViewGiftActive,
          imageViewGiftAward, imageViewGiftFans, imageViewGiftIcon, imageViewGiftSound,
          imageViewGiftWard, imageViewGiftXingyun, imageViewGiftYitian, root, textViewName,
          textViewPrice);
    }
    // getResourceName gives the ID in package:type/entry form, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
