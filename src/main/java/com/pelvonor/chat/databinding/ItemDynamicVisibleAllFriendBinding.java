/*
 * Binds item_dynamic_visible_all_friend, giving callers a checkbox, an arrow icon, two linear
 * layouts and two text views, plus the root under a second name. inflate creates the tree
 * unattached, adds it to the parent on request and passes it to bind. bind looks up five children
 * by id and takes clVisibleSetAllFriend from the root itself, so that field and getRoot return the
 * same object. A missing child stops the lookups and throws with that child's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ItemDynamicVisibleAllFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * Same instance as rootView; there is no separate view for it in the tree.
   */
  @NonNull
  public final ConstraintLayout clVisibleSetAllFriend;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  private ItemDynamicVisibleAllFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull ConstraintLayout clVisibleSetAllFriend,
      @NonNull ImageView ivArrowRight, @NonNull LinearLayout llCheck,
      @NonNull LinearLayout llContent, @NonNull TextView tvDescribe, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clVisibleSetAllFriend = clVisibleSetAllFriend;
    this.ivArrowRight = ivArrowRight;
    this.llCheck = llCheck;
    this.llContent = llContent;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicVisibleAllFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicVisibleAllFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still uses parent to build layout params for
    // root, and addView then attaches it. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dynamic_visible_all_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicVisibleAllFriendBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      // There is no lookup and no change to id here: the root is cast directly. A root that is not
      // a ConstraintLayout therefore fails with ClassCastException before iv_arrow_right or any
      // later id is checked.
      ConstraintLayout clVisibleSetAllFriend = (ConstraintLayout) rootView;

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = rootView.findViewById(id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, and both casts yield the same object.
      return new ItemDynamicVisibleAllFriendBinding((ConstraintLayout) rootView, cbSelect,
          clVisibleSetAllFriend, ivArrowRight, llCheck, llContent, tvDescribe, tvName);
    }
    // If, say, ll_content is absent, id was last set to R.id.ll_content, so the message names that
    // id and tv_describe and tv_name go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
