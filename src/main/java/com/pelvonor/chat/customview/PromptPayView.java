/*
 * Shows a centered confirmation dialog with a title, a message, an optional VIP line with its own
 * open button, a "don't prompt again" checkbox, and positive and negative buttons. Instances come
 * only from the static Builder(context) factory. Each Builder setter acts on the dialog at once,
 * and build returns that same dialog without showing it. Every button dismisses the dialog first
 * and then reports to its listener. The two main buttons pass a selection id and the checkbox
 * state; the open button calls its own listener. The title, message and VIP setters hide their
 * views when given empty text.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pelvonor.chat.R;
import com.pelvonor.chat.utils.OtherUtils;

public class PromptPayView extends AppCompatDialog {
    /**
     * Kept to resolve string resource ids in the int overloads.
     */
    private Context context;

    private TextView titleView;
    private TextView messageView;
    private TextView vipMessageView;
    private TextView openVipView;
    private TextView positiveButton;
    private TextView negativeButton;
    private CheckBox noLongerCheckBox;
    private OnOpenVipListener onOpenVipListener;
    private OnSelectedListener onSelectedListener;

    /**
     * Private, so the Builder is the only way in. Theme 0 lets AppCompatDialog take its theme from
     * the context.
     */
    private PromptPayView(Context context) {
        super(context, 0);
        this.context = context;
        // Window attributes are applied before the layout is set as content.
        setWindowAttributes();
        setContentView(R.layout.prompt_pay_layout);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        noLongerCheckBox = findViewById(R.id.noLonger);

        vipMessageView = findViewById(R.id.vipMessage);
        openVipView = findViewById(R.id.openVip);
        // Dismisses even when no listener is set, then calls the listener if there is one.
        openVipView.setOnClickListener(v -> {
            dismiss();
            if (onOpenVipListener != null) {
                onOpenVipListener.onSelected();
            }
        });

        // One listener serves both buttons and tells them apart by view id. The dialog closes even
        // with no selection listener.
        View.OnClickListener listener = (v) -> {
            dismiss();
            if (onSelectedListener != null) {
                int id = v.getId();
                if (id == R.id.negativeButton) {
                    // The checkbox state is read at click time, including when the checkbox is
                    // hidden.
                    onSelectedListener.onSelected(OnSelectedListener.SELECT_ID_NEGATIVE, noLongerCheckBox.isChecked());
                } else if (id == R.id.positiveButton) {
                    onSelectedListener.onSelected(OnSelectedListener.SELECT_ID_POSITIVE, noLongerCheckBox.isChecked());
                }
            }
        };

        positiveButton = findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(listener);
        negativeButton = findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(listener);
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 40dp of decor padding on each side with a MATCH_PARENT width makes the dialog the screen
        // width less 80dp; for example, a 360dp screen gives 280dp.
        int padding = OtherUtils.dpToPx(40);
        window.getDecorView().setPadding(padding, 0, padding, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle);
        // Dims what lies behind the dialog to 40 percent.
        window.setDimAmount(0.4f);
    }

    /**
     * Overrides Dialog.setTitle so the text goes to the layout's title view instead of the window
     * title.
     */
    @Override
    public void setTitle(int titleId) {
        setTitle(context.getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // Empty text hides the title view; null throws, since length() is called on it.
        titleView.setVisibility(title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(int messageId) {
        setMessage(context.getString(messageId));
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(message.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    /**
     * The VIP text and its open button share visibility: empty text hides both and any other text
     * shows both.
     */
    public void setVipMessage(CharSequence vipMessage) {
        vipMessageView.setText(vipMessage);
        vipMessageView.setVisibility(vipMessage.length() == 0 ? View.GONE : View.VISIBLE);
        openVipView.setVisibility(vipMessage.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setOnOpenVipListener(OnOpenVipListener onOpenVipListener) {
        this.onOpenVipListener = onOpenVipListener;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Uses the default do_not_prompt label.
     */
    public void setNoLongerCheckBoxStatus(boolean show, boolean isChecked) {
        setNoLongerCheckBoxStatus(show, isChecked, R.string.do_not_prompt);
    }

    public void setNoLongerCheckBoxStatus(boolean show, boolean isChecked, int textId) {
        setNoLongerCheckBoxStatus(show, isChecked, context.getString(textId));
    }

    /**
     * Set the status of checkbox. When the checkbox is checked, OnSelectedListener.onSelected() receives true as its second argument.
     */
    public void setNoLongerCheckBoxStatus(boolean show, boolean isChecked, String text) {
        // Hiding the checkbox does not reset it; the checked state is still passed to the
        // listener.
        noLongerCheckBox.setVisibility(show ? View.VISIBLE : View.GONE);
        noLongerCheckBox.setChecked(isChecked);
        noLongerCheckBox.setText(text);
    }

    public void setPositiveButtonText(int textId) {
        setPositiveButtonText(context.getString(textId));
    }

    public void setPositiveButtonText(CharSequence text) {
        positiveButton.setText(text);
    }

    public void setNegativeButtonText(int textId) {
        setNegativeButtonText(context.getString(textId));
    }

    public void setNegativeButtonText(CharSequence text) {
        negativeButton.setText(text);
    }

    /**
     * Each call makes a new Builder, which holds one new dialog.
     */
    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        /**
         * Created in the constructor, so each setter acts on a live dialog. Calling build more
         * than once returns the same dialog.
         */
        private PromptPayView dialog;

        private Builder(Context context) {
            dialog = new PromptPayView(context);
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setTitle(int titleId) {
            dialog.setTitle(titleId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setMessage(int message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            dialog.setMessageGravity(gravity);
            return this;
        }

        public Builder setVipMessage(CharSequence vipMessage) {
            dialog.setVipMessage(vipMessage);
            return this;
        }

        public Builder setOnOpenVipListener(OnOpenVipListener onOpenVipListener) {
            dialog.setOnOpenVipListener(onOpenVipListener);
            return this;
        }

        public Builder setOnSelectedListener(OnSelectedListener onSelectedListener) {
            dialog.setOnSelectedListener(onSelectedListener);
            return this;
        }

        public Builder setNoLongerCheckBoxStatus(boolean show, boolean isChecked) {
            dialog.setNoLongerCheckBoxStatus(show, isChecked);
            return this;
        }

        public Builder setNoLongerCheckBoxStatus(boolean show, boolean isChecked, int textId) {
            dialog.setNoLongerCheckBoxStatus(show, isChecked, textId);
            return this;
        }

        public Builder setNoLongerCheckBoxStatus(boolean show, boolean isChecked, String text) {
            dialog.setNoLongerCheckBoxStatus(show, isChecked, text);
            return this;
        }

        public Builder setPositiveButtonText(int textId) {
            dialog.setPositiveButtonText(textId);
            return this;
        }

        public Builder setPositiveButtonText(CharSequence text) {
            dialog.setPositiveButtonText(text);
            return this;
        }

        public Builder setNegativeButtonText(int textId) {
            dialog.setNegativeButtonText(textId);
            return this;
        }

        public Builder setNegativeButtonText(CharSequence text) {
            dialog.setNegativeButtonText(text);
            return this;
        }

        /**
         * Does not show the dialog; the caller calls show on the result.
         */
        public PromptPayView build() {
            return dialog;
        }
    }

    /**
     * The negative button reports 0 and the positive button reports 1.
     */
    public interface OnSelectedListener {
        int SELECT_ID_NEGATIVE = 0;
        int SELECT_ID_POSITIVE = 1;

        void onSelected(int selected_id, boolean isCheckedNoLonger);
    }

    /**
     * Called after the dialog has been dismissed by a tap on the open button.
     */
    public interface OnOpenVipListener {
        void onSelected();
    }


}
