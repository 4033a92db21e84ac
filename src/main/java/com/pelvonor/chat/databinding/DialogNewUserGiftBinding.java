/*
 * Binds the dialog_new_user_gift layout: an avatar image view, a background image, an image
 * button-like view and four text views, exposed as final fields beside the ConstraintLayout root.
 * Both inflate overloads end in bind. bind looks up the seven ids in order and throws with the
 * name of the first one missing, so a returned binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class DialogNewUserGiftBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView iKnow;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tips1;

  private DialogNewUserGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView bg, @NonNull TextView content,
      @NonNull ImageView iKnow, @NonNull TextView nickname, @NonNull TextView tips,
      @NonNull TextView tips1) {
    // Called only from bind, after all seven lookups have succeeded.
    this.rootView = rootView;
    this.avatar = avatar;
    this.bg = bg;
    this.content = content;
    this.iKnow = iKnow;
    this.nickname = nickname;
    this.tips = tips;
    this.tips1 = tips1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which is what bind needs;
    // attaching is handled separately below.
    View root = inflater.inflate(R.layout.dialog_new_user_gift, parent, false);
    // When this is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break anywhere inside jumps past the return to the throw, with id naming the view that was
    // not found.
    missingId: {
      id = R.id.avatar;
      // findViewById matches rootView itself or any descendant carrying this id.
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iKnow;
      ImageView iKnow = rootView.findViewById(id);
      if (iKnow == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tips1;
      // tips1 is looked up separately from tips, and each must be present.
      TextView tips1 = rootView.findViewById(id);
      if (tips1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or supplied root is not a
      // ConstraintLayout.
      return new DialogNewUserGiftBinding((ConstraintLayout) rootView, avatar, bg, content, iKnow,
          nickname, tips, tips1);
    }
    // For example, if avatar through nickname are found but tips is not, id is R.id.tips and its
    // resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
