/*
 * Holds direct references to the views of the popup_window_voice_room_bottom2 layout, so callers
 * need no id lookups of their own. Both inflate overloads build the view tree and pass it to bind.
 * bind resolves ten child views by id in a fixed order and hands them, with the root, to the
 * private constructor. A binding exists only when every view was found; the first absent id stops
 * construction with an exception naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class PopupWindowVoiceRoomBottom2Binding implements ViewBinding {
  /**
   * The inflated top-level view. It is the same object as the public root field, because bind
   * passes the cast rootView for both.
   */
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
  public final ToggleButton capFigureChange;

  @NonNull
  public final ToggleButton loudspeakerMute;

  @NonNull
  public final ToggleButton mic;

  @NonNull
  public final ToggleButton mode;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView share;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private PopupWindowVoiceRoomBottom2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView admin,
      @NonNull TextView audioAGC, @NonNull TextView beauty, @NonNull TextView camera,
      @NonNull ToggleButton capFigureChange, @NonNull ToggleButton loudspeakerMute,
      @NonNull ToggleButton mic, @NonNull ToggleButton mode, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout root, @NonNull TextView share) {
    this.rootView = rootView;
    this.admin = admin;
    this.audioAGC = audioAGC;
    this.beauty = beauty;
    this.camera = camera;
    this.capFigureChange = capFigureChange;
    this.loudspeakerMute = loudspeakerMute;
    this.mic = mic;
    this.mode = mode;
    this.recyclerView = recyclerView;
    this.root = root;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes get no container to build layout
   * params from until the caller adds it somewhere.
   */
  @NonNull
  public static PopupWindowVoiceRoomBottom2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowVoiceRoomBottom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params of the
    // parent's type without attaching. Attaching happens below, so the order is always inflate,
    // then add, then bind.
    View root = inflater.inflate(R.layout.popup_window_voice_room_bottom2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, if its root is a ConstraintLayout and it holds every
   * id below with a matching view type. A view of the wrong type fails its cast with
   * ClassCastException and never reaches the missing-id path.
   */
  @NonNull
  public static PopupWindowVoiceRoomBottom2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.admin;
      TextView admin = (TextView) rootView.findViewById(id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.audioAGC;
      TextView audioAGC = (TextView) rootView.findViewById(id);
      if (audioAGC == null) {
        break missingId;
      }

      id = R.id.beauty;
      TextView beauty = (TextView) rootView.findViewById(id);
      if (beauty == null) {
        break missingId;
      }

      id = R.id.camera;
      TextView camera = (TextView) rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.capFigureChange;
      ToggleButton capFigureChange = (ToggleButton) rootView.findViewById(id);
      if (capFigureChange == null) {
        break missingId;
      }

      id = R.id.loudspeakerMute;
      ToggleButton loudspeakerMute = (ToggleButton) rootView.findViewById(id);
      if (loudspeakerMute == null) {
        break missingId;
      }

      id = R.id.mic;
      ToggleButton mic = (ToggleButton) rootView.findViewById(id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.mode;
      ToggleButton mode = (ToggleButton) rootView.findViewById(id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast here, before share is looked up. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even when share is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.share;
      TextView share = (TextView) rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      return new PopupWindowVoiceRoomBottom2Binding((ConstraintLayout) rootView, admin, audioAGC,
          beauty, camera, capFigureChange, loudspeakerMute, mic, mode, recyclerView, root, share);
    }
    // getResourceName turns the numeric id into a readable name. For example, if admin through
    // camera are found but capFigureChange is not, id still holds R.id.capFigureChange and the
    // message ends with a name of the form package:id/capFigureChange.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
