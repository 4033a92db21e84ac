/*
 * Holds typed references to the views of the dialog_fragment_room_bottom_more_action layout, a
 * ConstraintLayout root with TextViews, ToggleButtons and one RecyclerView. Both inflate overloads
 * end in bind, the only caller of the private constructor, so every instance has all twelve child
 * fields set and non-null. bind looks the views up by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. Callers then reach the views through
 * the public final fields and the root through getRoot.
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

public final class DialogFragmentRoomBottomMoreActionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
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
  public final ToggleButton cameraToggle;

  @NonNull
  public final ToggleButton capFigureChange;

  @NonNull
  public final ToggleButton loudspeaker;

  @NonNull
  public final ToggleButton mic;

  @NonNull
  public final ToggleButton mode;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sh;

  @NonNull
  public final TextView share;

  /**
   * Private, so bind is its only caller; the references are stored without checks because bind has
   * already rejected every null lookup.
   */
  private DialogFragmentRoomBottomMoreActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView admin, @NonNull TextView audioAGC, @NonNull TextView beauty,
      @NonNull TextView camera, @NonNull ToggleButton cameraToggle,
      @NonNull ToggleButton capFigureChange, @NonNull ToggleButton loudspeaker,
      @NonNull ToggleButton mic, @NonNull ToggleButton mode, @NonNull RecyclerView recyclerView,
      @NonNull TextView sh, @NonNull TextView share) {
    this.rootView = rootView;
    this.admin = admin;
    this.audioAGC = audioAGC;
    this.beauty = beauty;
    this.camera = camera;
    this.cameraToggle = cameraToggle;
    this.capFigureChange = capFigureChange;
    this.loudspeaker = loudspeaker;
    this.mic = mic;
    this.mode = mode;
    this.recyclerView = recyclerView;
    this.sh = sh;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRoomBottomMoreActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and the inflater has no parent from which to
    // build the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRoomBottomMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself rather than the
    // parent; any attaching is done by hand below, so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_fragment_room_bottom_more_action, parent, false);
    if (attachToParent) {
      // addView with no index places the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRoomBottomMoreActionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its ID in id before searching, so a break leaves id set to
    // the first view not found, while success returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.admin;
      // findViewById searches rootView and its descendants and returns the first match, so a
      // duplicated ID binds whichever view it finds first.
      TextView admin = rootView.findViewById(id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.audioAGC;
      TextView audioAGC = rootView.findViewById(id);
      if (audioAGC == null) {
        break missingId;
      }

      id = R.id.beauty;
      TextView beauty = rootView.findViewById(id);
      if (beauty == null) {
        break missingId;
      }

      id = R.id.camera;
      TextView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cameraToggle;
      ToggleButton cameraToggle = rootView.findViewById(id);
      if (cameraToggle == null) {
        break missingId;
      }

      id = R.id.capFigureChange;
      ToggleButton capFigureChange = rootView.findViewById(id);
      if (capFigureChange == null) {
        break missingId;
      }

      id = R.id.loudspeaker;
      ToggleButton loudspeaker = rootView.findViewById(id);
      if (loudspeaker == null) {
        break missingId;
      }

      id = R.id.mic;
      ToggleButton mic = rootView.findViewById(id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.mode;
      ToggleButton mode = rootView.findViewById(id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sh;
      TextView sh = rootView.findViewById(id);
      if (sh == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all twelve lookups have succeeded.
      return new DialogFragmentRoomBottomMoreActionBinding((ConstraintLayout) rootView, admin,
          audioAGC, beauty, camera, cameraToggle, capFigureChange, loudspeaker, mic, mode,
          recyclerView, sh, share);
    }
    // Example: if admin through camera are found but cameraToggle is absent, the break leaves id
    // at R.id.cameraToggle, and the message ends with a name of the form package:id/cameraToggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
