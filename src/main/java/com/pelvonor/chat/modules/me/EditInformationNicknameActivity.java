/*
 * Edits the user's nickname. The field is prefilled from the "nickname" intent extra. Tapping the
 * code-built Save button posts a changed, non-blank name to the user-settings endpoint. After a
 * response that MySingleton.showErrorCode does not flag, it shows a success toast, stores the name
 * in PreferenceManager and IMManager, and returns it to the caller with RESULT_OK. An unchanged or
 * blank name just goes back. strName holds the prefilled name and is the baseline for the change
 * check.
 */
package com.pelvonor.chat.modules.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.im.IMManager;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;
import com.pelvonor.chat.refactor.manager.PreferenceManager;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class EditInformationNicknameActivity extends BaseActivity implements View.OnClickListener {

    private EditText nickname;
    /**
     * Stays empty when no extra is passed, so any non-blank name then counts as a change.
     */
    private String strName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_edit_information_nickname_activity);
        nickname = findViewById(R.id.nickname);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.nickname));
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.topBarRightBtn).setOnClickListener(this);
        findViewById(R.id.topBarRightBtnImg).setVisibility(View.GONE);
        findViewById(R.id.topBarRightBtnTxt).setVisibility(View.GONE);

        TextView tvRight = new TextView(this);
        tvRight.setTextColor(ContextCompat.getColorStateList(this, R.color.pink_button_text_color));
        tvRight.setBackgroundResource(R.drawable.pink_round_button_bg);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvRight.setFocusable(true);
        tvRight.setClickable(true);
        // Starts disabled; the text watcher enables it once the field has text.
        tvRight.setEnabled(false);
        tvRight.setText(R.string.save);
        int padding = OtherUtils.dpToPx(12);
        tvRight.setPadding(padding, OtherUtils.dpToPx(3), padding, OtherUtils.dpToPx(4));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightMargin = padding;
        ConstraintLayout floatTop = findViewById(R.id.floatTop);
        floatTop.addView(tvRight, layoutParams);

        // Only send a request when the nickname actually changed.
        tvRight.setOnClickListener(v -> {
            // The trimmed field text is both compared and sent; blank text is not sent.
            String name = nickname.getText().toString().trim();
            if (!name.isEmpty() && !name.equals(strName)) {
                updateNickName(name);
            } else {
                // No result is set on this path.
                onBackPressed();
            }
        });
        nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length, so a field of only spaces enables Save, but the click
                // handler then just goes back.
                tvRight.setEnabled(s.length() != 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The watcher is attached before this setText, so a prefilled name enables Save at once;
        // the cursor is then moved to the end of the text.
        String tempName = getIntent().getStringExtra("nickname");
        if (tempName != null) {
            strName = tempName;
            nickname.setText(tempName);
            nickname.setSelection(nickname.getText().toString().length());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from topBarRightBtn also arrive here but fall to default.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Returns the field's current text, trimmed, the same value that was saved.
     */
    private void onResult() {
        Intent intent = new Intent(EditInformationNicknameActivity.this, EditProfileActivity.class);
        Bundle bundle = new Bundle();
        // Reads the EditText field at response time, not the string that was sent; inside
        // updateNickName, the parameter of the same name hides this field.
        bundle.putString("nickname", nickname.getText().toString().trim());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void updateNickName(final String nickname) {
        // Without a network it shows a failure toast and returns before the loading popup is
        // shown, so there is nothing to hide.
        if (!OtherUtils.isNetworkAvailable(this)) {
            ToastUtils.getInstance().showToast(this, getString(R.string.save_fail_with_net));
            return;
        }
        final HashMap<String, String> params = new HashMap<>();
        // The endpoint takes a generic key/value pair that names the field to set.
        params.put("key", "nickname");
        params.put("value", nickname);
        PopLoading.INSTANCE.setText(getString(R.string.saving)).show(this);
        String url = ApiUtils.getApiUserSet();
        NormalPostRequest request = new NormalPostRequest(url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PopLoading.INSTANCE.hide();
                        // A false return from showErrorCode is treated as success; only then is
                        // the new name stored locally, passed to IMManager and returned.
                        if (!MySingleton.showErrorCode(EditInformationNicknameActivity.this, response)) {
                            ToastUtils.getInstance().showToast(EditInformationNicknameActivity.this, getString(R.string.save_success));
                            PreferenceManager.getInstance().setUserNickName(nickname);
                            IMManager.INSTANCE.setNickname(nickname);
                            onResult();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On a network error only the popup is hidden; the user stays on the
                        // screen and can tap Save again.
                        PopLoading.INSTANCE.hide();
                    }
                }, params);
        // 5000 ms initial timeout, up to 3 retries and a backoff multiplier of 1.0, the same
        // policy as the other requests here.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }



}
