/*
 * Exposes the views of the item_game layout as typed final fields alongside its ConstraintLayout
 * root. inflate creates the tree and defers to bind, which looks up each child by id in
 * declaration order and throws, naming the first id not found. The gameListItem field is the root
 * itself rather than a child, so it and getRoot return the same view.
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

public final class ItemGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ConstraintLayout gameListItem;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView levelName;

  @NonNull
  public final TextView nickname;

  private ItemGameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView areaName,
      @NonNull TextView btn, @NonNull TextView edit, @NonNull ConstraintLayout gameListItem,
      @NonNull TextView gameName, @NonNull SimpleDraweeView icon, @NonNull TextView levelName,
      @NonNull TextView nickname) {
    this.rootView = rootView;
    this.areaName = areaName;
    this.btn = btn;
    this.edit = edit;
    this.gameListItem = gameListItem;
    this.gameName = gameName;
    this.icon = icon;
    this.levelName = levelName;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so that bind gets the item root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The ids area_name, game_name and level_name use underscores while the fields are camel
      // case, and error messages show the underscored names.
      id = R.id.area_name;
      TextView areaName = rootView.findViewById(id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      // No id is set before this cast, so id still holds R.id.edit; a root of the wrong type
      // throws ClassCastException from the cast, not the missing-view exception.
      ConstraintLayout gameListItem = (ConstraintLayout) rootView;

      id = R.id.game_name;
      TextView gameName = rootView.findViewById(id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.level_name;
      TextView levelName = rootView.findViewById(id);
      if (levelName == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      // Arguments are positional, and most share the TextView type, so a swapped order would still
      // compile but wire the wrong views.
      return new ItemGameBinding((ConstraintLayout) rootView, areaName, btn, edit, gameListItem,
          gameName, icon, levelName, nickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
