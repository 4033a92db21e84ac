/*
 * Shows a centred dialog for entering a phone number and saves it to the server. The save button
 * accepts only an 11-character entry; an empty field or any other length gets its own toast
 * instead. show(String) pre-fills the field with the current number. On a response whose status is
 * "ok", the dialog dismisses itself and reports the new number to the optional listener.
 */
package com.pelvonor.chat.modules.me.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

public class EditPhoneNumberDialog extends AppCompatDialog {

    private EditText et_phoneNum;

    public EditPhoneNumberDialog(Context context) {
        // Theme 0 selects the context's default dialog theme.
        super(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowAttributes();
        setContentView(R.layout.dialog_edit_phone_number);
        et_phoneNum = findViewById(R.id.et_phoneNum);
        findViewById(R.id.btn).setOnClickListener(v -> {
            String phoneNum = et_phoneNum.getText().toString().trim();
            // Only the length of the trimmed text is checked here, so an 11-character entry is
            // sent as typed.
            if (phoneNum.length() == 11) {
                save(phoneNum);
            } else if (phoneNum.length() == 0) {
                ToastUtils.getInstance().showToast(getContext().getString(R.string.toast_input_phone_num_first));
            } else {
                ToastUtils.getInstance().showToast(getContext().getString(R.string.toast_wrong_phone_num));
            }
        });
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // With MATCH_PARENT width, the 40dp side padding keeps the card 80dp narrower than the
        // screen.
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
     * The first show() runs onCreate, so the field is bound by the time it is filled. The caller
     * must pass a non-null number, and the cursor is placed after the last character.
     */
    public void show(String phoneNum) {
        super.show();
        if (et_phoneNum != null) {
            et_phoneNum.setText(phoneNum);
            et_phoneNum.setSelection(phoneNum.length());
        }
    }

    private void save(final String phoneNum) {
        String url = ApiUtils.getApiUserGetVipCharge("&phone=" + phoneNum);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                // Only an explicit status of "ok" counts as success. A missing status takes the
                // error branch, which shows err_msg if the server sent one.
                if (response.has("status") && response.getString("status").equals("ok")) {
                    if (response.has("msg")) {
                        ToastUtils.getInstance().showToast(getContext(), response.getString("msg"));
                    }
                    dismiss();
                    // The listener is optional and is told only after a successful save, once the
                    // dialog is already dismissed.
                    if (onEditPhoneNumberListener != null) {
                        onEditPhoneNumberListener.onEditPhoneNumberSuccess(phoneNum);
                    }
                } else {
                    if (response.has("err_msg")) {
                        ToastUtils.getInstance().showToast(getContext(), response.getString("err_msg"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(getContext(), error));
        // Volley doubles the timeout on each retry with a multiplier of 1, so up to four attempts
        // run with 5, 10, 20 and 40 second timeouts.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(1000 * 5, 3, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    public interface OnEditPhoneNumberListener {
        void onEditPhoneNumberSuccess(String newPhoneNumber);
    }

    /**
     * Receiver of the success callback; null means the result is only shown as a toast.
     */
    private OnEditPhoneNumberListener onEditPhoneNumberListener;

    public void setOnEditPhoneNumberListener(OnEditPhoneNumberListener onEditPhoneNumberListener) {
        this.onEditPhoneNumberListener = onEditPhoneNumberListener;
    }
}
