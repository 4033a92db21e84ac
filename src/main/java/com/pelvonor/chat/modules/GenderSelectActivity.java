/*
 * Lets a user pick a gender, sends it to the server, and opens the main screen as a new user.
 * Tapping the boy or girl area sets gender to 1 or 2, swaps the two sides' images and check marks,
 * and enables the ok button. Tapping ok disables all three buttons, logs analytics events, and
 * calls clickOk, which sends the choice in a single-attempt request. On success it saves the
 * avatar, nickname and gender, waits for the system skin fetch, and then calls toMainActivity. On
 * a server or network error the buttons are enabled again, and the back key is ignored throughout.
 */
package com.pelvonor.chat.modules;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.IMManager;
import com.pelvonor.chat.modules.index.SystemSkinHelper;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.BuriedPointHelper;
import com.pelvonor.chat.utils.OtherUtils;

public class GenderSelectActivity extends BaseActivity {

    /**
     * 0 until a side is tapped, then 1 for boy or 2 for girl; this value is sent to the server and
     * saved as it is.
     */
    private int gender;
    private View btnBoy, btnGirl, btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gender);
        hideStatusBar();
        ((TextView) findViewById(R.id.title)).setText(R.string.select_gender);
        findViewById(R.id.backBtn).setVisibility(View.GONE);
        findViewById(R.id.topBarRightBtn).setVisibility(View.GONE);
        // The top bar is pinned to the parent's top with a margin equal to the status-bar height,
        // so it sits below the status-bar area.
        ConstraintLayout topLayout = findViewById(R.id.topLayout);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topMargin = OtherUtils.getStatusBarHeight(this);
        topLayout.setLayoutParams(layoutParams);
        initView();
        OtherUtils.onEvent("性别选择界面", "gender_select_page");
    }


    private void initView() {
        ImageView boyPhoto = findViewById(R.id.boyPhoto);
        TextView boyHint = findViewById(R.id.boyHint);
        ImageView boyCheck = findViewById(R.id.boyCheckButton);
        ImageView girlPhoto = findViewById(R.id.girlPhoto);
        TextView girlHint = findViewById(R.id.girlHint);
        ImageView girlCheck = findViewById(R.id.girlCheckButton);
        btnOk = findViewById(R.id.ok);

        // One listener serves all three views and switches on the view id. Its ok branch reads
        // btnBoy and btnGirl at click time, after they have been assigned at the end of this
        // method.
        View.OnClickListener clickListener = v -> {
            switch (v.getId()) {
                case R.id.boyLayout:
                    OtherUtils.onEvent("性别选择界面点击男", "gender_select_page_click_boy");
                    gender = 1;
                    // The chosen side gets the _sele photo, the darker gray_3 text and the check
                    // mark, while the other side is reset, so only one side looks chosen.
                    boyPhoto.setImageResource(R.drawable.boy_photo_sele);
                    boyHint.setTextColor(ContextCompat.getColor(this, R.color.gray_3));
                    boyCheck.setImageResource(R.drawable.pic_pass);
                    girlPhoto.setImageResource(R.drawable.girl_photo);
                    girlHint.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
                    girlCheck.setImageBitmap(null);
                    btnOk.setEnabled(true);
                    break;
                case R.id.girlLayout:
                    OtherUtils.onEvent("性别选择界面点击女", "gender_select_page_click_girl");
                    gender = 2;
                    boyPhoto.setImageResource(R.drawable.boy_photo);
                    boyHint.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
                    boyCheck.setImageBitmap(null);
                    girlPhoto.setImageResource(R.drawable.girl_photo_sele);
                    girlHint.setTextColor(ContextCompat.getColor(this, R.color.gray_3));
                    girlCheck.setImageResource(R.drawable.pic_pass);
                    btnOk.setEnabled(true);
                    break;
                case R.id.ok:
                    // All three buttons are disabled before the request so that a second tap
                    // cannot send it twice or change the gender while it is in flight.
                    btnOk.setEnabled(false);
                    btnBoy.setEnabled(false);
                    btnGirl.setEnabled(false);
                    OtherUtils.onEvent("性别选择界面点击确定", "gender_select_page_click_ok");
                    if (gender == 1) {
                        OtherUtils.onEvent("性别选择界面选择男", "gender_select_page_select_boy");
                    } else {
                        OtherUtils.onEvent("性别选择界面选择女", "gender_select_page_select_girl");
                    }
                    clickOk();
                    break;
            }
        };
        btnOk.setOnClickListener(clickListener);
        btnBoy = findViewById(R.id.boyLayout);
        btnBoy.setOnClickListener(clickListener);
        btnGirl = findViewById(R.id.girlLayout);
        btnGirl.setOnClickListener(clickListener);
    }

    private void clickOk() {
        // The loading overlay stays until either the response or the error listener hides it.
        PopLoading.INSTANCE.setText(getString(R.string.pls_wait)).show(this);
        if (gender == 2) {
            // An extra buried point is recorded for gender 2 only.
            BuriedPointHelper.doBuriedPoint("120");
        }
        // The gender goes into the API URL as a query fragment; with a null body, Volley's
        // JsonObjectRequest sends a GET.
        String api = ApiUtils.getApiUserSetGender("&gender=" + gender);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(api, null, (response) -> {
            PopLoading.INSTANCE.hide();
            // The reply counts as success only when showErrorCode returns false; otherwise the
            // buttons are enabled again so the user can retry.
            if (!MySingleton.showErrorCode(GenderSelectActivity.this, response)) {
                // The avatar and nickname are stored and pushed to IMManager only when the reply
                // has a non-empty avatar, but the gender is saved either way.
                if (!response.optString("avatar").isEmpty()) {
                    PreferenceManager.getInstance().setUserAvatar(response.optString("avatar"));
                    PreferenceManager.getInstance().setUserNickName(response.optString("nickname"));
                    IMManager.INSTANCE.updateUserInfo();
                }
                PreferenceManager.getInstance().setUserGender(gender);
                if (gender == 1) {
                    OtherUtils.onEvent("登录成功新用户男", "login_success_new_user_boy");
                } else if (gender == 2) {
                    OtherUtils.onEvent("登录成功新用户女", "login_success_new_user_girl");
                }
                // The main screen opens only after the skin fetch calls back; the skin value is
                // not used here, and returning null just ends the lambda.
                SystemSkinHelper.INSTANCE.getSystemSkinByServer(systemSkin -> {
                    toMainActivity();
                    return null;
                });
            } else {
                btnOk.setEnabled(true);
                btnBoy.setEnabled(true);
                btnGirl.setEnabled(true);
            }
        }, (error) -> {
            btnOk.setEnabled(true);
            btnBoy.setEnabled(true);
            btnGirl.setEnabled(true);
            PopLoading.INSTANCE.hide();
            MySingleton.showVolleyError(GenderSelectActivity.this, error);
        });
        // A 5-second timeout, 0 retries and a backoff of 1.0 make this a single attempt; a timeout
        // reaches the error listener.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsObjRequest);
    }

    private void toMainActivity() {
        Intent intent = new Intent(GenderSelectActivity.this, MainActivity.class);
        intent.putExtra("from", "login");
        intent.putExtra("isNewUser", true);
        // startSpeedDatingActivity is added only when the caller passed login_dialog as true.
        if (getIntent().hasExtra("login_dialog") && getIntent().getBooleanExtra("login_dialog", false)) {
            intent.putExtra("startSpeedDatingActivity", true);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // RESULT_OK tells a caller that started this screen for a result that the gender was set.
        setResult(RESULT_OK);
        supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
    }

}
