/*
 * Binds the dialog_detain layout into an object with a RoundImageView, two ImageViews, two
 * TextViews and the ConstraintLayout root, which is also exposed as detainRootLayout. Callers
 * either inflate the layout, which runs bind, or call bind on an existing root. bind resolves the
 * five child ids in order and throws for the first one that cannot be found.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.RoundImageView;

public final class DialogDetainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView detainPrivatePhoto;

  @NonNull
  public final ImageView detainPrivatePhotoClose;

  @NonNull
  public final ImageView detainPrivatePhotoLock;

  /**
   * Filled from the root view itself, not by id lookup, so it refers to the same ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout detainRootLayout;

  @NonNull
  public final TextView detainTips;

  @NonNull
  public final TextView detainUnlock;

  private DialogDetainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView detainPrivatePhoto, @NonNull ImageView detainPrivatePhotoClose,
      @NonNull ImageView detainPrivatePhotoLock, @NonNull ConstraintLayout detainRootLayout,
      @NonNull TextView detainTips, @NonNull TextView detainUnlock) {
    this.rootView = rootView;
    this.detainPrivatePhoto = detainPrivatePhoto;
    this.detainPrivatePhotoClose = detainPrivatePhotoClose;
    this.detainPrivatePhotoLock = detainPrivatePhotoLock;
    this.detainRootLayout = detainRootLayout;
    this.detainTips = detainTips;
    this.detainUnlock = detainUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params while inflating; attachment happens only through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_detain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.detainPrivatePhoto;
      RoundImageView detainPrivatePhoto = (RoundImageView) rootView.findViewById(id);
      if (detainPrivatePhoto == null) {
        break missingId;
      }

      id = R.id.detainPrivatePhotoClose;
      ImageView detainPrivatePhotoClose = (ImageView) rootView.findViewById(id);
      if (detainPrivatePhotoClose == null) {
        break missingId;
      }

      id = R.id.detainPrivatePhotoLock;
      ImageView detainPrivatePhotoLock = (ImageView) rootView.findViewById(id);
      if (detainPrivatePhotoLock == null) {
        break missingId;
      }

      // No id is assigned for this entry, so it cannot fail the missing-view check. A root that is
      // not a ConstraintLayout makes this cast throw instead.
      ConstraintLayout detainRootLayout = (ConstraintLayout) rootView;

      id = R.id.detainTips;
      TextView detainTips = (TextView) rootView.findViewById(id);
      if (detainTips == null) {
        break missingId;
      }

      id = R.id.detainUnlock;
      TextView detainUnlock = (TextView) rootView.findViewById(id);
      if (detainUnlock == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through detainRootLayout, as a named field; both
      // refer to one object.
      return new DialogDetainBinding((ConstraintLayout) rootView, detainPrivatePhoto,
          detainPrivatePhotoClose, detainPrivatePhotoLock, detainRootLayout, detainTips,
          detainUnlock);
    }
    // The message reports the id of the lookup that broke out of the block. If detainTips is
    // missing, for example, detainUnlock is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
