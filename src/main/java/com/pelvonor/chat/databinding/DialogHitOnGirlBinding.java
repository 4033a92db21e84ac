/*
 * Inflates or wraps the dialog_hit_on_girl layout and resolves seven child views, among them a
 * RecyclerView and a Space, into final fields beside the ConstraintLayout root. Either inflate
 * overload ends in bind, the only place that builds an instance. bind returns only when every
 * lookup succeeds, so callers never see a null field. No adapter or data is set here; the binding
 * only holds references.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogHitOnGirlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView decoration;

  @NonNull
  public final ImageView hitOn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind's null checks always come before construction; parameters follow the
   * lookup order in bind.
   */
  private DialogHitOnGirlBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView close, @NonNull ImageView decoration, @NonNull ImageView hitOn,
      @NonNull RecyclerView recyclerView, @NonNull Space space, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.decoration = decoration;
    this.hitOn = hitOn;
    this.recyclerView = recyclerView;
    this.space = space;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHitOnGirlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHitOnGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams of the parent's type.
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_hit_on_girl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHitOnGirlBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and id always holds the one being tried, so the break reports the
    // first absent view. bg is checked first, so a layout missing every id reports bg.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.decoration;
      ImageView decoration = rootView.findViewById(id);
      if (decoration == null) {
        break missingId;
      }

      id = R.id.hitOn;
      ImageView hitOn = rootView.findViewById(id);
      if (hitOn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogHitOnGirlBinding((ConstraintLayout) rootView, bg, close, decoration, hitOn,
          recyclerView, space, tvTitle);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
