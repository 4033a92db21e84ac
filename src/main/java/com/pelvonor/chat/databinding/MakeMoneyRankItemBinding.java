/*
 * Gives typed, final references to the views of the make_money_rank_item layout, whose root is a
 * RelativeLayout. inflate creates that layout and passes its root to bind, which looks up six
 * children by id in order and throws naming the first one absent. If all six are found, bind
 * builds the instance; the layout field is not looked up but is the root itself.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class MakeMoneyRankItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final ImageView ivLevel;

  /**
   * Same object as rootView, so changes made through layout and through getRoot act on one view.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView tvRank;

  private MakeMoneyRankItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull RelativeLayout avatarLayout,
      @NonNull ImageView ivLevel, @NonNull RelativeLayout layout, @NonNull TextView money,
      @NonNull TextView nickname, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.ivLevel = ivLevel;
    this.layout = layout;
    this.money = money;
    this.nickname = nickname;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeMoneyRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeMoneyRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so the inflater can build LayoutParams for the root; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.make_money_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeMoneyRankItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      RelativeLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      // This id and tv_rank are spelled with underscores while their fields are not.
      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      // The root view itself is the "layout" view.
      RelativeLayout layout = (RelativeLayout) rootView;

      // The root cast just above runs before money, nickname and tv_rank are sought. A root that
      // is not a RelativeLayout therefore throws ClassCastException before those ids could be
      // reported missing.
      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      return new MakeMoneyRankItemBinding((RelativeLayout) rootView, avatar, avatarLayout, ivLevel,
          layout, money, nickname, tvRank);
    }
    // Example: a row lacking nickname leaves id at R.id.nickname, giving a message that ends with
    // a name of the form package:id/nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
