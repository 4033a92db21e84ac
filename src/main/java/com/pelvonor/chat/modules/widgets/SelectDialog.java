/*
 * A two-button confirmation dialog that can also show a title, an image, a message and a "do not
 * prompt" checkbox. Callers reach it only through the nested Builder, since both constructors are
 * private. The Builder creates the dialog at once, and each of its setters applies its value to
 * the dialog straight away. The constructor sets up the window, inflates the layout and binds one
 * click handler to both buttons. That handler reports which button was pressed and the checkbox
 * state to the current OnSelectedListener, then dismisses the dialog.
 */
package com.pelvonor.chat.modules.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.utils.OtherUtils;

public class SelectDialog extends AppCompatDialog {
    private Context context;
    private TextView titleView;
    private ConstraintLayout rootLayout;
    private SimpleDraweeView picView;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;
    private CheckBox noLongerCheckBox;
    /**
     * Read at click time, so it may be set or replaced at any point before the user presses a
     * button.
     */
    private OnSelectedListener onSelectedListener;

    /**
     * selectID is one of the two constants below; noLonger is the checkbox's checked state at the
     * moment of the click.
     */
    public interface OnSelectedListener {

        int SELECT_ID_NEGATIVE = 0;
        int SELECT_ID_POSITIVE = 1;

        void onSelected(int selectID, boolean noLonger);

    }

