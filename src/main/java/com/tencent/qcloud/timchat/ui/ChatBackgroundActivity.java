/*
 * Lets the user choose a background for private chat or for a voice room, depending on the
 * intent's "type" extra, which also picks the list fragment and the server key kept in mUpdateKey.
 * In private mode a "default background" row is shown, and initData fetches the current value to
 * set its check mark. Picking from the album runs in order: picker, upload, user-set request with
 * mUpdateKey and the uploaded URL, then a MESSAGE_REFRESH_DATA message whose handler hides the
 * loading popup and finishes. When a call is not idle, pickSingle is passed as a callback to
 * SpeedDatingConstants.endDating instead of running at once. The default row calls a separate
 * endpoint, shows the check, then finishes with RESULT_OK.
 */
package com.tencent.qcloud.timchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.torvalia.shengyue.R;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.HeadLayout;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.speeddating.Helper.SpeedDatingConstants;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.UploadFileUtil;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chatlibrary.widget.imagepicker.AndroidImagePicker;
import com.pelvonor.chatlibrary.widget.imagepicker.bean.ImageItem;
import com.pelvonor.chatlibrary.widget.imagepicker.bean.Photo;

import java.util.List;

/**
 * 选择背景的页面
 */
public class ChatBackgroundActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Server key set in initView: "chat_background" for private, "room_background" for speek. It
     * is the key in the user-set request and decides in MyHandler whether a result is set. It
     * stays null when the type extra matches neither value.
     */
    private String mUpdateKey;//请求接口的type
    public static final String SELECT_CHAT_BACKGROUND_TYPE = "type";
    public static final String SELECT_CHAT_TYPE_PRIVATE_CHAT = "private";
    public static final String SELECT_CHAT_TYPE_PRIVATE_URL = "chat_background";
    public static final String SELECT_CHAT_TYPE_SPEEK_CHAT = "speek";
    public static final String SELECT_CHAT_TYPE_SPEEK_URL = "room_background";

    /**
     * The "what" code sent to mHandler after the server accepts the new background.
     */
    public final int MESSAGE_REFRESH_DATA = 101;
    private ImageView ivDefaultBackgroundCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_backgroud);
        initView();
    }

    private void initView() {
        hideStatusBar();
        HeadLayout hlTitle = findViewById(R.id.hl_title);
        hlTitle.setBackClickListner(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hlTitle.getLayoutParams();
        // The header height is the 44dp bar plus the status bar height, so the bar keeps its full
        // height below the status bar area.
        params.height = OtherUtils.dpToPx(44) + ScreenUtil.getStatusBarHeight(this);
        hlTitle.setLayoutParams(params);

        findViewById(R.id.rl_choose_from_phone_album).setOnClickListener(this);
        findViewById(R.id.rl_choose_default_background).setOnClickListener(this);
        ivDefaultBackgroundCheck = findViewById(R.id.iv_default);

        Intent intent = getIntent();
        BackgroundListFragment fragment = null;
        if (null != intent) {
            // The type extra picks the mode, which sets the fragment, mUpdateKey and the visible
            // rows together.
            if(intent.getStringExtra(SELECT_CHAT_BACKGROUND_TYPE).equals(SELECT_CHAT_TYPE_PRIVATE_CHAT)){
                fragment = new ChatBackgroundListFragment();
                mUpdateKey = SELECT_CHAT_TYPE_PRIVATE_URL;
                findViewById(R.id.rl_choose_default_background).setVisibility(View.VISIBLE);
                // Only private mode shows the default-background row, so only here is the current
                // value fetched to set its check mark.
                initData();
            }else if(intent.getStringExtra(SELECT_CHAT_BACKGROUND_TYPE).equals(SELECT_CHAT_TYPE_SPEEK_CHAT)){
                fragment = new RoomBackgroundListFragment();
                mUpdateKey = SELECT_CHAT_TYPE_SPEEK_URL;
                // Speek mode keeps the default row hidden and only changes the title text.
                hlTitle.getTextView_title().setText(getResources().getString(R.string.edit_information_item_boy_speek_bg));
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // commitAllowingStateLoss does not throw if the activity's state was already saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_choose_from_phone_album:
                // While a call is not idle, endDating receives pickSingle as its callback, so the
                // picker opens only through that path.
                if(AVChatManager.INSTANCE.isIdle()){
                    pickSingle();
                }else{
                    SpeedDatingConstants.endDating(ChatBackgroundActivity.this, () -> pickSingle());
                }
                break;
            case R.id.rl_choose_default_background:
                defaultBackground();
                break;
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Returns mUpdateKey, which is null until initView has matched a type.
     */
    public String getType(){
        return mUpdateKey;
    }

    private void pickSingle() {
        AppHelper.pickPhotos(this, 1, true, false, onImagePickCompleteListener);
    }

    private AndroidImagePicker.OnImagePickCompleteListener onImagePickCompleteListener = new AndroidImagePicker.OnImagePickCompleteListener() {
        @Override
        public void onImagePickComplete(List<ImageItem> items, List<Photo> photos) {
            // Each guard returns before the loading popup is shown, so a cancelled or empty pick
            // leaves no popup to hide.
            if (items == null) {
                return;
            }
            if (items.isEmpty()) {
                return;
            }
            if (items.get(0) == null) {
                return;
            }
            String path = items.get(0).path;
            // The popup stays up through upload and save. It is hidden by the handler on success,
            // by the error listener, by a server error code, or by a failed upload.
            PopLoading.INSTANCE.setText(getString(R.string.saving)).show(ChatBackgroundActivity.this);
            // 上传图片
            UploadFileUtil.INSTANCE.newUploadTask()
                    .addFile(path)
                    .start(jsonObject -> {
                        if (jsonObject != null) {
                            // The first entry of the upload result's data list is the stored
                            // background URL.
                            String backgroundUrl = jsonObject.getData().get(0);
                            // The user-set call carries uid, key (mUpdateKey) and value (the
                            // uploaded URL) as query parameters.
                            String url = ApiUtils.getApiUserSet("&uid=" + PreferenceManager.getInstance().getUserId()
                                    + "&key=" + mUpdateKey + "&value=" + backgroundUrl);
                            JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
                                try {
                                    if (MySingleton.showErrorCode(ChatBackgroundActivity.this, response)) {
                                        PopLoading.INSTANCE.hide();
                                        return;
                                    }
                                    // Success goes through mHandler so that finishing and setting
                                    // the result stay in one place.
                                    mHandler.sendEmptyMessage(MESSAGE_REFRESH_DATA);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    PopLoading.INSTANCE.hide();
                                }
                            });
                            // Volley adds timeout × multiplier after each failure, so attempts
                            // time out at 5s, 10s, 20s and 40s: one try plus up to three retries.
                            request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
                            MySingleton.getInstance().getRequestQueue().add(request);
                        } else {
                            PopLoading.INSTANCE.hide();
                            ToastUtils.getInstance().showToast(ChatBackgroundActivity.this, getString(R.string.save_error_with_unknow));
                        }
                        return null;
                    });
        }
    };

    /**
     * 恢复默认背景
     */
    private void defaultBackground() {
        // No loading popup is shown for this request.
        String url = ApiUtils.getApiDefaultBackground();
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (MySingleton.showErrorCode(ChatBackgroundActivity.this, response)) return;
                ivDefaultBackgroundCheck.setImageResource(R.drawable.icon_check_on_red);
                // The red check is shown for 200ms before the activity returns RESULT_OK and
                // closes.
                ivDefaultBackgroundCheck.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PopLoading.INSTANCE.hide();
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on that thread.
     */
    private Handler mHandler = new MyHandler();

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_REFRESH_DATA) {
                PopLoading.INSTANCE.hide();
                // Only a room background sets RESULT_OK. A private chat background finishes
                // without setting a result.
                if(mUpdateKey.equals(SELECT_CHAT_TYPE_SPEEK_URL)){
                    setResult(RESULT_OK);
                }
                finish();
            }
        }
    }

    public void initData() {
        // The query starts with the chat_background field and adds code and uid parameters. The
        // response is parsed into User.
        String url = ApiUtils.getApiUserInfo(SELECT_CHAT_TYPE_PRIVATE_URL + "&code=text_chat_top_ann&uid=" + PreferenceManager.getInstance().getUserId());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (MySingleton.showErrorCode(ChatBackgroundActivity.this, response))
                    return;
                User user = JSON.parseObject(response.toString(), User.class);
                // A null or empty stored background means the default is in use, so the default
                // row is checked.
                if (TextUtils.isEmpty(user.getChat_background())) {
                    ivDefaultBackgroundCheck.setImageResource(R.drawable.icon_check_on_red);
                } else {
                    ivDefaultBackgroundCheck.setImageResource(R.drawable.icon_check_off);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(ChatBackgroundActivity.this, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

}
