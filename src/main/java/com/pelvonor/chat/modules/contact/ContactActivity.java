/*
 * Hosts a tabbed contact screen: a ViewPager of favourite, fan and friend lists, plus a student
 * list when the stored channel check is 0. Tab taps and page swipes both end in setMenu. setMenu
 * marks the chosen tab with its underline and highlight color, and shows massView only on the
 * fourth page. The start page comes from the "page" intent extra, with 0 as the default. Activity
 * results reach the student list by being forwarded while its page is current.
 */
package com.pelvonor.chat.modules.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * A header view owned by the activity but handed to StudentFragment. setMenu decides whether
     * it shows.
     */
    private TextView massView;
    private List<Fragment> fragments;
    private ViewPager viewPager = null;
    /**
     * The start page index from the intent, kept so initPager can select it once the adapter is
     * set.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_activity);
        initView();
        initPager();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        massView = findViewById(R.id.mass);
        findViewById(R.id.favNav).setOnClickListener(this);
        findViewById(R.id.fansNav).setOnClickListener(this);
        findViewById(R.id.friendNav).setOnClickListener(this);
        View studentNav = findViewById(R.id.studentNav);
        studentNav.setOnClickListener(this);
        // initPager uses the same channel check to decide whether the student page exists, so the
        // tab and the page appear together.
        int channelCheck = PreferenceManager.getInstance().getChannelCheck();
        if (channelCheck == 0) {
            studentNav.setVisibility(View.VISIBLE);
        } else {
            studentNav.setVisibility(View.GONE);
        }
        // Read before initPager runs. setMenu touches only tab views and massView, so it works
        // before viewPager exists.
        page = getIntent().getIntExtra("page", 0);
        setMenu(page);
    }

    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(new FavFragment());
        fragments.add(new FansFragment());
        fragments.add(new FriendFragment());
        int channelCheck = PreferenceManager.getInstance().getChannelCheck();
        // The order of the adds fixes the page indices 0 to 3 that setMenu and onClick rely on.
        if (channelCheck == 0) {
            StudentFragment studentFragment = new StudentFragment();
            studentFragment.setMassView(massView);
            fragments.add(studentFragment);
        }

        viewPager = findViewById(R.id.viewPager_hall);
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(page);
        viewPager.setOffscreenPageLimit(0);
    }

    /**
     * Indices are 0 fav, 1 fans, 2 friend and 3 student. Every tab whose index differs from page
     * gets an INVISIBLE underline and the grey text color, so page 1 lights only the fans tab.
     */
    private void setMenu(int page) {
        findViewById(R.id.favNavLine).setVisibility(page == 0 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.fansNavLine).setVisibility(page == 1 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.friendNavLine).setVisibility(page == 2 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.studentNavLine).setVisibility(page == 3 ? View.VISIBLE : View.INVISIBLE);
        ((TextView) findViewById(R.id.tv_favNav)).setTextColor(page == 0 ? getResources().getColor(R.color.global_color) : getResources().getColor(R.color.black9));
        ((TextView) findViewById(R.id.tv_fansNav)).setTextColor(page == 1 ? getResources().getColor(R.color.global_color) : getResources().getColor(R.color.black9));
        ((TextView) findViewById(R.id.tv_friendNav)).setTextColor(page == 2 ? getResources().getColor(R.color.global_color) : getResources().getColor(R.color.black9));
        ((TextView) findViewById(R.id.tv_studentNav)).setTextColor(page == 3 ? getResources().getColor(R.color.global_color) : getResources().getColor(R.color.black9));
        massView.setVisibility(page == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab row in step when the user swipes instead of tapping.
        setMenu(position);
    }

    private class FragmentPageAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList;

        public FragmentPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // getCount returns 0 for an empty list, so the pager never asks for an item in that
            // case.
            if (fragmentList == null || fragmentList.size() == 0) {
                return null;
            } else {
                return fragmentList.get(position);
            }
        }

        @Override
        public int getCount() {
            if (fragmentList == null || fragmentList.size() == 0) {
                return 0;
            }
            return fragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged
            // instead of keeping the existing fragments.
            return POSITION_NONE;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.favNav:
                // setCurrentItem also fires onPageSelected when the page changes, which repeats
                // setMenu with the same index.
                setMenu(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.fansNav:
                setMenu(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.friendNav:
                setMenu(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.studentNav:
                setMenu(3);
                viewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fourth page is forwarded. The pager can only be on it when the student fragment
        // was added, since otherwise it has three pages.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 3) {
            Fragment fragment = fragments.get(3);
            if (fragment instanceof StudentFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

}
