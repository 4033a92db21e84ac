/*
 * Binds the views of the widget_meet_card_layout resource to typed final fields on one holder
 * object. Both inflate overloads inflate that layout and pass its root to bind. bind looks up
 * twenty-eight views by id in a fixed order, then either builds the holder or throws, naming the
 * first id it could not find. The layout root must be a ConstraintLayout, and getRoot returns it.
 * Callers then use the public fields directly instead of calling findViewById each time.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chatlibrary.widget.RoundWaveView;

public final class WidgetMeetCardLayoutBinding implements ViewBinding {
  /**
   * The same object bind received; no lookup is done for it, so it can never be reported as
   * missing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it; bind does no narrower cast.
   */
  @NonNull
  public final View callButton;

  @NonNull
  public final RoundWaveView callButtonBg;

  @NonNull
  public final ToggleButton cameraCheck;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View changeButton;

  @NonNull
  public final TextView chatCoinsView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView country;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView emptyDataHint;

  @NonNull
  public final GenderAgeView gender;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivCardLoading;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ProgressBar pbCountDown;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView sign;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvFan;

  @NonNull
  public final TextView tvFreeCount;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvVideoChatPrice;

  @NonNull
  public final View vToHomepage;

  private WidgetMeetCardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View callButton,
      @NonNull RoundWaveView callButtonBg, @NonNull ToggleButton cameraCheck,
      @NonNull CardView cardView, @NonNull View changeButton, @NonNull TextView chatCoinsView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView country, @NonNull ImageView cover,
      @NonNull TextView emptyDataHint, @NonNull GenderAgeView gender, @NonNull ImageView ivCall,
      @NonNull ImageView ivCardLoading, @NonNull ImageView ivChange, @NonNull TextView nickname,
      @NonNull ProgressBar pbCountDown, @NonNull PlayerView playerView, @NonNull TextView sign,
      @NonNull Space spaceBottom, @NonNull TextView tvCall, @NonNull TextView tvCamera,
      @NonNull TextView tvChange, @NonNull TextView tvFan, @NonNull TextView tvFreeCount,
      @NonNull TextView tvId, @NonNull TextView tvLoading, @NonNull TextView tvVideoChatPrice,
      @NonNull View vToHomepage) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.callButtonBg = callButtonBg;
    this.cameraCheck = cameraCheck;
    this.cardView = cardView;
    this.changeButton = changeButton;
    this.chatCoinsView = chatCoinsView;
    this.contentLayout = contentLayout;
    this.country = country;
    this.cover = cover;
    this.emptyDataHint = emptyDataHint;
    this.gender = gender;
    this.ivCall = ivCall;
    this.ivCardLoading = ivCardLoading;
    this.ivChange = ivChange;
    this.nickname = nickname;
    this.pbCountDown = pbCountDown;
    this.playerView = playerView;
    this.sign = sign;
    this.spaceBottom = spaceBottom;
    this.tvCall = tvCall;
    this.tvCamera = tvCamera;
    this.tvChange = tvChange;
    this.tvFan = tvFan;
    this.tvFreeCount = tvFreeCount;
    this.tvId = tvId;
    this.tvLoading = tvLoading;
    this.tvVideoChatPrice = tvVideoChatPrice;
    this.vToHomepage = vToHomepage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMeetCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate LayoutParams from, so the root
    // carries none until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMeetCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: passing parent only lets the inflater build matching
    // LayoutParams, and the returned view is then the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.widget_meet_card_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws while the root stays
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static WidgetMeetCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception below,
    // with id still holding the failing lookup.
    missingId: {
      // Lookup order decides which id is reported when several are missing: if both cover and
      // nickname are absent, cover is checked first and is the one named.
      id = R.id.callButton;
      // findViewById checks rootView itself and then its descendants, returning the first match,
      // so a duplicate id deeper in the tree is never reached.
      View callButton = rootView.findViewById(id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.callButtonBg;
      // The result is cast to the variable's type on assignment. A view with this id but of
      // another class causes a ClassCastException here rather than the missing-view message.
      RoundWaveView callButtonBg = rootView.findViewById(id);
      if (callButtonBg == null) {
        break missingId;
      }

      id = R.id.cameraCheck;
      ToggleButton cameraCheck = rootView.findViewById(id);
      if (cameraCheck == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.changeButton;
      View changeButton = rootView.findViewById(id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.chatCoinsView;
      TextView chatCoinsView = rootView.findViewById(id);
      if (chatCoinsView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = rootView.findViewById(id);
      if (country == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.emptyDataHint;
      TextView emptyDataHint = rootView.findViewById(id);
      if (emptyDataHint == null) {
        break missingId;
      }

      id = R.id.gender;
      GenderAgeView gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.ivCall;
      ImageView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivCardLoading;
      ImageView ivCardLoading = rootView.findViewById(id);
      if (ivCardLoading == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.pbCountDown;
      ProgressBar pbCountDown = rootView.findViewById(id);
      if (pbCountDown == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvFan;
      TextView tvFan = rootView.findViewById(id);
      if (tvFan == null) {
        break missingId;
      }

      id = R.id.tvFreeCount;
      TextView tvFreeCount = rootView.findViewById(id);
      if (tvFreeCount == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvVideoChatPrice;
      TextView tvVideoChatPrice = rootView.findViewById(id);
      if (tvVideoChatPrice == null) {
        break missingId;
      }

      id = R.id.vToHomepage;
      View vToHomepage = rootView.findViewById(id);
      if (vToHomepage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all twenty-eight lookups succeed; a root
      // of any other type throws ClassCastException at this point.
      return new WidgetMeetCardLayoutBinding((ConstraintLayout) rootView, callButton, callButtonBg,
          cameraCheck, cardView, changeButton, chatCoinsView, contentLayout, country, cover,
          emptyDataHint, gender, ivCall, ivCardLoading, ivChange, nickname, pbCountDown, playerView,
          sign, spaceBottom, tvCall, tvCamera, tvChange, tvFan, tvFreeCount, tvId, tvLoading,
          tvVideoChatPrice, vToHomepage);
    }
    // Only reached through a break, so id is the first lookup that returned null; getResourceName
    // turns it into the full package:id/name form, for example one ending in id/tvCall.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, so the failing id can be
    // found from the stack trace alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
