/*
 * Shows a set of rank pages in a ViewPager with a tab strip above it and a sliding indicator view
 * under the tabs. onCreate reads a list of JSON rank strings and a room id from the launching
 * intent, and closes the screen when that list is null or empty. setData parses up to five ranks
 * and gives each preset page its rank's children and the room id as arguments. It then refreshes
 * the adapter and tabs and selects the first rank marked as picked. The adapter takes page count
 * and titles from mRankList but pages from the fragment list, so the two lists are paired by
 * index. setPagerIndicator sets tx, the indicator's step per page, and the page scroll listener
 * reads it.
 */
package com.pelvonor.chat.modules.rank;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.base.RootActivity;
import com.pelvonor.chat.customview.XiaMiTabLayout;
import com.pelvonor.chat.model.MenuConfigModel;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RankActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private XiaMiTabLayout tabLayout;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<MenuConfigModel.Rank> mRankList = new ArrayList<>();
    /**
     * Intent extra key for a String room id; setData also uses it as the key for the room id in
     * each page's arguments.
     */
    public static final String ROOM_ID = "room_id";
    /**
     * Intent extra key for an ArrayList of Strings, each one a rank encoded as JSON.
     */
    public static final String RANK_CONFIG = "rank_config";
    private View pagerIndicator;
    /**
     * Pixel distance the indicator moves per page; it stays 0 until setPagerIndicator runs, so
     * earlier scrolls leave the indicator where its margin puts it.
     */
    private float tx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_rank);
        if (MyApplication.getInstance().isXiaoXinDong()) {
            setStatusBarIconAndTextStyle(RootActivity.StatusBarIconAndTextStyle.LIGHT);
        }
        hideStatusBar();
        // initView must run before setData, because setData uses viewPager and tabLayout, which
        // are only assigned there.
        initChildFragments();
        initView();
        List<String> rankList = getIntent().getStringArrayListExtra(RANK_CONFIG);
        String roomId = getIntent().getStringExtra(ROOM_ID);
        // A missing or empty rank list gives no pages to show, so the activity finishes at once.
        if (rankList != null && !rankList.isEmpty()) {
            setData(rankList, roomId);
        } else {
            finish();
        }
    }

    /**
     * Five pages are created up front. getItem and setData index this list by rank position, so
     * setData keeps at most five ranks.
     */
    private void initChildFragments() {
        fragments.add(new RankChildrenFragment2());
        fragments.add(new RankChildrenFragment2());
        fragments.add(new RankChildrenFragment2());
        fragments.add(new RankChildrenFragment2());
        fragments.add(new RankChildrenFragment2());
    }

    private void initView() {
        ConstraintLayout titleBar = findViewById(R.id.title_bar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
            // On API 19 and up the title bar gets the status bar height added to 44dp, so its 44dp
            // content sits below the status bar area.
            layoutParams.height = OtherUtils.dpToPx(44) + OtherUtils.getStatusBarHeight(this);
            titleBar.setLayoutParams(layoutParams);
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        viewPager = findViewById(R.id.viewPager);
        // A limit of 4 keeps the current page and four others, so all five preset pages stay
        // alive.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Page count follows the parsed ranks, not the fragment list, so the pager is
                // empty until setData fills mRankList.
                return mRankList.size();
            }


            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mRankList.get(position).getLabel();
            }
        });

        pagerIndicator = findViewById(R.id.viewPagerIndicator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator moves in step with the scroll: with tx = 200, position 1 and
                // offset 0.5 it is shifted 300px.
                pagerIndicator.setTranslationX(tx * position + tx * positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setSelectTextSize(OtherUtils.dpToPx(16));
        tabLayout.setNormalTextSize(OtherUtils.dpToPx(14));
        tabLayout.setSelectTextColor(getResources().getColor(R.color.compatibility_xxd_text_color_33_white));
        tabLayout.setNormalTextColor(getResources().getColor(R.color.compatibility_xxd_text_color_99_909));
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setData(List<String> rankList, String roomId) {
        mRankList.clear();
        for (String s : rankList) {
            // Stops once there is one rank per preset page, so any entries past the fifth are
            // dropped.
            if (mRankList.size() >= fragments.size()) {
                break;
            }
            MenuConfigModel.Rank rank = JSONUtil.fromJSON(s, MenuConfigModel.Rank.class);
            mRankList.add(rank);
        }
        if (mRankList != null) {
            for (int i = 0; i < mRankList.size(); i++) {
                // The children are copied into an ArrayList so they can go into the Bundle as a
                // Serializable under the key "tabs".
                ArrayList<?> rankTabs = new ArrayList<>(mRankList.get(i).getChildren());
                Bundle args = new Bundle();
                args.putSerializable("tabs", rankTabs);
                args.putString(ROOM_ID, roomId);
                fragments.get(i).setArguments(args);
            }
        }
        // The adapter is notified only after every page has its arguments; requireNonNull throws
        // if no adapter was set.
        Objects.requireNonNull(viewPager.getAdapter()).notifyDataSetChanged();
        tabLayout.notifyDataSetChanged();
        // Page 0 is the default, and the first rank whose pick equals "1" wins: picks "0","1","1"
        // select page 1.
        int currentItem = 0;
        for (int i = 0; i < mRankList.size(); i++) {
            if (TextUtils.equals(mRankList.get(i).getPick(), "1")) {
                currentItem = i;
                break;
            }
        }
        int finalCurrentItem = currentItem;
        // Posting runs the selection on a later pass of the message loop, after the data change
        // above has been handled.
        viewPager.post(() -> viewPager.setCurrentItem(finalCurrentItem));
        setPagerIndicator();
    }

    private void setPagerIndicator() {
        pagerIndicator.setAlpha(fragments.size() == 0 ? 0f : 1f);
        float textViewWidth = tabLayout.getTextViewWidth();
        // The indicator's left margin is half a tab width minus 5dp: a 200px tab with 5dp = 15px
        // gives 85px.
        float dpToPx = textViewWidth / 2f - OtherUtils.dpToPx(5);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pagerIndicator.getLayoutParams();
        layoutParams.leftMargin = (int) dpToPx;
        pagerIndicator.setLayoutParams(layoutParams);
        // Each page step moves the indicator one tab width.
        tx = textViewWidth;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
