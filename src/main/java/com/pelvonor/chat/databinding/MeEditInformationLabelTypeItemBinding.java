/*
 * Binds a layout whose LinearLayout root holds a category TextView and a NoScrollGridView,
 * exposing both as typed final fields. Both inflate overloads funnel into bind, which checks the
 * two ids in order and constructs the binding only if both views exist; a missing view ends in a
 * NullPointerException naming its resource.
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

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.NoScrollGridView;

/**
 * A view binding implementation for {@link R.layout#me_edit_information_label_type_item} layout
 * files.
 * <p>
 * Use {@link #inflate} or {@link #bind} to acquire an instance.
 */
public final class MeEditInformationLabelTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagCategory;

  @NonNull
  public final NoScrollGridView tagList;

  private MeEditInformationLabelTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tagCategory, @NonNull NoScrollGridView tagList) {
    this.rootView = rootView;
    this.tagCategory = tagCategory;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeEditInformationLabelTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeEditInformationLabelTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that parent is used only to build layout params; with
    // attachToParent true and a null parent, addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.me_edit_information_label_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeEditInformationLabelTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // tag_category is checked before tag_list, so if both are absent the message names
    // tag_category, because id still holds that value at the break.
    missingId: {
      id = R.id.tag_category;
      TextView tagCategory = rootView.findViewById(id);
      if (tagCategory == null) {
        break missingId;
      }

      id = R.id.tag_list;
      NoScrollGridView tagList = rootView.findViewById(id);
      if (tagList == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new MeEditInformationLabelTypeItemBinding((LinearLayout) rootView, tagCategory,
          tagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
