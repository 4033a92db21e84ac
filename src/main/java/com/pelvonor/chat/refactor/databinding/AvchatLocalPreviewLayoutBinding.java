/*
 * Binds the avchat_local_preview_layout, whose root is a CardView, to typed fields: a mask view, a
 * preview FrameLayout, a placeholder image and a transparent mask. inflate builds the tree
 * detached, optionally adds the root to the given parent, then hands it to bind. bind gathers the
 * children by id and fails on the first one that is absent. localPreviewLayout needs no lookup
 * because it is the root itself, so that field and getRoot return the same object.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.module.avchat.widget.LocalMaskView;

public final class AvchatLocalPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LocalMaskView localMaskView;

  @NonNull
  public final FrameLayout localPreview;

  @NonNull
  public final CardView localPreviewLayout;

  @NonNull
  public final ImageView localPreviewPlaceholder;

  @NonNull
  public final View transparentMaskView;

  private AvchatLocalPreviewLayoutBinding(@NonNull CardView rootView,
      @NonNull LocalMaskView localMaskView, @NonNull FrameLayout localPreview,
      @NonNull CardView localPreviewLayout, @NonNull ImageView localPreviewPlaceholder,
      @NonNull View transparentMaskView) {
    this.rootView = rootView;
    this.localMaskView = localMaskView;
    this.localPreview = localPreview;
    this.localPreviewLayout = localPreviewLayout;
    this.localPreviewPlaceholder = localPreviewPlaceholder;
    this.transparentMaskView = transparentMaskView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvchatLocalPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvchatLocalPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; the root is attached below, and
    // that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.avchat_local_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvchatLocalPreviewLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.localMaskView;
      // findViewById searches the root and its descendants, and the typed assignment casts the
      // result, so a view with this id of another type throws ClassCastException instead of the
      // missing-view error.
      LocalMaskView localMaskView = rootView.findViewById(id);
      if (localMaskView == null) {
        break missingId;
      }

      id = R.id.localPreview;
      FrameLayout localPreview = rootView.findViewById(id);
      if (localPreview == null) {
        break missingId;
      }

      // localPreviewLayout is the root view, so it is taken by cast instead of findViewById and
      // can never be missing; id keeps its previous value, which is harmless because no break
      // follows.
      CardView localPreviewLayout = (CardView) rootView;

      id = R.id.localPreviewPlaceholder;
      ImageView localPreviewPlaceholder = rootView.findViewById(id);
      if (localPreviewPlaceholder == null) {
        break missingId;
      }

      id = R.id.transparentMaskView;
      View transparentMaskView = rootView.findViewById(id);
      if (transparentMaskView == null) {
        break missingId;
      }

      return new AvchatLocalPreviewLayoutBinding((CardView) rootView, localMaskView, localPreview,
          localPreviewLayout, localPreviewPlaceholder, transparentMaskView);
    }
    // id is the lookup that came back null; with localPreviewPlaceholder and transparentMaskView
    // both missing, the message names localPreviewPlaceholder because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
