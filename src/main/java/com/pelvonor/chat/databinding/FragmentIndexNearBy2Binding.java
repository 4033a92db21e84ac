/*
 * Bundles the sixteen required child views of the fragment_index_near_by2 layout with its
 * ConstraintLayout root, resolving them once so callers can use typed fields. The flow matches the
 * other bindings. inflate creates the tree without attaching it and optionally adds it to the
 * parent. bind then looks up each id in turn and breaks out to a NullPointerException that names
 * the first absent id. Several ids here are snake_case resource names, such as
 * group_location_permissions, while the fields use camelCase, so a field name is not always the id
 * to search for in the layout.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.BackTopView;
import com.pelvonor.chat.customview.GiftEffectView;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;

public final class FragmentIndexNearBy2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GiftEffectView accostGiftEffectView;

  @NonNull
  public final BackTopView backTopView;

  @NonNull
  public final ImageView favAnim;

  /**
   * Filled from R.id.group_location_permissions. As a ConstraintLayout Group, it sets visibility
   * for all the views it references together.
   */
  @NonNull
  public final Group groupLocationPermissions;

  @NonNull
  public final View line;

  @NonNull
  public final TextView mass;

  @NonNull
  public final ConstraintLayout massLayout;

  /**
   * Typed as LoadMoreRecyclerView, a narrower type than the plain RecyclerView used for tabLayout.
   * The view under R.id.recyclerView must be that class or a subclass.
   */
  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView sendPhoto;

  @NonNull
  public final ImageView sendText;

  @NonNull
  public final ImageView sendVideo;

  /**
   * Despite its name, this field is a RecyclerView, so list methods apply to it and tab-specific
   * ones do not.
   */
  @NonNull
  public final RecyclerView tabLayout;

  /**
   * This field and the next two come from the snake_case ids tv_btn_location_permissions,
   * tv_location_permissions and v_bg_location_permissions.
   */
  @NonNull
  public final TextView tvBtnLocationPermissions;

  @NonNull
  public final TextView tvLocationPermissions;

  @NonNull
  public final View vBgLocationPermissions;

  /**
   * Seventeen parameters, in the same order as the call in bind. sendPhoto, sendText and sendVideo
   * are three adjacent ImageViews, so reordering them would still compile while binding the wrong
   * views.
   */
  private FragmentIndexNearBy2Binding(@NonNull ConstraintLayout rootView,
      @NonNull GiftEffectView accostGiftEffectView, @NonNull BackTopView backTopView,
      @NonNull ImageView favAnim, @NonNull Group groupLocationPermissions, @NonNull View line,
      @NonNull TextView mass, @NonNull ConstraintLayout massLayout,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ImageView sendPhoto, @NonNull ImageView sendText, @NonNull ImageView sendVideo,
      @NonNull RecyclerView tabLayout, @NonNull TextView tvBtnLocationPermissions,
      @NonNull TextView tvLocationPermissions, @NonNull View vBgLocationPermissions) {
    this.rootView = rootView;
    this.accostGiftEffectView = accostGiftEffectView;
    this.backTopView = backTopView;
    this.favAnim = favAnim;
    this.groupLocationPermissions = groupLocationPermissions;
    this.line = line;
    this.mass = mass;
    this.massLayout = massLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sendPhoto = sendPhoto;
    this.sendText = sendText;
    this.sendVideo = sendVideo;
    this.tabLayout = tabLayout;
    this.tvBtnLocationPermissions = tvBtnLocationPermissions;
    this.tvLocationPermissions = tvLocationPermissions;
    this.vBgLocationPermissions = vBgLocationPermissions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexNearBy2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexNearBy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns this layout's root rather than the parent. A true
    // attachToParent with a null parent fails on the next call.
    View root = inflater.inflate(R.layout.fragment_index_near_by2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that contains all sixteen ids below its root. A view whose class does
   * not fit its local's type throws ClassCastException at the assignment, before the null check is
   * reached.
   */
  @NonNull
  public static FragmentIndexNearBy2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.accostGiftEffectView;
      GiftEffectView accostGiftEffectView = rootView.findViewById(id);
      if (accostGiftEffectView == null) {
        break missingId;
      }

      id = R.id.backTopView;
      BackTopView backTopView = rootView.findViewById(id);
      if (backTopView == null) {
        break missingId;
      }

      id = R.id.favAnim;
      ImageView favAnim = rootView.findViewById(id);
      if (favAnim == null) {
        break missingId;
      }

      // The lookup uses the snake_case id while the local is camelCase. Renaming the id in the
      // layout means changing this constant too, or the R reference stops compiling.
      id = R.id.group_location_permissions;
      Group groupLocationPermissions = rootView.findViewById(id);
      if (groupLocationPermissions == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mass;
      TextView mass = rootView.findViewById(id);
      if (mass == null) {
        break missingId;
      }

      id = R.id.massLayout;
      ConstraintLayout massLayout = rootView.findViewById(id);
      if (massLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sendPhoto;
      ImageView sendPhoto = rootView.findViewById(id);
      if (sendPhoto == null) {
        break missingId;
      }

      id = R.id.sendText;
      ImageView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.sendVideo;
      ImageView sendVideo = rootView.findViewById(id);
      if (sendVideo == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      RecyclerView tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_btn_location_permissions;
      TextView tvBtnLocationPermissions = rootView.findViewById(id);
      if (tvBtnLocationPermissions == null) {
        break missingId;
      }

      id = R.id.tv_location_permissions;
      TextView tvLocationPermissions = rootView.findViewById(id);
      if (tvLocationPermissions == null) {
        break missingId;
      }

      id = R.id.v_bg_location_permissions;
      View vBgLocationPermissions = rootView.findViewById(id);
      if (vBgLocationPermissions == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root is cast to ConstraintLayout
      // here.
      return new FragmentIndexNearBy2Binding((ConstraintLayout) rootView, accostGiftEffectView,
          backTopView, favAnim, groupLocationPermissions, line, mass, massLayout, recyclerView,
          refreshLayout, sendPhoto, sendText, sendVideo, tabLayout, tvBtnLocationPermissions,
          tvLocationPermissions, vBgLocationPermissions);
    }
    // id holds the lookup that broke out. For example, a layout without tv_location_permissions
    // reports that name, and v_bg_location_permissions is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
