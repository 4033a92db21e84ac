/*
 * Binds the nine child views of the dialog_sign_in layout to final fields of one object. inflate
 * builds the view tree and hands its root to bind. bind looks up bg, btn, ivClose, recyclerView,
 * tips, tipsContent, tipsIcon, title and top in that order and constructs the binding only if
 * every lookup succeeds. The root is stored privately and returned by getRoot.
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

public final class DialogSignInBinding implements ViewBinding {
  /**
   * The layout's top-level view, as cast by bind; all fields below are descendants found inside
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tipsContent;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView top;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   */
  private DialogSignInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull TextView btn, @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView,
      @NonNull TextView tips, @NonNull TextView tipsContent, @NonNull ImageView tipsIcon,
      @NonNull TextView title, @NonNull ImageView top) {
    this.rootView = rootView;
    this.bg = bg;
    this.btn = btn;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tips = tips;
    this.tipsContent = tipsContent;
    this.tipsIcon = tipsIcon;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must add getRoot to a
    // container or pass it to a dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent; bind
    // needs that root.
    View root = inflater.inflate(R.layout.dialog_sign_in, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any null lookup jumps past the return to the error code below, with id naming the view that
    // was absent.
    missingId: {
      id = R.id.bg;
      // The search covers rootView itself and its whole subtree, not only direct children.
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tipsContent;
      TextView tipsContent = rootView.findViewById(id);
      if (tipsContent == null) {
        break missingId;
      }

      id = R.id.tipsIcon;
      ImageView tipsIcon = rootView.findViewById(id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout; this is
      // checked only after all nine lookups succeed.
      return new DialogSignInBinding((ConstraintLayout) rootView, bg, btn, ivClose, recyclerView,
          tips, tipsContent, tipsIcon, title, top);
    }
    // For example, if tipsIcon were absent, bg through tipsContent pass, id holds R.id.tipsIcon,
    // and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
