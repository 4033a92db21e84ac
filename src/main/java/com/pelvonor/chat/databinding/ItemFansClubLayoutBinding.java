/*
 * Holds typed references to the thirteen child views of the item_fans_club_layout layout, plus its
 * ConstraintLayout root, so callers can reach them without repeated id lookups. Both inflate
 * overloads build the view tree and then hand it to bind. bind resolves every child by id in a
 * fixed order and passes all of them to the private constructor. A binding therefore exists only
 * once every lookup has succeeded, and the first missing id ends binding with an exception naming
 * that id. Fields are final and set once, so a binding stays tied to the one view tree it was made
 * from.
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

public final class ItemFansClubLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFansClubPick;

  @NonNull
  public final TextView btnFansClubRenewals;

  @NonNull
  public final TextView exp;

  @NonNull
  public final TextView expire;

  @NonNull
  public final ImageView fansClubExpire;

  @NonNull
  public final TextView fansClubOwner;

  @NonNull
  public final TextView fansClubOwnerLabel;

  @NonNull
  public final ImageView fansClubPick;

  @NonNull
  public final ImageView fansGroupLevel;

  @NonNull
  public final TextView fansGroupName;

  @NonNull
  public final TextView inLive;

  @NonNull
  public final View line;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  /**
   * Private, so bind is the one way to create an instance; it stores references as given and
   * checks nothing itself, relying on bind having already rejected nulls.
   */
  private ItemFansClubLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFansClubPick, @NonNull TextView btnFansClubRenewals,
      @NonNull TextView exp, @NonNull TextView expire, @NonNull ImageView fansClubExpire,
      @NonNull TextView fansClubOwner, @NonNull TextView fansClubOwnerLabel,
      @NonNull ImageView fansClubPick, @NonNull ImageView fansGroupLevel,
      @NonNull TextView fansGroupName, @NonNull TextView inLive, @NonNull View line,
      @NonNull SimpleDraweeView sdvAvatar) {
    this.rootView = rootView;
    this.btnFansClubPick = btnFansClubPick;
    this.btnFansClubRenewals = btnFansClubRenewals;
    this.exp = exp;
    this.expire = expire;
    this.fansClubExpire = fansClubExpire;
    this.fansClubOwner = fansClubOwner;
    this.fansClubOwnerLabel = fansClubOwnerLabel;
    this.fansClubPick = fansClubPick;
    this.fansGroupLevel = fansGroupLevel;
    this.fansGroupName = fansGroupName;
    this.inLive = inLive;
    this.line = line;
    this.sdvAvatar = sdvAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansClubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes are not applied until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansClubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater make layout params for that parent without
    // attaching; with true it would return the parent instead, and bind would search under the
    // wrong view.
    View root = inflater.inflate(R.layout.item_fans_club_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced directly
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansClubLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A missing view breaks out of this labeled block, skipping the return and reaching the throw
    // with id still holding the failed lookup; for example, if btnFansClubPick is found but
    // btnFansClubRenewals is not, id equals R.id.btnFansClubRenewals.
    missingId: {
      id = R.id.btnFansClubPick;
      TextView btnFansClubPick = rootView.findViewById(id);
      if (btnFansClubPick == null) {
        break missingId;
      }

      id = R.id.btnFansClubRenewals;
      TextView btnFansClubRenewals = rootView.findViewById(id);
      if (btnFansClubRenewals == null) {
        break missingId;
      }

      id = R.id.exp;
      TextView exp = rootView.findViewById(id);
      if (exp == null) {
        break missingId;
      }

      id = R.id.expire;
      TextView expire = rootView.findViewById(id);
      if (expire == null) {
        break missingId;
      }

      id = R.id.fansClubExpire;
      ImageView fansClubExpire = rootView.findViewById(id);
      if (fansClubExpire == null) {
        break missingId;
      }

      id = R.id.fansClubOwner;
      TextView fansClubOwner = rootView.findViewById(id);
      if (fansClubOwner == null) {
        break missingId;
      }

      id = R.id.fansClubOwnerLabel;
      TextView fansClubOwnerLabel = rootView.findViewById(id);
      if (fansClubOwnerLabel == null) {
        break missingId;
      }

      id = R.id.fansClubPick;
      ImageView fansClubPick = rootView.findViewById(id);
      if (fansClubPick == null) {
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

      id = R.id.inLive;
      TextView inLive = rootView.findViewById(id);
      if (inLive == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The resource id is sdv_avatar while the field is sdvAvatar, so an error message here shows
      // the id's underscored name.
      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, a failure
      // separate from the missing-view path.
      return new ItemFansClubLayoutBinding((ConstraintLayout) rootView, btnFansClubPick,
          btnFansClubRenewals, exp, expire, fansClubExpire, fansClubOwner, fansClubOwnerLabel,
          fansClubPick, fansGroupLevel, fansGroupName, inLive, line, sdvAvatar);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies exactly
    // which id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
