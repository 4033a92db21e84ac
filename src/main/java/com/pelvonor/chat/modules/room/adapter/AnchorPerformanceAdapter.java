package com.pelvonor.chat.modules.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.databinding.ItemSettingAnchorPerformanceBinding;
import com.pelvonor.chat.modules.room.model.SkillList;
import com.pelvonor.chat.modules.room.widgets.AnchorPerformanceDialog;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播技能列表，点“送”按对应礼物点播该技能
 */
public class AnchorPerformanceAdapter extends RecyclerView.Adapter<AnchorPerformanceAdapter.ViewHolder> {
    private final AnchorPerformanceDialog mDialog;
    private final Context mContext;
    private final List<SkillList.SkillListBean> mDatas = new ArrayList<>();

    public AnchorPerformanceAdapter(AnchorPerformanceDialog dialog, Context context) {
        mDialog = dialog;
        mContext = context;
    }

    public void addAll(List<SkillList.SkillListBean> datas) {
        int positionStart = mDatas.size();
        if (datas != null && mDatas.addAll(datas)) {
            notifyItemRangeInserted(positionStart, datas.size());
        }
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSettingAnchorPerformanceBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SkillList.SkillListBean bean = mDatas.get(position);
        holder.binding.itemName.setText(bean.getContent());
        holder.binding.itemGiftName.setText(bean.getGift_name());
        holder.binding.itemGiftImage.setImageURI(OtherUtils.getFileUrl(bean.getGift_filename()));
        holder.binding.itemGiftPrice.setText(String.format(mContext.getString(R.string.setting_performance_price), OtherUtils.format3Num(bean.getGift_price())));
        holder.binding.giftCount.setText(String.format(mContext.getString(R.string.setting_performance_count), bean.getCount()));
        View.OnClickListener send = v -> mDialog.sendGift(bean.getGift_id(), bean.getSkill_id());
        holder.binding.itemSend.setOnClickListener(send);
        holder.binding.tvClick.setOnClickListener(send);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemSettingAnchorPerformanceBinding binding;

        ViewHolder(ItemSettingAnchorPerformanceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
