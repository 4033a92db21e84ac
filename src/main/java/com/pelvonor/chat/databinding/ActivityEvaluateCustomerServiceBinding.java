/*
 * Gives typed access to the views of the R.layout.activity_evaluate_customer_service layout.
 * inflate builds the tree, may attach it to a parent, and then calls bind. bind finds each
 * required id under the root in a fixed order and stops at the first missing one. If all are
 * found, it passes them to the private constructor, which stores them in final fields read by
 * callers.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.NoScrollGridView;

public final class ActivityEvaluateCustomerServiceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView contentCount;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final NoScrollGridView gridView;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The five star views are separate fields, each found by its own id, with no array holding them.
   * Code that picks a star by number has to map that number to a field itself.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  /**
   * This ConstraintLayout is a descendant found by id and is a separate object from rootView, even
   * though both share that type.
   */
  @NonNull
  public final ConstraintLayout starLayout;

  @NonNull
  public final TextView starText;

  @NonNull
  public final TextView starTips;

  @NonNull
  public final TextView submitBtn;

  /**
   * Declared as plain View, so any view class under R.id.titleBG passes bind. Reaching subclass
   * methods needs a cast.
   */
  @NonNull
  public final View titleBG;

  /**
   * Private, so bind is the only source of instances. Several parameters share a type, such as the
   * five ImageView stars and several TextViews, so bind must pass them in exactly this order. A
   * swap compiles silently and puts the wrong view in a field.
   */
  private ActivityEvaluateCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView backBtn, @NonNull TextView contentCount,
      @NonNull EditText editContent, @NonNull NoScrollGridView gridView,
      @NonNull TextView msgContent, @NonNull TextView nickname, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull ImageView star1, @NonNull ImageView star2,
      @NonNull ImageView star3, @NonNull ImageView star4, @NonNull ImageView star5,
      @NonNull ConstraintLayout starLayout, @NonNull TextView starText, @NonNull TextView starTips,
      @NonNull TextView submitBtn, @NonNull View titleBG) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.backBtn = backBtn;
    this.contentCount = contentCount;
    this.editContent = editContent;
    this.gridView = gridView;
    this.msgContent = msgContent;
    this.nickname = nickname;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.starLayout = starLayout;
    this.starText = starText;
    this.starTips = starTips;
    this.submitBtn = submitBtn;
    this.titleBG = titleBG;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root rather than parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_evaluate_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateCustomerServiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Example: if R.id.star3 is absent, the lookups from avatar through star2 succeed. id becomes
    // R.id.star3, and the break skips the return with that value kept. The message then names
    // star3, and later ids such as submitBtn are never checked.
    missingId: {
      id = R.id.avatar;
      // findViewById searches the whole subtree including rootView. The result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException instead
      // of reaching the break.
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.contentCount;
      TextView contentCount = rootView.findViewById(id);
      if (contentCount == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.gridView;
      NoScrollGridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.msgContent;
      TextView msgContent = rootView.findViewById(id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageView star1 = rootView.findViewById(id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = rootView.findViewById(id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = rootView.findViewById(id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = rootView.findViewById(id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = rootView.findViewById(id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.starLayout;
      ConstraintLayout starLayout = rootView.findViewById(id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.starText;
      TextView starText = rootView.findViewById(id);
      if (starText == null) {
        break missingId;
      }

      id = R.id.starTips;
      TextView starTips = rootView.findViewById(id);
      if (starTips == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.titleBG;
      View titleBG = rootView.findViewById(id);
      if (titleBG == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null views. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityEvaluateCustomerServiceBinding((ConstraintLayout) rootView, avatar, backBtn,
          contentCount, editContent, gridView, msgContent, nickname, recyclerView, scrollView,
          star1, star2, star3, star4, star5, starLayout, starText, starTips, submitBtn, titleBG);
    }
    // Converts the id left by the failed lookup into its package:type/entry name. An id unknown to
    // the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