    /**
     * Makes the window transparent so that only the layout's own background is drawn. The window
     * then fills the screen width minus the horizontal decor padding on each side, sits centred,
     * animates with the shared dialog style and dims what lies behind it to 0.4.
     */
    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        int horizontalPadding = OtherUtils.dpToPx(40);
        // Width is MATCH_PARENT, so this padding on the left and right is what keeps the dialog
        // off the screen edges; the top and bottom get none.
        window.getDecorView().setPadding(horizontalPadding, 0, horizontalPadding, 0);
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle);
        window.setDimAmount(0.4f);
    }

    /**
     * Private so that instances come only from Builder. The window is configured before
     * setContentView, and the views are looked up after it, because findViewById finds nothing
     * until the layout is inflated.
     */
    private SelectDialog(Context context) {
        super(context, 0);
        this.context = context;
        setWindowAttributes();
        setContentView(R.layout.dialog_select);
        titleView = findViewById(R.id.title);
        picView = findViewById(R.id.sdv_pic);
        messageView = findViewById(R.id.message);
        noLongerCheckBox = findViewById(R.id.noLonger);
        rootLayout = findViewById(R.id.root_layout);
        // One listener serves both buttons and tells them apart by view id. The checkbox state is
        // passed even when the box is hidden, so it is whatever setNoLongerCheckBoxStatus last set
        // (unchecked if never set).
        final View.OnClickListener onClickListener = v -> {
            if (onSelectedListener != null) {
                switch (v.getId()) {
                    case R.id.positiveButton:
                        onSelectedListener.onSelected(OnSelectedListener.SELECT_ID_POSITIVE, noLongerCheckBox.isChecked());
                        break;
                    case R.id.negativeButton:
                        onSelectedListener.onSelected(OnSelectedListener.SELECT_ID_NEGATIVE, noLongerCheckBox.isChecked());
                        break;
                }
            }
            // Runs after the callback and even when no listener is set, so either button always
            // closes the dialog.
            dismiss();
        };
        positiveButton = findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(onClickListener);
        negativeButton = findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(onClickListener);

    }

    @Override
    public void setTitle(int stringID) {
        // Resolves the resource through the stored context, then uses the CharSequence overload so
        // the hide-when-empty rule applies here too.
        setTitle(context.getString(stringID));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // An empty title hides the view; length() is called on it, so the title must not be null.
        titleView.setVisibility(title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    /**
     * The cast requires the root layout's background to be a GradientDrawable; any other
     * background type throws ClassCastException here.
     */
    public void setBackground(@ColorInt int color) {
        ((GradientDrawable) rootLayout.getBackground()).setColor(color);
    }


    public void setImageURI(String uri) {
        picView.setImageURI(uri);
        // TextUtils.isEmpty is true for both null and "", so either one hides the image view.
        picView.setVisibility(TextUtils.isEmpty(uri) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(int stringID) {
        setMessage(context.getString(stringID));
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // Same rule as setTitle: an empty message is hidden, and a null one is not accepted.
        messageView.setVisibility(message.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    public void setMessageColor(@ColorInt int color) {
        messageView.setTextColor(color);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void setNoLongerCheckBoxStatus(boolean visible, boolean checked) {
        // Uses R.string.do_not_prompt as the checkbox label.
        setNoLongerCheckBoxStatus(visible, checked, R.string.do_not_prompt);
    }

    public void setNoLongerCheckBoxStatus(boolean visible, boolean checked, int stringID) {
        setNoLongerCheckBoxStatus(visible, checked, context.getString(stringID));
    }

    public void setNoLongerCheckBoxStatus(boolean visible, boolean checked, String str) {
        // Visibility, checked state and label are always set together. A hidden box still supplies
        // its checked value to the listener.
        noLongerCheckBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        noLongerCheckBox.setChecked(checked);
        noLongerCheckBox.setText(str);
    }

    public void setPositiveButtonText(int stringID) {
        setPositiveButtonText(context.getString(stringID));
    }

    public void setPositiveButtonText(CharSequence text) {
        positiveButton.setText(text);
    }

    public void setPositiveButtonBackground(Drawable background) {
        positiveButton.setBackground(background);
    }

    public void setNegativeButtonText(int stringID) {
        setNegativeButtonText(context.getString(stringID));
    }

    public void setNegativeButtonTextColor(@ColorInt int color) {
        negativeButton.setTextColor(color);
    }

    public void setNegativeButtonBackground(Drawable background) {
        negativeButton.setBackground(background);
    }

    public void setNegativeButtonText(CharSequence text) {
        negativeButton.setText(text);
    }

    /**
     * Static factory method named like the class, used as SelectDialog.Builder(context), because
     * the Builder constructor is private.
     */
    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        /**
         * Created in the constructor, so every setter changes this one live dialog rather than
         * stored settings.
         */
        private SelectDialog dialog;

        private Builder(Context context) {
            dialog = new SelectDialog(context);
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setBackground(@ColorInt int color) {
            dialog.setBackground(color);
            return this;
        }

        public Builder setTitleColor(@ColorInt int color) {
            dialog.setTitleColor(color);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setImageURI(String uri) {
            dialog.setImageURI(uri);
            return this;
        }

        public Builder setTitle(int stringID) {
            dialog.setTitle(stringID);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setMessage(int messageID) {
            dialog.setMessage(messageID);
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            dialog.setMessageGravity(gravity);
            return this;
        }

        public Builder setMessageColor(@ColorInt int color) {
            dialog.setMessageColor(color);
            return this;
        }

        public Builder setOnSelectedListener(OnSelectedListener onSelectedListener) {
            dialog.setOnSelectedListener(onSelectedListener);
            return this;
        }

        public Builder setNoLongerCheckBoxStatus(boolean visible, boolean checked) {
            dialog.setNoLongerCheckBoxStatus(visible, checked);
            return this;
        }

        public Builder setNoLongerCheckBoxStatus(boolean visible, boolean checked, int stringID) {
            dialog.setNoLongerCheckBoxStatus(visible, checked, stringID);
            return this;
        }

        public Builder setNoLongerCheckBoxStatus(boolean visible, boolean checked, String str) {
            dialog.setNoLongerCheckBoxStatus(visible, checked, str);
            return this;
        }

        public Builder setPositiveButtonText(int stringID) {
            dialog.setPositiveButtonText(stringID);
            return this;
        }

        public Builder setPositiveButtonText(CharSequence text) {
            dialog.setPositiveButtonText(text);
            return this;
        }

        public Builder setPositiveButtonBackground(Drawable background) {
            dialog.setPositiveButtonBackground(background);
            return this;
        }

        public Builder setNegativeButtonText(int stringID) {
            dialog.setNegativeButtonText(stringID);
            return this;
        }

        public Builder setNegativeButtonText(CharSequence text) {
            dialog.setNegativeButtonText(text);
            return this;
        }

        public Builder setNegativeButtonTextColor(@ColorInt int color) {
            dialog.setNegativeButtonTextColor(color);
            return this;
        }

        public Builder setNegativeButtonBackground(Drawable background) {
            dialog.setNegativeButtonBackground(background);
            return this;
        }

        /**
         * Returns the same instance on each call. Nothing is shown here; the caller must call
         * show().
         */
        public SelectDialog build() {
            return dialog;
        }

    }

}
