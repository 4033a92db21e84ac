/*
 * Binds a hot-voice child row in the live list under a ConstraintLayout root. The row has an
 * avatar, two plain Views, nickname, notice, online-count and online-hint texts, and a CheckBox
 * named tag. inflate inflates the layout and defers to bind. bind resolves the eight children in
 * declaration order and builds the binding only when all are present; otherwise it throws naming
 * the first missing ID.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class IndexLiveListItemTypeHotVoiceChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView onLineCount;

  @NonNull
  public final TextView onLineHint;

  @NonNull
  public final CheckBox tag;

  /**
   * Private; the arguments arrive only from bind, after their null checks.
   */
  private IndexLiveListItemTypeHotVoiceChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull View line1, @NonNull View line2,
      @NonNull TextView nickname, @NonNull TextView notice, @NonNull TextView onLineCount,
      @NonNull TextView onLineHint, @NonNull CheckBox tag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.line1 = line1;
    this.line2 = line2;
    this.nickname = nickname;
    this.notice = notice;
    this.onLineCount = onLineCount;
    this.onLineHint = onLineHint;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexLiveListItemTypeHotVoiceChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexLiveListItemTypeHotVoiceChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the row root for bind. A true attachToParent
    // then adds that root to parent, which must not be null.
    View root = inflater.inflate(R.layout.index_live_list_item_type_hot_voice_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexLiveListItemTypeHotVoiceChildBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so breaking out of the labeled block leaves it on the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 and line2 are taken as plain View with no cast, so any widget type with these IDs is
      // accepted.
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) rootView.findViewById(R.id.nickname);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = (TextView) rootView.findViewById(R.id.notice);
      if (notice == null) {
        break missingId;
      }

      id = R.id.onLineCount;
      TextView onLineCount = (TextView) rootView.findViewById(R.id.onLineCount);
      if (onLineCount == null) {
        break missingId;
      }

      id = R.id.onLineHint;
      TextView onLineHint = (TextView) rootView.findViewById(R.id.onLineHint);
      if (onLineHint == null) {
        break missingId;
      }

      id = R.id.tag;
      // An element with this ID that is not a CheckBox throws ClassCastException on this cast.
      CheckBox tag = (CheckBox) rootView.findViewById(R.id.tag);
      if (tag == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must be a ConstraintLayout for this
      // cast to hold.
      return new IndexLiveListItemTypeHotVoiceChildBinding((ConstraintLayout) rootView, avatar, line1,
          line2, nickname, notice, onLineCount, onLineHint, tag);
    }
    // With notice missing, the message reads Missing required view with ID: followed by the full
    // resource name of notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
