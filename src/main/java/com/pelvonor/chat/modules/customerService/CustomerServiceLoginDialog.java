/*
 * Shows a centred dialog where staff enter an account and password, posts them to the staff-login
 * endpoint through Volley, and on a reply carrying a staff id saves it in preferences, tells the
 * listener and closes. The constructor inflates the layout, styles the window and binds views in
 * that order, so the views exist before the click handler reads them. The login button stays
 * disabled while a request is in flight, and whichever callback ends the request re-enables it and
 * hides the shared loading popup.
 */
package com.pelvonor.chat.modules.customerService;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.android.volley.DefaultRetryPolicy;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CustomerServiceLoginDialog extends AppCompatDialog {
    private EditText et_phoneNum;
    private EditText et_code;
    private TextView tips;
    private View login;

    public CustomerServiceLoginDialog(Context context) {
        super(context, 0);
        init();
    }
    private void init() {
        // The layout must be set before initView, because findViewById only searches the inflated
        // content.
        setContentView(R.layout.dialog_customer_service_login);
        setWindowAttributes();
        initView();
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        // The transparent background and the 30dp horizontal decor padding make the match-parent
        // width leave a margin on each side; for example, a 360dp-wide screen gives a 300dp-wide
        // panel.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int paddingPx = OtherUtils.dpToPx(30);
        window.getDecorView().setPadding(paddingPx, 0, paddingPx, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.beautyDialogAnim);

        window.setDimAmount(0.4f);
    }

    private void initView() {
        et_phoneNum = findViewById(R.id.et_phoneNum);
        et_code = findViewById(R.id.et_code);
        tips = findViewById(R.id.tips);
        login = findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }
    private void login() {
        String phoneNum = et_phoneNum.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        // Both fields are trimmed first, so input of only spaces counts as empty and shows the
        // prompt without sending a request.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.getInstance().showToast(getContext().getString(R.string.xxd_pls_input_account));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.getInstance().showToast(getContext().getString(R.string.xxd_pls_input_pwd));
            return;
        }
        // Disabling the button stops repeated taps from sending duplicate requests, and both
        // response paths turn it back on.
        login.setEnabled(false);
        PopLoading.INSTANCE.setText(getContext().getString(R.string.signing_in)).show(getContext());
        String url = ApiUtils.getApiStaffLogin();
        Map<String, String> params = new HashMap<>();
        params.put("name", phoneNum);
        params.put("pw", code);
        NormalPostRequest stringRequest = new NormalPostRequest(url,
                jsonObject -> {
                    PopLoading.INSTANCE.hide();
                    try {
                        // When showErrorCode reports no error, only a non-empty staff_id counts as
                        // success. An empty one leaves the dialog open with no message. Otherwise
                        // the reply's error text is shown in the tips view.
                        if (!MySingleton.showErrorCode(getContext(), jsonObject)) {
                            String staffId = jsonObject.optString("staff_id");
                            if (!TextUtils.isEmpty(staffId)){
                                ToastUtils.getInstance().showToast(getContext().getString(R.string.login_success));
                                PreferenceManager.getInstance().setStaffId(staffId);
                                if (onLoginListener != null) {
                                    onLoginListener.onLoginSuccess(staffId);
                                }
                                dismiss();
                            }
                        } else {
                            String error = jsonObject.optString("error");
                            tips.setText(error);
                            tips.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Running this in finally re-enables the button even if handling the reply
                        // throws, and it also runs after a successful dismiss.
                        login.setEnabled(true);
                    }
                }, volleyError -> {
            PopLoading.INSTANCE.hide();
            MySingleton.showVolleyError(getContext(), volleyError);
            login.setEnabled(true);
        }, params);

        // A 5000 ms timeout with zero retries means each login is sent once, so the 1.0 backoff
        // multiplier never applies.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Lets the host react to a successful login and passes it the same staff id that was stored in
     * preferences.
     */
    public interface OnLoginListener {
        void onLoginSuccess(String staffId);
    }

    /**
     * This listener may stay null, and then a success only stores the id and dismisses the dialog.
     */
    private OnLoginListener onLoginListener;

    public void setOnLoginListener(OnLoginListener onLoginListener) {
        this.onLoginListener = onLoginListener;
    }
}
