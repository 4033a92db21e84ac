/*
 * Wraps a popup layout whose ConstraintLayout root holds five TextViews and two ToggleButtons. The
 * root is exposed twice, through getRoot and through the public field root, and both come from the
 * same view. bind finds the seven children in field order and throws with the first missing ID, so
 * a binding is never built partway.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class PopupWindowLiveRoomBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView admin;

  @NonNull
  public final TextView audioAGC;

  @NonNull
  public final TextView beauty;

  @NonNull
  public final TextView camera;

  @NonNull
  public final ToggleButton mic;

  @NonNull
  public final ToggleButton mode;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView share;

  private PopupWindowLiveRoomBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView admin, @NonNull TextView audioAGC, @NonNull TextView beauty,
      @NonNull TextView camera, @NonNull ToggleButton mic, @NonNull ToggleButton mode,
      @NonNull ConstraintLayout root, @NonNull TextView share) {
    this.rootView = rootView;
    this.admin = admin;
    this.audioAGC = audioAGC;
    this.beauty = beauty;
    this.camera = camera;
    this.mic = mic;
    this.mode = mode;
    this.root = root;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowLiveRoomBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowLiveRoomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.popup_window_live_room_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowLiveRoomBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.admin;
      TextView admin = rootView.findViewById(R.id.admin);
      if (admin == null) {
        break missingId;
      }

      id = R.id.audioAGC;
      TextView audioAGC = rootView.findViewById(R.id.audioAGC);
      if (audioAGC == null) {
        break missingId;
      }

      id = R.id.beauty;
      TextView beauty = rootView.findViewById(R.id.beauty);
      if (beauty == null) {
        break missingId;
      }

      id = R.id.camera;
      TextView camera = rootView.findViewById(R.id.camera);
      if (camera == null) {
        break missingId;
      }

      id = R.id.mic;
      // The assignment casts the found view to ToggleButton. A view of another type under R.id.mic
      // throws ClassCastException rather than the missing-ID error.
      ToggleButton mic = rootView.findViewById(R.id.mic);
      if (mic == null) {
        break missingId;
      }

      id = R.id.mode;
      ToggleButton mode = rootView.findViewById(R.id.mode);
      if (mode == null) {
        break missingId;
      }

      // There is no lookup for root. The root view is taken as it is, so this step cannot break
      // out, and id keeps R.id.mode until share is looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.share;
      TextView share = rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      // rootView is passed twice, once cast for the private root and once as the root field.
      return new PopupWindowLiveRoomBottomBinding((ConstraintLayout) rootView, admin, audioAGC,
          beauty, camera, mic, mode, root, share);
    }
    // The message names the last ID stored in id, the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
