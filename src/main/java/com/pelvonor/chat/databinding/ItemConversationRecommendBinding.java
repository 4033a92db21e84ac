/*
 * Binds the item_conversation_recommend layout: a ConstraintLayout root with seven required
 * children, among them a Space and a GenderAgeView. Callers either use an inflate overload or call
 * bind on an existing view, and both paths end in bind. bind resolves each child once and fails
 * fast if any is absent. The returned object only holds the references and does no further work.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class ItemConversationRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView btnHoldUp;

  @NonNull
  public final TextView city;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final GenderAgeView genderAgeView;

  @NonNull
  public final TextView name;

  /**
   * A Space draws nothing, yet bind still treats it as required like the other children.
   */
  @NonNull
  public final Space space;

  private ItemConversationRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView btnHoldUp, @NonNull TextView city,
      @NonNull ImageView dot, @NonNull GenderAgeView genderAgeView, @NonNull TextView name,
      @NonNull Space space) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnHoldUp = btnHoldUp;
    this.city = city;
    this.dot = dot;
    this.genderAgeView = genderAgeView;
    this.name = name;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the item root rather than parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.item_conversation_recommend, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationRecommendBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each miss leaves id set to the view just searched. For example, if name is missing, the
    // message names R.id.name and space is never looked up.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btnHoldUp;
      TextView btnHoldUp = rootView.findViewById(id);
      if (btnHoldUp == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.genderAgeView;
      GenderAgeView genderAgeView = rootView.findViewById(id);
      if (genderAgeView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ItemConversationRecommendBinding((ConstraintLayout) rootView, avatar, btnHoldUp,
          city, dot, genderAgeView, name, space);
    }
    // Resolves the ID to its resource name for the message; an unknown ID throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
