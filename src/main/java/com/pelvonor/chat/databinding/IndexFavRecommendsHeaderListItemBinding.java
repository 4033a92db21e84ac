/*
 * Binds a recommends header row whose layout is a single TextView, so the root and the title field
 * are the same view. inflate builds the view and hands it to bind, which only checks for null and
 * casts, with no child lookups.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class IndexFavRecommendsHeaderListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private IndexFavRecommendsHeaderListItemBinding(@NonNull TextView rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexFavRecommendsHeaderListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexFavRecommendsHeaderListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.index_fav_recommends_header_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexFavRecommendsHeaderListItemBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException whose message names rootView, rather than
    // letting the failure show up later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    TextView title = (TextView) rootView;
    return new IndexFavRecommendsHeaderListItemBinding((TextView) rootView, title);
  }
}
