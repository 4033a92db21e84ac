/*
 * Binds the item_room_keeper_list layout, whose RelativeLayout root holds an avatar image, an
 * icon, a nested RelativeLayout and a name label. inflate feeds the new tree to bind, which looks
 * up four children by id and throws on the first one missing. The root is stored twice, once as
 * the private rootLayout returned by getRoot and once as the public rootView field, and both come
 * from the same cast of the view passed to bind.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ItemRoomKeeperListBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as the public rootView field below.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final SimpleDraweeView civAvatar;

  @NonNull
  public final ImageView ivProtectIcon;

  @NonNull
  public final RelativeLayout rlAvatar;

  /**
   * Not found by id: bind fills it from the root view itself, so this lookup can never be the one
   * that fails.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  private ItemRoomKeeperListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull SimpleDraweeView civAvatar, @NonNull ImageView ivProtectIcon,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rootView, @NonNull TextView tvName) {
    this.rootLayout = rootLayout;
    this.civAvatar = civAvatar;
    this.ivProtectIcon = ivProtectIcon;
    this.rlAvatar = rlAvatar;
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRoomKeeperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomKeeperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_keeper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every binding is built by bind, so the lookups below also run for trees created here.
    return bind(root);
  }

  @NonNull
  public static ItemRoomKeeperListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.civ_avatar;
      SimpleDraweeView civAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_protect_icon;
      ImageView ivProtectIcon = (ImageView) rootView.findViewById(id);
      if (ivProtectIcon == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = (RelativeLayout) rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      // The trailing underscore keeps this local from clashing with the rootView parameter, and it
      // is the same object as the root cast in the return below.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is passed twice, as rootLayout and as rootView_, so both fields point to one
      // RelativeLayout.
      return new ItemRoomKeeperListBinding((RelativeLayout) rootView, civAvatar, ivProtectIcon,
          rlAvatar, rootView_, tvName);
    }
    // Only the three lookups that can break lead here, so the name is that of civ_avatar,
    // iv_protect_icon, rl_avatar or tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
