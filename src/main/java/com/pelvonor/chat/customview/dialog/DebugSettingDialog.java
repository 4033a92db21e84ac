/*
 * A debug settings dialog: it sets up a centered, dimmed window with a transparent background,
 * inflates its layout, and wires each control. The radio groups are pre-checked from the current
 * state of ApiUtils and RoomApiManager. The buttons open web pages or show other dialogs filled
 * with canned data. The constructor must run setContentView before initView, because initView
 * looks up views in the inflated layout. show(boolean) then chooses which of the hidden radio
 * groups to reveal, so the dialog should be opened through it rather than through the plain
 * show().
 */
package com.pelvonor.chat.customview.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDialog;

import com.torvalia.roomlibrary.RoomApiManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.model.IncomeDialogModel;
import com.pelvonor.chat.modules.main.AgainGiving20Dialog;
import com.pelvonor.chat.modules.main.BottleDialog;
import com.pelvonor.chat.modules.main.MengXinRedPacketDialog;
import com.pelvonor.chat.modules.main.MengXinRedPacketDialogV2;
import com.pelvonor.chat.modules.main.OverdueLimoDialog;
import com.pelvonor.chat.modules.main.OverdueVipDialog;
import com.pelvonor.chat.modules.main.TestApiDialog;
import com.pelvonor.chat.modules.me.SettingActivity;
import com.pelvonor.chat.modules.redpacket.IncomeDialogFragment;
import com.pelvonor.chat.refactor.util.AssetsPreLoader;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several buttons cast the construction context to SettingActivity to reach its fragment manager.
 * Creating this dialog from any other context makes those clicks throw ClassCastException.
 */
public class DebugSettingDialog extends AppCompatDialog {

    /**
     * Held for string lookups and for the SettingActivity casts in the click handlers.
     */
    private Context mContext;

    /**
     * These four controls are kept as fields because show(boolean) changes their visibility after
     * construction.
     */
    private RadioGroup rg_url;
    private RadioGroup rg_av;
    private RadioGroup rg_av_user;
    private CheckBox cb_trtc_log;

    private String dataJson = "{\n" +
            "            \"id\": \"92\",\n" +
            "            \"check_in_day\": \"1\",\n" +
            "            \"prize\": [\n" +
            "                {\n" +
            "                    \"id\": \"26\",\n" +
            "                    \"prize_name\": \"小红花\",\n" +
            "                    \"prize_icon\": \"task_prize/49c45cf8-c51d-4d32-8c4e-55816b3b33ff\",\n" +
            "                    \"prize_type\": \"gift\",\n" +
            "                    \"prize_cost\": \"0\",\n" +
            "                    \"draw_prize_icon\": \"task_prize/aa27001c-1e66-4630-a3eb-b5e414f76f5c\",\n" +
            "                    \"prize_value\": \"10\",\n" +
            "                    \"prize_title\": \"小红花\\n价值0金币\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"id\": \"22\",\n" +
            "                    \"prize_name\": \"恋爱早餐\",\n" +
            "                    \"prize_icon\": \"task_prize/d2424b4e-e944-4862-92a7-4bd9fc22e2ca\",\n" +
            "                    \"prize_type\": \"gift\",\n" +
            "                    \"prize_cost\": \"250\",\n" +
            "                    \"draw_prize_icon\": \"task_prize/dba80117-2b7a-4e1b-9ebe-4310f5b6b7bb\",\n" +
            "                    \"prize_value\": \"5\",\n" +
            "                    \"prize_title\": \"恋爱早餐\\n价值250金币\"\n" +
            "                }\n" +
            "            ]\n" +
            "        }";

