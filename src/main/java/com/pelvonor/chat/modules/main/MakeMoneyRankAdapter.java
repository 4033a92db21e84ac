/*
 * Shows a ranked list of users, each row with a rank badge, avatar, live-level icon, nickname and
 * an amount of money. setData takes the user list out of a User_make_money_list wrapper, and
 * getItemCount and onBindViewHolder read that list by position. The first three rows use medal
 * drawables in place of a number. getItemId uses each user's uid as the row id.
 */
package com.pelvonor.chat.modules.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.model.User_make_money_list;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;

public class MakeMoneyRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * The whole list is replaced by setData. getItemCount still guards against null.
     */
    private ArrayList<User> data = new ArrayList<>();

    public MakeMoneyRankAdapter(Activity activity) {
        this.activity = activity;
    }


    /**
     * Starts from an empty list so that a null wrapper leaves no rows. A non-null wrapper
     * contributes the list returned by getLast_days_money as it stands.
     */
    public void setData(User_make_money_list data) {
        this.data = new ArrayList<>();
        if (data != null) {
            this.data = data.getLast_days_money();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MakeMoneyRankAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.make_money_rank_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Positions 0 to 2 get medal backgrounds and blank text. Every other row clears the
        // background, because a recycled holder may still carry a medal, and shows the 1-based
        // rank, so position 3 shows "4".
        switch (position) {
            case 0:
                ((ViewHolder) holder).tv_rank.setBackgroundResource(R.drawable.diamondranking_first);
                ((ViewHolder) holder).tv_rank.setText("");
                break;
            case 1:
                ((ViewHolder) holder).tv_rank.setBackgroundResource(R.drawable.diamondranking_second);
                ((ViewHolder) holder).tv_rank.setText("");
                break;
            case 2:
                ((ViewHolder) holder).tv_rank.setBackgroundResource(R.drawable.diamondranking_third);
                ((ViewHolder) holder).tv_rank.setText("");
                break;
            default:
                ((ViewHolder) holder).tv_rank.setBackgroundDrawable(null);
                ((ViewHolder) holder).tv_rank.setText(String.valueOf(position + 1));
                break;
        }

        OtherUtils.displayImage(activity, data.get(position).getAvatar(), ((ViewHolder) holder).avatar);
        int livelevel = data.get(position).getLive_level();
        ((ViewHolder) holder).iv_level.setImageResource(ImageRes.imageLiveLevelRes[Math.min(livelevel, ImageRes.imageLiveLevelRes.length - 1)]);
        ((ViewHolder) holder).nickname.setText(data.get(position).getNickname());
        // The yuan sign is prefixed to the amount as formatted by format3Num.
        String money = "￥" + OtherUtils.format3Num(data.get(position).getRmb());
        ((ViewHolder) holder).money.setText(money);
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).getUid();
    }

    @Override
    public int getItemCount() {
        // Returns 0 both when the list is null and when it is empty.
        if (null != data && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname, money, tv_rank;
        ImageView iv_level;//等级

        public ViewHolder(View itemView) {
            super(itemView);
            tv_rank = itemView.findViewById(R.id.tv_rank);
            avatar = itemView.findViewById(R.id.avatar);
            nickname = itemView.findViewById(R.id.nickname);
            money = itemView.findViewById(R.id.money);
            iv_level = itemView.findViewById(R.id.iv_level);
        }
    }
}
