/*
 * Wraps one inflated item_connect_mic_list view tree and keeps direct references to its eleven
 * child views, so callers do not need to look them up again. Both inflate methods inflate the
 * layout and pass the root to bind. bind finds each child by ID in a fixed order and builds the
 * instance only when all of them are found. Every field is final and set once in the private
 * constructor, so the references stay tied to one tree for the life of the binding.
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

public final class ItemConnectMicListBinding implements ViewBinding {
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
  public final ImageView liveLevel;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final ImageView vipLevel;

  @NonNull
  public final ImageView wealthLevel;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemConnectMicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView fansGroupLevel,
      @NonNull TextView fansGroupName, @NonNull GenderAgeView genderAgeView,
      @NonNull ImageView liveLevel, @NonNull TextView nickname, @NonNull TextView tvAccept,
      @NonNull TextView tvRefuse, @NonNull TextView tvSign, @NonNull ImageView vipLevel,
      @NonNull ImageView wealthLevel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fansGroupLevel = fansGroupLevel;
    this.fansGroupName = fansGroupName;
    this.genderAgeView = genderAgeView;
    this.liveLevel = liveLevel;
    this.nickname = nickname;
    this.tvAccept = tvAccept;
    this.tvRefuse = tvRefuse;
    this.tvSign = tvSign;
    this.vipLevel = vipLevel;
    this.wealthLevel = wealthLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectMicListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the root are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectMicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies layout params. An attaching
    // inflate would return the parent instead of the item root, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.item_connect_mic_list, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectMicListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the ID just searched,
    // so the code after the block names exactly that view. For example, if avatar is found but
    // fansGroupLevel is not, id equals R.id.fansGroupLevel when the block exits, and no later view
    // is looked up.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fansGroupLevel;
      ImageView fansGroupLevel = rootView.findViewById(id);
      if (fansGroupLevel == null) {
        break missingId;
      }

      id = R.id.fansGroupName;
      TextView fansGroupName = rootView.findViewById(id);
      if (fansGroupName == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.liveLevel;
      ImageView liveLevel = rootView.findViewById(id);
      if (liveLevel == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = rootView.findViewById(id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = rootView.findViewById(id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.vipLevel;
      ImageView vipLevel = rootView.findViewById(id);
      if (vipLevel == null) {
        break missingId;
      }

      id = R.id.wealthLevel;
      ImageView wealthLevel = rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ItemConnectMicListBinding((ConstraintLayout) rootView, avatar, fansGroupLevel,
          fansGroupName, genderAgeView, liveLevel, nickname, tvAccept, tvRefuse, tvSign, vipLevel,
          wealthLevel);
    }
    // getResourceName turns the int ID back into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
