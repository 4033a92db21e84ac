/*
 * Binds a list row whose views are inflated straight into a caller-supplied parent, which then
 * becomes the binding's root. The only inflate takes a required parent: it fills
 * R.layout.common_list_item2 into that parent, then calls bind on the parent. bind finds the
 * avatar, status image, distance/time text, GenderAgeView, two level images, nickname and sign by
 * id. It throws a NullPointerException naming the first id it cannot find. Unlike the other
 * bindings here, the root is kept as a plain View and is never cast.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class CommonListItem2Binding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate, that is the parent ViewGroup, not a view
   * built from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView btnStatus;

  @NonNull
  public final TextView distanceAndTime;

  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final ImageView liveLevel;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView sign;

  @NonNull
  public final ImageView wealthLevel;

  /**
   * Private; bind is its only caller, and only after all eight lookups have succeeded.
   */
  private CommonListItem2Binding(@NonNull View rootView, @NonNull SimpleDraweeView avatar,
      @NonNull ImageView btnStatus, @NonNull TextView distanceAndTime,
      @NonNull GenderAgeView genderAgeView, @NonNull ImageView liveLevel,
      @NonNull TextView nickname, @NonNull TextView sign, @NonNull ImageView wealthLevel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnStatus = btnStatus;
    this.distanceAndTime = distanceAndTime;
    this.genderAgeView = genderAgeView;
    this.liveLevel = liveLevel;
    this.nickname = nickname;
    this.sign = sign;
    this.wealthLevel = wealthLevel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no inflate without a parent, because the layout's views need a container to be placed
   * in.
   */
  @NonNull
  public static CommonListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time as well as annotated, so a null parent fails at once with the message
    // "parent" instead of deeper inside inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload of inflate attaches the result. The layout's views
    // become children of parent, and no separate root is returned.
    inflater.inflate(R.layout.common_list_item2, parent);
    // Binds against the parent, so the lookups search parent and everything under it, including
    // views it held before this call.
    return bind(parent);
  }

  /**
   * Accepts any View, because no cast of the root is made. The view only has to contain the eight
   * ids.
   */
  @NonNull
  public static CommonListItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btnStatus;
      ImageView btnStatus = (ImageView) rootView.findViewById(id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.distanceAndTime;
      TextView distanceAndTime = (TextView) rootView.findViewById(id);
      if (distanceAndTime == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      // GenderAgeView is a custom view class; if the view under this id is of another class, the
      // cast throws ClassCastException.
      GenderAgeView genderAgeView = (GenderAgeView) rootView.findViewById(id);
      if (genderAgeView == null) {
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

      id = R.id.sign;
      TextView sign = (TextView) rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.wealthLevel;
      ImageView wealthLevel = (ImageView) rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // rootView is stored as it is. getRoot then returns the same view that was passed in, which
      // after inflate is the parent.
      return new CommonListItem2Binding(rootView, avatar, btnStatus, distanceAndTime, genderAgeView,
          liveLevel, nickname, sign, wealthLevel);
    }
    // Reached from any failed lookup; id names the missing view, for example the one ending in
    // id/sign when only sign is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