    /**
     * Sample payload parsed into a JSONObject each time the bottle button is clicked.
     */
    private String bottleJson = "{\n" +
            "    \"msg_id\": \"03197f4c-2e68-4ab7-9921-c15e13b2b90f\",\n" +
            "    \"type\": \"pop_dialog\",\n" +
            "    \"icon\": \"xxxxxx\",\n" +
            "    \"title\": \"漂流瓶`\",\n" +
            "    \"content\": \"附近有1234人把秘密放在瓶子里丢入了海\",\n" +
            "    \"button\": {\n" +
            "        \"action\": \"bottle\",\n" +
            "        \"title\": \"去捞一下\"\n" +
            "    },\n" +
            "    \"avatar_list\": [\n" +
            "        {\n" +
            "            \"uid\": \"123\",\n" +
            "            \"nickname\": \"haha\",\n" +
            "            \"avatar\": \"date/2020-10-13/13090/avatar/890794f7-21ac-4176-a6b7-ca24bc419d2c.jpeg-300x300\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"uid\": \"123\",\n" +
            "            \"nickname\": \"haha\",\n" +
            "            \"avatar\": \"date/2020-09-15/14660/avatar/24f015c2-e8d9-4f4c-8723-729dc3d42733.jpeg-300x300\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"auto_close_time\": 3000\n" +
            "}";

    public DebugSettingDialog(Context context) {
        // Passing theme id 0 leaves the theme choice to AppCompatDialog's own default resolution.
        super(context, 0);
        this.mContext = context;

        setWindowAttributes();

        // Must come before initView, because every findViewById there reads this layout; without
        // it each lookup returns null and initView fails.
        setContentView(R.layout.dialog_debug_setting);

        initView();
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        // The transparent background lets the layout draw its own. The 20dp side padding on the
        // decor view, combined with MATCH_PARENT width, makes the dialog the screen width minus
        // 40dp.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int padding = OtherUtils.dpToPx(20);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle);
        // A dim amount of 0.4 darkens the content behind the dialog to 40% of full dim.
        window.setDimAmount(0.4f);
    }

