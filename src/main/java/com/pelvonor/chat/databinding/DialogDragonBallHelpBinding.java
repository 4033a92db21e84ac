/*
 * Holds typed references to the root and four child views of the dialog_dragon_ball_help layout,
 * so callers avoid repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind resolves each child by ID once and fails fast if one is absent, and a caller
 * that already has an inflated view can call bind directly. All references are final and set only
 * in the private constructor, so a binding never changes after creation.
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

/**
 * A view binding for {@link ViewBinding} building the layout named {@code dialog_dragon_ball_help.xml}.
 */
public final class DialogDragonBallHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView iKnowButton;

  @NonNull
  public final ImageView title;

  private DialogDragonBallHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull ImageView headImg, @NonNull ImageView iKnowButton,
      @NonNull ImageView title) {
    this.rootView = rootView;
    this.content = content;
    this.headImg = headImg;
    this.iKnowButton = iKnowButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDragonBallHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDragonBallHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for it. Inflating with
    // attach set to false returns the layout's own root rather than the parent, which is what bind
    // needs. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dragon_ball_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDragonBallHelpBinding bind(@NonNull View rootView) {
    int id;
    // The id variable holds the ID being looked up, so when a lookup returns null the break
    // carries that ID to the error below. The first missing view in lookup order is the one
    // reported.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = (ImageView) rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.iKnowButton;
      ImageView iKnowButton = (ImageView) rootView.findViewById(id);
      if (iKnowButton == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = (ImageView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogDragonBallHelpBinding((ConstraintLayout) rootView, content, headImg,
          iKnowButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
