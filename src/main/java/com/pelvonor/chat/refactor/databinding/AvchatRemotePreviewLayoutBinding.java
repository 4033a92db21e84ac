/*
 * Binds the avchat_remote_preview_layout, rooted in a CardView, to typed fields for a cover image,
 * a remote mask view, a preview FrameLayout and a placeholder image. The inflate overloads inflate
 * detached, optionally add the root to a parent, then call bind. bind finds each child by id in
 * field order and throws NullPointerException naming the first one that is absent.
 * remotePreviewLayout is the root itself, so it and getRoot refer to one CardView.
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
import com.pelvonor.chat.refactor.module.avchat.widget.RemoteMaskView;

public final class AvchatRemotePreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView remoteCover;

  @NonNull
  public final RemoteMaskView remoteMaskView;

  @NonNull
  public final FrameLayout remotePreview;

  @NonNull
  public final CardView remotePreviewLayout;

  @NonNull
  public final ImageView remotePreviewPlaceholder;

  private AvchatRemotePreviewLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView remoteCover, @NonNull RemoteMaskView remoteMaskView,
      @NonNull FrameLayout remotePreview, @NonNull CardView remotePreviewLayout,
      @NonNull ImageView remotePreviewPlaceholder) {
    this.rootView = rootView;
    this.remoteCover = remoteCover;
    this.remoteMaskView = remoteMaskView;
    this.remotePreview = remotePreview;
    this.remotePreviewLayout = remotePreviewLayout;
    this.remotePreviewPlaceholder = remotePreviewPlaceholder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvchatRemotePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvchatRemotePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it must be non-null when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.avchat_remote_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvchatRemotePreviewLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Lookups run in the order remoteCover, remoteMaskView, remotePreview,
    // remotePreviewPlaceholder; the first null ends the block and skips every later lookup.
    missingId: {
      id = R.id.remoteCover;
      ImageView remoteCover = rootView.findViewById(id);
      if (remoteCover == null) {
        break missingId;
      }

      id = R.id.remoteMaskView;
      RemoteMaskView remoteMaskView = rootView.findViewById(id);
      if (remoteMaskView == null) {
        break missingId;
      }

      id = R.id.remotePreview;
      FrameLayout remotePreview = rootView.findViewById(id);
      if (remotePreview == null) {
        break missingId;
      }

      // The root is the CardView this field names, so it is cast instead of looked up and cannot
      // trigger the missing-view error; id keeps R.id.remotePreview until the next assignment.
      CardView remotePreviewLayout = (CardView) rootView;

      id = R.id.remotePreviewPlaceholder;
      ImageView remotePreviewPlaceholder = rootView.findViewById(id);
      if (remotePreviewPlaceholder == null) {
        break missingId;
      }

      // The same cast root fills both rootView and remotePreviewLayout; a root that is not a
      // CardView would already have thrown ClassCastException at the cast above.
      return new AvchatRemotePreviewLayoutBinding((CardView) rootView, remoteCover, remoteMaskView,
          remotePreview, remotePreviewLayout, remotePreviewPlaceholder);
    }
    // id names the lookup that failed, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
