/*
 * Binds the fragment_bottle layout: a ConstraintLayout root with three VideoEffectView instances,
 * several ImageView and TextView controls, a nested ConstraintLayout and a plain View. Both
 * inflate methods inflate the layout and pass the root to bind. bind checks the twelve ids in a
 * fixed order, from bg to tvTitle. The first id not found ends the lookups with a
 * NullPointerException naming it. Only when all twelve are found does bind build the binding, so
 * every public field is non-null.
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

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.widgets.VideoEffectView;

public final class FragmentBottleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.bg as an ImageView. Its field name differs from bgEffectView, which is a
   * separate VideoEffectView.
   */
  @NonNull
  public final ImageView bg;

  @NonNull
  public final VideoEffectView bgEffectView;

  /**
   * This field, bgEffectView and throwEffectView are three distinct VideoEffectView instances,
   * each found under its own id.
   */
  @NonNull
  public final VideoEffectView fishEffectView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The container is bound as a ConstraintLayout, while its icon and text come through
   * throwButtonIcon and throwButtonText. Each one can be reached without walking the container's
   * children.
   */
  @NonNull
  public final ConstraintLayout throwButton;

  @NonNull
  public final ImageView throwButtonIcon;

  @NonNull
  public final TextView throwButtonText;

  @NonNull
  public final VideoEffectView throwEffectView;

  /**
   * Typed as plain View, so only the base View API is available without a cast. The id topLine
   * also appears in FargmentMatchBinding, but each bind searches only its own root.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvFish;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and every argument has been checked for null by bind before it gets here; the
   * constructor only stores references.
   */
  private FragmentBottleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull VideoEffectView bgEffectView, @NonNull VideoEffectView fishEffectView,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout throwButton,
      @NonNull ImageView throwButtonIcon, @NonNull TextView throwButtonText,
      @NonNull VideoEffectView throwEffectView, @NonNull View topLine, @NonNull TextView tvFish,
      @NonNull TextView tvManage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.bgEffectView = bgEffectView;
    this.fishEffectView = fishEffectView;
    this.ivBack = ivBack;
    this.throwButton = throwButton;
    this.throwButtonIcon = throwButtonIcon;
    this.throwButtonText = throwButtonText;
    this.throwEffectView = throwEffectView;
    this.topLine = topLine;
    this.tvFish = tvFish;
    this.tvManage = tvManage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root its layout params without
    // attaching it. The manual addView below runs only when attachToParent is true and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With twelve lookups in sequence, a missing throwEffectView, for example, is reported only
    // after bg through throwButtonText have been found. topLine, tvFish, tvManage and tvTitle are
    // then never searched.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bgEffectView;
      VideoEffectView bgEffectView = rootView.findViewById(id);
      if (bgEffectView == null) {
        break missingId;
      }

      id = R.id.fishEffectView;
      VideoEffectView fishEffectView = rootView.findViewById(id);
      if (fishEffectView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.throwButton;
      ConstraintLayout throwButton = rootView.findViewById(id);
      if (throwButton == null) {
        break missingId;
      }

      id = R.id.throwButtonIcon;
      ImageView throwButtonIcon = rootView.findViewById(id);
      if (throwButtonIcon == null) {
        break missingId;
      }

      id = R.id.throwButtonText;
      TextView throwButtonText = rootView.findViewById(id);
      if (throwButtonText == null) {
        break missingId;
      }

      id = R.id.throwEffectView;
      VideoEffectView throwEffectView = rootView.findViewById(id);
      if (throwEffectView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvFish;
      TextView tvFish = rootView.findViewById(id);
      if (tvFish == null) {
        break missingId;
      }

      id = R.id.tvManage;
      TextView tvManage = rootView.findViewById(id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have returned non-null. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentBottleBinding((ConstraintLayout) rootView, bg, bgEffectView, fishEffectView,
          ivBack, throwButton, throwButtonIcon, throwButtonText, throwEffectView, topLine, tvFish,
          tvManage, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field is ever returned to callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
