/*
 * Binds the dialog_fragment_mini_game_list layout: a close button, a label, a game list and a
 * "more" text under a ConstraintLayout root. inflate builds the tree and bind resolves the four
 * IDs, throwing on the first that is absent. Callers read the fields and display getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class DialogFragmentMiniGameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView gameLabel;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final TextView gameMore;

  /**
   * Only bind constructs instances, and it does so only after all four views are found.
   */
  private DialogFragmentMiniGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextView gameLabel, @NonNull RecyclerView gameList,
      @NonNull TextView gameMore) {
    this.rootView = rootView;
    this.close = close;
    this.gameLabel = gameLabel;
    this.gameList = gameList;
    this.gameMore = gameMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMiniGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMiniGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the result as the layout root. With attachToParent true, the
    // parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.dialog_fragment_mini_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMiniGameListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run close, gameLabel, gameList, gameMore. For example, if gameList is absent, id
    // equals the gameList ID when the block exits.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.gameLabel;
      TextView gameLabel = rootView.findViewById(id);
      if (gameLabel == null) {
        break missingId;
      }

      id = R.id.gameList;
      // gameList must be a RecyclerView or a subclass of it; the assignment cast rejects any other
      // class with ClassCastException.
      RecyclerView gameList = rootView.findViewById(id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.gameMore;
      TextView gameMore = rootView.findViewById(id);
      if (gameMore == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout must have one at its top.
      return new DialogFragmentMiniGameListBinding((ConstraintLayout) rootView, close, gameLabel,
          gameList, gameMore);
    }
    // Reached only by a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
