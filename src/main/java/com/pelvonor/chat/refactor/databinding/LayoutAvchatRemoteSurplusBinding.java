/*
 * Holds typed references to the views of layout_avchat_remote_surplus, whose root must be a
 * LinearLayout. Both inflate overloads end in bind, which finds the four required child views by
 * ID and builds the holder, or throws naming the first ID it could not find. The fields are public
 * and final, so the binding only hands out these references once built.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class LayoutAvchatRemoteSurplusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView remoteRechargeClose;

  @NonNull
  public final TextView remoteRechargeText;

  @NonNull
  public final ConstraintLayout remoteRechargeTips;

  @NonNull
  public final TextView remoteSurplusTime;

  private LayoutAvchatRemoteSurplusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView remoteRechargeClose, @NonNull TextView remoteRechargeText,
      @NonNull ConstraintLayout remoteRechargeTips, @NonNull TextView remoteSurplusTime) {
    this.rootView = rootView;
    this.remoteRechargeClose = remoteRechargeClose;
    this.remoteRechargeText = remoteRechargeText;
    this.remoteRechargeTips = remoteRechargeTips;
    this.remoteSurplusTime = remoteSurplusTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvchatRemoteSurplusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvchatRemoteSurplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent while still returning the layout's own root, not parent. Attaching is then done
    // by hand below, so a true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.layout_avchat_remote_surplus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvchatRemoteSurplusBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.remoteRechargeClose;
      ImageView remoteRechargeClose = rootView.findViewById(id);
      if (remoteRechargeClose == null) {
        break missingId;
      }

      id = R.id.remoteRechargeText;
      TextView remoteRechargeText = rootView.findViewById(id);
      if (remoteRechargeText == null) {
        break missingId;
      }

      id = R.id.remoteRechargeTips;
      ConstraintLayout remoteRechargeTips = rootView.findViewById(id);
      if (remoteRechargeTips == null) {
        break missingId;
      }

      id = R.id.remoteSurplusTime;
      TextView remoteSurplusTime = rootView.findViewById(id);
      if (remoteSurplusTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a view of any other type passed to
      // bind fails here with ClassCastException.
      return new LayoutAvchatRemoteSurplusBinding((LinearLayout) rootView, remoteRechargeClose,
          remoteRechargeText, remoteRechargeTips, remoteSurplusTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
