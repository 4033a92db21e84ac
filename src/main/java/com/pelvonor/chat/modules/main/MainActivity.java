package com.pelvonor.chat.modules.main;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.torvalia.wtbeautylibrary.WTBeautyApiManager;
import com.jiandanlangman.requester.ErrorCode;
import com.jiandanlangman.requester.Requester;
import com.pelvonor.chat.CheckUpdateVersionHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.BroadCastAction;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.common.im.other.LKMessageSend;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.databinding.MainActivityBinding;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.Login;
import com.pelvonor.chat.im.db.AppDBHelper;
import com.pelvonor.chat.im.repository.UnreadRepository;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.im.ui.group.GroupChatActivity;
import com.pelvonor.chat.model.RedPacketModel;
import com.pelvonor.chat.model.SplashAd;
import com.pelvonor.chat.modules.SplashActivity;
import com.pelvonor.chat.modules.drift_bottle.BottleActivity;
import com.pelvonor.chat.modules.dynamic.DynamicAddActivity;
import com.pelvonor.chat.modules.firstrecharge.NewUserGiftDialog;
import com.pelvonor.chat.modules.index.IndexFragment3;
import com.pelvonor.chat.modules.index.IndexLiveList3RecycledViewPoolPreloadHelper;
import com.pelvonor.chat.modules.index.MainLiveFragment;
import com.pelvonor.chat.modules.index.SystemSkinHelper;
import com.pelvonor.chat.modules.index.dating.MatchActivity;
import com.pelvonor.chat.modules.me.BindPhoneActivity;
import com.pelvonor.chat.modules.me.MeFragment;
import com.pelvonor.chat.modules.me.PhotoListActivity;
import com.pelvonor.chat.modules.me.VideoAuthActivity;
import com.pelvonor.chat.modules.me.VideoListActivity;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;
import com.pelvonor.chat.modules.me.teenager.TeenagerActivity;
import com.pelvonor.chat.modules.me.teenager.TeenagerDialog;
import com.pelvonor.chat.modules.news.NewsFragment;
import com.pelvonor.chat.modules.redpacket.RedPacketIncomeDialogFragment;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.widgets.hiton.HitOnGirlDialog;
import com.pelvonor.chat.modules.widgets.hiton.HitOnListBean;
import com.pelvonor.chat.refactor.model.PopListData2;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;
import com.pelvonor.chat.refactor.module.avchat.PopChatHelper;
import com.pelvonor.chat.refactor.util.AssetsPreLoader;
import com.pelvonor.chat.refactor.util.ImageLoader;
import com.pelvonor.chat.refactor.util.ScreenUtil;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.AvatarAnimatorUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.PressEffectUtil;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen hosting five bottom tabs over a ViewPager: index, live, a "plus" slot, messages and
 * me. The "plus" slot never becomes the current page; tapping it opens PlusDialogFragment instead.
 * Startup dialogs from "pop/list" are shown one after another, and each one's dismissal triggers
 * the next.
 */
