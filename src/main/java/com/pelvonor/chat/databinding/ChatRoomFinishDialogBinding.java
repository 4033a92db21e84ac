/*
 * Inflates or wraps the chat room finish dialog layout, rooted at a RelativeLayout, and exposes
 * twelve of its views as typed final fields. Both inflate overloads end in bind. bind looks up
 * each ID in a fixed sequence and stops at the first one absent, reporting its resource name in a
 * NullPointerException. When all twelve views are found, the private constructor stores them with
 * the cast root, so every field of a returned binding is non-null.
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

public final class ChatRoomFinishDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageButtonClose;

  @NonNull
  public final SimpleDraweeView imageViewAvatar;

  @NonNull
  public final ImageView imageViewAvatarFirst;

  @NonNull
  public final ImageView imageViewAvatarSecond;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final RelativeLayout linearRecommend;

  @NonNull
  public final RelativeLayout relativeFirst;

  @NonNull
  public final RelativeLayout relativeSecond;

  @NonNull
  public final TextView textViewBackHallBig;

  @NonNull
  public final TextView textViewFav;

  @NonNull
  public final TextView textViewFavTips;

  @NonNull
  public final TextView textViewNickname;

  /**
   * The constructor is private and only reachable from bind, which guarantees the views it is
   * given were found.
   */
  private ChatRoomFinishDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageButtonClose, @NonNull SimpleDraweeView imageViewAvatar,
      @NonNull ImageView imageViewAvatarFirst, @NonNull ImageView imageViewAvatarSecond,
      @NonNull ImageView ivVipLevel, @NonNull RelativeLayout linearRecommend,
      @NonNull RelativeLayout relativeFirst, @NonNull RelativeLayout relativeSecond,
      @NonNull TextView textViewBackHallBig, @NonNull TextView textViewFav,
      @NonNull TextView textViewFavTips, @NonNull TextView textViewNickname) {
    this.rootView = rootView;
    this.imageButtonClose = imageButtonClose;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewAvatarFirst = imageViewAvatarFirst;
    this.imageViewAvatarSecond = imageViewAvatarSecond;
    this.ivVipLevel = ivVipLevel;
    this.linearRecommend = linearRecommend;
    this.relativeFirst = relativeFirst;
    this.relativeSecond = relativeSecond;
    this.textViewBackHallBig = textViewBackHallBig;
    this.textViewFav = textViewFav;
    this.textViewFavTips = textViewFavTips;
    this.textViewNickname = textViewNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomFinishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attach, so the dialog root is returned
    // detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomFinishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only for layout params, with attach set to false, and the
    // view is then added by hand. This means attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.chat_room_finish_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomFinishDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Twelve lookups share the single id variable, so after a break it names exactly the view that
    // was missing. For example, with the first five views present and linear_recommend absent, the
    // exception names that ID and the remaining six are never looked up.
    missingId: {
      // The resource IDs use underscores while the fields use camelCase; imageButton_close feeds
      // imageButtonClose. Renaming an ID in the layout means changing the matching R.id reference
      // here.
      id = R.id.imageButton_close;
      ImageView imageButtonClose = (ImageView) rootView.findViewById(id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.imageView_avatar;
      SimpleDraweeView imageViewAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageView_avatar_first;
      ImageView imageViewAvatarFirst = (ImageView) rootView.findViewById(id);
      if (imageViewAvatarFirst == null) {
        break missingId;
      }

      id = R.id.imageView_avatar_second;
      ImageView imageViewAvatarSecond = (ImageView) rootView.findViewById(id);
      if (imageViewAvatarSecond == null) {
        break missingId;
      }

      id = R.id.iv_vip_level;
      ImageView ivVipLevel = (ImageView) rootView.findViewById(id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.linear_recommend;
      // The cast follows the field's declared type, so the layout element with this ID must be a
      // RelativeLayout or a ClassCastException is thrown.
      RelativeLayout linearRecommend = (RelativeLayout) rootView.findViewById(id);
      if (linearRecommend == null) {
        break missingId;
      }

      id = R.id.relative_first;
      RelativeLayout relativeFirst = (RelativeLayout) rootView.findViewById(id);
      if (relativeFirst == null) {
        break missingId;
      }

      id = R.id.relative_second;
      RelativeLayout relativeSecond = (RelativeLayout) rootView.findViewById(id);
      if (relativeSecond == null) {
        break missingId;
      }

      id = R.id.textView_back_hall_big;
      TextView textViewBackHallBig = (TextView) rootView.findViewById(id);
      if (textViewBackHallBig == null) {
        break missingId;
      }

      id = R.id.textView_fav;
      TextView textViewFav = (TextView) rootView.findViewById(id);
      if (textViewFav == null) {
        break missingId;
      }

      id = R.id.textView_fav_tips;
      TextView textViewFavTips = (TextView) rootView.findViewById(id);
      if (textViewFavTips == null) {
        break missingId;
      }

      id = R.id.textView_nickname;
      TextView textViewNickname = (TextView) rootView.findViewById(id);
      if (textViewNickname == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a wrong root type
      // surfaces last, as a ClassCastException.
      return new ChatRoomFinishDialogBinding((RelativeLayout) rootView, imageButtonClose,
          imageViewAvatar, imageViewAvatarFirst, imageViewAvatarSecond, ivVipLevel, linearRecommend,
          relativeFirst, relativeSecond, textViewBackHallBig, textViewFav, textViewFavTips,
          textViewNickname);
    }
    // Only a break reaches this line; id is converted to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
