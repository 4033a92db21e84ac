/*
 * Gives typed, final references to the views of the main_activity layout, so callers reach each
 * one without their own lookups. Both inflate methods create the layout and hand its root to bind.
 * bind searches for 35 child views by id in a fixed order and throws at the first one not found;
 * if all are found, it passes them to the private constructor. References are taken once, so views
 * later replaced under the same ids are not reflected, and getRoot returns the root
 * ConstraintLayout.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.BugFixedViewPager;

public final class MainActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; it is the View given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed as plain View accept a view of any class with the matching id; besides this one,
   * they are bgGuideSlide, msgGuideTop, msgGuideEmpty, msgGuideBottom and vRecommendedBg.
   */
  @NonNull
  public final View bgGuideNear;

  @NonNull
  public final View bgGuideSlide;

  @NonNull
  public final ConstraintLayout clRecommended;

  @NonNull
  public final TextView drawBtn;

  /**
   * Typed as the Fresco SimpleDraweeView, as are the avatar and new-user-task icon fields, so the
   * layout must use that class or a subclass for each of these ids.
   */
  @NonNull
  public final SimpleDraweeView guideHandGif;

  @NonNull
  public final ImageView ivGuideHand;

  @NonNull
  public final ImageView ivGuideSlideHand;

  @NonNull
  public final ImageView ivGuideSlideUp;

  @NonNull
  public final ImageView ivHi;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final View msgGuideBottom;

  @NonNull
  public final View msgGuideEmpty;

  @NonNull
  public final View msgGuideTop;

  @NonNull
  public final ConstraintLayout msgGuideView;

  @NonNull
  public final TextView msgUnread;

  @NonNull
  public final ConstraintLayout nav;

  @NonNull
  public final ImageView navHome;

  @NonNull
  public final ImageView navLive;

  @NonNull
  public final ImageView navMe;

  @NonNull
  public final ImageView navMsg;

  @NonNull
  public final ImageView navPlus;

  @NonNull
  public final ConstraintLayout newUserTask;

  @NonNull
  public final SimpleDraweeView newUserTaskIcon;

  @NonNull
  public final ConstraintLayout newUserTaskLayout;

  @NonNull
  public final TextView newUserTaskTitle;

  /**
   * Bound from the id sdv_avatar1; the three avatar fields are the only ones here whose id
   * spelling, with an underscore, differs from the field name.
   */
  @NonNull
  public final SimpleDraweeView sdvAvatar1;

  @NonNull
  public final SimpleDraweeView sdvAvatar2;

  @NonNull
  public final SimpleDraweeView sdvAvatar3;

  @NonNull
  public final Space spaceEndNewTask;

  @NonNull
  public final Space spaceRecommendedBgStar;

  @NonNull
  public final ProgressBar taskProgress;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvRecommendNum;

  @NonNull
  public final View vRecommendedBg;

  /**
   * Typed as the project's BugFixedViewPager, so the layout's viewPager entry must be that class
   * or a subclass of it.
   */
  @NonNull
  public final BugFixedViewPager viewPager;

  /**
   * Arguments are positional and many share a type, such as the five nav ImageView values.
   * Swapping two in a call still compiles but binds the wrong views; bind is the only caller and
   * passes them in field order.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View bgGuideNear,
      @NonNull View bgGuideSlide, @NonNull ConstraintLayout clRecommended,
      @NonNull TextView drawBtn, @NonNull SimpleDraweeView guideHandGif,
      @NonNull ImageView ivGuideHand, @NonNull ImageView ivGuideSlideHand,
      @NonNull ImageView ivGuideSlideUp, @NonNull ImageView ivHi, @NonNull ImageView moreIcon,
      @NonNull View msgGuideBottom, @NonNull View msgGuideEmpty, @NonNull View msgGuideTop,
      @NonNull ConstraintLayout msgGuideView, @NonNull TextView msgUnread,
      @NonNull ConstraintLayout nav, @NonNull ImageView navHome, @NonNull ImageView navLive,
      @NonNull ImageView navMe, @NonNull ImageView navMsg, @NonNull ImageView navPlus,
      @NonNull ConstraintLayout newUserTask, @NonNull SimpleDraweeView newUserTaskIcon,
      @NonNull ConstraintLayout newUserTaskLayout, @NonNull TextView newUserTaskTitle,
      @NonNull SimpleDraweeView sdvAvatar1, @NonNull SimpleDraweeView sdvAvatar2,
      @NonNull SimpleDraweeView sdvAvatar3, @NonNull Space spaceEndNewTask,
      @NonNull Space spaceRecommendedBgStar, @NonNull ProgressBar taskProgress,
      @NonNull TextView tvRecommend, @NonNull TextView tvRecommendNum, @NonNull View vRecommendedBg,
      @NonNull BugFixedViewPager viewPager) {
    // No null checks here: bind breaks out before construction if any lookup returned null, so
    // every value arriving is a found view.
    this.rootView = rootView;
    this.bgGuideNear = bgGuideNear;
    this.bgGuideSlide = bgGuideSlide;
    this.clRecommended = clRecommended;
    this.drawBtn = drawBtn;
    this.guideHandGif = guideHandGif;
    this.ivGuideHand = ivGuideHand;
    this.ivGuideSlideHand = ivGuideSlideHand;
    this.ivGuideSlideUp = ivGuideSlideUp;
    this.ivHi = ivHi;
    this.moreIcon = moreIcon;
    this.msgGuideBottom = msgGuideBottom;
    this.msgGuideEmpty = msgGuideEmpty;
    this.msgGuideTop = msgGuideTop;
    this.msgGuideView = msgGuideView;
    this.msgUnread = msgUnread;
    this.nav = nav;
    this.navHome = navHome;
    this.navLive = navLive;
    this.navMe = navMe;
    this.navMsg = navMsg;
    this.navPlus = navPlus;
    this.newUserTask = newUserTask;
    this.newUserTaskIcon = newUserTaskIcon;
    this.newUserTaskLayout = newUserTaskLayout;
    this.newUserTaskTitle = newUserTaskTitle;
    this.sdvAvatar1 = sdvAvatar1;
    this.sdvAvatar2 = sdvAvatar2;
    this.sdvAvatar3 = sdvAvatar3;
    this.spaceEndNewTask = spaceEndNewTask;
    this.spaceRecommendedBgStar = spaceRecommendedBgStar;
    this.taskProgress = taskProgress;
    this.tvRecommend = tvRecommend;
    this.tvRecommendNum = tvRecommendNum;
    this.vRecommendedBg = vRecommendedBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object bind received, so on the inflate path it is the freshly inflated layout,
    // attached or not.
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet it still gets parent, which lets it build
    // LayoutParams for the root from that parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so when a child view is missing, the root has already been
    // added to parent before bind throws.
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // id always holds the id being sought, so when several views are absent only the first in this
    // order is named; findViewById searches rootView itself and all its descendants.
    missingId: {
      id = R.id.bgGuideNear;
      View bgGuideNear = rootView.findViewById(id);
      if (bgGuideNear == null) {
        break missingId;
      }

      id = R.id.bgGuideSlide;
      View bgGuideSlide = rootView.findViewById(id);
      if (bgGuideSlide == null) {
        break missingId;
      }

      id = R.id.clRecommended;
      // Typed locals get an implicit cast from findViewById, so a view found under this id but of
      // another class throws ClassCastException here rather than being reported missing.
      ConstraintLayout clRecommended = rootView.findViewById(id);
      if (clRecommended == null) {
        break missingId;
      }

      id = R.id.drawBtn;
      TextView drawBtn = rootView.findViewById(id);
      if (drawBtn == null) {
        break missingId;
      }

      id = R.id.guideHandGif;
      SimpleDraweeView guideHandGif = rootView.findViewById(id);
      if (guideHandGif == null) {
        break missingId;
      }

      id = R.id.ivGuideHand;
      ImageView ivGuideHand = rootView.findViewById(id);
      if (ivGuideHand == null) {
        break missingId;
      }

      id = R.id.ivGuideSlideHand;
      ImageView ivGuideSlideHand = rootView.findViewById(id);
      if (ivGuideSlideHand == null) {
        break missingId;
      }

      id = R.id.ivGuideSlideUp;
      ImageView ivGuideSlideUp = rootView.findViewById(id);
      if (ivGuideSlideUp == null) {
        break missingId;
      }

      id = R.id.ivHi;
      ImageView ivHi = rootView.findViewById(id);
      if (ivHi == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.msgGuideBottom;
      View msgGuideBottom = rootView.findViewById(id);
      if (msgGuideBottom == null) {
        break missingId;
      }

      id = R.id.msgGuideEmpty;
      View msgGuideEmpty = rootView.findViewById(id);
      if (msgGuideEmpty == null) {
        break missingId;
      }

      id = R.id.msgGuideTop;
      View msgGuideTop = rootView.findViewById(id);
      if (msgGuideTop == null) {
        break missingId;
      }

      id = R.id.msgGuideView;
      ConstraintLayout msgGuideView = rootView.findViewById(id);
      if (msgGuideView == null) {
        break missingId;
      }

      // Example: if every lookup through msgGuideView succeeds but msgUnread is absent, the break
      // leaves id equal to R.id.msgUnread, the remaining 20 lookups are skipped, and only that id
      // is reported.
      id = R.id.msgUnread;
      TextView msgUnread = rootView.findViewById(id);
      if (msgUnread == null) {
        break missingId;
      }

      id = R.id.nav;
      ConstraintLayout nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.navHome;
      ImageView navHome = rootView.findViewById(id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.navLive;
      ImageView navLive = rootView.findViewById(id);
      if (navLive == null) {
        break missingId;
      }

      id = R.id.navMe;
      ImageView navMe = rootView.findViewById(id);
      if (navMe == null) {
        break missingId;
      }

      id = R.id.navMsg;
      ImageView navMsg = rootView.findViewById(id);
      if (navMsg == null) {
        break missingId;
      }

      id = R.id.navPlus;
      ImageView navPlus = rootView.findViewById(id);
      if (navPlus == null) {
        break missingId;
      }

      id = R.id.newUserTask;
      ConstraintLayout newUserTask = rootView.findViewById(id);
      if (newUserTask == null) {
        break missingId;
      }

      id = R.id.newUserTaskIcon;
      SimpleDraweeView newUserTaskIcon = rootView.findViewById(id);
      if (newUserTaskIcon == null) {
        break missingId;
      }

      id = R.id.newUserTaskLayout;
      ConstraintLayout newUserTaskLayout = rootView.findViewById(id);
      if (newUserTaskLayout == null) {
        break missingId;
      }

      id = R.id.newUserTaskTitle;
      TextView newUserTaskTitle = rootView.findViewById(id);
      if (newUserTaskTitle == null) {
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

      id = R.id.spaceEndNewTask;
      Space spaceEndNewTask = rootView.findViewById(id);
      if (spaceEndNewTask == null) {
        break missingId;
      }

      id = R.id.spaceRecommendedBgStar;
      Space spaceRecommendedBgStar = rootView.findViewById(id);
      if (spaceRecommendedBgStar == null) {
        break missingId;
      }

      id = R.id.taskProgress;
      ProgressBar taskProgress = rootView.findViewById(id);
      if (taskProgress == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tvRecommendNum;
      TextView tvRecommendNum = rootView.findViewById(id);
      if (tvRecommendNum == null) {
        break missingId;
      }

      id = R.id.vRecommendedBg;
      View vRecommendedBg = rootView.findViewById(id);
      if (vRecommendedBg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      BugFixedViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 35 lookups found a view; the root cast can still throw
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new MainActivityBinding((ConstraintLayout) rootView, bgGuideNear, bgGuideSlide,
          clRecommended, drawBtn, guideHandGif, ivGuideHand, ivGuideSlideHand, ivGuideSlideUp, ivHi,
          moreIcon, msgGuideBottom, msgGuideEmpty, msgGuideTop, msgGuideView, msgUnread, nav,
          navHome, navLive, navMe, navMsg, navPlus, newUserTask, newUserTaskIcon, newUserTaskLayout,
          newUserTaskTitle, sdvAvatar1, sdvAvatar2, sdvAvatar3, spaceEndNewTask,
          spaceRecommendedBgStar, taskProgress, tvRecommend, tvRecommendNum, vRecommendedBg,
          viewPager);
    }
    // getResourceName yields a full name of the form package:id/entry, for instance ending in
    // id/sdv_avatar2 when the second avatar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers that catch only other
    // exception types will not intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
