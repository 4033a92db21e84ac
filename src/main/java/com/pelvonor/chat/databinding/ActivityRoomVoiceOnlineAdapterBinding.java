/*
 * Gives typed, non-null references to the six child views of the
 * activity_room_voice_online_adapter layout and to its ConstraintLayout root. An instance comes
 * either from inflate, which creates the tree and hands it to bind, or from bind on an already
 * inflated view. bind checks the ids in a fixed order and returns a binding only when every one is
 * found. A missing id ends binding with a NullPointerException naming the first one absent.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class ActivityRoomVoiceOnlineAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView adapterVoiceRoomOnlineAvatar;

  @NonNull
  public final TextView adapterVoiceRoomOnlineName;

  @NonNull
  public final TextView favBtn;

  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final TextView sign;

  @NonNull
  public final ImageView wealthLevel;

  /**
   * Private; bind is the only caller, and it reaches this only after every argument has been
   * null-checked.
   */
  private ActivityRoomVoiceOnlineAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView adapterVoiceRoomOnlineAvatar,
      @NonNull TextView adapterVoiceRoomOnlineName, @NonNull TextView favBtn,
      @NonNull GenderAgeView genderAgeView, @NonNull TextView sign,
      @NonNull ImageView wealthLevel) {
    this.rootView = rootView;
    this.adapterVoiceRoomOnlineAvatar = adapterVoiceRoomOnlineAvatar;
    this.adapterVoiceRoomOnlineName = adapterVoiceRoomOnlineName;
    this.favBtn = favBtn;
    this.genderAgeView = genderAgeView;
    this.sign = sign;
    this.wealthLevel = wealthLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomVoiceOnlineAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomVoiceOnlineAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only supplies layout params, and attachment is
    // left to the next step.
    View root = inflater.inflate(R.layout.activity_room_voice_online_adapter, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts each found view to its field type, including SimpleDraweeView and GenderAgeView, so a
   * view of another type under one of these ids throws ClassCastException.
   */
  @NonNull
  public static ActivityRoomVoiceOnlineAdapterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that came back null.
    int id;
    missingId: {
      id = R.id.adapter_voice_room_online_avatar;
      SimpleDraweeView adapterVoiceRoomOnlineAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (adapterVoiceRoomOnlineAvatar == null) {
        break missingId;
      }

      id = R.id.adapter_voice_room_online_name;
      TextView adapterVoiceRoomOnlineName = (TextView) rootView.findViewById(id);
      if (adapterVoiceRoomOnlineName == null) {
        break missingId;
      }

      id = R.id.favBtn;
      TextView favBtn = (TextView) rootView.findViewById(id);
      if (favBtn == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = (GenderAgeView) rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = (TextView) rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.wealthLevel;
      ImageView wealthLevel = (ImageView) rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // The root is cast only at this point, after every child has been found.
      return new ActivityRoomVoiceOnlineAdapterBinding((ConstraintLayout) rootView,
          adapterVoiceRoomOnlineAvatar, adapterVoiceRoomOnlineName, favBtn, genderAgeView, sign,
          wealthLevel);
    }
    // Turns the numeric id into a readable name for the exception, e.g.
    // "com.pelvonor.chat:id/favBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
