/*
 * Binds a LinearLayout-rooted dialog layout with a close image and two text views, exposing them
 * as final fields. The inflate overloads load the layout and hand the root to bind. bind resolves
 * all three children before constructing, so a returned binding has every field non-null.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

@SuppressWarnings("all")
public final class DialogRankRuleBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind. A layout whose top element is another type
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rankDialogClose;

  @NonNull
  public final TextView rankDialogRuleTv;

  @NonNull
  public final TextView title;

  private DialogRankRuleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rankDialogClose, @NonNull TextView rankDialogRuleTv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.rankDialogClose = rankDialogClose;
    this.rankDialogRuleTv = rankDialogRuleTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRankRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRankRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. It is added afterwards only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rank_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRankRuleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Snake_case ids such as rank_dialog_close map to camelCase fields like rankDialogClose.
      id = R.id.rank_dialog_close;
      ImageView rankDialogClose = rootView.findViewById(id);
      if (rankDialogClose == null) {
        break missingId;
      }

      id = R.id.rank_dialog_rule_tv;
      TextView rankDialogRuleTv = rootView.findViewById(id);
      if (rankDialogRuleTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // ClassCastException is thrown here if rootView is not a LinearLayout, after all three
      // lookups have passed.
      return new DialogRankRuleBinding((LinearLayout) rootView, rankDialogClose, rankDialogRuleTv,
          title);
    }
    // Names the first id whose lookup returned null. If rank_dialog_close is absent, it is
    // reported even when title is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
