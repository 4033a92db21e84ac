/*
 * Binds a layout that is inflated directly into a required parent, which then serves as the root.
 * It exposes two TextViews found by id; bind checks them in order and throws a
 * NullPointerException with the name of the first missing id.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class LayoutAvchatAudioCallingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView avchatInvitedTv;

  @NonNull
  public final TextView hangUp;

  private LayoutAvchatAudioCallingBinding(@NonNull View rootView,
      @NonNull TextView avchatInvitedTv, @NonNull TextView hangUp) {
    this.rootView = rootView;
    this.avchatInvitedTv = avchatInvitedTv;
    this.hangUp = hangUp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvchatAudioCallingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" when a caller passes null despite the NonNull
    // annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_avchat_audio_calling, parent);
    // inflate attached the views to parent and returned it, so binding parent finds them among its
    // descendants.
    return bind(parent);
  }

  @NonNull
  public static LayoutAvchatAudioCallingBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id to report it.
    int id;
    missingId: {
      id = R.id.avchatInvitedTv;
      TextView avchatInvitedTv = rootView.findViewById(id);
      if (avchatInvitedTv == null) {
        break missingId;
      }

      id = R.id.hangUp;
      TextView hangUp = rootView.findViewById(id);
      if (hangUp == null) {
        break missingId;
      }

      // No cast is needed since the root is kept as a plain View.
      return new LayoutAvchatAudioCallingBinding(rootView, avchatInvitedTv, hangUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