    private void initView() {
        rg_url = findViewById(R.id.rg_url);
        // Starts hidden; show(boolean) decides whether the group becomes visible.
        rg_url.setVisibility(View.GONE);
        RadioButton rb_url_online = findViewById(R.id.rb_url_online);
        // Both buttons read the same flag, so exactly one of them starts checked and matches the
        // current environment.
        rb_url_online.setChecked(ApiUtils.isOnline());
        RadioButton rb_url_test = findViewById(R.id.rb_url_test);
        rb_url_test.setChecked(!ApiUtils.isOnline());
        rg_url.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        rg_av = findViewById(R.id.rg_av);
        rg_av.setVisibility(View.GONE);
        RadioButton rb_av_zego = findViewById(R.id.rb_av_zego);
        // Each engine button is checked only when getApiType matches it.
        rb_av_zego.setChecked(RoomApiManager.getApiType() == RoomApiManager.ApiType.ZEGO);
        RadioButton rb_av_tc = findViewById(R.id.rb_av_tc);
        // The TRTC button is hidden when isTCValid is false, but it can still be checked if the
        // current type is TRTC.
        rb_av_tc.setVisibility(RoomApiManager.isTCValid() ? View.VISIBLE : View.GONE);
        rb_av_tc.setChecked(RoomApiManager.getApiType() == RoomApiManager.ApiType.TRTC);
        rg_av.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        rg_av_user = findViewById(R.id.rg_av_user);
        rg_av_user.setVisibility(View.GONE);
        RadioButton rb_av_user0 = findViewById(R.id.rb_av_user0);
        // Each of the five buttons is checked when trtcGetTCUser equals its index from 0 to 4. A
        // value outside 0–4 leaves none of them checked.
        rb_av_user0.setChecked(RoomApiManager.trtcGetTCUser() == 0);
        RadioButton rb_av_user1 = findViewById(R.id.rb_av_user1);
        rb_av_user1.setChecked(RoomApiManager.trtcGetTCUser() == 1);
        RadioButton rb_av_user2 = findViewById(R.id.rb_av_user2);
        rb_av_user2.setChecked(RoomApiManager.trtcGetTCUser() == 2);
        RadioButton rb_av_user3 = findViewById(R.id.rb_av_user3);
        rb_av_user3.setChecked(RoomApiManager.trtcGetTCUser() == 3);
        RadioButton rb_av_user4 = findViewById(R.id.rb_av_user4);
        rb_av_user4.setChecked(RoomApiManager.trtcGetTCUser() == 4);
        rg_av_user.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        cb_trtc_log = findViewById(R.id.cb_trtc_log);
        // The checkbox is not initialised from RoomApiManager; it starts at the layout's default,
        // and each toggle pushes the new value through trtcSetDebugView.
        cb_trtc_log.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RoomApiManager.trtcSetDebugView(isChecked);
            }
        });

        findViewById(R.id.check_x5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5.INSTANCE.url("http://debugtbs.qq.com");
            }
        });

        findViewById(R.id.webGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getText().toString() is never null, so the check below catches only empty input.
                // Whitespace-only text passes through and is shown in a toast, then opened as a
                // URL.
                String webUrl = ((EditText) findViewById(R.id.webUrl)).getText().toString();
                if (TextUtils.isEmpty(webUrl)) {
                    ToastUtils.getInstance().showToast(mContext.getString(R.string.pls_input_url));
                    return;
                }
                ToastUtils.getInstance().showToast(webUrl);
                H5.INSTANCE.url(webUrl);
            }
        });
        findViewById(R.id.test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.getInstance().showToast("test");
            }
        });
        findViewById(R.id.btn_mx_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The asset load is asynchronous, and the dialog is built inside the callback with
                // the loaded result b. The callback is a Kotlin function type, so the Java lambda
                // must return a value and returns null.
                AssetsPreLoader.INSTANCE.loadAssetFile("red_heart", MengXinRedPacketDialog.Companion.getEffectDir(), (b) -> {
                    new MengXinRedPacketDialog(getContext(), null, b).show();
                    return null;
                });
            }
        });
        findViewById(R.id.btn_give20_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the button above, but this dialog is a fragment shown on the
                // SettingActivity fragment manager under a fixed tag.
                AssetsPreLoader.INSTANCE.loadAssetFile("again_red_20", AgainGiving20Dialog.Companion.getEffectDir(), (b) -> {
                    new AgainGiving20Dialog(null, b).show(((SettingActivity) mContext).getSupportFragmentManager(), "AgainGiving20Dialog");
                    return null;
                });
            }
        });
        findViewById(R.id.btn_flip_cards_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.btn_mx_v2_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built with a null argument and shown directly, without preloading assets first.
                new MengXinRedPacketDialogV2(null).show(((SettingActivity) mContext).getSupportFragmentManager(), "MengXinRedPacketDialogV2");
            }
        });

        findViewById(R.id.btn_test_api).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TestApiDialog().show(((SettingActivity) mContext).getSupportFragmentManager(), "TestApiDialog");
            }
        });

        findViewById(R.id.btn_task_dialog).setOnClickListener((v) -> {
            // The income dialog gets a DataModel whose seven fields are all empty strings.
            IncomeDialogFragment fragment = IncomeDialogFragment.Companion.newInstance(new IncomeDialogModel.DataModel("", "", "", "", "", "", ""));
            fragment.show(((SettingActivity) mContext).getSupportFragmentManager(), "IncomeDialogFragment");
        });

        findViewById(R.id.btn_OverdueVipDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is a callback that does nothing and returns null, so closing
                // the dialog triggers no follow-up action.
                new OverdueVipDialog(null, () -> null).show(((SettingActivity) mContext).getSupportFragmentManager(), "OverdueVipDialog");
            }
        });
        findViewById(R.id.btn_OverdueLimoDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same construction as the overdue VIP dialog: null data and a callback that does
                // nothing.
                new OverdueLimoDialog(null, () -> null).show(((SettingActivity) mContext).getSupportFragmentManager(), "OverdueLimoDialog");
            }
        });
        findViewById(R.id.btn_bottle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The JSON is parsed on every click. If parsing throws JSONException, the
                    // stack trace is printed and no dialog appears.
                    new BottleDialog(new JSONObject(bottleJson)).show(((SettingActivity) mContext).getSupportFragmentManager(), "BottleDialog");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Calls super.show() first, then sets visibility, so the window is already showing when the
     * groups change. For example, isRelease false shows the URL, engine and user groups, while
     * true keeps all three hidden. The TRTC log checkbox is made visible in both cases.
     */
    public void show(boolean isRelease) {
        super.show();

        rg_av_user.setVisibility(isRelease ? View.GONE : View.VISIBLE);
        rg_url.setVisibility(isRelease ? View.GONE : View.VISIBLE);
        // The condition is written inverted, but it gives the same result as the two lines above:
        // visible only when isRelease is false.
        rg_av.setVisibility(!isRelease ? View.VISIBLE : View.GONE);
        cb_trtc_log.setVisibility(View.VISIBLE);
    }

}
