/*
 * Wraps a ConstraintLayout-rooted dialog with a tab row, two tab labels, an indicator view and a
 * ViewPager, exposing each as a final field. inflate loads the layout and hands its root to bind.
 * bind looks up the five children by id, building the binding only when all are present and
 * otherwise throwing with the first missing id. Callers are left to connect the tabs, indicator
 * and pager, since this class only holds references.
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
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.R;

@SuppressWarnings("all")
public final class DialogRoomAdminListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any widget type with id indicator satisfies the lookup.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView tabAdmin;

  /**
   * A nested ConstraintLayout holding the tabs. It is a different object from rootView, which has
   * the same type.
   */
  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final TextView tabWard;

  /**
   * This is the ViewPager from the androidx.viewpager library. Its adapter is not set here.
   */
  @NonNull
  public final ViewPager viewPager;

  private DialogRoomAdminListBinding(@NonNull ConstraintLayout rootView, @NonNull View indicator,
      @NonNull TextView tabAdmin, @NonNull ConstraintLayout tabLayout, @NonNull TextView tabWard,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tabAdmin = tabAdmin;
    this.tabLayout = tabLayout;
    this.tabWard = tabWard;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomAdminListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomAdminListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added only when attachToParent is true, which requires
    // parent to be non-null. Passing parent still lets the inflater build suitable layout params.
    View root = inflater.inflate(R.layout.dialog_room_admin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomAdminListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tabAdmin;
      TextView tabAdmin = rootView.findViewById(id);
      if (tabAdmin == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      ConstraintLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabWard;
      TextView tabWard = rootView.findViewById(id);
      if (tabWard == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order matches the constructor parameters. The root cast throws ClassCastException
      // if the top element is not a ConstraintLayout.
      return new DialogRoomAdminListBinding((ConstraintLayout) rootView, indicator, tabAdmin,
          tabLayout, tabWard, viewPager);
    }
    // Names the first id whose lookup failed. For example, a layout missing tabAdmin and viewPager
    // reports tabAdmin, the second lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
