package com.pelvonor.chat.modules.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.pelvonor.chat.R;
import com.pelvonor.chat.databinding.DialogInputBinding;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * 单个输入框的确认弹窗，只能由 Builder 创建；按钮结果 1 为确定、0 为取消
 */
public class InputDialog extends AppCompatDialog {
    private final DialogInputBinding binding;
    private InputDialogListener listener;

    public interface InputDialogListener {
        void onSelectedResult(int button, String text);
    }

    private InputDialog(Context context) {
        super(context, R.style.InputDialog);
        binding = DialogInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        int padding = OtherUtils.dpToPx(40);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        binding.positiveButton.setText(R.string.ok);
        binding.negativeButton.setText(R.string.cancel);
        binding.positiveButton.setOnClickListener(v -> onButton(1));
        binding.negativeButton.setOnClickListener(v -> onButton(0));
    }

    private void onButton(int button) {
        if (listener != null) {
            listener.onSelectedResult(button, binding.contentEdit.getText().toString().trim());
        }
        dismiss();
    }

    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final InputDialog dialog;

        private Builder(Context context) {
            dialog = new InputDialog(context);
        }

        public Builder setTitle(int stringID) {
            dialog.binding.title.setText(stringID);
            return this;
        }

        public Builder setText(CharSequence text) {
            dialog.binding.contentEdit.setText(text);
            if (text != null) {
                dialog.binding.contentEdit.setSelection(dialog.binding.contentEdit.getText().length());
            }
            return this;
        }

        public Builder setInputHint(int stringID) {
            dialog.binding.contentEdit.setHint(stringID);
            return this;
        }

        public Builder setInputType(int inputType) {
            dialog.binding.contentEdit.setInputType(inputType);
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            dialog.binding.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            return this;
        }

        public Builder setMinLines(int minLines) {
            dialog.binding.contentEdit.setMinLines(minLines);
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            dialog.binding.contentEdit.setMaxLines(maxLines);
            return this;
        }

        public Builder setPositiveButtonText(int stringID) {
            dialog.binding.positiveButton.setText(stringID);
            return this;
        }

        public Builder setOnSelectedListener(InputDialogListener listener) {
            dialog.listener = listener;
            return this;
        }

        public InputDialog build() {
            return dialog;
        }
    }
}
