package com.pelvonor.chat.modules.me.task;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.pelvonor.chat.databinding.CustmviewWheelViewBinding;

import java.util.List;

/**
 * 底部滚轮单选弹窗：标题、取消、保存；保存时把选中项交给 IOnDialogClickListener。
 * selectIndex 为 -1（当前值不在列表里）时默认停在中间。
 */
public class BottomDialog extends Dialog {
    private final CustmviewWheelViewBinding binding;
    private IOnDialogClickListener listener;

    public interface IOnDialogClickListener {
        void onSaveListener(String item);
    }

    public BottomDialog(Context context, int themeResId, List<String> items, String current, int selectIndex, String title) {
        super(context, themeResId);
        binding = CustmviewWheelViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        binding.bottomDialogTitle.setText(title);
        binding.wheelViewWv.setItems(items, selectIndex >= 0 ? selectIndex : items.size() / 2);
        binding.bottomDialogCancel.setOnClickListener(v -> dismiss());
        binding.bottomDialogSave.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSaveListener(binding.wheelViewWv.getSelectedItem());
            } else {
                dismiss();
            }
        });
    }

    public void setOnDialogClickListener(IOnDialogClickListener listener) {
        this.listener = listener;
    }
}
