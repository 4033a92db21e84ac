/*
 * Binds the crop screen layout: it inflates or takes the root view, looks up six required child
 * views by id and exposes them as fields alongside a ConstraintLayout root. Both inflate overloads
 * go through bind. bind throws with the first id it cannot find, so a binding never exists with a
 * view absent.
 */
package com.example.chatlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.chatlibrary.R;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPicChooseAgain;

  @NonNull
  public final TextView btnPicOk;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout hintLayout;

  @NonNull
  public final TextView hintTitle;

  @NonNull
  public final ImageView imageView;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivityCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPicChooseAgain, @NonNull TextView btnPicOk, @NonNull View divider,
      @NonNull ConstraintLayout hintLayout, @NonNull TextView hintTitle,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.btnPicChooseAgain = btnPicChooseAgain;
    this.btnPicOk = btnPicOk;
    this.divider = divider;
    this.hintLayout = hintLayout;
    this.hintTitle = hintTitle;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so breaking out of this block leaves id pointing
    // at the view that was not found. If hintLayout is absent, the first four lookups succeed, id
    // holds R.id.hintLayout and the message ends with that resource's name.
    missingId: {
      id = R.id.btnPicChooseAgain;
      TextView btnPicChooseAgain = rootView.findViewById(id);
      if (btnPicChooseAgain == null) {
        break missingId;
      }

      id = R.id.btnPicOk;
      TextView btnPicOk = rootView.findViewById(id);
      if (btnPicOk == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      ConstraintLayout hintLayout = rootView.findViewById(id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.hintTitle;
      TextView hintTitle = rootView.findViewById(id);
      if (hintTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityCropBinding((ConstraintLayout) rootView, btnPicChooseAgain, btnPicOk,
          divider, hintLayout, hintTitle, imageView);
    }
    // Resolves the numeric id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
