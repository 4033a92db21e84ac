/*
 * Maps the student_item layout, rooted at a ConstraintLayout, to nine typed child views: an
 * avatar, a CheckBox, three ImageViews, a GenderAgeView and three text views. A caller gets a
 * binding from either inflate overload or by passing an existing tree to bind. Both paths end in
 * bind, which resolves the ids in declaration order and builds the holder only afterwards. The
 * fields are final and set once, so a binding stays tied to the tree it was made from, and another
 * tree needs its own bind call.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class StudentItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView btnStatus;

  /**
   * A CheckBox, so any checked state lives in the view; the binding stores none.
   */
  @NonNull
  public final CheckBox cbMassMessage;

  @NonNull
  public final TextView distanceAndTime;

  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final ImageView liveLevel;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView sign;

  @NonNull
  public final ImageView wealthLevel;

  /**
   * Private, so every instance comes from bind with all nine views already checked for null.
   */
  private StudentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView btnStatus,
      @NonNull CheckBox cbMassMessage, @NonNull TextView distanceAndTime,
      @NonNull GenderAgeView genderAgeView, @NonNull ImageView liveLevel,
      @NonNull TextView nickname, @NonNull TextView sign, @NonNull ImageView wealthLevel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnStatus = btnStatus;
    this.cbMassMessage = cbMassMessage;
    this.distanceAndTime = distanceAndTime;
    this.genderAgeView = genderAgeView;
    this.liveLevel = liveLevel;
    this.nickname = nickname;
    this.sign = sign;
    this.wealthLevel = wealthLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of parent; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.student_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.avatar;
      // findViewById is generic, so a view with a matching id but the wrong type throws
      // ClassCastException at assignment instead of breaking out.
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_status;
      ImageView btnStatus = rootView.findViewById(id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.cb_mass_message;
      CheckBox cbMassMessage = rootView.findViewById(id);
      if (cbMassMessage == null) {
        break missingId;
      }

      id = R.id.distanceAndTime;
      TextView distanceAndTime = rootView.findViewById(id);
      if (distanceAndTime == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.liveLevel;
      ImageView liveLevel = rootView.findViewById(id);
      if (liveLevel == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.wealthLevel;
      ImageView wealthLevel = rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all nine
      // lookups.
      return new StudentItemBinding((ConstraintLayout) rootView, avatar, btnStatus, cbMassMessage,
          distanceAndTime, genderAgeView, liveLevel, nickname, sign, wealthLevel);
    }
    // If both btn_status and wealthLevel are missing, id last held btn_status before the break, so
    // only btn_status is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
