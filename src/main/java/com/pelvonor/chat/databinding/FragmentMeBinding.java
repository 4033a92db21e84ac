/*
 * Gives typed, null-checked access to the views of the fragment_me layout, so callers read fields
 * instead of repeating lookups. Either inflate overload inflates R.layout.fragment_me and hands
 * the resulting root to bind. bind looks up 81 child views by id in a fixed order and passes them,
 * with the root cast to LinearLayout, to the private constructor. A missing id stops the lookups
 * at the first gap and throws a NullPointerException naming that id, so a returned binding always
 * has every field set. Each instance is fixed after construction and shares no state with other
 * instances.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

/**
 * Every public field is final and assigned once in the constructor, so a binding keeps pointing at
 * the same views for its whole lifetime. Holding a binding also keeps the inflated view tree
 * reachable for as long as the binding is held.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Private, so the root is read through getRoot. Typed LinearLayout because bind casts the passed
   * view to that type before calling the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.auth_layout. The declared type must match the element in the layout, because
   * findViewById's generic result is cast to this type in bind, and a mismatch throws
   * ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout authLayout;

  @NonNull
  public final TextView btnInviter;

  @NonNull
  public final ConstraintLayout clAvPricing;

  @NonNull
  public final ConstraintLayout clInviter;

  @NonNull
  public final ConstraintLayout clPerson;

  @NonNull
  public final ConstraintLayout clPropertyNew;

  @NonNull
  public final ImageView closeInviter;

  @NonNull
  public final ConstraintLayout downLineLayout;

  @NonNull
  public final ConstraintLayout driveSeatLayout;

  @NonNull
  public final ConstraintLayout fansClubLayout;

  /**
   * Bound from the camelCase id R.id.fansGroupLevel, unlike the snake_case ids behind most fields,
   * so a rename in the layout must keep this exact spelling or bind fails.
   */
  @NonNull
  public final ImageView fansGroupLevel;

  @NonNull
  public final TextView fansGroupName;

  @NonNull
  public final ConstraintLayout favLayout;

  @NonNull
  public final ConstraintLayout feedBackLayout;

  @NonNull
  public final ConstraintLayout feedBackQqLayout;

  @NonNull
  public final ConstraintLayout followLayout;

  /**
   * Declared as the app's GenderAgeView, so the layout element with id genderAgeView must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final ConstraintLayout helpLayout;

  @NonNull
  public final ConstraintLayout inviteSetLayout;

  @NonNull
  public final ImageView ivDownLineRed;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFavRed;

  @NonNull
  public final ImageView ivFollowRed;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVipBgNew;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final ImageView ivVisitorRed;

  /**
   * Declared ConstraintLayout. Only this declaration and the matching local in bind fix the type,
   * not the name's prefix, and both must change together with the layout.
   */
  @NonNull
  public final ConstraintLayout llVipGrade;

  /**
   * The only LinearLayout among the child fields. Moving this element to another container type
   * means updating this field, the constructor parameter and the lookup in bind.
   */
  @NonNull
  public final LinearLayout llVisitorCount;

  /**
   * The NestedScrollView inside the root. This binding only stores the reference and sets no
   * scroll listener or position.
   */
  @NonNull
  public final NestedScrollView meScroll;

  /**
   * Only stored here. No adapter or layout manager is set by this class, so the list shows nothing
   * until other code supplies them.
   */
  @NonNull
  public final RecyclerView rvH5List;

  /**
   * Typed SimpleDraweeView from the drawee library imported above, as are sdvLiveLevel and
   * sdvWealthLevel. Their elements in the layout must use that class.
   */
  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final SimpleDraweeView sdvLiveLevel;

  @NonNull
  public final SimpleDraweeView sdvWealthLevel;

  /**
   * Typed as a plain View, so any element class with id status_bar binds without a cast failure.
   * Callers get only View methods through this field.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView textInviter;

  @NonNull
  public final TextView tvAuthLabel;

  @NonNull
  public final TextView tvAvPricing;

  @NonNull
  public final TextView tvBtnLogout;

  @NonNull
  public final TextView tvCoinsNew;

  @NonNull
  public final TextView tvDoTask;

  @NonNull
  public final TextView tvDownLine;

  @NonNull
  public final TextView tvDownLineCount;

  @NonNull
  public final TextView tvDriveSeatLabel;

  @NonNull
  public final TextView tvExchangeNew;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansClubDiscountable;

  @NonNull
  public final TextView tvFansClubLabel;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvFavCount;

  @NonNull
  public final TextView tvFeedBackLabel;

  @NonNull
  public final TextView tvFeedBackQqLabel;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvGoldTextNew;

  @NonNull
  public final TextView tvHelpLabel;

  /**
   * tvId and tvIdLabel come from two separate ids, tv_id and tv_id_label, and are bound
   * independently.
   */
  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIdLabel;

  @NonNull
  public final TextView tvIntegralTextNew;

  @NonNull
  public final TextView tvInviteSetLabel;

  @NonNull
  public final TextView tvLb;

  @NonNull
  public final TextView tvLbText;

  @NonNull
  public final TextView tvMoneyNew;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameTop;

  @NonNull
  public final TextView tvRechargeNew;

  @NonNull
  public final TextView tvVersionContent;

  @NonNull
  public final TextView tvVersionLabel;

  @NonNull
  public final TextView tvVipGrade;

  @NonNull
  public final TextView tvVipMsgNew;

  @NonNull
  public final TextView tvVipOpenNew;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView tvVisitorCount;

  @NonNull
  public final TextView tvVisitorPlus;

  @NonNull
  public final TextView tvWorkOrderLabel;

  /**
   * Like statusBar and the other v-prefixed fields, a plain View. The lookup in bind checks only
   * that the id is present, not its class.
   */
  @NonNull
  public final View vCoinsNew;

  @NonNull
  public final View vLb;

  @NonNull
  public final View vMoneyNew;

  @NonNull
  public final View vTopFloatBg;

  @NonNull
  public final ConstraintLayout versionLayout;

  @NonNull
  public final ConstraintLayout visitorLayout;

  /**
   * Last field, matching the last lookup in bind and the last constructor argument. Fields,
   * parameters and lookups all follow the same order.
   */
  @NonNull
  public final ConstraintLayout workOrderLayout;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. Many parameters
   * share the TextView type, so the argument order in bind must match this list exactly. For
   * example, swapping tvFav and tvFavCount in that call still compiles, but tvFav would then point
   * at the tv_fav_count view.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout authLayout,
      @NonNull TextView btnInviter, @NonNull ConstraintLayout clAvPricing,
      @NonNull ConstraintLayout clInviter, @NonNull ConstraintLayout clPerson,
      @NonNull ConstraintLayout clPropertyNew, @NonNull ImageView closeInviter,
      @NonNull ConstraintLayout downLineLayout, @NonNull ConstraintLayout driveSeatLayout,
      @NonNull ConstraintLayout fansClubLayout, @NonNull ImageView fansGroupLevel,
      @NonNull TextView fansGroupName, @NonNull ConstraintLayout favLayout,
      @NonNull ConstraintLayout feedBackLayout, @NonNull ConstraintLayout feedBackQqLayout,
      @NonNull ConstraintLayout followLayout, @NonNull GenderAgeView genderAgeView,
      @NonNull ConstraintLayout helpLayout, @NonNull ConstraintLayout inviteSetLayout,
      @NonNull ImageView ivDownLineRed, @NonNull ImageView ivEdit, @NonNull ImageView ivFavRed,
      @NonNull ImageView ivFollowRed, @NonNull ImageView ivSetting, @NonNull ImageView ivVipBgNew,
      @NonNull ImageView ivVipLevel, @NonNull ImageView ivVisitorRed,
      @NonNull ConstraintLayout llVipGrade, @NonNull LinearLayout llVisitorCount,
      @NonNull NestedScrollView meScroll, @NonNull RecyclerView rvH5List,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull SimpleDraweeView sdvLiveLevel,
      @NonNull SimpleDraweeView sdvWealthLevel, @NonNull View statusBar,
      @NonNull TextView textInviter, @NonNull TextView tvAuthLabel, @NonNull TextView tvAvPricing,
      @NonNull TextView tvBtnLogout, @NonNull TextView tvCoinsNew, @NonNull TextView tvDoTask,
      @NonNull TextView tvDownLine, @NonNull TextView tvDownLineCount,
      @NonNull TextView tvDriveSeatLabel, @NonNull TextView tvExchangeNew, @NonNull TextView tvFans,
      @NonNull TextView tvFansClubDiscountable, @NonNull TextView tvFansClubLabel,
      @NonNull TextView tvFav, @NonNull TextView tvFavCount, @NonNull TextView tvFeedBackLabel,
      @NonNull TextView tvFeedBackQqLabel, @NonNull TextView tvFollowCount,
      @NonNull TextView tvGoldTextNew, @NonNull TextView tvHelpLabel, @NonNull TextView tvId,
      @NonNull TextView tvIdLabel, @NonNull TextView tvIntegralTextNew,
      @NonNull TextView tvInviteSetLabel, @NonNull TextView tvLb, @NonNull TextView tvLbText,
      @NonNull TextView tvMoneyNew, @NonNull TextView tvNickname,
      @NonNull TextView tvNicknameTop, @NonNull TextView tvRechargeNew,
      @NonNull TextView tvVersionContent, @NonNull TextView tvVersionLabel,
      @NonNull TextView tvVipGrade, @NonNull TextView tvVipMsgNew, @NonNull TextView tvVipOpenNew,
      @NonNull TextView tvVisitor, @NonNull TextView tvVisitorCount,
      @NonNull TextView tvVisitorPlus, @NonNull TextView tvWorkOrderLabel, @NonNull View vCoinsNew,
      @NonNull View vLb, @NonNull View vMoneyNew, @NonNull View vTopFloatBg,
      @NonNull ConstraintLayout versionLayout, @NonNull ConstraintLayout visitorLayout,
      @NonNull ConstraintLayout workOrderLayout) {
    // Plain reference copies: no view is modified, inflated or measured here.
    this.rootView = rootView;
    this.authLayout = authLayout;
    this.btnInviter = btnInviter;
    this.clAvPricing = clAvPricing;
    this.clInviter = clInviter;
    this.clPerson = clPerson;
    this.clPropertyNew = clPropertyNew;
    this.closeInviter = closeInviter;
    this.downLineLayout = downLineLayout;
    this.driveSeatLayout = driveSeatLayout;
    this.fansClubLayout = fansClubLayout;
    this.fansGroupLevel = fansGroupLevel;
    this.fansGroupName = fansGroupName;
    this.favLayout = favLayout;
    this.feedBackLayout = feedBackLayout;
    this.feedBackQqLayout = feedBackQqLayout;
    this.followLayout = followLayout;
    this.genderAgeView = genderAgeView;
    this.helpLayout = helpLayout;
    this.inviteSetLayout = inviteSetLayout;
    this.ivDownLineRed = ivDownLineRed;
    this.ivEdit = ivEdit;
    this.ivFavRed = ivFavRed;
    this.ivFollowRed = ivFollowRed;
    this.ivSetting = ivSetting;
    this.ivVipBgNew = ivVipBgNew;
    this.ivVipLevel = ivVipLevel;
    this.ivVisitorRed = ivVisitorRed;
    this.llVipGrade = llVipGrade;
    this.llVisitorCount = llVisitorCount;
    this.meScroll = meScroll;
    this.rvH5List = rvH5List;
    this.sdvAvatar = sdvAvatar;
    this.sdvLiveLevel = sdvLiveLevel;
    this.sdvWealthLevel = sdvWealthLevel;
    this.statusBar = statusBar;
    this.textInviter = textInviter;
    this.tvAuthLabel = tvAuthLabel;
    this.tvAvPricing = tvAvPricing;
    this.tvBtnLogout = tvBtnLogout;
    this.tvCoinsNew = tvCoinsNew;
    this.tvDoTask = tvDoTask;
    this.tvDownLine = tvDownLine;
    this.tvDownLineCount = tvDownLineCount;
    this.tvDriveSeatLabel = tvDriveSeatLabel;
    this.tvExchangeNew = tvExchangeNew;
    this.tvFans = tvFans;
    this.tvFansClubDiscountable = tvFansClubDiscountable;
    this.tvFansClubLabel = tvFansClubLabel;
    this.tvFav = tvFav;
    this.tvFavCount = tvFavCount;
    this.tvFeedBackLabel = tvFeedBackLabel;
    this.tvFeedBackQqLabel = tvFeedBackQqLabel;
    this.tvFollowCount = tvFollowCount;
    this.tvGoldTextNew = tvGoldTextNew;
    this.tvHelpLabel = tvHelpLabel;
    this.tvId = tvId;
    this.tvIdLabel = tvIdLabel;
    this.tvIntegralTextNew = tvIntegralTextNew;
    this.tvInviteSetLabel = tvInviteSetLabel;
    this.tvLb = tvLb;
    this.tvLbText = tvLbText;
    this.tvMoneyNew = tvMoneyNew;
    this.tvNickname = tvNickname;
    this.tvNicknameTop = tvNicknameTop;
    this.tvRechargeNew = tvRechargeNew;
    this.tvVersionContent = tvVersionContent;
    this.tvVersionLabel = tvVersionLabel;
    this.tvVipGrade = tvVipGrade;
    this.tvVipMsgNew = tvVipMsgNew;
    this.tvVipOpenNew = tvVipOpenNew;
    this.tvVisitor = tvVisitor;
    this.tvVisitorCount = tvVisitorCount;
    this.tvVisitorPlus = tvVisitorPlus;
    this.tvWorkOrderLabel = tvWorkOrderLabel;
    this.vCoinsNew = vCoinsNew;
    this.vLb = vLb;
    this.vMoneyNew = vMoneyNew;
    this.vTopFloatBg = vTopFloatBg;
    this.versionLayout = versionLayout;
    this.visitorLayout = visitorLayout;
    this.workOrderLayout = workOrderLayout;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout. The result is the same view that was
   * passed to bind, which is the freshly inflated root when the binding came from inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the root of fragment_me are not turned into
   * layout params. Use the three-argument form with a parent when those attributes matter.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it directly. With a null parent and false, this behaves like the one-argument form.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the fragment_me root itself
    // rather than parent, which is what bind needs. A non-null parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // Attachment happens before binding, so if bind then throws, the inflated view is already
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and validation are delegated to bind, so both inflate overloads fail in the
    // same way for a layout that lacks an id.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 81 ids and which is itself a LinearLayout.
   * findViewById searches rootView and its descendants, so the ids may sit at any depth. Absent
   * ids make this throw NullPointerException, and a wrong child class throws ClassCastException.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one breaks out with its id.
    int id;
    // Each failed check breaks to the code after this labeled block, and the only normal exit is
    // the return at its end. id is assigned before each lookup, so after a break it still holds
    // the id that failed. Example: if fav_layout is absent, the twelve lookups before it succeed,
    // id becomes R.id.fav_layout, and the exception names that id. When several ids are missing,
    // only the first in this order is reported.
    missingId: {
      id = R.id.auth_layout;
      // findViewById is generic, so its result is cast to ConstraintLayout on assignment. An
      // element of another class with this id throws ClassCastException here instead of reaching
      // the null check.
      ConstraintLayout authLayout = rootView.findViewById(id);
      if (authLayout == null) {
        break missingId;
      }

      id = R.id.btn_inviter;
      TextView btnInviter = rootView.findViewById(id);
      if (btnInviter == null) {
        break missingId;
      }

      id = R.id.clAvPricing;
      ConstraintLayout clAvPricing = rootView.findViewById(id);
      if (clAvPricing == null) {
        break missingId;
      }

      id = R.id.cl_inviter;
      ConstraintLayout clInviter = rootView.findViewById(id);
      if (clInviter == null) {
        break missingId;
      }

      id = R.id.cl_person;
      ConstraintLayout clPerson = rootView.findViewById(id);
      if (clPerson == null) {
        break missingId;
      }

      id = R.id.clPropertyNew;
      ConstraintLayout clPropertyNew = rootView.findViewById(id);
      if (clPropertyNew == null) {
        break missingId;
      }

      id = R.id.close_inviter;
      ImageView closeInviter = rootView.findViewById(id);
      if (closeInviter == null) {
        break missingId;
      }

      id = R.id.down_line_layout;
      ConstraintLayout downLineLayout = rootView.findViewById(id);
      if (downLineLayout == null) {
        break missingId;
      }

      id = R.id.drive_seat_layout;
      ConstraintLayout driveSeatLayout = rootView.findViewById(id);
      if (driveSeatLayout == null) {
        break missingId;
      }

      id = R.id.fans_club_layout;
      ConstraintLayout fansClubLayout = rootView.findViewById(id);
      if (fansClubLayout == null) {
        break missingId;
      }

      id = R.id.fansGroupLevel;
      ImageView fansGroupLevel = rootView.findViewById(id);
      if (fansGroupLevel == null) {
        break missingId;
      }

      id = R.id.fansGroupName;
      TextView fansGroupName = rootView.findViewById(id);
      if (fansGroupName == null) {
        break missingId;
      }

      id = R.id.fav_layout;
      ConstraintLayout favLayout = rootView.findViewById(id);
      if (favLayout == null) {
        break missingId;
      }

      id = R.id.feed_back_layout;
      ConstraintLayout feedBackLayout = rootView.findViewById(id);
      if (feedBackLayout == null) {
        break missingId;
      }

      id = R.id.feed_back_qq_layout;
      ConstraintLayout feedBackQqLayout = rootView.findViewById(id);
      if (feedBackQqLayout == null) {
        break missingId;
      }

      id = R.id.follow_layout;
      ConstraintLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      // Requires the layout to declare the app's GenderAgeView for this id. Any other class there
      // fails the implicit cast on this assignment.
      GenderAgeView genderAgeView = rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.help_layout;
      ConstraintLayout helpLayout = rootView.findViewById(id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.invite_set_layout;
      ConstraintLayout inviteSetLayout = rootView.findViewById(id);
      if (inviteSetLayout == null) {
        break missingId;
      }

      id = R.id.iv_down_line_red;
      ImageView ivDownLineRed = rootView.findViewById(id);
      if (ivDownLineRed == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_fav_red;
      ImageView ivFavRed = rootView.findViewById(id);
      if (ivFavRed == null) {
        break missingId;
      }

      id = R.id.iv_follow_red;
      ImageView ivFollowRed = rootView.findViewById(id);
      if (ivFollowRed == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_vip_bg_new;
      ImageView ivVipBgNew = rootView.findViewById(id);
      if (ivVipBgNew == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      ImageView ivVipLevel = rootView.findViewById(id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.iv_visitor_red;
      ImageView ivVisitorRed = rootView.findViewById(id);
      if (ivVisitorRed == null) {
        break missingId;
      }

      id = R.id.ll_vip_grade;
      ConstraintLayout llVipGrade = rootView.findViewById(id);
      if (llVipGrade == null) {
        break missingId;
      }

      id = R.id.ll_visitor_count;
      // The only lookup typed LinearLayout. It must stay in step with the llVisitorCount field
      // type.
      LinearLayout llVisitorCount = rootView.findViewById(id);
      if (llVisitorCount == null) {
        break missingId;
      }

      id = R.id.me_scroll;
      // Cast to NestedScrollView on assignment. A different scrolling container with this id would
      // throw ClassCastException here.
      NestedScrollView meScroll = rootView.findViewById(id);
      if (meScroll == null) {
        break missingId;
      }

      id = R.id.rvH5List;
      RecyclerView rvH5List = rootView.findViewById(id);
      if (rvH5List == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      // The three sdv lookups cast to SimpleDraweeView, so each of those ids must name an element
      // of that class.
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_live_level;
      SimpleDraweeView sdvLiveLevel = rootView.findViewById(id);
      if (sdvLiveLevel == null) {
        break missingId;
      }

      id = R.id.sdv_wealth_level;
      SimpleDraweeView sdvWealthLevel = rootView.findViewById(id);
      if (sdvWealthLevel == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // Assigned to View, so no cast can fail. Only a missing status_bar id stops binding at this
      // step.
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_inviter;
      TextView textInviter = rootView.findViewById(id);
      if (textInviter == null) {
        break missingId;
      }

      id = R.id.tv_auth_label;
      TextView tvAuthLabel = rootView.findViewById(id);
      if (tvAuthLabel == null) {
        break missingId;
      }

      id = R.id.tvAvPricing;
      TextView tvAvPricing = rootView.findViewById(id);
      if (tvAvPricing == null) {
        break missingId;
      }

      id = R.id.tv_btn_logout;
      TextView tvBtnLogout = rootView.findViewById(id);
      if (tvBtnLogout == null) {
        break missingId;
      }

      id = R.id.tv_coins_new;
      TextView tvCoinsNew = rootView.findViewById(id);
      if (tvCoinsNew == null) {
        break missingId;
      }

      id = R.id.tv_do_task;
      TextView tvDoTask = rootView.findViewById(id);
      if (tvDoTask == null) {
        break missingId;
      }

      id = R.id.tv_down_line;
      TextView tvDownLine = rootView.findViewById(id);
      if (tvDownLine == null) {
        break missingId;
      }

      id = R.id.tv_down_line_count;
      TextView tvDownLineCount = rootView.findViewById(id);
      if (tvDownLineCount == null) {
        break missingId;
      }

      id = R.id.tv_drive_seat_label;
      TextView tvDriveSeatLabel = rootView.findViewById(id);
      if (tvDriveSeatLabel == null) {
        break missingId;
      }

      id = R.id.tv_exchange_new;
      TextView tvExchangeNew = rootView.findViewById(id);
      if (tvExchangeNew == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_club_discountable;
      TextView tvFansClubDiscountable = rootView.findViewById(id);
      if (tvFansClubDiscountable == null) {
        break missingId;
      }

      id = R.id.tv_fans_club_label;
      TextView tvFansClubLabel = rootView.findViewById(id);
      if (tvFansClubLabel == null) {
        break missingId;
      }

      id = R.id.tv_fav;
      TextView tvFav = rootView.findViewById(id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tv_fav_count;
      TextView tvFavCount = rootView.findViewById(id);
      if (tvFavCount == null) {
        break missingId;
      }

      id = R.id.tv_feed_back_label;
      TextView tvFeedBackLabel = rootView.findViewById(id);
      if (tvFeedBackLabel == null) {
        break missingId;
      }

      id = R.id.tv_feed_back_qq_label;
      TextView tvFeedBackQqLabel = rootView.findViewById(id);
      if (tvFeedBackQqLabel == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = rootView.findViewById(id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_gold_text_new;
      TextView tvGoldTextNew = rootView.findViewById(id);
      if (tvGoldTextNew == null) {
        break missingId;
      }

      id = R.id.tv_help_label;
      TextView tvHelpLabel = rootView.findViewById(id);
      if (tvHelpLabel == null) {
        break missingId;
      }

      id = R.id.tv_id;
      // If the layout repeats an id, findViewById returns the first match in its traversal of the
      // tree, so only that view is bound and no duplicate is reported.
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_id_label;
      TextView tvIdLabel = rootView.findViewById(id);
      if (tvIdLabel == null) {
        break missingId;
      }

      id = R.id.tv_integral_text_new;
      TextView tvIntegralTextNew = rootView.findViewById(id);
      if (tvIntegralTextNew == null) {
        break missingId;
      }

      id = R.id.tv_invite_set_label;
      TextView tvInviteSetLabel = rootView.findViewById(id);
      if (tvInviteSetLabel == null) {
        break missingId;
      }

      id = R.id.tv_lb;
      TextView tvLb = rootView.findViewById(id);
      if (tvLb == null) {
        break missingId;
      }

      id = R.id.tv_lb_text;
      TextView tvLbText = rootView.findViewById(id);
      if (tvLbText == null) {
        break missingId;
      }

      id = R.id.tv_money_new;
      TextView tvMoneyNew = rootView.findViewById(id);
      if (tvMoneyNew == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_top;
      TextView tvNicknameTop = rootView.findViewById(id);
      if (tvNicknameTop == null) {
        break missingId;
      }

      id = R.id.tv_recharge_new;
      TextView tvRechargeNew = rootView.findViewById(id);
      if (tvRechargeNew == null) {
        break missingId;
      }

      id = R.id.tv_version_content;
      TextView tvVersionContent = rootView.findViewById(id);
      if (tvVersionContent == null) {
        break missingId;
      }

      id = R.id.tv_version_label;
      TextView tvVersionLabel = rootView.findViewById(id);
      if (tvVersionLabel == null) {
        break missingId;
      }

      id = R.id.tv_vip_grade;
      TextView tvVipGrade = rootView.findViewById(id);
      if (tvVipGrade == null) {
        break missingId;
      }

      id = R.id.tv_vip_msg_new;
      TextView tvVipMsgNew = rootView.findViewById(id);
      if (tvVipMsgNew == null) {
        break missingId;
      }

      id = R.id.tv_vip_open_new;
      TextView tvVipOpenNew = rootView.findViewById(id);
      if (tvVipOpenNew == null) {
        break missingId;
      }

      id = R.id.tv_visitor;
      TextView tvVisitor = rootView.findViewById(id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.tv_visitor_count;
      TextView tvVisitorCount = rootView.findViewById(id);
      if (tvVisitorCount == null) {
        break missingId;
      }

      id = R.id.tv_visitor_plus;
      TextView tvVisitorPlus = rootView.findViewById(id);
      if (tvVisitorPlus == null) {
        break missingId;
      }

      id = R.id.tv_work_order_label;
      TextView tvWorkOrderLabel = rootView.findViewById(id);
      if (tvWorkOrderLabel == null) {
        break missingId;
      }

      id = R.id.v_coins_new;
      // vCoinsNew, vLb, vMoneyNew and vTopFloatBg are plain View lookups, so only their presence
      // is checked.
      View vCoinsNew = rootView.findViewById(id);
      if (vCoinsNew == null) {
        break missingId;
      }

      id = R.id.v_lb;
      View vLb = rootView.findViewById(id);
      if (vLb == null) {
        break missingId;
      }

      id = R.id.v_money_new;
      View vMoneyNew = rootView.findViewById(id);
      if (vMoneyNew == null) {
        break missingId;
      }

      id = R.id.v_top_float_bg;
      View vTopFloatBg = rootView.findViewById(id);
      if (vTopFloatBg == null) {
        break missingId;
      }

      id = R.id.version_layout;
      ConstraintLayout versionLayout = rootView.findViewById(id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.visitor_layout;
      ConstraintLayout visitorLayout = rootView.findViewById(id);
      if (visitorLayout == null) {
        break missingId;
      }

      id = R.id.work_order_layout;
      // Last check: reaching the return below means all 81 lookups returned non-null.
      ConstraintLayout workOrderLayout = rootView.findViewById(id);
      if (workOrderLayout == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup. A tree that has every id but a
      // non-LinearLayout root throws ClassCastException here. A tree missing any id throws the
      // NullPointerException first, whatever its root type.
      return new FragmentMeBinding((LinearLayout) rootView, authLayout, btnInviter, clAvPricing,
          clInviter, clPerson, clPropertyNew, closeInviter, downLineLayout, driveSeatLayout,
          fansClubLayout, fansGroupLevel, fansGroupName, favLayout, feedBackLayout,
          feedBackQqLayout, followLayout, genderAgeView, helpLayout, inviteSetLayout, ivDownLineRed,
          ivEdit, ivFavRed, ivFollowRed, ivSetting, ivVipBgNew, ivVipLevel, ivVisitorRed,
          llVipGrade, llVisitorCount, meScroll, rvH5List, sdvAvatar, sdvLiveLevel, sdvWealthLevel,
          statusBar, textInviter, tvAuthLabel, tvAvPricing, tvBtnLogout, tvCoinsNew, tvDoTask,
          tvDownLine, tvDownLineCount, tvDriveSeatLabel, tvExchangeNew, tvFans,
          tvFansClubDiscountable, tvFansClubLabel, tvFav, tvFavCount, tvFeedBackLabel,
          tvFeedBackQqLabel, tvFollowCount, tvGoldTextNew, tvHelpLabel, tvId, tvIdLabel,
          tvIntegralTextNew, tvInviteSetLabel, tvLb, tvLbText, tvMoneyNew, tvNickname,
          tvNicknameTop, tvRechargeNew, tvVersionContent, tvVersionLabel, tvVipGrade, tvVipMsgNew,
          tvVipOpenNew, tvVisitor, tvVisitorCount, tvVisitorPlus, tvWorkOrderLabel, vCoinsNew, vLb,
          vMoneyNew, vTopFloatBg, versionLayout, visitorLayout, workOrderLayout);
    }
    // Reached only through a break. getResourceName turns the int id into package:type/entry form,
    // so the fav_layout example yields the package name followed by :id/fav_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer, so the missing id can be
    // read directly from the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
