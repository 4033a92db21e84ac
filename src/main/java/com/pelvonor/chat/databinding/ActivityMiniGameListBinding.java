/*
 * Binds the activity_mini_game_list layout: a RecyclerView for the game list and an included title
 * bar wrapped in its own TitleBarSubpageBinding. Callers use inflate or bind; both paths end in
 * bind, which checks the list, then the include, and throws with the first missing ID.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ActivityMiniGameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gameList;

  /**
   * Nested binding for the included title bar; its inner views are reached through this object.
   */
  @NonNull
  public final TitleBarSubpageBinding titleBarSubpage;

  private ActivityMiniGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gameList, @NonNull TitleBarSubpageBinding titleBarSubpage) {
    this.rootView = rootView;
    this.gameList = gameList;
    this.titleBarSubpage = titleBarSubpage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiniGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiniGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root by hand; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_mini_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiniGameListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gameList;
      RecyclerView gameList = (RecyclerView) rootView.findViewById(id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.titleBarSubpage;
      // Fetched as a plain View without a cast, since only the nested binding needs its type; the
      // null check here makes an absent include report titleBarSubpage.
      View titleBarSubpage = rootView.findViewById(id);
      if (titleBarSubpage == null) {
        break missingId;
      }
      // Nothing here catches what the nested bind throws, so a fault inside the included title bar
      // propagates straight out of this method.
      TitleBarSubpageBinding binding_titleBarSubpage = TitleBarSubpageBinding.bind(titleBarSubpage);

      return new ActivityMiniGameListBinding((ConstraintLayout) rootView, gameList,
          binding_titleBarSubpage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
