/*
 * Holds typed references to the views of the ranking_list_head layout: a RelativeLayout root,
 * seven kinds of widget each repeated for ranks 1 to 3, and secondThirdRankLayout. Callers either
 * inflate the layout through one of the inflate overloads, which both end in bind, or pass an
 * existing root to bind directly. bind looks up every id in a fixed order and builds the object
 * only if all twenty-two are found. The first absent id aborts with a NullPointerException naming
 * that resource. Once built, the final fields stay tied to the views found at bind time.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * is non-null whenever an instance exists.
 */
public final class RankingListHeadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given, so
   * that view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnReceiveVip1;

  @NonNull
  public final TextView btnReceiveVip2;

  @NonNull
  public final TextView btnReceiveVip3;

  /**
   * The avatar fields and the matching Anima fields have their own ids and are checked separately,
   * so both must exist for each of the three ranks.
   */
  @NonNull
  public final SimpleDraweeView civAvatarTop1;

  @NonNull
  public final SimpleDraweeView civAvatarTop2;

  @NonNull
  public final SimpleDraweeView civAvatarTop3;

  @NonNull
  public final SimpleDraweeView civAvatarTopAnima1;

  @NonNull
  public final SimpleDraweeView civAvatarTopAnima2;

  @NonNull
  public final SimpleDraweeView civAvatarTopAnima3;

  @NonNull
  public final ImageView ivLevelTop1;

  @NonNull
  public final ImageView ivLevelTop2;

  @NonNull
  public final ImageView ivLevelTop3;

  @NonNull
  public final ImageView ivRankTop1VipGrade;

  @NonNull
  public final ImageView ivRankTop2VipGrade;

  @NonNull
  public final ImageView ivRankTop3VipGrade;

  /**
   * The only container among the fields; bind checks it like any leaf view, after the VIP grade
   * images and before the nicknames.
   */
  @NonNull
  public final LinearLayout secondThirdRankLayout;

  @NonNull
  public final TextView tvNicknameTop1;

  @NonNull
  public final TextView tvNicknameTop2;

  @NonNull
  public final TextView tvNicknameTop3;

  @NonNull
  public final TextView tvTextTop1;

  @NonNull
  public final TextView tvTextTop2;

  @NonNull
  public final TextView tvTextTop3;

  /**
   * Stores each argument unchanged. Code outside this class cannot call it, so the non-null
   * contract on its arguments rests on the null checks in bind.
   */
  private RankingListHeadBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnReceiveVip1,
      @NonNull TextView btnReceiveVip2, @NonNull TextView btnReceiveVip3,
      @NonNull SimpleDraweeView civAvatarTop1, @NonNull SimpleDraweeView civAvatarTop2,
      @NonNull SimpleDraweeView civAvatarTop3, @NonNull SimpleDraweeView civAvatarTopAnima1,
      @NonNull SimpleDraweeView civAvatarTopAnima2, @NonNull SimpleDraweeView civAvatarTopAnima3,
      @NonNull ImageView ivLevelTop1, @NonNull ImageView ivLevelTop2, @NonNull ImageView ivLevelTop3,
      @NonNull ImageView ivRankTop1VipGrade, @NonNull ImageView ivRankTop2VipGrade,
      @NonNull ImageView ivRankTop3VipGrade, @NonNull LinearLayout secondThirdRankLayout,
      @NonNull TextView tvNicknameTop1, @NonNull TextView tvNicknameTop2,
      @NonNull TextView tvNicknameTop3, @NonNull TextView tvTextTop1, @NonNull TextView tvTextTop2,
      @NonNull TextView tvTextTop3) {
    this.rootView = rootView;
    this.btnReceiveVip1 = btnReceiveVip1;
    this.btnReceiveVip2 = btnReceiveVip2;
    this.btnReceiveVip3 = btnReceiveVip3;
    this.civAvatarTop1 = civAvatarTop1;
    this.civAvatarTop2 = civAvatarTop2;
    this.civAvatarTop3 = civAvatarTop3;
    this.civAvatarTopAnima1 = civAvatarTopAnima1;
    this.civAvatarTopAnima2 = civAvatarTopAnima2;
    this.civAvatarTopAnima3 = civAvatarTopAnima3;
    this.ivLevelTop1 = ivLevelTop1;
    this.ivLevelTop2 = ivLevelTop2;
    this.ivLevelTop3 = ivLevelTop3;
    this.ivRankTop1VipGrade = ivRankTop1VipGrade;
    this.ivRankTop2VipGrade = ivRankTop2VipGrade;
    this.ivRankTop3VipGrade = ivRankTop3VipGrade;
    this.secondThirdRankLayout = secondThirdRankLayout;
    this.tvNicknameTop1 = tvNicknameTop1;
    this.tvNicknameTop2 = tvNicknameTop2;
    this.tvNicknameTop3 = tvNicknameTop3;
    this.tvTextTop1 = tvTextTop1;
    this.tvTextTop2 = tvTextTop2;
    this.tvTextTop3 = tvTextTop3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build layout params from. Use
    // the three-argument form when the view will sit inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the inflater create layout params for parent's type
    // without adding the view; adding happens below, and only when requested.
    View root = inflater.inflate(R.layout.ranking_list_head, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException, so that
      // combination needs a real ViewGroup.
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws while the inflated view is already a
    // child of parent.
    return bind(root);
  }

  @NonNull
  public static RankingListHeadBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the id that was being looked up
    // when a lookup breaks out.
    int id;
    // Each step stores an id, searches rootView and its descendants for it, and leaves the block
    // on the first null. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btn_receive_vip1;
      // The cast expects a TextView. A view of another class under this id throws
      // ClassCastException here, not the missing-view error.
      TextView btnReceiveVip1 = (TextView) rootView.findViewById(id);
      if (btnReceiveVip1 == null) {
        break missingId;
      }

      id = R.id.btn_receive_vip2;
      TextView btnReceiveVip2 = (TextView) rootView.findViewById(id);
      if (btnReceiveVip2 == null) {
        break missingId;
      }

      id = R.id.btn_receive_vip3;
      TextView btnReceiveVip3 = (TextView) rootView.findViewById(id);
      if (btnReceiveVip3 == null) {
        break missingId;
      }

      id = R.id.civ_avatar_top1;
      SimpleDraweeView civAvatarTop1 = (SimpleDraweeView) rootView.findViewById(id);
      if (civAvatarTop1 == null) {
        break missingId;
      }

      id = R.id.civ_avatar_top2;
      SimpleDraweeView civAvatarTop2 = (SimpleDraweeView) rootView.findViewById(id);
      if (civAvatarTop2 == null) {
        break missingId;
      }

      id = R.id.civ_avatar_top3;
      SimpleDraweeView civAvatarTop3 = (SimpleDraweeView) rootView.findViewById(id);
      if (civAvatarTop3 == null) {
        break missingId;
      }

      id = R.id.civ_avatar_top_anima1;
      SimpleDraweeView civAvatarTopAnima1 = (SimpleDraweeView) rootView.findViewById(id);
      if (civAvatarTopAnima1 == null) {
        break missingId;
      }

      id = R.id.civ_avatar_top_anima2;
      SimpleDraweeView civAvatarTopAnima2 = (SimpleDraweeView) rootView.findViewById(id);
      if (civAvatarTopAnima2 == null) {
        break missingId;
      }

      id = R.id.civ_avatar_top_anima3;
      SimpleDraweeView civAvatarTopAnima3 = (SimpleDraweeView) rootView.findViewById(id);
      if (civAvatarTopAnima3 == null) {
        break missingId;
      }

      id = R.id.iv_level_top1;
      ImageView ivLevelTop1 = (ImageView) rootView.findViewById(id);
      if (ivLevelTop1 == null) {
        break missingId;
      }

      id = R.id.iv_level_top2;
      ImageView ivLevelTop2 = (ImageView) rootView.findViewById(id);
      if (ivLevelTop2 == null) {
        break missingId;
      }

      id = R.id.iv_level_top3;
      ImageView ivLevelTop3 = (ImageView) rootView.findViewById(id);
      if (ivLevelTop3 == null) {
        break missingId;
      }

      id = R.id.iv_rank_top1_vip_grade;
      ImageView ivRankTop1VipGrade = (ImageView) rootView.findViewById(id);
      if (ivRankTop1VipGrade == null) {
        break missingId;
      }

      id = R.id.iv_rank_top2_vip_grade;
      ImageView ivRankTop2VipGrade = (ImageView) rootView.findViewById(id);
      if (ivRankTop2VipGrade == null) {
        break missingId;
      }

      id = R.id.iv_rank_top3_vip_grade;
      ImageView ivRankTop3VipGrade = (ImageView) rootView.findViewById(id);
      if (ivRankTop3VipGrade == null) {
        break missingId;
      }

      id = R.id.second_third_rank_layout;
      LinearLayout secondThirdRankLayout = (LinearLayout) rootView.findViewById(id);
      if (secondThirdRankLayout == null) {
        break missingId;
      }

      id = R.id.tv_nickname_top1;
      TextView tvNicknameTop1 = (TextView) rootView.findViewById(id);
      if (tvNicknameTop1 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_top2;
      TextView tvNicknameTop2 = (TextView) rootView.findViewById(id);
      if (tvNicknameTop2 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_top3;
      TextView tvNicknameTop3 = (TextView) rootView.findViewById(id);
      if (tvNicknameTop3 == null) {
        break missingId;
      }

      id = R.id.tv_text_top1;
      TextView tvTextTop1 = (TextView) rootView.findViewById(id);
      if (tvTextTop1 == null) {
        break missingId;
      }

      id = R.id.tv_text_top2;
      TextView tvTextTop2 = (TextView) rootView.findViewById(id);
      if (tvTextTop2 == null) {
        break missingId;
      }

      id = R.id.tv_text_top3;
      TextView tvTextTop3 = (TextView) rootView.findViewById(id);
      if (tvTextTop3 == null) {
        break missingId;
      }

      // Even when every child lookup succeeded, this cast still requires the given root to be a
      // RelativeLayout.
      return new RankingListHeadBinding((RelativeLayout) rootView, btnReceiveVip1, btnReceiveVip2,
          btnReceiveVip3, civAvatarTop1, civAvatarTop2, civAvatarTop3, civAvatarTopAnima1,
          civAvatarTopAnima2, civAvatarTopAnima3, ivLevelTop1, ivLevelTop2, ivLevelTop3,
          ivRankTop1VipGrade, ivRankTop2VipGrade, ivRankTop3VipGrade, secondThirdRankLayout,
          tvNicknameTop1, tvNicknameTop2, tvNicknameTop3, tvTextTop1, tvTextTop2, tvTextTop3);
    }
    // Example: if tv_nickname_top2 is absent, the seventeen lookups before it pass, id holds
    // R.id.tv_nickname_top2 at the break, and getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The String local reuses the label's name missingId. Java keeps labels and variables in
    // separate namespaces, so both compile.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
