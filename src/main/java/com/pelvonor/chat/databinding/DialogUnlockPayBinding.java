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

/**
 * Views of R.layout.dialog_unlock_pay, looked up once by bind.
 */
public final class DialogUnlockPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView joinVip;

  @NonNull
  public final TextView seeAtOnce;

  private DialogUnlockPayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dialogClose,
      @NonNull TextView joinVip, @NonNull TextView seeAtOnce) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.joinVip = joinVip;
    this.seeAtOnce = seeAtOnce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unlock_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockPayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the message below.
    int id;
    missingId: {
      id = R.id.dialogClose;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.joinVip;
      TextView joinVip = rootView.findViewById(id);
      if (joinVip == null) {
        break missingId;
      }

      id = R.id.seeAtOnce;
      TextView seeAtOnce = rootView.findViewById(id);
      if (seeAtOnce == null) {
        break missingId;
      }

      return new DialogUnlockPayBinding((ConstraintLayout) rootView, dialogClose, joinVip,
          seeAtOnce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
