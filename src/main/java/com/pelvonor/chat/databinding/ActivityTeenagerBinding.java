/*
 * Binds activity_teenager, a ConstraintLayout holding an exit text, a title and a WebView, to
 * typed final fields. inflate builds the tree, and bind looks up the three children by ID,
 * throwing for the first one not found.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/** Views of activity_teenager. */
public final class ActivityTeenagerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView exit;

  public final TextView title;

  public final WebView webView;

  private ActivityTeenagerBinding(ConstraintLayout rootView, TextView exit, TextView title,
      WebView webView) {
    this.rootView = rootView;
    this.exit = exit;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root itself is returned; the caller must give a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_teenager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerBinding bind(@NonNull View rootView) {
    int id;
    // Only the return inside this block produces a binding; every break leads to the exception
    // below.
    missingId: {
      id = R.id.exit;
      TextView exit = (TextView) rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      // The WebView lookup comes last, so a missing exit or title is reported before this ID is
      // ever searched.
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityTeenagerBinding((ConstraintLayout) rootView, exit, title, webView);
    }
    // Resolves the failing ID to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
