/*
 * Binds the layout_avchat_rule layout, which is inflated straight into a caller-supplied parent,
 * and exposes its marquee rule text and title text views. inflate adds the layout's views to
 * parent and then binds parent itself, so getRoot returns that parent rather than a view created
 * by inflation.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.widget.AlwaysMarqueeTextView;

public final class LayoutAvchatRuleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlwaysMarqueeTextView tvDatingRule;

  @NonNull
  public final TextView tvRoleTitle;

  private LayoutAvchatRuleBinding(@NonNull View rootView,
      @NonNull AlwaysMarqueeTextView tvDatingRule, @NonNull TextView tvRoleTitle) {
    this.rootView = rootView;
    this.tvDatingRule = tvDatingRule;
    this.tvRoleTitle = tvRoleTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvchatRuleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but annotations are not checked at runtime, so a null
    // from a caller fails early with a plain message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_avchat_rule, parent);
    // Binding parent rather than an inflated child is needed because inflating into a non-null
    // parent returns that parent, not the layout's root.
    return bind(parent);
  }

  @NonNull
  public static LayoutAvchatRuleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tvDatingRule;
      AlwaysMarqueeTextView tvDatingRule = rootView.findViewById(id);
      if (tvDatingRule == null) {
        break missingId;
      }

      id = R.id.tvRoleTitle;
      TextView tvRoleTitle = rootView.findViewById(id);
      if (tvRoleTitle == null) {
        break missingId;
      }

      return new LayoutAvchatRuleBinding(rootView, tvDatingRule, tvRoleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
