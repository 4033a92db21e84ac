/*
 * Binds the views of the room_user_list layout to typed public fields, so callers can reach them
 * without doing their own lookups. A caller either inflates the layout through one of the inflate
 * methods or passes an already inflated root to bind. Both routes end in bind, which looks up each
 * child by its resource id in a fixed order. It stops and throws at the first child not found;
 * otherwise it passes every view to the private constructor. The result holds only final
 * references taken at bind time, and the views themselves stay part of the live tree that other
 * code may also change.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.HorizontalFadingRecyclerView;
import com.pelvonor.chat.modules.chatroom.widget.PKButton;
import com.pelvonor.chat.modules.chatroom.widget.PKConnView;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomMotionView;

public final class RoomUserListBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is the view given to bind, cast to RelativeLayout rather than found
   * by id, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and non-null, because bind throws before the constructor runs if
   * any of these views is absent. Callers need no null checks, but these references are not
   * refreshed if views are later removed from or replaced in the tree.
   */
  @NonNull
  public final TextView areaRankContent;

  @NonNull
  public final ConstraintLayout areaRankLayout;

  @NonNull
  public final TextView areaRankTitle;

  @NonNull
  public final Button buttonFav;

  @NonNull
  public final SimpleDraweeView civHostAvatar;

  @NonNull
  public final TextView durationRankContent;

  @NonNull
  public final ConstraintLayout durationRankLayout;

  @NonNull
  public final TextView durationRankTitle;

  @NonNull
  public final ImageView fans;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final RelativeLayout hostAniLayout;

  @NonNull
  public final VoiceRoomMotionView hostMotion;

  @NonNull
  public final SimpleDraweeView imageViewHeader;

  @NonNull
  public final ImageView ivVipHost;

  @NonNull
  public final ImageView jifenAnchorLevel;

  @NonNull
  public final SimpleDraweeView jifenTaskAnimation;

  @NonNull
  public final ConstraintLayout jifenTaskLayout;

  @NonNull
  public final LinearLayout leftIconLayout;

  @NonNull
  public final ConstraintLayout linearLayoutJifenAudience;

  @NonNull
  public final HorizontalFadingRecyclerView listViewAudience;

  @NonNull
  public final LinearLayout liveRoomAuthorInfoLayout;

  @NonNull
  public final LinearLayout llAudience;

  @NonNull
  public final ImageView newAnchorGift;

  @NonNull
  public final ConstraintLayout onlineCountLayout;

  /**
   * This field and pkConnView use the app's own view types. The layout must declare those classes,
   * or subclasses of them, under these ids for bind to succeed.
   */
  @NonNull
  public final PKButton pkBtn;

  @NonNull
  public final PKConnView pkConnView;

  @NonNull
  public final ConstraintLayout pkLayout;

  @NonNull
  public final ConstraintLayout rankAreaAndHour;

  @NonNull
  public final LinearLayout rankAreaAndHourAnimationLayout;

  @NonNull
  public final ProgressBar roomLiveLevelProgress;

  /**
   * Each of the three roomUserFans containers and its matching Avator image view has its own id
   * and its own lookup, so the layout must keep all six ids for bind to succeed.
   */
  @NonNull
  public final RelativeLayout roomUserFansFirst;

  @NonNull
  public final SimpleDraweeView roomUserFansFirstAvator;

  @NonNull
  public final RelativeLayout roomUserFansSecond;

  @NonNull
  public final SimpleDraweeView roomUserFansSecondAvator;

  @NonNull
  public final RelativeLayout roomUserFansThird;

  @NonNull
  public final SimpleDraweeView roomUserFansThirdAvator;

  /**
   * The pager and its indicator layout are bound as two unrelated views. Nothing in this class
   * links the pager's page changes to the indicator.
   */
  @NonNull
  public final ViewPager slotAndGameViewpager;

  @NonNull
  public final LinearLayout slotAndGameViewpagerIndicator;

  @NonNull
  public final TextView textViewJifenAudience;

  @NonNull
  public final TextView textViewNickname;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvAllCountLabel;

  /**
   * This view is required like every other one, so a layout variant without it would make bind
   * throw.
   */
  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvIdHost;

  @NonNull
  public final TextView tvIdLabel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOnlineCount;

  @NonNull
  public final TextView tvOnlineCountLabel;

  @NonNull
  public final SimpleDraweeView userSignIn;

  /**
   * Private, so instances come only from bind. The parameters must stay in the order bind passes
   * them. Many of them share a type, such as the many TextView ones, so swapping two arguments
   * would still compile but would wire the wrong view to a field.
   */
  private RoomUserListBinding(@NonNull RelativeLayout rootView, @NonNull TextView areaRankContent,
      @NonNull ConstraintLayout areaRankLayout, @NonNull TextView areaRankTitle,
      @NonNull Button buttonFav, @NonNull SimpleDraweeView civHostAvatar,
      @NonNull TextView durationRankContent, @NonNull ConstraintLayout durationRankLayout,
      @NonNull TextView durationRankTitle, @NonNull ImageView fans, @NonNull ConstraintLayout head,
      @NonNull RelativeLayout hostAniLayout, @NonNull VoiceRoomMotionView hostMotion,
      @NonNull SimpleDraweeView imageViewHeader, @NonNull ImageView ivVipHost,
      @NonNull ImageView jifenAnchorLevel, @NonNull SimpleDraweeView jifenTaskAnimation,
      @NonNull ConstraintLayout jifenTaskLayout, @NonNull LinearLayout leftIconLayout,
      @NonNull ConstraintLayout linearLayoutJifenAudience,
      @NonNull HorizontalFadingRecyclerView listViewAudience,
      @NonNull LinearLayout liveRoomAuthorInfoLayout, @NonNull LinearLayout llAudience,
      @NonNull ImageView newAnchorGift, @NonNull ConstraintLayout onlineCountLayout,
      @NonNull PKButton pkBtn, @NonNull PKConnView pkConnView, @NonNull ConstraintLayout pkLayout,
      @NonNull ConstraintLayout rankAreaAndHour,
      @NonNull LinearLayout rankAreaAndHourAnimationLayout,
      @NonNull ProgressBar roomLiveLevelProgress, @NonNull RelativeLayout roomUserFansFirst,
      @NonNull SimpleDraweeView roomUserFansFirstAvator, @NonNull RelativeLayout roomUserFansSecond,
      @NonNull SimpleDraweeView roomUserFansSecondAvator, @NonNull RelativeLayout roomUserFansThird,
      @NonNull SimpleDraweeView roomUserFansThirdAvator, @NonNull ViewPager slotAndGameViewpager,
      @NonNull LinearLayout slotAndGameViewpagerIndicator,
      @NonNull TextView textViewJifenAudience, @NonNull TextView textViewNickname,
      @NonNull TextView tvAllCount, @NonNull TextView tvAllCountLabel, @NonNull TextView tvDebug,
      @NonNull TextView tvIdHost, @NonNull TextView tvIdLabel, @NonNull TextView tvLocation,
      @NonNull TextView tvOnlineCount, @NonNull TextView tvOnlineCountLabel,
      @NonNull SimpleDraweeView userSignIn) {
    // Plain assignments only. No listeners, text or visibility are set here, so configuring these
    // views is left to the code that uses the binding.
    this.rootView = rootView;
    this.areaRankContent = areaRankContent;
    this.areaRankLayout = areaRankLayout;
    this.areaRankTitle = areaRankTitle;
    this.buttonFav = buttonFav;
    this.civHostAvatar = civHostAvatar;
    this.durationRankContent = durationRankContent;
    this.durationRankLayout = durationRankLayout;
    this.durationRankTitle = durationRankTitle;
    this.fans = fans;
    this.head = head;
    this.hostAniLayout = hostAniLayout;
    this.hostMotion = hostMotion;
    this.imageViewHeader = imageViewHeader;
    this.ivVipHost = ivVipHost;
    this.jifenAnchorLevel = jifenAnchorLevel;
    this.jifenTaskAnimation = jifenTaskAnimation;
    this.jifenTaskLayout = jifenTaskLayout;
    this.leftIconLayout = leftIconLayout;
    this.linearLayoutJifenAudience = linearLayoutJifenAudience;
    this.listViewAudience = listViewAudience;
    this.liveRoomAuthorInfoLayout = liveRoomAuthorInfoLayout;
    this.llAudience = llAudience;
    this.newAnchorGift = newAnchorGift;
    this.onlineCountLayout = onlineCountLayout;
    this.pkBtn = pkBtn;
    this.pkConnView = pkConnView;
    this.pkLayout = pkLayout;
    this.rankAreaAndHour = rankAreaAndHour;
    this.rankAreaAndHourAnimationLayout = rankAreaAndHourAnimationLayout;
    this.roomLiveLevelProgress = roomLiveLevelProgress;
    this.roomUserFansFirst = roomUserFansFirst;
    this.roomUserFansFirstAvator = roomUserFansFirstAvator;
    this.roomUserFansSecond = roomUserFansSecond;
    this.roomUserFansSecondAvator = roomUserFansSecondAvator;
    this.roomUserFansThird = roomUserFansThird;
    this.roomUserFansThirdAvator = roomUserFansThirdAvator;
    this.slotAndGameViewpager = slotAndGameViewpager;
    this.slotAndGameViewpagerIndicator = slotAndGameViewpagerIndicator;
    this.textViewJifenAudience = textViewJifenAudience;
    this.textViewNickname = textViewNickname;
    this.tvAllCount = tvAllCount;
    this.tvAllCountLabel = tvAllCountLabel;
    this.tvDebug = tvDebug;
    this.tvIdHost = tvIdHost;
    this.tvIdLabel = tvIdLabel;
    this.tvLocation = tvLocation;
    this.tvOnlineCount = tvOnlineCount;
    this.tvOnlineCountLabel = tvOnlineCountLabel;
    this.userSignIn = userSignIn;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout. This holds because bind casts the root
   * to that type before the constructor runs.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Layout attributes on the root element therefore get no LayoutParams
   * from a container, and the root is not attached; the caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static RoomUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that fit it, but
    // attachToRoot is always false. With true, inflate would return the parent instead of the
    // inflated root, and bind would get the wrong view. Attaching is done separately below. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.room_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated copy of this layout. The root must be a RelativeLayout, or the cast at
   * construction throws ClassCastException. findViewById searches the root and all its
   * descendants, so a bound id may sit at any depth in the tree.
   */
  @NonNull
  public static RoomUserListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the shared error
    // path below. The block ends in a return, so control only leaves it through a break. Lookups
    // run in order, so only the first missing id is reported. For example, if fans is absent, the
    // eight earlier lookups succeed, id holds R.id.fans, the later lookups are never tried, and
    // the message names fans.
    missingId: {
      id = R.id.area_rank_content;
      TextView areaRankContent = rootView.findViewById(id);
      if (areaRankContent == null) {
        break missingId;
      }

      id = R.id.areaRankLayout;
      ConstraintLayout areaRankLayout = rootView.findViewById(id);
      if (areaRankLayout == null) {
        break missingId;
      }

      id = R.id.area_rank_title;
      TextView areaRankTitle = rootView.findViewById(id);
      if (areaRankTitle == null) {
        break missingId;
      }

      id = R.id.button_Fav;
      Button buttonFav = rootView.findViewById(id);
      if (buttonFav == null) {
        break missingId;
      }

      id = R.id.civ_host_avatar;
      SimpleDraweeView civHostAvatar = rootView.findViewById(id);
      if (civHostAvatar == null) {
        break missingId;
      }

      id = R.id.duration_rank_content;
      TextView durationRankContent = rootView.findViewById(id);
      if (durationRankContent == null) {
        break missingId;
      }

      id = R.id.durationRankLayout;
      ConstraintLayout durationRankLayout = rootView.findViewById(id);
      if (durationRankLayout == null) {
        break missingId;
      }

      id = R.id.duration_rank_title;
      TextView durationRankTitle = rootView.findViewById(id);
      if (durationRankTitle == null) {
        break missingId;
      }

      id = R.id.fans;
      ImageView fans = rootView.findViewById(id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.head;
      ConstraintLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.host_ani_layout;
      RelativeLayout hostAniLayout = rootView.findViewById(id);
      if (hostAniLayout == null) {
        break missingId;
      }

      id = R.id.host_motion;
      // findViewById returns a generic type, so the assignment casts to VoiceRoomMotionView. A
      // view of another class under this id fails with ClassCastException, not with the
      // missing-view message.
      VoiceRoomMotionView hostMotion = rootView.findViewById(id);
      if (hostMotion == null) {
        break missingId;
      }

      id = R.id.imageView_header;
      SimpleDraweeView imageViewHeader = rootView.findViewById(id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.iv_vip_host;
      ImageView ivVipHost = rootView.findViewById(id);
      if (ivVipHost == null) {
        break missingId;
      }

      id = R.id.jifenAnchorLevel;
      ImageView jifenAnchorLevel = rootView.findViewById(id);
      if (jifenAnchorLevel == null) {
        break missingId;
      }

      id = R.id.jifen_task_animation;
      SimpleDraweeView jifenTaskAnimation = rootView.findViewById(id);
      if (jifenTaskAnimation == null) {
        break missingId;
      }

      id = R.id.jifen_task_layout;
      ConstraintLayout jifenTaskLayout = rootView.findViewById(id);
      if (jifenTaskLayout == null) {
        break missingId;
      }

      id = R.id.left_icon_layout;
      LinearLayout leftIconLayout = rootView.findViewById(id);
      if (leftIconLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_jifen_audience;
      ConstraintLayout linearLayoutJifenAudience = rootView.findViewById(id);
      if (linearLayoutJifenAudience == null) {
        break missingId;
      }

      id = R.id.listView_audience;
      // Same rule for this custom list type: the id must belong to a HorizontalFadingRecyclerView,
      // or a subclass of it, in the layout.
      HorizontalFadingRecyclerView listViewAudience = rootView.findViewById(id);
      if (listViewAudience == null) {
        break missingId;
      }

      id = R.id.liveRoomAuthorInfoLayout;
      LinearLayout liveRoomAuthorInfoLayout = rootView.findViewById(id);
      if (liveRoomAuthorInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_audience;
      LinearLayout llAudience = rootView.findViewById(id);
      if (llAudience == null) {
        break missingId;
      }

      id = R.id.newAnchorGift;
      ImageView newAnchorGift = rootView.findViewById(id);
      if (newAnchorGift == null) {
        break missingId;
      }

      id = R.id.onlineCountLayout;
      ConstraintLayout onlineCountLayout = rootView.findViewById(id);
      if (onlineCountLayout == null) {
        break missingId;
      }

      id = R.id.pkBtn;
      // A view that exists under this id but is not a PKButton makes bind throw ClassCastException
      // here, before later ids are checked.
      PKButton pkBtn = rootView.findViewById(id);
      if (pkBtn == null) {
        break missingId;
      }

      id = R.id.pkConnView;
      PKConnView pkConnView = rootView.findViewById(id);
      if (pkConnView == null) {
        break missingId;
      }

      id = R.id.pkLayout;
      ConstraintLayout pkLayout = rootView.findViewById(id);
      if (pkLayout == null) {
        break missingId;
      }

      id = R.id.rankAreaAndHour;
      ConstraintLayout rankAreaAndHour = rootView.findViewById(id);
      if (rankAreaAndHour == null) {
        break missingId;
      }

      id = R.id.rankAreaAndHourAnimationLayout;
      LinearLayout rankAreaAndHourAnimationLayout = rootView.findViewById(id);
      if (rankAreaAndHourAnimationLayout == null) {
        break missingId;
      }

      id = R.id.room_live_level_progress;
      // The progress bar is only looked up here; its range and current value come from the layout
      // or from later callers.
      ProgressBar roomLiveLevelProgress = rootView.findViewById(id);
      if (roomLiveLevelProgress == null) {
        break missingId;
      }

      id = R.id.room_user_fans_first;
      RelativeLayout roomUserFansFirst = rootView.findViewById(id);
      if (roomUserFansFirst == null) {
        break missingId;
      }

      id = R.id.room_user_fans_first_avator;
      SimpleDraweeView roomUserFansFirstAvator = rootView.findViewById(id);
      if (roomUserFansFirstAvator == null) {
        break missingId;
      }

      id = R.id.room_user_fans_second;
      RelativeLayout roomUserFansSecond = rootView.findViewById(id);
      if (roomUserFansSecond == null) {
        break missingId;
      }

      id = R.id.room_user_fans_second_avator;
      SimpleDraweeView roomUserFansSecondAvator = rootView.findViewById(id);
      if (roomUserFansSecondAvator == null) {
        break missingId;
      }

      id = R.id.room_user_fans_third;
      RelativeLayout roomUserFansThird = rootView.findViewById(id);
      if (roomUserFansThird == null) {
        break missingId;
      }

      id = R.id.room_user_fans_third_avator;
      SimpleDraweeView roomUserFansThirdAvator = rootView.findViewById(id);
      if (roomUserFansThirdAvator == null) {
        break missingId;
      }

      id = R.id.slotAndGameViewpager;
      // Requires the androidx ViewPager class here, so the layout's pager must be that class or a
      // subclass for the cast to succeed.
      ViewPager slotAndGameViewpager = rootView.findViewById(id);
      if (slotAndGameViewpager == null) {
        break missingId;
      }

      id = R.id.slotAndGameViewpagerIndicator;
      LinearLayout slotAndGameViewpagerIndicator = rootView.findViewById(id);
      if (slotAndGameViewpagerIndicator == null) {
        break missingId;
      }

      id = R.id.textView_jifen_audience;
      TextView textViewJifenAudience = rootView.findViewById(id);
      if (textViewJifenAudience == null) {
        break missingId;
      }

      id = R.id.textView_nickname;
      TextView textViewNickname = rootView.findViewById(id);
      if (textViewNickname == null) {
        break missingId;
      }

      id = R.id.tv_all_count;
      TextView tvAllCount = rootView.findViewById(id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tv_all_count_label;
      TextView tvAllCountLabel = rootView.findViewById(id);
      if (tvAllCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = rootView.findViewById(id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tv_id_host;
      TextView tvIdHost = rootView.findViewById(id);
      if (tvIdHost == null) {
        break missingId;
      }

      id = R.id.tv_id_label;
      TextView tvIdLabel = rootView.findViewById(id);
      if (tvIdLabel == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_online_count;
      TextView tvOnlineCount = rootView.findViewById(id);
      if (tvOnlineCount == null) {
        break missingId;
      }

      id = R.id.tv_online_count_label;
      TextView tvOnlineCountLabel = rootView.findViewById(id);
      if (tvOnlineCountLabel == null) {
        break missingId;
      }

      id = R.id.user_sign_in;
      // Last lookup. Past this check, every local view is non-null and the constructor can be
      // called.
      SimpleDraweeView userSignIn = rootView.findViewById(id);
      if (userSignIn == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The argument order must match the
      // constructor's parameter list exactly.
      return new RoomUserListBinding((RelativeLayout) rootView, areaRankContent, areaRankLayout,
          areaRankTitle, buttonFav, civHostAvatar, durationRankContent, durationRankLayout,
          durationRankTitle, fans, head, hostAniLayout, hostMotion, imageViewHeader, ivVipHost,
          jifenAnchorLevel, jifenTaskAnimation, jifenTaskLayout, leftIconLayout,
          linearLayoutJifenAudience, listViewAudience, liveRoomAuthorInfoLayout, llAudience,
          newAnchorGift, onlineCountLayout, pkBtn, pkConnView, pkLayout, rankAreaAndHour,
          rankAreaAndHourAnimationLayout, roomLiveLevelProgress, roomUserFansFirst,
          roomUserFansFirstAvator, roomUserFansSecond, roomUserFansSecondAvator, roomUserFansThird,
          roomUserFansThirdAvator, slotAndGameViewpager, slotAndGameViewpagerIndicator,
          textViewJifenAudience, textViewNickname, tvAllCount, tvAllCountLabel, tvDebug, tvIdHost,
          tvIdLabel, tvLocation, tvOnlineCount, tvOnlineCountLabel, userSignIn);
    }
    // id still holds the constant of the lookup that failed. getResourceName turns it into a
    // package:type/entry name, so the message ends in something like id/fans instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull return contract. No binding
    // object exists when this runs, so a caller that can accept an incomplete layout has to catch
    // the exception itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
