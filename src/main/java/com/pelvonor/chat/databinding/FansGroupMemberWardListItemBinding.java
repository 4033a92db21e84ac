/*
 * Binds one ward-list row: it inflates fans_group_member_ward_list_item, or wraps a given root,
 * and looks up twelve child views by ID. It holds the same ten views as the fans row plus
 * wardLevelLayout and wardLevelName. bind is the only path to an instance and throws rather than
 * return a binding with an absent view; the root has to be a ConstraintLayout because bind casts
 * it.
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

public final class FansGroupMemberWardListItemBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout so getRoot returns that type and callers can use its layout
   * methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView fansGroupLevel;

  @NonNull
  public final TextView fansGroupName;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView rankImg;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final ImageView vipLevel;

  @NonNull
  public final ImageView wardLevelIcon;

  /**
   * The element with ID wardLevelLayout must be a ConstraintLayout in the layout, or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout wardLevelLayout;

  @NonNull
  public final TextView wardLevelName;

  @NonNull
  public final ImageView wealthLevel;

  /**
   * Private, so every instance comes from bind with all twelve views already checked.
   */
  private FansGroupMemberWardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView fansGroupLevel,
      @NonNull TextView fansGroupName, @NonNull TextView hint, @NonNull TextView nickname,
      @NonNull ImageView rankImg, @NonNull TextView rankText, @NonNull ImageView vipLevel,
      @NonNull ImageView wardLevelIcon, @NonNull ConstraintLayout wardLevelLayout,
      @NonNull TextView wardLevelName, @NonNull ImageView wealthLevel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fansGroupLevel = fansGroupLevel;
    this.fansGroupName = fansGroupName;
    this.hint = hint;
    this.nickname = nickname;
    this.rankImg = rankImg;
    this.rankText = rankText;
    this.vipLevel = vipLevel;
    this.wardLevelIcon = wardLevelIcon;
    this.wardLevelLayout = wardLevelLayout;
    this.wardLevelName = wardLevelName;
    this.wealthLevel = wealthLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansGroupMemberWardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansGroupMemberWardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, if any, only supplies layout params, and the
    // addView below attaches when asked. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fans_group_member_ward_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansGroupMemberWardListItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves it holding the ID that came back null;
    // lookups run in the order listed, so if two views are absent only the earlier one is named.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fansGroupLevel;
      ImageView fansGroupLevel = (ImageView) rootView.findViewById(id);
      if (fansGroupLevel == null) {
        break missingId;
      }

      id = R.id.fansGroupName;
      TextView fansGroupName = (TextView) rootView.findViewById(id);
      if (fansGroupName == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = (TextView) rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rankImg;
      ImageView rankImg = (ImageView) rootView.findViewById(id);
      if (rankImg == null) {
        break missingId;
      }

      id = R.id.rankText;
      TextView rankText = (TextView) rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.vipLevel;
      ImageView vipLevel = (ImageView) rootView.findViewById(id);
      if (vipLevel == null) {
        break missingId;
      }

      id = R.id.wardLevelIcon;
      ImageView wardLevelIcon = (ImageView) rootView.findViewById(id);
      if (wardLevelIcon == null) {
        break missingId;
      }

      id = R.id.wardLevelLayout;
      ConstraintLayout wardLevelLayout = (ConstraintLayout) rootView.findViewById(id);
      if (wardLevelLayout == null) {
        break missingId;
      }

      id = R.id.wardLevelName;
      TextView wardLevelName = (TextView) rootView.findViewById(id);
      if (wardLevelName == null) {
        break missingId;
      }

      id = R.id.wealthLevel;
      ImageView wealthLevel = (ImageView) rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // A rootView that is not a ConstraintLayout throws ClassCastException here, after all twelve
      // lookups succeeded.
      return new FansGroupMemberWardListItemBinding((ConstraintLayout) rootView, avatar,
          fansGroupLevel, fansGroupName, hint, nickname, rankImg, rankText, vipLevel, wardLevelIcon,
          wardLevelLayout, wardLevelName, wealthLevel);
    }
    // Resolves the ID to a name such as com.pelvonor.chat:id/wardLevelName for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
