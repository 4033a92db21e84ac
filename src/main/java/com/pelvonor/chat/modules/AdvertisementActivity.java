/*
 * Shows a splash advertisement read from stored preferences, counts down its display time on a
 * Handler, and then opens the main screen. onCreate wires up the views, asks UserHelper for user
 * data, and calls initData. initData parses the stored ad, shows its image and posts the first
 * countdown message one second later. Each message lowers mSkipTime by one second until it reaches
 * zero; startMainActivity then cancels pending messages, forwards any notification extras and
 * finishes. Opening the ad link pauses the countdown, and returning from that page resumes it with
 * the time that was left.
 */
package com.pelvonor.chat.modules;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.common.util.string.StringUtil;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.model.SplashAd;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.utils.OtherUtils;

import java.lang.ref.WeakReference;

public class AdvertisementActivity extends BaseActivity implements View.OnClickListener {
    private LkHandler mHandler;
    private View mAdvertiseInfo;
    /**
     * Remaining display time in milliseconds, set from the ad's time and lowered by 1000 on each
     * tick in getCount.
     */
    private long mSkipTime = 0;
    private SimpleDraweeView mAdvertiseImage;
    private TextView mAdvertiseSkip;
    /**
     * Parsed ad kept for the link tap; it stays null when parsing gives no ad or the ad has no
     * image.
     */
    private SplashAd mSplashAds;

    private class LkHandler extends Handler {
        WeakReference<AdvertisementActivity> chatActivity;

