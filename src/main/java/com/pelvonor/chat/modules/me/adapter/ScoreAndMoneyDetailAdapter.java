/*
 * Shows a wallet ledger in a RecyclerView, one row per Coin_log_list.CoinLogBean, and the type
 * given to the constructor picks the column: 1 reads coins and has_coins, 2 reads money and
 * has_money. Callers append pages with addAll and reset with clear, and each bind fills the row
 * from its bean. The reason text comes from getDisplayText, which fills "[##]" placeholders from
 * the bean's custom entries. getDisplaySpannableString then makes the first bracketed part
 * tappable and tints it by the sign of the amount.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.Coin_log_list;
import com.pelvonor.chat.modules.avchat.Clickable;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScoreAndMoneyDetailAdapter extends RecyclerView.Adapter<ScoreAndMoneyDetailAdapter.ScoreAndMoneyHolder> {

    private Context context;
    private List<Coin_log_list.CoinLogBean> mDatas = new ArrayList<>();
    private View mInflate;
    /**
     * Selects which amount field every row reads: 1 for coins, 2 for money. For any other value,
     * setMoney and setColor do nothing, so the amount and balance views keep whatever they last
     * showed.
     */
    private int type = 1;


    public ScoreAndMoneyDetailAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Appends after the current last row and notifies only that range, so rows already shown keep
     * their state. ArrayList.addAll returns false for an empty list, and then nothing is notified.
     */
    public void addAll(List<Coin_log_list.CoinLogBean> datas) {
        int startPosition = mDatas.size();
        if (mDatas.addAll(datas)) {
            notifyItemRangeInserted(startPosition, datas.size());
        }
    }

    /**
     * Asks for a full rebind, because after emptying there is no range left to report.
     */
    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ScoreAndMoneyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mInflate = View.inflate(context, R.layout.item_score_and_money_detail, null);
        return new ScoreAndMoneyHolder(mInflate);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreAndMoneyHolder holder, int position) {
        Coin_log_list.CoinLogBean coinLogBean = mDatas.get(position);
        holder.reason.setText(coinLogBean.getType_text());
        // created_at is in seconds. Multiplying by 1000L gives the milliseconds that Date expects,
        // and the long literal keeps the product in long arithmetic, so a present-day second count
        // does not overflow int.
        holder.time.setText(OtherUtils.dateToDateHour(new Date(coinLogBean.getCreated_at() * 1000L)));
        setMoney(coinLogBean, holder);
        SpannableString spannableString = getDisplaySpannableString(coinLogBean, position);
        holder.reason.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not pass taps to the Clickable span set
        // in getDisplaySpannableString.
        holder.reason.setMovementMethod(LinkMovementMethod.getInstance());

        //解决正常滑动的时候第一个条目不显示分割线
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the template from custom_text left to right, each pass replacing the first remaining
     * "[##]" with the next entry's title. For example, "[##] sent [##]" with titles "Ann" and
     * "Bob" becomes "Ann sent Bob". Placeholders beyond the number of entries stay in the text,
     * and entries beyond the number of placeholders are ignored.
     */
    protected String getDisplayText(Coin_log_list.CoinLogBean coinLogBean) {
        String templateString = coinLogBean.getCustom_text().getText();
        List<Coin_log_list.CustomBean> regValues = coinLogBean.getCustom_text().getCustom();
        // With no entries, the template is returned untouched, placeholders included.
        if (regValues == null || regValues.size() == 0) {
            return templateString;
        }

        try {
            //替换template_string 内容
            for (int i = 0; i < regValues.size(); i++) {
                int mStart = templateString.indexOf("[##]");
                if (mStart == -1)
                    break;

                RegexIndex index = new RegexIndex();
                index.start = mStart;
                String title = regValues.get(i).getTitle();
                // A null title counts as empty, so its placeholder simply disappears from the
                // text.
                if (title == null)
                    title = "";
                index.end = mStart + title.length();

                // The +4 skips the four characters of "[##]". The next pass searches again from
                // the front of the updated string.
                templateString = templateString.substring(0, index.start) + title + templateString.substring(index.start + 4);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return templateString;
    }

    /**
     * Builds the row's reason text. When the text holds a "(" followed by a ")" and custom_text
     * has at least one entry, the bracketed range becomes a Clickable carrying only the first
     * entry's params id as {"id": ...}, and setColor then tints the same range.
     */
    private SpannableString getDisplaySpannableString(Coin_log_list.CoinLogBean coinLogBean, int position) {
        String displayText = getDisplayText(coinLogBean);


        // The span covers the first "(" through the first ")" after it inclusive, hence the +1. For "Sent
        // by (Bob)", start = 8 and end = 13.
        int start = displayText.indexOf("(");
        int end = displayText.indexOf(")", start) + 1;
        String clickText = "";
        SpannableString spannableString = new SpannableString(getDisplayText(coinLogBean));
        List<Coin_log_list.CustomBean> clickTextList = coinLogBean.getCustom_text().getCustom();
        // A missing ")" gives end = -1 + 1 = 0, which fails end > 0. A missing "(" makes
        // indexOf(")", -1) search from index 0 and possibly find one, so the start != -1 test is
        // what rejects that case.
        if (start != -1 && end > 0 && clickTextList != null && !clickTextList.isEmpty()) {
            clickText = displayText.substring(start, end);
            Coin_log_list.Params params = clickTextList.get(0).getParams();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", params.getId());

            spannableString.setSpan(new Clickable(context, Clickable.ClickType.OPEN_HOMEPAGE, clickText, jsonObject, R.color.white),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setColor(spannableString, coinLogBean, start, end);
        }

        return spannableString;
    }

    /**
     * Picks the span color from the sign of the field that type selects. Above zero gives
     * R.color.zhichu_color; zero or below gives R.color.shouru_color. Any other type adds no color
     * span.
     */
    private void setColor(SpannableString spannableString, Coin_log_list.CoinLogBean coinLogBean, int start, int end) {
        if (type == 1) {
            if (coinLogBean.getCoins() > 0) {
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.zhichu_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.shouru_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (type == 2) {
            if (coinLogBean.getMoney() > 0) {
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.zhichu_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.shouru_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

    }


    /**
     * Writes the signed amount and the balance for the selected type. Positive values get an
     * explicit "+", because string conversion only adds a minus sign: 5 shows "+5" and -5 shows
     * "-5". Type 1 colors both signs with zhichu_color and type 2 with shouru_color. Zero shows as
     * "0" with no color call.
     */
    private void setMoney(Coin_log_list.CoinLogBean coinLogBean, ScoreAndMoneyHolder holder) {
        if (this.type == 1) {
            if (coinLogBean.getCoins() > 0) {
                holder.money.setTextColor(context.getResources().getColor(R.color.zhichu_color));
                holder.money.setText("+" + coinLogBean.getCoins());
            } else if (coinLogBean.getCoins() < 0) {
                holder.money.setTextColor(context.getResources().getColor(R.color.zhichu_color));
                holder.money.setText("" + coinLogBean.getCoins());
            } else {
                holder.money.setText("" + coinLogBean.getCoins());

            }
            holder.no.setText(coinLogBean.getHas_coins());
        } else if (this.type == 2) {
            if (coinLogBean.getMoney() > 0) {
                holder.money.setTextColor(context.getResources().getColor(R.color.shouru_color));
                holder.money.setText("+" + coinLogBean.getMoney());
            } else if (coinLogBean.getMoney() < 0) {
                holder.money.setTextColor(context.getResources().getColor(R.color.shouru_color));
                holder.money.setText("" + coinLogBean.getMoney());
            } else {
                holder.money.setText("" + coinLogBean.getMoney());

            }
            holder.no.setText(coinLogBean.getHas_money());
        }


    }


    class RegexIndex {
        int start;
        int end;

        @Override
        public String toString() {
            return "RegexIndex{" +
                    "start=" + start +
                    ", end=" + end +
                    '}';
        }
    }

    /**
     * Looks up each child view once, when the row is created, so every bind reuses the references.
     */
    class ScoreAndMoneyHolder extends RecyclerView.ViewHolder {
        private TextView reason;
        private TextView time;
        private TextView money;
        private TextView no;
        private View lineView;

        public ScoreAndMoneyHolder(@NonNull View itemView) {
            super(itemView);
            reason = itemView.findViewById(R.id.reason);
            time = itemView.findViewById(R.id.time);
            money = itemView.findViewById(R.id.money);
            no = itemView.findViewById(R.id.no);
            lineView = itemView.findViewById(R.id.item_line);
        }
    }

}
