/*
 * Wraps the customview_poploading layout, a LinearLayout root with a title ImageView and a content
 * TextView. The inflate overloads inflate detached, attach to a parent only on request, and hand
 * the root to bind. bind finds the two children by id and otherwise fails with the missing id's
 * name. llBg is the root view itself, so it and getRoot return one object.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class CustomviewPoploadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView textViewContent;

  private CustomviewPoploadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewTitle, @NonNull LinearLayout llBg,
      @NonNull TextView textViewContent) {
    this.rootView = rootView;
    this.imageViewTitle = imageViewTitle;
    this.llBg = llBg;
    this.textViewContent = textViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomviewPoploadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewPoploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.customview_poploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewPoploadingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imageViewTitle;
      ImageView imageViewTitle = rootView.findViewById(id);
      if (imageViewTitle == null) {
        break missingId;
      }

      // llBg is the root, cast rather than searched for, so it has no missing-view path; a root
      // that is not a LinearLayout throws ClassCastException here, before textViewContent is
      // looked up.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.textViewContent;
      TextView textViewContent = rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      return new CustomviewPoploadingBinding((LinearLayout) rootView, imageViewTitle, llBg,
          textViewContent);
    }
    // id holds imageViewTitle or textViewContent, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
