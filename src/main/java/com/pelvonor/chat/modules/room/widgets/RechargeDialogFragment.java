/*
 * Coin recharge sheet flow: onCreateView inflates the layout, and initView wires the tab clicks,
 * builds the one-page pager, adds the indicator listener and calls initData. initData shows a
 * loading popup and requests the user's coins and recent payments through Volley. The response
 * fills mUser and the balance text, then starts a handler loop that shows one payment every 3
 * seconds for as long as the view exists. onStart sizes and anchors the window at the bottom of
 * the screen.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.AutoVerticalScrollTextView;
import com.pelvonor.chat.customview.NoScrollViewPager;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.me.fragment.RechargeCoinsFragment;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.FontsUtil;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog showing the coin balance, a pager of recharge pages and a rotating ticker of
 * recent payments. show() needs an AppCompatActivity from the two-argument constructor; onAttach
 * sets it again for the loading popup and the window height when the system recreates the dialog.
 */
public class RechargeDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {
    /**
     * Set by the constructor or by onAttach. It is used for the fragment manager, the loading
     * popup, the screen height and the customer page.
     */
    private AppCompatActivity activity;

    private View indicatorView;
    private TextView rechargeTabView;
    private TextView rechargeOtherTabView;
    private LinearLayout llGetCoin;
    private TextView tvGetCoin;

    private TextView tvCoin;
    private AutoVerticalScrollTextView tv_noti;
    private NoScrollViewPager viewPagerVipRecharge;
    /**
     * Passed to RechargeCoinsFragment.newInstance. It stays empty when the no-argument constructor
     * is used.
     */
    private String created_in = "";
    private int pagerPosition = 1;
    /**
     * Ticker counter, used modulo the list size. For example, with 3 payments and number 4 the
     * item at index 1 is shown.
     */
    private long number = 0;

    /**
     * The only message code the handler acts on. Because it is removed before each reschedule, at
     * most one tick is pending.
     */
    private static final int MESSAGE_WHAT_SHOW_RECHARGE_INFO = 199;

    private User mUser;

    public RechargeDialogFragment() {
    }

    /**
     * Any context that is not an AppCompatActivity is ignored, so activity stays null until
     * onAttach.
     */
    public RechargeDialogFragment(Context context, String created_in) {
        this.created_in = created_in;
        if (context instanceof AppCompatActivity)
            this.activity = (AppCompatActivity) context;
    }

    public void setPagerPosition(int pagerPosition) {
        this.pagerPosition = pagerPosition;
    }

