/*
 * Binds a RelativeLayout root and eleven child views, among them two ConstraintLayouts, a
 * RelativeLayout, two plain Views, three TextViews, an EditText, a RecyclerView and a
 * NoScrollGridView. Callers get one typed final field per view, set once in the private
 * constructor. Both inflate overloads end in bind, which performs one findViewById per id in a
 * fixed order and stops at the first null. Only when all eleven lookups succeed is an instance
 * created; otherwise a NullPointerException names the missing resource.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.NoScrollGridView;

/**
 * A view binding implementation for {@link R.layout#me_edit_information_mylabel} layout
 * files.
 * <p>
 * Use {@link #inflate} or {@link #bind} to acquire an instance.
 */
public final class MeEditInformationMylabelBinding implements ViewBinding {
  /**
   * The root the layout was inflated into; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout editInformationLabelFramelayout;

  @NonNull
  public final RelativeLayout editInformationLabelLine;

  /**
   * Typed only as View, so callers get base View methods on this and the next field without a
   * cast.
   */
  @NonNull
  public final View editInformationLabelLineFirst;

  @NonNull
  public final View editInformationLabelLineSecond;

  @NonNull
  public final TextView editNewLabelAdd;

  /**
   * Exposed as EditText so callers can read and change its text directly.
   */
  @NonNull
  public final EditText editNewLabelEt;

  @NonNull
  public final RecyclerView meLabelListview;

  /**
   * Typed as the project's NoScrollGridView, so its own methods are reachable without a cast.
   */
  @NonNull
  public final NoScrollGridView selectedGrildboew;

  @NonNull
  public final TextView selectedTitle;

  @NonNull
  public final TextView selectedTitleHint;

  @NonNull
  public final ConstraintLayout selectedTitleLayout;

  /**
   * Private, so instances come only from bind, which passes every argument after a null check; all
   * fields are therefore non-null.
   */
  private MeEditInformationMylabelBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout editInformationLabelFramelayout,
      @NonNull RelativeLayout editInformationLabelLine,
      @NonNull View editInformationLabelLineFirst, @NonNull View editInformationLabelLineSecond,
      @NonNull TextView editNewLabelAdd, @NonNull EditText editNewLabelEt,
      @NonNull RecyclerView meLabelListview, @NonNull NoScrollGridView selectedGrildboew,
      @NonNull TextView selectedTitle, @NonNull TextView selectedTitleHint,
      @NonNull ConstraintLayout selectedTitleLayout) {
    this.rootView = rootView;
    this.editInformationLabelFramelayout = editInformationLabelFramelayout;
    this.editInformationLabelLine = editInformationLabelLine;
    this.editInformationLabelLineFirst = editInformationLabelLineFirst;
    this.editInformationLabelLineSecond = editInformationLabelLineSecond;
    this.editNewLabelAdd = editNewLabelAdd;
    this.editNewLabelEt = editNewLabelEt;
    this.meLabelListview = meLabelListview;
    this.selectedGrildboew = selectedGrildboew;
    this.selectedTitle = selectedTitle;
    this.selectedTitleHint = selectedTitleHint;
    this.selectedTitleLayout = selectedTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeEditInformationMylabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeEditInformationMylabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so parent only shapes the root's layout params; attaching
    // happens through addView below, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.me_edit_information_mylabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeEditInformationMylabelBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so at any break it holds the id that failed; for
    // example, if edit_new_label_add is missing, the first four lookups pass, id becomes
    // R.id.edit_new_label_add, the lookup returns null and the block is left with that id.
    missingId: {
      id = R.id.edit_information_label_framelayout;
      ConstraintLayout editInformationLabelFramelayout = rootView.findViewById(id);
      if (editInformationLabelFramelayout == null) {
        break missingId;
      }

      id = R.id.edit_information_label_line;
      RelativeLayout editInformationLabelLine = rootView.findViewById(id);
      if (editInformationLabelLine == null) {
        break missingId;
      }

      id = R.id.edit_information_label_line_first;
      View editInformationLabelLineFirst = rootView.findViewById(id);
      if (editInformationLabelLineFirst == null) {
        break missingId;
      }

      id = R.id.edit_information_label_line_second;
      View editInformationLabelLineSecond = rootView.findViewById(id);
      if (editInformationLabelLineSecond == null) {
        break missingId;
      }

      id = R.id.edit_new_label_add;
      TextView editNewLabelAdd = rootView.findViewById(id);
      if (editNewLabelAdd == null) {
        break missingId;
      }

      id = R.id.edit_new_label_et;
      EditText editNewLabelEt = rootView.findViewById(id);
      if (editNewLabelEt == null) {
        break missingId;
      }

      id = R.id.me_label_listview;
      RecyclerView meLabelListview = rootView.findViewById(id);
      if (meLabelListview == null) {
        break missingId;
      }

      id = R.id.selected_grildboew;
      NoScrollGridView selectedGrildboew = rootView.findViewById(id);
      if (selectedGrildboew == null) {
        break missingId;
      }

      id = R.id.selected_title;
      TextView selectedTitle = rootView.findViewById(id);
      if (selectedTitle == null) {
        break missingId;
      }

      id = R.id.selected_title_hint;
      TextView selectedTitleHint = rootView.findViewById(id);
      if (selectedTitleHint == null) {
        break missingId;
      }

      id = R.id.selected_title_layout;
      ConstraintLayout selectedTitleLayout = rootView.findViewById(id);
      if (selectedTitleLayout == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter order; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new MeEditInformationMylabelBinding((RelativeLayout) rootView,
          editInformationLabelFramelayout, editInformationLabelLine, editInformationLabelLineFirst,
          editInformationLabelLineSecond, editNewLabelAdd, editNewLabelEt, meLabelListview,
          selectedGrildboew, selectedTitle, selectedTitleHint, selectedTitleLayout);
    }
    // getResourceName gives the full name in package:type/entry form, so the message for the
    // example above ends in id/edit_new_label_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
