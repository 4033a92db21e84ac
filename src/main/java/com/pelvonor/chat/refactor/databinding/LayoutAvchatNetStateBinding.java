/*
 * Binds a layout whose root is a ConstraintLayout to typed fields for ten of its child views. Both
 * inflate overloads inflate the layout without attaching it and hand the root to bind, which finds
 * each child by ID in a fixed order. The first ID not found stops the lookup, and its resource
 * name goes into the thrown NullPointerException; an instance is built only when all ten are
 * found.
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

public final class LayoutAvchatNetStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView foldArrow;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvCpu;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvMsgServer;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every child has been found, which is why none
   * of the public fields is ever null.
   */
  private LayoutAvchatNetStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView foldArrow, @NonNull ConstraintLayout infoLayout,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout titleLayout, @NonNull TextView tvCpu,
      @NonNull TextView tvDelay, @NonNull TextView tvMemory, @NonNull TextView tvMsgServer,
      @NonNull TextView tvSpeed, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.foldArrow = foldArrow;
    this.infoLayout = infoLayout;
    this.ivIcon = ivIcon;
    this.titleLayout = titleLayout;
    this.tvCpu = tvCpu;
    this.tvDelay = tvDelay;
    this.tvMemory = tvMemory;
    this.tvMsgServer = tvMsgServer;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvchatNetStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvchatNetStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached; attaching is done afterwards only when asked.
    View root = inflater.inflate(R.layout.layout_avchat_net_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvchatNetStateBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id holding the ID that was not found;
    // for example, if tvCpu is absent, the five later lookups are skipped and the message names
    // tvCpu.
    missingId: {
      id = R.id.foldArrow;
      ImageView foldArrow = (ImageView) rootView.findViewById(id);
      if (foldArrow == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = (ConstraintLayout) rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvCpu;
      TextView tvCpu = (TextView) rootView.findViewById(id);
      if (tvCpu == null) {
        break missingId;
      }

      id = R.id.tvDelay;
      TextView tvDelay = (TextView) rootView.findViewById(id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tvMemory;
      TextView tvMemory = (TextView) rootView.findViewById(id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tvMsgServer;
      TextView tvMsgServer = (TextView) rootView.findViewById(id);
      if (tvMsgServer == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = (TextView) rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; this cast means the layout's root must be a
      // ConstraintLayout, or a ClassCastException follows.
      return new LayoutAvchatNetStateBinding((ConstraintLayout) rootView, foldArrow, infoLayout,
          ivIcon, titleLayout, tvCpu, tvDelay, tvMemory, tvMsgServer, tvSpeed, tvTitle);
    }
    // Turns the numeric ID into its full resource name so the error points at the view missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
