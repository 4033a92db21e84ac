/*
 * Wraps the view tree of the activity_homepage_2 layout, giving typed access to its root
 * ConstraintLayout and to 47 named views inside it. Callers either inflate the layout with one of
 * the inflate overloads or pass an existing tree to bind, and both paths end in bind. bind looks
 * up every view by ID in a fixed order and calls the private constructor only once all of them are
 * found. Four of the fields are not views but bindings for sub-layouts, each built by passing the
 * found container view to that sub-binding's own bind. Every field is final and points into the
 * one tree that bind was given.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.CustomGradientTextView;
import com.pelvonor.chat.customview.GiftEffectView;
import com.pelvonor.chat.customview.GradientTranslateAnimationView;

/**
 * Instances can only come from bind, because the constructor is private and both inflate overloads
 * delegate to bind.
 */
public final class ActivityHomepage2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to ConstraintLayout,
   * so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GiftEffectView accostGiftEffectReceiveView;

  @NonNull
  public final GiftEffectView accostGiftEffectSendView;

  @NonNull
  public final ConstraintLayout actionBarLayout;

  @NonNull
  public final ImageView backButton;

  /**
   * A nested binding rather than a view: bind finds the container with ID baseInfo and hands it to
   * HomepageUserBaseinfoLayoutBinding.bind, so that container's children are reached through this
   * object's fields.
   */
  @NonNull
  public final HomepageUserBaseinfoLayoutBinding baseInfo;

  @NonNull
  public final ConvenientBanner bg;

  @NonNull
  public final View centerTag;

  @NonNull
  public final ImageView chatButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final View disableTouchMask;

  @NonNull
  public final ImageView disableUserFlag;

  /**
   * Nested binding built the same way as baseInfo, from the container with ID dynamicLayout.
   */
  @NonNull
  public final HomepageDynamicLayoutBinding dynamicLayout;

  @NonNull
  public final TextView editButton;

  /**
   * Nested binding built from the container with ID extraInfoLayout.
   */
  @NonNull
  public final HomepageUserExtrainfoLayoutBinding extraInfoLayout;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final TextView fansCountHint;

  @NonNull
  public final ImageView favButton;

  @NonNull
  public final TextView favCount;

  @NonNull
  public final TextView favCountHint;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies that visibility
   * to every view it references in the layout.
   */
  @NonNull
  public final Group groupMyAction;

  @NonNull
  public final RelativeLayout hitOn;

  @NonNull
  public final ImageView ivAccostIcon;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView nicknameReal;

  /**
   * Nested binding built from the container with ID photoAndVideoLayout.
   */
  @NonNull
  public final HomepagePhotoAndVideoLayoutBinding photoAndVideoLayout;

  @NonNull
  public final CustomGradientTextView roomState;

  @NonNull
  public final GradientTranslateAnimationView roomStatusLayout;

  @NonNull
  public final View roomStatusLayoutBottomMask;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final TextView studentCount;

  @NonNull
  public final TextView studentCountHint;

  @NonNull
  public final ImageView tdrk;

  @NonNull
  public final TextView textAccost;

  @NonNull
  public final View titleLine;

  @NonNull
  public final ImageView titleVipLevel;

  @NonNull
  public final ImageView toRoomButton;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvTitleNickName;

  @NonNull
  public final View vBottomMontmorilloniteLayer;

  @NonNull
  public final ImageView vDynamic;

  @NonNull
  public final ImageView vPic;

  @NonNull
  public final ImageView vVideo;

  @NonNull
  public final ImageView videoChatButton;

  @NonNull
  public final ImageView vipLevel;

  /**
   * Only stores references, because every lookup and null check has already passed in bind, which
   * is why each parameter can be NonNull. The argument order must match the call in bind exactly,
   * since many parameters share a type and a swapped pair would still compile.
   */
  private ActivityHomepage2Binding(@NonNull ConstraintLayout rootView,
      @NonNull GiftEffectView accostGiftEffectReceiveView,
      @NonNull GiftEffectView accostGiftEffectSendView,
      @NonNull ConstraintLayout actionBarLayout, @NonNull ImageView backButton,
      @NonNull HomepageUserBaseinfoLayoutBinding baseInfo, @NonNull ConvenientBanner bg,
      @NonNull View centerTag, @NonNull ImageView chatButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout controlLayout,
      @NonNull View disableTouchMask, @NonNull ImageView disableUserFlag,
      @NonNull HomepageDynamicLayoutBinding dynamicLayout, @NonNull TextView editButton,
      @NonNull HomepageUserExtrainfoLayoutBinding extraInfoLayout, @NonNull TextView fansCount,
      @NonNull TextView fansCountHint, @NonNull ImageView favButton, @NonNull TextView favCount,
      @NonNull TextView favCountHint, @NonNull Group groupMyAction, @NonNull RelativeLayout hitOn,
      @NonNull ImageView ivAccostIcon, @NonNull ImageView moreButton, @NonNull TextView nickname,
      @NonNull TextView nicknameReal,
      @NonNull HomepagePhotoAndVideoLayoutBinding photoAndVideoLayout,
      @NonNull CustomGradientTextView roomState,
      @NonNull GradientTranslateAnimationView roomStatusLayout,
      @NonNull View roomStatusLayoutBottomMask, @NonNull NestedScrollView scrollView,
      @NonNull Space spaceEnd, @NonNull TextView studentCount,
      @NonNull TextView studentCountHint, @NonNull ImageView tdrk, @NonNull TextView textAccost,
      @NonNull View titleLine, @NonNull ImageView titleVipLevel, @NonNull ImageView toRoomButton,
      @NonNull View topLine, @NonNull TextView tvTitleNickName,
      @NonNull View vBottomMontmorilloniteLayer, @NonNull ImageView vDynamic,
      @NonNull ImageView vPic, @NonNull ImageView vVideo, @NonNull ImageView videoChatButton,
      @NonNull ImageView vipLevel) {
    this.rootView = rootView;
    this.accostGiftEffectReceiveView = accostGiftEffectReceiveView;
    this.accostGiftEffectSendView = accostGiftEffectSendView;
    this.actionBarLayout = actionBarLayout;
    this.backButton = backButton;
    this.baseInfo = baseInfo;
    this.bg = bg;
    this.centerTag = centerTag;
    this.chatButton = chatButton;
    this.contentLayout = contentLayout;
    this.controlLayout = controlLayout;
    this.disableTouchMask = disableTouchMask;
    this.disableUserFlag = disableUserFlag;
    this.dynamicLayout = dynamicLayout;
    this.editButton = editButton;
    this.extraInfoLayout = extraInfoLayout;
    this.fansCount = fansCount;
    this.fansCountHint = fansCountHint;
    this.favButton = favButton;
    this.favCount = favCount;
    this.favCountHint = favCountHint;
    this.groupMyAction = groupMyAction;
    this.hitOn = hitOn;
    this.ivAccostIcon = ivAccostIcon;
    this.moreButton = moreButton;
    this.nickname = nickname;
    this.nicknameReal = nicknameReal;
    this.photoAndVideoLayout = photoAndVideoLayout;
    this.roomState = roomState;
    this.roomStatusLayout = roomStatusLayout;
    this.roomStatusLayoutBottomMask = roomStatusLayoutBottomMask;
    this.scrollView = scrollView;
    this.spaceEnd = spaceEnd;
    this.studentCount = studentCount;
    this.studentCountHint = studentCountHint;
    this.tdrk = tdrk;
    this.textAccost = textAccost;
    this.titleLine = titleLine;
    this.titleVipLevel = titleVipLevel;
    this.toRoomButton = toRoomButton;
    this.topLine = topLine;
    this.tvTitleNickName = tvTitleNickName;
    this.vBottomMontmorilloniteLayer = vBottomMontmorilloniteLayer;
    this.vDynamic = vDynamic;
    this.vPic = vPic;
    this.vVideo = vVideo;
    this.videoChatButton = videoChatButton;
    this.vipLevel = vipLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, declared as ConstraintLayout so callers get the narrower
    // type without casting.
    return rootView;
  }

  @NonNull
  public static ActivityHomepage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere; the caller must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomepage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the new root rather than the parent.
    // A non-null parent still supplies the layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_homepage_2, parent, false);
    // Attaching is done here by hand instead. parent must be non-null whenever attachToParent is
    // true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a freshly inflated tree goes through the same lookups as a tree
    // supplied by the caller.
    return bind(root);
  }

  /**
   * Returns a binding only when every required view is found under rootView; otherwise it throws
   * on the first ID that is missing.
   */
  @NonNull
  public static ActivityHomepage2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported below.
    int id;
    // Each failed check breaks out of this labeled block, skipping the constructor call and
    // landing on the shared error code below while id still holds the ID that failed.
    missingId: {
      id = R.id.accostGiftEffectReceiveView;
      // findViewById searches rootView and all its descendants and returns null if no view has the
      // ID. The result is cast to the declared type, so a view of another class fails with
      // ClassCastException instead of reaching the null check.
      GiftEffectView accostGiftEffectReceiveView = rootView.findViewById(id);
      if (accostGiftEffectReceiveView == null) {
        break missingId;
      }

      id = R.id.accostGiftEffectSendView;
      GiftEffectView accostGiftEffectSendView = rootView.findViewById(id);
      if (accostGiftEffectSendView == null) {
        break missingId;
      }

      id = R.id.actionBarLayout;
      ConstraintLayout actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.baseInfo;
      // Typed as a plain View because it is only passed on to the sub-binding's bind and never
      // stored itself.
      View baseInfo = rootView.findViewById(id);
      if (baseInfo == null) {
        break missingId;
      }
      // The sub-binding is built as soon as its container is found, so anything it throws happens
      // before later IDs such as bg are checked.
      HomepageUserBaseinfoLayoutBinding binding_baseInfo = HomepageUserBaseinfoLayoutBinding.bind(baseInfo);

      id = R.id.bg;
      ConvenientBanner bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      // The resource ID is center_tag while the field is centerTag; error messages use the
      // resource name, not the field name.
      id = R.id.center_tag;
      View centerTag = rootView.findViewById(id);
      if (centerTag == null) {
        break missingId;
      }

      id = R.id.chatButton;
      ImageView chatButton = rootView.findViewById(id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      ConstraintLayout controlLayout = rootView.findViewById(id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.disableTouchMask;
      View disableTouchMask = rootView.findViewById(id);
      if (disableTouchMask == null) {
        break missingId;
      }

      id = R.id.disableUserFlag;
      ImageView disableUserFlag = rootView.findViewById(id);
      if (disableUserFlag == null) {
        break missingId;
      }

      id = R.id.dynamicLayout;
      View dynamicLayout = rootView.findViewById(id);
      if (dynamicLayout == null) {
        break missingId;
      }
      // Built at this point in the sequence, between the disableUserFlag and editButton checks.
      HomepageDynamicLayoutBinding binding_dynamicLayout = HomepageDynamicLayoutBinding.bind(dynamicLayout);

      id = R.id.editButton;
      TextView editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.extraInfoLayout;
      View extraInfoLayout = rootView.findViewById(id);
      if (extraInfoLayout == null) {
        break missingId;
      }
      // Built before fansCount is looked up, so the order of failures follows the order of these
      // steps.
      HomepageUserExtrainfoLayoutBinding binding_extraInfoLayout = HomepageUserExtrainfoLayoutBinding.bind(extraInfoLayout);

      id = R.id.fansCount;
      TextView fansCount = rootView.findViewById(id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.fansCountHint;
      TextView fansCountHint = rootView.findViewById(id);
      if (fansCountHint == null) {
        break missingId;
      }

      id = R.id.favButton;
      ImageView favButton = rootView.findViewById(id);
      if (favButton == null) {
        break missingId;
      }

      id = R.id.favCount;
      TextView favCount = rootView.findViewById(id);
      if (favCount == null) {
        break missingId;
      }

      id = R.id.favCountHint;
      TextView favCountHint = rootView.findViewById(id);
      if (favCountHint == null) {
        break missingId;
      }

      id = R.id.groupMyAction;
      Group groupMyAction = rootView.findViewById(id);
      if (groupMyAction == null) {
        break missingId;
      }

      // The ID hit_on becomes the field hitOn; a missing view is reported as hit_on.
      id = R.id.hit_on;
      RelativeLayout hitOn = rootView.findViewById(id);
      if (hitOn == null) {
        break missingId;
      }

      id = R.id.iv_accost_icon;
      ImageView ivAccostIcon = rootView.findViewById(id);
      if (ivAccostIcon == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nicknameReal;
      TextView nicknameReal = rootView.findViewById(id);
      if (nicknameReal == null) {
        break missingId;
      }

      id = R.id.photoAndVideoLayout;
      View photoAndVideoLayout = rootView.findViewById(id);
      if (photoAndVideoLayout == null) {
        break missingId;
      }
      // The last of the four sub-bindings. After this step, all remaining lookups are plain views.
      HomepagePhotoAndVideoLayoutBinding binding_photoAndVideoLayout = HomepagePhotoAndVideoLayoutBinding.bind(photoAndVideoLayout);

      id = R.id.roomState;
      CustomGradientTextView roomState = rootView.findViewById(id);
      if (roomState == null) {
        break missingId;
      }

      id = R.id.roomStatusLayout;
      GradientTranslateAnimationView roomStatusLayout = rootView.findViewById(id);
      if (roomStatusLayout == null) {
        break missingId;
      }

      id = R.id.roomStatusLayoutBottomMask;
      View roomStatusLayoutBottomMask = rootView.findViewById(id);
      if (roomStatusLayoutBottomMask == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spaceEnd;
      Space spaceEnd = rootView.findViewById(id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.studentCount;
      TextView studentCount = rootView.findViewById(id);
      if (studentCount == null) {
        break missingId;
      }

      id = R.id.studentCountHint;
      TextView studentCountHint = rootView.findViewById(id);
      if (studentCountHint == null) {
        break missingId;
      }

      id = R.id.tdrk;
      ImageView tdrk = rootView.findViewById(id);
      if (tdrk == null) {
        break missingId;
      }

      // The ID text_accost maps to the field textAccost.
      id = R.id.text_accost;
      TextView textAccost = rootView.findViewById(id);
      if (textAccost == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = rootView.findViewById(id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.titleVipLevel;
      ImageView titleVipLevel = rootView.findViewById(id);
      if (titleVipLevel == null) {
        break missingId;
      }

      id = R.id.toRoomButton;
      ImageView toRoomButton = rootView.findViewById(id);
      if (toRoomButton == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvTitleNickName;
      TextView tvTitleNickName = rootView.findViewById(id);
      if (tvTitleNickName == null) {
        break missingId;
      }

      id = R.id.vBottomMontmorilloniteLayer;
      View vBottomMontmorilloniteLayer = rootView.findViewById(id);
      if (vBottomMontmorilloniteLayer == null) {
        break missingId;
      }

      // The IDs v_dynamic, v_pic and v_video map to the fields vDynamic, vPic and vVideo.
      id = R.id.v_dynamic;
      ImageView vDynamic = rootView.findViewById(id);
      if (vDynamic == null) {
        break missingId;
      }

      id = R.id.v_pic;
      ImageView vPic = rootView.findViewById(id);
      if (vPic == null) {
        break missingId;
      }

      id = R.id.v_video;
      ImageView vVideo = rootView.findViewById(id);
      if (vVideo == null) {
        break missingId;
      }

      id = R.id.videoChatButton;
      ImageView videoChatButton = rootView.findViewById(id);
      if (videoChatButton == null) {
        break missingId;
      }

      // Last check; reaching the return below means every lookup and all four sub-bindings
      // succeeded.
      id = R.id.vipLevel;
      ImageView vipLevel = rootView.findViewById(id);
      if (vipLevel == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. Any other root passes every lookup
      // and then fails here with ClassCastException.
      return new ActivityHomepage2Binding((ConstraintLayout) rootView,
          accostGiftEffectReceiveView, accostGiftEffectSendView, actionBarLayout, backButton,
          binding_baseInfo, bg, centerTag, chatButton, contentLayout, controlLayout,
          disableTouchMask, disableUserFlag, binding_dynamicLayout, editButton,
          binding_extraInfoLayout, fansCount, fansCountHint, favButton, favCount, favCountHint,
          groupMyAction, hitOn, ivAccostIcon, moreButton, nickname, nicknameReal,
          binding_photoAndVideoLayout, roomState, roomStatusLayout, roomStatusLayoutBottomMask,
          scrollView, spaceEnd, studentCount, studentCountHint, tdrk, textAccost, titleLine,
          titleVipLevel, toRoomButton, topLine, tvTitleNickName, vBottomMontmorilloniteLayer,
          vDynamic, vPic, vVideo, videoChatButton, vipLevel);
    }
    // Reached only through a break, so id is the first missing ID in lookup order. getResourceName
    // gives the full package:type/name form; for example, a missing center_tag view is reported
    // with a name ending in :id/center_tag.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so a caller never receives a binding with missing
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
