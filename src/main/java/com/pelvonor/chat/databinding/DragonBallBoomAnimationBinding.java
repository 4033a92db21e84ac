/*
 * Binds the views of dragon_ball_boom_animation, which inflate adds directly into a
 * caller-supplied parent. bind is then run on that parent, so getRoot returns the parent. bind
 * resolves four views by ID in order: a ConstraintLayout, two SimpleDraweeViews and a TextView. If
 * one is absent it throws, naming it, and otherwise it builds the holder.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class DragonBallBoomAnimationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found by ID inside the parent, so it is a separate view from rootView, not the root itself.
   */
  @NonNull
  public final ConstraintLayout animationLayout;

  @NonNull
  public final SimpleDraweeView bgView;

  @NonNull
  public final SimpleDraweeView dragon;

  @NonNull
  public final TextView messageView;

  private DragonBallBoomAnimationBinding(@NonNull View rootView,
      @NonNull ConstraintLayout animationLayout, @NonNull SimpleDraweeView bgView,
      @NonNull SimpleDraweeView dragon, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.bgView = bgView;
    this.dragon = dragon;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DragonBallBoomAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent during inflation; the explicit null check above guarantees
    // parent exists here.
    inflater.inflate(R.layout.dragon_ball_boom_animation, parent);
    return bind(parent);
  }

  @NonNull
  public static DragonBallBoomAnimationBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order, and the first one missing ends the block with id set to
    // that ID.
    missingId: {
      id = R.id.animationLayout;
      ConstraintLayout animationLayout = rootView.findViewById(id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.bgView;
      SimpleDraweeView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.dragon;
      SimpleDraweeView dragon = rootView.findViewById(id);
      if (dragon == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      // rootView is passed uncast, so the parent can be any View subclass.
      return new DragonBallBoomAnimationBinding(rootView, animationLayout, bgView, dragon,
          messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
