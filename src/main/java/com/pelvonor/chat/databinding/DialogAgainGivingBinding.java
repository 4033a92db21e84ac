/*
 * Binds the dialog_again_giving layout to twelve typed child views plus its ConstraintLayout root,
 * among them a SimpleDraweeView and the app's VideoEffectView. Callers either inflate the layout
 * here or hand an already inflated tree to bind. Both paths end in bind, which returns an instance
 * only when every id resolves and otherwise throws. The binding holds references only; nothing
 * here configures, loads or plays anything in these views.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.widgets.VideoEffectView;

public final class DialogAgainGivingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView animationViewIcon;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivFreeGiving;

  @NonNull
  public final ImageView ivGoldAnimation;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyUnit;

  @NonNull
  public final VideoEffectView videoEffectView;

  private DialogAgainGivingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView animationViewIcon, @NonNull ImageView bg,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivCancel,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivFreeGiving,
      @NonNull ImageView ivGoldAnimation, @NonNull LinearLayout llCancel,
      @NonNull TextView tvInstructions, @NonNull TextView tvMoney, @NonNull TextView tvMoneyUnit,
      @NonNull VideoEffectView videoEffectView) {
    this.rootView = rootView;
    this.animationViewIcon = animationViewIcon;
    this.bg = bg;
    this.clContent = clContent;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivFreeGiving = ivFreeGiving;
    this.ivGoldAnimation = ivGoldAnimation;
    this.llCancel = llCancel;
    this.tvInstructions = tvInstructions;
    this.tvMoney = tvMoney;
    this.tvMoneyUnit = tvMoneyUnit;
    this.videoEffectView = videoEffectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgainGivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgainGivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater read the root's layout_ attributes against the
    // parent's LayoutParams without adding it; the add is left to the caller's flag.
    View root = inflater.inflate(R.layout.dialog_again_giving, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgainGivingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and the first null breaks out with id still holding that
    // view's id. For example, if both iv_confirm and tv_money are absent, the block stops at
    // iv_confirm and only that name appears in the message.
    missingId: {
      id = R.id.animationViewIcon;
      // findViewById is generic, so a view that has this id but is not a SimpleDraweeView fails
      // here with ClassCastException rather than with a null break.
      SimpleDraweeView animationViewIcon = rootView.findViewById(id);
      if (animationViewIcon == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cl_content;
      // cl_content is a separate ConstraintLayout found inside the root, not the root itself, so
      // it gets its own null check.
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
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

      id = R.id.iv_free_giving;
      ImageView ivFreeGiving = rootView.findViewById(id);
      if (ivFreeGiving == null) {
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

      id = R.id.videoEffectView;
      VideoEffectView videoEffectView = rootView.findViewById(id);
      if (videoEffectView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here; any other root type throws
      // ClassCastException after all twelve lookups have passed.
      return new DialogAgainGivingBinding((ConstraintLayout) rootView, animationViewIcon, bg,
          clContent, ivCancel, ivConfirm, ivFreeGiving, ivGoldAnimation, llCancel, tvInstructions,
          tvMoney, tvMoneyUnit, videoEffectView);
    }
    // The resolved package:type/entry name becomes the suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
