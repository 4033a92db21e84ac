/*
 * Holds typed references to the views of the fargment_match layout, so callers use fields instead
 * of repeated id lookups. An instance comes either from one of the two inflate methods, which
 * inflate the layout and then hand the root to bind, or from passing an already inflated root
 * straight to bind. bind looks up 19 views by id in a fixed order and builds the object only when
 * every lookup succeeds. If any lookup fails it throws a NullPointerException naming the first
 * missing id. Every field is final, so a binding always points at the same view objects for its
 * whole life.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.RoundImageView;
import com.pelvonor.chat.modules.widgets.VideoEffectView;
import com.pelvonor.chat.refactor.widget.NoNetworkTipsView;

public final class FargmentMatchBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout avatarLayout;

  /**
   * Both this field and matchBallView are VideoEffectView instances, looked up under different
   * ids.
   */
  @NonNull
  public final VideoEffectView bgEffectView;

  @NonNull
  public final ToggleButton cameraCheck;

  @NonNull
  public final ConstraintLayout clMatchBallView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final VideoEffectView matchBallView;

  @NonNull
  public final TextView matchButton;

  @NonNull
  public final ConstraintLayout matchSuccessLayout;

  @NonNull
  public final TextView matchedHint;

  @NonNull
  public final ImageView matchedPic;

  @NonNull
  public final SimpleDraweeView matchingFlag;

  @NonNull
  public final RoundImageView myAvatar;

  @NonNull
  public final NoNetworkTipsView noNetworkTips;

  @NonNull
  public final TextView successOne;

  @NonNull
  public final TextView successTwo;

  @NonNull
  public final RoundImageView taAvatar;

  @NonNull
  public final TagCloudView tagCloudView;

  /**
   * Typed as plain View, so only the base View API is available on it without a cast.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvCamera;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null; the constructor itself only stores them.
   */
  private FargmentMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarLayout, @NonNull VideoEffectView bgEffectView,
      @NonNull ToggleButton cameraCheck, @NonNull ConstraintLayout clMatchBallView,
      @NonNull TextView hintView, @NonNull VideoEffectView matchBallView,
      @NonNull TextView matchButton, @NonNull ConstraintLayout matchSuccessLayout,
      @NonNull TextView matchedHint, @NonNull ImageView matchedPic,
      @NonNull SimpleDraweeView matchingFlag, @NonNull RoundImageView myAvatar,
      @NonNull NoNetworkTipsView noNetworkTips, @NonNull TextView successOne,
      @NonNull TextView successTwo, @NonNull RoundImageView taAvatar,
      @NonNull TagCloudView tagCloudView, @NonNull View topLine, @NonNull TextView tvCamera) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.bgEffectView = bgEffectView;
    this.cameraCheck = cameraCheck;
    this.clMatchBallView = clMatchBallView;
    this.hintView = hintView;
    this.matchBallView = matchBallView;
    this.matchButton = matchButton;
    this.matchSuccessLayout = matchSuccessLayout;
    this.matchedHint = matchedHint;
    this.matchedPic = matchedPic;
    this.matchingFlag = matchingFlag;
    this.myAvatar = myAvatar;
    this.noNetworkTips = noNetworkTips;
    this.successOne = successOne;
    this.successTwo = successTwo;
    this.taAvatar = taAvatar;
    this.tagCloudView = tagCloudView;
    this.topLine = topLine;
    this.tvCamera = tvCamera;
  }

  /**
   * Returns the same root that was passed to bind, typed as ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached; the
   * caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FargmentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FargmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater use it only to build layout
    // params for the root; attaching is done by hand below, so bind always receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.fargment_match, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose subtree carries these ids; findViewById searches the root and all its
   * descendants, so nesting depth does not matter. The root must be a ConstraintLayout, or the
   * cast at construction throws ClassCastException.
   */
  @NonNull
  public static FargmentMatchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If hintView is absent, for example, the first four lookups succeed, id is left holding
    // R.id.hintView and the break skips everything after it. The message therefore names only that
    // id, even when later views are missing too.
    missingId: {
      id = R.id.avatarLayout;
      ConstraintLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.bgEffectView;
      VideoEffectView bgEffectView = rootView.findViewById(id);
      if (bgEffectView == null) {
        break missingId;
      }

      id = R.id.cameraCheck;
      ToggleButton cameraCheck = rootView.findViewById(id);
      if (cameraCheck == null) {
        break missingId;
      }

      id = R.id.clMatchBallView;
      ConstraintLayout clMatchBallView = rootView.findViewById(id);
      if (clMatchBallView == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = rootView.findViewById(id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.matchBallView;
      VideoEffectView matchBallView = rootView.findViewById(id);
      if (matchBallView == null) {
        break missingId;
      }

      id = R.id.matchButton;
      TextView matchButton = rootView.findViewById(id);
      if (matchButton == null) {
        break missingId;
      }

      id = R.id.matchSuccessLayout;
      ConstraintLayout matchSuccessLayout = rootView.findViewById(id);
      if (matchSuccessLayout == null) {
        break missingId;
      }

      id = R.id.matchedHint;
      TextView matchedHint = rootView.findViewById(id);
      if (matchedHint == null) {
        break missingId;
      }

      id = R.id.matchedPic;
      ImageView matchedPic = rootView.findViewById(id);
      if (matchedPic == null) {
        break missingId;
      }

      id = R.id.matchingFlag;
      SimpleDraweeView matchingFlag = rootView.findViewById(id);
      if (matchingFlag == null) {
        break missingId;
      }

      id = R.id.myAvatar;
      RoundImageView myAvatar = rootView.findViewById(id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.noNetworkTips;
      NoNetworkTipsView noNetworkTips = rootView.findViewById(id);
      if (noNetworkTips == null) {
        break missingId;
      }

      id = R.id.successOne;
      TextView successOne = rootView.findViewById(id);
      if (successOne == null) {
        break missingId;
      }

      id = R.id.successTwo;
      TextView successTwo = rootView.findViewById(id);
      if (successTwo == null) {
        break missingId;
      }

      id = R.id.taAvatar;
      RoundImageView taAvatar = rootView.findViewById(id);
      if (taAvatar == null) {
        break missingId;
      }

      id = R.id.tagCloudView;
      TagCloudView tagCloudView = rootView.findViewById(id);
      if (tagCloudView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      // Reached only when all 19 lookups have returned non-null views.
      return new FargmentMatchBinding((ConstraintLayout) rootView, avatarLayout, bgEffectView,
          cameraCheck, clMatchBallView, hintView, matchBallView, matchButton, matchSuccessLayout,
          matchedHint, matchedPic, matchingFlag, myAvatar, noNetworkTips, successOne, successTwo,
          taAvatar, tagCloudView, topLine, tvCamera);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding with a null field is ever returned, which keeps the @NonNull
    // promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
