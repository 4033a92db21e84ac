/*
 * Binds one row of the chosen list. The row shows an avatar image, a divider view, nickname, user
 * id and view-count texts. inflate builds R.layout.chosen_list_item; bind then finds the five
 * children by id in order and throws a NullPointerException naming the first missing one.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ChosenListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SimpleDraweeView is the image view from the Fresco library, so images are set on it through
   * that library's calls.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView viewCount;

  /**
   * Private, so rows are built only through bind, after every child view has been confirmed to
   * exist.
   */
  private ChosenListItemBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView avatar,
      @NonNull View line, @NonNull TextView nickname, @NonNull TextView userId,
      @NonNull TextView viewCount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.line = line;
    this.nickname = nickname;
    this.userId = userId;
    this.viewCount = viewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChosenListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChosenListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false keeps the returned view as the row root; adding it to parent is left to the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.chosen_list_item, parent, false);
    // attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChosenListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast, because the field type is View.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = (TextView) rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.viewCount;
      TextView viewCount = (TextView) rootView.findViewById(id);
      if (viewCount == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout root; any other type throws ClassCastException here.
      return new ChosenListItemBinding((ConstraintLayout) rootView, avatar, line, nickname, userId,
          viewCount);
    }
    // id holds the last lookup tried, so the message names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
