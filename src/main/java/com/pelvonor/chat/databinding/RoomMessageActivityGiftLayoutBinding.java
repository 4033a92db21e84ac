/*
 * Wraps the view tree inflated from room_message_activity_gift_layout and keeps typed, final
 * references to 52 of its child views plus the RelativeLayout root. Either inflate overload builds
 * the tree and passes it to bind, or a caller that already has a tree calls bind directly. bind
 * looks up each view by ID once, in a fixed order, and builds the object only when every lookup
 * succeeds. On the first null lookup it throws with that view's resource name, so any binding that
 * exists has every field set.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class RoomMessageActivityGiftLayoutBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. It is held privately and the public fields
   * below are all looked up beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by ID like the other fields, so it is a separate reference from rootView even though
   * it has the same widget type.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * The field name follows the gift_layou_line ID as written. Renaming the ID in the layout would
   * rename this field.
   */
  @NonNull
  public final View giftLayouLine;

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

  /**
   * A RadioGroup followed by three RadioButton fields. The binding only stores references, and the
   * grouping between them comes from the layout itself.
   */
  @NonNull
  public final RadioGroup giftLayoutRadioGroup;

  /**
   * Only the view reference is stored here. Adapters and layout managers for both RecyclerView
   * fields have to be attached by the caller.
   */
  @NonNull
  public final RecyclerView giftLayoutRecycler;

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

  /**
   * The ProgressBar sits alongside three TextView fields with the same level prefix. The binding
   * sets no values on any of them.
   */
  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView levelTo;

  @NonNull
  public final TextView newGiftTip;

  @NonNull
  public final ImageView operateSwitch;

  /**
   * Typed as a SimpleDraweeView from the Fresco library, so the layout element for this ID must be
   * that class or a subclass of it.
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
  public final RelativeLayout senderLayout;

  @NonNull
  public final ImageView textDoodle;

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

  /**
   * Twelve TextView fields named by row and column from tv_1_1 to tv_3_4. Each is looked up
   * separately in bind, so a missing one is reported under its own ID.
   */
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
   * Holds the ViewStub object itself. Inflating a ViewStub replaces it in its parent, so bind has
   * to run while the stub is still in the tree, and this field keeps pointing at the stub
   * afterward.
   */
  @NonNull
  public final ViewStub userOperatePanelViewStub;

  /**
   * Private, so instances come only from bind, which passes this constructor nothing but non-null
   * views already found in the tree.
   */
  private RoomMessageActivityGiftLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull View giftLayouLine, @NonNull LinearLayout giftLayoutLl,
      @NonNull TextView giftLayoutNumberText, @NonNull RadioButton giftLayoutRadioAction,
      @NonNull RadioButton giftLayoutRadioBag, @NonNull RadioButton giftLayoutRadioGift,
      @NonNull RadioGroup giftLayoutRadioGroup, @NonNull RecyclerView giftLayoutRecycler,
      @NonNull CheckBox giftLayoutSendAll, @NonNull RelativeLayout giftLayoutSendToLl,
      @NonNull RecyclerView giftLayoutSendToRy, @NonNull View indicator,
      @NonNull LinearLayout layoutScrBottom, @NonNull TextView levelFrom,
      @NonNull TextView levelPercent, @NonNull ProgressBar levelProgress,
      @NonNull TextView levelTo, @NonNull TextView newGiftTip, @NonNull ImageView operateSwitch,
      @NonNull SimpleDraweeView operateUserAvatar,
      @NonNull ConstraintLayout operateUserAvatarNameLayout,
      @NonNull TextView operateUserNickname, @NonNull TextView recharge,
      @NonNull ConstraintLayout rechargeLayout, @NonNull TextView roomGiftTodayTv,
      @NonNull RelativeLayout senderLayout, @NonNull ImageView textDoodle,
      @NonNull TextView textViewIntro, @NonNull TextView textViewMoney,
      @NonNull TextView textViewMyAward, @NonNull TextView textViewNickname,
      @NonNull TextView textViewSendto, @NonNull LinearLayout topLinear, @NonNull TextView tv11,
      @NonNull TextView tv12, @NonNull TextView tv13, @NonNull TextView tv14, @NonNull TextView tv21,
      @NonNull TextView tv22, @NonNull TextView tv23, @NonNull TextView tv24, @NonNull TextView tv31,
      @NonNull TextView tv32, @NonNull TextView tv33, @NonNull TextView tv34,
      @NonNull TextView tvHomepage, @NonNull TextView tvLocation, @NonNull TextView tvSetAdmin,
      @NonNull ConstraintLayout userInfoLayout, @NonNull ViewStub userOperatePanelViewStub) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fragmentContainerView = fragmentContainerView;
    this.giftLayouLine = giftLayouLine;
    this.giftLayoutLl = giftLayoutLl;
    this.giftLayoutNumberText = giftLayoutNumberText;
    this.giftLayoutRadioAction = giftLayoutRadioAction;
    this.giftLayoutRadioBag = giftLayoutRadioBag;
    this.giftLayoutRadioGift = giftLayoutRadioGift;
    this.giftLayoutRadioGroup = giftLayoutRadioGroup;
    this.giftLayoutRecycler = giftLayoutRecycler;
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
    this.senderLayout = senderLayout;
    this.textDoodle = textDoodle;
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
   * Returns the RelativeLayout root. Callers hand this view to setContentView or add it to a
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout params from a
   * parent until it is added somewhere.
   */
  @NonNull
  public static RoomMessageActivityGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise the addView call below throws
   * a NullPointerException.
   */
  @NonNull
  public static RoomMessageActivityGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets LayoutInflater build the root's
    // layout params from that parent without adding the root yet. Adding it here would return the
    // parent rather than the root, and bind needs the root.
    View root = inflater.inflate(R.layout.room_message_activity_gift_layout, parent, false);
    // The root is attached by hand after inflation so that the value handed to bind is always the
    // inflated root view itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree has just been inflated from the matching layout, so every lookup in bind is
    // expected to succeed here.
    return bind(root);
  }

  /**
   * The given view must be a RelativeLayout holding all the listed IDs, or the whole tree of the
   * gift layout. It may be a tree built by a caller.
   */
  @NonNull
  public static RoomMessageActivityGiftLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // The labeled block lets any lookup jump straight to the error path. Reaching the return at
    // the end means all lookups succeeded.
    missingId: {
      // id is assigned before each findViewById call. After a break it therefore still holds the
      // ID that was not found. For example, if gift_layout_recycler were absent, every earlier
      // lookup would pass and the error would name gift_layout_recycler.
      id = R.id.contentLayout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = rootView.findViewById(id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.gift_layou_line;
      View giftLayouLine = rootView.findViewById(id);
      if (giftLayouLine == null) {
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

      id = R.id.gift_layout_radio_action;
      RadioButton giftLayoutRadioAction = rootView.findViewById(id);
      if (giftLayoutRadioAction == null) {
        break missingId;
      }

      id = R.id.gift_layout_radio_bag;
      RadioButton giftLayoutRadioBag = rootView.findViewById(id);
      if (giftLayoutRadioBag == null) {
        break missingId;
      }

      id = R.id.gift_layout_radio_gift;
      RadioButton giftLayoutRadioGift = rootView.findViewById(id);
      if (giftLayoutRadioGift == null) {
        break missingId;
      }

      id = R.id.gift_layout_radio_group;
      RadioGroup giftLayoutRadioGroup = rootView.findViewById(id);
      if (giftLayoutRadioGroup == null) {
        break missingId;
      }

      id = R.id.gift_layout_recycler;
      RecyclerView giftLayoutRecycler = rootView.findViewById(id);
      if (giftLayoutRecycler == null) {
        break missingId;
      }

      id = R.id.gift_layout_send_all;
      CheckBox giftLayoutSendAll = rootView.findViewById(id);
      if (giftLayoutSendAll == null) {
        break missingId;
      }

      id = R.id.gift_layout_send_to_ll;
      RelativeLayout giftLayoutSendToLl = rootView.findViewById(id);
      if (giftLayoutSendToLl == null) {
        break missingId;
      }

      id = R.id.gift_layout_send_to_ry;
      RecyclerView giftLayoutSendToRy = rootView.findViewById(id);
      if (giftLayoutSendToRy == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_scr_bottom;
      LinearLayout layoutScrBottom = rootView.findViewById(id);
      if (layoutScrBottom == null) {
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

      id = R.id.new_gift_tip;
      TextView newGiftTip = rootView.findViewById(id);
      if (newGiftTip == null) {
        break missingId;
      }

      // Each lookup assigns to a local of the field's type. A view of an incompatible class under
      // this ID fails with a ClassCastException, not the missing-view error.
      id = R.id.operateSwitch;
      ImageView operateSwitch = rootView.findViewById(id);
      if (operateSwitch == null) {
        break missingId;
      }

      id = R.id.operateUserAvatar;
      SimpleDraweeView operateUserAvatar = rootView.findViewById(id);
      if (operateUserAvatar == null) {
        break missingId;
      }

      id = R.id.operateUserAvatarNameLayout;
      ConstraintLayout operateUserAvatarNameLayout = rootView.findViewById(id);
      if (operateUserAvatarNameLayout == null) {
        break missingId;
      }

      id = R.id.operateUserNickname;
      TextView operateUserNickname = rootView.findViewById(id);
      if (operateUserNickname == null) {
        break missingId;
      }

      id = R.id.recharge;
      TextView recharge = rootView.findViewById(id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.rechargeLayout;
      ConstraintLayout rechargeLayout = rootView.findViewById(id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.room_gift_today_tv;
      TextView roomGiftTodayTv = rootView.findViewById(id);
      if (roomGiftTodayTv == null) {
        break missingId;
      }

      id = R.id.senderLayout;
      RelativeLayout senderLayout = rootView.findViewById(id);
      if (senderLayout == null) {
        break missingId;
      }

      id = R.id.text_doodle;
      ImageView textDoodle = rootView.findViewById(id);
      if (textDoodle == null) {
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

      id = R.id.textView_my_award;
      TextView textViewMyAward = rootView.findViewById(id);
      if (textViewMyAward == null) {
        break missingId;
      }

      id = R.id.textView_nickname;
      TextView textViewNickname = rootView.findViewById(id);
      if (textViewNickname == null) {
        break missingId;
      }

      id = R.id.textView_sendto;
      TextView textViewSendto = rootView.findViewById(id);
      if (textViewSendto == null) {
        break missingId;
      }

      id = R.id.top_linear;
      LinearLayout topLinear = rootView.findViewById(id);
      if (topLinear == null) {
        break missingId;
      }

      id = R.id.tv_1_1;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_1_2;
      TextView tv12 = rootView.findViewById(id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv_1_3;
      TextView tv13 = rootView.findViewById(id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv_1_4;
      TextView tv14 = rootView.findViewById(id);
      if (tv14 == null) {
        break missingId;
      }

      id = R.id.tv_2_1;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv_2_2;
      TextView tv22 = rootView.findViewById(id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv_2_3;
      TextView tv23 = rootView.findViewById(id);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv_2_4;
      TextView tv24 = rootView.findViewById(id);
      if (tv24 == null) {
        break missingId;
      }

      id = R.id.tv_3_1;
      TextView tv31 = rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv_3_2;
      TextView tv32 = rootView.findViewById(id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tv_3_3;
      TextView tv33 = rootView.findViewById(id);
      if (tv33 == null) {
        break missingId;
      }

      id = R.id.tv_3_4;
      TextView tv34 = rootView.findViewById(id);
      if (tv34 == null) {
        break missingId;
      }

      id = R.id.tv_homepage;
      TextView tvHomepage = rootView.findViewById(id);
      if (tvHomepage == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_set_admin;
      TextView tvSetAdmin = rootView.findViewById(id);
      if (tvSetAdmin == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      ConstraintLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // This is the last lookup. If the stub has already been inflated it is gone from the tree,
      // and bind stops here with this ID.
      id = R.id.userOperatePanelViewStub;
      ViewStub userOperatePanelViewStub = rootView.findViewById(id);
      if (userOperatePanelViewStub == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout. Any other root type throws a
      // ClassCastException here, after all the lookups have passed.
      return new RoomMessageActivityGiftLayoutBinding((RelativeLayout) rootView, contentLayout,
          fragmentContainerView, giftLayouLine, giftLayoutLl, giftLayoutNumberText,
          giftLayoutRadioAction, giftLayoutRadioBag, giftLayoutRadioGift, giftLayoutRadioGroup,
          giftLayoutRecycler, giftLayoutSendAll, giftLayoutSendToLl, giftLayoutSendToRy, indicator,
          layoutScrBottom, levelFrom, levelPercent, levelProgress, levelTo, newGiftTip,
          operateSwitch, operateUserAvatar, operateUserAvatarNameLayout, operateUserNickname,
          recharge, rechargeLayout, roomGiftTodayTv, senderLayout, textDoodle, textViewIntro,
          textViewMoney, textViewMyAward, textViewNickname, textViewSendto, topLinear, tv11, tv12,
          tv13, tv14, tv21, tv22, tv23, tv24, tv31, tv32, tv33, tv34, tvHomepage, tvLocation,
          tvSetAdmin, userInfoLayout, userOperatePanelViewStub);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the break skips every later lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
