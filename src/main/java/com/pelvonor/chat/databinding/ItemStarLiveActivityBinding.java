/*
 * Wraps the item_star_live_activity layout, whose root is itself the ImageView iv. bind needs no
 * child lookup, and iv and getRoot return one object.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

import java.util.Objects;

public final class ItemStarLiveActivityBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView iv;

  private ItemStarLiveActivityBinding(@NonNull ImageView rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarLiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarLiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false applies the parent's layout parameters without attaching the view; it is added
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_star_live_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarLiveActivityBinding bind(@NonNull View rootView) {
    // The null check runs before the cast, so a null root reports rootView. A root that is not an
    // ImageView then fails the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    ImageView iv = (ImageView) rootView;
    return new ItemStarLiveActivityBinding((ImageView) rootView, iv);
  }
}
