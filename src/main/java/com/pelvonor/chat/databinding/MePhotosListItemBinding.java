/*
 * Holds typed references to the views of the me_photos_list_item layout: a ConstraintLayout root
 * with a TextView, an ImageView and a SimpleDraweeView inside it. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up each child by id in a fixed order. It either
 * returns a binding holding all of them or throws, naming the first one it did not find. The root
 * is stored twice, once as the root and once as iconLine.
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

public final class MePhotosListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkBg;

  @NonNull
  public final ImageView checkLockImage;

  @NonNull
  public final ConstraintLayout iconLine;

  @NonNull
  public final SimpleDraweeView img;

  private MePhotosListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checkBg,
      @NonNull ImageView checkLockImage, @NonNull ConstraintLayout iconLine,
      @NonNull SimpleDraweeView img) {
    this.rootView = rootView;
    this.checkBg = checkBg;
    this.checkLockImage = checkLockImage;
    this.iconLine = iconLine;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MePhotosListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MePhotosListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the inflater give the root layout params
    // from that parent without adding it. Attaching is then done by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.me_photos_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MePhotosListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.check_bg;
      TextView checkBg = rootView.findViewById(id);
      if (checkBg == null) {
        break missingId;
      }

      id = R.id.check_lock_image;
      ImageView checkLockImage = rootView.findViewById(id);
      if (checkLockImage == null) {
        break missingId;
      }

      // iconLine has no lookup of its own; it is the root cast to ConstraintLayout. A root of
      // another type therefore throws ClassCastException instead of the missing-view exception.
      ConstraintLayout iconLine = (ConstraintLayout) rootView;

      id = R.id.img;
      SimpleDraweeView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      return new MePhotosListItemBinding((ConstraintLayout) rootView, checkBg, checkLockImage,
          iconLine, img);
    }
    // Reached only through a break, with id still holding the last id tried. For example, if
    // check_bg and check_lock_image are found but img is not, id is R.id.img and the message names
    // img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
