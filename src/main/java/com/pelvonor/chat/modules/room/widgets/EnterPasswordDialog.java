/*
 * Builds and at once shows a full-screen dialog asking for a digits-only password, then hands the
 * trimmed, non-empty entry to a callback. The class wraps a Dialog rather than extending one. When
 * needFinish is set, leaving through the close icon, a root tap (if cancelable) or a back-cancel
 * also finishes the host activity. closeDialog() drops the Dialog, so an instance cannot be shown
 * again.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.NoDoubleClickListener;

public class EnterPasswordDialog {
    private Dialog mDialog;

    private TextView mTitle;
    private EditText mEditText;
    private TextView mComfirm;
    private ImageView mClose;

    /**
     * Not cancelable: back presses and outside taps are ignored, so only the close icon or a
     * confirmed password closes it.
     */
    public EnterPasswordDialog(Activity activity, String title, final boolean needFinish, final IEnterPasswordCallBack iEnterPasswordCallBack) {
        this(activity, title, needFinish, false, iEnterPasswordCallBack);
    }

    public EnterPasswordDialog(final Activity activity, String title, final boolean needFinish,boolean cancelable, final IEnterPasswordCallBack iEnterPasswordCallBack) {
        if (activity == null) return;

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mDialog == null) {
            mDialog = new Dialog(activity, R.style.Dialog_Fullscreen);
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_enter_password, null);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
            mDialog.getWindow().setWindowAnimations(R.style.AppBaseTheme);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(viewGroup);


            mDialog.setCancelable(cancelable);
            // The cancel listener fires only on cancel, not on dismiss, so the paths that call
            // closeDialog() finish the activity themselves.
            if (needFinish) {
                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        activity.finish();
                    }
                });
            }
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            //高度随键盘改变
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            mTitle = mDialog.findViewById(R.id.textView_title);
            mEditText = mDialog.findViewById(R.id.editText_content);
            mComfirm = mDialog.findViewById(R.id.button_ok);
            mClose = mDialog.findViewById(R.id.imageView_close);

            if (cancelable) {
                mDialog.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDialog();
                        if (needFinish) {
                            activity.finish();
                        }
                    }
                });
            }
        }

        // Typed input is limited to the digits 0 to 9.
        mEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        mTitle.setText(title);
        mEditText.setHint(activity.getString(R.string.room_speak_dialog_out_hint));

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                if (needFinish) {
                    activity.finish();
                }
            }
        });

        mComfirm.setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                String password = mEditText.getText().toString().trim();
                // Blank or whitespace-only input leaves the dialog open and skips the callback;
                // otherwise the dialog closes before the callback runs.
                if (!password.isEmpty()) {
                    closeDialog();
                    if (iEnterPasswordCallBack != null) {
                        iEnterPasswordCallBack.onPassword(password);
                    }
                }
            }
        });

        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }

    }

    public void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Once the reference is null, later closeDialog() calls do nothing and this wrapper
            // has no dialog left to show.
            mDialog = null;
        }
    }

    public interface IEnterPasswordCallBack {
        void onPassword(String password);
    }
}
