/*
 * Wraps a ConstraintLayout-rooted play-list dialog and gives typed access to its fifteen child
 * views: buttons, text labels, a RecyclerView, a VerticalSeekBar and the layouts that group them.
 * The views are obtained either from inflate, which loads the layout and delegates, or from bind
 * on an existing root. bind resolves every child by id before constructing anything, so a binding
 * never exists with some fields unset. Nested layouts such as bottomBar and volumeLayout are
 * separate objects from the root, and the root is reached only through getRoot.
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
import com.pelvonor.chat.modules.chatroom.widget.VerticalSeekBar;

@SuppressWarnings("all")
public final class DialogPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addButton;

  /**
   * A nested ConstraintLayout found by id inside the root. It is distinct from rootView, even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageView cleanButton;

  @NonNull
  public final TextView currentPlayMusicName;

  /**
   * Declared as plain View, so any widget type with this id satisfies the lookup and no cast can
   * fail for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView loopTypeButton;

  @NonNull
  public final TextView noDataHint;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * App-specific seek bar type. The view in the layout with this id must be a VerticalSeekBar, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VerticalSeekBar volume;

  @NonNull
  public final ImageView volumeButton;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final ConstraintLayout volumeLayout;

  /**
   * Bound from the id volume_seekbar_bg. The snake_case id is exposed under a camelCase field
   * name, so a search for the id text will not find this field.
   */
  @NonNull
  public final View volumeSeekbarBg;

  private DialogPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addButton, @NonNull ConstraintLayout bottomBar,
      @NonNull ImageView cleanButton, @NonNull TextView currentPlayMusicName,
      @NonNull View line, @NonNull TextView loopTypeButton, @NonNull TextView noDataHint,
      @NonNull ImageView playButton, @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull VerticalSeekBar volume, @NonNull ImageView volumeButton, @NonNull ImageView volumeIcon,
      @NonNull ConstraintLayout volumeLayout, @NonNull View volumeSeekbarBg) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.bottomBar = bottomBar;
    this.cleanButton = cleanButton;
    this.currentPlayMusicName = currentPlayMusicName;
    this.line = line;
    this.loopTypeButton = loopTypeButton;
    this.noDataHint = noDataHint;
    this.playButton = playButton;
    this.recyclerView = recyclerView;
    this.title = title;
    this.volume = volume;
    this.volumeButton = volumeButton;
    this.volumeIcon = volumeIcon;
    this.volumeLayout = volumeLayout;
    this.volumeSeekbarBg = volumeSeekbarBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps a single path into bind whatever
    // the flag is. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_play_list, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent. The one-argument inflate passes false, so it never
      // reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The fifteen lookups run in the order written. For example, a layout missing both playButton
    // and volumeIcon fails at playButton, the eighth lookup, and volumeIcon is never checked.
    missingId: {
      id = R.id.addButton;
      ImageView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ConstraintLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cleanButton;
      ImageView cleanButton = rootView.findViewById(id);
      if (cleanButton == null) {
        break missingId;
      }

      id = R.id.currentPlayMusicName;
      TextView currentPlayMusicName = rootView.findViewById(id);
      if (currentPlayMusicName == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loopTypeButton;
      TextView loopTypeButton = rootView.findViewById(id);
      if (loopTypeButton == null) {
        break missingId;
      }

      id = R.id.noDataHint;
      TextView noDataHint = rootView.findViewById(id);
      if (noDataHint == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.volume;
      // The declared type of the local variable drives the generic findViewById, so a mismatched
      // view type fails here with ClassCastException instead of a missing-view error.
      VerticalSeekBar volume = rootView.findViewById(id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volumeButton;
      ImageView volumeButton = rootView.findViewById(id);
      if (volumeButton == null) {
        break missingId;
      }

      id = R.id.volumeIcon;
      ImageView volumeIcon = rootView.findViewById(id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.volumeLayout;
      ConstraintLayout volumeLayout = rootView.findViewById(id);
      if (volumeLayout == null) {
        break missingId;
      }

      // This is the only id in the file written in snake_case. The field and constructor parameter
      // use the name volumeSeekbarBg.
      id = R.id.volume_seekbar_bg;
      View volumeSeekbarBg = rootView.findViewById(id);
      if (volumeSeekbarBg == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups. The root cast requires the
      // inflated layout's top element to be a ConstraintLayout.
      return new DialogPlayListBinding((ConstraintLayout) rootView, addButton, bottomBar,
          cleanButton, currentPlayMusicName, line, loopTypeButton, noDataHint, playButton,
          recyclerView, title, volume, volumeButton, volumeIcon, volumeLayout, volumeSeekbarBg);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. The
    // lookup for that name throws its own exception if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
