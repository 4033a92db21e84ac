/*
 * Binds the move_to_pk_layout layout: inflate builds it, then bind looks up the single PKButton by
 * id and wraps it together with the root LinearLayout. The root is stored twice, as rootView and
 * as matchingLayout, because matchingLayout is the root itself rather than a descendant.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.PKButton;

public final class MoveToPkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PKButton btnPk;

  @NonNull
  public final LinearLayout matchingLayout;

  private MoveToPkLayoutBinding(@NonNull LinearLayout rootView, @NonNull PKButton btnPk,
      @NonNull LinearLayout matchingLayout) {
    this.rootView = rootView;
    this.btnPk = btnPk;
    this.matchingLayout = matchingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveToPkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveToPkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it
    // below.
    View root = inflater.inflate(R.layout.move_to_pk_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveToPkLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only btn_pk can leave this block, so a thrown message here always names that id.
    missingId: {
      id = R.id.btn_pk;
      PKButton btnPk = rootView.findViewById(id);
      if (btnPk == null) {
        break missingId;
      }

      // No lookup is needed because matchingLayout is the same LinearLayout as rootView; it cannot
      // be missing, and the cast fails only if the root is another type.
      LinearLayout matchingLayout = (LinearLayout) rootView;

      return new MoveToPkLayoutBinding((LinearLayout) rootView, btnPk, matchingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
