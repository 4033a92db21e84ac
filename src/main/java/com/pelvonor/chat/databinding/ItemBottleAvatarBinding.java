/*
 * Wraps the item_bottle_avatar layout, whose root view is itself the SimpleDraweeView, so there
 * are no children to look up. bind only checks for null and casts, and the single avatar field
 * refers to the same object that getRoot returns.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ItemBottleAvatarBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  private ItemBottleAvatarBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView sdvAvatar) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottleAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottle_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottleAvatarBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the avatar are the same view; a root of any other type throws
    // ClassCastException here.
    SimpleDraweeView sdvAvatar = (SimpleDraweeView) rootView;

    return new ItemBottleAvatarBinding((SimpleDraweeView) rootView, sdvAvatar);
  }
}
