/*
 * Shows a titled piece of contact text in a full-screen dialog that cannot be cancelled, and
 * copies that text to the clipboard when it is tapped. A single shared instance holds the dialog
 * along with the title and content set by the chained setters, and show reads them each time it
 * runs. show rebuilds the dialog for a live Activity, fills in the text and displays it. The OK
 * button, or the owner's ON_DESTROY event, dismisses the dialog and clears the shared reference.
 */
package com.pelvonor.chat.modules.homepage.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pelvonor.chat.R;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.Objects;

public class ShowContactInfo {
    private static ShowContactInfo _instance;
    private Dialog mDialog;

    private String title = "";
    private String content = "";

    /**
     * Created on the first call and reused after that; setTitle and setContent return this same
     * instance so calls can be chained.
     */
    public static ShowContactInfo getInstance() {
        if (_instance == null) {
            _instance = new ShowContactInfo();
        }
        return _instance;
    }

    public ShowContactInfo setTitle(String title) {
        this.title = title;
        return _instance;
    }

    public ShowContactInfo setContent(String content) {
        this.content = content;
        return _instance;
    }

    public void show(Context context) {
        try {
            // An existing dialog is dropped and rebuilt when the context is a live Activity. With
            // a finishing Activity or any other kind of context, the old dialog is kept and
            // reused.
            if (mDialog != null) {
                if (context == null) return;
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }
            }

            if (mDialog == null) {
                ViewGroup dialogContentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.show_contact_info_layout, null);
                mDialog = new Dialog(context, R.style.Dialog_Fullscreen);
                Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(dialogContentView);
                mDialog.getWindow().setWindowAnimations(R.style.AppBaseTheme);
                mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mDialog.setCancelable(false);

                mDialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
                    if (mDialog != null && mDialog.isShowing() && !((Activity) context).isFinishing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                });

                if (context instanceof LifecycleOwner) {
                    releaseOnDestroy((LifecycleOwner) context, mDialog);
                }
            }

            {// show
                // Wraps the title in a fixed prefix and suffix; this local variable shadows the
                // content field.
                String content = "Ta的" + title + "，点击复制";
                ((TextView) mDialog.findViewById(R.id.tv_title)).setText(content);

                TextView et_content = mDialog.findViewById(R.id.et_content);
                et_content.setOnClickListener(v -> {
                    // Reads the field at tap time, so the latest setContent value is what gets
                    // copied; empty text copies nothing.
                    if (TextUtils.isEmpty(ShowContactInfo.this.content)) return;

                    OtherUtils.copyToClipboard(context, ShowContactInfo.this.content);
                    ToastUtils.getInstance().showToast("" + ShowContactInfo.this.content + "\n已复制到剪贴板");
                });
                et_content.setText(this.content);
            }

            // Only a live Activity can show the dialog; with any other context it is built but
            // never displayed.
            if (context instanceof Activity && !((Activity) context).isFinishing() && !mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            // Any failure, such as inflating with a null context, is printed and swallowed, so
            // show never throws.
            e.printStackTrace();
        }
    }

    private void releaseOnDestroy(LifecycleOwner owner, final Dialog dialog) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event != Lifecycle.Event.ON_DESTROY) return;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Clears the shared field only if it still points at this dialog, so a newer dialog
            // built by a later show is kept.
            if (mDialog == dialog) {
                mDialog = null;
            }
        });
    }
}
