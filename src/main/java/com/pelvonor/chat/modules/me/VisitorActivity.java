/*
 * Visitor screen with two list fragments in a NoScrollViewPager: page 0 is the
 * ViewedViewListFragment and page 1 the ViewViewListFragment. The two header labels act as tabs. A
 * header click sets the style and moves the pager, and a page change sets the style again through
 * the listener. The selected label is bold, in the global color and 14 dp; the other is plain,
 * black40 and 12 dp.
 */
package com.pelvonor.chat.modules.me;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.NoScrollViewPager;
import com.pelvonor.chat.modules.me.fragment.ViewViewListFragment;
import com.pelvonor.chat.modules.me.fragment.ViewedViewListFragment;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitorActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_seen_me;
    private TextView tv_i_seen;
    private NoScrollViewPager mViewPager;
    /**
     * Sizes are turned into pixels once here and applied with COMPLEX_UNIT_PX, so they are not
     * scaled a second time.
     */
    private int mSelectTextSize = OtherUtils.dpToPx(14);
    private int mNormalTextSize = OtherUtils.dpToPx(12);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        initTitle();
        findView();
        initViewPager();
    }

    private void initTitle() {
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.guest));
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.topBarRightBtn).setVisibility(View.GONE);
        findViewById(R.id.bottom_line).setVisibility(View.GONE);
    }

    private void findView() {
        findViewById(R.id.ll_seen_me).setOnClickListener(this);
        tv_seen_me = findViewById(R.id.tv_seen_me);
        findViewById(R.id.ll_i_seen).setOnClickListener(this);
        tv_i_seen = findViewById(R.id.tv_i_seen);
        mViewPager = findViewById(R.id.vp_seen);
    }

    private void initViewPager() {
        mViewPager.addOnPageChangeListener(new MyPageChangeListener());
        List<Fragment> mData = new ArrayList<>();
        mData.add(new ViewedViewListFragment());
        mData.add(new ViewViewListFragment());
        mViewPager.setAdapter(new MyFragmentPageAdapter(getSupportFragmentManager(),mData));
        // The pager is already on page 0, so no onPageSelected call follows; setSeenMe applies the
        // first tab's style directly.
        mViewPager.setCurrentItem(0);
        setSeenMe();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            // The header styles are set before the page change; the listener then applies the same
            // style again, which does no harm.
            case R.id.ll_seen_me:
                setSeenMe();
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_i_seen:
                setISeen();
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * setSeenMe and setISeen mirror each other: one label gets the selected color, bold face and
     * size, the other the normal ones.
     */
    private void setSeenMe(){
        tv_seen_me.setTextColor(getResources().getColor(R.color.global_color));
        tv_seen_me.setTypeface(Typeface.DEFAULT_BOLD);
        tv_seen_me.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
        tv_i_seen.setTextColor(getResources().getColor(R.color.black40));
        tv_i_seen.setTypeface(Typeface.DEFAULT);
        tv_i_seen.setTextSize(TypedValue.COMPLEX_UNIT_PX,mNormalTextSize);
    }

    private void setISeen(){
        tv_i_seen.setTextColor(getResources().getColor(R.color.global_color));
        tv_i_seen.setTypeface(Typeface.DEFAULT_BOLD);
        tv_i_seen.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
        tv_seen_me.setTextColor(getResources().getColor(R.color.black40));
        tv_seen_me.setTypeface(Typeface.DEFAULT);
        tv_seen_me.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
    }

    private class MyFragmentPageAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList;

        private MyFragmentPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // The null return is only reached for an empty list, and getCount then reports 0
            // pages, so the pager never asks for an item.
            if (fragmentList != null && fragmentList.size() != 0) {
                return fragmentList.get(position);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            if (fragmentList != null && fragmentList.size() != 0) {
                return fragmentList.size();
            }
            return 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat each page as changed, so notifyDataSetChanged
            // rebuilds every fragment instead of keeping the existing ones.
            return POSITION_NONE;
        }
    }


    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Position 0 is the first tab; any other position, here only 1, selects the second.
            if (position == 0){
                setSeenMe();
            }else {
                setISeen();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position,float positionOffset, int positionOffsetPixels) {

        }
    }
}
