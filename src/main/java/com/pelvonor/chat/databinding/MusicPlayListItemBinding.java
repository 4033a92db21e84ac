/*
 * Holds references to the four children of the music_play_list_item layout under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which finds deleteButton,
 * line, paddingView and title by id in that order. bind throws on the first id that is absent, so
 * a built object always has all four views.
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

public final class MusicPlayListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  /**
   * line and paddingView are typed as plain View, so any view class with those ids satisfies bind,
   * but only View methods are available on them without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View paddingView;

  @NonNull
  public final TextView title;

  private MusicPlayListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteButton, @NonNull View line, @NonNull View paddingView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.line = line;
    this.paddingView = paddingView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so it returns the item root; attaching happens only
    // through the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.music_play_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicPlayListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup; if deleteButton and line exist but paddingView does
    // not, the block exits with R.id.paddingView and title is never searched.
    missingId: {
      id = R.id.deleteButton;
      ImageView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.paddingView;
      View paddingView = rootView.findViewById(id);
      if (paddingView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs last, so a layout with all four ids but a non-ConstraintLayout root
      // fails here with ClassCastException.
      return new MusicPlayListItemBinding((ConstraintLayout) rootView, deleteButton, line,
          paddingView, title);
    }
    // Converts the stored numeric id to its resource name so the exception text names the missing
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
