/*
 * Binding for layout_avchat_user_info_voice, which is inflated into an existing parent and then
 * read back through three required views: a RoundImageView and two TextViews. The parent doubles
 * as the root that getRoot returns.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.RoundImageView;

public final class LayoutAvchatUserInfoVoiceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundImageView rivAvatar;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvName;

  private LayoutAvchatUserInfoVoiceBinding(@NonNull View rootView,
      @NonNull RoundImageView rivAvatar, @NonNull TextView tvFav, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rivAvatar = rivAvatar;
    this.tvFav = tvFav;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvchatUserInfoVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on null even though the parameter is marked non-null, since that marking is not
    // enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_avchat_user_info_voice, parent);
    // parent is bound because inflating with a non-null parent and no attach flag attaches the
    // views and returns the parent itself.
    return bind(parent);
  }

  @NonNull
  public static LayoutAvchatUserInfoVoiceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rivAvatar;
      RoundImageView rivAvatar = rootView.findViewById(id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tvFav;
      TextView tvFav = rootView.findViewById(id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; rootView is stored as given, with no cast,
      // so any View type is accepted as root.
      return new LayoutAvchatUserInfoVoiceBinding(rootView, rivAvatar, tvFav, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
