/*
 * Binds views that the grand-prize animation layout adds directly into a caller-supplied parent.
 * inflate requires a non-null parent, inflates the layout into it with attaching, and then binds
 * against parent, so the binding's root is the parent and not a view of its own. bind looks up a
 * click target, an image and four text views by id in order, and throws at the first one absent.
 * There is no parent-free inflate overload.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

import java.util.Objects;

public final class OtherRoomGrandPrizeAnimationBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view bind receives, which is the parent
   * container when inflate is used.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final ImageView ivAnimation;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  private OtherRoomGrandPrizeAnimationBinding(@NonNull View rootView, @NonNull View clickView,
      @NonNull ImageView ivAnimation, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.ivAnimation = ivAnimation;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherRoomGrandPrizeAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" before inflating, so a null parent
    // never reaches inflate.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the layout's views to parent. That
    // is why parent, not the inflate result, is bound next.
    inflater.inflate(R.layout.other_room_grand_prize_animation, parent);
    // Every lookup runs on parent, so ids must be unique among parent's descendants or
    // findViewById returns the first match it meets.
    return bind(parent);
  }

  @NonNull
  public static OtherRoomGrandPrizeAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clickView;
      View clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.iv_animation;
      ImageView ivAnimation = rootView.findViewById(id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      // No cast is applied, so this binding accepts a root of any View type.
      return new OtherRoomGrandPrizeAnimationBinding(rootView, clickView, ivAnimation, tv1, tv2,
          tv3, tv4);
    }
    // Turns the id of the first view not found into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
