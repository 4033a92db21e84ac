/*
 * Gives typed access to a list item whose RelativeLayout root holds two TextViews and a CheckBox.
 * Inflating defers to bind, which looks up the three children in a fixed order. It builds the
 * binding only when all three are found, and otherwise throws with the name of the first one
 * missing.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class ItemAvchatAutoReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView auditState;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvContent;

  private ItemAvchatAutoReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView auditState, @NonNull CheckBox checkbox, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.auditState = auditState;
    this.checkbox = checkbox;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvchatAutoReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvchatAutoReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation with addView, so the result is always the item's own root;
    // with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_avchat_auto_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvchatAutoReplyBinding bind(@NonNull View rootView) {
    // On a missing view, jump out with its id to report it.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that failed and skips
    // the later lookups. For example, if the checkbox is absent, the message names that id and the
    // tvContent lookup never runs.
    missingId: {
      id = R.id.auditState;
      TextView auditState = rootView.findViewById(id);
      if (auditState == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout.
      return new ItemAvchatAutoReplyBinding((RelativeLayout) rootView, auditState, checkbox,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
