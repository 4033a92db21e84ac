/*
 * Binds the fragment_beauty_area_3 layout: a LinearLayout root that contains another LinearLayout
 * and two Spinner views. The inflate methods inflate the layout and pass the root to bind. bind
 * resolves llyt_beauty_and_filter, sp_beauties and sp_filters in that order. It stops at the first
 * one missing and throws a NullPointerException naming it. The private constructor is reached only
 * after all three lookups return non-null.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * 美颜区 3
 */
public final class FragmentBeautyArea3Binding implements ViewBinding {
  /**
   * Only getRoot exposes this field, and it returns the root typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 美颜布局
   */
  @NonNull
  public final LinearLayout llytBeautyAndFilter;

  /**
   * 美颜列表
   */
  @NonNull
  public final Spinner spBeauties;

  /**
   * 滤镜列表
   */
  @NonNull
  public final Spinner spFilters;

  /**
   * Takes the already checked views; it stores references and does no validation of its own.
   */
  private FragmentBeautyArea3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llytBeautyAndFilter, @NonNull Spinner spBeauties,
      @NonNull Spinner spFilters) {
    this.rootView = rootView;
    this.llytBeautyAndFilter = llytBeautyAndFilter;
    this.spBeauties = spBeauties;
    this.spFilters = spFilters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeautyArea3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyArea3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attaching happens below and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_beauty_area_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyArea3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If sp_beauties is missing, for example, llyt_beauty_and_filter has already been found, id
    // holds R.id.sp_beauties at the break and sp_filters is never looked up.
    missingId: {
      id = R.id.llyt_beauty_and_filter;
      LinearLayout llytBeautyAndFilter = rootView.findViewById(id);
      if (llytBeautyAndFilter == null) {
        break missingId;
      }

      id = R.id.sp_beauties;
      Spinner spBeauties = rootView.findViewById(id);
      if (spBeauties == null) {
        break missingId;
      }

      id = R.id.sp_filters;
      Spinner spFilters = rootView.findViewById(id);
      if (spFilters == null) {
        break missingId;
      }

      // Reached only with all three views non-null. The root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentBeautyArea3Binding((LinearLayout) rootView, llytBeautyAndFilter,
          spBeauties, spFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
