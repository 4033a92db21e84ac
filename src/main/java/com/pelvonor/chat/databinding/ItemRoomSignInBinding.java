/*
 * Binds the item_room_sign_in layout, a LinearLayout root holding a SimpleDraweeView and a
 * TextView. inflate builds the tree and passes it to bind. bind finds the image first and then the
 * text, and throws a NullPointerException naming whichever id is missing first. A returned binding
 * always holds both views.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ItemRoomSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView itemSignInImage;

  @NonNull
  public final TextView itemSignInTv;

  private ItemRoomSignInBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView itemSignInImage, @NonNull TextView itemSignInTv) {
    this.rootView = rootView;
    this.itemSignInImage = itemSignInImage;
    this.itemSignInTv = itemSignInTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater only applies the parent's LayoutParams. The
    // addView below attaches on request, and calling it with a null parent throws.
    View root = inflater.inflate(R.layout.item_room_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomSignInBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // The image id is checked first. If both views are absent, only item_sign_in_image is
    // reported.
    missingId: {
      id = R.id.item_sign_in_image;
      SimpleDraweeView itemSignInImage = (SimpleDraweeView) rootView.findViewById(id);
      if (itemSignInImage == null) {
        break missingId;
      }

      id = R.id.item_sign_in_tv;
      TextView itemSignInTv = (TextView) rootView.findViewById(id);
      if (itemSignInTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemRoomSignInBinding((LinearLayout) rootView, itemSignInImage, itemSignInTv);
    }
    // Reached when either lookup returned null. The failing id is resolved to its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
