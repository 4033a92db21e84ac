/*
 * Binds two SimpleDraweeViews that inflate adds directly into a caller-given parent. bind then
 * searches from that parent, so the parent becomes the binding's root. bind throws, naming the
 * first of the two IDs it cannot find.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class DragonBallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView dragon;

  @NonNull
  public final SimpleDraweeView waterWave;

  private DragonBallBinding(@NonNull View rootView, @NonNull SimpleDraweeView dragon,
      @NonNull SimpleDraweeView waterWave) {
    this.rootView = rootView;
    this.dragon = dragon;
    this.waterWave = waterWave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DragonBallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent immediately, so no separate root view is returned or
    // kept.
    inflater.inflate(R.layout.dragon_ball, parent);
    // Binds against parent rather than an inflated root, so lookups may also find views with these
    // IDs that were already in the parent.
    return bind(parent);
  }

  @NonNull
  public static DragonBallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dragon;
      SimpleDraweeView dragon = rootView.findViewById(id);
      if (dragon == null) {
        break missingId;
      }

      id = R.id.waterWave;
      SimpleDraweeView waterWave = rootView.findViewById(id);
      if (waterWave == null) {
        break missingId;
      }

      // No cast on the root; it is stored as a plain View.
      return new DragonBallBinding(rootView, dragon, waterWave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
