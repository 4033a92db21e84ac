/*
 * Holds the five child views of the room_audience_list_item layout under a FrameLayout root: one
 * SimpleDraweeView and four ImageViews. inflate creates the view tree and passes the root to bind.
 * bind resolves each child by id in field order and throws a NullPointerException naming the first
 * id that yields null. An instance is built only after every lookup succeeds, so no field is ever
 * null.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class RoomAudienceListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView imageViewHeader;

  @NonNull
  public final ImageView imageViewLevel;

  @NonNull
  public final ImageView ivClubLevel;

  @NonNull
  public final ImageView ivProtectLevel;

  @NonNull
  public final ImageView ivVipLevel;

  /**
   * Private, so bind's checks are the only way to obtain an instance.
   */
  private RoomAudienceListItemBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView imageViewHeader, @NonNull ImageView imageViewLevel,
      @NonNull ImageView ivClubLevel, @NonNull ImageView ivProtectLevel,
      @NonNull ImageView ivVipLevel) {
    this.rootView = rootView;
    this.imageViewHeader = imageViewHeader;
    this.imageViewLevel = imageViewLevel;
    this.ivClubLevel = ivClubLevel;
    this.ivProtectLevel = ivProtectLevel;
    this.ivVipLevel = ivVipLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomAudienceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomAudienceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so parent only contributes layout params; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.room_audience_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomAudienceListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Before each lookup, id is set to that view's id, so a break exits with it. For example, if
    // imageView_header and imageView_level resolve but iv_club_level does not, id is
    // R.id.iv_club_level and the last two lookups never run.
    missingId: {
      id = R.id.imageView_header;
      SimpleDraweeView imageViewHeader = (SimpleDraweeView) rootView.findViewById(id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.imageView_level;
      ImageView imageViewLevel = (ImageView) rootView.findViewById(id);
      if (imageViewLevel == null) {
        break missingId;
      }

      id = R.id.iv_club_level;
      ImageView ivClubLevel = (ImageView) rootView.findViewById(id);
      if (ivClubLevel == null) {
        break missingId;
      }

      id = R.id.iv_protect_level;
      ImageView ivProtectLevel = (ImageView) rootView.findViewById(id);
      if (ivProtectLevel == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      ImageView ivVipLevel = (ImageView) rootView.findViewById(id);
      if (ivVipLevel == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for any other root type.
      return new RoomAudienceListItemBinding((FrameLayout) rootView, imageViewHeader,
          imageViewLevel, ivClubLevel, ivProtectLevel, ivVipLevel);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
