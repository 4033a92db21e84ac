/*
 * Settings screen that loads the user's server-side settings into a set of toggles and writes each
 * toggle change back to the server. The first window focus calls initData, which fetches user
 * info; setData then copies it into the toggles and into a few local preferences. Each
 * server-backed toggle click goes through save, which sends one key with a value of 1 or 0. The
 * sound and push toggles write only to PreferenceManager. Skin data controls whether the fee and
 * auto-reply rows are visible, onResume syncs the teenager toggle from preferences, and logout
 * clears stored session state before opening LoginActivity.
 */
package com.pelvonor.chat.modules.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.torvalia.roomlibrary.RoomApiManager;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.PreferenceManager2;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.repository.UnreadRepository;
import com.pelvonor.chat.model.SystemSkinModel;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.chat.ChatUpWordsActivity;
import com.pelvonor.chat.modules.index.SystemSkinHelper;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.me.blacklist.BlackListActivity;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;
import com.pelvonor.chat.modules.me.teenager.TeenagerPwdActivity;
import com.pelvonor.chat.modules.me.widget.CloseAccountDialog;
import com.pelvonor.chat.modules.room.floating.FloatingLayer;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.RefactorLibrary;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.module.avchat.AutoReplyConfigActivity;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.FileUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Toggles that mirror fields of the server's user_setting. setData fills them after a fetch,
     * and each click in onClick persists the new state through save.
     */
    private ToggleButton videoOnlineBtn;
    private ToggleButton audioOnlineBtn;
    private ToggleButton voiceNoticeBtn;
    private ToggleButton vibrationNoticeBtn;
    private ToggleButton massMsgBtn;
    private ToggleButton locationBtn;
    private ToggleButton vipHiddenBtn;
    private RelativeLayout rlVipHidden;
    private ToggleButton teenagerToggle;
    private RelativeLayout rlAutoReply;
    private View videoChatJia;
    private TextView tvVideoChatJia;

    /**
     * Starts true so the first window focus loads data. initData clears it, and onActivityResult
     * sets it again on RESULT_OK so the next focus gain reloads.
     */
    private boolean needRefresh = true;
    /**
     * The loading popup is shown only for the first fetch, so later reloads update the toggles
     * without it.
     */
    private boolean isFirstLoad = true;
    /**
     * True only while onResume sets the teenager toggle from preferences, so the listener can tell
     * a programmatic change from a user tap.
     */
    private boolean syncingTeenagerToggle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView and initSystemSkinData, because both look up
        // views in it.
        setContentView(R.layout.me_setting_activity);

        initView();
        // The skin callback may hide the auto-reply row and change the fee row, overriding the
        // layout's default visibility.
        initSystemSkinData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText(R.string.setting);
        ((TextView) findViewById(R.id.topBarRightBtnTxt)).setText(getResources().getString(R.string.edit_information_item_data_title));
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.topBarRightBtn).setOnClickListener(this);

        // The right side of the top bar shows a text label rather than an image.
        findViewById(R.id.topBarRightBtnImg).setVisibility(View.GONE);
        findViewById(R.id.topBarRightBtnTxt).setVisibility(View.VISIBLE);

        videoOnlineBtn = findViewById(R.id.videoOnlineBtn);
        videoOnlineBtn.setOnClickListener(this);
        audioOnlineBtn = findViewById(R.id.audioOnlineBtn);
        audioOnlineBtn.setOnClickListener(this);
        voiceNoticeBtn = findViewById(R.id.voiceNoticeBtn);
        voiceNoticeBtn.setOnClickListener(this);
        vibrationNoticeBtn = findViewById(R.id.vibrationNoticeBtn);
        vibrationNoticeBtn.setOnClickListener(this);
        massMsgBtn = findViewById(R.id.massMsgBtn);
        massMsgBtn.setOnClickListener(this);
        locationBtn = findViewById(R.id.locationBtn);
        locationBtn.setOnClickListener(this);
        vipHiddenBtn = findViewById(R.id.vipHiddenBtn);
        vipHiddenBtn.setOnClickListener(this);
        rlVipHidden = findViewById(R.id.rlVipHidden);
        teenagerToggle = findViewById(R.id.teenager_toggle);
        rlAutoReply = findViewById(R.id.auto_reply_layout);
        rlAutoReply.setOnClickListener(this);

        findViewById(R.id.privacy_settings).setOnClickListener(this);
        findViewById(R.id.agreement1).setOnClickListener(this);
        findViewById(R.id.agreement2).setOnClickListener(this);
        findViewById(R.id.clear_cache).setOnClickListener(this);
        findViewById(R.id.close_account).setOnClickListener(this);
        findViewById(R.id.blacklist_layout).setOnClickListener(this);
        findViewById(R.id.accost_chat).setOnClickListener(this);
        videoChatJia = findViewById(R.id.videoChatJia);
        videoChatJia.setOnClickListener(this);
        tvVideoChatJia = findViewById(R.id.tvVideoChatJia);

        findViewById(R.id.logout_layout).setOnClickListener(this);
        View debugSettingLayout = findViewById(R.id.debug_setting_layout);
        debugSettingLayout.setOnClickListener(this);
        // The debug row gets a click listener but is hidden, so it is never shown on this screen.
        debugSettingLayout.setVisibility(View.GONE);

        ToggleButton slotMachineSound = findViewById(R.id.slotMachineSound);
        // Each sound preference is stored as an int where only 1 means on, so any other stored
        // value shows unchecked. The listener writes 1 or 0 immediately and sends no server
        // request.
        slotMachineSound.setChecked(PreferenceManager.getInstance().getSlotMachineSound() == 1);
        slotMachineSound.setOnCheckedChangeListener((buttonView, isChecked) -> PreferenceManager.getInstance().setSlotMachineSound(isChecked ? 1 : 0));

        ToggleButton limoSound = findViewById(R.id.limoSound);
        limoSound.setChecked(PreferenceManager.getInstance().getLimoSound() == 1);
        limoSound.setOnCheckedChangeListener((buttonView, isChecked) -> PreferenceManager.getInstance().setLimoSound(isChecked ? 1 : 0));

        ToggleButton redPacketSound = findViewById(R.id.redPacketSound);
        redPacketSound.setChecked(PreferenceManager.getInstance().getRedPacketSound() == 1);
        redPacketSound.setOnCheckedChangeListener((buttonView, isChecked) -> PreferenceManager.getInstance().setRedPacketSound(isChecked ? 1 : 0));

        ToggleButton chatPushNotice = findViewById(R.id.chat_push_notice);
        chatPushNotice.setChecked(PreferenceManager.getInstance().getChatPushNotice() == 1);
        chatPushNotice.setOnCheckedChangeListener((buttonView, isChecked) -> PreferenceManager.getInstance().setChatPushNotice(isChecked ? 1 : 0));

        View slotMachineSoundLayout = findViewById(R.id.slotMachineSoundLayout);
        View limoSoundLayout = findViewById(R.id.limoSoundLayout);

        // A channel check value of 0 shows the slot machine and limo sound rows, and any other
        // value hides them. Their toggles are bound either way.
        if (PreferenceManager.getInstance().getChannelCheck() == 0) {
            slotMachineSoundLayout.setVisibility(View.VISIBLE);
            limoSoundLayout.setVisibility(View.VISIBLE);
        } else {
            slotMachineSoundLayout.setVisibility(View.GONE);
            limoSoundLayout.setVisibility(View.GONE);
        }


        // Only a user change to checked opens TeenagerPwdActivity. Unchecking starts nothing here, and
        // onResume later resets the toggle from the stored preference.
        teenagerToggle.setOnCheckedChangeListener((compoundButton, b) -> {
            // The intent is built on every change but started only when the toggle becomes checked
            // by the user.
            Intent intent = new Intent(SettingActivity.this, TeenagerPwdActivity.class);
            if (b && !syncingTeenagerToggle) {
                // With no stored teenager password, the password screen opens in "set_pwd" mode;
                // otherwise it opens in "open_teenager_model" mode.
                if (TextUtils.isEmpty(PreferenceManager.getInstance().getTeenagePwd())) {
                    intent.putExtra("type", "set_pwd");
                } else {
                    intent.putExtra("type", "open_teenager_model");
                }
                startActivity(intent);
            }
        });
    }

    private void initSystemSkinData() {
        // Requests the skin configuration for the "setting" page. The callback returns null on
        // every path.
        SystemSkinHelper.INSTANCE.getSystemSkinByParam((inputFun) -> {
            if (inputFun == null) return null;
            List<SystemSkinModel.TopBar> inputs = inputFun.getList();
            // A null config or an empty list leaves all row visibilities as the layout defines
            // them, including the auto-reply row.
            if (inputs == null || inputs.isEmpty()) return null;
            // Auto reply is hidden first and reshown only if an "auto_reply" item has is_show
            // equal to 1. For example, a list holding only "video_chat_jia" leaves the row hidden.
            rlAutoReply.setVisibility(View.GONE);
            for (SystemSkinModel.TopBar item : inputs) {
                if (item.getName().equals("video_chat_jia")) {
                    //视频高价
                    showInputItem(videoChatJia, tvVideoChatJia, item);
                }
                if (item.getName().equals("auto_reply") && item.is_show() == 1) {
                    //自动回复
                    rlAutoReply.setVisibility(View.VISIBLE);
                }
            }
            return null;
        }, "setting");
    }

    private void showInputItem(View view, TextView textView, SystemSkinModel.TopBar item) {
        // An is_show of 1 makes the row visible, and any other value removes it. The label is
        // replaced only when the item carries a style.
        view.setVisibility(item.is_show() == 1 ? View.VISIBLE : View.GONE);
        if (item.getStyle() != null) {
            textView.setText(item.getStyle().getLabel());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The toggle is set from the stored preference with the listener muted, so this does not
        // start TeenagerPwdActivity.
        syncingTeenagerToggle = true;
        teenagerToggle.setChecked(PreferenceManager.getInstance().getOpenTeenageModel());
        // CompoundButton calls its listener synchronously inside setChecked, so the flag can be
        // cleared right after the call.
        syncingTeenagerToggle = false;
    }

    /**
     * Fetches only the user_setting, is_show and vip_data parts of the user info, then hands the
     * parsed user to setData.
     */
    private void initData() {
        if (isFirstLoad) {
            isFirstLoad = false;
            // The popup is hidden in both the success and the error listener, so a failed request
            // does not leave it on screen.
            PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        }

        String getUserInfoUrl = ApiUtils.getApiUserInfo("user_setting|is_show|vip_data");
        JsonObjectRequest request = new JsonObjectRequest(getUserInfoUrl, null, response -> {
            try {
                PopLoading.INSTANCE.hide();
                // Parse failures are caught and printed. Because hide runs first, the popup is
                // already gone and the toggles keep their previous state.
                user = JSON.parseObject(response.toString(), User.class);
                setData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> PopLoading.INSTANCE.hide());
        // Each request has a 5 s timeout and up to 3 retries after the first attempt. With a
        // multiplier of 1.0, Volley doubles the timeout on each retry: 5, 10, 20, then 40 s.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * When user_setting is null the whole block is skipped, so the toggles and the VIP row keep
     * their prior state. Any value above 0 counts as on.
     */
    private void setData() {
        if (user.getUser_setting() != null) {
            videoOnlineBtn.setChecked(user.getUser_setting().getVideo_online() > 0);
            audioOnlineBtn.setChecked(user.getUser_setting().getVoice_online() > 0);
            voiceNoticeBtn.setChecked(user.getUser_setting().getVoice_notice() > 0);
            // Voice and vibration notice are also written to local preferences, so the stored
            // flags match the server after each load.
            PreferenceManager.getInstance().setSettingVoideNotice(user.getUser_setting().getVoice_notice() > 0);
            vibrationNoticeBtn.setChecked(user.getUser_setting().getVibration_notice() > 0);
            PreferenceManager.getInstance().setSettingVibrationNotice(user.getUser_setting().getVibration_notice() > 0);
            massMsgBtn.setChecked(user.getUser_setting().getGet_mass_msg() > 0);
            locationBtn.setChecked(user.getUser_setting().getShow_location() > 0);
            vipHiddenBtn.setChecked(user.getUser_setting().getStealth() > 0);

            // The stealth row appears only for VIP levels "2" or "3". A missing vip_data or any
            // other level hides it.
            if (user.getVip_data() != null && (user.getVip_data().getLevel().equals("2") || user.getVip_data().getLevel().equals("3"))) {
                rlVipHidden.setVisibility(View.VISIBLE);
            } else {
                rlVipHidden.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Loading waits for the first focus gain, not onCreate. Clearing needRefresh afterwards
        // stops later focus changes, such as dialogs closing, from refetching.
        if (needRefresh && hasFocus) {
            initData();
            needRefresh = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from any returning activity, whatever its request code, triggers a reload on
        // the next focus gain.
        if (resultCode == Activity.RESULT_OK) {
            needRefresh = true;
        }
    }

    /**
     * Set on the UI thread when clearing starts and reset by the worker thread. It makes a second
     * tap during clearing show a toast instead of starting another thread.
     */
    private boolean clearing = false;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.topBarRightBtn:
                startActivity(new Intent(SettingActivity.this, EditProfileActivity.class));
                // The edit profile screen replaces this one, so going back from it does not return
                // here.
                finish();
                break;
            case R.id.videoOnlineBtn:
                // Turning video online on is always saved. Turning it off is saved only when AV
                // chat is idle. For example, unchecking during a call finds isChecked false and
                // isIdle false, so the toggle is forced back on, a toast is shown and no request
                // is sent.
                if (AVChatManager.INSTANCE.isIdle() || videoOnlineBtn.isChecked()) {
                    save("video_online", videoOnlineBtn.isChecked());
                } else {
                    videoOnlineBtn.setChecked(true);
                    ToastUtils.getInstance().showToast(SettingActivity.this, getString(R.string.toast_is_speed_dating));
                }
                break;
            case R.id.audioOnlineBtn:
                save("voice_online", audioOnlineBtn.isChecked());
                break;
            case R.id.voiceNoticeBtn:
                // The local preference is written before the request and whatever its outcome, so
                // it can differ from the server if the save fails.
                PreferenceManager.getInstance().setSettingVoideNotice(voiceNoticeBtn.isChecked());
                save("voice_notice", voiceNoticeBtn.isChecked());
                break;
            case R.id.vibrationNoticeBtn:
                PreferenceManager.getInstance().setSettingVibrationNotice(vibrationNoticeBtn.isChecked());
                save("vibration_notice", vibrationNoticeBtn.isChecked());
                break;
            case R.id.massMsgBtn:
                save("get_mass_msg", massMsgBtn.isChecked());
                break;
            case R.id.locationBtn:
                save("show_location", locationBtn.isChecked());
                // A location change marks this activity's result as OK for whichever screen
                // started it.
                setResult(Activity.RESULT_OK);
                break;
            case R.id.vipHiddenBtn:
                save("stealth", vipHiddenBtn.isChecked());
                break;
            case R.id.blacklist_layout:
                BlackListActivity.Companion.to(SettingActivity.this);
                break;
            case R.id.privacy_settings:
                startActivity(new Intent(SettingActivity.this, PrivacySettingsActivity.class));
                break;
            case R.id.auto_reply_layout:
                startActivity(new Intent(this, AutoReplyConfigActivity.class));
                break;
            case R.id.agreement1:
                H5.INSTANCE.agreementPrivacy();
                break;
            case R.id.agreement2:
                H5.INSTANCE.agreement();
                break;
            case R.id.accost_chat:
                startActivity(new Intent(this, ChatUpWordsActivity.class));
                break;
            case R.id.videoChatJia:
                startActivity(new Intent(this, FeeSettingActivity.class));
                break;
            case R.id.clear_cache:
                if (clearing) {
                    ToastUtils.getInstance().showToast(SettingActivity.this, getString(R.string.toast_is_clearing));
                    return;
                }
                PopLoading.INSTANCE.setText(getString(R.string.toast_cleaning)).show(this);
                clearing = true;
                new Thread(() -> {
                    // The cache directory is deleted only if storage read permission is granted.
                    // Without it, nothing is deleted but the finish toast still appears.
                    if (AppHelper.hasPermission(MyApplication.applicationContext, "android.permission.READ_EXTERNAL_STORAGE"))
                        FileUtils.deleteFileNoDirectory(new File(AppHelper.getLBRootCachePathDir()));

                    try {
                        // The worker pauses 100 ms before resetting the flag and reporting
                        // completion.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    clearing = false;
                    // The popup and toast must be handled on the main thread, so the worker posts
                    // them with runOnUiThread.
                    runOnUiThread(() -> {
                        PopLoading.INSTANCE.hide();
                        ToastUtils.getInstance().showToast(SettingActivity.this, getString(R.string.toast_clean_finish));
                    });
                }).start();

                break;
            case R.id.close_account: {
                closeAccount();
            }
            break;
            case R.id.logout_layout: {
                PopMenuView.getInstance()
                        .addMenu(getString(R.string.logout), v1 -> {
                            // If a room is held as a floating window, the room is left, marked
                            // closed and its floating layer closed before the session state is
                            // cleared.
                            if (RoomController.getInstance().isNeedFloat()) {
                                RoomController.getInstance().logoutBeforeRoom();
                                RoomController.getInstance().setClose(true);
                                FloatingLayer.getInstance(MyApplication.applicationContext).close();
                                RoomController.getInstance().setNeedFloat(false);
                            }
                                clearTeenagerData();
                                MyApplication.getInstance().removeHeartBeat();
                                PreferenceManager2.getInstance().setFirstPayClose(false);
                                // Session tokens are set to empty strings, and the user id and
                                // gender are reset to 0.
                                PreferenceManager.getInstance().setUserToken("");
                                PreferenceManager.getInstance().setAccessToken("");
                                PreferenceManager.getInstance().setUserTlsSign("");
                                PreferenceManager.getInstance().setUserId(0);
                                PreferenceManager.getInstance().setUserGender(0);
                                RefactorLibrary.INSTANCE.updateUserInfo();
                                UnreadRepository.Companion.getInstance().setSystemNoticeUnread(0);
                                SystemSkinHelper.INSTANCE.clearSystemSkin();
                                // The MQTT connection is closed and the room API released, so
                                // neither keeps running for the logged-out user.
                                MqttReceiver.getInstance().close();
                                RoomApiManager.unInit();
                                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                // The login screen is started with FLAG_ACTIVITY_NEW_TASK before
                                // this screen finishes.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                SettingActivity.this.finish();
                                // MainActivity is looked up by name and finished as well if it
                                // exists and is not already finishing.
                                Activity mainActivity = MyApplication.getInstance().getActivity("MainActivity");
                                if (mainActivity != null && !mainActivity.isFinishing()) {
                                    mainActivity.finish();
                                }
                        })
                        .addMenu(getString(R.string.cancel), v1 -> {
                        })
                        .show(this);

            }
            break;
            default:
                break;
        }
    }

    private void clearTeenagerData() {
        // With the password emptied, the next time the teenager toggle is checked it opens the
        // "set_pwd" path.
        PreferenceManager.getInstance().setTeenagePwd("");
        PreferenceManager.getInstance().setShowTeenageModelDialog(true);
        PreferenceManager.getInstance().setOpenTeenageModel(false);
    }

    private void closeAccount() {
        // The dialog handles the account-closing flow after it is shown.
        CloseAccountDialog dialog = new CloseAccountDialog(this);
        dialog.show();
    }

    private void save(String key, boolean bool) {
        // The query fragment carries the key and 1 or 0; for example, save("stealth", true)
        // appends "&key=stealth&value=1".
        String url = ApiUtils.getApiUserSettingCreate("&key=" + key + "&value=" + (bool ? "1" : "0"));
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                // Only when showErrorCode returns false is the cached setting info refreshed
                // through UserHelper.initSettingInfo.
                if (!MySingleton.showErrorCode(SettingActivity.this, response)) {
                    UserHelper.initSettingInfo();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }
}
