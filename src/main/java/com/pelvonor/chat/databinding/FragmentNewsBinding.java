/*
 * Binds the fragment_news layout to 38 typed child views held in public final fields, plus the
 * ConstraintLayout root returned by getRoot. Both inflate overloads funnel into bind. bind fetches
 * every child by ID in a fixed order and only then calls the private constructor, so every
 * instance has all fields non-null. If the layout lacks any listed ID, bind throws
 * NullPointerException naming the first one absent. A root that is not a ConstraintLayout fails at
 * the cast instead.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.NoNetworkTipsView;

public final class FragmentNewsBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the top-level view only through getRoot, as the ViewBinding
   * interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView chatMenu;

  @NonNull
  public final ConstraintLayout chatStatus;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout iconLayout;

  /**
   * Declared as plain View, so only View methods are available on it without a cast, whatever
   * subclass the layout uses for this ID.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final ConstraintLayout interestLayout;

  @NonNull
  public final ImageView ivChatStatus;

  @NonNull
  public final ImageView ivPlp;

  @NonNull
  public final ImageView ivQuPiPei;

  @NonNull
  public final ImageView ivSppp;

  @NonNull
  public final ImageView msgTopAnnCloseBtn;

  @NonNull
  public final ConstraintLayout msgTopAnnLayout;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final NoNetworkTipsView noNetworkTips;

  @NonNull
  public final ImageView noticeBron;

  @NonNull
  public final ImageView noticeClose;

  @NonNull
  public final ConstraintLayout noticeLayout;

  /**
   * A TextSwitcher holds two child views and swaps between them; setText writes the new text into
   * the hidden child and then shows it.
   */
  @NonNull
  public final TextSwitcher noticeSwitcher;

  /**
   * point1, point2 and the three sdvAvatar fields are Fresco image views, which are given an image
   * URI and load the image themselves rather than being handed a bitmap.
   */
  @NonNull
  public final SimpleDraweeView point1;

  @NonNull
  public final SimpleDraweeView point2;

  @NonNull
  public final SimpleDraweeView sdvAvatar1;

  @NonNull
  public final SimpleDraweeView sdvAvatar2;

  @NonNull
  public final SimpleDraweeView sdvAvatar3;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView titleChat;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * A Space draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space topSpace;

  @NonNull
  public final ConstraintLayout topTitle;

  @NonNull
  public final TextView tvBtnShow;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvMsgTopAnn;

  @NonNull
  public final TextView tvPeople;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View like indicator, so any subclass-specific calls need a cast.
   */
  @NonNull
  public final View unread;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the same order as the lookups in bind. Many share a type: eleven are
   * TextView, nine ImageView and seven ConstraintLayout besides the root. Two swapped arguments of
   * one type would still compile but fill the wrong fields.
   */
  private FragmentNewsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView chatMenu, @NonNull ConstraintLayout chatStatus,
      @NonNull TextView clearAll, @NonNull TextView content,
      @NonNull ConstraintLayout iconLayout, @NonNull View indicator,
      @NonNull ConstraintLayout interestLayout, @NonNull ImageView ivChatStatus,
      @NonNull ImageView ivPlp, @NonNull ImageView ivQuPiPei, @NonNull ImageView ivSppp,
      @NonNull ImageView msgTopAnnCloseBtn, @NonNull ConstraintLayout msgTopAnnLayout,
      @NonNull TextView nickname, @NonNull NoNetworkTipsView noNetworkTips,
      @NonNull ImageView noticeBron, @NonNull ImageView noticeClose,
      @NonNull ConstraintLayout noticeLayout, @NonNull TextSwitcher noticeSwitcher,
      @NonNull SimpleDraweeView point1, @NonNull SimpleDraweeView point2,
      @NonNull SimpleDraweeView sdvAvatar1, @NonNull SimpleDraweeView sdvAvatar2,
      @NonNull SimpleDraweeView sdvAvatar3, @NonNull TextView tab1, @NonNull TextView tab2,
      @NonNull TextView titleChat, @NonNull ConstraintLayout titleLayout, @NonNull Space topSpace,
      @NonNull ConstraintLayout topTitle, @NonNull TextView tvBtnShow, @NonNull TextView tvIntro,
      @NonNull TextView tvMsgTopAnn, @NonNull TextView tvPeople, @NonNull TextView tvTitle,
      @NonNull View unread, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatMenu = chatMenu;
    this.chatStatus = chatStatus;
    this.clearAll = clearAll;
    this.content = content;
    this.iconLayout = iconLayout;
    this.indicator = indicator;
    this.interestLayout = interestLayout;
    this.ivChatStatus = ivChatStatus;
    this.ivPlp = ivPlp;
    this.ivQuPiPei = ivQuPiPei;
    this.ivSppp = ivSppp;
    this.msgTopAnnCloseBtn = msgTopAnnCloseBtn;
    this.msgTopAnnLayout = msgTopAnnLayout;
    this.nickname = nickname;
    this.noNetworkTips = noNetworkTips;
    this.noticeBron = noticeBron;
    this.noticeClose = noticeClose;
    this.noticeLayout = noticeLayout;
    this.noticeSwitcher = noticeSwitcher;
    this.point1 = point1;
    this.point2 = point2;
    this.sdvAvatar1 = sdvAvatar1;
    this.sdvAvatar2 = sdvAvatar2;
    this.sdvAvatar3 = sdvAvatar3;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.titleChat = titleChat;
    this.titleLayout = titleLayout;
    this.topSpace = topSpace;
    this.topTitle = topTitle;
    this.tvBtnShow = tvBtnShow;
    this.tvIntro = tvIntro;
    this.tvMsgTopAnn = tvMsgTopAnn;
    this.tvPeople = tvPeople;
    this.tvTitle = tvTitle;
    this.unread = unread;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root carries no container layout params until someone
    // adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, which bind
    // requires. A given parent still supplies layout params. The manual addView afterwards needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit. Any failed lookup jumps past the constructor
    // call to the throw below, carrying the ID last assigned.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chatMenu;
      ImageView chatMenu = rootView.findViewById(id);
      if (chatMenu == null) {
        break missingId;
      }

      id = R.id.chatStatus;
      ConstraintLayout chatStatus = rootView.findViewById(id);
      if (chatStatus == null) {
        break missingId;
      }

      // snake_case IDs map to camelCase fields. For example, R.id.clear_all fills clearAll and
      // R.id.iv_qu_pi_pei fills ivQuPiPei, so the ID and field are spelled differently.
      id = R.id.clear_all;
      TextView clearAll = rootView.findViewById(id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      ConstraintLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.interestLayout;
      ConstraintLayout interestLayout = rootView.findViewById(id);
      if (interestLayout == null) {
        break missingId;
      }

      id = R.id.iv_chat_status;
      ImageView ivChatStatus = rootView.findViewById(id);
      if (ivChatStatus == null) {
        break missingId;
      }

      id = R.id.iv_plp;
      ImageView ivPlp = rootView.findViewById(id);
      if (ivPlp == null) {
        break missingId;
      }

      id = R.id.iv_qu_pi_pei;
      ImageView ivQuPiPei = rootView.findViewById(id);
      if (ivQuPiPei == null) {
        break missingId;
      }

      id = R.id.iv_sppp;
      ImageView ivSppp = rootView.findViewById(id);
      if (ivSppp == null) {
        break missingId;
      }

      id = R.id.msgTopAnnCloseBtn;
      ImageView msgTopAnnCloseBtn = rootView.findViewById(id);
      if (msgTopAnnCloseBtn == null) {
        break missingId;
      }

      id = R.id.msgTopAnnLayout;
      ConstraintLayout msgTopAnnLayout = rootView.findViewById(id);
      if (msgTopAnnLayout == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.noNetworkTips;
      NoNetworkTipsView noNetworkTips = rootView.findViewById(id);
      if (noNetworkTips == null) {
        break missingId;
      }

      id = R.id.noticeBron;
      ImageView noticeBron = rootView.findViewById(id);
      if (noticeBron == null) {
        break missingId;
      }

      id = R.id.noticeClose;
      ImageView noticeClose = rootView.findViewById(id);
      if (noticeClose == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      ConstraintLayout noticeLayout = rootView.findViewById(id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.noticeSwitcher;
      TextSwitcher noticeSwitcher = rootView.findViewById(id);
      if (noticeSwitcher == null) {
        break missingId;
      }

      id = R.id.point1;
      SimpleDraweeView point1 = rootView.findViewById(id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      SimpleDraweeView point2 = rootView.findViewById(id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.sdv_avatar1;
      SimpleDraweeView sdvAvatar1 = rootView.findViewById(id);
      if (sdvAvatar1 == null) {
        break missingId;
      }

      id = R.id.sdv_avatar2;
      SimpleDraweeView sdvAvatar2 = rootView.findViewById(id);
      if (sdvAvatar2 == null) {
        break missingId;
      }

      id = R.id.sdv_avatar3;
      SimpleDraweeView sdvAvatar3 = rootView.findViewById(id);
      if (sdvAvatar3 == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.titleChat;
      TextView titleChat = rootView.findViewById(id);
      if (titleChat == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.topTitle;
      ConstraintLayout topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tvBtnShow;
      TextView tvBtnShow = rootView.findViewById(id);
      if (tvBtnShow == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_msg_top_ann;
      TextView tvMsgTopAnn = rootView.findViewById(id);
      if (tvMsgTopAnn == null) {
        break missingId;
      }

      id = R.id.tv_people;
      TextView tvPeople = rootView.findViewById(id);
      if (tvPeople == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unread;
      View unread = rootView.findViewById(id);
      if (unread == null) {
        break missingId;
      }

      // Checked last. If both viewPager and an earlier ID such as tab2 were absent, the message
      // would name tab2.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all 38 lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentNewsBinding((ConstraintLayout) rootView, avatar, chatMenu, chatStatus,
          clearAll, content, iconLayout, indicator, interestLayout, ivChatStatus, ivPlp, ivQuPiPei,
          ivSppp, msgTopAnnCloseBtn, msgTopAnnLayout, nickname, noNetworkTips, noticeBron,
          noticeClose, noticeLayout, noticeSwitcher, point1, point2, sdvAvatar1, sdvAvatar2,
          sdvAvatar3, tab1, tab2, titleChat, titleLayout, topSpace, topTitle, tvBtnShow, tvIntro,
          tvMsgTopAnn, tvPeople, tvTitle, unread, viewPager);
    }
    // A missing tab2, for example, gives a message ending in a name of the form package:id/tab2
    // rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
