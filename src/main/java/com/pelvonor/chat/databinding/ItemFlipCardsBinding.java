/*
 * Wraps the item_flip_cards layout as a ConstraintLayout root plus seven final view fields.
 * inflate builds the tree and calls bind, which resolves children in order and fails fast with the
 * resource name of the first missing id. One field, clCard, is not a child at all but the root
 * view itself, so rootView and clCard refer to the same object.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ItemFlipCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; any property set through either one changes the single root view.
   */
  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clOpen;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCardOpen;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final SimpleDraweeView sdGif;

  @NonNull
  public final TextView tvGold;

  private ItemFlipCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCard, @NonNull ConstraintLayout clOpen, @NonNull ImageView ivCard,
      @NonNull ImageView ivCardOpen, @NonNull ImageView ivGold, @NonNull SimpleDraweeView sdGif,
      @NonNull TextView tvGold) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.clOpen = clOpen;
    this.ivCard = ivCard;
    this.ivCardOpen = ivCardOpen;
    this.ivGold = ivGold;
    this.sdGif = sdGif;
    this.tvGold = tvGold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlipCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlipCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flip_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlipCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // No lookup is made for clCard because the root itself fills it. This cast runs before any
      // id is assigned, so a root of another type fails with ClassCastException rather than
      // through the labeled break.
      ConstraintLayout clCard = (ConstraintLayout) rootView;

      // clOpen is the first real lookup, so a failure here reports clOpen's name.
      id = R.id.clOpen;
      ConstraintLayout clOpen = rootView.findViewById(id);
      if (clOpen == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivCardOpen;
      ImageView ivCardOpen = rootView.findViewById(id);
      if (ivCardOpen == null) {
        break missingId;
      }

      id = R.id.ivGold;
      ImageView ivGold = rootView.findViewById(id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.sdGif;
      SimpleDraweeView sdGif = rootView.findViewById(id);
      if (sdGif == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = rootView.findViewById(id);
      if (tvGold == null) {
        break missingId;
      }

      // rootView and clCard are passed as the same reference, cast twice.
      return new ItemFlipCardsBinding((ConstraintLayout) rootView, clCard, clOpen, ivCard,
          ivCardOpen, ivGold, sdGif, tvGold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