        LkHandler(AdvertisementActivity activity) {
            chatActivity = new WeakReference<AdvertisementActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns without touching any views once the weak reference no longer yields the
            // activity.
            if (chatActivity.get() == null) {
                return;
            }

            if (msg.what == WHAT_COUNT_DOWN) {
                mAdvertiseSkip.setText(String.format(getResources().getString(R.string.advertise_skip), getCount()));
                // Example with a time of 3000: initData shows 3, the next two ticks show 2 and 1,
                // and the third tick shows 0 and opens the main screen.
                if (mSkipTime <= 0) {
                    startMainActivity();
                } else {
                    // The chain of ticks goes on only while mSkipTime is above zero, because each
                    // tick posts the next one.
                    mHandler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000);
                }
            }
        }
    }

    /**
     * Message code for one countdown tick; removeMessages on this code cancels the pending tick.
     */
    private final int WHAT_COUNT_DOWN = 101;

    /**
     * Request code that lets onActivityResult recognise a return from the ad page.
     */
    private final int REQUEST_CODE_WEB = 201;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_layout);
        hideStatusBar();
        mAdvertiseImage = findViewById(R.id.advertise_bg);
        mAdvertiseSkip = findViewById(R.id.advertise_skip);
        mAdvertiseInfo = findViewById(R.id.advertise_info_rl);
        // From KitKat on, the skip button gets a top margin equal to the status-bar height, which
        // keeps it below that area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdvertiseSkip.getLayoutParams();
            layoutParams.setMargins(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
            mAdvertiseSkip.setLayoutParams(layoutParams);
        }
        mAdvertiseSkip.setOnClickListener(this);
        mAdvertiseInfo.setOnClickListener(this);
        // The login listener registered here later shows the skip button, while initData starts
        // the countdown.
        updateUserInfo();
        initData();
    }


    private void initData() {
        mHandler = new LkHandler(this);
        String splashAds = PreferenceManager.getInstance().getSplashAd();
        try {
            if (!splashAds.isEmpty()) {
                SplashAd splashAd = JSON.parseObject(splashAds, SplashAd.class);
                if (splashAd != null && splashAd.getImage() != null) {
                    mSplashAds = splashAd;
                    mAdvertiseImage.setImageURI(OtherUtils.getFileUrl(splashAd.getImage()));
                }
                // The time is in milliseconds, so the first label shows whole seconds; for
                // example, 5000 shows 5.
                mSkipTime = splashAd.getTime();
                mAdvertiseSkip.setText(String.format(getResources().getString(R.string.advertise_skip), mSkipTime / 1000));
                mHandler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000);
                // The info area is shown only when the ad has a non-empty URL, which matches the
                // check onClick makes before opening it.
                mAdvertiseInfo.setVisibility(splashAd.getUrl() == null || splashAd.getUrl().isEmpty() ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception while reading, parsing or showing the ad skips the ad and opens the
            // main screen at once.
            startMainActivity();
        }
    }

    /**
     * Lowers the remaining time by one second before returning whole seconds, so the label shows
     * the value after this tick.
     */
    private long getCount() {
        mSkipTime = mSkipTime - 1000;
        return mSkipTime / 1000;
    }

    private void updateUserInfo() {
        // The listener is set first so that it is in place before either request is made.
        setOnLoginListener();
        // User info is fetched only for a stored positive user id; getQueryID is called in either
        // case.
        if (PreferenceManager.getInstance().getUserId() > 0) {
            UserHelper.getInstance().getUserInfo();
        }
        UserHelper.getInstance().getQueryID();
    }

    private void setOnLoginListener() {
        // On a login result, whatever its code, this runs the launch counter, starts the location
        // helper and makes the skip button visible.
        UserHelper.getInstance().setOnLoginListener((code, msg) -> {
            launcherCountAndTime();
            MyApplication.locHelper.start();
            mAdvertiseSkip.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Calls OtherUtils.changeIcon with the AliasSplashActivity1 and AliasSplashActivity2 names,
     * but only when the is_change_icon flag is true and alias 1 is not disabled.
     */
    private void launcherCountAndTime() {
        if (getResources().getBoolean(R.bool.is_change_icon) && !OtherUtils.isComponentDisEnabled(getPackageName() + ".AliasSplashActivity1")) {
            // With a channel check default of 0, each call adds one to a launch count keyed by app
            // name and records the first launch time once. Otherwise, the switch depends only on
            // the stored channel check being 0.
            if (MyApplication.getInstance().getChannel_check_default() == 0) {
                String app_name = MyApplication.applicationContext.getString(R.string.application_name);
                PreferenceManager.getInstance().setLauncherCount(app_name, PreferenceManager.getInstance().getLauncherCount(app_name) + 1);
                if (PreferenceManager.getInstance().getFirstLauncherTime(app_name) == 0) {
                    PreferenceManager.getInstance().setFirstLauncherTime(app_name, System.currentTimeMillis());
                }
                // This needs both a count of at least 3 and a first launch at least 24 hours
                // (86,400,000 ms) ago. For example, a third launch 25 hours after the first
                // switches, but a third launch after 2 hours does not.
                if (PreferenceManager.getInstance().getLauncherCount(app_name) >= 3 &&
                        PreferenceManager.getInstance().getFirstLauncherTime(app_name) <= System.currentTimeMillis() - 24 * 60 * 60 * 1000) {
                    OtherUtils.changeIcon(getPackageName() + ".AliasSplashActivity1", getPackageName() + ".AliasSplashActivity2");
                }
            } else {
                if (PreferenceManager.getInstance().getChannelCheck() == 0) {
                    OtherUtils.changeIcon(getPackageName() + ".AliasSplashActivity1", getPackageName() + ".AliasSplashActivity2");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.advertise_skip:
                startMainActivity();
                break;
            case R.id.advertise_info_rl:
                // The tap does nothing unless the ad has a non-empty URL and a title.
                if (mSplashAds != null && mSplashAds.getUrl() != null && !StringUtil.isEmpty(mSplashAds.getUrl()) &&
                        mSplashAds.getTitle() != null) {
                    Intent intent = new Intent(this, MyWebActivity.class);
                    intent.putExtra("title", mSplashAds.getTitle());
                    intent.putExtra("url", mSplashAds.getUrl());
                    // The page is opened for a result so onActivityResult can restart the
                    // countdown, which is paused just below while the page is open.
                    startActivityForResult(intent, REQUEST_CODE_WEB);
                    if (mHandler != null) {
                        mHandler.removeMessages(WHAT_COUNT_DOWN);
                    }
                }
                break;
            default:
                break;
        }

    }

    private void startMainActivity() {
        // The pending tick is dropped first so a queued message cannot call this again while the
        // screen is finishing.
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_COUNT_DOWN);
        }
        Intent intent = new Intent(AdvertisementActivity.this, MainActivity.class);
        // The identify and type extras are passed on only when identify is present, so
        // MainActivity can act on what started this screen.
        if (getIntent() != null && getIntent().hasExtra("identify")) {
            intent.putExtra("identify", getIntent().getStringExtra("identify"));
            intent.putExtra("type", getIntent().getSerializableExtra("type"));
        }
        // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity in the task to the
        // front instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Back is ignored, so the screen ends only through skip, the countdown, or the ad page flow.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so no message reaches a destroyed activity.
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_COUNT_DOWN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_WEB) {
            if (mHandler != null) {
                // Resumes with the remaining mSkipTime whatever the result code, and the next tick
                // comes one second later.
                mHandler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000);
            }
        }
    }

}
