/*
 * Binds the dialog_anchor_performance layout to its ConstraintLayout root and five children: a
 * RecyclerView, two TextViews, an ImageView and a nested ConstraintLayout named noDataLayout.
 * Nothing here sets an adapter or changes visibility; the binding only exposes the views. Both
 * inflate overloads end in bind, which fails on the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogAnchorPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dialogRecyclerview;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView invitePerfermance;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ConstraintLayout noDataLayout;

  private DialogAnchorPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dialogRecyclerview, @NonNull TextView dialogTitle,
      @NonNull TextView invitePerfermance, @NonNull ImageView noDataImage,
      @NonNull ConstraintLayout noDataLayout) {
    this.rootView = rootView;
    this.dialogRecyclerview = dialogRecyclerview;
    this.dialogTitle = dialogTitle;
    this.invitePerfermance = invitePerfermance;
    this.noDataImage = noDataImage;
    this.noDataLayout = noDataLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as LayoutParams and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; the attach is done separately below, so the value
    // handed to bind is always the layout's own root.
    View root = inflater.inflate(R.layout.dialog_anchor_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorPerformanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block exits on the first null, leaving id at that view. For example, if no_data_image
    // and no_data_layout are both absent, id holds R.id.no_data_image and only that name is
    // reported.
    missingId: {
      id = R.id.dialog_recyclerview;
      RecyclerView dialogRecyclerview = rootView.findViewById(id);
      if (dialogRecyclerview == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.invite_perfermance;
      TextView invitePerfermance = rootView.findViewById(id);
      if (invitePerfermance == null) {
        break missingId;
      }

      id = R.id.no_data_image;
      ImageView noDataImage = rootView.findViewById(id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // noDataLayout is a child found by id and is distinct from the root, although both are
      // ConstraintLayouts.
      ConstraintLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      return new DialogAnchorPerformanceBinding((ConstraintLayout) rootView, dialogRecyclerview,
          dialogTitle, invitePerfermance, noDataImage, noDataLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
