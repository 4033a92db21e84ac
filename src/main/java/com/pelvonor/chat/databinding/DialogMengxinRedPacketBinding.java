/*
 * Holds typed references to the thirteen child views of the dialog_mengxin_red_packet layout and
 * to its ConstraintLayout root, so callers can reach them as fields instead of repeating id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind resolves
 * every id in a fixed order and constructs the instance only when all of them are found; otherwise
 * it throws, naming the first absent id. After construction the object holds only final references
 * and does no further work.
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

public final class DialogMengxinRedPacketBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView animationViewIcon;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ConstraintLayout clRedPacket;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivGoldAnimation;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final TextView tvMxMessage;

  @NonNull
  public final TextView tvMxMoney;

  @NonNull
  public final TextView tvMxMoneyUnit;

  @NonNull
  public final TextView tvMxRules;

  @NonNull
  public final VideoEffectView videoEffectView;

  private DialogMengxinRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView animationViewIcon, @NonNull ImageView bg,
      @NonNull ConstraintLayout clRedPacket, @NonNull ImageView ivCancel,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivGoldAnimation, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llCancel, @NonNull TextView tvMxMessage, @NonNull TextView tvMxMoney,
      @NonNull TextView tvMxMoneyUnit, @NonNull TextView tvMxRules,
      @NonNull VideoEffectView videoEffectView) {
    // Only bind calls this private constructor, and only after every lookup has returned non-null,
    // which is what keeps the @NonNull annotations on these fields true.
    this.rootView = rootView;
    this.animationViewIcon = animationViewIcon;
    this.bg = bg;
    this.clRedPacket = clRedPacket;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivGoldAnimation = ivGoldAnimation;
    this.ivTitle = ivTitle;
    this.llCancel = llCancel;
    this.tvMxMessage = tvMxMessage;
    this.tvMxMoney = tvMxMoney;
    this.tvMxMoneyUnit = tvMxMoneyUnit;
    this.tvMxRules = tvMxRules;
    this.videoEffectView = videoEffectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMengxinRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMengxinRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root itself rather than the parent.
    // A non-null parent is still used to generate matching LayoutParams for that root.
    View root = inflater.inflate(R.layout.dialog_mengxin_red_packet, parent, false);
    // Attaching is done by hand here. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the layout root, so the resulting binding is the same whether or not
    // the root was attached.
    return bind(root);
  }

  @NonNull
  public static DialogMengxinRedPacketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this labelled block with id still holding the id that failed, and control
    // drops to the throw below. The return at the end of the block is the only normal exit.
    missingId: {
      id = R.id.animationViewIcon;
      // findViewById searches rootView and all of its descendants, so a matching id anywhere in
      // the tree satisfies the lookup.
      SimpleDraweeView animationViewIcon = rootView.findViewById(id);
      if (animationViewIcon == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cl_red_packet;
      ConstraintLayout clRedPacket = rootView.findViewById(id);
      if (clRedPacket == null) {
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

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.tv_mx_message;
      TextView tvMxMessage = rootView.findViewById(id);
      if (tvMxMessage == null) {
        break missingId;
      }

      id = R.id.tv_mx_money;
      TextView tvMxMoney = rootView.findViewById(id);
      if (tvMxMoney == null) {
        break missingId;
      }

      id = R.id.tv_mx_money_unit;
      TextView tvMxMoneyUnit = rootView.findViewById(id);
      if (tvMxMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tv_mx_rules;
      TextView tvMxRules = rootView.findViewById(id);
      if (tvMxRules == null) {
        break missingId;
      }

      id = R.id.videoEffectView;
      VideoEffectView videoEffectView = rootView.findViewById(id);
      if (videoEffectView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new DialogMengxinRedPacketBinding((ConstraintLayout) rootView, animationViewIcon, bg,
          clRedPacket, ivCancel, ivConfirm, ivGoldAnimation, ivTitle, llCancel, tvMxMessage,
          tvMxMoney, tvMxMoneyUnit, tvMxRules, videoEffectView);
    }
    // Reached only through a break. For example, if iv_confirm is absent, the five lookups before
    // it succeed, id is left as R.id.iv_confirm, and getResourceName turns it into its qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning, means a caller never receives a binding with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
