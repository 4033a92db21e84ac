/*
 * Holds the views of the dialog_fragment_avchat_bottom_more_action layout, whose root is a
 * LinearLayout: two TextViews and four ToggleButtons. inflate builds the tree and calls bind. bind
 * looks up the six ids in fixed order and returns a fully set binding, or throws naming the first
 * id it could not find.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class DialogFragmentAvchatBottomMoreActionBinding implements ViewBinding {
  /**
   * The root type is LinearLayout, unlike the ConstraintLayout roots of the other bindings, so
   * getRoot and the cast in bind use LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beauty;

  @NonNull
  public final TextView camera;

  @NonNull
  public final ToggleButton kanTaToggle;

  @NonNull
  public final ToggleButton loudspeaker;

  @NonNull
  public final ToggleButton mic;

  @NonNull
  public final ToggleButton mode;

  private DialogFragmentAvchatBottomMoreActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView beauty, @NonNull TextView camera, @NonNull ToggleButton kanTaToggle,
      @NonNull ToggleButton loudspeaker, @NonNull ToggleButton mic, @NonNull ToggleButton mode) {
    this.rootView = rootView;
    this.beauty = beauty;
    this.camera = camera;
    this.kanTaToggle = kanTaToggle;
    this.loudspeaker = loudspeaker;
    this.mic = mic;
    this.mode = mode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAvchatBottomMoreActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAvchatBottomMoreActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root is returned and bound; addView attaches it only when
    // attachToParent is true, and throws a NullPointerException if parent is null in that case.
    View root = inflater.inflate(R.layout.dialog_fragment_avchat_bottom_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAvchatBottomMoreActionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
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

      // The four ToggleButton lookups cast to ToggleButton. A view with one of these ids but
      // another class throws a ClassCastException, not the missing-view exception.
      id = R.id.kanTaToggle;
      ToggleButton kanTaToggle = (ToggleButton) rootView.findViewById(id);
      if (kanTaToggle == null) {
        break missingId;
      }

      id = R.id.loudspeaker;
      ToggleButton loudspeaker = (ToggleButton) rootView.findViewById(id);
      if (loudspeaker == null) {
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

      // The root is cast to LinearLayout here, so binding a view with another root type fails even
      // after all six children were found.
      return new DialogFragmentAvchatBottomMoreActionBinding((LinearLayout) rootView, beauty, camera,
          kanTaToggle, loudspeaker, mic, mode);
    }
    // id keeps the value from the failed lookup. If mic is missing, id is R.id.mic and mode is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
