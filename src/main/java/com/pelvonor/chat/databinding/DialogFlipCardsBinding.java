/*
 * Turns the dialog_flip_cards layout into a holder of nine typed views: a content container, four
 * images, a cancel row, a card list and two texts. inflate creates the tree and hands its root to
 * bind. bind treats the root itself as clContent and then finds eight children by ID. Several IDs
 * are in snake_case while the fields are camelCase, so error messages use the resource spelling.
 * getRoot and clContent return the same ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogFlipCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, not a separate child, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBtnTask;

  /**
   * The image found by iv_cancel; it is a different view from llCancel, which is found by
   * ll_cancel.
   */
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivTopFlight;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final RecyclerView rvFlipCards;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once all eight child lookups are non-null, so every field is set.
   */
  private DialogFlipCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivBg, @NonNull ImageView ivBtnTask,
      @NonNull ImageView ivCancel, @NonNull ImageView ivTopFlight, @NonNull LinearLayout llCancel,
      @NonNull RecyclerView rvFlipCards, @NonNull TextView tvBottomText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBg = ivBg;
    this.ivBtnTask = ivBtnTask;
    this.ivCancel = ivCancel;
    this.ivTopFlight = ivTopFlight;
    this.llCancel = llCancel;
    this.rvFlipCards = rvFlipCards;
    this.tvBottomText = tvBottomText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlipCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlipCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's root. The optional
    // parent only provides layout params, and attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_flip_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlipCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup. If the root is not a ConstraintLayout,
      // ClassCastException is thrown before any missing child could be reported.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBtnTask;
      ImageView ivBtnTask = rootView.findViewById(id);
      if (ivBtnTask == null) {
        break missingId;
      }

      // The ID uses snake_case, so a missing cancel image is reported with the resource name
      // iv_cancel, not with the field name ivCancel.
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivTopFlight;
      ImageView ivTopFlight = rootView.findViewById(id);
      if (ivTopFlight == null) {
        break missingId;
      }

      // The LinearLayout type is checked when the result is assigned. A view with this ID but
      // another class throws ClassCastException instead of taking the missing-ID path.
      id = R.id.ll_cancel;
      LinearLayout llCancel = rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.rvFlipCards;
      RecyclerView rvFlipCards = rootView.findViewById(id);
      if (rvFlipCards == null) {
        break missingId;
      }

      // This is the seventh of eight checks. If only tvTitle is absent, every earlier lookup
      // succeeds, and the message then names tvTitle.
      id = R.id.tv_bottom_text;
      TextView tvBottomText = rootView.findViewById(id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFlipCardsBinding((ConstraintLayout) rootView, clContent, ivBg, ivBtnTask,
          ivCancel, ivTopFlight, llCancel, rvFlipCards, tvBottomText, tvTitle);
    }
    // id still holds the failing lookup, because each step sets it just before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
