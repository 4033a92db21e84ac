/*
 * Binds the dialog_fragment_quick_game layout to six typed views under a ConstraintLayout root,
 * two of them Fresco drawee views and one a Guideline. Control runs from inflate to bind, which
 * resolves each id in turn and builds the instance only if every lookup succeeded. The first
 * absent id becomes the message of the thrown exception.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class DialogFragmentQuickGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView createRoom;

  /**
   * A Guideline only positions other views inside ConstraintLayout and draws nothing, yet it must
   * still exist in the XML or bind throws.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final TextView text;

  private DialogFragmentQuickGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView close, @NonNull TextView createRoom,
      @NonNull Guideline guideline, @NonNull SimpleDraweeView simpleDraweeView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.close = close;
    this.createRoom = createRoom;
    this.guideline = guideline;
    this.simpleDraweeView = simpleDraweeView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentQuickGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the caller adds the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentQuickGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false; attaching, if asked for, happens
    // separately.
    View root = inflater.inflate(R.layout.dialog_fragment_quick_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentQuickGameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.createRoom;
      TextView createRoom = rootView.findViewById(id);
      if (createRoom == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = rootView.findViewById(id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      // Last lookup: if only text were missing, the message would name text after five successful
      // lookups.
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only here; if it is not a ConstraintLayout, a ClassCastException replaces
      // the missing-view error.
      return new DialogFragmentQuickGameBinding((ConstraintLayout) rootView, avatar, close,
          createRoom, guideline, simpleDraweeView, text);
    }
    // Translates the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
