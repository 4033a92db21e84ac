/*
 * Binds the recharge_fragment_recharge_coins layout, whose root is a ConstraintLayout, to
 * twenty-nine typed fields. These cover lists, a scroll view, a swipe-refresh container, a
 * fragment container, a checkbox, and text and image views. Both inflate overloads end in bind,
 * which looks up each id in a fixed order and constructs the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first absent id. Several fields use widget
 * classes from this app's own packages, so bind's casts tie the layout to those exact types.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.modules.me.fragment.ScrollGrideView;
import com.pelvonor.chat.modules.me.fragment.ScrollRecycleView;

/**
 * The constructor is private, which leaves bind as the only way to build an instance, so every
 * public field is non-null whenever one exists.
 */
public final class RechargeFragmentRechargeCoinsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind fills it by casting its argument to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id like the leaf views. findViewById also checks rootView itself, so the root
   * would satisfy this lookup if it carried the id.
   */
  @NonNull
  public final ConstraintLayout activityRechargeTop;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView changeAnother;

  /**
   * The binding only stores this reference; nothing here adds or replaces fragments in the
   * container.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final ScrollGrideView gridViewRecharge;

  /**
   * A ConstraintLayout Group draws nothing itself and controls the visibility of the views it
   * references. bind still requires its id to be present like any other view.
   */
  @NonNull
  public final Group groupEmpty;

  /**
   * Typed as plain View, so bind accepts whatever class sits under this id; maskView and
   * measurementHeight are handled the same way.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivFirstCharge;

  @NonNull
  public final ImageView level;

  @NonNull
  public final View maskView;

  @NonNull
  public final View measurementHeight;

  @NonNull
  public final TextView payMethodTitle;

  /**
   * Uses an app-specific list class, so bind's cast throws ClassCastException if the layout holds
   * any view that is not this class under the id.
   */
  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ScrollRecycleView rvPayType;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final LinearLayout tab3;

  @NonNull
  public final ConstraintLayout toUserLayout;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRechargeMe;

  @NonNull
  public final TextView tvRechargeTa;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTab3;

  /**
   * Assigns the thirty arguments in declaration order. Many parameters share the TextView type, so
   * a swapped argument in bind's call would still compile and attach the wrong widget to a field.
   */
  private RechargeFragmentRechargeCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRechargeTop, @NonNull ConstraintLayout bottomLayout,
      @NonNull CheckBox cbAgreement, @NonNull TextView changeAnother,
      @NonNull FragmentContainerView fragmentContainer, @NonNull GenderAgeView genderAgeView,
      @NonNull ScrollGrideView gridViewRecharge, @NonNull Group groupEmpty, @NonNull View indicator,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivFirstCharge, @NonNull ImageView level,
      @NonNull View maskView, @NonNull View measurementHeight, @NonNull TextView payMethodTitle,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ScrollRecycleView rvPayType, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull ScrollView svContent, @NonNull LinearLayout tab3,
      @NonNull ConstraintLayout toUserLayout, @NonNull TextView tvAgreement,
      @NonNull TextView tvEmpty, @NonNull TextView tvNickname, @NonNull TextView tvRechargeMe,
      @NonNull TextView tvRechargeTa, @NonNull TextView tvSign, @NonNull TextView tvTab3) {
    this.rootView = rootView;
    this.activityRechargeTop = activityRechargeTop;
    this.bottomLayout = bottomLayout;
    this.cbAgreement = cbAgreement;
    this.changeAnother = changeAnother;
    this.fragmentContainer = fragmentContainer;
    this.genderAgeView = genderAgeView;
    this.gridViewRecharge = gridViewRecharge;
    this.groupEmpty = groupEmpty;
    this.indicator = indicator;
    this.ivEmpty = ivEmpty;
    this.ivFirstCharge = ivFirstCharge;
    this.level = level;
    this.maskView = maskView;
    this.measurementHeight = measurementHeight;
    this.payMethodTitle = payMethodTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rvPayType = rvPayType;
    this.sdvAvatar = sdvAvatar;
    this.svContent = svContent;
    this.tab3 = tab3;
    this.toUserLayout = toUserLayout;
    this.tvAgreement = tvAgreement;
    this.tvEmpty = tvEmpty;
    this.tvNickname = tvNickname;
    this.tvRechargeMe = tvRechargeMe;
    this.tvRechargeTa = tvRechargeTa;
    this.tvSign = tvSign;
    this.tvTab3 = tvTab3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeFragmentRechargeCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build the root's layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeFragmentRechargeCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the inflater create layout params for parent's type;
    // the view is added below only when requested.
    View root = inflater.inflate(R.layout.recharge_fragment_recharge_coins, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Attachment happens before bind, so a missing id throws after the view is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static RechargeFragmentRechargeCoinsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it holds the id whose lookup
    // failed.
    int id;
    // Each step stores an id, searches rootView and its descendants, and breaks on the first null.
    // Only a complete pass reaches the return.
    missingId: {
      id = R.id.activity_recharge_top;
      ConstraintLayout activityRechargeTop = (ConstraintLayout) rootView.findViewById(id);
      if (activityRechargeTop == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = (CheckBox) rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.changeAnother;
      TextView changeAnother = (TextView) rootView.findViewById(id);
      if (changeAnother == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      // The cast requires the view under fragment_container to be a FragmentContainerView or a
      // subclass of it; anything else throws ClassCastException.
      FragmentContainerView fragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = (GenderAgeView) rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.gridView_recharge;
      ScrollGrideView gridViewRecharge = (ScrollGrideView) rootView.findViewById(id);
      if (gridViewRecharge == null) {
        break missingId;
      }

      id = R.id.groupEmpty;
      Group groupEmpty = (Group) rootView.findViewById(id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.indicator;
      // No cast is applied here, so only absence of the id can fail this step.
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = (ImageView) rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivFirstCharge;
      ImageView ivFirstCharge = (ImageView) rootView.findViewById(id);
      if (ivFirstCharge == null) {
        break missingId;
      }

      id = R.id.level;
      ImageView level = (ImageView) rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.measurementHeight;
      View measurementHeight = rootView.findViewById(id);
      if (measurementHeight == null) {
        break missingId;
      }

      id = R.id.payMethodTitle;
      TextView payMethodTitle = (TextView) rootView.findViewById(id);
      if (payMethodTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvPayType;
      ScrollRecycleView rvPayType = (ScrollRecycleView) rootView.findViewById(id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = (ScrollView) rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tab3;
      LinearLayout tab3 = (LinearLayout) rootView.findViewById(id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.to_user_layout;
      ConstraintLayout toUserLayout = (ConstraintLayout) rootView.findViewById(id);
      if (toUserLayout == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_recharge_me;
      TextView tvRechargeMe = (TextView) rootView.findViewById(id);
      if (tvRechargeMe == null) {
        break missingId;
      }

      id = R.id.tv_recharge_ta;
      TextView tvRechargeTa = (TextView) rootView.findViewById(id);
      if (tvRechargeTa == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = (TextView) rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_tab3;
      TextView tvTab3 = (TextView) rootView.findViewById(id);
      if (tvTab3 == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups return non-null. The root cast then still needs
      // rootView to be a ConstraintLayout.
      return new RechargeFragmentRechargeCoinsBinding((ConstraintLayout) rootView,
          activityRechargeTop, bottomLayout, cbAgreement, changeAnother, fragmentContainer,
          genderAgeView, gridViewRecharge, groupEmpty, indicator, ivEmpty, ivFirstCharge, level,
          maskView, measurementHeight, payMethodTitle, recyclerView, refreshLayout, rvPayType,
          sdvAvatar, svContent, tab3, toUserLayout, tvAgreement, tvEmpty, tvNickname, tvRechargeMe,
          tvRechargeTa, tvSign, tvTab3);
    }
    // Example: with tvEmpty missing, the lookups from activity_recharge_top through tv_agreement
    // pass, id is R.id.tvEmpty at the break, and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception instead of a null return, so callers of inflate and bind
    // never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
