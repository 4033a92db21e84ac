/*
 * Provides a single-button message dialog configured through a chained Builder. Builder creates
 * the dialog at once, each setter forwards to it and returns the builder, and build hands back
 * that same instance. Title and message hide themselves when given empty text. An optional
 * checkbox lets the user opt out of future prompts. Pressing the button dismisses the dialog and
 * then passes the checkbox state to the OnSelectedListener, if one is set.
 */
package com.pelvonor.chat.modules.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import com.pelvonor.chat.R;
import com.pelvonor.chat.utils.OtherUtils;

/**
 *  示例1：
 * AlertDialog.Builder(activity) // 构建者
 *         .setCancelable(false) // 设置对话框是否可以取消
 *         .setTitle(getString(R.string.privacy_protection_guide_4)) // 设置对话框标题
 *         .setMessage(getString(R.string.privacy_protection_guide_5)) // 设置对话框内容
 *         .setMessageGravity(Gravity.START) // 设置对话框内容文本显示的位置
 *         .setButtonText(getString(R.string.text_ok)) // 设置对话框按钮文本
 *         .setNoLongerCheckBoxStatus(true, false, getString(R.string.do_not_prompt)) // 设置对话框”不在提示“选项
 *         .build() // 创建 Dialog
 *         .show(); // 显示 Dialog
 *
 *
 * 示例2：
 * AlertDialog.Builder(activity) // 构建者
 *         .setCancelable(false) // 设置对话框是否可以取消
 *         .setTitle("标题") // 设置对话框标题
 *         .setMessage("内容") // 设置对话框内容
 *         .setMessageGravity(Gravity.START) // 设置对话框内容文本显示的位置
 *         .setButtonText("确定") // 设置对话框按钮文本
 *         .setNoLongerCheckBoxStatus(true, false, getString(R.string.do_not_prompt)) // 设置对话框”不在提示“选项
 *         .setOnSelectedListener(new AlertDialog.OnSelectedListener() {// 设置对话框选项回调
 *              @Override
 *              public void onSelected(boolean isNoLongerPrompt) {
 *                  Toast.makeText(activity, "isNoLongerPrompt: " + isNoLongerPrompt, Toast.LENGTH_SHORT).show();
 *              }
 *         })
 *         .build() // 创建 Dialog
 *         .show(); // 显示 Dialog
 *
 */
public class AlertDialog extends AppCompatDialog {
    /**
     * Kept so the int overloads can turn string resource ids into text.
     */
    private Context context;
    /**
     * These views are looked up once in the constructor. Every setter writes straight to them, so
     * setters take effect whether they are called before or after show.
     */
    private TextView titleView, messageView, okButton;
    private CheckBox noLongerCheckBox;
    private OnSelectedListener onSelectedListener;

    /**
     * Private, so instances come only through Builder.
     */
    private AlertDialog(@NonNull Context context) {
        super(context, 0);
        this.context = context;
        setWindowAttributes();
        setContentView(R.layout.dialog_alert);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        okButton = findViewById(R.id.ok);
        noLongerCheckBox = findViewById(R.id.noLonger);

        // Dismisses first and then reports the checkbox state. The listener field is read at tap
        // time, so a listener set after build still gets the result.
        okButton.setOnClickListener(v -> {
            AlertDialog.this.dismiss();
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(noLongerCheckBox.isChecked());
            }
        });
    }

    /**
     * Uses a transparent window background, side padding of OtherUtils.dpToPx(40) pixels, full
     * width, content height and centred placement. It also sets a 0.4 dim and the
     * UniversalDialogAnimationStyle transitions.
     */
    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        int padding = OtherUtils.dpToPx(40);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle);
        window.setDimAmount(0.4f);
    }

    /**
     * Overrides the Dialog method so a resource id lands in the layout's title view rather than
     * the window title.
     */
    @Override
    public void setTitle(int titleId) {
        setTitle(context.getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // Empty text sets GONE, so for example setTitle("") removes the title row and the space it
        // took.
        titleView.setVisibility(title.length() != 0 ? View.VISIBLE : View.GONE);
    }

    public void setMessage(@StringRes int messageId) {
        setMessage(context.getString(messageId));
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // Follows the same rule as the title: an empty message collapses its view.
        messageView.setVisibility(message.length() != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes Gravity constants such as Gravity.START to align the message text.
     */
    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    public void setButtonText(@StringRes int okButton) {
        setButtonText(context.getString(okButton));
    }

    public void setButtonText(CharSequence okButton) {
        this.okButton.setText(okButton);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void setNoLongerCheckBoxStatus(boolean visible, boolean check) {
        // Uses the do_not_prompt string as the checkbox label when no text is given.
        setNoLongerCheckBoxStatus(visible, check, R.string.do_not_prompt);
    }

    public void setNoLongerCheckBoxStatus(boolean visible, boolean check, @StringRes int noLongerText) {
        setNoLongerCheckBoxStatus(visible, check, context.getString(noLongerText));
    }

    /**
     * All three overloads end here. The check state set here is the value the button reports if
     * the user never touches the box. Hiding the box does not clear it, so visible=false with
     * check=true still reports true.
     */
    public void setNoLongerCheckBoxStatus(boolean visible, boolean check, String noLongerText) {
        noLongerCheckBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        noLongerCheckBox.setChecked(check);
        noLongerCheckBox.setText(noLongerText);
    }
    
    public interface OnSelectedListener {
        /**
         * @param isNoLongerPrompt 是否勾选了”不在提示“
         */
        void onSelected(boolean isNoLongerPrompt);
    }

    /**
     * Static factory named like the class, so callers write AlertDialog.Builder(context) without
     * new.
     */
    public static Builder Builder(@NonNull Context context) {
        return new Builder(context);
    }

    /**
     * Wraps one dialog created when the builder is made. Each setter applies at once, so call
     * order only matters when a property is set twice, and then the last call wins.
     */
    public static class Builder {
        private AlertDialog dialog;

        private Builder(@NonNull Context context) {
            dialog = new AlertDialog(context);
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            dialog.setMessageGravity(gravity);
            return this;
        }

        public Builder setButtonText(CharSequence okButton) {
            dialog.setButtonText(okButton);
            return this;
        }

        public Builder setButtonText(@StringRes int okButton) {
            dialog.setButtonText(okButton);
            return this;
        }

        public Builder setOnSelectedListener(OnSelectedListener onSelectedListener) {
            dialog.setOnSelectedListener(onSelectedListener);
            return this;
        }

        public Builder setNoLongerCheckBoxStatus(boolean visible, boolean check) {
            dialog.setNoLongerCheckBoxStatus(visible, check);
            return this;
        }

        public Builder setNoLongerCheckBoxStatus(boolean visible, boolean check, @StringRes int noLongerText) {
            dialog.setNoLongerCheckBoxStatus(visible, check, noLongerText);
            return this;
        }

        public Builder setNoLongerCheckBoxStatus(boolean visible, boolean check, String noLongerText) {
            dialog.setNoLongerCheckBoxStatus(visible, check, noLongerText);
            return this;
        }

        /**
         * Returns the dialog that was already configured. Calling build again returns the same
         * instance, not a copy.
         */
        public AlertDialog build() {
            return this.dialog;
        }
    }
}
