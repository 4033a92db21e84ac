/*
 * Binds the item_teacher_reward layout: a RelativeLayout root with one SimpleDraweeView and four
 * TextViews. The inflate overloads create the layout and pass its root to bind, which resolves the
 * five children in declaration order. A missing child ends the search with a NullPointerException
 * naming its resource. Otherwise the children go to the private constructor, which stores them
 * unchanged. getRoot then returns the RelativeLayout that bind was given.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ItemTeacherRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView teacherRewardListAvatar;

  @NonNull
  public final TextView teacherRewardListBtn;

  @NonNull
  public final TextView teacherRewardListContent;

  @NonNull
  public final TextView teacherRewardListName;

  @NonNull
  public final TextView teacherRewardListTime;

  /**
   * Private, so the only way to get an instance is through bind or inflate, both of which
   * guarantee that every field is non-null.
   */
  private ItemTeacherRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView teacherRewardListAvatar, @NonNull TextView teacherRewardListBtn,
      @NonNull TextView teacherRewardListContent, @NonNull TextView teacherRewardListName,
      @NonNull TextView teacherRewardListTime) {
    this.rootView = rootView;
    this.teacherRewardListAvatar = teacherRewardListAvatar;
    this.teacherRewardListBtn = teacherRewardListBtn;
    this.teacherRewardListContent = teacherRewardListContent;
    this.teacherRewardListName = teacherRewardListName;
    this.teacherRewardListTime = teacherRewardListTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false inflates with the parent's layout parameters but leaves attaching to the
    // attachToParent check, so the view is never added to parent twice.
    View root = inflater.inflate(R.layout.item_teacher_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherRewardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // Since id is updated before each check, leaving the block early keeps the ID of the first
    // missing view. For example, an absent teacher_reward_list_content means name and time are
    // never looked up.
    missingId: {
      id = R.id.teacher_reward_list_avatar;
      SimpleDraweeView teacherRewardListAvatar = rootView.findViewById(id);
      if (teacherRewardListAvatar == null) {
        break missingId;
      }

      id = R.id.teacher_reward_list_btn;
      TextView teacherRewardListBtn = rootView.findViewById(id);
      if (teacherRewardListBtn == null) {
        break missingId;
      }

      id = R.id.teacher_reward_list_content;
      TextView teacherRewardListContent = rootView.findViewById(id);
      if (teacherRewardListContent == null) {
        break missingId;
      }

      id = R.id.teacher_reward_list_name;
      TextView teacherRewardListName = rootView.findViewById(id);
      if (teacherRewardListName == null) {
        break missingId;
      }

      id = R.id.teacher_reward_list_time;
      TextView teacherRewardListTime = rootView.findViewById(id);
      if (teacherRewardListTime == null) {
        break missingId;
      }

      // Casting to RelativeLayout happens only after every child is found; a root of any other
      // type fails here with ClassCastException.
      return new ItemTeacherRewardBinding((RelativeLayout) rootView, teacherRewardListAvatar,
          teacherRewardListBtn, teacherRewardListContent, teacherRewardListName,
          teacherRewardListTime);
    }
    // The message uses the full resource name, such as one ending in
    // "id/teacher_reward_list_time", rather than the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
