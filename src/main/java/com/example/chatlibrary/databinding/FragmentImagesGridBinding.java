/*
 * Binds the grid fragment layout: a RelativeLayout root with a directory button, a footer panel
 * and a RecyclerView grid. bind checks the three children in that order and throws with the first
 * one not found. Both inflate overloads end in bind.
 */
package com.example.chatlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.chatlibrary.R;

public final class FragmentImagesGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDir;

  @NonNull
  public final RelativeLayout footerPanel;

  @NonNull
  public final RecyclerView gridView;

  private FragmentImagesGridBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDir,
      @NonNull RelativeLayout footerPanel, @NonNull RecyclerView gridView) {
    this.rootView = rootView;
    this.btnDir = btnDir;
    this.footerPanel = footerPanel;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagesGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it supply layout params; addView then attaches,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_images_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagesGridBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each findViewById means a break leaves the failing id, e.g. R.id.gridView
    // when only the RecyclerView is absent.
    missingId: {
      id = R.id.btn_dir;
      Button btnDir = rootView.findViewById(id);
      if (btnDir == null) {
        break missingId;
      }

      id = R.id.footer_panel;
      RelativeLayout footerPanel = rootView.findViewById(id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.gridView;
      RecyclerView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new FragmentImagesGridBinding((RelativeLayout) rootView, btnDir, footerPanel,
          gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
