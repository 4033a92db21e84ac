/*
 * Shows a ranking list where each row has a rank badge, an avatar, a nickname, a score and, for
 * ranks 1 to 5, a prize amount with a claim button. Rows come in through addAll and leave through
 * clear. Binding picks each row's look from its rank string and the server's button fields.
 * Tapping the claim button sends a request to the prize endpoint; any red packet in the reply is
 * shown in a dialog, and the hosting DiamondRankActivity then reloads its data. Tapping an avatar
 * opens that user's home page.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.DiamondRankList;
import com.pelvonor.chat.model.RedPacketMsgData;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.me.DiamondRankActivity;
import com.pelvonor.chat.modules.redpacket.RedPacketDialog;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DiamondRankAdapter extends RecyclerView.Adapter<DiamondRankAdapter.Holder> {

    /**
     * Rows are kept in display order; getItem and onBindViewHolder index straight into this list.
     */
    private List<DiamondRankList.ListBean> mDatas = new ArrayList<>();
    private Context context;

    public DiamondRankAdapter(Context context) {
        this.context = context;
    }


    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * There is no bounds check: an index outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public DiamondRankList.ListBean getItem(int i) {
        return mDatas.get(i);
    }

    public void addAll(List<DiamondRankList.ListBean> mDatas) {
        int oldCount = this.mDatas.size();
        // An empty input makes addAll return false, so no change is notified. Otherwise the
        // inserted range starts at the previous size.
        if (this.mDatas.addAll(mDatas)) {
            notifyItemRangeInserted(oldCount, mDatas.size());
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diamond_rank, parent, false);
        return new Holder(inflate);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DiamondRankList.ListBean listBean = mDatas.get(position);
        // Ranks are compared as strings. "1" to "3" show a medal image and hide the text rank, and
        // any other value, such as "10", shows the number as text. Both views are set in every
        // branch because holders are recycled.
        switch (listBean.getRank_number()) {
            case "1":
                holder.iv_diamond_rank.setVisibility(View.VISIBLE);
                holder.tv_diamond_rank.setVisibility(View.GONE);
                holder.iv_diamond_rank.setImageResource(R.drawable.diamondranking_first);
                break;
            case "2":
                holder.iv_diamond_rank.setVisibility(View.VISIBLE);
                holder.tv_diamond_rank.setVisibility(View.GONE);
                holder.iv_diamond_rank.setImageResource(R.drawable.diamondranking_second);
                break;
            case "3":
                holder.iv_diamond_rank.setVisibility(View.VISIBLE);
                holder.tv_diamond_rank.setVisibility(View.GONE);
                holder.iv_diamond_rank.setImageResource(R.drawable.diamondranking_third);
                break;
            default:
                holder.iv_diamond_rank.setVisibility(View.GONE);
                holder.tv_diamond_rank.setVisibility(View.VISIBLE);
                holder.tv_diamond_rank.setText(listBean.getRank_number());
                break;
        }
        holder.iv_diamond_rank_avator.setImageURI(OtherUtils.getFileUrl(listBean.getAvatar()));
        holder.tv_diamond_rank_nickname.setText(listBean.getNickname());
        // The score is shown only when it is present and not empty, and it must then parse as a
        // long for Long.parseLong.
        if (listBean.getScore() != null && !"".equals(listBean.getScore())) {
            holder.tv_diamond_money.setText(OtherUtils.format3Num(Long.parseLong(listBean.getScore())));
        }
        // Ranks "1" to "5" get the prize section, with button_text as the claim button's label.
        // Other ranks hide that section and the button and show button_text in tv_no_coins
        // instead.
        switch (mDatas.get(position).getRank_number()) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
                // The prize amount follows the same rule as the score: it is skipped when null or
                // empty and otherwise must parse as a long.
                if (listBean.getPrize_money() != null && !"".equals(listBean.getPrize_money())) {
                    holder.tv_encourage_coins_num.setText(OtherUtils.format3Num(Long.parseLong(listBean.getPrize_money())));
                }
                holder.tv_get_coins.setText(listBean.getButton_text());
                // A button_click of "0" picks the disabled background and any other value picks
                // the yellow one. In both cases the button and prize section are made visible,
                // undoing the hidden state a recycled holder may carry.
                if ("0".equals(listBean.getButton_click())) {
                    holder.ll_diamond_rank_hasCoins.setVisibility(View.VISIBLE);
                    holder.tv_get_coins.setVisibility(View.VISIBLE);
                    holder.tv_get_coins.setBackgroundResource(R.drawable.shape_diamond_rank_disable);
                    holder.tv_no_coins.setVisibility(View.GONE);
                } else {
                    holder.ll_diamond_rank_hasCoins.setVisibility(View.VISIBLE);
                    holder.tv_get_coins.setVisibility(View.VISIBLE);
                    holder.tv_get_coins.setBackgroundResource(R.drawable.shape_diamond_rank_yellow_normal);
                    holder.tv_no_coins.setVisibility(View.GONE);
                }
                break;
            default:
                holder.ll_diamond_rank_hasCoins.setVisibility(View.GONE);
                holder.tv_no_coins.setVisibility(View.VISIBLE);
                holder.tv_get_coins.setVisibility(View.GONE);
                holder.tv_no_coins.setText(listBean.getButton_text());
                break;
        }

        // The same listener is set on every bind, and the request it sends carries no row data.
        holder.tv_get_coins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDiamondGift();
            }
        });
        holder.iv_diamond_rank_avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HomepageActivity.class);
                // The uid arrives as a string and is parsed to an int for the home page's "uid"
                // extra.
                intent.putExtra("uid", Integer.parseInt(mDatas.get(position).getUid()));
                context.startActivity(intent);
            }
        });
        // The divider is hidden under the last row only.
        if (position == mDatas.size() - 1) {
            holder.iv_diamond_rank_line.setVisibility(View.GONE);
        } else {
            holder.iv_diamond_rank_line.setVisibility(View.VISIBLE);
        }
        // The row's avatar string is stored as the item view's tag.
        holder.itemView.setTag(listBean.getAvatar());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Volley's JsonObjectRequest with a null body sends a GET to the prize endpoint.
     */
    private void getDiamondGift() {
        String url = ApiUtils.getApiRankGetDiamondPrize();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // When showErrorCode returns true, reading the red packet is skipped.
                    if (!MySingleton.showErrorCode(context, response)) {
                        // The "red_packet" field is parsed into RedPacketMsgData; a missing or
                        // unparseable value leaves nothing to show.
                        RedPacketMsgData redPacketMsgData = JSONUtil.fromJSON(response.optString("red_packet"), RedPacketMsgData.class);
                        if (null != redPacketMsgData) {
                            // The dialog is hosted by the app's top activity, not by the adapter's
                            // context. If that activity is not an AppCompatActivity, no dialog is
                            // shown.
                            Activity activity = MyApplication.getInstance().getTopActivityStance();
                            if (activity instanceof AppCompatActivity) {
                                RedPacketDialog redPacketDialog = new RedPacketDialog();
                                redPacketDialog.setDataSet(redPacketMsgData);
                                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                                redPacketDialog.show(appCompatActivity.getSupportFragmentManager(), "RedPacketDialog");
                            }
                        }
                    }
                    ((DiamondRankActivity) context).initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts end here once retries run out. They only show a
                // toast, and the list is not reloaded.
                ToastUtils.getInstance().showToast(context, context.getString(R.string.task_accept_award_failed), Toast.LENGTH_SHORT).show();
            }
        });
        // The first timeout is 5 seconds, with up to 3 retries. With a backoff multiplier of 1,
        // Volley doubles the timeout on each retry: 5, 10, 20 and 40 seconds across the 4
        // attempts.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    public class Holder extends RecyclerView.ViewHolder {

        ImageView iv_diamond_rank;
        SimpleDraweeView iv_diamond_rank_avator;
        ImageView iv_diamond_rank_line;
        TextView tv_diamond_rank;
        TextView tv_diamond_rank_nickname;
        TextView tv_encourage_coins_num;
        TextView tv_diamond_money;
        TextView tv_get_coins;
        TextView tv_no_coins;
        LinearLayout ll_diamond_rank_hasCoins;

        public Holder(View inflate) {
            super(inflate);
            iv_diamond_rank = inflate.findViewById(R.id.iv_diamond_rank);
            iv_diamond_rank_avator = inflate.findViewById(R.id.iv_diamond_rank_avator);
            iv_diamond_rank_line = inflate.findViewById(R.id.iv_diamond_rank_line);
            tv_diamond_rank = inflate.findViewById(R.id.tv_diamond_rank);
            tv_diamond_rank_nickname = inflate.findViewById(R.id.tv_diamond_rank_nickname);
            tv_encourage_coins_num = inflate.findViewById(R.id.tv_encourage_coins_num);
            tv_diamond_money = inflate.findViewById(R.id.tv_diamond_money);
            tv_get_coins = inflate.findViewById(R.id.tv_get_coins);
            tv_no_coins = inflate.findViewById(R.id.tv_no_coins);
            ll_diamond_rank_hasCoins = inflate.findViewById(R.id.ll_diamond_rank_hasCoins);
        }
    }
}
