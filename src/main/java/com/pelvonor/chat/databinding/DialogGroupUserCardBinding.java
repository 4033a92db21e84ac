/*
 * Inflates or wraps the dialog_group_user_card layout and resolves its 26 named child views once,
 * so callers read them as final fields instead of calling findViewById again. Both inflate
 * overloads end in bind, which is the only place views are looked up. bind either returns a fully
 * populated instance or throws, so no field is ever null. The root must be a ConstraintLayout,
 * because bind casts it.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class DialogGroupUserCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout fansClubLayout;

  @NonNull
  public final ImageView fansClubLevel;

  @NonNull
  public final TextView fansClubName;

  @NonNull
  public final LinearLayout genderAgeLevelLayout;

  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final ImageView ivWealthLevel;

  @NonNull
  public final TextView kickOut;

  @NonNull
  public final LinearLayout locationAndIdLayout;

  @NonNull
  public final View locationLine;

  @NonNull
  public final TextView shutUp;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNickname2;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView userBlock;

  /**
   * Private so bind is the only way to build an instance; it stores references without checking
   * them because bind has already rejected nulls. Arguments are positional, so adding a view means
   * changing this signature, the field list and the call in bind in the same order.
   */
  private DialogGroupUserCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView btnClose,
      @NonNull TextView btnReport, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout fansClubLayout, @NonNull ImageView fansClubLevel,
      @NonNull TextView fansClubName, @NonNull LinearLayout genderAgeLevelLayout,
      @NonNull GenderAgeView genderAgeView, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageView ivCopy, @NonNull ImageView ivLevel, @NonNull ImageView ivLoading,
      @NonNull ImageView ivVipLevel, @NonNull ImageView ivWealthLevel, @NonNull TextView kickOut,
      @NonNull LinearLayout locationAndIdLayout, @NonNull View locationLine,
      @NonNull TextView shutUp, @NonNull TextView tvLocation, @NonNull TextView tvNickname,
      @NonNull TextView tvNickname2, @NonNull TextView tvRemarks, @NonNull TextView tvSign,
      @NonNull TextView tvUid, @NonNull TextView userBlock) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnClose = btnClose;
    this.btnReport = btnReport;
    this.contentLayout = contentLayout;
    this.fansClubLayout = fansClubLayout;
    this.fansClubLevel = fansClubLevel;
    this.fansClubName = fansClubName;
    this.genderAgeLevelLayout = genderAgeLevelLayout;
    this.genderAgeView = genderAgeView;
    this.ivAvatar = ivAvatar;
    this.ivCopy = ivCopy;
    this.ivLevel = ivLevel;
    this.ivLoading = ivLoading;
    this.ivVipLevel = ivVipLevel;
    this.ivWealthLevel = ivWealthLevel;
    this.kickOut = kickOut;
    this.locationAndIdLayout = locationAndIdLayout;
    this.locationLine = locationLine;
    this.shutUp = shutUp;
    this.tvLocation = tvLocation;
    this.tvNickname = tvNickname;
    this.tvNickname2 = tvNickname2;
    this.tvRemarks = tvRemarks;
    this.tvSign = tvSign;
    this.tvUid = tvUid;
    this.userBlock = userBlock;
  }

  /**
   * Returns the same root that was handed to bind; after inflate this is the freshly inflated
   * layout, which callers must place themselves unless attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's XML layout parameters are not applied until some
   * container adds it.
   */
  @NonNull
  public static DialogGroupUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build LayoutParams of the parent's
    // type without adding the view. Adding happens separately below, so a null parent is allowed
    // only when attachToParent is false; otherwise parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_group_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every child by id in field order and returns a binding only if all are found; the
   * first absent id ends the search and becomes an exception naming it. A view found with a
   * different type than its local variable throws ClassCastException at the assignment, and so
   * does a root that is not a ConstraintLayout.
   */
  @NonNull
  public static DialogGroupUserCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed. For
    // example, if both tv_uid and user_block are absent, the break after tv_uid fires first and
    // tv_uid is the one reported.
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fans_club_layout;
      ConstraintLayout fansClubLayout = rootView.findViewById(id);
      if (fansClubLayout == null) {
        break missingId;
      }

      id = R.id.fans_club_level;
      ImageView fansClubLevel = rootView.findViewById(id);
      if (fansClubLevel == null) {
        break missingId;
      }

      id = R.id.fans_club_name;
      TextView fansClubName = rootView.findViewById(id);
      if (fansClubName == null) {
        break missingId;
      }

      id = R.id.genderAgeLevelLayout;
      LinearLayout genderAgeLevelLayout = rootView.findViewById(id);
      if (genderAgeLevelLayout == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      ImageView ivVipLevel = rootView.findViewById(id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.iv_wealth_level;
      ImageView ivWealthLevel = rootView.findViewById(id);
      if (ivWealthLevel == null) {
        break missingId;
      }

      id = R.id.kick_out;
      TextView kickOut = rootView.findViewById(id);
      if (kickOut == null) {
        break missingId;
      }

      id = R.id.locationAndIdLayout;
      LinearLayout locationAndIdLayout = rootView.findViewById(id);
      if (locationAndIdLayout == null) {
        break missingId;
      }

      id = R.id.locationLine;
      View locationLine = rootView.findViewById(id);
      if (locationLine == null) {
        break missingId;
      }

      id = R.id.shut_up;
      TextView shutUp = rootView.findViewById(id);
      if (shutUp == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname2;
      TextView tvNickname2 = rootView.findViewById(id);
      if (tvNickname2 == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView tvRemarks = rootView.findViewById(id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = rootView.findViewById(id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.user_block;
      TextView userBlock = rootView.findViewById(id);
      if (userBlock == null) {
        break missingId;
      }

      // Reaching this line means every lookup succeeded, so all 26 child arguments are non-null.
      return new DialogGroupUserCardBinding((ConstraintLayout) rootView, bottomLayout, btnClose,
          btnReport, contentLayout, fansClubLayout, fansClubLevel, fansClubName,
          genderAgeLevelLayout, genderAgeView, ivAvatar, ivCopy, ivLevel, ivLoading, ivVipLevel,
          ivWealthLevel, kickOut, locationAndIdLayout, locationLine, shutUp, tvLocation, tvNickname,
          tvNickname2, tvRemarks, tvSign, tvUid, userBlock);
    }
    // Converts the numeric id back to its package:type/entry name for the message; getResourceName
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time rather than at the first
    // use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
