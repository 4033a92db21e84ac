/*
 * Binds the mvp_list_item layout: inflate builds the tree from R.layout.mvp_list_item and bind
 * collects avatar, money, mvpTag, nickname and ranking from beneath the ConstraintLayout root.
 * bind checks each lookup in that order and throws with the first missing id's name, so the
 * private constructor only ever receives non-null views.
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

public final class MvpListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Fresco SimpleDraweeView, so its image is set through that library's drawee API rather than
   * only through plain ImageView calls.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView money;

  @NonNull
  public final ImageView mvpTag;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView ranking;

  private MvpListItemBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView avatar,
      @NonNull TextView money, @NonNull ImageView mvpTag, @NonNull TextView nickname,
      @NonNull TextView ranking) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.money = money;
    this.mvpTag = mvpTag;
    this.nickname = nickname;
    this.ranking = ranking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MvpListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root has no container LayoutParams until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvpListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for parent without
    // attaching it; attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.mvp_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvpListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run avatar, money, mvpTag, nickname, ranking; with avatar and money present but
    // mvpTag absent, id holds R.id.mvpTag when the block exits and the last two are skipped.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.mvpTag;
      ImageView mvpTag = rootView.findViewById(id);
      if (mvpTag == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.ranking;
      TextView ranking = rootView.findViewById(id);
      if (ranking == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast to ConstraintLayout then fails
      // only if the root has another type.
      return new MvpListItemBinding((ConstraintLayout) rootView, avatar, money, mvpTag, nickname,
          ranking);
    }
    // Reports just the first absent view by its resource name; later ids are not checked once one
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
