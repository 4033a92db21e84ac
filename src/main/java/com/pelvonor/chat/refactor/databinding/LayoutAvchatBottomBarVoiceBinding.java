/*
 * Gives typed access to a bar layout whose LinearLayout root holds seven views: an ImageView, a
 * ConstraintLayout, two TextViews, two ToggleButtons and a plain View. Both inflate overloads
 * build the tree and pass its root to bind, which looks up the seven views by id in field order.
 * bind returns a binding only if all seven are found; otherwise it throws a NullPointerException
 * naming the first absent id. The binding stores references only.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class LayoutAvchatBottomBarVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioGiftIv;

  @NonNull
  public final ConstraintLayout audioGiftLayout;

  @NonNull
  public final TextView audioHangUp;

  @NonNull
  public final ToggleButton audioLoudspeaker;

  @NonNull
  public final TextView audioMallButton;

  @NonNull
  public final ToggleButton audioMic;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vGift;

  private LayoutAvchatBottomBarVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioGiftIv, @NonNull ConstraintLayout audioGiftLayout,
      @NonNull TextView audioHangUp, @NonNull ToggleButton audioLoudspeaker,
      @NonNull TextView audioMallButton, @NonNull ToggleButton audioMic, @NonNull View vGift) {
    this.rootView = rootView;
    this.audioGiftIv = audioGiftIv;
    this.audioGiftLayout = audioGiftLayout;
    this.audioHangUp = audioHangUp;
    this.audioLoudspeaker = audioLoudspeaker;
    this.audioMallButton = audioMallButton;
    this.audioMic = audioMic;
    this.vGift = vGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvchatBottomBarVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvchatBottomBarVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent set the root's layout params while leaving
    // attachment to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_avchat_bottom_bar_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvchatBottomBarVoiceBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id to report it.
    int id;
    // Lookups run in field order, and each one sets id first, so a null result breaks out with id
    // on that view. If audioMic alone is missing, audioGiftIv through audioMallButton are found,
    // the break fires at audioMic, and vGift is never searched.
    missingId: {
      id = R.id.audioGiftIv;
      ImageView audioGiftIv = rootView.findViewById(id);
      if (audioGiftIv == null) {
        break missingId;
      }

      id = R.id.audioGiftLayout;
      ConstraintLayout audioGiftLayout = rootView.findViewById(id);
      if (audioGiftLayout == null) {
        break missingId;
      }

      id = R.id.audioHangUp;
      TextView audioHangUp = rootView.findViewById(id);
      if (audioHangUp == null) {
        break missingId;
      }

      id = R.id.audioLoudspeaker;
      ToggleButton audioLoudspeaker = rootView.findViewById(id);
      if (audioLoudspeaker == null) {
        break missingId;
      }

      id = R.id.audioMallButton;
      TextView audioMallButton = rootView.findViewById(id);
      if (audioMallButton == null) {
        break missingId;
      }

      id = R.id.audioMic;
      ToggleButton audioMic = rootView.findViewById(id);
      if (audioMic == null) {
        break missingId;
      }

      id = R.id.vGift;
      View vGift = rootView.findViewById(id);
      if (vGift == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutAvchatBottomBarVoiceBinding((LinearLayout) rootView, audioGiftIv,
          audioGiftLayout, audioHangUp, audioLoudspeaker, audioMallButton, audioMic, vGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
