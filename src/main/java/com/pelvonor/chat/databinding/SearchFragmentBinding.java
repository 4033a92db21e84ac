/*
 * Collects the views of the search_fragment layout: two lists, each with a heading, a control for
 * clearing the search history, two ConstraintLayout groups, an image and a GiftEffectView. inflate
 * builds the tree and passes it to bind. bind checks all nine ids in a fixed order and either
 * returns an instance with every field set or throws, naming the first id it could not find. Each
 * field is final and set once in the private constructor.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.GiftEffectView;
import com.pelvonor.chat.refactor.widget.recyclerview2.RecyclerView2;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GiftEffectView accostGiftEffectView;

  @NonNull
  public final TextView clearSearchHistory;

  @NonNull
  public final ImageView favAnim;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility changes the visibility
   * of every view it references, so a whole set of views can be shown or hidden with one call.
   */
  @NonNull
  public final Group groupLiveListHistory;

  @NonNull
  public final Group groupSearchHistory;

  /**
   * liveListHistory is typed as RecyclerView2, while searchHistory is a plain RecyclerView. bind
   * casts each found view to its declared type, so the layout must use the matching classes under
   * these ids.
   */
  @NonNull
  public final RecyclerView2 liveListHistory;

  @NonNull
  public final RecyclerView searchHistory;

  @NonNull
  public final TextView tvLiveListHistory;

  @NonNull
  public final TextView tvSearchHistory;

  private SearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GiftEffectView accostGiftEffectView, @NonNull TextView clearSearchHistory,
      @NonNull ImageView favAnim, @NonNull Group groupLiveListHistory,
      @NonNull Group groupSearchHistory, @NonNull RecyclerView2 liveListHistory,
      @NonNull RecyclerView searchHistory, @NonNull TextView tvLiveListHistory,
      @NonNull TextView tvSearchHistory) {
    this.rootView = rootView;
    this.accostGiftEffectView = accostGiftEffectView;
    this.clearSearchHistory = clearSearchHistory;
    this.favAnim = favAnim;
    this.groupLiveListHistory = groupLiveListHistory;
    this.groupSearchHistory = groupSearchHistory;
    this.liveListHistory = liveListHistory;
    this.searchHistory = searchHistory;
    this.tvLiveListHistory = tvLiveListHistory;
    this.tvSearchHistory = tvSearchHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching, if asked for, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order. If later ids are missing as well, they go unreported, because
      // the first failure breaks out of the block.
      id = R.id.accostGiftEffectView;
      // The assignment casts the result of findViewById, so a view with this id but an unrelated
      // class throws ClassCastException rather than taking the missing-id path.
      GiftEffectView accostGiftEffectView = rootView.findViewById(id);
      if (accostGiftEffectView == null) {
        break missingId;
      }

      id = R.id.clearSearchHistory;
      TextView clearSearchHistory = rootView.findViewById(id);
      if (clearSearchHistory == null) {
        break missingId;
      }

      id = R.id.favAnim;
      ImageView favAnim = rootView.findViewById(id);
      if (favAnim == null) {
        break missingId;
      }

      id = R.id.groupLiveListHistory;
      Group groupLiveListHistory = rootView.findViewById(id);
      if (groupLiveListHistory == null) {
        break missingId;
      }

      id = R.id.groupSearchHistory;
      Group groupSearchHistory = rootView.findViewById(id);
      if (groupSearchHistory == null) {
        break missingId;
      }

      id = R.id.liveListHistory;
      RecyclerView2 liveListHistory = rootView.findViewById(id);
      if (liveListHistory == null) {
        break missingId;
      }

      id = R.id.searchHistory;
      RecyclerView searchHistory = rootView.findViewById(id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.tvLiveListHistory;
      TextView tvLiveListHistory = rootView.findViewById(id);
      if (tvLiveListHistory == null) {
        break missingId;
      }

      id = R.id.tvSearchHistory;
      TextView tvSearchHistory = rootView.findViewById(id);
      if (tvSearchHistory == null) {
        break missingId;
      }

      // Reached only after all nine lookups have succeeded. The cast fails if the layout's top
      // element is not a ConstraintLayout.
      return new SearchFragmentBinding((ConstraintLayout) rootView, accostGiftEffectView,
          clearSearchHistory, favAnim, groupLiveListHistory, groupSearchHistory, liveListHistory,
          searchHistory, tvLiveListHistory, tvSearchHistory);
    }
    // Converts the numeric id into its package:type/name form, so the message identifies the view
    // by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
