/*
 * Holds typed references to the views in the widget_meet_card_old_layout resource, using the same
 * inflate-then-bind flow as WidgetMeetCardLayoutBinding. bind fetches twenty-five views by id in
 * declaration order and stops at the first null. It then throws with that view's resource name;
 * only if every lookup succeeds does it wrap them with the root in a new instance. This layout
 * adds a RoundAngleFrameLayout, a video loading image and a plain skeleton view, and has no camera
 * toggle, change button or spacer.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.modules.speeddating.widgets.RoundAngleFrameLayout;
import com.pelvonor.chatlibrary.widget.RoundWaveView;

public final class WidgetMeetCardOldLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View callButton;

  @NonNull
  public final RoundWaveView callButtonBg;

  @NonNull
  public final CardView cardView;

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
  public final ImageView ivVideoLoading;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ProgressBar pbCountDown;

  @NonNull
  public final PlayerView playerView;

  /**
   * Typed as the RoundAngleFrameLayout from the speeddating widgets package; bind requires the
   * view with id rflVideo to be of that class.
   */
  @NonNull
  public final RoundAngleFrameLayout rflVideo;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView tvCall;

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

  /**
   * A plain View, so any view class under the videoSkeleton id satisfies the lookup.
   */
  @NonNull
  public final View videoSkeleton;

  /**
   * Reachable only from bind, so each field is a view that lookup found non-null.
   */
  private WidgetMeetCardOldLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View callButton, @NonNull RoundWaveView callButtonBg, @NonNull CardView cardView,
      @NonNull TextView chatCoinsView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView country, @NonNull ImageView cover, @NonNull TextView emptyDataHint,
      @NonNull GenderAgeView gender, @NonNull ImageView ivCall, @NonNull ImageView ivCardLoading,
      @NonNull ImageView ivVideoLoading, @NonNull TextView nickname,
      @NonNull ProgressBar pbCountDown, @NonNull PlayerView playerView,
      @NonNull RoundAngleFrameLayout rflVideo, @NonNull TextView sign, @NonNull TextView tvCall,
      @NonNull TextView tvFan, @NonNull TextView tvFreeCount, @NonNull TextView tvId,
      @NonNull TextView tvLoading, @NonNull TextView tvVideoChatPrice, @NonNull View vToHomepage,
      @NonNull View videoSkeleton) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.callButtonBg = callButtonBg;
    this.cardView = cardView;
    this.chatCoinsView = chatCoinsView;
    this.contentLayout = contentLayout;
    this.country = country;
    this.cover = cover;
    this.emptyDataHint = emptyDataHint;
    this.gender = gender;
    this.ivCall = ivCall;
    this.ivCardLoading = ivCardLoading;
    this.ivVideoLoading = ivVideoLoading;
    this.nickname = nickname;
    this.pbCountDown = pbCountDown;
    this.playerView = playerView;
    this.rflVideo = rflVideo;
    this.sign = sign;
    this.tvCall = tvCall;
    this.tvFan = tvFan;
    this.tvFreeCount = tvFreeCount;
    this.tvId = tvId;
    this.tvLoading = tvLoading;
    this.tvVideoChatPrice = tvVideoChatPrice;
    this.vToHomepage = vToHomepage;
    this.videoSkeleton = videoSkeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMeetCardOldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMeetCardOldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; if attachToParent were passed through, inflate would
    // return parent instead of the layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.widget_meet_card_old_layout, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent and is left there.
    return bind(root);
  }

  @NonNull
  public static WidgetMeetCardOldLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Every failed lookup leaves this block by break, skipping the return; only a full pass
    // reaches the constructor call.
    missingId: {
      id = R.id.callButton;
      View callButton = rootView.findViewById(id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.callButtonBg;
      // Generic findViewById casts on assignment, so a view of another class under callButtonBg
      // fails with ClassCastException, not with the missing-id message.
      RoundWaveView callButtonBg = rootView.findViewById(id);
      if (callButtonBg == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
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

      id = R.id.ivVideoLoading;
      ImageView ivVideoLoading = rootView.findViewById(id);
      if (ivVideoLoading == null) {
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

      id = R.id.rflVideo;
      // Checked after playerView and before sign; when several views are absent, the one earliest
      // in this sequence is the one reported.
      RoundAngleFrameLayout rflVideo = rootView.findViewById(id);
      if (rflVideo == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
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

      id = R.id.videoSkeleton;
      View videoSkeleton = rootView.findViewById(id);
      if (videoSkeleton == null) {
        break missingId;
      }

      // Casting the root is the last step; a non-ConstraintLayout root passes every lookup and
      // then throws ClassCastException here.
      return new WidgetMeetCardOldLayoutBinding((ConstraintLayout) rootView, callButton,
          callButtonBg, cardView, chatCoinsView, contentLayout, country, cover, emptyDataHint,
          gender, ivCall, ivCardLoading, ivVideoLoading, nickname, pbCountDown, playerView,
          rflVideo, sign, tvCall, tvFan, tvFreeCount, tvId, tvLoading, tvVideoChatPrice,
          vToHomepage, videoSkeleton);
    }
    // id still holds the value set just before the failed lookup; getResourceName expands it into
    // its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
