/*
 * Lists the gift-quantity choices as radio buttons, keeping the chosen row in the static
 * GiftPickerView.selectednumber so the choice is shared outside this adapter. Tapping a row stores
 * its position there and rebinds the whole list so that only that row stays checked. When the
 * stored position lies outside the list, row 0 shows as checked and getGiftNumber returns 1.
 */
package com.pelvonor.chat.modules.session.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;

import java.util.List;

public class GiftNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Integer> mNumberList;
    private Context mContext;

    public GiftNumberAdapter(Context context, List<Integer> mNumberList) {
        this.mNumberList = mNumberList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the layout parameters on the item layout's root are not
        // applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_gift_number_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The counts 100000 and 1000000 show string resources in place of digits; every other
        // count is shown as its number.
        if (mNumberList.get(position) == 100000) {
            ((ViewHolder) holder).git_number_text.setText(mContext.getResources().getString(R.string.room_gift_number_10w));
        } else if (mNumberList.get(position) == 1000000) {
            ((ViewHolder) holder).git_number_text.setText(mContext.getResources().getString(R.string.room_gift_number_100w));
        } else {
            ((ViewHolder) holder).git_number_text.setText(String.valueOf(mNumberList.get(position)));
        }

        if (position == GiftPickerView.selectednumber) {
            ((ViewHolder) holder).git_number_text.setChecked(true);
        } else {
            ((ViewHolder) holder).git_number_text.setChecked(false);
        }
        // A stored selection past the list end also checks row 0, e.g. a selection of 5 with a
        // 4-item list.
        if (position == 0 && GiftPickerView.selectednumber >= mNumberList.size()) {
            ((ViewHolder) holder).git_number_text.setChecked(true);
        }

        ((ViewHolder) holder).git_number_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the position captured when this row was bound, then rebinds every row to
                // move the check.
                GiftPickerView.selectednumber = position;
                GiftNumberAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {

        return mNumberList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RadioButton git_number_text;

        public ViewHolder(View view) {
            super(view);
            git_number_text = view.findViewById(R.id.git_number_text);
        }
    }

    public void setData(List<Integer> mNumberList) {
        // Copies into the existing list instead of replacing it and does not call
        // notifyDataSetChanged.
        if (mNumberList != null && this.mNumberList != null) {
            this.mNumberList.clear();
            this.mNumberList.addAll(mNumberList);
        }
    }

    /**
     * An empty list gives 0, a selection past the end gives 1, and otherwise the count at the
     * selected row is returned, e.g. list [1, 10, 66] with selection 1 gives 10.
     */
    public int getGiftNumber() {
        return mNumberList.size() == 0 ? 0 : GiftPickerView.selectednumber >= mNumberList.size() ?
                1 : mNumberList.get(GiftPickerView.selectednumber);
    }
}