    public void show() {
        super.show(activity.getSupportFragmentManager(), "RechargeDialogFragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity)
            this.activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recharge_dialog_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.topBarRightBtnTxt).setOnClickListener(this);
        viewPagerVipRecharge = view.findViewById(R.id.viewpager_charge_and_openVip);
        view.findViewById(R.id.tvDetail).setOnClickListener(v -> H5.INSTANCE.goldDetails());

        rechargeTabView = view.findViewById(R.id.rechargeTab);
        llGetCoin = view.findViewById(R.id.llGetCoin);
        rechargeOtherTabView = view.findViewById(R.id.rechargeOtherTab);
        tvGetCoin = view.findViewById(R.id.tvGetCoin);
        tv_noti = view.findViewById(R.id.msg_top_notify_title);
        tvCoin = view.findViewById(R.id.tvCoin);
        tvCoin.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
        // Posted so the width is read after layout. tabSize stays 0 until then, and the indicator
        // does not move.
        rechargeTabView.post(() -> tabSize = rechargeTabView.getMeasuredWidth());
        // The three tab views select pages 0, 1 and 2 with smooth scrolling.
        rechargeTabView.setOnClickListener(v -> viewPagerVipRecharge.setCurrentItem(0, true));
        rechargeOtherTabView.setOnClickListener(v -> viewPagerVipRecharge.setCurrentItem(1, true));
        llGetCoin.setOnClickListener(v ->  viewPagerVipRecharge.setCurrentItem(2, true));
        // The value is converted with dpToPx because the unit given is pixels.
        rechargeTabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, OtherUtils.dpToPx(18));
        rechargeTabView.getPaint().setFakeBoldText(true);
        indicatorView = view.findViewById(R.id.indicator);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#333333"));
        // A radius of 100 px gives the indicator round ends for any height up to 200 px.
        drawable.setCornerRadius(100);
        indicatorView.setBackground(drawable);
        // The adapter is set before the page listener is added and before loading starts.
        initPager();
        viewPagerVipRecharge.addOnPageChangeListener(new MyPageChangeListener());
        initData();
   }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied here because the dialog window exists by onStart.
        setWindowAttributes();
    }

    private void setWindowAttributes() {
        Window window = getDialog().getWindow();
        window.setDimAmount(0.4f);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window height is the screen height minus 120 dp. For example, a 2000 px screen at
        // density 3 gives 2000 - 360 = 1640 px.
        params.height = OtherUtils.getScreenHeight(activity) - OtherUtils.dpToPx(120);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(R.style.JifenTaskDialog);
    }

    private void initPager() {
        List<Fragment> pagerList = new ArrayList<>();
        // The pager holds a single RechargeCoinsFragment.
        pagerList.add(RechargeCoinsFragment.newInstance(created_in, true));
        viewPagerVipRecharge.setAdapter(new MyFragmentPageAdapter(getChildFragmentManager(), pagerList));
        // Posted so page 0 is selected after the pager has laid out.
        viewPagerVipRecharge.post(() -> viewPagerVipRecharge.setCurrentItem(0));
    }

    public void initData() {
        // The popup is hidden in both the success and the error callback.
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(activity);

        // The pipe-separated fields requested are staff_uid, last_pay_list and coins.
        String url = ApiUtils.getApiUserInfo("staff_uid|last_pay_list|coins");
        JsonObjectRequest jsonObjectRequest1 = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        PopLoading.INSTANCE.hide();
                        mUser = JSON.parseObject(response.toString(), User.class);
                        // Balances above 100,000,000 use 26sp instead of 30sp, which leaves room
                        // for the longer formatted number.
                        if (mUser.getCoins() > 100000000) {
                            tvCoin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                        } else {
                            tvCoin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        }
                        tvCoin.setText(OtherUtils.format3Num(mUser.getCoins()));
                        // The ticker starts only after mUser is set, because handleMessage reads
                        // it.
                        handler.sendEmptyMessage(MESSAGE_WHAT_SHOW_RECHARGE_INFO);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> PopLoading.INSTANCE.hide());

        // A 5000 ms timeout with 3 retries. The backoff multiplier of 1.0 keeps every retry at
        // 5000 ms.
        jsonObjectRequest1.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest1);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id. topBarRightBtnTxt opens the customer page for the
        // activity.
        switch (v.getId()) {
            case R.id.backBtn:
                dismiss();
                break;
            case R.id.topBarRightBtnTxt:
                H5.INSTANCE.customer(activity);
                break;
        }
    }

    // Cycles through the recent payment notices every 3 seconds
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_WHAT_SHOW_RECHARGE_INFO) {
                try {
                    // Clearing queued ticks first keeps a single pending message, even if initData
                    // has started a second loop.
                    handler.removeMessages(MESSAGE_WHAT_SHOW_RECHARGE_INFO);
                    // Once the view is gone, the method returns without rescheduling, which ends
                    // the loop.
                    if (getView() == null) return;

                    tv_noti.next();
                    if (mUser.getLast_pay_list() != null && mUser.getLast_pay_list().size() != 0) {
                        // The modulo keeps the index inside the list. Each entry is parsed as HTML
                        // and gets a bullet prefix.
                        tv_noti.setText(Html.fromHtml("&#8226;" + mUser.getLast_pay_list().get((int) (number % mUser.getLast_pay_list().size()))));
                    }
                    // number advances even when the list is empty or null.
                    number++;

                    // Schedules the next tick 3000 ms later on the main looper.
                    handler.sendEmptyMessageDelayed(MESSAGE_WHAT_SHOW_RECHARGE_INFO, 3000);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Moves the indicator under the tabs and bolds the label of the selected page.
     */
    class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The offset is (position + positionOffset) * tabSize. For example, with tabSize 200,
            // position 0 and offset 0.5 the indicator moves 100 px.
            indicatorView.setTranslationX(position * tabSize + tabSize * positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // Positions 0 and 1 bold their own tabs. Any other position bolds the get-coin label.
            if (position == 0) {
                rechargeTabView.setTypeface(Typeface.DEFAULT_BOLD);
                rechargeOtherTabView.setTypeface(Typeface.DEFAULT);
                tvGetCoin.setTypeface(Typeface.DEFAULT);
            } else if (position == 1) {
                rechargeOtherTabView.setTypeface(Typeface.DEFAULT_BOLD);
                rechargeTabView.setTypeface(Typeface.DEFAULT);
                tvGetCoin.setTypeface(Typeface.DEFAULT);
            } else {
                rechargeOtherTabView.setTypeface(Typeface.DEFAULT);
                rechargeTabView.setTypeface(Typeface.DEFAULT);
                tvGetCoin.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Measured width of the first tab in pixels, written by the post in initView.
     */
    private int tabSize = 0;

    /**
     * Serves pages from a fixed list of fragments.
     */
    private class MyFragmentPageAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragmentList;

        MyFragmentPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null only for an empty or null list, where getCount reports 0.
            return fragmentList != null && fragmentList.size() != 0 ? fragmentList.get(position) : null;
        }

        @Override
        public int getCount() {
            return fragmentList != null && fragmentList.size() != 0 ? fragmentList.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild its pages whenever the data set changes.
            return POSITION_NONE;
        }
    }

}
