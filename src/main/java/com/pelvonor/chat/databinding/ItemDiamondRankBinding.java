/*
 * Gives typed access to the ten child views of the item_diamond_rank layout, whose root is a
 * LinearLayout. Construction runs from inflate to bind to the private constructor, and bind can
 * also be called directly on an existing root view. Each lookup in bind must succeed before the
 * next one runs, so an instance always holds all ten references non-null. getRoot returns the same
 * view that bind received.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ItemDiamondRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDiamondRank;

  @NonNull
  public final SimpleDraweeView ivDiamondRankAvator;

  @NonNull
  public final ImageView ivDiamondRankLine;

  /**
   * Bound as a LinearLayout container rather than a leaf view. Its ID resource name,
   * ll_diamond_rank_hasCoins, mixes case, and that is the name the error message would show.
   */
  @NonNull
  public final LinearLayout llDiamondRankHasCoins;

  @NonNull
  public final TextView tvDiamondMoney;

  @NonNull
  public final TextView tvDiamondRank;

  @NonNull
  public final TextView tvDiamondRankNickname;

  @NonNull
  public final TextView tvEncourageCoinsNum;

  @NonNull
  public final TextView tvGetCoins;

  @NonNull
  public final TextView tvNoCoins;

  /**
   * Private, so the non-null guarantee on every field depends on bind checking each lookup first.
   */
  private ItemDiamondRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDiamondRank,
      @NonNull SimpleDraweeView ivDiamondRankAvator, @NonNull ImageView ivDiamondRankLine,
      @NonNull LinearLayout llDiamondRankHasCoins, @NonNull TextView tvDiamondMoney,
      @NonNull TextView tvDiamondRank, @NonNull TextView tvDiamondRankNickname,
      @NonNull TextView tvEncourageCoinsNum, @NonNull TextView tvGetCoins,
      @NonNull TextView tvNoCoins) {
    this.rootView = rootView;
    this.ivDiamondRank = ivDiamondRank;
    this.ivDiamondRankAvator = ivDiamondRankAvator;
    this.ivDiamondRankLine = ivDiamondRankLine;
    this.llDiamondRankHasCoins = llDiamondRankHasCoins;
    this.tvDiamondMoney = tvDiamondMoney;
    this.tvDiamondRank = tvDiamondRank;
    this.tvDiamondRankNickname = tvDiamondRankNickname;
    this.tvEncourageCoinsNum = tvEncourageCoinsNum;
    this.tvGetCoins = tvGetCoins;
    this.tvNoCoins = tvNoCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiamondRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root is detached and its XML layout params
    // are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiamondRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the item root; with true, the inflater would return
    // parent, and bind would look for these IDs from the wrong view.
    View root = inflater.inflate(R.layout.item_diamond_rank, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must pair true with a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiamondRankBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is overwritten before every lookup, so when a lookup returns null and breaks out, it
    // holds that view's ID. For example, if tv_get_coins is missing, nine lookups run, the tenth
    // (tv_no_coins) is skipped, and the message names tv_get_coins.
    missingId: {
      id = R.id.iv_diamond_rank;
      ImageView ivDiamondRank = rootView.findViewById(id);
      if (ivDiamondRank == null) {
        break missingId;
      }

      id = R.id.iv_diamond_rank_avator;
      SimpleDraweeView ivDiamondRankAvator = rootView.findViewById(id);
      if (ivDiamondRankAvator == null) {
        break missingId;
      }

      id = R.id.iv_diamond_rank_line;
      ImageView ivDiamondRankLine = rootView.findViewById(id);
      if (ivDiamondRankLine == null) {
        break missingId;
      }

      id = R.id.ll_diamond_rank_hasCoins;
      LinearLayout llDiamondRankHasCoins = rootView.findViewById(id);
      if (llDiamondRankHasCoins == null) {
        break missingId;
      }

      id = R.id.tv_diamond_money;
      TextView tvDiamondMoney = rootView.findViewById(id);
      if (tvDiamondMoney == null) {
        break missingId;
      }

      id = R.id.tv_diamond_rank;
      TextView tvDiamondRank = rootView.findViewById(id);
      if (tvDiamondRank == null) {
        break missingId;
      }

      id = R.id.tv_diamond_rank_nickname;
      TextView tvDiamondRankNickname = rootView.findViewById(id);
      if (tvDiamondRankNickname == null) {
        break missingId;
      }

      id = R.id.tv_encourage_coins_num;
      TextView tvEncourageCoinsNum = rootView.findViewById(id);
      if (tvEncourageCoinsNum == null) {
        break missingId;
      }

      id = R.id.tv_get_coins;
      TextView tvGetCoins = rootView.findViewById(id);
      if (tvGetCoins == null) {
        break missingId;
      }

      id = R.id.tv_no_coins;
      TextView tvNoCoins = rootView.findViewById(id);
      if (tvNoCoins == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new ItemDiamondRankBinding((LinearLayout) rootView, ivDiamondRank, ivDiamondRankAvator,
          ivDiamondRankLine, llDiamondRankHasCoins, tvDiamondMoney, tvDiamondRank,
          tvDiamondRankNickname, tvEncourageCoinsNum, tvGetCoins, tvNoCoins);
    }
    // getResourceName needs the ID to exist in these resources and throws
    // Resources.NotFoundException when it does not, which replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
