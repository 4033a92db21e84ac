/*
 * Binds the recycler_item_hit_on_girl layout, a ConstraintLayout root with a SimpleDraweeView and
 * a TextView child. inflate builds the view tree and passes its root to bind, which finds both
 * children by id and throws a NullPointerException naming whichever one is missing first.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class RecyclerItemHitOnGirlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView tvName;

  private RecyclerItemHitOnGirlBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemHitOnGirlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemHitOnGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent must be non-null when it is
    // true.
    View root = inflater.inflate(R.layout.recycler_item_hit_on_girl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemHitOnGirlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so on a break it names the view that came back null;
    // avatar is checked before tvName.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is some other view type.
      return new RecyclerItemHitOnGirlBinding((ConstraintLayout) rootView, avatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
