/*
 * Holds typed references to the room_gift_bag_open layout: a RelativeLayout root and six child
 * views (two ImageViews, a LinearLayout, a ListView, a nested RelativeLayout and a TextView).
 * inflate loads the layout, adds it to the parent only if asked, and hands it to bind. bind
 * resolves the children by ID in field order and either constructs the binding or throws, naming
 * the first ID not found.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class RoomGiftBagOpenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final ListView lvGiftList;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final ImageView tvOpen;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views in alphabetical field order, which is the same order bind looks them up and
   * passes them.
   */
  private RoomGiftBagOpenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llOpen, @NonNull ListView lvGiftList,
      @NonNull RelativeLayout rlCenter, @NonNull ImageView tvOpen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llOpen = llOpen;
    this.lvGiftList = lvGiftList;
    this.rlCenter = rlCenter;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGiftBagOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGiftBagOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_gift_bag_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGiftBagOpenBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Lookup order is iv_close, ll_open, lv_gift_list, rl_center, tv_open, tv_title; for
      // example, with both ll_open and tv_title missing, the exception names ll_open.
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        id = R.id.iv_close;
        break missingId;
      }

      LinearLayout llOpen = rootView.findViewById(R.id.ll_open);
      if (llOpen == null) {
        id = R.id.ll_open;
        break missingId;
      }

      ListView lvGiftList = rootView.findViewById(R.id.lv_gift_list);
      if (lvGiftList == null) {
        id = R.id.lv_gift_list;
        break missingId;
      }

      RelativeLayout rlCenter = rootView.findViewById(R.id.rl_center);
      if (rlCenter == null) {
        id = R.id.rl_center;
        break missingId;
      }

      ImageView tvOpen = rootView.findViewById(R.id.tv_open);
      if (tvOpen == null) {
        id = R.id.tv_open;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new RoomGiftBagOpenBinding((RelativeLayout) rootView, ivClose, llOpen, lvGiftList,
          rlCenter, tvOpen, tvTitle);
    }
    // Turns the numeric ID into its resource name in package:type/entry form for the message, so a
    // missing list yields a message ending in id/lv_gift_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
