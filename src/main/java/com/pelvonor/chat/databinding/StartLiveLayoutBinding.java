/*
 * Wraps the start_live_layout tree, rooted at a ConstraintLayout, in an object that exposes
 * twenty-two views as typed final fields. inflate creates the tree and passes its root to bind.
 * bind looks up twenty-one of those views by id in a fixed order and takes contentLayout from the
 * root itself, so contentLayout and getRoot return the same object. A binding is built only when
 * every lookup succeeds; otherwise bind throws NullPointerException naming the first missing id.
 * No state is kept beyond these references.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class StartLiveLayoutBinding implements ViewBinding {

  /**
   * Same object as contentLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonStart;

  @NonNull
  public final TextView changeCoverHint;

  @NonNull
  public final CheckBox checkboxAgreement;

  /**
   * Set from the root view itself by a cast, not found by an id lookup, so it always equals
   * rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as ConstraintLayout, so only ViewGroup and ConstraintLayout methods are available
   * through this field.
   */
  @NonNull
  public final ConstraintLayout imageButtonBeauty;

  @NonNull
  public final AppCompatImageButton imageButtonCamera;

  @NonNull
  public final AppCompatImageButton imageButtonCloseRoom;

  @NonNull
  public final ImageFilterView imageViewAvatar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivLiveStar;

  /**
   * This field and the next three are CheckBoxes, so each view keeps its own checked state;
   * nothing in this class links them.
   */
  @NonNull
  public final CheckBox ivMoments;

  @NonNull
  public final CheckBox ivQq;

  @NonNull
  public final CheckBox ivQqzone;

  @NonNull
  public final CheckBox ivWechat;

  @NonNull
  public final SimpleDraweeView jifenTaskAnimation;

  @NonNull
  public final ConstraintLayout jifenTaskLayout;

  @NonNull
  public final ImageView pkStar;

  @NonNull
  public final LinearLayout rgShare;

  /**
   * This class gives the RecyclerView no adapter or layout manager; callers must set both before
   * it shows items.
   */
  @NonNull
  public final RecyclerView rvRoomActivity;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBeauty;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private StartLiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonStart, @NonNull TextView changeCoverHint,
      @NonNull CheckBox checkboxAgreement, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout imageButtonBeauty, @NonNull AppCompatImageButton imageButtonCamera,
      @NonNull AppCompatImageButton imageButtonCloseRoom, @NonNull ImageFilterView imageViewAvatar,
      @NonNull ImageView ivCamera, @NonNull ImageView ivLiveStar, @NonNull CheckBox ivMoments,
      @NonNull CheckBox ivQq, @NonNull CheckBox ivQqzone, @NonNull CheckBox ivWechat,
      @NonNull SimpleDraweeView jifenTaskAnimation, @NonNull ConstraintLayout jifenTaskLayout,
      @NonNull ImageView pkStar, @NonNull LinearLayout rgShare, @NonNull RecyclerView rvRoomActivity,
      @NonNull TextView shareTitle, @NonNull TextView tvAgreement, @NonNull TextView tvBeauty) {
    this.rootView = rootView;
    this.buttonStart = buttonStart;
    this.changeCoverHint = changeCoverHint;
    this.checkboxAgreement = checkboxAgreement;
    this.contentLayout = contentLayout;
    this.imageButtonBeauty = imageButtonBeauty;
    this.imageButtonCamera = imageButtonCamera;
    this.imageButtonCloseRoom = imageButtonCloseRoom;
    this.imageViewAvatar = imageViewAvatar;
    this.ivCamera = ivCamera;
    this.ivLiveStar = ivLiveStar;
    this.ivMoments = ivMoments;
    this.ivQq = ivQq;
    this.ivQqzone = ivQqzone;
    this.ivWechat = ivWechat;
    this.jifenTaskAnimation = jifenTaskAnimation;
    this.jifenTaskLayout = jifenTaskLayout;
    this.pkStar = pkStar;
    this.rgShare = rgShare;
    this.rvRoomActivity = rvRoomActivity;
    this.shareTitle = shareTitle;
    this.tvAgreement = tvAgreement;
    this.tvBeauty = tvBeauty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and no
    // layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs, instead of
    // parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.start_live_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartLiveLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_start;
      // findViewById is generic, so a view with this id but of another type throws
      // ClassCastException at this assignment instead of reaching the null check; the same holds
      // for each lookup below.
      TextView buttonStart = rootView.findViewById(id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.changeCoverHint;
      TextView changeCoverHint = rootView.findViewById(id);
      if (changeCoverHint == null) {
        break missingId;
      }

      id = R.id.checkbox_agreement;
      CheckBox checkboxAgreement = rootView.findViewById(id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      // The root is cast here with no lookup. A root of another type throws ClassCastException at
      // this point, before imageButton_beauty is checked, instead of the missing-view
      // NullPointerException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.imageButton_beauty;
      ConstraintLayout imageButtonBeauty = rootView.findViewById(id);
      if (imageButtonBeauty == null) {
        break missingId;
      }

      id = R.id.imageButton_camera;
      AppCompatImageButton imageButtonCamera = rootView.findViewById(id);
      if (imageButtonCamera == null) {
        break missingId;
      }

      id = R.id.imageButton_close_room;
      AppCompatImageButton imageButtonCloseRoom = rootView.findViewById(id);
      if (imageButtonCloseRoom == null) {
        break missingId;
      }

      id = R.id.imageView_avatar;
      ImageFilterView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivLiveStar;
      ImageView ivLiveStar = rootView.findViewById(id);
      if (ivLiveStar == null) {
        break missingId;
      }

      id = R.id.iv_moments;
      CheckBox ivMoments = rootView.findViewById(id);
      if (ivMoments == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      CheckBox ivQq = rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_qqzone;
      CheckBox ivQqzone = rootView.findViewById(id);
      if (ivQqzone == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      CheckBox ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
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

      id = R.id.pk_star;
      ImageView pkStar = rootView.findViewById(id);
      if (pkStar == null) {
        break missingId;
      }

      id = R.id.rg_share;
      LinearLayout rgShare = rootView.findViewById(id);
      if (rgShare == null) {
        break missingId;
      }

      id = R.id.rvRoomActivity;
      RecyclerView rvRoomActivity = rootView.findViewById(id);
      if (rvRoomActivity == null) {
        break missingId;
      }

      id = R.id.shareTitle;
      TextView shareTitle = rootView.findViewById(id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_beauty;
      TextView tvBeauty = rootView.findViewById(id);
      if (tvBeauty == null) {
        break missingId;
      }

      // Reaching this line means all twenty-one lookups returned non-null; the cast repeats the
      // one made for contentLayout, so it cannot fail here.
      return new StartLiveLayoutBinding((ConstraintLayout) rootView, buttonStart, changeCoverHint,
          checkboxAgreement, contentLayout, imageButtonBeauty, imageButtonCamera,
          imageButtonCloseRoom, imageViewAvatar, ivCamera, ivLiveStar, ivMoments, ivQq, ivQqzone,
          ivWechat, jifenTaskAnimation, jifenTaskLayout, pkStar, rgShare, rvRoomActivity, shareTitle,
          tvAgreement, tvBeauty);
    }
    // Only the first missing id is reported. If iv_qq and iv_qqzone are both absent, id still
    // holds iv_qq because it is checked first, so the message ends in ":id/iv_qq".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
