/*
 * Inflates a layout resource directly into a given parent and collects nine of its descendant
 * views into final fields, so callers reach them without repeated lookups. inflate attaches the
 * layout to the parent and then hands that same parent to bind, so the parent becomes the
 * binding's root. bind can also be called on any existing view tree. It searches the views one by
 * one and stops at the first missing one, turning its id into a readable resource name inside a
 * NullPointerException.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.RoundImageView;

import java.util.Objects;

public final class LayoutBeforeSpeedDatingBottomBinding implements ViewBinding {
  /**
   * The view the binding was made against. With inflate this is the caller's parent, not a view
   * created from the layout, so its type stays plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout actionBeforeSpeedBeauty;

  @NonNull
  public final TextView actionBeforeSpeedStart;

  @NonNull
  public final TextView beforeSpeedBeautyText;

  @NonNull
  public final RoundImageView cover;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final TextView datingCoverHint;

  @NonNull
  public final TextView uploadCoverHint;

  @NonNull
  public final TextView videoChatJia;

  @NonNull
  public final TextView videoChatJiaToSet;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private LayoutBeforeSpeedDatingBottomBinding(@NonNull View rootView,
      @NonNull FrameLayout actionBeforeSpeedBeauty, @NonNull TextView actionBeforeSpeedStart,
      @NonNull TextView beforeSpeedBeautyText, @NonNull RoundImageView cover,
      @NonNull ConstraintLayout coverLayout, @NonNull TextView datingCoverHint,
      @NonNull TextView uploadCoverHint, @NonNull TextView videoChatJia,
      @NonNull TextView videoChatJiaToSet) {
    this.rootView = rootView;
    this.actionBeforeSpeedBeauty = actionBeforeSpeedBeauty;
    this.actionBeforeSpeedStart = actionBeforeSpeedStart;
    this.beforeSpeedBeautyText = beforeSpeedBeautyText;
    this.cover = cover;
    this.coverLayout = coverLayout;
    this.datingCoverHint = datingCoverHint;
    this.uploadCoverHint = uploadCoverHint;
    this.videoChatJia = videoChatJia;
    this.videoChatJiaToSet = videoChatJiaToSet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout is added to it during inflation; this class has no
   * detached variant.
   */
  @NonNull
  public static LayoutBeforeSpeedDatingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent" before inflation uses it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so
    // findViewById on parent reaches them afterwards.
    inflater.inflate(R.layout.layout_before_speed_dating_bottom, parent);
    // With attachment, inflate returns the root it was given, so binding parent covers exactly the
    // tree just inflated.
    return bind(parent);
  }

  @NonNull
  public static LayoutBeforeSpeedDatingBottomBinding bind(@NonNull View rootView) {
    // Holds the id last searched for; after a break it names the view that was not found.
    int id;
    // Leaving this labeled block early is the only way to reach the throw below; a full pass
    // returns from inside it.
    missingId: {
      // Lookups run in field order, so when several views are absent the error names the earliest
      // one; with both cover and uploadCoverHint missing, the message names cover.
      id = R.id.actionBeforeSpeedBeauty;
      FrameLayout actionBeforeSpeedBeauty = rootView.findViewById(id);
      if (actionBeforeSpeedBeauty == null) {
        break missingId;
      }

      id = R.id.actionBeforeSpeedStart;
      TextView actionBeforeSpeedStart = rootView.findViewById(id);
      if (actionBeforeSpeedStart == null) {
        break missingId;
      }

      id = R.id.beforeSpeedBeautyText;
      TextView beforeSpeedBeautyText = rootView.findViewById(id);
      if (beforeSpeedBeautyText == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.coverLayout;
      ConstraintLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.datingCoverHint;
      TextView datingCoverHint = rootView.findViewById(id);
      if (datingCoverHint == null) {
        break missingId;
      }

      id = R.id.uploadCoverHint;
      TextView uploadCoverHint = rootView.findViewById(id);
      if (uploadCoverHint == null) {
        break missingId;
      }

      id = R.id.videoChatJia;
      TextView videoChatJia = rootView.findViewById(id);
      if (videoChatJia == null) {
        break missingId;
      }

      id = R.id.videoChatJiaToSet;
      TextView videoChatJiaToSet = rootView.findViewById(id);
      if (videoChatJiaToSet == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new LayoutBeforeSpeedDatingBottomBinding(rootView, actionBeforeSpeedBeauty,
          actionBeforeSpeedStart, beforeSpeedBeautyText, cover, coverLayout, datingCoverHint,
          uploadCoverHint, videoChatJia, videoChatJiaToSet);
    }
    // getResourceName gives the package:type/entry form of the id, so the message shows a name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
