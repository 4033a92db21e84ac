/*
 * Builds a centered alert dialog with a title, a message, an optional "do not remind again"
 * checkbox and two buttons, configured through the nested Builder. The Builder creates the dialog
 * at once and each setter writes straight into its views. Each button click reports to the caller
 * whether the checkbox was checked and visible, then dismisses the dialog.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;

public class PKAlertDialog extends AppCompatDialog {

    private TextView titleView;
    private TextView messageView;
    private CheckBox noNotPromptCheckBox;
    private TextView positiveButton, negativeButton;

    /**
     * Private, so instances come only from Builder. setContentView must run before the
     * findViewById lookups, or they would return null.
     */
    private PKAlertDialog(@NonNull Context context) {
        super(context, 0);
        setContentView(R.layout.dialog_pk_alert);
        setWindowAttributes();
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        noNotPromptCheckBox = findViewById(R.id.doNotPromptCheckBox);
        positiveButton = findViewById(R.id.positiveButton);
        negativeButton = findViewById(R.id.negativeButton);
    }

    /**
     * Window look: a transparent background, and 30dp padding on the decor view, so the
     * MATCH_PARENT width leaves a 30dp margin on each side. On API 21 and up the window lays out
     * under transparent status and navigation bars. On KitKat only the status bar is made
     * translucent.
     */
    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        int padding = ScreenUtil.dip2px(30);
        window.getDecorView().setPadding(padding, padding, padding, padding);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.JifenTaskDialog);
    }

    /**
     * Holds one dialog created in the constructor. Setters change it immediately, and build()
     * hands back that same instance, so calling build() twice gives the same dialog.
     */
    public static class Builder {

        private PKAlertDialog dialog;

        public Builder(Context context) {
            dialog = new PKAlertDialog(context);
        }

        public Builder setTitle(String title) {
            dialog.titleView.setText(title);
            return this;
        }

        /**
         * Resource overloads look up the string and delegate to the String setter.
         */
        public Builder setTitle(int resId) {
            return setTitle(dialog.getContext().getResources().getString(resId));
        }

        public Builder setMessage(String message) {
            dialog.messageView.setText(message);
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(dialog.getContext().getResources().getString(resId));
        }

        /**
         * GONE also hides the box from the click result: the button listeners report true only
         * while the box is VISIBLE and checked.
         */
        public Builder isShowDoNotRemindAgainCheckBox(boolean isShow) {
            dialog.noNotPromptCheckBox.setVisibility(isShow? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * The listener may be null. The dialog is dismissed after the listener runs in either
         * case. If this setter is never called, the button has no click listener of its own.
         */
        public Builder setPositiveButtonText(String text, final OnClickListener listener) {
            dialog.positiveButton.setText(text);
            dialog.positiveButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog.noNotPromptCheckBox.isChecked() && dialog.noNotPromptCheckBox.getVisibility() == View.VISIBLE);
                }
                dialog.dismiss();
            });
            return this;
        }

        public Builder setPositiveButtonText(int textResId, final OnClickListener listener) {
            return setPositiveButtonText(dialog.getContext().getResources().getString(textResId), listener);
        }

        public Builder setNegativeButtonText(String text, final OnClickListener listener) {
            dialog.negativeButton.setText(text);
            dialog.negativeButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog.noNotPromptCheckBox.isChecked() && dialog.noNotPromptCheckBox.getVisibility() == View.VISIBLE);
                }
                dialog.dismiss();
            });
            return this;
        }

        public Builder setNegativeButtonText(int textResId, final OnClickListener listener) {
            return setNegativeButtonText(dialog.getContext().getResources().getString(textResId), listener);
        }

        public PKAlertDialog build() {
            return dialog;
        }
    }

    /**
     * isChecked is true only when the checkbox was both visible and checked at click time.
     */
    public interface OnClickListener {
        void onClick(boolean isChecked);
    }
}
