/*
 * Wraps the chat_room_laba layout, rooted at a LinearLayout, and exposes five of its child views
 * as typed fields. The inflate overloads create the view and pass it to bind. bind resolves each
 * ID in order, casting to ImageView, SimpleDraweeView or TextView as each field requires. It
 * builds the binding only when all five are present and otherwise throws with the missing view's
 * resource name.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ChatRoomLabaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatRoomLabaAnimation;

  @NonNull
  public final SimpleDraweeView chatRoomLabaAvator;

  @NonNull
  public final TextView chatRoomLabaHorn;

  @NonNull
  public final TextView chatRoomLabaNickname;

  @NonNull
  public final ImageView chatRoomLabaVip;

  private ChatRoomLabaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chatRoomLabaAnimation, @NonNull SimpleDraweeView chatRoomLabaAvator,
      @NonNull TextView chatRoomLabaHorn, @NonNull TextView chatRoomLabaNickname,
      @NonNull ImageView chatRoomLabaVip) {
    this.rootView = rootView;
    this.chatRoomLabaAnimation = chatRoomLabaAnimation;
    this.chatRoomLabaAvator = chatRoomLabaAvator;
    this.chatRoomLabaHorn = chatRoomLabaHorn;
    this.chatRoomLabaNickname = chatRoomLabaNickname;
    this.chatRoomLabaVip = chatRoomLabaVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomLabaBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and not attached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomLabaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by a separate addView call rather than by the inflater, so a null
    // parent is only acceptable when it is false.
    View root = inflater.inflate(R.layout.chat_room_laba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomLabaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each missing view breaks here with id left at the ID just searched; if only
    // chat_room_laba_vip is absent, all four earlier lookups succeed and the message names that
    // last ID.
    missingId: {
      id = R.id.chat_room_laba_animation;
      ImageView chatRoomLabaAnimation = (ImageView) rootView.findViewById(id);
      if (chatRoomLabaAnimation == null) {
        break missingId;
      }

      id = R.id.chat_room_laba_avator;
      SimpleDraweeView chatRoomLabaAvator = (SimpleDraweeView) rootView.findViewById(id);
      if (chatRoomLabaAvator == null) {
        break missingId;
      }

      id = R.id.chat_room_laba_horn;
      TextView chatRoomLabaHorn = (TextView) rootView.findViewById(id);
      if (chatRoomLabaHorn == null) {
        break missingId;
      }

      id = R.id.chat_room_laba_nickname;
      TextView chatRoomLabaNickname = (TextView) rootView.findViewById(id);
      if (chatRoomLabaNickname == null) {
        break missingId;
      }

      id = R.id.chat_room_laba_vip;
      ImageView chatRoomLabaVip = (ImageView) rootView.findViewById(id);
      if (chatRoomLabaVip == null) {
        break missingId;
      }

      // The root must be the LinearLayout at the top of this layout; any other view type throws
      // ClassCastException after the lookups pass.
      return new ChatRoomLabaBinding((LinearLayout) rootView, chatRoomLabaAnimation,
          chatRoomLabaAvator, chatRoomLabaHorn, chatRoomLabaNickname, chatRoomLabaVip);
    }
    // The ID that failed is resolved to a resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
