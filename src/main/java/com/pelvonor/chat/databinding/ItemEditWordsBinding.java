/*
 * Binds item_edit_words, a ConstraintLayout row with four text views for delete, edit, status and
 * the text itself. inflate produces the tree without attaching it, adds it to the parent when
 * asked, and passes the root to bind. bind finds each text view by id and builds the binding once
 * all four are found; otherwise it throws naming the first absent id.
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

public final class ItemEditWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemEditWordsDelete;

  @NonNull
  public final TextView itemEditWordsEdit;

  @NonNull
  public final TextView itemEditWordsStatus;

  @NonNull
  public final TextView itemEditWordsText;

  private ItemEditWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemEditWordsDelete, @NonNull TextView itemEditWordsEdit,
      @NonNull TextView itemEditWordsStatus, @NonNull TextView itemEditWordsText) {
    this.rootView = rootView;
    this.itemEditWordsDelete = itemEditWordsDelete;
    this.itemEditWordsEdit = itemEditWordsEdit;
    this.itemEditWordsStatus = itemEditWordsStatus;
    this.itemEditWordsText = itemEditWordsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root is detached and must be
    // added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent cannot be null because addView is called on it.
    View root = inflater.inflate(R.layout.item_edit_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditWordsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Lookups go delete, edit, status, text. The order only decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.itemEditWordsDelete;
      TextView itemEditWordsDelete = rootView.findViewById(id);
      if (itemEditWordsDelete == null) {
        break missingId;
      }

      id = R.id.itemEditWordsEdit;
      TextView itemEditWordsEdit = rootView.findViewById(id);
      if (itemEditWordsEdit == null) {
        break missingId;
      }

      id = R.id.itemEditWordsStatus;
      TextView itemEditWordsStatus = rootView.findViewById(id);
      if (itemEditWordsStatus == null) {
        break missingId;
      }

      id = R.id.itemEditWordsText;
      TextView itemEditWordsText = rootView.findViewById(id);
      if (itemEditWordsText == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout top element; anything else gives
      // ClassCastException, not the missing-view error.
      return new ItemEditWordsBinding((ConstraintLayout) rootView, itemEditWordsDelete,
          itemEditWordsEdit, itemEditWordsStatus, itemEditWordsText);
    }
    // id is whatever was assigned just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
