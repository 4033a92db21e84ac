/*
 * Binds the search_result_fragment2 layout, exposing one result list, a text heading, an image and
 * a GiftEffectView. bind requires all four ids and returns an instance only when every one
 * resolves. Otherwise it throws a NullPointerException carrying the resource name of the first id
 * that failed. inflate is the entry point when no view tree exists yet.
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

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.GiftEffectView;
import com.pelvonor.chat.refactor.widget.recyclerview2.RecyclerView2;

public final class SearchResultFragment2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GiftEffectView accostGiftEffectView;

  @NonNull
  public final ImageView favAnim;

  /**
   * The lookup casts to RecyclerView2, so a view of another class under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView2 recyclerView;

  @NonNull
  public final TextView tvSearchResult;

  private SearchResultFragment2Binding(@NonNull ConstraintLayout rootView,
      @NonNull GiftEffectView accostGiftEffectView, @NonNull ImageView favAnim,
      @NonNull RecyclerView2 recyclerView, @NonNull TextView tvSearchResult) {
    this.rootView = rootView;
    this.accostGiftEffectView = accostGiftEffectView;
    this.favAnim = favAnim;
    this.recyclerView = recyclerView;
    this.tvSearchResult = tvSearchResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for its layout params; a true attachToParent then adds the
    // root by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.search_result_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultFragment2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a break leaves the block, it still holds the id
    // of the view that was absent.
    missingId: {
      id = R.id.accostGiftEffectView;
      GiftEffectView accostGiftEffectView = rootView.findViewById(id);
      if (accostGiftEffectView == null) {
        break missingId;
      }

      id = R.id.favAnim;
      ImageView favAnim = rootView.findViewById(id);
      if (favAnim == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView2 recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSearchResult;
      TextView tvSearchResult = rootView.findViewById(id);
      if (tvSearchResult == null) {
        break missingId;
      }

      // All four views were found. The root must be a ConstraintLayout for this cast to succeed.
      return new SearchResultFragment2Binding((ConstraintLayout) rootView, accostGiftEffectView,
          favAnim, recyclerView, tvSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
