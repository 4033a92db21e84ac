/*
 * Binds the views of the avchat_activity_gift_layout resource to typed final fields, so callers
 * reach each widget without their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up every required id under that root in a fixed order, casts
 * each result to its widget type and passes them all to the private constructor. The first id that
 * finds nothing stops the lookups and raises a NullPointerException naming that resource, so a
 * binding is only built when every field is non-null. Instances hold no state beyond these view
 * references, which are fixed at construction.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

/**
 * Holds the root and one reference per bound view, all final and set once by a constructor that
 * only bind calls. A layout edit that renames or drops an id therefore shows up as an exception in
 * bind rather than as a null field later.
 */
public final class AvchatActivityGiftLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind hands the same root view to giftLayoutRoot, so these two fields
   * always refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView askForGift;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout giftLayou;

  @NonNull
  public final View giftLayouLine;

  @NonNull
  public final RelativeLayout giftLayoutAction;

  @NonNull
  public final ViewPager giftLayoutActionViewpager;

  @NonNull
  public final LinearLayout giftLayoutLl;

  @NonNull
  public final TextView giftLayoutNumberText;

  @NonNull
  public final RadioButton giftLayoutRadioAction;

  @NonNull
  public final RadioButton giftLayoutRadioBag;

  @NonNull
  public final RadioButton giftLayoutRadioGift;

  @NonNull
  public final RadioGroup giftLayoutRadioGroup;

  @NonNull
  public final RecyclerView giftLayoutRecycler;

  /**
   * Filled from the root view itself rather than from a lookup, so unlike the other fields it can
   * never be missing; only the cast in bind can fail for it.
   */
  @NonNull
  public final RelativeLayout giftLayoutRoot;

  @NonNull
  public final CheckBox giftLayoutSendAll;

  @NonNull
  public final RelativeLayout giftLayoutSendToLl;

  @NonNull
  public final RecyclerView giftLayoutSendToRy;

  @NonNull
  public final View indicator;

  @NonNull
  public final LinearLayout layoutScrBottom;

  @NonNull
  public final TextView levelFrom;

  @NonNull
  public final TextView levelPercent;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView levelTo;

  @NonNull
  public final TextView newGiftTip;

  @NonNull
  public final ImageView operateSwitch;

  /**
   * Declared as Fresco's drawee view type, so the cast in bind fails if the layout puts a plain
   * ImageView under this id.
   */
  @NonNull
  public final SimpleDraweeView operateUserAvatar;

  @NonNull
  public final ConstraintLayout operateUserAvatarNameLayout;

  @NonNull
  public final TextView operateUserNickname;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final ConstraintLayout rechargeLayout;

  @NonNull
  public final TextView roomGiftTodayTv;

  @NonNull
  public final ViewPager scrPlugin;

  @NonNull
  public final TextView textViewIntro;

  @NonNull
  public final TextView textViewMoney;

  @NonNull
  public final TextView textViewMyAward;

  @NonNull
  public final TextView textViewNickname;

  @NonNull
  public final TextView textViewSendto;

  @NonNull
  public final LinearLayout topLinear;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv24;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv33;

  @NonNull
  public final TextView tv34;

  @NonNull
  public final TextView tvHomepage;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSetAdmin;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  /**
   * Holds the stub as it was at bind time. Once inflated, a ViewStub removes itself from its
   * parent, so this reference no longer points into the live tree, and calling inflate on it a
   * second time throws IllegalStateException.
   */
  @NonNull
  public final ViewStub userOperatePanelViewStub;

  /**
   * Private so the only way in is bind, which has already checked every argument for null; the
   * parameters follow the field order.
   */
  private AvchatActivityGiftLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView askForGift, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout giftLayou, @NonNull View giftLayouLine,
      @NonNull RelativeLayout giftLayoutAction, @NonNull ViewPager giftLayoutActionViewpager,
      @NonNull LinearLayout giftLayoutLl, @NonNull TextView giftLayoutNumberText,
      @NonNull RadioButton giftLayoutRadioAction, @NonNull RadioButton giftLayoutRadioBag,
      @NonNull RadioButton giftLayoutRadioGift, @NonNull RadioGroup giftLayoutRadioGroup,
      @NonNull RecyclerView giftLayoutRecycler, @NonNull RelativeLayout giftLayoutRoot,
      @NonNull CheckBox giftLayoutSendAll, @NonNull RelativeLayout giftLayoutSendToLl,
      @NonNull RecyclerView giftLayoutSendToRy, @NonNull View indicator,
      @NonNull LinearLayout layoutScrBottom, @NonNull TextView levelFrom,
      @NonNull TextView levelPercent, @NonNull ProgressBar levelProgress, @NonNull TextView levelTo,
      @NonNull TextView newGiftTip, @NonNull ImageView operateSwitch,
      @NonNull SimpleDraweeView operateUserAvatar,
      @NonNull ConstraintLayout operateUserAvatarNameLayout, @NonNull TextView operateUserNickname,
      @NonNull TextView recharge, @NonNull ConstraintLayout rechargeLayout,
      @NonNull TextView roomGiftTodayTv, @NonNull ViewPager scrPlugin,
      @NonNull TextView textViewIntro, @NonNull TextView textViewMoney,
      @NonNull TextView textViewMyAward, @NonNull TextView textViewNickname,
      @NonNull TextView textViewSendto, @NonNull LinearLayout topLinear, @NonNull TextView tv11,
      @NonNull TextView tv12, @NonNull TextView tv13, @NonNull TextView tv14, @NonNull TextView tv21,
      @NonNull TextView tv22, @NonNull TextView tv23, @NonNull TextView tv24, @NonNull TextView tv31,
      @NonNull TextView tv32, @NonNull TextView tv33, @NonNull TextView tv34,
      @NonNull TextView tvHomepage, @NonNull TextView tvLocation, @NonNull TextView tvSetAdmin,
      @NonNull ConstraintLayout userInfoLayout, @NonNull ViewStub userOperatePanelViewStub) {
    // Plain stores with no copying or validation; @NonNull is only an annotation and is not
    // enforced at run time.
    this.rootView = rootView;
    this.askForGift = askForGift;
    this.contentLayout = contentLayout;
    this.giftLayou = giftLayou;
    this.giftLayouLine = giftLayouLine;
    this.giftLayoutAction = giftLayoutAction;
    this.giftLayoutActionViewpager = giftLayoutActionViewpager;
    this.giftLayoutLl = giftLayoutLl;
    this.giftLayoutNumberText = giftLayoutNumberText;
    this.giftLayoutRadioAction = giftLayoutRadioAction;
    this.giftLayoutRadioBag = giftLayoutRadioBag;
    this.giftLayoutRadioGift = giftLayoutRadioGift;
    this.giftLayoutRadioGroup = giftLayoutRadioGroup;
    this.giftLayoutRecycler = giftLayoutRecycler;
    this.giftLayoutRoot = giftLayoutRoot;
    this.giftLayoutSendAll = giftLayoutSendAll;
    this.giftLayoutSendToLl = giftLayoutSendToLl;
    this.giftLayoutSendToRy = giftLayoutSendToRy;
    this.indicator = indicator;
    this.layoutScrBottom = layoutScrBottom;
    this.levelFrom = levelFrom;
    this.levelPercent = levelPercent;
    this.levelProgress = levelProgress;
    this.levelTo = levelTo;
    this.newGiftTip = newGiftTip;
    this.operateSwitch = operateSwitch;
    this.operateUserAvatar = operateUserAvatar;
    this.operateUserAvatarNameLayout = operateUserAvatarNameLayout;
    this.operateUserNickname = operateUserNickname;
    this.recharge = recharge;
    this.rechargeLayout = rechargeLayout;
    this.roomGiftTodayTv = roomGiftTodayTv;
    this.scrPlugin = scrPlugin;
    this.textViewIntro = textViewIntro;
    this.textViewMoney = textViewMoney;
    this.textViewMyAward = textViewMyAward;
    this.textViewNickname = textViewNickname;
    this.textViewSendto = textViewSendto;
    this.topLinear = topLinear;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv33 = tv33;
    this.tv34 = tv34;
    this.tvHomepage = tvHomepage;
    this.tvLocation = tvLocation;
    this.tvSetAdmin = tvSetAdmin;
    this.userInfoLayout = userInfoLayout;
    this.userOperatePanelViewStub = userOperatePanelViewStub;
  }

  /**
   * Returns the same RelativeLayout that was handed to bind, narrowed from the View return type of
   * the ViewBinding interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static AvchatActivityGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvchatActivityGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so inflate returns the layout's own root rather than the
    // parent and bind receives that root. The parent is still passed so the root gets layout
    // params generated by it.
    View root = inflater.inflate(R.layout.avchat_activity_gift_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, whether freshly inflated or already on
   * screen. rootView must itself be a RelativeLayout, since it is cast to one twice below.
   */
  @NonNull
  public static AvchatActivityGiftLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check either falls through to the next lookup or jumps past the return straight to the
    // error path after the block. At that point id tells which lookup failed.
    missingId: {
      // id is set before every lookup, so when a check breaks out, id still holds the id whose
      // lookup returned null.
      id = R.id.ask_for_gift;
      // findViewById searches rootView and its descendants and returns the first match, so with a
      // duplicated id only the first view found is bound. A view of the wrong class here throws
      // ClassCastException, not the missing-view exception.
      ImageView askForGift = (ImageView) rootView.findViewById(id);
      if (askForGift == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gift_layou;
      RelativeLayout giftLayou = (RelativeLayout) rootView.findViewById(id);
      if (giftLayou == null) {
        break missingId;
      }

      id = R.id.gift_layou_line;
      // No cast here because the field is declared as View; indicator below is looked up the same
      // way.
      View giftLayouLine = rootView.findViewById(id);
      if (giftLayouLine == null) {
        break missingId;
      }

      id = R.id.gift_layout_action;
      RelativeLayout giftLayoutAction = (RelativeLayout) rootView.findViewById(id);
      if (giftLayoutAction == null) {
        break missingId;
      }

      id = R.id.gift_layout_action_viewpager;
      ViewPager giftLayoutActionViewpager = (ViewPager) rootView.findViewById(id);
      if (giftLayoutActionViewpager == null) {
        break missingId;
      }

      id = R.id.gift_layout_ll;
      LinearLayout giftLayoutLl = (LinearLayout) rootView.findViewById(id);
      if (giftLayoutLl == null) {
        break missingId;
      }

      id = R.id.gift_layout_number_text;
      TextView giftLayoutNumberText = (TextView) rootView.findViewById(id);
      if (giftLayoutNumberText == null) {
        break missingId;
      }

      id = R.id.gift_layout_radio_action;
      RadioButton giftLayoutRadioAction = (RadioButton) rootView.findViewById(id);
      if (giftLayoutRadioAction == null) {
        break missingId;
      }

      id = R.id.gift_layout_radio_bag;
      RadioButton giftLayoutRadioBag = (RadioButton) rootView.findViewById(id);
      if (giftLayoutRadioBag == null) {
        break missingId;
      }

      id = R.id.gift_layout_radio_gift;
      RadioButton giftLayoutRadioGift = (RadioButton) rootView.findViewById(id);
      if (giftLayoutRadioGift == null) {
        break missingId;
      }

      id = R.id.gift_layout_radio_group;
      RadioGroup giftLayoutRadioGroup = (RadioGroup) rootView.findViewById(id);
      if (giftLayoutRadioGroup == null) {
        break missingId;
      }

      id = R.id.gift_layout_recycler;
      RecyclerView giftLayoutRecycler = (RecyclerView) rootView.findViewById(id);
      if (giftLayoutRecycler == null) {
        break missingId;
      }

      // Takes the root view itself rather than a lookup, so there is no id and no null check. The
      // cast throws ClassCastException if rootView is not a RelativeLayout, after the lookups
      // above have already passed.
      RelativeLayout giftLayoutRoot = (RelativeLayout) rootView;

      id = R.id.gift_layout_send_all;
      CheckBox giftLayoutSendAll = (CheckBox) rootView.findViewById(id);
      if (giftLayoutSendAll == null) {
        break missingId;
      }

      id = R.id.gift_layout_send_to_ll;
      RelativeLayout giftLayoutSendToLl = (RelativeLayout) rootView.findViewById(id);
      if (giftLayoutSendToLl == null) {
        break missingId;
      }

      id = R.id.gift_layout_send_to_ry;
      RecyclerView giftLayoutSendToRy = (RecyclerView) rootView.findViewById(id);
      if (giftLayoutSendToRy == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_scr_bottom;
      LinearLayout layoutScrBottom = (LinearLayout) rootView.findViewById(id);
      if (layoutScrBottom == null) {
        break missingId;
      }

      id = R.id.level_from;
      TextView levelFrom = (TextView) rootView.findViewById(id);
      if (levelFrom == null) {
        break missingId;
      }

      id = R.id.level_percent;
      TextView levelPercent = (TextView) rootView.findViewById(id);
      if (levelPercent == null) {
        break missingId;
      }

      id = R.id.level_progress;
      ProgressBar levelProgress = (ProgressBar) rootView.findViewById(id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.level_to;
      TextView levelTo = (TextView) rootView.findViewById(id);
      if (levelTo == null) {
        break missingId;
      }

      id = R.id.new_gift_tip;
      TextView newGiftTip = (TextView) rootView.findViewById(id);
      if (newGiftTip == null) {
        break missingId;
      }

      id = R.id.operateSwitch;
      ImageView operateSwitch = (ImageView) rootView.findViewById(id);
      if (operateSwitch == null) {
        break missingId;
      }

      id = R.id.operateUserAvatar;
      // The cast requires the view under this id to be a SimpleDraweeView or a subclass of it.
      SimpleDraweeView operateUserAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (operateUserAvatar == null) {
        break missingId;
      }

      id = R.id.operateUserAvatarNameLayout;
      ConstraintLayout operateUserAvatarNameLayout = (ConstraintLayout) rootView.findViewById(id);
      if (operateUserAvatarNameLayout == null) {
        break missingId;
      }

      id = R.id.operateUserNickname;
      TextView operateUserNickname = (TextView) rootView.findViewById(id);
      if (operateUserNickname == null) {
        break missingId;
      }

      id = R.id.recharge;
      TextView recharge = (TextView) rootView.findViewById(id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.rechargeLayout;
      ConstraintLayout rechargeLayout = (ConstraintLayout) rootView.findViewById(id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.room_gift_today_tv;
      TextView roomGiftTodayTv = (TextView) rootView.findViewById(id);
      if (roomGiftTodayTv == null) {
        break missingId;
      }

      id = R.id.scrPlugin;
      ViewPager scrPlugin = (ViewPager) rootView.findViewById(id);
      if (scrPlugin == null) {
        break missingId;
      }

      id = R.id.textView_intro;
      TextView textViewIntro = (TextView) rootView.findViewById(id);
      if (textViewIntro == null) {
        break missingId;
      }

      id = R.id.textView_money;
      TextView textViewMoney = (TextView) rootView.findViewById(id);
      if (textViewMoney == null) {
        break missingId;
      }

      id = R.id.textView_my_award;
      TextView textViewMyAward = (TextView) rootView.findViewById(id);
      if (textViewMyAward == null) {
        break missingId;
      }

      id = R.id.textView_nickname;
      TextView textViewNickname = (TextView) rootView.findViewById(id);
      if (textViewNickname == null) {
        break missingId;
      }

      id = R.id.textView_sendto;
      TextView textViewSendto = (TextView) rootView.findViewById(id);
      if (textViewSendto == null) {
        break missingId;
      }

      id = R.id.top_linear;
      LinearLayout topLinear = (LinearLayout) rootView.findViewById(id);
      if (topLinear == null) {
        break missingId;
      }

      id = R.id.tv_1_1;
      TextView tv11 = (TextView) rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_1_2;
      TextView tv12 = (TextView) rootView.findViewById(id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv_1_3;
      TextView tv13 = (TextView) rootView.findViewById(id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv_1_4;
      TextView tv14 = (TextView) rootView.findViewById(id);
      if (tv14 == null) {
        break missingId;
      }

      id = R.id.tv_2_1;
      TextView tv21 = (TextView) rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv_2_2;
      TextView tv22 = (TextView) rootView.findViewById(id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv_2_3;
      TextView tv23 = (TextView) rootView.findViewById(id);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv_2_4;
      TextView tv24 = (TextView) rootView.findViewById(id);
      if (tv24 == null) {
        break missingId;
      }

      id = R.id.tv_3_1;
      TextView tv31 = (TextView) rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv_3_2;
      TextView tv32 = (TextView) rootView.findViewById(id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tv_3_3;
      TextView tv33 = (TextView) rootView.findViewById(id);
      if (tv33 == null) {
        break missingId;
      }

      id = R.id.tv_3_4;
      TextView tv34 = (TextView) rootView.findViewById(id);
      if (tv34 == null) {
        break missingId;
      }

      id = R.id.tv_homepage;
      TextView tvHomepage = (TextView) rootView.findViewById(id);
      if (tvHomepage == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_set_admin;
      TextView tvSetAdmin = (TextView) rootView.findViewById(id);
      if (tvSetAdmin == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      ConstraintLayout userInfoLayout = (ConstraintLayout) rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.userOperatePanelViewStub;
      // The stub is only found while it has not been inflated, because inflating removes it from
      // the tree. So bind must run before userOperatePanelViewStub is inflated, or this lookup
      // finds no ViewStub.
      ViewStub userOperatePanelViewStub = (ViewStub) rootView.findViewById(id);
      if (userOperatePanelViewStub == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is passed twice, as the private root
      // and as giftLayoutRoot, so getRoot() and giftLayoutRoot return the same object.
      return new AvchatActivityGiftLayoutBinding((RelativeLayout) rootView, askForGift,
          contentLayout, giftLayou, giftLayouLine, giftLayoutAction, giftLayoutActionViewpager,
          giftLayoutLl, giftLayoutNumberText, giftLayoutRadioAction, giftLayoutRadioBag,
          giftLayoutRadioGift, giftLayoutRadioGroup, giftLayoutRecycler, giftLayoutRoot,
          giftLayoutSendAll, giftLayoutSendToLl, giftLayoutSendToRy, indicator, layoutScrBottom,
          levelFrom, levelPercent, levelProgress, levelTo, newGiftTip, operateSwitch, operateUserAvatar,
          operateUserAvatarNameLayout, operateUserNickname, recharge, rechargeLayout, roomGiftTodayTv,
          scrPlugin, textViewIntro, textViewMoney, textViewMyAward, textViewNickname, textViewSendto,
          topLinear, tv11, tv12, tv13, tv14, tv21, tv22, tv23, tv24, tv31, tv32, tv33, tv34,
          tvHomepage, tvLocation, tvSetAdmin, userInfoLayout, userOperatePanelViewStub);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName turns
    // it into the package:type/entry name; for example, a missing level_from gives a name ending
    // in id/level_from.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id in lookup order, so after that one is restored,
    // another missing id may surface on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
