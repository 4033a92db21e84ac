/*
 * Gives typed access to the seventeen child views of the item_index_near_by layout under a
 * ConstraintLayout root. Among them are three SimpleDraweeView picture slots, a CheckBox, a nested
 * ConstraintLayout and the app's own GenderAgeView. The inflate overloads inflate the layout and
 * pass its root to bind, which performs seventeen findViewById lookups in a fixed sequence. The
 * first lookup that returns null ends binding with a NullPointerException naming that id, so a
 * binding is only ever built with all seventeen views in hand.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class ItemIndexNearByBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final CheckBox cbMassMessage;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView constellation;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final SimpleDraweeView dynamicPic1;

  @NonNull
  public final SimpleDraweeView dynamicPic2;

  @NonNull
  public final SimpleDraweeView dynamicPic3;

  @NonNull
  public final ImageView fav;

  /**
   * GenderAgeView is a project widget; the layout must declare that class under this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final TextView job;

  @NonNull
  public final LinearLayout llFav;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView online;

  /**
   * A ConstraintLayout nested inside the root; it is separate from rootView and is found by id
   * like the leaf views.
   */
  @NonNull
  public final ConstraintLayout onlineLayout;

  @NonNull
  public final SimpleDraweeView sdvOnlineIcon;

  /**
   * Takes eighteen views in a fixed order that matches the fields; because the arguments are
   * positional, any reordering of parameters must be mirrored at the call in bind.
   */
  private ItemIndexNearByBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull CheckBox cbMassMessage, @NonNull TextView city,
      @NonNull TextView constellation, @NonNull ImageView dot,
      @NonNull SimpleDraweeView dynamicPic1, @NonNull SimpleDraweeView dynamicPic2,
      @NonNull SimpleDraweeView dynamicPic3, @NonNull ImageView fav,
      @NonNull GenderAgeView genderAgeView, @NonNull TextView job, @NonNull LinearLayout llFav,
      @NonNull TextView location, @NonNull TextView nickname, @NonNull TextView online,
      @NonNull ConstraintLayout onlineLayout, @NonNull SimpleDraweeView sdvOnlineIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cbMassMessage = cbMassMessage;
    this.city = city;
    this.constellation = constellation;
    this.dot = dot;
    this.dynamicPic1 = dynamicPic1;
    this.dynamicPic2 = dynamicPic2;
    this.dynamicPic3 = dynamicPic3;
    this.fav = fav;
    this.genderAgeView = genderAgeView;
    this.job = job;
    this.llFav = llFav;
    this.location = location;
    this.nickname = nickname;
    this.online = online;
    this.onlineLayout = onlineLayout;
    this.sdvOnlineIcon = sdvOnlineIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexNearByBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root are not applied until the root is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexNearByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root; with true the inflater would return
    // parent instead, and bind would look up children under the wrong view.
    View root = inflater.inflate(R.layout.item_index_near_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexNearByBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Worked case: if the layout lacked dot, the lookups for avatar through constellation succeed,
    // id becomes R.id.dot, findViewById returns null, the break skips the return, and the message
    // names dot's resource.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // The underscored ids cb_mass_message and sdv_online_icon differ from their field names, and
      // error messages use the id form.
      id = R.id.cb_mass_message;
      CheckBox cbMassMessage = rootView.findViewById(id);
      if (cbMassMessage == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.constellation;
      TextView constellation = rootView.findViewById(id);
      if (constellation == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      // Each of the three picture slots needs its own id; one missing slot fails the whole bind
      // even if the other two are present.
      id = R.id.dynamicPic1;
      SimpleDraweeView dynamicPic1 = rootView.findViewById(id);
      if (dynamicPic1 == null) {
        break missingId;
      }

      id = R.id.dynamicPic2;
      SimpleDraweeView dynamicPic2 = rootView.findViewById(id);
      if (dynamicPic2 == null) {
        break missingId;
      }

      id = R.id.dynamicPic3;
      SimpleDraweeView dynamicPic3 = rootView.findViewById(id);
      if (dynamicPic3 == null) {
        break missingId;
      }

      id = R.id.fav;
      ImageView fav = rootView.findViewById(id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.job;
      TextView job = rootView.findViewById(id);
      if (job == null) {
        break missingId;
      }

      id = R.id.llFav;
      LinearLayout llFav = rootView.findViewById(id);
      if (llFav == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.online;
      TextView online = rootView.findViewById(id);
      if (online == null) {
        break missingId;
      }

      id = R.id.onlineLayout;
      ConstraintLayout onlineLayout = rootView.findViewById(id);
      if (onlineLayout == null) {
        break missingId;
      }

      id = R.id.sdv_online_icon;
      SimpleDraweeView sdvOnlineIcon = rootView.findViewById(id);
      if (sdvOnlineIcon == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly; several arguments
      // share a type, so a swap would compile but wire the wrong views.
      return new ItemIndexNearByBinding((ConstraintLayout) rootView, avatar, cbMassMessage, city,
          constellation, dot, dynamicPic1, dynamicPic2, dynamicPic3, fav, genderAgeView, job, llFav,
          location, nickname, online, onlineLayout, sdvOnlineIcon);
    }
    // Resolving the name needs the view's Resources, so the message shows the id's full resource
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
