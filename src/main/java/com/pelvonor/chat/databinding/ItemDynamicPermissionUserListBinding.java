/*
 * Binds the item_dynamic_permission_user_list layout: a ConstraintLayout root with an avatar
 * image, a GenderAgeView and two text views. inflate builds the tree without attaching it,
 * optionally adds it to the parent, then calls bind. bind resolves the four children by id in
 * declaration order, and the first one absent aborts with a NullPointerException carrying its
 * resource name.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class ItemDynamicPermissionUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView sign;

  private ItemDynamicPermissionUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull GenderAgeView genderAgeView,
      @NonNull TextView nickname, @NonNull TextView sign) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.genderAgeView = genderAgeView;
    this.nickname = nickname;
    this.sign = sign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicPermissionUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicPermissionUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_dynamic_permission_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicPermissionUserListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Lookups run avatar, genderAgeView, nickname, sign. Only the first missing id is reported, so
    // a layout lacking two of them shows only the earlier one.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      // findViewById casts to the declared type, so a view with this id that is not a
      // GenderAgeView fails with ClassCastException instead of taking the missing-view path.
      GenderAgeView genderAgeView = rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast assumes the layout's top element
      // is a ConstraintLayout.
      return new ItemDynamicPermissionUserListBinding((ConstraintLayout) rootView, avatar,
          genderAgeView, nickname, sign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
