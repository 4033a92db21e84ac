/*
 * Binds a small live-list child row holding an avatar image, a nickname text and a pkFlag image
 * under a ConstraintLayout root. The inflate overloads inflate the layout and call bind. bind
 * looks up the three children in that order and returns the binding only if all of them exist.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class IndexLiveListItemTypeNewChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView pkFlag;

  private IndexLiveListItemTypeNewChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView nickname, @NonNull ImageView pkFlag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
    this.pkFlag = pkFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexLiveListItemTypeNewChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexLiveListItemTypeNewChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater hands back the row rather than parent, which is what bind
    // must receive. Adding to parent afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.index_live_list_item_type_new_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexLiveListItemTypeNewChildBinding bind(@NonNull View rootView) {
    // id follows the current lookup, so the failure path after the block can name it.
    int id;
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) rootView.findViewById(R.id.nickname);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.pkFlag;
      ImageView pkFlag = (ImageView) rootView.findViewById(R.id.pkFlag);
      if (pkFlag == null) {
        break missingId;
      }

      // All three views were found. The root cast throws ClassCastException if the layout root is
      // another class.
      return new IndexLiveListItemTypeNewChildBinding((ConstraintLayout) rootView, avatar, nickname,
          pkFlag);
    }
    // The name is resolved only on failure, so the success path stays at three lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
