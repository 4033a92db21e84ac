package com.pelvonor.chat.modules.session.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.databinding.AvchatGiftNumberItemBinding;

import java.util.List;

/**
 * 私聊送礼的数量选择，选中项只属于本适配器
 */
public class ChatGiftNumberAdapter extends RecyclerView.Adapter<ChatGiftNumberAdapter.ViewHolder> {
    private final Context mContext;
    private final List<Integer> mNumberList;
    private int selected = 0;

    public ChatGiftNumberAdapter(Context context, List<Integer> numberList) {
        mContext = context;
        mNumberList = numberList;
    }

    /**
     * 原地替换数量列表并回到第一项，不刷新界面
     */
    public void setData(List<Integer> numberList) {
        if (numberList != null && mNumberList != numberList) {
            mNumberList.clear();
            mNumberList.addAll(numberList);
        }
        selected = 0;
    }

    /**
     * 列表为空时为 0
     */
    public int getGiftNumber() {
        return mNumberList.isEmpty() ? 0 : mNumberList.get(Math.min(selected, mNumberList.size() - 1));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(AvchatGiftNumberItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int number = mNumberList.get(position);
        holder.binding.gitNumberText.setText(number == 100000 ? mContext.getString(R.string.room_gift_number_10w)
                : number == 1000000 ? mContext.getString(R.string.room_gift_number_100w) : String.valueOf(number));
        holder.binding.gitNumberText.setChecked(position == Math.min(selected, mNumberList.size() - 1));
        holder.binding.gitNumberText.setOnClickListener(v -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                selected = adapterPosition;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNumberList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AvchatGiftNumberItemBinding binding;

        ViewHolder(AvchatGiftNumberItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
