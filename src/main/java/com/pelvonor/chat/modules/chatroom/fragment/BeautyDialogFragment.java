package com.pelvonor.chat.modules.chatroom.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.databinding.FragmentBeautyLayoutBinding;
import com.pelvonor.chat.databinding.ItemBeautyBinding;

/**
 * 美颜面板：美颜 / 滤镜 / 贴纸 / 风格 四类，点选一项并用滑条调强度，结果交给 BeautyCallback。
 * 各类的选中项与强度保存在静态字段里，面板重开时恢复。
 */
public class BeautyDialogFragment extends DialogFragment {
    public static final int TYPE_BEAUTY = 0, TYPE_FILTER = 1, TYPE_STICKER = 2, TYPE_STYLE = 3;
    private static final String[][] ITEMS = {
            {"磨皮", "美白", "红润", "大眼", "瘦脸"},
            {"原图", "自然", "清新", "暖阳", "黑白"},
            {"无"},
            {"无", "自然", "精致", "可爱"}
    };
    private static final int[] selected = new int[ITEMS.length];
    private static final int[][] levels = new int[ITEMS.length][];

    static {
        for (int i = 0; i < ITEMS.length; i++) levels[i] = new int[ITEMS[i].length];
        for (int i = 0; i < levels[TYPE_BEAUTY].length; i++) levels[TYPE_BEAUTY][i] = 50;
    }

    public interface BeautyCallback {
        /**
         * @param type  TYPE_BEAUTY 等
         * @param index 该类里选中的项
         * @param level 强度 0~100
         */
        void onBeautyChanged(int type, int index, int level);
    }

    private BeautyCallback beautyCallback;
    private FragmentBeautyLayoutBinding binding;
    private int type = TYPE_BEAUTY;

    public void setBeautyCallback(BeautyCallback beautyCallback) {
        this.beautyCallback = beautyCallback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBeautyLayoutBinding.inflate(inflater, container, false);
        TextView[] tabs = {binding.btnBeauty, binding.btnFilter, binding.btnSticker, binding.btnStyle};
        for (int i = 0; i < tabs.length; i++) {
            final int t = i;
            tabs[i].setOnClickListener(v -> selectType(t));
        }
        binding.lrvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.lrvList.setAdapter(adapter);
        binding.sbSeekBar.setMax(100);
        binding.sbSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                levels[type][selected[type]] = progress;
                notifyChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        selectType(type);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(0f);
        }
    }

    private void selectType(int t) {
        type = t;
        binding.btnBeauty.setSelected(t == TYPE_BEAUTY);
        binding.btnFilter.setSelected(t == TYPE_FILTER);
        binding.btnSticker.setSelected(t == TYPE_STICKER);
        binding.btnStyle.setSelected(t == TYPE_STYLE);
        updateSeekBar();
        adapter.notifyDataSetChanged();
    }

    private void updateSeekBar() {
        // 贴纸与“原图/无”没有强度可调
        boolean adjustable = type != TYPE_STICKER && (type == TYPE_BEAUTY || selected[type] > 0);
        binding.sbSeekBar.setVisibility(adjustable ? View.VISIBLE : View.INVISIBLE);
        binding.sbSeekBar.setProgress(levels[type][selected[type]]);
    }

    private void notifyChanged() {
        if (beautyCallback != null) beautyCallback.onBeautyChanged(type, selected[type], levels[type][selected[type]]);
    }

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemBeautyBinding item = ItemBeautyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item.getRoot()) {
            };
            item.getRoot().setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (type != TYPE_BEAUTY && position > 0 && levels[type][position] == 0) levels[type][position] = 100;
                selected[type] = position;
                updateSeekBar();
                notifyDataSetChanged();
                notifyChanged();
            });
            item.getRoot().setTag(item);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemBeautyBinding item = (ItemBeautyBinding) holder.itemView.getTag();
            item.tvLabel.setText(ITEMS[type][position]);
            holder.itemView.setSelected(selected[type] == position);
        }

        @Override
        public int getItemCount() {
            return ITEMS[type].length;
        }
    };
}
