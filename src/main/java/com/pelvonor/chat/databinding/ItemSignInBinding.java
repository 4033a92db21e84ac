/*
 * Binds the item_sign_in layout, a ConstraintLayout with three ImageViews and two TextViews, to a
 * holder of typed public final references. The two inflate overloads create the view tree and pass
 * it to bind, which also accepts a view inflated elsewhere. bind checks all five children before
 * constructing, so no field of a returned holder is null.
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

import com.pelvonor.chat.R;

public final class ItemSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bigIcon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView smallIcon;

  @NonNull
  public final TextView smallText;

  private ItemSignInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bigIcon,
      @NonNull ImageView checkIcon, @NonNull TextView dayText, @NonNull ImageView smallIcon,
      @NonNull TextView smallText) {
    this.rootView = rootView;
    this.bigIcon = bigIcon;
    this.checkIcon = checkIcon;
    this.dayText = dayText;
    this.smallIcon = smallIcon;
    this.smallText = smallText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout parameters during inflation; the explicit addView that follows
    // performs attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bigIcon;
      ImageView bigIcon = rootView.findViewById(id);
      if (bigIcon == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      ImageView checkIcon = rootView.findViewById(id);
      if (checkIcon == null) {
        // Ids are checked in the order bigIcon, checkIcon, dayText, smallIcon, smallText, so only
        // the first absent one appears in the exception.
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.smallIcon;
      ImageView smallIcon = rootView.findViewById(id);
      if (smallIcon == null) {
        break missingId;
      }

      id = R.id.smallText;
      TextView smallText = rootView.findViewById(id);
      if (smallText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemSignInBinding((ConstraintLayout) rootView, bigIcon, checkIcon, dayText,
          smallIcon, smallText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
