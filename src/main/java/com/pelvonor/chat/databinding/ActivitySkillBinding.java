/*
 * Holds typed references to the views of activity_skill: a back image, an add button, an
 * empty-state text, a list inside a swipe refresh layout, a title and a top line. inflate creates
 * the view tree and passes its root to bind. bind finds each child by ID in a fixed order and
 * either builds the binding or throws, naming the first absent ID.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/** Views of activity_skill. */
public final class ActivitySkillBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView backBtn;

  public final Button btnAddSkill;

  public final TextView empty;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView title;

  public final View topLine;

  private ActivitySkillBinding(ConstraintLayout rootView, ImageView backBtn, Button btnAddSkill,
      TextView empty, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView title,
      View topLine) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnAddSkill = btnAddSkill;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; when attachToParent is true the root
    // is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.activity_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so that the error after the labeled block reports the
      // exact ID that was missing.
      id = R.id.backBtn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      // The resource ID is btn_add_skill while the field is btnAddSkill; the search depends only
      // on the ID.
      id = R.id.btn_add_skill;
      Button btnAddSkill = (Button) rootView.findViewById(id);
      if (btnAddSkill == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = (TextView) rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topLine;
      // Typed as a plain View, so no cast is made and any view type under this ID is accepted.
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast to ConstraintLayout, so
      // another root type fails with ClassCastException.
      return new ActivitySkillBinding((ConstraintLayout) rootView, backBtn, btnAddSkill, empty,
          recyclerView, refreshLayout, title, topLine);
    }
    // Only reached through a break; for example, if the recycler view is absent, the message ends
    // with the resource name of recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
