/*
 * Gives typed, final access to the root ConstraintLayout and the seven child views of the
 * dialog_edit_bottle layout: one EditText, one ImageView and five TextViews. The inflate overloads
 * create the tree and pass its root to bind. bind finds each child by ID in a fixed order and
 * constructs the binding only when all seven are present. A caller holding an already inflated
 * view of this layout can skip inflate and call bind.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * A view binding for {@link ViewBinding} building the layout named {@code dialog_edit_bottle.xml}.
 */
public final class DialogEditBottleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountLabel;

  @NonNull
  public final TextView tvThinkAbout;

  @NonNull
  public final TextView tvThrowOut;

  @NonNull
  public final TextView tvTitle;

  private DialogEditBottleBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull ImageView ivTopBg, @NonNull TextView tvCount, @NonNull TextView tvCountLabel,
      @NonNull TextView tvThinkAbout, @NonNull TextView tvThrowOut, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivTopBg = ivTopBg;
    this.tvCount = tvCount;
    this.tvCountLabel = tvCountLabel;
    this.tvThinkAbout = tvThinkAbout;
    this.tvThrowOut = tvThrowOut;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, and bind
    // must receive that root; the parent still supplies layout params. When attachToParent is true
    // the parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_edit_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBottleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the ID of the first
    // absent view for the message. For example, if tvCount is absent the exception names tvCount,
    // even if later views are also missing.
    missingId: {
      id = R.id.editText;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = (ImageView) rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountLabel;
      TextView tvCountLabel = (TextView) rootView.findViewById(id);
      if (tvCountLabel == null) {
        break missingId;
      }

      id = R.id.tvThinkAbout;
      TextView tvThinkAbout = (TextView) rootView.findViewById(id);
      if (tvThinkAbout == null) {
        break missingId;
      }

      id = R.id.tvThrowOut;
      TextView tvThrowOut = (TextView) rootView.findViewById(id);
      if (tvThrowOut == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException here rather than the missing-view error.
      return new DialogEditBottleBinding((ConstraintLayout) rootView, editText, ivTopBg, tvCount,
          tvCountLabel, tvThinkAbout, tvThrowOut, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
