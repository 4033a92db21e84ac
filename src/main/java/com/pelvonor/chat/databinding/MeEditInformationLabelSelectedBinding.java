/*
 * Wraps one inflated layout whose root is a RelativeLayout holding an image view and a text view,
 * and gives callers typed final references to both so they need no further lookups. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order and builds the instance
 * only when every lookup succeeds. Otherwise bind throws a NullPointerException that names the
 * first id it could not find.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * A view binding implementation for {@link R.layout#me_edit_information_label_selected} layout
 * files.
 * <p>
 * Use {@link #inflate} or {@link #bind} to acquire an instance.
 */
public final class MeEditInformationLabelSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView meEditSelectedImg;

  @NonNull
  public final TextView meEditSelectedTv;

  private MeEditInformationLabelSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView meEditSelectedImg, @NonNull TextView meEditSelectedTv) {
    this.rootView = rootView;
    this.meEditSelectedImg = meEditSelectedImg;
    this.meEditSelectedTv = meEditSelectedTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeEditInformationLabelSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeEditInformationLabelSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the
    // root; attaching is done by the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.me_edit_information_label_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeEditInformationLabelSelectedBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // still holds that missing view's id for the message below.
    missingId: {
      id = R.id.me_edit_selected_img;
      ImageView meEditSelectedImg = rootView.findViewById(id);
      if (meEditSelectedImg == null) {
        break missingId;
      }

      id = R.id.me_edit_selected_tv;
      TextView meEditSelectedTv = rootView.findViewById(id);
      if (meEditSelectedTv == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new MeEditInformationLabelSelectedBinding((RelativeLayout) rootView, meEditSelectedImg,
          meEditSelectedTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
