/*
 * Holds typed references to the views of the activity_my_web layout so callers can reach them
 * without their own lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind resolves each required id in a fixed order and stores the results in final fields through
 * the private constructor. The first id that bind cannot find stops the lookups and becomes a
 * NullPointerException naming that id, so a binding object exists only when every view was found.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ActivityMyWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * Holds the included title bar as its own binding rather than as a plain view, so its children
   * are reached through this field.
   */
  @NonNull
  public final TitleBarSubpageBinding includeTitle;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final WebView webView;

  private ActivityMyWebBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorLayout,
      @NonNull TitleBarSubpageBinding includeTitle, @NonNull TextView retryBtn,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.includeTitle = includeTitle;
    this.retryBtn = retryBtn;
    this.srlRefresh = srlRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while keeping attachment off lets the root take layout params
   * from that parent, and attaching is then done by hand. If attachToParent is true, parent must
   * be non-null or addView throws.
   */
  @NonNull
  public static ActivityMyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.errorLayout;
      LinearLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include root is found, before retryBtn, srlRefresh and
      // webView are checked. Any exception it raises therefore comes ahead of a missing-view error
      // for those later ids.
      TitleBarSubpageBinding binding_includeTitle = TitleBarSubpageBinding.bind(includeTitle);

      id = R.id.retryBtn;
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type raises
      // ClassCastException here, after all lookups succeeded.
      return new ActivityMyWebBinding((LinearLayout) rootView, errorLayout, binding_includeTitle,
          retryBtn, srlRefresh, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
