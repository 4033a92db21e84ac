/*
 * Holds typed references to the views of the dialog_setting_performance layout, so callers can
 * reach them without searching the tree again. Callers get an instance from inflate, which
 * inflates the layout and passes its root to bind, or call bind on a tree they already have. bind
 * resolves thirteen child views by ID and casts the root to ConstraintLayout. It hands everything
 * to the private constructor, which stores the views in final fields; after that the object does
 * no further lookups.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.WrapContentViewPager;

public final class DialogSettingPerformanceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it holds the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickLayout;

  @NonNull
  public final EditText dialogEditext;

  @NonNull
  public final TextView dialogFinish;

  @NonNull
  public final ImageView dialogFinishBg;

  @NonNull
  public final TextView dialogGiftTitle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final WrapContentViewPager giftViewpager;

  @NonNull
  public final LinearLayout layoutScrBottom;

  @NonNull
  public final ImageView performIv;

  @NonNull
  public final TextView performTv;

  @NonNull
  public final LinearLayout preformRecommendLayout;

  @NonNull
  public final RecyclerView recommendRecycleview;

  @NonNull
  public final LinearLayout recycleLayout;

  /**
   * Not found by ID: bind assigns the bound root view itself here, so this field and getRoot refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * bind is the only caller, so every argument has already passed its null check; the constructor
   * only copies them into the final fields.
   */
  private DialogSettingPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickLayout, @NonNull EditText dialogEditext,
      @NonNull TextView dialogFinish, @NonNull ImageView dialogFinishBg,
      @NonNull TextView dialogGiftTitle, @NonNull TextView dialogTitle,
      @NonNull WrapContentViewPager giftViewpager, @NonNull LinearLayout layoutScrBottom,
      @NonNull ImageView performIv, @NonNull TextView performTv,
      @NonNull LinearLayout preformRecommendLayout, @NonNull RecyclerView recommendRecycleview,
      @NonNull LinearLayout recycleLayout, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.dialogEditext = dialogEditext;
    this.dialogFinish = dialogFinish;
    this.dialogFinishBg = dialogFinishBg;
    this.dialogGiftTitle = dialogGiftTitle;
    this.dialogTitle = dialogTitle;
    this.giftViewpager = giftViewpager;
    this.layoutScrBottom = layoutScrBottom;
    this.performIv = performIv;
    this.performTv = performTv;
    this.preformRecommendLayout = preformRecommendLayout;
    this.recommendRecycleview = recommendRecycleview;
    this.recycleLayout = recycleLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent. The
    // parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_setting_performance, parent, false);
    // Attachment is done here instead, so when attachToParent is true the parent must be non-null
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingPerformanceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID that was not
    // found. Falling through to the return means all thirteen lookups succeeded.
    missingId: {
      id = R.id.click_layout;
      // findViewById searches rootView and all of its descendants, so a view with this ID at any
      // depth satisfies the check.
      ConstraintLayout clickLayout = rootView.findViewById(id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.dialog_editext;
      EditText dialogEditext = rootView.findViewById(id);
      if (dialogEditext == null) {
        break missingId;
      }

      id = R.id.dialog_finish;
      TextView dialogFinish = rootView.findViewById(id);
      if (dialogFinish == null) {
        break missingId;
      }

      id = R.id.dialog_finish_bg;
      ImageView dialogFinishBg = rootView.findViewById(id);
      if (dialogFinishBg == null) {
        break missingId;
      }

      id = R.id.dialog_gift_title;
      TextView dialogGiftTitle = rootView.findViewById(id);
      if (dialogGiftTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.gift_viewpager;
      WrapContentViewPager giftViewpager = rootView.findViewById(id);
      if (giftViewpager == null) {
        break missingId;
      }

      id = R.id.layout_scr_bottom;
      LinearLayout layoutScrBottom = rootView.findViewById(id);
      if (layoutScrBottom == null) {
        break missingId;
      }

      id = R.id.perform_iv;
      ImageView performIv = rootView.findViewById(id);
      if (performIv == null) {
        break missingId;
      }

      id = R.id.perform_tv;
      TextView performTv = rootView.findViewById(id);
      if (performTv == null) {
        break missingId;
      }

      id = R.id.preform_recommend_layout;
      LinearLayout preformRecommendLayout = rootView.findViewById(id);
      if (preformRecommendLayout == null) {
        break missingId;
      }

      id = R.id.recommend_recycleview;
      RecyclerView recommendRecycleview = rootView.findViewById(id);
      if (recommendRecycleview == null) {
        break missingId;
      }

      id = R.id.recycle_layout;
      LinearLayout recycleLayout = rootView.findViewById(id);
      if (recycleLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up. A bound view that is not a ConstraintLayout throws
      // ClassCastException here, after all ID checks have passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DialogSettingPerformanceBinding((ConstraintLayout) rootView, clickLayout,
          dialogEditext, dialogFinish, dialogFinishBg, dialogGiftTitle, dialogTitle,
          giftViewpager, layoutScrBottom, performIv, performTv, preformRecommendLayout,
          recommendRecycleview, recycleLayout, root);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name; if only perform_tv were absent, the nine earlier lookups pass and
    // the message ends in id/perform_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
