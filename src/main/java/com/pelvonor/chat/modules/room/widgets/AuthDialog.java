/*
 * A full-screen, non-cancelable real-name verification dialog that collects an ID number and a
 * name, and optionally a phone number with an SMS code. commit checks field lengths, submits the
 * values, and on success may update the stored gender, refreshes user info and dismisses. getCode
 * requests an SMS code and starts a 60-second countdown run by countDownHandler, which also
 * controls whether the get-code button is enabled. The static isShow flag stops a second show
 * while any instance is still attached. Analytics actions are recorded only when the top activity
 * is a dating or live-room screen.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.PreferenceManager2;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.BuriedPointHelper;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.SimpleTextChangedListener;
import com.pelvonor.chat.utils.ToastUtils;

public class AuthDialog extends AppCompatDialog {

    private Context context;
    private EditText cardNumberEdit;
    private EditText nameEdit;
    private EditText phoneNUmberEdit;
    private EditText codeEdit;
    private View line3;
    private View line4;
    private View phoneNumberTitleView;
    private View codeTitleView;
    /**
     * Set by show(boolean). It decides both which phone and code widgets are visible and whether
     * commit validates and sends them.
     */
    private boolean isShowPhoneCode = true;
    private TextView getCodeButton;
    private InputMethodManager imm;
    /**
     * Seconds left before another code can be requested. 0 means idle, and the get-code button is
     * enabled only when this is 0 and the phone field holds 11 characters.
     */
    private int countDown = 0;

    /**
     * Static, so it is shared by every instance. show sets it and onDetachedFromWindow clears it.
     */
    public static boolean isShow;

    public AuthDialog(Context context) {
        super(context, 0);
        this.context = context;
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        setContentView(R.layout.dialog_auth);
        setWindowAttributes();
        // Back press and outside taps do not close the dialog. Only the cancel button or a
        // successful submit does.
        setCancelable(false);

        initView();

        // Removing pending ticks on dismiss stops the countdown from updating views of a closed
        // dialog.
        setOnDismissListener(dialogInterface -> countDownHandler.removeMessages(200));

        addDatingAction("dating:real_pop","速配-开始速配-弹出实名认证","browse");
        addLiveAction("live:real_pop","直播-开始直播-弹出实名认证","browse");
    }

    /**
     * Records the action only when the top activity is an AVChatNewActivity.
     */
    private void addDatingAction(String actionTag,String actionName,String actionType){
        if (MyApplication.getInstance().getTopActivityStance() != null && MyApplication.getInstance().getTopActivityStance() instanceof AVChatNewActivity){
            UploadActionUtils.INSTANCE.addAction(actionTag,actionName,actionType);
        }
    }

    /**
     * Records the action only when the top activity is a BaseRoomActivity, so at most one of the
     * paired dating and live calls takes effect.
     */
    private void addLiveAction(String actionTag,String actionName,String actionType){
        if (MyApplication.getInstance().getTopActivityStance() != null && MyApplication.getInstance().getTopActivityStance() instanceof BaseRoomActivity){
            UploadActionUtils.INSTANCE.addAction(actionTag,actionName,actionType);
        }
    }

    private void initView() {
        cardNumberEdit = findViewById(R.id.cardNumber);
        nameEdit = findViewById(R.id.name);
        phoneNUmberEdit = findViewById(R.id.phoneNumber);
        codeEdit = findViewById(R.id.code);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        phoneNumberTitleView = findViewById(R.id.phoneNUmberTitle);
        codeTitleView = findViewById(R.id.codeTitle);
        getCodeButton = findViewById(R.id.getCode);
        getCodeButton.setOnClickListener(view -> getCode());
        phoneNUmberEdit.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing the 11th digit with countDown 0 enables the button. During a
                // countdown it stays disabled whatever is typed.
                getCodeButton.setEnabled(s.length() == 11 && countDown == 0);
            }
        });

        findViewById(R.id.cancelButton).setOnClickListener(view -> {
            addDatingAction("dating:real_close","速配-开始速配-弹出实名关闭","click");
            addLiveAction("live:real_close","直播-开始直播-弹出实名关闭","click");
            this.dismiss();
        });
        findViewById(R.id.okButton).setOnClickListener(view -> commit());
        TextView userAgreementView = findViewById(R.id.userAgreement);
        userAgreementView.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        SpannableString spanString = new SpannableString(userAgreementView.getResources().getString(R.string.auth_user_agreement));
        //设置下划线文字
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                H5.INSTANCE.agreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setFakeBoldText(true);
                ds.setColor(0xFFFD4C5C);
                ds.setUnderlineText(true);
            }
        }, 12, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置下划线文字
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                H5.INSTANCE.agreementPrivacy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setFakeBoldText(true);
                ds.setColor(0xFFFD4C5C);
                ds.setUnderlineText(true);
            }
        }, 21, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for clicks on a ClickableSpan to reach onClick.
        userAgreementView.setMovementMethod(LinkMovementMethod.getInstance());
        userAgreementView.setText(spanString);
    }

    /**
     * Fills the screen with a transparent window and 40% dim behind it. ADJUST_RESIZE shrinks the
     * window when the keyboard opens so the fields stay reachable.
     */
    private void setWindowAttributes() {
        Window window = getWindow();
        window.setDimAmount(0.4f);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(R.style.JifenTaskDialog);
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops. The trimmed ID must be
     * exactly 18 characters and the name non-empty. When phone fields are shown, the phone must be
     * 11 characters and the code 6. Values are URI-encoded before being appended as query
     * parameters.
     */
    private void commit() {
        if (cardNumberEdit.getText().toString().trim().length() != 18) {
            ToastUtils.getInstance().showToast(getContext(), getContext().getString(R.string.pls_input_right_id_num));
            return;
        }
        if (nameEdit.getText().toString().trim().length() == 0) {
            ToastUtils.getInstance().showToast(getContext(), getContext().getString(R.string.pls_input_name));
            return;
        }
        if (isShowPhoneCode) {
            if (phoneNUmberEdit.getText().toString().trim().length() != 11) {
                ToastUtils.getInstance().showToast(getContext(), getContext().getString(R.string.toast_input_right_num_pls));
                return;
            }
            if (codeEdit.getText().toString().trim().length() != 6) {
                ToastUtils.getInstance().showToast(getContext(), getContext().getString(R.string.toast_sms_code_error));
                return;
            }
        }
        String url = "&card_id=" + Uri.encode(cardNumberEdit.getText().toString().trim()) + "&card_name=" + Uri.encode(nameEdit.getText().toString().trim());
        if (isShowPhoneCode) {
            url += "&phone=" + Uri.encode(phoneNUmberEdit.getText().toString().trim()) + "&code=" + Uri.encode(codeEdit.getText().toString().trim());
        }

        // 点击提交
        addDatingAction("dating:real_confirm","速配-开始速配-实名认证提交","click");
        addLiveAction("live:real_confirm","直播-开始直播-实名认证提交","click");

        url = ApiUtils.getApiAuthPreCreate(url);
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                object -> {
                    if (!MySingleton.showErrorCode(getContext(), object)) {
                        //处理自动改性别的问题
                        if (object.has("gender")) {
                            // Only 1 or 2 is applied, and only when it differs from the stored
                            // gender. A missing value or 0 leaves everything unchanged.
                            int gender = object.optInt("gender", 0);
                            if ((gender == 1 || gender == 2) && gender != PreferenceManager.getInstance().getUserGender()){
                                PreferenceManager.getInstance().setUserGender(gender);
                                //重置首充弱提示
                                PreferenceManager2.getInstance().setFirstPayClose(false);
                                //通知一堆界面，更改性别
                                UserHelper.sendReloadMenuConfigReceive();
                            }
                        }

                        UserHelper.getInstance().refreshUserInfo();
                        ToastUtils.getInstance().showToast(getContext(), getContext().getString(R.string.auth_success));
                        // 提交成功回调埋点
                        addDatingAction("dating:real_success","速配-开始速配-实名认证成功","browse");
                        addLiveAction("live:real_success","直播-开始直播-实名认证成功","browse");
                        dismiss();
                        BuriedPointHelper.doBuriedPoint("180");
                    }
                }, error -> {
            MySingleton.showVolleyError(getContext(), error);
        });
        // 5 s timeout with up to 3 retries at a constant 5 s each.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);

        // Event "170" is logged as soon as the request is queued, whatever the outcome. Event
        // "180" is logged only inside the success branch.
        BuriedPointHelper.doBuriedPoint("170");
    }

    /**
     * Requests an auth SMS code for the typed phone and does not check the length itself. The key
     * is an MD5 of a fixed prefix plus the phone plus the Unix time in seconds, and the same time
     * is sent along so the value can be recomputed from the request.
     */
    private void getCode() {
        String phone = phoneNUmberEdit.getText().toString().trim();
        long time = System.currentTimeMillis() / 1000;
        String url = "&type=auth&phone=" + phone + "&time=" + time + "&key=" + OtherUtils.md5_code("SMS_SALT_PLACEHOLDER" + phone + time);
        url = ApiUtils.getApiUserSms(url);
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                object -> {
                    if (!MySingleton.showErrorCode(getContext(), object)) {
                        ToastUtils.getInstance().showToast(getContext().getString(R.string.verification_code_has_been_sent));
                        // Starts a 60-tick countdown. Clearing pending messages first keeps two
                        // tick chains from running at once after a repeated success, and the first
                        // tick fires after one second.
                        countDown = 60;
                        countDownHandler.removeMessages(200);
                        countDownHandler.sendEmptyMessageDelayed(200, 1000);
                        getCodeButton.setEnabled(false); // 等待倒数结束后再开启
                    }
                }, error -> {
            MySingleton.showVolleyError(getContext(), error);
        });
        // No retries, so one tap sends at most one SMS request.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Does nothing while isShow is true, so a second call before the dialog detaches is ignored.
     * Otherwise it applies the phone-code mode, shows the dialog and resets the button text.
     */
    public void show(boolean isShowPhoneCode) {
        if (!isShow) {
            isShow = true;
            this.isShowPhoneCode = isShowPhoneCode;

            if (!isShowPhoneCode) {
                phoneNumberTitleView.setVisibility(View.GONE);
                phoneNUmberEdit.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                codeTitleView.setVisibility(View.GONE);
                codeEdit.setVisibility(View.GONE);
                getCodeButton.setVisibility(View.GONE);
            } else {
                phoneNumberTitleView.setVisibility(View.VISIBLE);
                phoneNUmberEdit.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                codeTitleView.setVisibility(View.VISIBLE);
                codeEdit.setVisibility(View.VISIBLE);
                getCodeButton.setVisibility(View.VISIBLE);
                getCodeButton.setText(R.string.get_code);
            }
            super.show();
            // 300 ms after showing, focus moves to the name field and the keyboard is forced open.
            cardNumberEdit.postDelayed(() -> {
                nameEdit.requestFocus();
                imm.showSoftInput(cardNumberEdit, InputMethodManager.SHOW_FORCED);
            }, 300);
        }
    }

    /**
     * Clearing the static flag here lets the next show call go through once this dialog has left
     * the window.
     */
    @Override
    public void onDetachedFromWindow() {
        isShow = false;
        super.onDetachedFromWindow();
    }

    /**
     * Bound to the looper of the thread that constructs the dialog. Each tick lowers countDown.
     * Example: starting at 60, the first tick shows "59s", and the tick that reaches 0 restores
     * the original text and re-enables the button only if the phone field still has 11 characters.
     */
    private Handler countDownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            countDown--;
            if (countDown == 0) { // 倒数结束
                getCodeButton.setText(R.string.get_code);
                getCodeButton.setEnabled(phoneNUmberEdit.getText().toString().trim().length() == 11);
            } else { // 倒数中
                getCodeButton.setText(countDown + "s");
                // Re-posts the same message id, which is the one dismiss and getCode remove, so
                // the chain ends when the dialog closes or a new countdown starts.
                msg.getTarget().sendEmptyMessageDelayed(200, 1000);
            }
            return true;
        }
    });
}
