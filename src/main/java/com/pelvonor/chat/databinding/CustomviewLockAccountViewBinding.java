/*
 * Holds typed references to the views of the customview_lock_account_view layout: a LinearLayout
 * root with title, cancel and yes texts, an editable content field, four radio buttons, four item
 * rows with labels, and a radio group. Callers get an instance either from an inflate overload,
 * which inflates the layout and hands its root to bind, or by passing an already inflated root
 * straight to bind. bind resolves all views at once and builds the object only if none is missing,
 * so every public field is non-null from construction on. The object keeps no other state and
 * never looks views up again.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.RadioGroup;

public final class CustomviewLockAccountViewBinding implements ViewBinding {
  /**
   * The same object as layout, because bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText content;

  @NonNull
  public final RadioButton img1;

  @NonNull
  public final RadioButton img2;

  @NonNull
  public final RadioButton img3;

  @NonNull
  public final RadioButton img4;

  @NonNull
  public final RelativeLayout item1;

  @NonNull
  public final TextView item1Tv;

  @NonNull
  public final RelativeLayout item2;

  @NonNull
  public final TextView item2Tv;

  @NonNull
  public final RelativeLayout item3;

  @NonNull
  public final TextView item3Tv;

  @NonNull
  public final RelativeLayout item4;

  @NonNull
  public final TextView item4Tv;

  /**
   * This is the app's own RadioGroup from the customview package, not android.widget.RadioGroup,
   * so the view with id items must be of that class or bind fails with ClassCastException.
   */
  @NonNull
  public final RadioGroup items;

  /**
   * Not found by id: bind casts the root view itself to LinearLayout, so layout and getRoot()
   * return one object.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yes;

  private CustomviewLockAccountViewBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull EditText content, @NonNull RadioButton img1, @NonNull RadioButton img2,
      @NonNull RadioButton img3, @NonNull RadioButton img4, @NonNull RelativeLayout item1,
      @NonNull TextView item1Tv, @NonNull RelativeLayout item2, @NonNull TextView item2Tv,
      @NonNull RelativeLayout item3, @NonNull TextView item3Tv, @NonNull RelativeLayout item4,
      @NonNull TextView item4Tv, @NonNull RadioGroup items, @NonNull LinearLayout layout,
      @NonNull TextView title, @NonNull TextView yes) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.item1 = item1;
    this.item1Tv = item1Tv;
    this.item2 = item2;
    this.item2Tv = item2Tv;
    this.item3 = item3;
    this.item3Tv = item3Tv;
    this.item4 = item4;
    this.item4Tv = item4Tv;
    this.items = items;
    this.layout = layout;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomviewLockAccountViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container, so its XML layout_
    // attributes have no effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewLockAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. parent only builds the
    // root's LayoutParams, and inflate returns the inflated view itself rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.customview_lock_account_view, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception comes when root is
    // already in parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. Each findViewById searches rootView and its descendants and
   * casts the result to the local's type, so a view with the right id but the wrong class throws
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public static CustomviewLockAccountViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view; returns when all are found.
    int id;
    missingId: {
      // The lookup order is fixed, and it decides which id is reported when several are missing.
      // For example, with both title and yes absent, title is named.
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img1;
      RadioButton img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      RadioButton img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      RadioButton img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      RadioButton img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.item1;
      RelativeLayout item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item1_tv;
      TextView item1Tv = rootView.findViewById(id);
      if (item1Tv == null) {
        break missingId;
      }

      id = R.id.item2;
      RelativeLayout item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item2_tv;
      TextView item2Tv = rootView.findViewById(id);
      if (item2Tv == null) {
        break missingId;
      }

      id = R.id.item3;
      RelativeLayout item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item3_tv;
      TextView item3Tv = rootView.findViewById(id);
      if (item3Tv == null) {
        break missingId;
      }

      id = R.id.item4;
      RelativeLayout item4 = rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item4_tv;
      TextView item4Tv = rootView.findViewById(id);
      if (item4Tv == null) {
        break missingId;
      }

      id = R.id.items;
      RadioGroup items = rootView.findViewById(id);
      if (items == null) {
        break missingId;
      }

      // Needs no null check. If the root is not a LinearLayout, this cast throws
      // ClassCastException before title or yes is looked up.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      return new CustomviewLockAccountViewBinding((LinearLayout) rootView, cancel, content, img1,
          img2, img3, img4, item1, item1Tv, item2, item2Tv, item3, item3Tv, item4, item4Tv, items,
          layout, title, yes);
    }
    // Only the first missing id in check order is reported, named as package:type/entry, for
    // example "com.pelvonor.chat:id/yes".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns a complete binding or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
