/*
 * Gives typed, non-null access to the views of the activity_recharge layout. The root is exposed
 * twice: as the private root returned by getRoot and as the public activityRecharge field. inflate
 * builds the tree and passes its root to bind, and bind can also be called on an existing tree.
 * bind checks seventeen child ids in a fixed order and constructs the binding only when all of
 * them are found. The first absent id ends binding with a NullPointerException that names it.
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

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.AutoVerticalScrollTextView;
import com.pelvonor.chat.customview.NoScrollViewPager;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the very same object as rootView. bind fills it from the root rather than from a lookup,
   * so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout activityRecharge;

  @NonNull
  public final ConstraintLayout activityRechargeTop;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout clCoin;

  /**
   * indicator, topLine and vLine are typed as plain View, so bind accepts any widget with their
   * ids and does no cast for them.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final LinearLayout llGetCoin;

  @NonNull
  public final AutoVerticalScrollTextView msgTopNotifyTitle;

  @NonNull
  public final TextView rechargeOtherTab;

  @NonNull
  public final TextView rechargeTab;

  @NonNull
  public final TextView topBarRightBtnTxt;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvGetCoin;

  @NonNull
  public final TextView tvSurplusText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final NoScrollViewPager viewpagerChargeAndOpenVip;

  /**
   * Private; bind is the only caller, and it runs only after every argument has been null-checked.
   */
  private ActivityRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRecharge,
      @NonNull ConstraintLayout activityRechargeTop, @NonNull ImageView backBtn,
      @NonNull ConstraintLayout clCoin, @NonNull View indicator,
      @NonNull LinearLayout llGetCoin, @NonNull AutoVerticalScrollTextView msgTopNotifyTitle,
      @NonNull TextView rechargeOtherTab, @NonNull TextView rechargeTab,
      @NonNull TextView topBarRightBtnTxt, @NonNull View topLine, @NonNull TextView tvCoin,
      @NonNull TextView tvDetail, @NonNull TextView tvGetCoin, @NonNull TextView tvSurplusText,
      @NonNull TextView tvTitle, @NonNull View vLine,
      @NonNull NoScrollViewPager viewpagerChargeAndOpenVip) {
    this.rootView = rootView;
    this.activityRecharge = activityRecharge;
    this.activityRechargeTop = activityRechargeTop;
    this.backBtn = backBtn;
    this.clCoin = clCoin;
    this.indicator = indicator;
    this.llGetCoin = llGetCoin;
    this.msgTopNotifyTitle = msgTopNotifyTitle;
    this.rechargeOtherTab = rechargeOtherTab;
    this.rechargeTab = rechargeTab;
    this.topBarRightBtnTxt = topBarRightBtnTxt;
    this.topLine = topLine;
    this.tvCoin = tvCoin;
    this.tvDetail = tvDetail;
    this.tvGetCoin = tvGetCoin;
    this.tvSurplusText = tvSurplusText;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.viewpagerChargeAndOpenVip = viewpagerChargeAndOpenVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root is returned detached.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The parent only shapes the root's layout
    // params, and adding it happens in the step below.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException, so
    // callers must pair them.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root and its descendants. A view found under an id but of a different
   * type makes that cast throw ClassCastException.
   */
  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below can report exactly which id failed.
    int id;
    missingId: {
      // This is a cast, not a lookup: the root must itself be a ConstraintLayout, or
      // ClassCastException is thrown before any child is checked.
      ConstraintLayout activityRecharge = (ConstraintLayout) rootView;

      // Ids are checked in this order, so when several are absent the exception reports the
      // earliest one; for example, activity_recharge_top is reported before backBtn.
      id = R.id.activity_recharge_top;
      ConstraintLayout activityRechargeTop = (ConstraintLayout) rootView.findViewById(id);
      if (activityRechargeTop == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.clCoin;
      ConstraintLayout clCoin = (ConstraintLayout) rootView.findViewById(id);
      if (clCoin == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.llGetCoin;
      LinearLayout llGetCoin = (LinearLayout) rootView.findViewById(id);
      if (llGetCoin == null) {
        break missingId;
      }

      id = R.id.msg_top_notify_title;
      // The view with this id must be an AutoVerticalScrollTextView or a subclass of it; a plain
      // TextView here would throw ClassCastException.
      AutoVerticalScrollTextView msgTopNotifyTitle = (AutoVerticalScrollTextView) rootView.findViewById(id);
      if (msgTopNotifyTitle == null) {
        break missingId;
      }

      id = R.id.rechargeOtherTab;
      TextView rechargeOtherTab = (TextView) rootView.findViewById(id);
      if (rechargeOtherTab == null) {
        break missingId;
      }

      id = R.id.rechargeTab;
      TextView rechargeTab = (TextView) rootView.findViewById(id);
      if (rechargeTab == null) {
        break missingId;
      }

      id = R.id.topBarRightBtnTxt;
      TextView topBarRightBtnTxt = (TextView) rootView.findViewById(id);
      if (topBarRightBtnTxt == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = (TextView) rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = (TextView) rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvGetCoin;
      TextView tvGetCoin = (TextView) rootView.findViewById(id);
      if (tvGetCoin == null) {
        break missingId;
      }

      id = R.id.tvSurplusText;
      TextView tvSurplusText = (TextView) rootView.findViewById(id);
      if (tvSurplusText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.viewpager_charge_and_openVip;
      // As with the other casts, a view of another type under this id throws ClassCastException
      // rather than breaking to the error path.
      NoScrollViewPager viewpagerChargeAndOpenVip = (NoScrollViewPager) rootView.findViewById(id);
      if (viewpagerChargeAndOpenVip == null) {
        break missingId;
      }

      // rootView fills two constructor parameters, the private root and activityRecharge, because
      // both fields refer to the same view.
      return new ActivityRechargeBinding((ConstraintLayout) rootView, activityRecharge,
          activityRechargeTop, backBtn, clCoin, indicator, llGetCoin, msgTopNotifyTitle,
          rechargeOtherTab, rechargeTab, topBarRightBtnTxt, topLine, tvCoin, tvDetail, tvGetCoin,
          tvSurplusText, tvTitle, vLine, viewpagerChargeAndOpenVip);
    }
    // Resolves the numeric id to its full resource name so the exception names the view, e.g.
    // "com.pelvonor.chat:id/tvCoin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
