/*
 * Binds the fragment_view_list layout: a RecyclerView2 list, a GiftEffectView and an ImageView
 * under a RelativeLayout root. inflate creates the tree and bind finds accostGiftEffectView,
 * favAnim and fragmentRecyclerView in that order, then stores them in final fields. A missing ID
 * makes bind throw a NullPointerException that names it.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.GiftEffectView;
import com.pelvonor.chat.refactor.widget.recyclerview2.RecyclerView2;

public final class FragmentViewListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GiftEffectView accostGiftEffectView;

  @NonNull
  public final ImageView favAnim;

  @NonNull
  public final RecyclerView2 fragmentRecyclerView;

  private FragmentViewListBinding(@NonNull RelativeLayout rootView,
      @NonNull GiftEffectView accostGiftEffectView, @NonNull ImageView favAnim,
      @NonNull RecyclerView2 fragmentRecyclerView) {
    this.rootView = rootView;
    this.accostGiftEffectView = accostGiftEffectView;
    this.favAnim = favAnim;
    this.fragmentRecyclerView = fragmentRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToParent true requires a non-null parent,
    // since the attach is the addView call below.
    View root = inflater.inflate(R.layout.fragment_view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewListBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing ID is reported below.
    int id;
    // Each break leaves id at the ID of the failed lookup. For example, if favAnim is absent, id
    // equals R.id.favAnim and fragmentRecyclerView is never searched.
    missingId: {
      id = R.id.accostGiftEffectView;
      // findViewById is generic, so the cast to GiftEffectView happens on assignment; a view of
      // another type under this ID throws ClassCastException rather than giving null.
      GiftEffectView accostGiftEffectView = rootView.findViewById(id);
      if (accostGiftEffectView == null) {
        break missingId;
      }

      id = R.id.favAnim;
      ImageView favAnim = rootView.findViewById(id);
      if (favAnim == null) {
        break missingId;
      }

      id = R.id.fragmentRecyclerView;
      RecyclerView2 fragmentRecyclerView = rootView.findViewById(id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before a wrong root type.
      return new FragmentViewListBinding((RelativeLayout) rootView, accostGiftEffectView, favAnim,
          fragmentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
