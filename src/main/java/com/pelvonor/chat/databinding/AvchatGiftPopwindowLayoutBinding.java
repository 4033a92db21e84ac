/*
 * Holds typed references to the views of the avchat_gift_popwindow_layout layout, so callers can
 * reach them without repeated lookups. An instance comes either from inflate, which inflates the
 * layout and hands the new root to bind, or from bind called directly on a view that is already
 * inflated. bind looks up each required child by id and stops at the first one that is absent,
 * throwing with that id's resource name. Only when every child is present does it call the private
 * constructor. The root must be a ConstraintLayout, because bind casts it both for the root field
 * and for llGiftPopRoot.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.R;

/**
 * Public fields are final and set once in the constructor, and each points at a view inside the
 * tree that getRoot returns.
 */
public final class AvchatGiftPopwindowLayoutBinding implements ViewBinding {
  /**
   * Same object as llGiftPopRoot, because bind passes the root view for both constructor
   * parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView askForGift;

  @NonNull
  public final LinearLayout giftBg;

  @NonNull
  public final LinearLayout giftLayoutLl;

  @NonNull
  public final TextView giftLayoutNumberText;

  @NonNull
  public final LinearLayout giftLayoutPuginLl;

  @NonNull
  public final RecyclerView giftLayoutRecycler;

  @NonNull
  public final ConstraintLayout infoBg;

  @NonNull
  public final TextView levelFrom;

  @NonNull
  public final TextView levelPercent;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView levelTo;

  /**
   * Not looked up by id: bind uses the root view itself, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llGiftPopRoot;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final TextView textViewIntro;

  @NonNull
  public final TextView textViewMoney;

  @NonNull
  public final TextView todayDetail;

  @NonNull
  public final TextView tvGiftPopPresent;

  @NonNull
  public final ViewPager vpGiftPop;

  private AvchatGiftPopwindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView askForGift, @NonNull LinearLayout giftBg,
      @NonNull LinearLayout giftLayoutLl, @NonNull TextView giftLayoutNumberText,
      @NonNull LinearLayout giftLayoutPuginLl, @NonNull RecyclerView giftLayoutRecycler,
      @NonNull ConstraintLayout infoBg, @NonNull TextView levelFrom, @NonNull TextView levelPercent,
      @NonNull ProgressBar levelProgress, @NonNull TextView levelTo,
      @NonNull ConstraintLayout llGiftPopRoot, @NonNull TextView recharge,
      @NonNull TextView textViewIntro, @NonNull TextView textViewMoney,
      @NonNull TextView todayDetail, @NonNull TextView tvGiftPopPresent,
      @NonNull ViewPager vpGiftPop) {
    this.rootView = rootView;
    this.askForGift = askForGift;
    this.giftBg = giftBg;
    this.giftLayoutLl = giftLayoutLl;
    this.giftLayoutNumberText = giftLayoutNumberText;
    this.giftLayoutPuginLl = giftLayoutPuginLl;
    this.giftLayoutRecycler = giftLayoutRecycler;
    this.infoBg = infoBg;
    this.levelFrom = levelFrom;
    this.levelPercent = levelPercent;
    this.levelProgress = levelProgress;
    this.levelTo = levelTo;
    this.llGiftPopRoot = llGiftPopRoot;
    this.recharge = recharge;
    this.textViewIntro = textViewIntro;
    this.textViewMoney = textViewMoney;
    this.todayDetail = todayDetail;
    this.tvGiftPopPresent = tvGiftPopPresent;
    this.vpGiftPop = vpGiftPop;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, the type bind casts the root
   * to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere; the caller must add it.
   */
  @NonNull
  public static AvchatGiftPopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static AvchatGiftPopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards lets the parent supply layout params
    // during inflation, while attaching happens only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.avchat_gift_popwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvchatGiftPopwindowLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with id still
    // holding the id that was not found; views after it are not checked.
    missingId: {
      id = R.id.ask_for_gift;
      ImageView askForGift = rootView.findViewById(id);
      if (askForGift == null) {
        break missingId;
      }

      id = R.id.gift_bg;
      LinearLayout giftBg = rootView.findViewById(id);
      if (giftBg == null) {
        break missingId;
      }

      id = R.id.gift_layout_ll;
      LinearLayout giftLayoutLl = rootView.findViewById(id);
      if (giftLayoutLl == null) {
        break missingId;
      }

      id = R.id.gift_layout_number_text;
      TextView giftLayoutNumberText = rootView.findViewById(id);
      if (giftLayoutNumberText == null) {
        break missingId;
      }

      id = R.id.gift_layout_pugin_ll;
      LinearLayout giftLayoutPuginLl = rootView.findViewById(id);
      if (giftLayoutPuginLl == null) {
        break missingId;
      }

      id = R.id.gift_layout_recycler;
      RecyclerView giftLayoutRecycler = rootView.findViewById(id);
      if (giftLayoutRecycler == null) {
        break missingId;
      }

      id = R.id.info_bg;
      ConstraintLayout infoBg = rootView.findViewById(id);
      if (infoBg == null) {
        break missingId;
      }

      id = R.id.level_from;
      TextView levelFrom = rootView.findViewById(id);
      if (levelFrom == null) {
        break missingId;
      }

      id = R.id.level_percent;
      TextView levelPercent = rootView.findViewById(id);
      if (levelPercent == null) {
        break missingId;
      }

      id = R.id.level_progress;
      ProgressBar levelProgress = rootView.findViewById(id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.level_to;
      TextView levelTo = rootView.findViewById(id);
      if (levelTo == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the missing-view exception, if the root is not a
      // ConstraintLayout, and it runs before the lookups that follow.
      ConstraintLayout llGiftPopRoot = (ConstraintLayout) rootView;

      id = R.id.recharge;
      TextView recharge = rootView.findViewById(id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.textView_intro;
      TextView textViewIntro = rootView.findViewById(id);
      if (textViewIntro == null) {
        break missingId;
      }

      id = R.id.textView_money;
      TextView textViewMoney = rootView.findViewById(id);
      if (textViewMoney == null) {
        break missingId;
      }

      id = R.id.today_detail;
      TextView todayDetail = rootView.findViewById(id);
      if (todayDetail == null) {
        break missingId;
      }

      id = R.id.tv_gift_pop_present;
      TextView tvGiftPopPresent = rootView.findViewById(id);
      if (tvGiftPopPresent == null) {
        break missingId;
      }

      id = R.id.vp_gift_pop;
      ViewPager vpGiftPop = rootView.findViewById(id);
      if (vpGiftPop == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the argument order must match the
      // constructor's parameter order.
      return new AvchatGiftPopwindowLayoutBinding((ConstraintLayout) rootView, askForGift, giftBg,
          giftLayoutLl, giftLayoutNumberText, giftLayoutPuginLl, giftLayoutRecycler, infoBg,
          levelFrom, levelPercent, levelProgress, levelTo, llGiftPopRoot, recharge, textViewIntro,
          textViewMoney, todayDetail, tvGiftPopPresent, vpGiftPop);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if gift_bg
    // were absent, id would still hold R.id.gift_bg and the message would end with "id/gift_bg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
