/*
 * Binds the chat guide layout. Inflate creates R.layout.layout_guide_chat, and bind looks up
 * guideHandGif, ivGuide and vHot by id, keeping them with the root ConstraintLayout. The first id
 * that is not found ends the lookups and is reported by resource name in a NullPointerException,
 * so a returned binding always has all three views.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class LayoutGuideChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Fresco SimpleDraweeView, so the view with this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView guideHandGif;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView vHot;

  private LayoutGuideChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView guideHandGif, @NonNull ImageView ivGuide,
      @NonNull ImageView vHot) {
    this.rootView = rootView;
    this.guideHandGif = guideHandGif;
    this.ivGuide = ivGuide;
    this.vHot = vHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_guide_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideChatBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this labeled block early. Code after the block runs only when a view is
    // missing, with id still holding that view's id.
    missingId: {
      id = R.id.guideHandGif;
      SimpleDraweeView guideHandGif = rootView.findViewById(id);
      if (guideHandGif == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.vHot;
      ImageView vHot = rootView.findViewById(id);
      if (vHot == null) {
        break missingId;
      }

      return new LayoutGuideChatBinding((ConstraintLayout) rootView, guideHandGif, ivGuide, vHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
