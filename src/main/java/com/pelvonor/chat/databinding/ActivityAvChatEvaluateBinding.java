/*
 * Gives typed access to the views of the call-evaluation layout so callers need no id lookups of
 * their own. Either inflate overload builds the tree from R.layout.activity_av_chat_evaluate and
 * passes it to bind. bind finds each required child by id, stops at the first absent one, and
 * hands all of them to the private constructor. The instance keeps the top ConstraintLayout for
 * getRoot and exposes each child as a public final field, fixed once bind returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ActivityAvChatEvaluateBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value of getRoot; bind stores this same object in the public
   * root field too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView callDuration;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView fav;

  @NonNull
  public final TextView id;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ConstraintLayout nicknameAndIdLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not found by id: bind fills it by casting the view passed to bind, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout root;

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

  @NonNull
  public final ConstraintLayout starLayout;

  @NonNull
  public final TextView submitEvaluation;

  private ActivityAvChatEvaluateBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView callDuration, @NonNull ImageView close,
      @NonNull TextView fav, @NonNull TextView id, @NonNull TextView nickname,
      @NonNull ConstraintLayout nicknameAndIdLayout, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout root, @NonNull ImageView star1, @NonNull ImageView star2,
      @NonNull ImageView star3, @NonNull ImageView star4, @NonNull ImageView star5,
      @NonNull ConstraintLayout starLayout, @NonNull TextView submitEvaluation) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.callDuration = callDuration;
    this.close = close;
    this.fav = fav;
    this.id = id;
    this.nickname = nickname;
    this.nicknameAndIdLayout = nicknameAndIdLayout;
    this.recyclerView = recyclerView;
    this.root = root;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.starLayout = starLayout;
    this.submitEvaluation = submitEvaluation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvChatEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the result is detached; the caller must add getRoot()
    // to a parent or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvChatEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the inflater build layout params from parent
    // without adding the view; the add happens just below. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_av_chat_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvChatEvaluateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if the layout has no star3, the loop of lookups stops with id equal to R.id.star3,
    // and star4 onward are never searched.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.callDuration;
      TextView callDuration = rootView.findViewById(id);
      if (callDuration == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fav;
      TextView fav = rootView.findViewById(id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.id;
      // Named id_ because the local int id already holds the id being looked up.
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nicknameAndIdLayout;
      ConstraintLayout nicknameAndIdLayout = rootView.findViewById(id);
      if (nicknameAndIdLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup and no change to id here; the cast throws ClassCastException if the layout's top
      // view is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      id = R.id.submitEvaluation;
      TextView submitEvaluation = rootView.findViewById(id);
      if (submitEvaluation == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; many share a type, so a swap would
      // still compile but bind the wrong view.
      return new ActivityAvChatEvaluateBinding((ConstraintLayout) rootView, avatar, callDuration,
          close, fav, id_, nickname, nicknameAndIdLayout, recyclerView, root, star1, star2, star3,
          star4, star5, starLayout, submitEvaluation);
    }
    // getResourceName turns the int id into its full resource name for the message, so a layout
    // without a required view fails here instead of at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
