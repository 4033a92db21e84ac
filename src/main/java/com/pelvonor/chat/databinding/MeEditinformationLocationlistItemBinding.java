/*
 * Binds a layout whose ConstraintLayout root holds an ImageView, a plain View and a TextView; the
 * root is also exposed as iconLine, so getRoot and iconLine give the same object. bind looks up
 * arrow, casts the root, then looks up line and province_city, and constructs the binding only
 * when all three lookups succeed. The first missing id is reported by name in a
 * NullPointerException.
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

/**
 * A view binding implementation for {@link R.layout#me_editinformation_locationlist_item} layout
 * files.
 * <p>
 * Use {@link #inflate} or {@link #bind} to acquire an instance.
 */
public final class MeEditinformationLocationlistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout iconLine;

  @NonNull
  public final View line;

  @NonNull
  public final TextView provinceCity;

  private MeEditinformationLocationlistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ConstraintLayout iconLine, @NonNull View line,
      @NonNull TextView provinceCity) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.iconLine = iconLine;
    this.line = line;
    this.provinceCity = provinceCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeEditinformationLocationlistItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeEditinformationLocationlistItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params since attachToRoot is false; addView attaches instead
    // and requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.me_editinformation_locationlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeEditinformationLocationlistItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the message after the block names the view that was missing.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // The root view itself serves as the icon line.
      ConstraintLayout iconLine = (ConstraintLayout) rootView;

      // The iconLine cast sits between lookups, so a missing arrow is reported before a wrong root
      // type would throw ClassCastException, while a missing line or province_city is reported
      // only after that cast has passed.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.province_city;
      TextView provinceCity = rootView.findViewById(id);
      if (provinceCity == null) {
        break missingId;
      }

      // The root is cast a second time here, giving the same object that iconLine already holds.
      return new MeEditinformationLocationlistItemBinding((ConstraintLayout) rootView, arrow,
          iconLine, line, provinceCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
