/*
 * A text-entry dialog with a title, one edit field, an OK button and a close icon. Both public
 * constructors chain through the private one to set up the window, then inflate a layout and bind
 * views in initView. Any layout passed in must therefore contain textView_title, editText_content,
 * tv_ok, imageView_close and root_view. show opens the keyboard after a short delay through a
 * lazily created Handler. dismiss cancels that pending post and hides the keyboard before closing.
 */
package com.pelvonor.chat.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.utils.OtherUtils;

public class CustomEditDialog extends Dialog {

    protected Context mContext;

    protected TextView tv_title;
    protected EditText et_content;
    protected TextView tv_ok;
    /**
     * Defaults to true, so a click reaching root_view closes the dialog unless
     * setTouchOutside(false) has been called.
     */
    private boolean isTouchOutside = true;
    /**
     * Created on the first show and set back to null in dismiss, so each show after a dismiss gets
     * a fresh Handler.
     */
    private Handler showDialogHandler;


    private CustomEditDialog(Context context, boolean isCustomView) {
        super(context, R.style.input_dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.AppBaseTheme);
            window.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(android.R.color.transparent)));
            // Clearing these two flags lets the dialog window take focus and connect to the soft
            // keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // The keyboard starts hidden and is opened explicitly by show; ADJUST_RESIZE shrinks
            // the window to make room for it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public CustomEditDialog(Context context) {
        this(context, false);
        setContentView(R.layout.dialog_common_edit);
        initView();
    }

    /**
     * The given layout is searched for the same view ids as the default one; a missing
     * editText_content or imageView_close fails inside initView.
     */
    public CustomEditDialog(Context context, int layoutResId) {
        this(context, true);
        setContentView(layoutResId);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.textView_title);
        et_content = findViewById(R.id.editText_content);
        tv_ok = findViewById(R.id.tv_ok);
        et_content.setText("");
        findViewById(R.id.imageView_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTouchOutside()) {
                    dismiss();
                }
            }
        });
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setEditHint(String hint) {
        et_content.setHint(hint);
    }

    public void setEditText(String text) {
        et_content.setText(text);
        // Puts the cursor after the last character, e.g. after "abc" the selection is 3.
        et_content.setSelection(et_content.getText().toString().length());
    }

    public void setEditTextMaxLength(int length) {
        // Replaces any filters already on the field, so only this length cap applies; with 20,
        // input past 20 characters is rejected.
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * The listener replaces any earlier one on tv_ok, and the dialog is not dismissed by this
     * click unless the listener does it.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        if (tv_ok != null) {
            tv_ok.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void show() {
        // The dialog is shown first so that its window exists when the keyboard request runs.
        super.show();
        // The keyboard request is skipped when the activity found from mContext is finishing.
        if (!OtherUtils.scanForActivity(mContext).isFinishing()) {
            if (this.showDialogHandler == null) {
                this.showDialogHandler = new Handler();
            }
            // The 100 ms delay lets the request run after the newly shown window has been laid
            // out.
            this.showDialogHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OtherUtils.showSoftInputFromWindow(et_content);
                }
            }, 100L);
        }
    }

    @Override
    public void dismiss() {
        if (this.showDialogHandler != null) {
            // Drops a keyboard request still waiting in the queue, so it cannot fire after the
            // dialog has closed.
            this.showDialogHandler.removeCallbacksAndMessages(null);
        }
        this.showDialogHandler = null;
        if (!OtherUtils.scanForActivity(mContext).isFinishing()) {
            // The keyboard is hidden before super.dismiss, while et_content is still attached to
            // the dialog window.
            OtherUtils.hideSoftInputFromWindow(et_content);
        }
        super.dismiss();
    }


    public boolean isTouchOutside() {
        return isTouchOutside;
    }

    public void setTouchOutside(boolean touchOutside) {
        isTouchOutside = touchOutside;
    }
}
