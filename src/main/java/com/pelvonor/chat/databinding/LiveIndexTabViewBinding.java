/*
 * Finds the tab layout's mask view and name label under a root view. inflate attaches the layout
 * to the given parent and binds against that parent, and bind fails with a NullPointerException
 * naming the first id it cannot find.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class LiveIndexTabViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View mask;

  @NonNull
  public final TextView name;

  private LiveIndexTabViewBinding(@NonNull View rootView, @NonNull View mask,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.mask = mask;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveIndexTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the parent is passed as root, the views become its children and the parent is what
    // getRoot later returns.
    inflater.inflate(R.layout.live_index_tab_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveIndexTabViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.mask;
      // mask is kept as a plain View with no cast, so any view type carrying this id is accepted.
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.name;
      // Unlike mask, name is cast, so a non-TextView with this id throws ClassCastException.
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new LiveIndexTabViewBinding(rootView, mask, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
