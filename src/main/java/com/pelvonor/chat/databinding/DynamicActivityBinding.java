/*
 * Binds the dynamic_activity layout under a RelativeLayout root. The layout holds an ImageView, a
 * LinearLayout that bind looks up under the ID fragment_container, and two plain Views. The
 * inflate overloads inflate the layout detached, attach it only on request, and delegate to bind.
 * bind looks up each ID in order and throws, naming the first one that is missing, before casting
 * the root.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DynamicActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addDynamic;

  @NonNull
  public final LinearLayout fragmentContainer;

  /**
   * Declared as plain View, as is vDynamic, so any view type carrying these IDs passes the lookup.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final View vDynamic;

  private DynamicActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addDynamic,
      @NonNull LinearLayout fragmentContainer, @NonNull View topLine, @NonNull View vDynamic) {
    this.rootView = rootView;
    this.addDynamic = addDynamic;
    this.fragmentContainer = fragmentContainer;
    this.topLine = topLine;
    this.vDynamic = vDynamic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached still applies the parent's layout params; attachment happens only through
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicActivityBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being looked up, so the exception after the block names the first one that
    // failed.
    missingId: {
      id = R.id.addDynamic;
      ImageView addDynamic = rootView.findViewById(id);
      if (addDynamic == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.vDynamic;
      View vDynamic = rootView.findViewById(id);
      if (vDynamic == null) {
        break missingId;
      }

      // The root is cast here, once the lookups have all succeeded; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new DynamicActivityBinding((RelativeLayout) rootView, addDynamic, fragmentContainer,
          topLine, vDynamic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
