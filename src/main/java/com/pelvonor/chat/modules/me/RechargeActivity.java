/*
 * Shows the user's coin balance above a recharge page and cycles recent payment notices in a
 * vertical ticker. onCreate reads the launch extras, sizes the status-bar spacer and builds a
 * one-page pager holding a RechargeCoinsFragment. It then calls initView, which wires the buttons
 * and calls initData to fetch staff_uid, last_pay_list and coins through Volley. Once the response
 * is parsed into mUser, the balance is shown and the first handler message starts a loop that
 * reposts itself every 3000 ms until onDestroy clears the queue. A page-change listener slides the
 * white indicator and restyles the tab.
 */
package com.pelvonor.chat.modules.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.AutoVerticalScrollTextView;
import com.pelvonor.chat.customview.NoScrollViewPager;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.me.fragment.RechargeCoinsFragment;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.FontsUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays "" unless the intent carries a non-null "from" extra, and is handed to the fragment as
     * its first argument.
     */
    private String created_in = "";
    private NoScrollViewPager viewPagerVipRecharge;
    private TextView rechargeTabView;
    private View indicatorView;
    /**
     * Width in pixels of one tab slot, which is the distance the indicator moves per page.
     */
    private int tabSize = OtherUtils.dpToPx(122);
    private boolean isVisibleGoldCoinDetail = false;
    private String vip_level = "";
    private TextView tvCoin;
    private LinearLayout llGetCoin;
    private User mUser;
    /**
     * Tick counter whose remainder picks the notice: with 3 notices, ticks 0, 1, 2, 3 show items
     * 0, 1, 2, 0.
     */
    private long number = 0;
    private static final int MESSAGE_WHAT_SHOW_RECHARGE_INFO = 199;

    // Rotates through the recent recharge notices every 3 seconds
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_WHAT_SHOW_RECHARGE_INFO) {
                try {
                    // Dropping any pending tick before reposting keeps at most one message queued,
                    // so an extra send cannot make the rotation run twice as fast.
                    handler.removeMessages(MESSAGE_WHAT_SHOW_RECHARGE_INFO);
                    tv_noti.next();
                    // An empty or null list only skips the text; the counter still advances and
                    // the loop keeps going.
                    if (mUser.getLast_pay_list() != null && mUser.getLast_pay_list().size() != 0) {
                        tv_noti.setText(Html.fromHtml("•" + (String) mUser.getLast_pay_list().get((int) (number % mUser.getLast_pay_list().size()))));
                    }
                    number++;
                    handler.sendEmptyMessageDelayed(MESSAGE_WHAT_SHOW_RECHARGE_INFO, 3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private int pagerPosition;
    private AutoVerticalScrollTextView tv_noti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            String from = intent.getStringExtra("from");
            if (from != null) {
                created_in = intent.getStringExtra("from");
            }
            // Defaults to page 0 when the extra is absent.
            pagerPosition = intent.getIntExtra("pagerPosition", 0);

            if (intent.hasExtra("isVisibleGoldCoinDetail")) {
                isVisibleGoldCoinDetail = intent.getBooleanExtra("isVisibleGoldCoinDetail", false);
            }
            // getStringExtra returns null for a missing extra, so vip_level can be null here,
            // replacing its "" default.
            vip_level = intent.getStringExtra("vip_level");
        }
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_recharge);
        hideStatusBar();

        View topLineView = findViewById(R.id.topLine);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topLineView.getLayoutParams();
        // The spacer view takes the status bar's height in pixels.
        params.height = ScreenUtil.getStatusBarHeight(this);
        topLineView.setLayoutParams(params);

        viewPagerVipRecharge = findViewById(R.id.viewpager_charge_and_openVip);
        rechargeTabView = findViewById(R.id.rechargeTab);
        rechargeTabView.setOnClickListener(v -> {
            viewPagerVipRecharge.setCurrentItem(0, true);
        });

        // Initial size is 18 dp in pixels; onPageSelected later switches it to 16 or 14 dp.
        rechargeTabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, OtherUtils.dpToPx(18));
        rechargeTabView.getPaint().setFakeBoldText(true);
        indicatorView = findViewById(R.id.indicator);

        tv_noti = findViewById(R.id.msg_top_notify_title);
        tvCoin = findViewById(R.id.tvCoin);
        tvCoin.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
        findViewById(R.id.tvDetail).setOnClickListener(v -> H5.INSTANCE.goldDetails());

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // A 100 px radius rounds both ends fully on any indicator up to 200 px tall, giving a pill
        // shape.
        drawable.setCornerRadius(100f);
        indicatorView.setBackground(drawable);

        // The pager is built before initView, and initView goes on to start the network load.
        initPager();
        initView();

        // Added after the adapter is set, so it reacts to later page moves, including the posted
        // setCurrentItem.
        viewPagerVipRecharge.addOnPageChangeListener(new MyPageChangeListener());
    }

    private void initPager() {
        List<Fragment> list = new ArrayList<>();
        // The fast_recharge_dialog flag is read directly from the intent rather than stored in a
        // field.
        Fragment fragment1 = RechargeCoinsFragment.newInstance(created_in, false, getIntent().getBooleanExtra("fast_recharge_dialog", false), isVisibleGoldCoinDetail);
        list.add(fragment1);
        MyFragmentPageAdapter adapter = new MyFragmentPageAdapter(getSupportFragmentManager(), list);

        viewPagerVipRecharge.setAdapter(adapter);

        // Posting defers the page choice until the pager has been attached and laid out. A value
        // of 1 jumps without animation; every other value selects page 0.
        viewPagerVipRecharge.post(new Runnable() {
            @Override
            public void run() {
                if (pagerPosition == 0) {
                    viewPagerVipRecharge.setCurrentItem(0);
                } else if (pagerPosition == 1) {
                    viewPagerVipRecharge.setCurrentItem(1, false);
                } else {
                    viewPagerVipRecharge.setCurrentItem(0);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading popup so it does not outlive the screen when the user leaves during a
        // request.
        PopLoading.INSTANCE.hide();
    }

    @Override
    protected void onDestroy() {
        // Clearing every message stops the self-reposting ticker, which would otherwise keep
        // running and keep referring to this activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.topBarRightBtnTxt).setOnClickListener(this);

        initData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backBtn) {
            finish();
        } else if (id == R.id.topBarRightBtnTxt) {
            H5.INSTANCE.customer(RechargeActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result returns early, skipping both the toast and the super call.
        if (data == null) {
            return;
        }

        String str = data.getStringExtra("resultCode");
        // Matches "success" ignoring case; any other value, including a missing extra, shows the
        // unpaid toast.
        if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase("success")) {
            ToastUtils.getInstance().showToast(this, getString(R.string.pay_success), Toast.LENGTH_LONG);
        } else {
            ToastUtils.getInstance().showToast(this, getString(R.string.unpay), Toast.LENGTH_LONG);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void initData() {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        // The field list limits the user-info request to the three values this screen uses.
        String url = ApiUtils.getApiUserInfo("staff_uid|last_pay_list|coins");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                (JSONObject response) -> {
                    try {
                        PopLoading.INSTANCE.hide();
                        mUser = JSON.parseObject(response.toString(), User.class);
                        // Balances above 100,000,000 drop to 26 dip so the longer formatted number
                        // fits.
                        if (mUser.getCoins() > 100000000) {
                            tvCoin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
                        } else {
                            tvCoin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                        }
                        tvCoin.setText(OtherUtils.format3Num(mUser.getCoins()));
                        // Starts the ticker; the first message is handled at once and each later
                        // one 3000 ms after the previous.
                        handler.sendEmptyMessage(MESSAGE_WHAT_SHOW_RECHARGE_INFO);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> PopLoading.INSTANCE.hide()
        );
        // Each attempt waits 5000 ms, with up to 3 retries; a backoff multiplier of 1.0 keeps the
        // same timeout on every retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1.0f
        ));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    private class MyFragmentPageAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList;

        MyFragmentPageAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.fragmentList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // A null or empty list yields no fragment, matching the count of 0 below.
            return fragmentList == null || fragmentList.size() == 0 ? null : fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList == null || fragmentList.size() == 0 ? 0 : fragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
            // existing fragments.
            return PagerAdapter.POSITION_NONE;
        }
    }

    class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        private int mSelectTextSize = OtherUtils.dpToPx(16);
        private int mNormalTextSize = OtherUtils.dpToPx(14);

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The offset is the full pages plus the scrolled fraction of one slot: with tabSize
            // 366 px, position 0 and offset 0.5 give 183 px.
            indicatorView.setTranslationX(position * tabSize + (tabSize * positionOffset));
        }

        @Override
        public void onPageSelected(int position) {
            // Page 0 shows the tab bold at 16 dp; any other page shows it regular at 14 dp.
            if (position == 0) {
                rechargeTabView.setTypeface(Typeface.DEFAULT_BOLD);
                rechargeTabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
            } else {
                rechargeTabView.setTypeface(Typeface.DEFAULT);
                rechargeTabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
