/*
 * Holds the five required views of layout_avchat_widget_chat_info: a ConstraintLayout container
 * and four TextViews. inflate writes the layout into a non-null parent and binds that parent, so
 * parent is the root. bind does the ID lookups and either constructs the holder or throws on the
 * first missing view.
 */
package com.pelvonor.chat.refactor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.refactor.R;

public final class LayoutAvchatWidgetChatInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout integralBalance;

  @NonNull
  public final TextView tvIntegralBalance;

  @NonNull
  public final TextView tvTodayDatingTips;

  @NonNull
  public final TextView tvTodayMoney;

  @NonNull
  public final TextView tvWithdraw;

  private LayoutAvchatWidgetChatInfoBinding(@NonNull View rootView,
      @NonNull ConstraintLayout integralBalance, @NonNull TextView tvIntegralBalance,
      @NonNull TextView tvTodayDatingTips, @NonNull TextView tvTodayMoney,
      @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.integralBalance = integralBalance;
    this.tvIntegralBalance = tvIntegralBalance;
    this.tvTodayDatingTips = tvTodayDatingTips;
    this.tvTodayMoney = tvTodayMoney;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvchatWidgetChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard for the non-null annotation; a null parent stops here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the inflater attaches to parent, the layout's own root view is never returned
    // separately.
    inflater.inflate(R.layout.layout_avchat_widget_chat_info, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAvchatWidgetChatInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each step overwrites id before its lookup, which lets the code after the block name the
    // failing view without tracking it separately.
    missingId: {
      id = R.id.integralBalance;
      ConstraintLayout integralBalance = rootView.findViewById(id);
      if (integralBalance == null) {
        break missingId;
      }

      id = R.id.tvIntegralBalance;
      TextView tvIntegralBalance = rootView.findViewById(id);
      if (tvIntegralBalance == null) {
        break missingId;
      }

      id = R.id.tvTodayDatingTips;
      TextView tvTodayDatingTips = rootView.findViewById(id);
      if (tvTodayDatingTips == null) {
        break missingId;
      }

      id = R.id.tvTodayMoney;
      TextView tvTodayMoney = rootView.findViewById(id);
      if (tvTodayMoney == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // Every field is final and set once here, so a binding never points at a different view;
      // rebinding needs a new bind call.
      return new LayoutAvchatWidgetChatInfoBinding(rootView, integralBalance, tvIntegralBalance,
          tvTodayDatingTips, tvTodayMoney, tvWithdraw);
    }
    // Only a lookup failure gets here; the thrown NullPointerException carries the full resource
    // name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
