/*
 * Binds the dialog_mx_red_packe_v2 layout. Twelve children are found by id, and the root is stored
 * twice: once as rootView and once as clContent. inflate creates the tree and delegates to bind,
 * which either returns a fully populated instance or throws with the name of the first missing id.
 * The two Space fields are bound and checked like the other views.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class DialogMxRedPackeV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance as clContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView animationViewIcon;

  /**
   * Not found by id: bind assigns the root view itself here, so it always refers to the same
   * object as getRoot().
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRedPacket;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivGoldAnimation;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final Space spaceBgBottom;

  @NonNull
  public final Space spaceTopBg;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyUnit;

  private DialogMxRedPackeV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView animationViewIcon, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clRedPacket, @NonNull ImageView ivBg, @NonNull ImageView ivCancel,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivGoldAnimation,
      @NonNull LinearLayout llCancel, @NonNull Space spaceBgBottom, @NonNull Space spaceTopBg,
      @NonNull TextView tvInstructions, @NonNull TextView tvMoney, @NonNull TextView tvMoneyUnit) {
    // Receives values that bind has already checked, so no field here is ever null.
    this.rootView = rootView;
    this.animationViewIcon = animationViewIcon;
    this.clContent = clContent;
    this.clRedPacket = clRedPacket;
    this.ivBg = ivBg;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivGoldAnimation = ivGoldAnimation;
    this.llCancel = llCancel;
    this.spaceBgBottom = spaceBgBottom;
    this.spaceTopBg = spaceTopBg;
    this.tvInstructions = tvInstructions;
    this.tvMoney = tvMoney;
    this.tvMoneyUnit = tvMoneyUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMxRedPackeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, which also makes attachToParent irrelevant.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMxRedPackeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root; parent,
    // when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_mx_red_packe_v2, parent, false);
    // Callers passing true must also pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMxRedPackeV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from anywhere inside this block skips the constructor and reaches the error path
    // with id set to the lookup that failed.
    missingId: {
      id = R.id.animationViewIcon;
      SimpleDraweeView animationViewIcon = rootView.findViewById(id);
      if (animationViewIcon == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a ConstraintLayout fails
      // here with ClassCastException before any later missing id can be reported. id is not
      // updated for this step because nothing is looked up.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.clRedPacket;
      // findViewById checks rootView itself as well as its descendants.
      ConstraintLayout clRedPacket = rootView.findViewById(id);
      if (clRedPacket == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = rootView.findViewById(id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_gold_animation;
      ImageView ivGoldAnimation = rootView.findViewById(id);
      if (ivGoldAnimation == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.spaceBgBottom;
      // Space views have ids in the layout and must be present like the visible ones.
      Space spaceBgBottom = rootView.findViewById(id);
      if (spaceBgBottom == null) {
        break missingId;
      }

      id = R.id.spaceTopBg;
      Space spaceTopBg = rootView.findViewById(id);
      if (spaceTopBg == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      TextView tvInstructions = rootView.findViewById(id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_unit;
      TextView tvMoneyUnit = rootView.findViewById(id);
      if (tvMoneyUnit == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clContent, so both fields hold one
      // object.
      return new DialogMxRedPackeV2Binding((ConstraintLayout) rootView, animationViewIcon, clContent,
          clRedPacket, ivBg, ivCancel, ivConfirm, ivGoldAnimation, llCancel, spaceBgBottom,
          spaceTopBg, tvInstructions, tvMoney, tvMoneyUnit);
    }
    // For example, if only tv_money is missing, every earlier lookup succeeds, id is
    // R.id.tv_money, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
