/*
 * Gives typed access to a ConstraintLayout-rooted dialog layout containing image views, text
 * views, a ProgressBar, a ConstraintLayout Group and a FadingRecyclerView. The views come from
 * inflate, which loads the layout and passes its root to bind, or from bind on a root that is
 * already inflated. bind checks ten ids in turn and builds the binding only if every lookup
 * succeeds, otherwise it throws naming the first id not found. Fields are public and final, and
 * the root is reached through getRoot.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.FadingRecyclerView;

@SuppressWarnings("all")
public final class DialogRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageView button;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id rather than containing
   * them. It still needs its own id in the layout to be bound here.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView open;

  /**
   * The ProgressBar and progressText are separate views. Nothing in this class keeps the text in
   * step with the bar's progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  /**
   * App-specific RecyclerView subclass. The view with id recyclerView must be of this type, or
   * bind throws ClassCastException at its assignment.
   */
  @NonNull
  public final FadingRecyclerView recyclerView;

  @NonNull
  public final ImageView waiceng;

  @NonNull
  public final ImageView zhi;

  private DialogRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull TextView bottomText, @NonNull ImageView button, @NonNull Group group,
      @NonNull ImageView open, @NonNull ProgressBar progressBar, @NonNull TextView progressText,
      @NonNull FadingRecyclerView recyclerView, @NonNull ImageView waiceng,
      @NonNull ImageView zhi) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomText = bottomText;
    this.button = button;
    this.group = group;
    this.open = open;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.recyclerView = recyclerView;
    this.waiceng = waiceng;
    this.zhi = zhi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root. It is added to
    // parent only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.button;
      ImageView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // Group is found by findViewById like any other view, since it is itself a View subclass.
      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.open;
      ImageView open = rootView.findViewById(id);
      if (open == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The declared type FadingRecyclerView, not RecyclerView, is what the generic lookup casts
      // to. A plain RecyclerView with this id fails here.
      FadingRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.waiceng;
      ImageView waiceng = rootView.findViewById(id);
      if (waiceng == null) {
        break missingId;
      }

      id = R.id.zhi;
      ImageView zhi = rootView.findViewById(id);
      if (zhi == null) {
        break missingId;
      }

      // Arguments follow the lookup order. The cast to ConstraintLayout throws if the root has
      // another type.
      return new DialogRedPacketBinding((ConstraintLayout) rootView, bg, bottomText, button, group,
          open, progressBar, progressText, recyclerView, waiceng, zhi);
    }
    // Resolves the int id of the first failed lookup to its resource name. If bg is absent it is
    // named even when later views such as zhi are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
