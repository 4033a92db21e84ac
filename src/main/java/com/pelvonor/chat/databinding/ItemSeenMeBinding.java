/*
 * Binds the item_seen_me layout to thirteen typed references: the ConstraintLayout root plus
 * twelve children, among them Fresco SimpleDraweeViews, a GenderAgeView, plain ImageViews and
 * TextViews. Both inflate overloads funnel into bind, which checks every child in a fixed order.
 * It either returns a fully populated holder or throws, so any instance handed out has no null
 * field. The fields are public and final, so callers read the views directly.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class ItemSeenMeBinding implements ViewBinding {
  /**
   * The private root keeps the ConstraintLayout type so getRoot can narrow the ViewBinding return
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView civAvatar;

  @NonNull
  public final SimpleDraweeView civAvatarBlur;

  @NonNull
  public final GenderAgeView genderAgeView;

  /**
   * Typed as plain View because bind looks it up without a narrower type; any View subclass
   * carrying this id satisfies it.
   */
  @NonNull
  public final View guideView;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivMaskName;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final SimpleDraweeView sdvLiveLevel;

  @NonNull
  public final SimpleDraweeView sdvWealthLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvTime;

  private ItemSeenMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView civAvatar, @NonNull SimpleDraweeView civAvatarBlur,
      @NonNull GenderAgeView genderAgeView, @NonNull View guideView, @NonNull ImageView ivChat,
      @NonNull ImageView ivMaskName, @NonNull ImageView ivVipLevel,
      @NonNull SimpleDraweeView sdvLiveLevel, @NonNull SimpleDraweeView sdvWealthLevel,
      @NonNull TextView tvName, @NonNull TextView tvSeeDetail, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.civAvatarBlur = civAvatarBlur;
    this.genderAgeView = genderAgeView;
    this.guideView = guideView;
    this.ivChat = ivChat;
    this.ivMaskName = ivMaskName;
    this.ivVipLevel = ivVipLevel;
    this.sdvLiveLevel = sdvLiveLevel;
    this.sdvWealthLevel = sdvWealthLevel;
    this.tvName = tvName;
    this.tvSeeDetail = tvSeeDetail;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeenMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without a container's layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeenMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can generate layout parameters for the root; the
    // attach flag stays false here so attaching is left to addView, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_seen_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeenMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.civ_avatar;
      // findViewById searches the root and its descendants, and the assignment casts to
      // SimpleDraweeView, so a view with this id of another type throws ClassCastException instead
      // of reaching the null check.
      SimpleDraweeView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.civ_avatar_blur;
      SimpleDraweeView civAvatarBlur = rootView.findViewById(id);
      if (civAvatarBlur == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = rootView.findViewById(id);
      if (genderAgeView == null) {
        // Lookups run in field order, so when several ids are missing the one reported is the
        // earliest; for example, with both genderAgeView and tvTime absent the message names
        // genderAgeView.
        break missingId;
      }

      id = R.id.guideView;
      View guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_mask_name;
      ImageView ivMaskName = rootView.findViewById(id);
      if (ivMaskName == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      ImageView ivVipLevel = rootView.findViewById(id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.sdv_live_level;
      SimpleDraweeView sdvLiveLevel = rootView.findViewById(id);
      if (sdvLiveLevel == null) {
        break missingId;
      }

      id = R.id.sdv_wealth_level;
      SimpleDraweeView sdvWealthLevel = rootView.findViewById(id);
      if (sdvWealthLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_see_detail;
      TextView tvSeeDetail = rootView.findViewById(id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemSeenMeBinding((ConstraintLayout) rootView, civAvatar, civAvatarBlur,
          genderAgeView, guideView, ivChat, ivMaskName, ivVipLevel, sdvLiveLevel, sdvWealthLevel,
          tvName, tvSeeDetail, tvTime);
    }
    // getResourceName turns the recorded integer id into its full resource name for the message;
    // this line runs only after a break, so id always holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
