/*
 * Binds a layout whose views are inflated straight into a parent the caller supplies. inflate adds
 * the layout's views to the parent and then runs bind on the parent itself, so getRoot returns
 * that parent rather than a newly created view. bind finds four views by ID (a nested
 * ClipCircleLayout of DragonBall2 and three SimpleDraweeViews) and throws, naming the first that
 * is absent. There is no inflate overload without a parent, because the views have nowhere else to
 * go.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.DragonBall2;

public final class DragonBall2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DragonBall2.ClipCircleLayout clipCircle;

  @NonNull
  public final SimpleDraweeView dragon;

  @NonNull
  public final SimpleDraweeView flash;

  @NonNull
  public final SimpleDraweeView waterWave;

  private DragonBall2Binding(@NonNull View rootView, @NonNull DragonBall2.ClipCircleLayout clipCircle,
      @NonNull SimpleDraweeView dragon, @NonNull SimpleDraweeView flash,
      @NonNull SimpleDraweeView waterWave) {
    this.rootView = rootView;
    this.clipCircle = clipCircle;
    this.dragon = dragon;
    this.flash = flash;
    this.waterWave = waterWave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DragonBall2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime check is still needed, since @NonNull is not enforced at run time; a null parent
    // fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new views become its children and bind
    // searches from parent below.
    inflater.inflate(R.layout.dragon_ball2, parent);
    return bind(parent);
  }

  @NonNull
  public static DragonBall2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clipCircle;
      DragonBall2.ClipCircleLayout clipCircle = rootView.findViewById(id);
      if (clipCircle == null) {
        break missingId;
      }

      id = R.id.dragon;
      SimpleDraweeView dragon = rootView.findViewById(id);
      if (dragon == null) {
        break missingId;
      }

      id = R.id.flash;
      SimpleDraweeView flash = rootView.findViewById(id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.waterWave;
      SimpleDraweeView waterWave = rootView.findViewById(id);
      if (waterWave == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any container type works as the parent.
      return new DragonBall2Binding(rootView, clipCircle, dragon, flash, waterWave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
