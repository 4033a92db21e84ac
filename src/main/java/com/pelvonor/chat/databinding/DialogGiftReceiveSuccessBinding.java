/*
 * Binds the dialog_gift_receive_success layout, a ConstraintLayout root with two ImageViews and
 * one SimpleDraweeView. The one-argument inflate delegates with no parent and no attach; the
 * three-argument one inflates and optionally adds the root to the parent, and both hand the root
 * to bind. bind is the only way to build an instance and rejects any layout lacking one of the
 * three IDs.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class DialogGiftReceiveSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final SimpleDraweeView content;

  @NonNull
  public final ImageView ok;

  private DialogGiftReceiveSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bg, @NonNull SimpleDraweeView content, @NonNull ImageView ok) {
    this.rootView = rootView;
    this.bg = bg;
    this.content = content;
    this.ok = ok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftReceiveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached, and the inflater has no parent from which to
    // build the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftReceiveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gift_receive_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftReceiveSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are tried in the order bg, content, ok; the first null breaks out with id still
    // holding that ID, which the code after the block turns into a resource name for the exception
    // message.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.content;
      SimpleDraweeView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ok;
      ImageView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      return new DialogGiftReceiveSuccessBinding((ConstraintLayout) rootView, bg, content, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
