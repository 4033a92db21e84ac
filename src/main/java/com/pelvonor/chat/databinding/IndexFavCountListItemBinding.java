/*
 * Binds the favourites-count list row: a ConstraintLayout root with three TextViews, for the
 * count, a no-favourites text and a title. inflate creates the row and delegates to bind. bind
 * finds the three views in order and either returns a binding holding them or throws naming the
 * first one absent.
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

import com.pelvonor.chat.R;

public final class IndexFavCountListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView favCount;

  @NonNull
  public final TextView noFav;

  @NonNull
  public final TextView title;

  private IndexFavCountListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView favCount, @NonNull TextView noFav, @NonNull TextView title) {
    this.rootView = rootView;
    this.favCount = favCount;
    this.noFav = noFav;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexFavCountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexFavCountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attachment happens below only on request, which
    // needs a non-null parent since addView is called on it.
    View root = inflater.inflate(R.layout.index_fav_count_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexFavCountListItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. Falling out of the labeled block with break reuses that
    // value to build the error, so one throw serves all three views.
    int id;
    missingId: {
      id = R.id.favCount;
      TextView favCount = (TextView) rootView.findViewById(R.id.favCount);
      if (favCount == null) {
        break missingId;
      }

      id = R.id.noFav;
      TextView noFav = (TextView) rootView.findViewById(R.id.noFav);
      if (noFav == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Runs only after favCount, noFav and title are all non-null.
      return new IndexFavCountListItemBinding((ConstraintLayout) rootView, favCount, noFav, title);
    }
    // getResourceName turns the int ID into a readable package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
