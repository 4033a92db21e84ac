/*
 * Binds the dialog_classify layout: a confirm text, a title text and a RecyclerView inside a
 * RelativeLayout root. Both inflate overloads inflate and delegate to bind. bind finds each child
 * by ID and throws on the first that is absent. dialogClassifyRoot is the root itself, taken by
 * cast instead of by lookup.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogClassifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogClassifyConfirm;

  /**
   * Same RelativeLayout as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout dialogClassifyRoot;

  @NonNull
  public final TextView dialogClassifyTltle;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogClassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogClassifyConfirm, @NonNull RelativeLayout dialogClassifyRoot,
      @NonNull TextView dialogClassifyTltle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialogClassifyConfirm = dialogClassifyConfirm;
    this.dialogClassifyRoot = dialogClassifyRoot;
    this.dialogClassifyTltle = dialogClassifyTltle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by a separate addView after inflation, so a null parent is only
    // allowed when it is false.
    View root = inflater.inflate(R.layout.dialog_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its ID so that, after a break, the exception names the missing
      // view.
      id = R.id.dialog_classify_confirm;
      TextView dialogClassifyConfirm = rootView.findViewById(id);
      if (dialogClassifyConfirm == null) {
        break missingId;
      }

      // Performs no lookup and cannot break out of the block. id still holds the confirm ID here,
      // and a root of another type throws ClassCastException.
      RelativeLayout dialogClassifyRoot = (RelativeLayout) rootView;

      id = R.id.dialog_classify_tltle;
      TextView dialogClassifyTltle = rootView.findViewById(id);
      if (dialogClassifyTltle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // All three lookups succeeded. The root is passed both as rootView and as
      // dialogClassifyRoot.
      return new DialogClassifyBinding((RelativeLayout) rootView, dialogClassifyConfirm,
          dialogClassifyRoot, dialogClassifyTltle, recyclerView);
    }
    // Builds the message from the resource name of the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
