/*
 * Exposes the views of the report_photo_item layout: one TextView, two ImageViews and a
 * SimpleDraweeView under a ConstraintLayout root. inflate produces the root and delegates to bind.
 * bind finds count, deleteBtn, image and pic in that order and throws a NullPointerException with
 * the resource name of the first one missing. A binding is built only once all four are found.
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

public final class ReportPhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SimpleDraweeView pic;

  /**
   * Private, so instances come only from bind after its null checks.
   */
  private ReportPhotoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull ImageView deleteBtn, @NonNull ImageView image, @NonNull SimpleDraweeView pic) {
    this.rootView = rootView;
    this.count = count;
    this.deleteBtn = deleteBtn;
    this.image = image;
    this.pic = pic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done afterwards by addView, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.report_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportPhotoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the lookup in progress. If count and deleteBtn are found but image is not, the
    // break leaves id at R.id.image and pic is never looked up.
    missingId: {
      id = R.id.count;
      TextView count = (TextView) rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageView deleteBtn = (ImageView) rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pic;
      SimpleDraweeView pic = (SimpleDraweeView) rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      return new ReportPhotoItemBinding((ConstraintLayout) rootView, count, deleteBtn, image, pic);
    }
    // Resolves the id to its package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
