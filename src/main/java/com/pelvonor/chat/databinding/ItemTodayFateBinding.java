/*
 * Binds the item_today_fate layout: a CardView root holding three ImageViews, a CheckBox, a
 * GenderAgeView and two TextViews. Both inflate overloads create the layout and delegate to bind,
 * which resolves the seven children in a fixed order. If any child is absent, bind throws a
 * NullPointerException naming the first one missing. Otherwise it passes all seven to the private
 * constructor. The finished holder never changes, and getRoot returns the CardView passed to bind.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.widget.GenderAgeView;

public final class ItemTodayFateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemTodayFateChatted;

  @NonNull
  public final CheckBox itemTodayFateCheck;

  /**
   * Looked up by its own class, so whatever view has the itemTodayFateGender ID is cast to
   * GenderAgeView. A view of another type there raises ClassCastException, not the missing-view
   * error.
   */
  @NonNull
  public final GenderAgeView itemTodayFateGender;

  @NonNull
  public final ImageView itemTodayFateImg;

  @NonNull
  public final ImageView itemTodayFateInfoImg;

  @NonNull
  public final TextView itemTodayFateNickname;

  @NonNull
  public final TextView itemTodayFateTips;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded.
   */
  private ItemTodayFateBinding(@NonNull CardView rootView, @NonNull ImageView itemTodayFateChatted,
      @NonNull CheckBox itemTodayFateCheck, @NonNull GenderAgeView itemTodayFateGender,
      @NonNull ImageView itemTodayFateImg, @NonNull ImageView itemTodayFateInfoImg,
      @NonNull TextView itemTodayFateNickname, @NonNull TextView itemTodayFateTips) {
    this.rootView = rootView;
    this.itemTodayFateChatted = itemTodayFateChatted;
    this.itemTodayFateCheck = itemTodayFateCheck;
    this.itemTodayFateGender = itemTodayFateGender;
    this.itemTodayFateImg = itemTodayFateImg;
    this.itemTodayFateInfoImg = itemTodayFateInfoImg;
    this.itemTodayFateNickname = itemTodayFateNickname;
    this.itemTodayFateTips = itemTodayFateTips;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayFateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayFateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout parameters. The view joins parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_today_fate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayFateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // The lookups follow the constructor's argument order. id is set before each one, so the block
    // can end with id naming the first missing view, and views after it are never looked up.
    missingId: {
      id = R.id.itemTodayFateChatted;
      ImageView itemTodayFateChatted = rootView.findViewById(id);
      if (itemTodayFateChatted == null) {
        break missingId;
      }

      id = R.id.itemTodayFateCheck;
      CheckBox itemTodayFateCheck = rootView.findViewById(id);
      if (itemTodayFateCheck == null) {
        break missingId;
      }

      id = R.id.itemTodayFateGender;
      // findViewById takes its result type from the variable here, so a view of another class with
      // this ID fails at this point.
      GenderAgeView itemTodayFateGender = rootView.findViewById(id);
      if (itemTodayFateGender == null) {
        break missingId;
      }

      id = R.id.itemTodayFateImg;
      ImageView itemTodayFateImg = rootView.findViewById(id);
      if (itemTodayFateImg == null) {
        break missingId;
      }

      id = R.id.itemTodayFateInfoImg;
      ImageView itemTodayFateInfoImg = rootView.findViewById(id);
      if (itemTodayFateInfoImg == null) {
        break missingId;
      }

      id = R.id.itemTodayFateNickname;
      TextView itemTodayFateNickname = rootView.findViewById(id);
      if (itemTodayFateNickname == null) {
        break missingId;
      }

      id = R.id.itemTodayFateTips;
      TextView itemTodayFateTips = rootView.findViewById(id);
      if (itemTodayFateTips == null) {
        break missingId;
      }

      // The cast to CardView comes only after all seven lookups. A missing child is therefore
      // reported before a wrong root type would raise ClassCastException.
      return new ItemTodayFateBinding((CardView) rootView, itemTodayFateChatted, itemTodayFateCheck,
          itemTodayFateGender, itemTodayFateImg, itemTodayFateInfoImg, itemTodayFateNickname,
          itemTodayFateTips);
    }
    // getResourceName turns the integer ID into its "package:id/name" form, so a missing
    // itemTodayFateTips gives a message ending in "id/itemTodayFateTips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
