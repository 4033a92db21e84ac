/*
 * Binds coin log entries to rows that show a date and a signed amount in a condensed font loaded
 * from assets. Rows are appended with addAll or emptied with clear. The type value is kept and
 * exposed through its getter and setter.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.model.Coin_log_list;

import java.util.ArrayList;
import java.util.List;

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.ViewHolder> {
    private List<Coin_log_list.CoinLogBean> mDatas = new ArrayList<>();
    private Typeface typeface;
    private Context context;
    private View mInflate;
    private int type = 1;

    public DayAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        // The font is loaded once here and applied by each ViewHolder to its amount text. The
        // asset file must exist, or Typeface.createFromAsset throws and the adapter cannot be
        // built.
        typeface = Typeface.createFromAsset(context.getAssets(), "DINCondensedBold.woff.ttf");
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void addAll(List<Coin_log_list.CoinLogBean> mDatas) {
        int oldCount = this.mDatas.size();
        // addAll returns false for an empty list, so nothing is notified. Otherwise the new range
        // starts at the old size: 10 rows plus 5 new ones notifies positions 10 to 14.
        if (this.mDatas.addAll(mDatas)) {
            notifyItemRangeInserted(oldCount, mDatas.size());
        }
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflate = View.inflate(context, R.layout.item_integral, null);

        return new ViewHolder(mInflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.time.setText(mDatas.get(position).getDate());
        // Positive amounts get an explicit plus sign, so 5 shows "+5", while 0 and -3 show "0" and
        // "-3" as they are.
        if (mDatas.get(position).getMoney() > 0) {
            holder.count.setText("+" + mDatas.get(position).getMoney());
        } else {
            holder.count.setText(mDatas.get(position).getMoney() + "");
        }

        // Only the last row shows its bottom line. The else branch resets holders recycled from a
        // former last row.
        if (position == getItemCount() - 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This is an inner class, not a static one, so it can read the adapter's typeface field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView time;
        TextView count;
        View bottomLine;

        public ViewHolder(View inflate) {
            super(inflate);
            time = inflate.findViewById(R.id.time_count_tv);
            count = inflate.findViewById(R.id.integral_tv);
            count.setTypeface(typeface);
            bottomLine = inflate.findViewById(R.id.bottomLine);
        }
    }
}
