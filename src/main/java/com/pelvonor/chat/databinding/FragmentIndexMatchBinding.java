/*
 * Wraps the view tree of the fragment_index_match layout in one object whose public final fields
 * hold each required child view, so callers reach those views without repeated lookups. A caller
 * gets an instance from inflate, which builds the tree and passes its root to bind, or calls bind
 * directly on a tree it already holds. bind looks up twenty-five ids in a fixed order and calls
 * the private constructor only after every lookup has succeeded, so no field of a returned
 * instance is null. The root must itself be a ConstraintLayout, because bind casts it before
 * construction.
 */
package com.pelvonor.chat.databinding;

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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.RoundImageView;
import com.pelvonor.chat.modules.widgets.VideoEffectView;
import com.pelvonor.chat.refactor.widget.NoNetworkTipsView;

public final class FragmentIndexMatchBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot. It is the same view object that was passed to
   * bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final ToggleButton cameraCheck;

  @NonNull
  public final ConstraintLayout clMatchBallView;

  /**
   * A ConstraintLayout Group sets visibility for the views it references, and groupCamera below is
   * the same kind. Toggling either one shows or hides several children at once rather than a
   * single view.
   */
  @NonNull
  public final Group groupBtn;

  @NonNull
  public final Group groupCamera;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final VideoEffectView matchBallView;

  @NonNull
  public final LinearLayout matchButton;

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

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvFreeCount;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVoice;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked every
   * argument against null. The argument order must match the call in bind exactly, because many
   * neighbouring parameters share a type, such as successOne and successTwo. A swap would still
   * compile but would bind the wrong views.
   */
  private FragmentIndexMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarLayout, @NonNull ToggleButton cameraCheck,
      @NonNull ConstraintLayout clMatchBallView, @NonNull Group groupBtn, @NonNull Group groupCamera,
      @NonNull TextView hintView, @NonNull ImageView ivVideo, @NonNull ImageView ivVoice,
      @NonNull VideoEffectView matchBallView, @NonNull LinearLayout matchButton,
      @NonNull ConstraintLayout matchSuccessLayout, @NonNull TextView matchedHint,
      @NonNull ImageView matchedPic, @NonNull SimpleDraweeView matchingFlag,
      @NonNull RoundImageView myAvatar, @NonNull NoNetworkTipsView noNetworkTips,
      @NonNull TextView successOne, @NonNull TextView successTwo, @NonNull RoundImageView taAvatar,
      @NonNull TagCloudView tagCloudView, @NonNull View topLine, @NonNull TextView tvCamera,
      @NonNull TextView tvFreeCount, @NonNull TextView tvVideo, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.cameraCheck = cameraCheck;
    this.clMatchBallView = clMatchBallView;
    this.groupBtn = groupBtn;
    this.groupCamera = groupCamera;
    this.hintView = hintView;
    this.ivVideo = ivVideo;
    this.ivVoice = ivVoice;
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
    this.tvFreeCount = tvFreeCount;
    this.tvVideo = tvVideo;
    this.tvVoice = tvVoice;
  }

  /**
   * Returns the covariant ConstraintLayout type rather than View, so callers can use
   * layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. The tree gets no layout params from a container and is left detached,
   * for the caller to add somewhere itself.
   */
  @NonNull
  public static FragmentIndexMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because parent.addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentIndexMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater whatever attachToParent says, so the call returns the layout
    // root itself instead of the parent. The parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_index_match, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated tree, which is the
    // view bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere from the same layout. findViewById searches rootView
   * and its descendants, so each required id must occur somewhere in that tree. A view of an
   * incompatible class under one of these ids fails at the assignment with ClassCastException
   * instead of the missing-view error below.
   */
  @NonNull
  public static FragmentIndexMatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of the labeled block and skips the constructor call, with id
    // still holding the id that failed; later lookups are never tried. For example, if cameraCheck
    // and tvCamera were both absent, the checks would stop at cameraCheck, the second one, and
    // only that name would be reported.
    missingId: {
      id = R.id.avatarLayout;
      ConstraintLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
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

      id = R.id.groupBtn;
      Group groupBtn = rootView.findViewById(id);
      if (groupBtn == null) {
        break missingId;
      }

      id = R.id.groupCamera;
      Group groupCamera = rootView.findViewById(id);
      if (groupCamera == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = rootView.findViewById(id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.matchBallView;
      VideoEffectView matchBallView = rootView.findViewById(id);
      if (matchBallView == null) {
        break missingId;
      }

      id = R.id.matchButton;
      LinearLayout matchButton = rootView.findViewById(id);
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

      id = R.id.tvFreeCount;
      TextView tvFreeCount = rootView.findViewById(id);
      if (tvFreeCount == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = rootView.findViewById(id);
      if (tvVoice == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned views. The cast throws
      // ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentIndexMatchBinding((ConstraintLayout) rootView, avatarLayout, cameraCheck,
          clMatchBallView, groupBtn, groupCamera, hintView, ivVideo, ivVoice, matchBallView,
          matchButton, matchSuccessLayout, matchedHint, matchedPic, matchingFlag, myAvatar,
          noNetworkTips, successOne, successTwo, taAvatar, tagCloudView, topLine, tvCamera,
          tvFreeCount, tvVideo, tvVoice);
    }
    // Runs only after a break, so id is the one that failed. getResourceName turns it into the
    // full package:type/entry resource name, ending in id/cameraCheck in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never need to check the result of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
