/*
 * Binds a dialog layout whose root is a CardView holding a close image, a CustomSwipeRefreshLayout
 * and a WebView, exposed as final fields. The inflate overloads load the layout and pass the root
 * to bind. bind resolves all three children by id before building the binding, and throws naming
 * the first one it cannot find.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.CustomSwipeRefreshLayout;

@SuppressWarnings("all")
public final class DialogRoomActivityBinding implements ViewBinding {
  /**
   * Typed as CardView, and getRoot returns that type, so card properties can be set without
   * casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView close;

  /**
   * App-specific swipe-refresh type. The view with this id must be a CustomSwipeRefreshLayout, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomSwipeRefreshLayout customSwipeRefreshLayout;

  /**
   * Only the WebView widget is bound. Loading content and any WebView settings are left to the
   * caller.
   */
  @NonNull
  public final WebView webView;

  private DialogRoomActivityBinding(@NonNull CardView rootView, @NonNull ImageView close,
      @NonNull CustomSwipeRefreshLayout customSwipeRefreshLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.close = close;
    this.customSwipeRefreshLayout = customSwipeRefreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the view by hand only when attachToParent is true. A null
    // parent with true throws at addView.
    View root = inflater.inflate(R.layout.dialog_room_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.customSwipeRefreshLayout;
      CustomSwipeRefreshLayout customSwipeRefreshLayout = rootView.findViewById(id);
      if (customSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CardView. It is reached only after all
      // three lookups succeed.
      return new DialogRoomActivityBinding((CardView) rootView, close, customSwipeRefreshLayout,
          webView);
    }
    // If close is absent it is the one reported, even when webView is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
