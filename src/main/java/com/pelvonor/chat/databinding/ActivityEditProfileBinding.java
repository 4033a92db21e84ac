/*
 * Gives typed access to the views of the R.layout.activity_edit_profile layout. inflate builds the
 * view tree, may attach it to a parent, and passes the root to bind. bind looks up each required
 * id under that root. Only when every lookup succeeds does it hand the views to the private
 * constructor, which stores them in final fields. A tree missing any of these ids makes bind
 * throw, so no binding is ever returned with only some views filled in.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.dragsquareimage.DraggableSquareView;

/**
 * Each call to bind creates a new instance, so binding the same root twice gives two separate
 * objects that point at the same views.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and holds the view found under rootView by the id of the
   * matching name. bind's null checks ensure none of them is null once the object exists.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout birthday;

  @NonNull
  public final FrameLayout city;

  @NonNull
  public final FrameLayout detailHeight;

  @NonNull
  public final RelativeLayout detailLove;

  @NonNull
  public final TextView detailLoveLabel;

  @NonNull
  public final FrameLayout detailMate;

  @NonNull
  public final RelativeLayout detailMateRequire;

  @NonNull
  public final TextView detailMateRequireLabel;

  @NonNull
  public final FrameLayout detailWeight;

  /**
   * The view's runtime class must match this declared type exactly or be a subclass of it, because
   * bind's assignment casts the lookup result.
   */
  @NonNull
  public final DraggableSquareView draggableSquareView;

  @NonNull
  public final FrameLayout game;

  @NonNull
  public final TextView gender;

  @NonNull
  public final RelativeLayout introduction;

  @NonNull
  public final TextView introductionLabel;

  @NonNull
  public final FrameLayout job;

  @NonNull
  public final FrameLayout nickname;

  @NonNull
  public final FrameLayout roomBackground;

  @NonNull
  public final RecyclerView rvTagList;

  @NonNull
  public final SimpleDraweeView sdvRoomBackground;

  @NonNull
  public final RelativeLayout sign;

  @NonNull
  public final TextView signLabel;

  @NonNull
  public final FrameLayout skill;

  /**
   * Declared as plain View, so any view class under R.id.tag satisfies bind. Callers must cast it
   * to reach subclass methods.
   */
  @NonNull
  public final View tag;

  @NonNull
  public final TextView tagLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDetailHeight;

  @NonNull
  public final TextView tvDetailLove;

  @NonNull
  public final TextView tvDetailMate;

  @NonNull
  public final TextView tvDetailMateRequire;

  @NonNull
  public final TextView tvDetailWeight;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTag;

  /**
   * Private, so bind is the only way to get an instance, and nothing is checked here. Many
   * parameters share the type TextView or FrameLayout, so the argument order in bind must match
   * this list exactly. Swapping two of them still compiles but wires the wrong view into a field.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull FrameLayout birthday, @NonNull FrameLayout city, @NonNull FrameLayout detailHeight,
      @NonNull RelativeLayout detailLove, @NonNull TextView detailLoveLabel,
      @NonNull FrameLayout detailMate, @NonNull RelativeLayout detailMateRequire,
      @NonNull TextView detailMateRequireLabel, @NonNull FrameLayout detailWeight,
      @NonNull DraggableSquareView draggableSquareView, @NonNull FrameLayout game,
      @NonNull TextView gender, @NonNull RelativeLayout introduction,
      @NonNull TextView introductionLabel, @NonNull FrameLayout job, @NonNull FrameLayout nickname,
      @NonNull FrameLayout roomBackground, @NonNull RecyclerView rvTagList,
      @NonNull SimpleDraweeView sdvRoomBackground, @NonNull RelativeLayout sign,
      @NonNull TextView signLabel, @NonNull FrameLayout skill, @NonNull View tag,
      @NonNull TextView tagLabel, @NonNull TextView title, @NonNull TextView tvBirthday,
      @NonNull TextView tvCity, @NonNull TextView tvDetailHeight, @NonNull TextView tvDetailLove,
      @NonNull TextView tvDetailMate, @NonNull TextView tvDetailMateRequire,
      @NonNull TextView tvDetailWeight, @NonNull TextView tvGender, @NonNull TextView tvIntroduction,
      @NonNull TextView tvJob, @NonNull TextView tvNickname, @NonNull TextView tvSign,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.birthday = birthday;
    this.city = city;
    this.detailHeight = detailHeight;
    this.detailLove = detailLove;
    this.detailLoveLabel = detailLoveLabel;
    this.detailMate = detailMate;
    this.detailMateRequire = detailMateRequire;
    this.detailMateRequireLabel = detailMateRequireLabel;
    this.detailWeight = detailWeight;
    this.draggableSquareView = draggableSquareView;
    this.game = game;
    this.gender = gender;
    this.introduction = introduction;
    this.introductionLabel = introductionLabel;
    this.job = job;
    this.nickname = nickname;
    this.roomBackground = roomBackground;
    this.rvTagList = rvTagList;
    this.sdvRoomBackground = sdvRoomBackground;
    this.sign = sign;
    this.signLabel = signLabel;
    this.skill = skill;
    this.tag = tag;
    this.tagLabel = tagLabel;
    this.title = title;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvDetailHeight = tvDetailHeight;
    this.tvDetailLove = tvDetailLove;
    this.tvDetailMate = tvDetailMate;
    this.tvDetailMateRequire = tvDetailMateRequire;
    this.tvDetailWeight = tvDetailWeight;
    this.tvGender = tvGender;
    this.tvIntroduction = tvIntroduction;
    this.tvJob = tvJob;
    this.tvNickname = tvNickname;
    this.tvSign = tvSign;
    this.tvTag = tvTag;
  }

  /**
   * Returns ConstraintLayout, narrower than ViewBinding's View return type, so callers need no
   * cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach. The root therefore gets no layout params from a parent, and
   * the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater with attachToRoot false, so it only supplies layout params
    // for the root. Attaching here instead would make inflate return parent, and bind would then
    // receive the parent rather than the layout's own root.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment. If an id is missing, the exception is thrown even though
    // root may already have been added to parent.
    return bind(root);
  }

  /**
   * Does no inflating, so it can wrap a tree that was already inflated elsewhere. rootView itself
   * must be a ConstraintLayout. Otherwise the final cast throws ClassCastException, and it does so
   * only after all the id lookups have succeeded.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Example: if the layout lacks R.id.city, the backBtn and birthday lookups pass. id is then
    // set to R.id.city, findViewById returns null, and the break leaves this block with id still
    // holding that value, so the error message names city.
    missingId: {
      id = R.id.backBtn;
      // findViewById searches rootView and all its descendants, so these views need not be direct
      // children. The result is cast to the declared type, and a view of another class under this
      // id throws ClassCastException instead of taking the break.
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.birthday;
      FrameLayout birthday = rootView.findViewById(id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.city;
      FrameLayout city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.detail_height;
      FrameLayout detailHeight = rootView.findViewById(id);
      if (detailHeight == null) {
        break missingId;
      }

      id = R.id.detail_love;
      RelativeLayout detailLove = rootView.findViewById(id);
      if (detailLove == null) {
        break missingId;
      }

      id = R.id.detail_love_label;
      TextView detailLoveLabel = rootView.findViewById(id);
      if (detailLoveLabel == null) {
        break missingId;
      }

      id = R.id.detail_mate;
      FrameLayout detailMate = rootView.findViewById(id);
      if (detailMate == null) {
        break missingId;
      }

      id = R.id.detail_mate_require;
      RelativeLayout detailMateRequire = rootView.findViewById(id);
      if (detailMateRequire == null) {
        break missingId;
      }

      id = R.id.detail_mate_require_label;
      TextView detailMateRequireLabel = rootView.findViewById(id);
      if (detailMateRequireLabel == null) {
        break missingId;
      }

      id = R.id.detail_weight;
      FrameLayout detailWeight = rootView.findViewById(id);
      if (detailWeight == null) {
        break missingId;
      }

      // Lookups run in this fixed order. When several ids are absent, only the first one in this
      // sequence is reported.
      id = R.id.draggableSquareView;
      DraggableSquareView draggableSquareView = rootView.findViewById(id);
      if (draggableSquareView == null) {
        break missingId;
      }

      id = R.id.game;
      FrameLayout game = rootView.findViewById(id);
      if (game == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.introduction;
      RelativeLayout introduction = rootView.findViewById(id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.introduction_label;
      TextView introductionLabel = rootView.findViewById(id);
      if (introductionLabel == null) {
        break missingId;
      }

      id = R.id.job;
      FrameLayout job = rootView.findViewById(id);
      if (job == null) {
        break missingId;
      }

      id = R.id.nickname;
      FrameLayout nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.room_background;
      FrameLayout roomBackground = rootView.findViewById(id);
      if (roomBackground == null) {
        break missingId;
      }

      id = R.id.rv_tag_list;
      RecyclerView rvTagList = rootView.findViewById(id);
      if (rvTagList == null) {
        break missingId;
      }

      id = R.id.sdv_room_background;
      SimpleDraweeView sdvRoomBackground = rootView.findViewById(id);
      if (sdvRoomBackground == null) {
        break missingId;
      }

      id = R.id.sign;
      RelativeLayout sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.sign_label;
      TextView signLabel = rootView.findViewById(id);
      if (signLabel == null) {
        break missingId;
      }

      id = R.id.skill;
      FrameLayout skill = rootView.findViewById(id);
      if (skill == null) {
        break missingId;
      }

      id = R.id.tag;
      View tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_label;
      TextView tagLabel = rootView.findViewById(id);
      if (tagLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_detail_height;
      TextView tvDetailHeight = rootView.findViewById(id);
      if (tvDetailHeight == null) {
        break missingId;
      }

      id = R.id.tv_detail_love;
      TextView tvDetailLove = rootView.findViewById(id);
      if (tvDetailLove == null) {
        break missingId;
      }

      id = R.id.tv_detail_mate;
      TextView tvDetailMate = rootView.findViewById(id);
      if (tvDetailMate == null) {
        break missingId;
      }

      id = R.id.tv_detail_mate_require;
      TextView tvDetailMateRequire = rootView.findViewById(id);
      if (tvDetailMateRequire == null) {
        break missingId;
      }

      id = R.id.tv_detail_weight;
      TextView tvDetailWeight = rootView.findViewById(id);
      if (tvDetailWeight == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = rootView.findViewById(id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = rootView.findViewById(id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view. The argument order follows
      // the constructor's parameter list one to one.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, backBtn, birthday, city,
          detailHeight, detailLove, detailLoveLabel, detailMate, detailMateRequire,
          detailMateRequireLabel, detailWeight, draggableSquareView, game, gender, introduction,
          introductionLabel, job, nickname, roomBackground, rvTagList, sdvRoomBackground, sign,
          signLabel, skill, tag, tagLabel, title, tvBirthday, tvCity, tvDetailHeight, tvDetailLove,
          tvDetailMate, tvDetailMateRequire, tvDetailWeight, tvGender, tvIntroduction, tvJob,
          tvNickname, tvSign, tvTag);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example a name
    // ending in id/city. It throws Resources.NotFoundException for an id that is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the offending id named, rather than leaving a null field that would
    // break later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