public class MainActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();
    private final Handler handler = new Handler();

    /**
     * Kept as the raw server string; "0" until the first "user/info" response arrives.
     */
    public String nearCount = "0";
    private ArrayList<Fragment> fragmentList;
    private ArrayList<ImageView> tabs;

    private MainActivityBinding binding;

    private TeenagerDialog teenagerDialog;
    private NewUserTaskListDialogFragment2 newUserTaskListDialogFragment2;
    private SignInDialog signInDialog;
    private ValueAnimator avatarAnimator;
    /**
     * Exactly three slots, one per recommend avatar view; filled in showMatch().
     */
    private final View[] avatarList = new View[3];
    private boolean showMatch = false;
    /**
     * Cursor into popListData's entries. It is reset to 0 whenever a new pop list arrives and
     * advanced only by showNext().
     */
    private int sort = 0;
    private PopListData2 popListData = null;
    private boolean isShowNewUserTask = true;
    /**
     * A value of 0 means "not captured yet", so hide/show re-read it from the view whenever it is
     * still 0.
     */
    private float newUserTaskLayoutTranslationY = 0;
    private boolean isNewUser;
    private DialogFragment plusDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bails out before setContentView, so binding and the tabs stay unset on this path.
        if (MyApplication.flag == -1) {
            WTBeautyApiManager.destroy();
            return;
        }
        setSwipeBackEnable(false);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // When teenager mode is on for a logged-in user, this activity finishes here and nothing
        // below is built.
        if (toTeenagerActivity()) return;

        hideStatusBar();

        initView();
        // The teenager dialog is offered only on the first page and only when the new-boy
        // first-entry flag is false. Its dismissal then runs popList(), so the pop queue always
        // follows it. Otherwise the queue starts directly.
        if (binding.viewPager.getCurrentItem() == 0 && !PreferenceManager.getInstance().getNewBoyFirstInto()) {
            showTeenagerDialog();
        } else {
            popList();
        }
        // Delayed by 1 s so preloading the live list view pool does not compete with the first
        // frame.
        handler.postDelayed(() -> IndexLiveList3RecycledViewPoolPreloadHelper.getInstance().preload(this), 1000);

        if (getIntent().getBooleanExtra("startSpeedDatingActivity", false))
            AVChatNewActivity.Companion.start(this);

        try {
            // A null unread value counts as 0, which hides the badge.
            UnreadRepository.Companion.getInstance().getAllUnread().observe(this, unread -> {
                int num = 0;
                if (unread != null) {
                    num = unread;
                }
                updateMsgUnread(num);
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().timeConsuming("main onCreate end");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initData();
        MyApplication.getInstance().timeConsuming("main onAttachedToWindow");
    }

    private void initView() {

        // The order here must match tabs below and the hard-coded indices used across this class:
        // 0 index, 1 live, 2 plus, 3 messages, 4 me. Index 2 is an empty placeholder page.
        fragmentList = new ArrayList<>();
        fragmentList.add(new IndexFragment3());
        fragmentList.add(new MainLiveFragment());
        fragmentList.add(new Fragment());
        fragmentList.add(new NewsFragment());
        fragmentList.add(new MeFragment());
        // A limit equal to the page count keeps every page alive, so the casts of
        // fragmentList.get(0) and get(3) elsewhere reach live instances.
        binding.viewPager.setOffscreenPageLimit(fragmentList.size());
        // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode: only the visible
        // page is moved to RESUMED.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), 1) {

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });

        tabs = new ArrayList<>();
        tabs.add(binding.navHome);
        tabs.add(binding.navLive);
        tabs.add(binding.navPlus);
        tabs.add(binding.navMsg);
        tabs.add(binding.navMe);
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            ImageView imageView = tabs.get(index);
            PressEffectUtil.INSTANCE.addPressEffect(imageView);
            imageView.setOnClickListener(view -> clickTab(index));
        }

        // Starts the badge tag at 0.
        binding.msgUnread.setTag(0);

        binding.newUserTask.setOnClickListener(this::clickNewUserTask);
        // Clicks within 1000 ms of the previous one are dropped, so one reward claim is not sent
        // twice.
        binding.drawBtn.setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                clickDrawBtn();
            }
        });

        binding.newUserTaskIcon.setOnClickListener(v -> clickNewUserTaskLayout());

        ImageLoader.INSTANCE.displayAnimatedWebp(this, R.drawable.zc_renwu, binding.newUserTaskIcon);
    }

    private void initData() {
        // Arriving from login only announces the login locally and turns off the city guide. The
        // login listener and user info fetch are skipped on this path.
        if ("login".equals(getFrom())) {
            Intent intent = new Intent();
            intent.setAction(BroadCastAction.ACTION_LOGIN);
            LocalBroadcastManager.getInstance(MyApplication.applicationContext).sendBroadcast(intent);
            PreferenceManager.getInstance().setShowCityGuide(false);
        } else {
            // Without a splash ad, this waits for the login callback and fetches user info after 1
            // s. With the splash ad flagged shown, it runs the battery and prize checks right away
            // instead.
            if (!isAdvertisementActivityVisible()) {
                setOnLoginListener();

                handler.postDelayed(() -> {
                    UserHelper.getInstance().getUserInfo();
                }, 1000);
                UserHelper.getInstance().getQueryID();
            } else {
                ignoreBatteryOptimization();
                userPrizeAlert();
            }
        }
        onParseIntent();
        initSystemSkinData();
    }

    private void initSystemSkinData() {
        // Observed with this activity as owner, so every new skin model re-applies the tab choice
        // below.
        SystemSkinHelper.INSTANCE.getSystemSkinModeLiveData().observe(this, model -> {
            // Only the first main_bar entry decides whether the recommend panel is shown.
            if (model.getPages().getIndex().getMain_bar() != null && model.getPages().getIndex().getMain_bar().size() > 0) {
                if (model.getPages().getIndex().getMain_bar().get(0).is_show() == 1) {
                    showMatch = true;
                    showMatch();
                }
            }
            // New users always land on the index tab. For others, a default_page other than
            // "index" or "live" leaves the current tab unchanged.
            if (isNewUser) {
                clickTab(0);
            } else {
                switch (model.getGlobal().getStart_info().getDefault_page()) {
                    case "index":
                        clickTab(0);
                        break;
                    case "live":
                        clickTab(1);
                        break;
                }
            }
        });
    }

    private void popChat() {
        // Only when the stored gender is 1, and only after a 10 s delay. This case does not call
        // showNext(), so the pop queue stops at a "VideoInvite" entry.
        if (PreferenceManager.getInstance().getUserGender() == 1) {
            Log.d("Dialog", "===========>视频推荐");
            handler.postDelayed(() -> {
                PopChatHelper.INSTANCE.checkPopChat(this, false);
            }, 10000L);
        }
    }

    private void popList() {
        // Each successful response replaces the queue and restarts it from the first entry. A
        // failed response leaves the previous queue and cursor untouched.
        Requester.INSTANCE
                .get("pop/list", "pop/list")
                .addParam("position", "index")
                .start(PopListData2.class, response -> {
                    if (response.getRequestErrorCode() == ErrorCode.NO_ERROR) {
                        sort = 0;
                        popListData = response.getParsedData();
                        sortShow();
                    }
                    return null;
                });
    }

    private void sortShow() {
        // Ends the chain once the cursor passes the last entry, or when no list has arrived yet.
        if (popListData == null || sort >= popListData.getData().size()) {
            return;
        }
        PopListData2.Data data = popListData.getData().get(sort);
        // Every shown dialog calls showNext() on dismissal, and every entry with isShow != 1 calls
        // it immediately. An unknown name matches no case and ends the chain. Each shown entry is
        // reported to "pop/notify" by its name.
        switch (data.getName()) {
            case "VideoInvite":
                popChat();
                break;
            case "ChatAccost":
                Log.d("Dialog", "===========>赠送搭讪礼物弹窗");
                if (data.isShow() == 1) {
                    new IndexChatUpDialog(data, () -> {
                        showNext();
                        return null;
                    }).show(getSupportFragmentManager(), "IndexChatUpDialog");
                    UploadActionUtils.INSTANCE.addAction(
                            "pop:luck_accost_gift_browse",
                            "弹窗—赠送搭讪礼物—弹出",
                            "browse",
                            true);
                    Requester.INSTANCE
                            .post("pop/notify", "pop/notify")
                            .addParam("name", data.getName())
                            .start();
                } else {
                    showNext();
                }
                break;
            case "LimoExpire":
                Log.d("Dialog", "===========>座驾到期弹窗");
                if (data.isShow() == 1) {
                    new OverdueLimoDialog(data, () -> {
                        showNext();
                        return null;
                    }).show(getSupportFragmentManager(), "OverdueLimoDialog");
                    Requester.INSTANCE
                            .post("pop/notify", "pop/notify")
                            .addParam("name", data.getName())
                            .start();
                } else {
                    showNext();
                }
                break;
            case "VipExpire":
                Log.d("Dialog", "===========>VIP到期弹窗");
                if (data.isShow() == 1) {
                    new OverdueVipDialog(data, () -> {
                        showNext();
                        return null;
                    }).show(getSupportFragmentManager(), "OverdueVipDialog");
                    Requester.INSTANCE
                            .post("pop/notify", "pop/notify")
                            .addParam("name", data.getName())
                            .start();
                } else {
                    showNext();
                }
                break;
            case "CheckIn":
                Log.d("Dialog", "===========>签到弹窗");
                if (data.isShow() == 1) {
                    // If the sign-in dialog was already shown by this activity, showSignInDialog
                    // returns without calling back, so the chain does not advance.
                    showSignInDialog(() -> showNext());
                    Requester.INSTANCE
                            .post("pop/notify", "pop/notify")
                            .addParam("name", data.getName())
                            .start();
                } else {
                    showNext();
                }
                break;
            case "FirstRegister":
                Log.d("Dialog", "===========>新人礼包弹窗");
                if (data.isShow() == 1) {
                    UploadActionUtils.INSTANCE.addAction("home:new_user_gift#" + Login.INSTANCE.getUid(), "首页-新用户专享礼包-弹出", "browse");
                    NewBodyDialog.Companion.show(getSupportFragmentManager(), data, () -> {
                        showNext();
                        return null;
                    });
                    Requester.INSTANCE
                            .post("pop/notify", "pop/notify")
                            .addParam("name", data.getName())
                            .start();
                } else {
                    showNext();
                }
                break;
        }
    }

    /**
     * Moves to the next queued entry. This is also reached from onActivityResult with request code
     * 35.
     */
    private void showNext() {
        sort++;
        sortShow();
    }

    private boolean isShowSignInDialog = false;

    private void showSignInDialog(DialogCallBack callBack) {
        // The flag is only ever set to true, so at most one sign-in dialog is shown per activity
        // instance.
        if (isShowSignInDialog) {
            return;
        }
        isShowSignInDialog = true;

        if (signInDialog == null) {
            signInDialog = new SignInDialog();
        }

        if (!signInDialog.isAdded()) {
            signInDialog.show(getSupportFragmentManager(), "SignInDialog", () -> {
                callBack.dismiss();
                return null;
            });
        }
    }

    /**
     * The avatarAnimator null check makes the click listener, images and animator a one-time
     * setup. Later calls only make the panel visible.
     */
    public void showMatch() {
        binding.clRecommended.setVisibility(View.VISIBLE);
        if (avatarAnimator == null) {
            binding.vRecommendedBg.setOnClickListener(v -> {
                addMatchAction();
                startActivity(new Intent(this, MatchActivity.class));
            });

            binding.sdvAvatar1.setActualImageResource(R.drawable.girl_1);
            binding.sdvAvatar2.setActualImageResource(R.drawable.girl_2);
            binding.sdvAvatar3.setActualImageResource(R.drawable.girl_3);

            avatarList[0] = binding.sdvAvatar1;
            avatarList[1] = binding.sdvAvatar2;
            avatarList[2] = binding.sdvAvatar3;

            AvatarAnimatorUtils avatarAnimatorUtils = new AvatarAnimatorUtils();
            avatarAnimator = avatarAnimatorUtils.initAvatarTimerAnim(Arrays.asList(avatarList));
        }
    }

    /**
     * Re-shows the panel only if the skin config enabled it; hiddenMatch() does not clear
     * showMatch.
     */
    public void setShowMatch() {
        if (showMatch) {
            binding.clRecommended.setVisibility(View.VISIBLE);
        }
    }

    public void hiddenMatch() {
        binding.clRecommended.setVisibility(View.GONE);
    }

    private void addMatchAction() {
        // Only pages 0, 1 and 3 are reported. Other pages add no action.
        if (binding.viewPager.getCurrentItem() == 0) {
            UploadActionUtils.INSTANCE.addAction(
                    "local:luck_middle_recommend_join",
                    "同城-缘分推荐-中部-进入", "click"
            );
        } else if (binding.viewPager.getCurrentItem() == 1) {
            UploadActionUtils.INSTANCE.addAction(
                    "live:middle_luck_recommend_join",
                    "直播-缘分匹配-中部-进入", "click"
            );
        } else if (binding.viewPager.getCurrentItem() == 3) {
            UploadActionUtils.INSTANCE.addAction(
                    "message:middle_luck_recommend_join",
                    "消息-缘分匹配-中部-进入", "click"
            );
        }
    }

    private void addTabAction(int index) {
        switch (index) {
            case 0:
                UploadActionUtils.INSTANCE.addAction(
                        "home",
                        "首页", "click",
                        true
                );
                break;
            case 1:
                UploadActionUtils.INSTANCE.addAction(
                        "live",
                        "直播", "click",
                        true
                );
                break;
            case 2:
                UploadActionUtils.INSTANCE.addAction(
                        "start",
                        "开始", "click",
                        true
                );
                break;
            case 3:
                UploadActionUtils.INSTANCE.addAction(
                        "message",
                        "消息", "click",
                        true
                );
                break;
            case 4:
                UploadActionUtils.INSTANCE.addAction(
                        "mime",
                        "我的", "click",
                        true
                );
                break;
        }
    }

    /**
     * Every tap is reported first, including taps on the plus slot and repeated taps on the
     * current tab.
     */
    private void clickTab(int index) {
        addTabAction(index);
        if (index == 0) {
            // On the index page the recommend panel slides fully back to x = 0. Every other tab
            // pushes it 78 dp to the right.
            if (binding.clRecommended.isShown()) {
                binding.clRecommended.animate().translationX(ScreenUtil.INSTANCE.dp2px(0)).start();
            }
            // Checked after 150 ms, and only if the index page is still current. The flag is
            // cleared before the guide is requested, so it runs once.
            handler.postDelayed(() -> {
                int currentItem = binding.viewPager.getCurrentItem();
                if (currentItem == 0 && PreferenceManager.getInstance().getShowCityGuide()) {
                    PreferenceManager.getInstance().setShowCityGuide(false);
                    showNearGuide();
                }
            }, 150);
        } else {
            if (showMatch) {
                setShowMatch();
            }
            if (binding.clRecommended.isShown()) {
                binding.clRecommended.animate().translationX(ScreenUtil.INSTANCE.dp2px(78)).start();
            }
        }
        // A quick second tap on the already-current messages tab jumps to the next unread
        // conversation.
        if (index == 3 && binding.viewPager.getCurrentItem() == 3) {
            if (OtherUtils.isFastDoubleClick(300)) {
                ((NewsFragment) fragmentList.get(3)).scrollToUnread();
            }
        }
        // The plus tab only opens the dialog, unless it is already added. It returns before the
        // tab selection or page change, so the highlighted tab stays as it was.
        if (index == 2) {
            if (plusDialogFragment == null) {
                plusDialogFragment = new PlusDialogFragment();
            }
            if (!plusDialogFragment.isAdded()) {
                plusDialogFragment.show(getSupportFragmentManager(), "PlusDialogFragment");
            }
            return;
        }
        binding.navHome.setSelected(false);
        binding.navLive.setSelected(false);
        binding.navPlus.setSelected(false);
        binding.navMsg.setSelected(false);
        binding.navMe.setSelected(false);
        // Clears every tab first so exactly one tab shows as selected.
        tabs.get(index).setSelected(true);
        binding.viewPager.setCurrentItem(index, false);
    }

    private boolean isAdvertisementActivityVisible() {
        // Shows the splash ad only when the stored JSON parses and is_show is the string "1". A
        // null, empty or unparsable value gives false.
        String splashAdStr = PreferenceManager.getInstance().getSplashAd();
        try {
            if (!splashAdStr.isEmpty()) {
                SplashAd splashAd = JSON.parseObject(splashAdStr, SplashAd.class);
                return splashAd.getIs_show() != null && "1".equals(splashAd.getIs_show());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setOnLoginListener() {
        // Runs on every login callback whatever status or error is reported.
        UserHelper.getInstance().setOnLoginListener((status, error) -> {
            launcherCountAndTime();
            ignoreBatteryOptimization();
            userPrizeAlert();
            MyApplication.locHelper.start();
        });
    }

    private void launcherCountAndTime() {
        // Switches the launcher alias from AliasSplashActivity1 to AliasSplashActivity2. The
        // method returns at once if alias 1 is already disabled, so the switch is made at most
        // once.
        if(getResources().getBoolean(R.bool.is_change_icon)) {
            if (OtherUtils.isComponentDisEnabled(getPackageName()+".AliasSplashActivity1")) {
                return;
            }
            if (MyApplication.getInstance().getChannel_check_default() == 0) {
                String appName = MyApplication.applicationContext.getString(R.string.application_name);
                // The launch counter increases on each login callback. The first launch time is
                // stored only while it is still 0.
                PreferenceManager.getInstance().setLauncherCount(appName, PreferenceManager.getInstance().getLauncherCount(appName) + 1);
                if (PreferenceManager.getInstance().getFirstLauncherTime(appName) == 0) {
                    PreferenceManager.getInstance().setFirstLauncherTime(appName, System.currentTimeMillis());
                }
                // Requires at least 3 launches and a first launch at least one day old: 1000 * 60
                // * 60 * 24 = 86,400,000 ms, which fits in an int.
                if (PreferenceManager.getInstance().getLauncherCount(appName) >= 3 && PreferenceManager.getInstance().getFirstLauncherTime(appName) <= System.currentTimeMillis() - (1000 * 60 * 60 * 24)) {
                    //改变app启动名称和图标
                    OtherUtils.changeIcon(getPackageName()+".AliasSplashActivity1",getPackageName()+".AliasSplashActivity2");
                }
            } else {
                // On channels where the default check is not 0, the stored channel check alone
                // decides, with no launch count or age condition.
                if (PreferenceManager.getInstance().getChannelCheck() == 0) {
                    OtherUtils.changeIcon(getPackageName()+".AliasSplashActivity1",getPackageName()+".AliasSplashActivity2");
                }
            }
        }
    }

    @Override
    protected void protectApp() {
        Log.w(TAG, " SplashActivity protectApp: ");
        // Restarts through SplashActivity and drops this instance.
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    /**
     * Never returns null; a missing "from" extra becomes "".
     */
    public String getFrom() {
        String from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "";
        }
        return from;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent replaces the stored one so getFrom() and onParseIntent() read its extras
        // instead of the launch intent's.
        setIntent(intent);

        if ("login".equals(getFrom())) {
            Intent intentReceiver = new Intent();
            intentReceiver.setAction(BroadCastAction.ACTION_LOGIN);
            LocalBroadcastManager.getInstance(MyApplication.applicationContext).sendBroadcast(intentReceiver);
            // After a login that reuses this instance, chat messages are refreshed here;
            // initData() does not do this.
            LKMessageSend.getInstance().updateChatMessage(this);
        }

        onParseIntent();
    }

    private void onParseIntent() {
        Intent intent = getIntent();
        String identify = intent.getStringExtra("identify");
        boolean systemPop = intent.getBooleanExtra("system_pop", false);

        // A system pop request returns right after scheduling the popup. isNewUser, identify, tab
        // and dialog in the same intent are ignored.
        if (systemPop) {
            handler.postDelayed(() -> {
                PopChatHelper.INSTANCE.checkPopChat(this, true);
            }, 1000L);
            return;
        }

        isNewUser = intent.getBooleanExtra("isNewUser", false);

        // Any non-null identify selects the messages tab. A blank identify only switches the tab.
        if (identify != null) {
            clickTab(3);
            if (!identify.trim().isEmpty()) {
                // If the chat database is not open yet, the chat is opened only from the init
                // callback, after the database exists.
                if (AppDBHelper.Companion.getAppDatabase() == null) {
                    AppDBHelper.Companion.init(() -> {
                        if (intent.getBooleanExtra("isGroup", false)) {
                            GroupChatActivity.Companion.toGroupChat(this, identify);
                        } else {
                            ChatActivity.toChat(MainActivity.this, identify);
                        }
                    });
                } else {
                    if (intent.getBooleanExtra("isGroup", false)) {
                        GroupChatActivity.Companion.toGroupChat(this, identify);
                    } else {
                        ChatActivity.toChat(MainActivity.this, identify);
                    }
                }
            }
        }

        String tab = intent.getStringExtra("tab");
        if (tab!=null) {
            switch (tab) {
                case "index_live":
                    clickTab(1);
                    break;
                // Both values first select the index page. clickIndexTab() then picks the inner
                // page after 100 ms.
                case "index_city":
                case "index_dynamic":
                    clickTab(0);
                    clickIndexTab(tab);
                    break;
                case "msg_list":
                    clickTab(3);
                    // Opening the list with flipCard clears the new-boy first-entry flag before
                    // the video popup check runs.
                    boolean flipCard = intent.getBooleanExtra("flipCard", false);
                    if (flipCard) {
                        PreferenceManager.getInstance().setNewBoyFirstInto(false);
                        handler.postDelayed(() -> PopChatHelper.INSTANCE.checkPopChat(this, false), 1000L);
                    }
                    break;
            }
        }
        String dialog = intent.getStringExtra("dialog");
        if (dialog != null) {
            // Acts only while the new-boy first-entry flag is still set.
            if ("guide_accost_group".equals(dialog) && PreferenceManager.getInstance().getNewBoyFirstInto()) {
                isTeenagerModel(true);
            }
        }
    }

    private void autoBindInviterCode() {
        String url = ApiUtils.getApiInviterCheckMaster();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                url,
                null,
                response -> {
                    // The clipboard is scanned only when the status is "ok" and data is explicitly
                    // false; a missing data field counts as true.
                    String status = response.optString("status");
                    if ("ok".equalsIgnoreCase(status)) {
                        boolean data = response.optBoolean("data", true);
                        if (!data) {
                            // Posted to the root view so the clipboard is read on the main thread
                            // once the view is running.
                            binding.getRoot().post(() -> {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = clipboard.getPrimaryClip();
                                if (clip != null) {
                                    for (int i = 0; i < clip.getItemCount(); i++) {
                                        ClipData.Item item = clip.getItemAt(i);
                                        if (item != null) {
                                            CharSequence text = item.getText();
                                            if (text != null) {
                                                String content = text.toString();
                                                // The inviter code sits between "#liaoke" and the
                                                // trailing "#". For example, "#liaoke12345#" yields
                                                // substring(7, 12) = "12345" → 12345. Non-numeric
                                                // text throws and is skipped, and each matching clip
                                                // item sends its own bind request.
                                                if (content.startsWith("#liaoke") && content.endsWith("#")) {
                                                    try {
                                                        bindInviterCode(Integer.parseInt(content.substring(7, content.length() - 1)));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                },
                error -> {
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    private void bindInviterCode(int id) {
        // The response is ignored, so a failed bind leaves no trace here.
        String url = ApiUtils.getApiUserSet("&key=inviter&value=" + id);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                url,
                null,
                response -> {

                },
                error -> {
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    private void clickIndexTab(String tab) {
        // Runs after 100 ms so the switch to page 0 has taken effect. It does nothing if another
        // page is current by then, and a tab value that matches neither case does nothing.
        handler.postDelayed(() -> {
            if (binding.viewPager.getCurrentItem() != 0) {
                return;
            }
            Fragment fragment = fragmentList.get(0);
            if (fragment instanceof IndexFragment3) {
                IndexFragment3 indexFragment3 = (IndexFragment3) fragment;
                switch (tab) {
                    case "index_city":
                        indexFragment3.setCurrentItemByType("near");
                        break;
                    case "index_dynamic":
                        indexFragment3.setCurrentItemByType("dynamic");
                        break;
                }
            }
        }, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().timeConsuming("main onResume "+hasWindowFocus());
        //检查版本更新
        CheckUpdateVersionHelper.checkVersionUpdate(this);

        String clipboards = OtherUtils.getClipData(MyApplication.applicationContext);
        // Only clipboard text that parses as JSON with share_room_id is used. Any other text is
        // ignored.
        if (!TextUtils.isEmpty(clipboards)) {//复制内容里找分享房间号
            try {
                JSONObject jsonObject = new JSONObject(clipboards);
                if (jsonObject.has("share_room_id")) {
                    // The clipboard is cleared before entering the room, so the same share does
                    // not reopen the room on the next resume.
                    OtherUtils.clearClipboard(MyApplication.applicationContext);
                    String room_id = jsonObject.optString("share_room_id");
                    RoomController.getInstance().startVoiceRoom(this, room_id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        getDatingNum();

        // The animator runs only while resumed; onPause pauses it.
        if (avatarAnimator != null) {
            avatarAnimator.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (avatarAnimator != null) {
            avatarAnimator.pause();
        }
    }

    private void getDatingNum() {
        Requester.INSTANCE.post(
                        "user/info",
                        "mainActivity"
                )
                .addParam("infos", "near_count")
                .start(response -> {
                    try {
                        JSONObject data = new JSONObject(response.getResponseData());
                        setNearCount(data.optString("near_count"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                });
    }

    /**
     * The count is stored in preferences and shown on the recommend panel. It is forwarded only to
     * the fragment of the current page (messages or index).
     */
    public void setNearCount(String nearCount) {
        this.nearCount = nearCount;
        PreferenceManager.getInstance().setNearCount(this.nearCount);
        binding.tvRecommendNum.setText(OtherUtils.format3Num(this.nearCount) + getString(R.string.news_people_playing));

        if (binding.viewPager.getCurrentItem() == 3) {
            ((NewsFragment) fragmentList.get(3)).setNearCount(this.nearCount);
        } else if (binding.viewPager.getCurrentItem() == 0) {
            ((IndexFragment3) fragmentList.get(0)).setNearCount(this.nearCount);
        }
    }

    @Override
    protected void loginMsgReceive(Context context, Intent intent) {
        super.loginMsgReceive(context, intent);
        OtherUtils.showToastwithPic(this, R.drawable.jiaohu_tips_chenggong_icon, getResources().getString(R.string.login_success));
        OtherUtils.onEvent("登录成功到达主页", "login_success_main_page");
        newUserGiftAlert();
        userPrizeAlert();
        newUserTaskInfo();
        // The first-scene request is sent only once the new-boy first-entry flag is false.
        if (!PreferenceManager.getInstance().getNewBoyFirstInto()) {
            firstScene();
        }
    }

    private void userPrizeAlert() {
        String url = ApiUtils.getApiUserInfo("user_prize_alert&prize_type=login");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                url,
                null,
                response -> {
                    if (MySingleton.showErrorCode(this, response)) {
                        return;
                    }
                    // Any prize alert with a non-empty type triggers the inviter-code check from
                    // the clipboard.
                    if (response.has("user_prize_alert")) {
                        String alertStr = response.optString("user_prize_alert");
                        RedPacketModel model = JSONUtil.fromJSON(alertStr, RedPacketModel.class);
                        if (!TextUtils.isEmpty(model.getType())) {
                            autoBindInviterCode();
                        }
                    }
                },
                error -> MySingleton.showVolleyError(this, error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    private void girlNewShow(RedPacketModel model) {
        if (!TextUtils.isEmpty(model.getType())) {
            clickTab(3);
            PreferenceManager.getInstance().setShowCityGuide(true);
        }

        Function1<Boolean, Unit> function = (success -> {
            OtherUtils.onEvent("女用户新手红包领取", "user_prize_alert_gain");
            if (success) {
                OtherUtils.onEvent("女用户新手红包领取成功", "user_prize_alert_gain_success");
                UploadActionUtils.INSTANCE.addAction(
                        "message:new_girl_pop_draw",
                        "弹窗-女用户-首次登陆-领取", "click"
                );
            }
            if (binding.viewPager.getCurrentItem() == 3) {
                ((NewsFragment) fragmentList.get(3)).showTabMsgGuide();
            }
            return null;
        });

        if (TextUtils.equals(model.getType(), "red_packet_income")) {
            RedPacketModel.DataModel dataModel = model.getData();
            RedPacketIncomeDialogFragment dialog = RedPacketIncomeDialogFragment.Companion.newInstance(dataModel);
            dialog.setOnGainListener(function);
            dialog.show(getSupportFragmentManager(), "RedPacketIncomeDialogFragment");
            OtherUtils.onEvent("女用户新手红包显示", "user_prize_alert_show");
            UploadActionUtils.INSTANCE.addAction(
                    "message:new_girl_pop_show",
                    "弹窗-女用户-首次登陆", "browse"
            );
        } else if (TextUtils.equals(model.getType(), "new_girl_income")) {
            AssetsPreLoader.INSTANCE.loadAssetFile("red_heart", MengXinRedPacketDialog.Companion.getEffectDir(), success -> {
                MengXinRedPacketDialog mengXinRedPacketDialog = new MengXinRedPacketDialog(this, model.getData(), success);
                mengXinRedPacketDialog.setOnGainListener(function);
                mengXinRedPacketDialog.show();
                OtherUtils.onEvent("女用户新手红包显示", "user_prize_alert_show");
                UploadActionUtils.INSTANCE.addAction(
                        "message:new_girl_pop_show",
                        "弹窗-女用户-首次登陆", "browse"
                );
                return null;
            });
        } else if (TextUtils.equals(model.getType(), "new_girl_income_v2")) {
            MengXinRedPacketDialogV2 mengXinRedPacketDialog = new MengXinRedPacketDialogV2(model.getData());
            mengXinRedPacketDialog.setOnGainListener(function);
            mengXinRedPacketDialog.show(getSupportFragmentManager(), "MengXinRedPacketDialogV2");
            OtherUtils.onEvent("女用户新手红包显示", "user_prize_alert_show");
            UploadActionUtils.INSTANCE.addAction(
                    "message:new_girl_pop_show",
                    "弹窗-女用户-首次登陆", "browse"
            );
        }
    }

    private void boyNewShow(RedPacketModel model) {
        Function1<Boolean, Unit> function = (success -> {
            if (success) {
                OtherUtils.onEvent("领取迎新福利成功", "flop_prize_alert_gain_success");
                UploadActionUtils.INSTANCE.addAction(
                        "pop:first_login_draw",
                        "弹窗-男用户-首次登陆-领取", "browse"
                );
                if (binding.viewPager.getCurrentItem() == 3) {
                    ((NewsFragment) fragmentList.get(3)).showTabMsgGuide();
                }
            }
            return null;
        });
        if (!TextUtils.equals(model.getType(), "flop_prize_alert")) {
            isTeenagerModel(false);
        }
    }

    private void newUserGiftAlert() {
        String url = ApiUtils.getApiUserInfo("new_user_gift_alert");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                url,
                null,
                response -> {
                    try {
                        if (MySingleton.showErrorCode(this, response)) {
                            return;
                        }
                        if (response.has("new_user_gift_alert")) {
                            String new_user_gift_alert = response.getString("new_user_gift_alert");
                            if (!TextUtils.isEmpty(new_user_gift_alert)) {
                                NewUserGiftDialog newUserGiftDialog = new NewUserGiftDialog(this);
                                newUserGiftDialog.setContent(new_user_gift_alert);
                                newUserGiftDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 首次登录首次场景
     */
    private void firstScene() {
        String url = ApiUtils.getApiUserInfo("first_scene");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                url,
                null,
                response -> {
                    try {
                        if (MySingleton.showErrorCode(this, response)) {
                            return;
                        }
                        if (response.has("first_scene")) {
                            String new_user_gift_alert = response.getString("first_scene");
                            // Unknown scene values do nothing. "dating" goes through
                            // clickIndexTab, which acts only on "index_city" and "index_dynamic".
                            switch (new_user_gift_alert) {
                                case "home":
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        ignoreBatteryOptimization();
                                    }
                                    break;
                                case "dating":
                                    clickIndexTab("dating");
                                    break;
                                case "video_match":
                                    startActivity(new Intent(this, MatchActivity.class));
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after super drops the saved fragment state. On recreation, fresh
        // fragments are built by initView() instead of being restored.
        if (outState != null) {
            outState.clear();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The task info is refetched each time the window regains focus, for example on returning
        // from a task screen.
        if (hasFocus) {
            newUserTaskInfo();
        }
    }

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing top instance, so the new extras arrive
        // through onNewIntent() instead of a second MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
        );

        if (extras != null) {
            intent.putExtras(extras);
        }

        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // A big video view on top consumes the back press by clicking itself.
        if (checkHasBigVideoView()) {
            return;
        }

        // With no enabled back callbacks, the task moves to the background instead of finishing,
        // so this screen stays alive.
        if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            super.onBackPressed();
        } else {
            moveTaskToBack(false);
        }
    }

    private boolean checkHasBigVideoView() {
        ViewGroup rootView = null;

        if (getWindow().getDecorView() instanceof ViewGroup) {
            rootView = (ViewGroup) getWindow().getDecorView();
        }

        if (rootView != null) {
            final int childCount = rootView.getChildCount();
            // Only the last, topmost child of the decor view is checked, by its "isBigVideoView"
            // string tag.
            View topView = rootView.getChildAt(childCount - 1);

            if (topView.getTag() != null && topView.getTag() instanceof CharSequence
                    && TextUtils.equals("isBigVideoView", (CharSequence) topView.getTag())) {
                topView.performClick();
                return true;
            }
        }

        return false;
    }

    public void updateMsgUnread(int unreadMessageCount) {
        // Counts above 99 show "99+"; for example, 150 shows "99+", while the launcher badge still
        // receives 150.
        String newUnreadMessageCount = String.valueOf(unreadMessageCount);
        if (unreadMessageCount > 99) {
            newUnreadMessageCount = "99+";
        }
        binding.msgUnread.setText(newUnreadMessageCount);
        // A count of 0 hides the badge and clears the shared unread dot. Any other count shows it
        // and sets the dot.
        if (unreadMessageCount == 0) {
            binding.msgUnread.setVisibility(View.GONE);
            AVChatManager.INSTANCE.getUnreadDotLiveData().setValue(false);
        } else {
            binding.msgUnread.setVisibility(View.VISIBLE);
            // Two-or-more-digit counts (>= 10) use the wider badge background.
            binding.msgUnread.setBackgroundResource(unreadMessageCount >= 10 ? R.drawable.unread_point : R.drawable.point1);// 设置背景
            AVChatManager.INSTANCE.getUnreadDotLiveData().setValue(true);
        }
        ShortcutBadger.applyCount(this, unreadMessageCount);
    }

    private void ignoreBatteryOptimization() {
        // isIgnoringBatteryOptimizations and the ignore-optimizations settings action exist only
        // from API 23.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager)getSystemService(POWER_SERVICE);
            // The system prompt opens only while the app is still under battery optimization, so
            // repeated calls do nothing once the user has allowed it.
            if(powerManager != null && !powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to the index fragment only while page 0 is current. If that
        // fragment is missing or of another type, the request code 1 handling below is skipped.
        if (binding.viewPager.getCurrentItem() == 0) {
            Fragment fragment = fragmentList.get(0);
            if (fragment == null) {
                return;
            }
            if (!(fragment instanceof IndexFragment3)) {
                return;
            }
            ((IndexFragment3) fragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        if (requestCode == 1) {
            // Granted only if no entry is denied. An empty permission list counts as granted.
            boolean granted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                ignoreBatteryOptimization();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 35 only advances the pop queue and is not forwarded to the index fragment.
        if (requestCode == 35) {
            showNext();
        } else if (binding.viewPager.getCurrentItem() == 0) {
            Fragment fragment = fragmentList.get(0);
            if (fragment == null) {
                return;
            }
            if (!(fragment instanceof IndexFragment3)) {
                return;
            }
            ((IndexFragment3) fragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void reloadMenuConfig() {
        super.reloadMenuConfig();
        Fragment fragment = fragmentList.get(0);
        if (fragment instanceof IndexFragment3) {
            ((IndexFragment3) fragment).reloadMenuConfig(binding.viewPager.getCurrentItem() == 0);
        }
    }

    private void showTeenagerDialog() {
        // Offered only when the preference asks for it and a user is logged in (userId != 0).
        // Otherwise the pop queue starts at once.
        if (PreferenceManager.getInstance().getShowTeenageModelDialog() && PreferenceManager.getInstance().getUserId() != 0) {
            if (teenagerDialog == null) {
                teenagerDialog = new TeenagerDialog(this);
            }
            // Set on every call so each dismissal, not just the first, starts the pop queue.
            teenagerDialog.setOnDismissListener(dialog -> popList());
            if (!teenagerDialog.isShowing()) {
                teenagerDialog.show();
            }
        } else {
            popList();
        }
    }

    private void isTeenagerModel(boolean isNewUser) {
        if (PreferenceManager.getInstance().getOpenTeenageModel() && PreferenceManager.getInstance().getUserId() != 0) {
            toTeenagerActivity();
        }
    }

    private boolean toTeenagerActivity() {
        // Finishing here means back from TeenagerActivity does not return to this screen.
        if (PreferenceManager.getInstance().getOpenTeenageModel() && PreferenceManager.getInstance().getUserId() != 0) {
            startActivity(new Intent(this, TeenagerActivity.class));
            finish();
            return true;
        }
        return false;
    }

    private void showHitOnGirlDialog(boolean isRegister) {
        String url = ApiUtils.getApiUserInfo("chat_accost_pop_info" + (isRegister ? "&from=new_boy_task" : ""));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                url,
                null,
                response -> {
                    try {
                        if (MySingleton.showErrorCode(this, response)) {
                            return;
                        }
                        if (response.has("chat_accost_pop_info")) {
                            JSONObject info = response.optJSONObject("chat_accost_pop_info");
                            if (info != null && info.has("user_list")) {
                                HitOnListBean hitOnListBean = JSONUtil.fromJSON(info.toString(), HitOnListBean.class);
                                if (hitOnListBean != null && hitOnListBean.getCanShow().equals("1")) {
                                    new HitOnGirlDialog(this, hitOnListBean.getUserList(), hitOnListBean.getContent(), hitOnListBean.getTips(), () -> {
                                        if (isRegister) {
                                            guideNearFav();
                                        }
                                        return null;
                                    }).show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    private NewUserTask newUserTaskInfo;

    private void newUserTaskInfo() {
        // Skipped while logged out (userId 0); the task views keep their current state.
        if (PreferenceManager.getInstance().getUserId() == 0) {
            return;
        }
        String url = ApiUtils.getApiUserInfo("new_user_task_info&task_v=1");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                url,
                null,
                response -> {
                    if (MySingleton.showErrorCode(this, response)) {
                        return;
                    }
                    if (response.has("new_user_task_info")) {
                        String data = response.optString("new_user_task_info");
                        // Replaces the cached task. The draw and task click handlers read this
                        // field.
                        newUserTaskInfo = JSONUtil.fromJSON(data, NewUserTask.class);
                        setNewUserTaskShow();
                    }
                },
                error -> MySingleton.showVolleyError(this, error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    private void setNewUserTaskShow() {
        // A missing task, or can_show "0", hides both the banner and its icon.
        if (newUserTaskInfo == null) {
            binding.newUserTaskLayout.setVisibility(View.GONE);
            binding.newUserTaskIcon.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.equals(newUserTaskInfo.getCan_show(), "0")) {
            binding.newUserTaskLayout.setVisibility(View.GONE);
            binding.newUserTaskIcon.setVisibility(View.GONE);
        } else {
            // is_finish "0" means the task is still open: show the arrow and hide the draw button.
            // Any other value shows the claim button with the server's text.
            if (TextUtils.equals(newUserTaskInfo.is_finish(), "0")) {
                binding.moreIcon.setVisibility(View.VISIBLE);
                binding.drawBtn.setVisibility(View.GONE);
            } else {
                binding.moreIcon.setVisibility(View.GONE);
                binding.drawBtn.setVisibility(View.VISIBLE);
                binding.drawBtn.setText(newUserTaskInfo.getButton_text());
            }
            binding.newUserTaskLayout.setVisibility(View.VISIBLE);
            binding.newUserTaskIcon.setVisibility(View.VISIBLE);
            binding.newUserTaskTitle.setText(HtmlCompat.fromHtml(newUserTaskInfo.getTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            // The tag holds the same task object as the field, for code that reads it from the
            // view.
            binding.newUserTask.setTag(newUserTaskInfo);
        }

        // Reported on every refresh with a group_invite task, even when can_show is "0" and the
        // banner is hidden.
        if ("group_invite".equals(newUserTaskInfo.getCode())) {
            UploadActionUtils.INSTANCE.addAction("pop:new_user_task_list_group_show", "弹窗-女用户-新手任务-加群任务(有加群任务才埋)", "browse");
        }
    }

    private void clickNewUserTaskLayout() {
        if (newUserTaskListDialogFragment2 == null) {
            newUserTaskListDialogFragment2 = new NewUserTaskListDialogFragment2();
        }

        if (!newUserTaskListDialogFragment2.isAdded()) {
            newUserTaskListDialogFragment2.show(getSupportFragmentManager(), "NewUserTaskListDialogFragment2");
        }
    }

    private void clickNewUserTask(View ignoredView) {
        // Acts only on unfinished tasks. Unknown actions do nothing.
        if (newUserTaskInfo != null && TextUtils.equals(newUserTaskInfo.is_finish(), "0")) {
            switch (newUserTaskInfo.getAction()) {
                case "video_list":
                    startActivity(new Intent(MainActivity.this, VideoListActivity.class)
                            .putExtra("uid", PreferenceManager.getInstance().getUserId()));
                    break;
                case "edit_info":
                    startActivity(new Intent(MainActivity.this, EditProfileActivity.class));
                    break;
                case "public_dynamic":
                    startActivity(new Intent(MainActivity.this, DynamicAddActivity.class));
                    break;
                case "msg_list":
                    // Relaunches this activity with a "tab" extra so onParseIntent() switches to
                    // the requested tab.
                    startActivity(new Intent(MainActivity.this, MainActivity.class).putExtra("tab", "msg_list"));
                    break;
                case "photo_list":
                    startActivity(new Intent(MainActivity.this, PhotoListActivity.class)
                            .putExtra("uid", PreferenceManager.getInstance().getUserId()));
                    break;
                case "live":
                    RoomController.checkPushPermissions(this, isGranted -> {
                        RoomController.getInstance().startLiveRoom(MainActivity.this);
                        return null;
                    });
                    break;
                case "to_live":
                    RoomController.getInstance().startLiveRoom(MainActivity.this);
                    break;
                case "video":
                    AVChatNewActivity.Companion.start(MainActivity.this);
                    break;
                case "video_verification":
                    // Video verification is blocked with the same toast while a floating room or a
                    // Zego room exists.
                    if (RoomController.getInstance().isNeedFloat()) {
                        ToastUtils.getInstance().showToast(getString(R.string.out_room_ann));
                    } else if (RoomController.getInstance().isExistZegoRoom()) {
                        ToastUtils.getInstance().showToast(getString(R.string.out_room_ann));
                    } else {
                        startActivity(new Intent(MainActivity.this, VideoAuthActivity.class)
                                .putExtra("staff_uid", PreferenceManager.getInstance().getStaffUid()));
                    }
                    break;
                case "bind_phone":
                    startActivity(new Intent(MainActivity.this, BindPhoneActivity.class));
                    break;
                case "index_city":
                    startActivity(new Intent(MainActivity.this, MainActivity.class).putExtra("tab", "index_city"));
                    break;
                case "withdraw":
                    H5.INSTANCE.withDraw();
                    break;
                case "bottle":
                    BottleActivity.toBottle(MainActivity.this);
                    break;
                case "inviter":
                    H5.INSTANCE.inviteFriend();
                    break;
                case "link":
                    if ("group_invite".equals(newUserTaskInfo.getCode())) {
                        UploadActionUtils.INSTANCE.addAction("pop:new_user_task_list_group_draw", "弹窗-女用户-新手任务-加群任务-领取", "click");
                    }
                    H5.INSTANCE.url(newUserTaskInfo.getUrl());
                    break;
            }
        }
    }

    private void clickDrawBtn() {
        // Claims only finished tasks (is_finish "1") that have a non-empty get_url.
        if (newUserTaskInfo != null && TextUtils.equals(newUserTaskInfo.is_finish(), "1")) {
            String url = newUserTaskInfo.getGet_url();
            if (!TextUtils.isEmpty(url)) {
                url = ApiUtils.getApiMiddle(url, "");
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        url,
                        null,
                        response -> {
                            if (!MySingleton.showErrorCode(this, response)) {
                                // Each reward type gets its own dialog; other types show nothing.
                                // The red packet dialogs refetch the task info once the reward is
                                // collected.
                                RedPacketModel model = JSONUtil.fromJSON(response, RedPacketModel.class);
                                if (TextUtils.equals(model.getType(), "red_packet_income")) {
                                    RedPacketModel.DataModel dataModel = model.getData();
                                    RedPacketIncomeDialogFragment dialog = RedPacketIncomeDialogFragment.Companion.newInstance(dataModel);
                                    dialog.setOnGainListener(success -> {
                                        newUserTaskInfo();
                                        return null;
                                    });
                                    dialog.show(getSupportFragmentManager(), "RedPacketIncomeDialogFragment");
                                } else if (TextUtils.equals(model.getType(), "new_girl_income")) {
                                    AssetsPreLoader.INSTANCE.loadAssetFile("red_heart", MengXinRedPacketDialog.Companion.getEffectDir(), success -> {
                                        MengXinRedPacketDialog dialog = new MengXinRedPacketDialog(this, model.getData(), success);
                                        dialog.setOnGainListener(success2 -> {
                                            newUserTaskInfo();
                                            return null;
                                        });
                                        dialog.show();
                                        return null;
                                    });
                                } else if (TextUtils.equals(model.getType(), "first_withdraw_prize_v2")) {
                                    AssetsPreLoader.INSTANCE.loadAssetFile("again_red_20", AgainGiving20Dialog.Companion.getEffectDir(), success -> {
                                        AgainGiving20Dialog dialog = new AgainGiving20Dialog(model.getData(), success);
                                        dialog.show(getSupportFragmentManager(), "AgainGiving20Dialog");
                                        return null;
                                    });
                                }
                            }
                            // Refetches the task info after every response, including error
                            // responses, so the banner reflects the claim.
                            newUserTaskInfo();
                        },
                        error -> MySingleton.showVolleyError(this, error));
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
                MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
            }
        }
    }

    public void hideNewUserTask() {
        // Captures the resting offset on first use. The view then moves 120 dp down from it over
        // 500 ms.
        if (newUserTaskLayoutTranslationY == 0) {
            newUserTaskLayoutTranslationY = binding.newUserTaskLayout.getTranslationY();
        }
        if (binding.newUserTaskLayout.getVisibility() == View.VISIBLE) {
            // The flag guard stops repeated calls from stacking further offsets.
            if (!isShowNewUserTask) {
                return;
            }
            isShowNewUserTask = false;
            binding.newUserTaskLayout.animate().translationY(newUserTaskLayoutTranslationY + OtherUtils.dpToPx(120)).setDuration(500).start();
        }
    }

    public void showNewUserTask() {
        // Moves the banner 120 dp up from the captured offset, reversing hideNewUserTask().
        if (newUserTaskLayoutTranslationY == 0) {
            newUserTaskLayoutTranslationY = binding.newUserTaskLayout.getTranslationY();
        }
        if (binding.newUserTaskLayout.getVisibility() == View.VISIBLE) {
            if (isShowNewUserTask) {
                return;
            }
            isShowNewUserTask = true;
            binding.newUserTaskLayout.animate().translationY(newUserTaskLayoutTranslationY - OtherUtils.dpToPx(120)).setDuration(500).start();
        }
    }

    public void updateMsgGuideView(int height) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.msgGuideTop.getLayoutParams();
        if (layoutParams.height != height) {
            // The stored height is the requested height plus 70 dp, for example 200 px → 200 +
            // dpToPx(70).
            layoutParams.height = height + OtherUtils.dpToPx(70);
            binding.msgGuideTop.setLayoutParams(layoutParams);
        }
    }

    private void guideNearFav() {
        clickIndexTab("index_city");
        handler.postDelayed(() -> {
            if (binding.viewPager.getCurrentItem() == 0) {
                ((IndexFragment3) fragmentList.get(0)).guideNearFav();
            }
        }, 1500);
    }

    public void showNearGuide() {
        String url = ApiUtils.getApiUserInfo("show_city_guide");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                url,
                null,
                response -> {
                    try {
                        if (MySingleton.showErrorCode(this, response)) {
                            return;
                        }
                        if (response.has("show_city_guide")) {
                            String show_city_guide = response.optString("show_city_guide");
                            // The guide is requested only when the server returns exactly "1".
                            if (TextUtils.equals(show_city_guide, "1")) {
                                ((IndexFragment3) fragmentList.get(0)).guideNear();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> MySingleton.showVolleyError(this, error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (teenagerDialog != null) {
            teenagerDialog.dismiss();
            teenagerDialog = null;
        }
        if (newUserTaskListDialogFragment2 != null) {
            newUserTaskListDialogFragment2.dismiss();
            newUserTaskListDialogFragment2 = null;
        }
        if (signInDialog != null) {
            // The sign-in dialog is dismissed and released only if it is still added; otherwise
            // the reference is kept.
            if (signInDialog.isAdded()) {
                signInDialog.dismiss();
                signInDialog = null;
            }
        }
    }
}
