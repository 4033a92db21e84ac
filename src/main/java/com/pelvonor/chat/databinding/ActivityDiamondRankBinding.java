/*
 * Wraps an inflated activity_diamond_rank layout in an object whose public final fields point at
 * its views, so callers can reach them without calling findViewById again. Both inflate overloads
 * end in bind. bind casts the root to LinearLayout, looks up fifteen child views by id in a fixed
 * order, and hands them all to the private constructor. If any lookup returns null, bind throws
 * NullPointerException naming the first missing id. Because bind is the only caller of that
 * constructor, every field of a returned binding is non-null.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;

public final class ActivityDiamondRankBinding implements ViewBinding {
    /**
     * The top view of the inflated layout, returned by getRoot. bind requires it to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, because bind assigns the cast root to it instead of looking it
     * up by id.
     */
    @NonNull
    public final LinearLayout activityRank;

    @NonNull
    public final ImageView diamondrankingBanner;

    @NonNull
    public final ImageView diamondrankingBottom;

    @NonNull
    public final ImageView ivDiamondRank;

    /**
     * Typed as Fresco's SimpleDraweeView rather than ImageView, so callers can use the drawee API
     * on it without a cast.
     */
    @NonNull
    public final SimpleDraweeView ivDiamondRankAvator;

    @NonNull
    public final LinearLayout llDiamondRankHasCoins;

    @NonNull
    public final LinearLayout llDiamondRankMe;

    /**
     * bind only finds this view by id and sets nothing on it, so adapter and layout setup are left
     * to the caller.
     */
    @NonNull
    public final RecyclerView rvDiamondRankList;

    @NonNull
    public final TextView tvDiamondMoney;

    @NonNull
    public final TextView tvDiamondMyRank;

    @NonNull
    public final TextView tvDiamondRank;

    @NonNull
    public final TextView tvDiamondRankBottom;

    @NonNull
    public final TextView tvDiamondRankNickname;

    @NonNull
    public final TextView tvEncourageCoinsNum;

    @NonNull
    public final TextView tvGetCoins;

    @NonNull
    public final TextView tvNoCoins;

    /**
     * Private, so bind is the only way to build an instance, and each argument has passed its null
     * check by the time it arrives here.
     */
    private ActivityDiamondRankBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityRank,
            @NonNull ImageView diamondrankingBanner, @NonNull ImageView diamondrankingBottom,
            @NonNull ImageView ivDiamondRank, @NonNull SimpleDraweeView ivDiamondRankAvator,
            @NonNull LinearLayout llDiamondRankHasCoins, @NonNull LinearLayout llDiamondRankMe,
            @NonNull RecyclerView rvDiamondRankList, @NonNull TextView tvDiamondMoney,
            @NonNull TextView tvDiamondMyRank, @NonNull TextView tvDiamondRank,
            @NonNull TextView tvDiamondRankBottom, @NonNull TextView tvDiamondRankNickname,
            @NonNull TextView tvEncourageCoinsNum, @NonNull TextView tvGetCoins, @NonNull TextView tvNoCoins) {
        this.rootView = rootView;
        this.activityRank = activityRank;
        this.diamondrankingBanner = diamondrankingBanner;
        this.diamondrankingBottom = diamondrankingBottom;
        this.ivDiamondRank = ivDiamondRank;
        this.ivDiamondRankAvator = ivDiamondRankAvator;
        this.llDiamondRankHasCoins = llDiamondRankHasCoins;
        this.llDiamondRankMe = llDiamondRankMe;
        this.rvDiamondRankList = rvDiamondRankList;
        this.tvDiamondMoney = tvDiamondMoney;
        this.tvDiamondMyRank = tvDiamondMyRank;
        this.tvDiamondRank = tvDiamondRank;
        this.tvDiamondRankBottom = tvDiamondRankBottom;
        this.tvDiamondRankNickname = tvDiamondRankNickname;
        this.tvEncourageCoinsNum = tvEncourageCoinsNum;
        this.tvGetCoins = tvGetCoins;
        this.tvNoCoins = tvNoCoins;
    }

    /**
     * Narrows the View return type of ViewBinding to LinearLayout, so callers get the concrete
     * root type without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the layout_ attributes on the root are not
     * resolved against any parent.
     */
    @NonNull
    public static ActivityDiamondRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiamondRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets attachToRoot false, even when attachToParent is true. Here the
        // parent only supplies layout params, and attaching is done by the explicit addView below,
        // so bind receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_diamond_rank, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiamondRankBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // A failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the throw. Lookups run in declaration order, so only the first missing id is
        // reported.
        missingId: {
            // The root is cast, not searched for, so a root of any other type throws
            // ClassCastException before any lookup runs.
            LinearLayout activityRank = (LinearLayout) rootView;

            id = R.id.diamondranking_banner;
            ImageView diamondrankingBanner = rootView.findViewById(id);
            if (diamondrankingBanner == null) {
                break missingId;
            }

            id = R.id.diamondranking_bottom;
            ImageView diamondrankingBottom = rootView.findViewById(id);
            if (diamondrankingBottom == null) {
                break missingId;
            }

            id = R.id.iv_diamond_rank;
            ImageView ivDiamondRank = rootView.findViewById(id);
            if (ivDiamondRank == null) {
                break missingId;
            }

            id = R.id.iv_diamond_rank_avator;
            SimpleDraweeView ivDiamondRankAvator = rootView.findViewById(id);
            if (ivDiamondRankAvator == null) {
                break missingId;
            }

            id = R.id.ll_diamond_rank_hasCoins;
            LinearLayout llDiamondRankHasCoins = rootView.findViewById(id);
            if (llDiamondRankHasCoins == null) {
                break missingId;
            }

            id = R.id.ll_diamond_rank_me;
            LinearLayout llDiamondRankMe = rootView.findViewById(id);
            if (llDiamondRankMe == null) {
                break missingId;
            }

            id = R.id.rv_diamond_rank_list;
            RecyclerView rvDiamondRankList = rootView.findViewById(id);
            if (rvDiamondRankList == null) {
                break missingId;
            }

            id = R.id.tv_diamond_money;
            TextView tvDiamondMoney = rootView.findViewById(id);
            if (tvDiamondMoney == null) {
                break missingId;
            }

            id = R.id.tv_diamond_my_rank;
            TextView tvDiamondMyRank = rootView.findViewById(id);
            if (tvDiamondMyRank == null) {
                break missingId;
            }

            id = R.id.tv_diamond_rank;
            TextView tvDiamondRank = rootView.findViewById(id);
            if (tvDiamondRank == null) {
                break missingId;
            }

            id = R.id.tv_diamond_rank_bottom;
            TextView tvDiamondRankBottom = rootView.findViewById(id);
            if (tvDiamondRankBottom == null) {
                break missingId;
            }

            id = R.id.tv_diamond_rank_nickname;
            TextView tvDiamondRankNickname = rootView.findViewById(id);
            if (tvDiamondRankNickname == null) {
                break missingId;
            }

            id = R.id.tv_encourage_coins_num;
            TextView tvEncourageCoinsNum = rootView.findViewById(id);
            if (tvEncourageCoinsNum == null) {
                break missingId;
            }

            id = R.id.tv_get_coins;
            TextView tvGetCoins = rootView.findViewById(id);
            if (tvGetCoins == null) {
                break missingId;
            }

            id = R.id.tv_no_coins;
            TextView tvNoCoins = rootView.findViewById(id);
            if (tvNoCoins == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed. rootView is cast again for the
            // private field and passed alongside activityRank, which is the same object.
            return new ActivityDiamondRankBinding((LinearLayout) rootView, activityRank, diamondrankingBanner,
                    diamondrankingBottom, ivDiamondRank, ivDiamondRankAvator, llDiamondRankHasCoins, llDiamondRankMe,
                    rvDiamondRankList, tvDiamondMoney, tvDiamondMyRank, tvDiamondRank, tvDiamondRankBottom,
                    tvDiamondRankNickname, tvEncourageCoinsNum, tvGetCoins, tvNoCoins);
        }
        // getResourceName turns the numeric id into its resource name for the message, such as one
        // ending in id/tv_no_coins when that is the only absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
