/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, then finds the
 * avatar image and combo text inside that parent and keeps them for direct access. The inflate
 * method adds the layout's children to the parent and passes the parent itself to bind, so getRoot
 * returns that parent rather than a separate inflated view.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

import java.util.Objects;

public final class PkAssistBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView combo;

  private PkAssistBinding(@NonNull View rootView, @NonNull SimpleDraweeView avatar,
      @NonNull TextView combo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.combo = combo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PkAssistBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", because the layout's views need a
    // container to be added to.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.pk_assist, parent);
    return bind(parent);
  }

  @NonNull
  public static PkAssistBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that view's ID, so a break reports the first missing view
    // by its resource name.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.combo;
      TextView combo = rootView.findViewById(R.id.combo);
      if (combo == null) {
        break missingId;
      }

      return new PkAssistBinding(rootView, avatar, combo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
