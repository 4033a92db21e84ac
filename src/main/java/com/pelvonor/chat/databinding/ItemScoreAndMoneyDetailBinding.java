/*
 * Binds the item_score_and_money_detail layout, whose root is a RelativeLayout, to typed
 * references for one View and four TextViews. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated view to bind. Both paths end in bind, which
 * looks up every child once and builds the immutable holder through the private constructor.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ItemScoreAndMoneyDetailBinding implements ViewBinding {
  /**
   * Held with the concrete RelativeLayout type so getRoot can return it without a cast; bind
   * performs that cast, which throws ClassCastException if the layout's root is some other type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView time;

  private ItemScoreAndMoneyDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemLine, @NonNull TextView money, @NonNull TextView no,
      @NonNull TextView reason, @NonNull TextView time) {
    this.rootView = rootView;
    this.itemLine = itemLine;
    this.money = money;
    this.no = no;
    this.reason = reason;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScoreAndMoneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScoreAndMoneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag false even when attaching, so parent only supplies layout
    // parameters for the root; the addView below does the attaching, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_score_and_money_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScoreAndMoneyDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_line;
      View itemLine = rootView.findViewById(id);
      // The first null lookup stops the scan, so with both money and time absent the exception
      // names money, the one checked earlier.
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new ItemScoreAndMoneyDetailBinding((RelativeLayout) rootView, itemLine, money, no,
          reason, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
