/*
 * Binds activity_transparent_web, a ConstraintLayout root holding a WebView. bind treats the root
 * itself as clWebView, then requires the WebView by ID and throws if it is absent.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/** Views of activity_transparent_web. */
public final class ActivityTransparentWebBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than finding it by ID.
   */
  public final ConstraintLayout clWebView;

  public final WebView webView;

  private ActivityTransparentWebBinding(ConstraintLayout rootView, ConstraintLayout clWebView,
      WebView webView) {
    this.rootView = rootView;
    this.clWebView = clWebView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransparentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransparentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root comes back; it is added to a non-null parent only on
    // request.
    View root = inflater.inflate(R.layout.activity_transparent_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentWebBinding bind(@NonNull View rootView) {
    // The root view itself is the clWebView layout.
    ConstraintLayout clWebView = (ConstraintLayout) rootView;

    int id;
    // Only one lookup can fail, so the error path can only report the webView ID.
    missingId: {
      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clWebView.
      return new ActivityTransparentWebBinding((ConstraintLayout) rootView, clWebView, webView);
    }
    // Turns R.id.webView into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
