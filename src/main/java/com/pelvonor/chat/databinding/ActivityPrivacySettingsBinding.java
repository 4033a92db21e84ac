/*
 * Gives typed access to the back button, four text rows and the title background of the
 * activity_privacy_settings layout. The inflate overloads inflate that layout and delegate to
 * bind. bind looks up the six children in order and throws before any instance is created if one
 * is absent, naming the first absent ID.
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

public final class ActivityPrivacySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView recordAudio;

  @NonNull
  public final TextView storage;

  @NonNull
  public final View titleBG;

  /**
   * This constructor is reached only from bind, after all six lookups have returned non-null
   * views.
   */
  private ActivityPrivacySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView camera, @NonNull TextView location,
      @NonNull TextView recordAudio, @NonNull TextView storage, @NonNull View titleBG) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.camera = camera;
    this.location = location;
    this.recordAudio = recordAudio;
    this.storage = storage;
    this.titleBG = titleBG;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and then added explicitly, so bind receives
    // the layout root rather than the parent. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_privacy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding bind(@NonNull View rootView) {
    // Suppose backBtn and camera resolve but location does not. Then id equals R.id.location at
    // the break, and the message names that entry.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.camera;
      TextView camera = (TextView) rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.record_audio;
      TextView recordAudio = (TextView) rootView.findViewById(id);
      if (recordAudio == null) {
        break missingId;
      }

      id = R.id.storage;
      TextView storage = (TextView) rootView.findViewById(id);
      if (storage == null) {
        break missingId;
      }

      id = R.id.titleBG;
      // titleBG is only needed as a View, so no cast is made and any view type is accepted.
      View titleBG = rootView.findViewById(id);
      if (titleBG == null) {
        break missingId;
      }

      // The cast requires the root of activity_privacy_settings to be a ConstraintLayout.
      return new ActivityPrivacySettingsBinding((ConstraintLayout) rootView, backBtn, camera,
          location, recordAudio, storage, titleBG);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
