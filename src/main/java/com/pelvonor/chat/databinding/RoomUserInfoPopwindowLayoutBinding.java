/*
 * Wraps one inflated room-user-info popup layout and holds a typed reference to each view it
 * needs, so callers read fields instead of repeating ID lookups. Data enters either through
 * inflate, which builds the view tree from the layout resource, or through bind, which takes a
 * tree that already exists. Both paths end in bind. bind looks up every required ID under the root
 * in a fixed order and hands all the results to the private constructor. If any lookup comes back
 * null, no object is built and bind throws instead. The resulting binding object only stores
 * references and keeps no other state.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

/**
 * Each public field is final and set exactly once in the constructor, so a binding stays tied to
 * the one view tree it was built from. To reach a different tree, call bind or inflate again for a
 * new instance.
 */
public final class RoomUserInfoPopwindowLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot to satisfy the ViewBinding contract. It is the same
   * object as the public root field, because bind passes rootView cast to ConstraintLayout for
   * both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adminOptionLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout btnAdmin;

  @NonNull
  public final FrameLayout btnAt;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout btnFans;

  @NonNull
  public final FrameLayout btnFav;

  @NonNull
  public final FrameLayout btnFenghao;

  @NonNull
  public final FrameLayout btnFengmai;

  @NonNull
  public final FrameLayout btnGag;

  @NonNull
  public final FrameLayout btnGifts;

  @NonNull
  public final FrameLayout btnJinmai;

  @NonNull
  public final FrameLayout btnKick;

  @NonNull
  public final FrameLayout btnMuteAudio;

  @NonNull
  public final FrameLayout btnMuteVideo;

  @NonNull
  public final FrameLayout btnPrivateChat;

  /**
   * Unlike most btn fields, which are FrameLayout, btnReport is a TextView, btnClose an ImageView,
   * and btnFans and btnWard are ConstraintLayout. When the layout changes one of these tags, the
   * declared type here has to change with it.
   */
  @NonNull
  public final TextView btnReport;

  @NonNull
  public final FrameLayout btnShieldAudio;

  @NonNull
  public final FrameLayout btnShieldVideo;

  @NonNull
  public final FrameLayout btnShieldVideoAndAudio;

  @NonNull
  public final FrameLayout btnTingbo;

  @NonNull
  public final ConstraintLayout btnWard;

  @NonNull
  public final FrameLayout btnXiamai;

  /**
   * SimpleDraweeView comes from the Fresco image library. Images for this view are normally
   * supplied through Fresco's URI or controller calls rather than ImageView's bitmap setters.
   */
  @NonNull
  public final SimpleDraweeView civAvatar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout fansClubLayout;

  @NonNull
  public final ImageView fansClubLevel;

  @NonNull
  public final TextView fansClubName;

  @NonNull
  public final LinearLayout genderAgeLevelLayout;

  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final TextView goToRoom;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final ImageView ivWealthLevel;

  /**
   * Typed as plain View, so the layout may use any view class for this ID without breaking the
   * cast in bind. locationLine below works the same way.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout linearBottom;

  @NonNull
  public final LinearLayout locationAndIdLayout;

  @NonNull
  public final View locationLine;

  @NonNull
  public final LinearLayout micOptionLayout;

  @NonNull
  public final LinearLayout operatePkHostLayout;

  @NonNull
  public final LinearLayout relativeBottom;

  @NonNull
  public final ImageView roomUserLoadingImg;

  @NonNull
  public final FrameLayout roomUserLoadingLayout;

  /**
   * Not found by ID. bind fills it by casting the root view itself, so it always refers to the
   * same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansName;

  @NonNull
  public final TextView tvFengmai;

  @NonNull
  public final TextView tvGag;

  @NonNull
  public final TextView tvJinmai;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMuteAudio;

  @NonNull
  public final TextView tvMuteVideo;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNickname2;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvShieldAudio;

  @NonNull
  public final TextView tvShieldVideo;

  @NonNull
  public final TextView tvShieldVideoAndAudio;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvXiamai;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The parameter order must match the argument order of the call at the end of bind
   * exactly. Many neighbouring parameters share a type, so swapping two of them would still
   * compile but wire the wrong views.
   */
  private RoomUserInfoPopwindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adminOptionLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull FrameLayout btnAdmin, @NonNull FrameLayout btnAt, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout btnFans, @NonNull FrameLayout btnFav,
      @NonNull FrameLayout btnFenghao, @NonNull FrameLayout btnFengmai, @NonNull FrameLayout btnGag,
      @NonNull FrameLayout btnGifts, @NonNull FrameLayout btnJinmai, @NonNull FrameLayout btnKick,
      @NonNull FrameLayout btnMuteAudio, @NonNull FrameLayout btnMuteVideo,
      @NonNull FrameLayout btnPrivateChat, @NonNull TextView btnReport,
      @NonNull FrameLayout btnShieldAudio, @NonNull FrameLayout btnShieldVideo,
      @NonNull FrameLayout btnShieldVideoAndAudio, @NonNull FrameLayout btnTingbo,
      @NonNull ConstraintLayout btnWard, @NonNull FrameLayout btnXiamai,
      @NonNull SimpleDraweeView civAvatar, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout fansClubLayout, @NonNull ImageView fansClubLevel,
      @NonNull TextView fansClubName, @NonNull LinearLayout genderAgeLevelLayout,
      @NonNull GenderAgeView genderAgeView, @NonNull TextView goToRoom, @NonNull ImageView imgCopy,
      @NonNull ImageView ivLevel, @NonNull ImageView ivVipLevel, @NonNull ImageView ivWealthLevel,
      @NonNull View line, @NonNull ConstraintLayout linearBottom,
      @NonNull LinearLayout locationAndIdLayout, @NonNull View locationLine,
      @NonNull LinearLayout micOptionLayout, @NonNull LinearLayout operatePkHostLayout,
      @NonNull LinearLayout relativeBottom, @NonNull ImageView roomUserLoadingImg,
      @NonNull FrameLayout roomUserLoadingLayout, @NonNull ConstraintLayout root,
      @NonNull TextView tvAdmin, @NonNull TextView tvFans, @NonNull TextView tvFansName,
      @NonNull TextView tvFengmai, @NonNull TextView tvGag, @NonNull TextView tvJinmai,
      @NonNull TextView tvLocation, @NonNull TextView tvMuteAudio, @NonNull TextView tvMuteVideo,
      @NonNull TextView tvNickname, @NonNull TextView tvNickname2, @NonNull TextView tvRemarks,
      @NonNull TextView tvShieldAudio, @NonNull TextView tvShieldVideo,
      @NonNull TextView tvShieldVideoAndAudio, @NonNull TextView tvSign, @NonNull TextView tvUid,
      @NonNull TextView tvXiamai) {
    // Plain assignments with no checks or copying. All validation happens in bind before this
    // point.
    this.rootView = rootView;
    this.adminOptionLayout = adminOptionLayout;
    this.bottomLayout = bottomLayout;
    this.btnAdmin = btnAdmin;
    this.btnAt = btnAt;
    this.btnClose = btnClose;
    this.btnFans = btnFans;
    this.btnFav = btnFav;
    this.btnFenghao = btnFenghao;
    this.btnFengmai = btnFengmai;
    this.btnGag = btnGag;
    this.btnGifts = btnGifts;
    this.btnJinmai = btnJinmai;
    this.btnKick = btnKick;
    this.btnMuteAudio = btnMuteAudio;
    this.btnMuteVideo = btnMuteVideo;
    this.btnPrivateChat = btnPrivateChat;
    this.btnReport = btnReport;
    this.btnShieldAudio = btnShieldAudio;
    this.btnShieldVideo = btnShieldVideo;
    this.btnShieldVideoAndAudio = btnShieldVideoAndAudio;
    this.btnTingbo = btnTingbo;
    this.btnWard = btnWard;
    this.btnXiamai = btnXiamai;
    this.civAvatar = civAvatar;
    this.contentLayout = contentLayout;
    this.fansClubLayout = fansClubLayout;
    this.fansClubLevel = fansClubLevel;
    this.fansClubName = fansClubName;
    this.genderAgeLevelLayout = genderAgeLevelLayout;
    this.genderAgeView = genderAgeView;
    this.goToRoom = goToRoom;
    this.imgCopy = imgCopy;
    this.ivLevel = ivLevel;
    this.ivVipLevel = ivVipLevel;
    this.ivWealthLevel = ivWealthLevel;
    this.line = line;
    this.linearBottom = linearBottom;
    this.locationAndIdLayout = locationAndIdLayout;
    this.locationLine = locationLine;
    this.micOptionLayout = micOptionLayout;
    this.operatePkHostLayout = operatePkHostLayout;
    this.relativeBottom = relativeBottom;
    this.roomUserLoadingImg = roomUserLoadingImg;
    this.roomUserLoadingLayout = roomUserLoadingLayout;
    this.root = root;
    this.tvAdmin = tvAdmin;
    this.tvFans = tvFans;
    this.tvFansName = tvFansName;
    this.tvFengmai = tvFengmai;
    this.tvGag = tvGag;
    this.tvJinmai = tvJinmai;
    this.tvLocation = tvLocation;
    this.tvMuteAudio = tvMuteAudio;
    this.tvMuteVideo = tvMuteVideo;
    this.tvNickname = tvNickname;
    this.tvNickname2 = tvNickname2;
    this.tvRemarks = tvRemarks;
    this.tvShieldAudio = tvShieldAudio;
    this.tvShieldVideo = tvShieldVideo;
    this.tvShieldVideoAndAudio = tvShieldVideoAndAudio;
    this.tvSign = tvSign;
    this.tvUid = tvUid;
    this.tvXiamai = tvXiamai;
  }

  /**
   * Returns the stored top view without a lookup, so repeated calls are cheap and always yield the
   * same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The returned root has no parent LayoutParams until
   * the caller adds it to a container, for example as the content of a popup window.
   */
  @NonNull
  public static RoomUserInfoPopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is used to build the root's LayoutParams. When attachToParent is
   * true, that parent also receives the new view as a child.
   */
  @NonNull
  public static RoomUserInfoPopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent.
    // bind needs that root, because it casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.room_user_info_popwindow_layout, parent, false);
    // Attaching happens here, separately from the inflate call. This lets the method still work on
    // the layout's root, while the parent gets it as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every view lookup and the null check for it are left to bind, so inflated and existing trees
    // go through the same checks.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required ID and returns a binding only when all
   * of them are present. rootView must be a ConstraintLayout, or the cast at the root step throws
   * ClassCastException. Each call runs the full search again, so callers usually keep the returned
   * object instead of calling bind repeatedly.
   */
  @NonNull
  public static RoomUserInfoPopwindowLayoutBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // Labeled block used as an early exit. Any null lookup breaks out to the exception code after
    // the block, and only a run in which every lookup succeeds reaches the return.
    missingId: {
      // Lookups run in a fixed order, and the first missing ID stops the scan. For example, if
      // btn_gag is absent, the nine lookups before it succeed, and then the break leaves id set to
      // R.id.btn_gag. The exception then names only btn_gag, even if later IDs are also absent.
      id = R.id.adminOptionLayout;
      LinearLayout adminOptionLayout = rootView.findViewById(id);
      if (adminOptionLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_admin;
      FrameLayout btnAdmin = rootView.findViewById(id);
      if (btnAdmin == null) {
        break missingId;
      }

      id = R.id.btn_at;
      FrameLayout btnAt = rootView.findViewById(id);
      if (btnAt == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_fans;
      ConstraintLayout btnFans = rootView.findViewById(id);
      if (btnFans == null) {
        break missingId;
      }

      id = R.id.btn_fav;
      FrameLayout btnFav = rootView.findViewById(id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btn_fenghao;
      FrameLayout btnFenghao = rootView.findViewById(id);
      if (btnFenghao == null) {
        break missingId;
      }

      id = R.id.btn_fengmai;
      FrameLayout btnFengmai = rootView.findViewById(id);
      if (btnFengmai == null) {
        break missingId;
      }

      id = R.id.btn_gag;
      FrameLayout btnGag = rootView.findViewById(id);
      if (btnGag == null) {
        break missingId;
      }

      id = R.id.btn_gifts;
      FrameLayout btnGifts = rootView.findViewById(id);
      if (btnGifts == null) {
        break missingId;
      }

      id = R.id.btn_jinmai;
      FrameLayout btnJinmai = rootView.findViewById(id);
      if (btnJinmai == null) {
        break missingId;
      }

      id = R.id.btn_kick;
      FrameLayout btnKick = rootView.findViewById(id);
      if (btnKick == null) {
        break missingId;
      }

      id = R.id.btn_mute_audio;
      FrameLayout btnMuteAudio = rootView.findViewById(id);
      if (btnMuteAudio == null) {
        break missingId;
      }

      id = R.id.btn_mute_video;
      FrameLayout btnMuteVideo = rootView.findViewById(id);
      if (btnMuteVideo == null) {
        break missingId;
      }

      id = R.id.btn_private_chat;
      FrameLayout btnPrivateChat = rootView.findViewById(id);
      if (btnPrivateChat == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_shield_audio;
      FrameLayout btnShieldAudio = rootView.findViewById(id);
      if (btnShieldAudio == null) {
        break missingId;
      }

      id = R.id.btn_shield_video;
      FrameLayout btnShieldVideo = rootView.findViewById(id);
      if (btnShieldVideo == null) {
        break missingId;
      }

      id = R.id.btn_shield_video_and_audio;
      FrameLayout btnShieldVideoAndAudio = rootView.findViewById(id);
      if (btnShieldVideoAndAudio == null) {
        break missingId;
      }

      id = R.id.btn_tingbo;
      FrameLayout btnTingbo = rootView.findViewById(id);
      if (btnTingbo == null) {
        break missingId;
      }

      id = R.id.btn_ward;
      ConstraintLayout btnWard = rootView.findViewById(id);
      if (btnWard == null) {
        break missingId;
      }

      id = R.id.btn_xiamai;
      FrameLayout btnXiamai = rootView.findViewById(id);
      if (btnXiamai == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      SimpleDraweeView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fans_club_layout;
      ConstraintLayout fansClubLayout = rootView.findViewById(id);
      if (fansClubLayout == null) {
        break missingId;
      }

      id = R.id.fans_club_level;
      ImageView fansClubLevel = rootView.findViewById(id);
      if (fansClubLevel == null) {
        break missingId;
      }

      id = R.id.fans_club_name;
      TextView fansClubName = rootView.findViewById(id);
      if (fansClubName == null) {
        break missingId;
      }

      id = R.id.genderAgeLevelLayout;
      LinearLayout genderAgeLevelLayout = rootView.findViewById(id);
      if (genderAgeLevelLayout == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.goToRoom;
      TextView goToRoom = rootView.findViewById(id);
      if (goToRoom == null) {
        break missingId;
      }

      id = R.id.img_copy;
      ImageView imgCopy = rootView.findViewById(id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      ImageView ivVipLevel = rootView.findViewById(id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.iv_wealth_level;
      ImageView ivWealthLevel = rootView.findViewById(id);
      if (ivWealthLevel == null) {
        break missingId;
      }

      // Declared as View, so any view class with this ID passes both the null check and the cast.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      ConstraintLayout linearBottom = rootView.findViewById(id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.locationAndIdLayout;
      LinearLayout locationAndIdLayout = rootView.findViewById(id);
      if (locationAndIdLayout == null) {
        break missingId;
      }

      id = R.id.locationLine;
      View locationLine = rootView.findViewById(id);
      if (locationLine == null) {
        break missingId;
      }

      id = R.id.micOptionLayout;
      LinearLayout micOptionLayout = rootView.findViewById(id);
      if (micOptionLayout == null) {
        break missingId;
      }

      id = R.id.operatePkHostLayout;
      LinearLayout operatePkHostLayout = rootView.findViewById(id);
      if (operatePkHostLayout == null) {
        break missingId;
      }

      id = R.id.relative_bottom;
      LinearLayout relativeBottom = rootView.findViewById(id);
      if (relativeBottom == null) {
        break missingId;
      }

      id = R.id.room_user_loading_img;
      ImageView roomUserLoadingImg = rootView.findViewById(id);
      if (roomUserLoadingImg == null) {
        break missingId;
      }

      id = R.id.room_user_loading_layout;
      FrameLayout roomUserLoadingLayout = rootView.findViewById(id);
      if (roomUserLoadingLayout == null) {
        break missingId;
      }

      // No lookup or null check here, because the root is the argument itself. The cast throws
      // ClassCastException, not the missing-view NullPointerException, when the layout's top
      // element is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Lookups continue after the root step with the same check-and-break pattern. The root step
      // does not change id, so id still holds the last lookup's value.
      id = R.id.tv_admin;
      TextView tvAdmin = rootView.findViewById(id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_name;
      TextView tvFansName = rootView.findViewById(id);
      if (tvFansName == null) {
        break missingId;
      }

      id = R.id.tv_fengmai;
      TextView tvFengmai = rootView.findViewById(id);
      if (tvFengmai == null) {
        break missingId;
      }

      id = R.id.tv_gag;
      TextView tvGag = rootView.findViewById(id);
      if (tvGag == null) {
        break missingId;
      }

      id = R.id.tv_jinmai;
      TextView tvJinmai = rootView.findViewById(id);
      if (tvJinmai == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_mute_audio;
      TextView tvMuteAudio = rootView.findViewById(id);
      if (tvMuteAudio == null) {
        break missingId;
      }

      id = R.id.tv_mute_video;
      TextView tvMuteVideo = rootView.findViewById(id);
      if (tvMuteVideo == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname2;
      TextView tvNickname2 = rootView.findViewById(id);
      if (tvNickname2 == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView tvRemarks = rootView.findViewById(id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_shield_audio;
      TextView tvShieldAudio = rootView.findViewById(id);
      if (tvShieldAudio == null) {
        break missingId;
      }

      id = R.id.tv_shield_video;
      TextView tvShieldVideo = rootView.findViewById(id);
      if (tvShieldVideo == null) {
        break missingId;
      }

      id = R.id.tv_shield_video_and_audio;
      TextView tvShieldVideoAndAudio = rootView.findViewById(id);
      if (tvShieldVideoAndAudio == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = rootView.findViewById(id);
      if (tvUid == null) {
        break missingId;
      }

      // Last required lookup. Passing it means every ID has been found, and the fall-through
      // reaches the constructor call.
      id = R.id.tv_xiamai;
      TextView tvXiamai = rootView.findViewById(id);
      if (tvXiamai == null) {
        break missingId;
      }

      // The first argument and root are the same object cast twice. The order of the remaining
      // arguments mirrors the constructor's parameter list.
      return new RoomUserInfoPopwindowLayoutBinding((ConstraintLayout) rootView, adminOptionLayout,
          bottomLayout, btnAdmin, btnAt, btnClose, btnFans, btnFav, btnFenghao, btnFengmai, btnGag,
          btnGifts, btnJinmai, btnKick, btnMuteAudio, btnMuteVideo, btnPrivateChat, btnReport,
          btnShieldAudio, btnShieldVideo, btnShieldVideoAndAudio, btnTingbo, btnWard, btnXiamai,
          civAvatar, contentLayout, fansClubLayout, fansClubLevel, fansClubName,
          genderAgeLevelLayout, genderAgeView, goToRoom, imgCopy, ivLevel, ivVipLevel, ivWealthLevel,
          line, linearBottom, locationAndIdLayout, locationLine, micOptionLayout,
          operatePkHostLayout, relativeBottom, roomUserLoadingImg, roomUserLoadingLayout, root,
          tvAdmin, tvFans, tvFansName, tvFengmai, tvGag, tvJinmai, tvLocation, tvMuteAudio,
          tvMuteVideo, tvNickname, tvNickname2, tvRemarks, tvShieldAudio, tvShieldVideo,
          tvShieldVideoAndAudio, tvSign, tvUid, tvXiamai);
    }
    // Reached only through a break, with id set to the failing lookup. getResourceName turns the
    // integer into the package:type/entry form, for example ending in id/btn_gag, so the message
    // is readable. That call itself throws Resources.NotFoundException if the ID is not a valid
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps bind's @NonNull
    // promise. Callers therefore never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
