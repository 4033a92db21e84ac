/*
 * Binds the item_room_admin_ward_list layout to fourteen typed child references plus its
 * ConstraintLayout root. Inflation and binding follow one path: inflate creates the tree, then
 * bind resolves each id in turn and hands the results to the private constructor. bind cannot
 * return a partly filled binding. Either every lookup succeeds and a complete instance comes back,
 * or it throws naming the first id that was not found. The fields are final, so a binding keeps
 * pointing at the views it was built from even if the tree is changed later.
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

public final class ItemRoomAdminWardListBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot. The separate wardLevelLayout field is a nested
   * ConstraintLayout found by id, not this root.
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
  public final GenderAgeView genderAgeView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView liveLevel;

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

  @NonNull
  public final ConstraintLayout wardLevelLayout;

  @NonNull
  public final TextView wardLevelName;

  @NonNull
  public final ImageView wealthLevel;

  /**
   * Reached only from bind, after all fourteen lookups have returned non-null, so every field set
   * below is non-null.
   */
  private ItemRoomAdminWardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView fansGroupLevel,
      @NonNull TextView fansGroupName, @NonNull GenderAgeView genderAgeView,
      @NonNull TextView hint, @NonNull ImageView liveLevel, @NonNull TextView nickname,
      @NonNull ImageView rankImg, @NonNull TextView rankText, @NonNull ImageView vipLevel,
      @NonNull ImageView wardLevelIcon, @NonNull ConstraintLayout wardLevelLayout,
      @NonNull TextView wardLevelName, @NonNull ImageView wealthLevel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fansGroupLevel = fansGroupLevel;
    this.fansGroupName = fansGroupName;
    this.genderAgeView = genderAgeView;
    this.hint = hint;
    this.liveLevel = liveLevel;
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
  public static ItemRoomAdminWardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment, so the root carries no
    // parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomAdminWardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view. With parent given, it only uses parent to
    // size the root's LayoutParams, and the optional addView below does the attaching, which
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_room_admin_ward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomAdminWardListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // Each lookup first records its id, so when a null result breaks out of the block, id names
    // exactly the view that failed. Later lookups are skipped, so only the first missing view is
    // ever reported.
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

      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = (GenderAgeView) rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = (TextView) rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.liveLevel;
      ImageView liveLevel = (ImageView) rootView.findViewById(id);
      if (liveLevel == null) {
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
      // Looked up by id like the others. It is a child container, distinct from the root cast to
      // ConstraintLayout at the return below.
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

      // Arguments follow the constructor order, which matches the field order. A new view must be
      // added in all three places, or bind will not compile.
      return new ItemRoomAdminWardListBinding((ConstraintLayout) rootView, avatar, fansGroupLevel,
          fansGroupName, genderAgeView, hint, liveLevel, nickname, rankImg, rankText, vipLevel,
          wardLevelIcon, wardLevelLayout, wardLevelName, wealthLevel);
    }
    // getResourceName turns the numeric id into its full resource name, which becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
