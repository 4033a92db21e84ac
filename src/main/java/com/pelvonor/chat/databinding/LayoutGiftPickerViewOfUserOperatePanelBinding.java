/*
 * Binds the user operate panel layout of the gift picker. Inflate creates
 * R.layout.layout_gift_picker_view_of_user_operate_panel and passes the root to bind, which looks
 * up sixteen views by id and stores them with the root ConstraintLayout. Twelve of them are tv
 * fields matched to ids tv_1_1 through tv_3_4; the rest are Homepage, Location, setAdmin and
 * operatePanelLayout. Lookups stop at the first absent id, which is reported in a
 * NullPointerException, so callers either get every field non-null or no binding at all.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class LayoutGiftPickerViewOfUserOperatePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView Homepage;

  @NonNull
  public final TextView Location;

  @NonNull
  public final ConstraintLayout operatePanelLayout;

  @NonNull
  public final TextView setAdmin;

  /**
   * The tv fields take their two digits from the two numbers in their ids, with the underscores
   * dropped. So tv11 holds R.id.tv_1_1 and tv34 holds R.id.tv_3_4.
   */
  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv24;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv33;

  @NonNull
  public final TextView tv34;

  /**
   * Private, so bind is the only way in. It passes the seventeen views in the same order as the
   * fields, each already checked non-null.
   */
  private LayoutGiftPickerViewOfUserOperatePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView Homepage, @NonNull TextView Location,
      @NonNull ConstraintLayout operatePanelLayout, @NonNull TextView setAdmin,
      @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv13, @NonNull TextView tv14,
      @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tv23,
      @NonNull TextView tv24, @NonNull TextView tv31, @NonNull TextView tv32,
      @NonNull TextView tv33, @NonNull TextView tv34) {
    this.rootView = rootView;
    this.Homepage = Homepage;
    this.Location = Location;
    this.operatePanelLayout = operatePanelLayout;
    this.setAdmin = setAdmin;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv33 = tv33;
    this.tv34 = tv34;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftPickerViewOfUserOperatePanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftPickerViewOfUserOperatePanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root itself. The parent,
    // when given, only shapes the root's layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.layout_gift_picker_view_of_user_operate_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftPickerViewOfUserOperatePanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null breaks out, so when several ids are absent
    // only the earliest is reported. If tv_1_3 and tv_3_4 were both missing, the message would
    // name tv_1_3.
    missingId: {
      id = R.id.Homepage;
      TextView Homepage = rootView.findViewById(id);
      if (Homepage == null) {
        break missingId;
      }

      id = R.id.Location;
      TextView Location = rootView.findViewById(id);
      if (Location == null) {
        break missingId;
      }

      // Found by id like the text views, so it may be any ConstraintLayout in the tree, including
      // the root if the root carries this id.
      id = R.id.operatePanelLayout;
      ConstraintLayout operatePanelLayout = rootView.findViewById(id);
      if (operatePanelLayout == null) {
        break missingId;
      }

      id = R.id.setAdmin;
      TextView setAdmin = rootView.findViewById(id);
      if (setAdmin == null) {
        break missingId;
      }

      id = R.id.tv_1_1;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_1_2;
      TextView tv12 = rootView.findViewById(id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv_1_3;
      TextView tv13 = rootView.findViewById(id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv_1_4;
      TextView tv14 = rootView.findViewById(id);
      if (tv14 == null) {
        break missingId;
      }

      id = R.id.tv_2_1;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv_2_2;
      TextView tv22 = rootView.findViewById(id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv_2_3;
      TextView tv23 = rootView.findViewById(id);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv_2_4;
      TextView tv24 = rootView.findViewById(id);
      if (tv24 == null) {
        break missingId;
      }

      id = R.id.tv_3_1;
      TextView tv31 = rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv_3_2;
      TextView tv32 = rootView.findViewById(id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tv_3_3;
      TextView tv33 = rootView.findViewById(id);
      if (tv33 == null) {
        break missingId;
      }

      id = R.id.tv_3_4;
      TextView tv34 = rootView.findViewById(id);
      if (tv34 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast throws ClassCastException if the
      // root of the bound view is not a ConstraintLayout.
      return new LayoutGiftPickerViewOfUserOperatePanelBinding((ConstraintLayout) rootView,
          Homepage, Location, operatePanelLayout, setAdmin, tv11, tv12, tv13, tv14, tv21, tv22, tv23,
          tv24, tv31, tv32, tv33, tv34);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
