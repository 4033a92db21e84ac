/*
 * Binds one row of the wallet_list_item layout to fields for its six children: two plain Views,
 * line and bottomLine, and four TextViews. A caller inflates a row through either inflate
 * overload, or passes an existing row view to bind. bind resolves each child by ID, throws if any
 * is absent, and otherwise returns a binding that keeps those references for the lifetime of the
 * row view.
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

public final class WalletListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View because the binding needs no subclass methods from it; line is handled the
   * same way.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final View line;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView number2;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Private and called only at the end of bind, with arguments in the same order in which bind
   * looked them up.
   */
  private WalletListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull View line, @NonNull TextView number, @NonNull TextView number2,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.line = line;
    this.number = number;
    this.number2 = number2;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent; the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the row take layout params from the container without
    // being added to it. Adding only happens when attachToParent is true, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.wallet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // findViewById searches the whole subtree under rootView, so a child is found at any depth,
      // not only among direct children.
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number2;
      TextView number2 = rootView.findViewById(id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Needs rootView to be a ConstraintLayout; another root type makes this cast throw even when
      // all six children are present.
      return new WalletListItemBinding((ConstraintLayout) rootView, bottomLine, line, number,
          number2, time, title);
    }
    // id keeps the value it had when the break ran, so it names the missing child and not the last
    // ID in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
