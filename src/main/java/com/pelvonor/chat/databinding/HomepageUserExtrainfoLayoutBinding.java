/*
 * Binds R.layout.homepage_user_extrainfo_layout to twenty-five view fields. Eighteen are
 * TextViews, including seven name/nameHint pairs and four titles; the rest are three
 * ConstraintLayout groups, two RecyclerViews, a FlowLayout and one plain View. inflate creates the
 * view tree and passes the root to bind. bind looks up every id in order and either returns a
 * fully populated binding or throws, naming the first missing view. The binding holds no other
 * state, so calling bind again on the same root yields a new holder over the same view objects.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.flowlayout.FlowLayout;

public final class HomepageUserExtrainfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View extraInfoBottomLine;

  @NonNull
  public final TextView extraInfoTitle;

  @NonNull
  public final ConstraintLayout gameLayout;

  /**
   * bind only finds this RecyclerView; a RecyclerView shows no items until the caller gives it a
   * layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final TextView height;

  @NonNull
  public final TextView heightHint;

  @NonNull
  public final TextView introduce;

  @NonNull
  public final TextView introduceHint;

  @NonNull
  public final TextView job;

  @NonNull
  public final TextView jobHint;

  @NonNull
  public final TextView mate;

  @NonNull
  public final TextView mateHint;

  @NonNull
  public final TextView opinionLove;

  @NonNull
  public final TextView opinionLoveHint;

  @NonNull
  public final TextView opinionOtherHalf;

  @NonNull
  public final TextView opinionOtherHalfHint;

  @NonNull
  public final ConstraintLayout skillLayout;

  @NonNull
  public final RecyclerView skillList;

  @NonNull
  public final TextView skillTitle;

  @NonNull
  public final ConstraintLayout tagLayout;

  /**
   * FlowLayout is the project's own class from customview.flowlayout. The view under
   * R.id.tagListView must be that type, or bind fails with a ClassCastException.
   */
  @NonNull
  public final FlowLayout tagListView;

  @NonNull
  public final TextView tagTitle;

  @NonNull
  public final TextView weight;

  @NonNull
  public final TextView weightHint;

  /**
   * The arguments follow the alphabetical order of the view ids, which is also the order bind
   * checks them in. Fields, constructor and bind must name the same set of views for bind to
   * compile and fill every field.
   */
  private HomepageUserExtrainfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View extraInfoBottomLine, @NonNull TextView extraInfoTitle,
      @NonNull ConstraintLayout gameLayout, @NonNull RecyclerView gameList,
      @NonNull TextView gameTitle, @NonNull TextView height, @NonNull TextView heightHint,
      @NonNull TextView introduce, @NonNull TextView introduceHint, @NonNull TextView job,
      @NonNull TextView jobHint, @NonNull TextView mate, @NonNull TextView mateHint,
      @NonNull TextView opinionLove, @NonNull TextView opinionLoveHint,
      @NonNull TextView opinionOtherHalf, @NonNull TextView opinionOtherHalfHint,
      @NonNull ConstraintLayout skillLayout, @NonNull RecyclerView skillList,
      @NonNull TextView skillTitle, @NonNull ConstraintLayout tagLayout,
      @NonNull FlowLayout tagListView, @NonNull TextView tagTitle, @NonNull TextView weight,
      @NonNull TextView weightHint) {
    this.rootView = rootView;
    this.extraInfoBottomLine = extraInfoBottomLine;
    this.extraInfoTitle = extraInfoTitle;
    this.gameLayout = gameLayout;
    this.gameList = gameList;
    this.gameTitle = gameTitle;
    this.height = height;
    this.heightHint = heightHint;
    this.introduce = introduce;
    this.introduceHint = introduceHint;
    this.job = job;
    this.jobHint = jobHint;
    this.mate = mate;
    this.mateHint = mateHint;
    this.opinionLove = opinionLove;
    this.opinionLoveHint = opinionLoveHint;
    this.opinionOtherHalf = opinionOtherHalf;
    this.opinionOtherHalfHint = opinionOtherHalfHint;
    this.skillLayout = skillLayout;
    this.skillList = skillList;
    this.skillTitle = skillTitle;
    this.tagLayout = tagLayout;
    this.tagListView = tagListView;
    this.tagTitle = tagTitle;
    this.weight = weight;
    this.weightHint = weightHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageUserExtrainfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageUserExtrainfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached by the inflater.
    // addView below is the only place it joins parent, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.homepage_user_extrainfo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageUserExtrainfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing view near the end of the list is found only after all earlier lookups succeed. If
    // only weightHint is absent, twenty-four views are found and id is R.id.weightHint when the
    // block is left. That resource name then appears in the exception.
    missingId: {
      id = R.id.extraInfoBottomLine;
      View extraInfoBottomLine = rootView.findViewById(id);
      if (extraInfoBottomLine == null) {
        break missingId;
      }

      id = R.id.extraInfoTitle;
      TextView extraInfoTitle = rootView.findViewById(id);
      if (extraInfoTitle == null) {
        break missingId;
      }

      id = R.id.gameLayout;
      ConstraintLayout gameLayout = rootView.findViewById(id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.gameList;
      RecyclerView gameList = rootView.findViewById(id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.gameTitle;
      TextView gameTitle = rootView.findViewById(id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = rootView.findViewById(id);
      if (height == null) {
        break missingId;
      }

      id = R.id.heightHint;
      TextView heightHint = rootView.findViewById(id);
      if (heightHint == null) {
        break missingId;
      }

      id = R.id.introduce;
      TextView introduce = rootView.findViewById(id);
      if (introduce == null) {
        break missingId;
      }

      id = R.id.introduceHint;
      TextView introduceHint = rootView.findViewById(id);
      if (introduceHint == null) {
        break missingId;
      }

      id = R.id.job;
      TextView job = rootView.findViewById(id);
      if (job == null) {
        break missingId;
      }

      id = R.id.jobHint;
      TextView jobHint = rootView.findViewById(id);
      if (jobHint == null) {
        break missingId;
      }

      id = R.id.mate;
      TextView mate = rootView.findViewById(id);
      if (mate == null) {
        break missingId;
      }

      id = R.id.mateHint;
      TextView mateHint = rootView.findViewById(id);
      if (mateHint == null) {
        break missingId;
      }

      id = R.id.opinionLove;
      TextView opinionLove = rootView.findViewById(id);
      if (opinionLove == null) {
        break missingId;
      }

      id = R.id.opinionLoveHint;
      TextView opinionLoveHint = rootView.findViewById(id);
      if (opinionLoveHint == null) {
        break missingId;
      }

      id = R.id.opinionOtherHalf;
      TextView opinionOtherHalf = rootView.findViewById(id);
      if (opinionOtherHalf == null) {
        break missingId;
      }

      id = R.id.opinionOtherHalfHint;
      TextView opinionOtherHalfHint = rootView.findViewById(id);
      if (opinionOtherHalfHint == null) {
        break missingId;
      }

      id = R.id.skillLayout;
      ConstraintLayout skillLayout = rootView.findViewById(id);
      if (skillLayout == null) {
        break missingId;
      }

      id = R.id.skillList;
      RecyclerView skillList = rootView.findViewById(id);
      if (skillList == null) {
        break missingId;
      }

      id = R.id.skillTitle;
      TextView skillTitle = rootView.findViewById(id);
      if (skillTitle == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      ConstraintLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tagListView;
      FlowLayout tagListView = rootView.findViewById(id);
      if (tagListView == null) {
        break missingId;
      }

      id = R.id.tagTitle;
      TextView tagTitle = rootView.findViewById(id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = rootView.findViewById(id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weightHint;
      TextView weightHint = rootView.findViewById(id);
      if (weightHint == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast requires the layout root
      // itself to be a ConstraintLayout.
      return new HomepageUserExtrainfoLayoutBinding((ConstraintLayout) rootView,
          extraInfoBottomLine, extraInfoTitle, gameLayout, gameList, gameTitle, height, heightHint,
          introduce, introduceHint, job, jobHint, mate, mateHint, opinionLove, opinionLoveHint,
          opinionOtherHalf, opinionOtherHalfHint, skillLayout, skillList, skillTitle, tagLayout,
          tagListView, tagTitle, weight, weightHint);
    }
    // The message is the fixed prefix followed by the full resource name of the failed id, so a
    // missing tagTitle is reported under the name of R.id.tagTitle rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
