/*
 * Hosts the dynamic feed: a row of CheckBox tabs above a ViewPager that holds one
 * IndexDynamicChildFragment per tab, built from the "tabs" argument. The binding is inflated once.
 * The first onResume builds the tabs and pages, falling back to a single tab named "all" when the
 * list is missing or empty. Each tab's index is stored as its view tag and equals its page
 * position, so changeTab styles the chosen tab and moves the pager to the same index. Children
 * call showAddDynamic to show or hide the add button, which opens DynamicAddActivity.
 */
package com.pelvonor.chat.modules.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.databinding.FragmentIndexDynamicBinding;
import com.pelvonor.chat.model.SystemSkinModel;
import com.pelvonor.chat.modules.dynamic.DynamicAddActivity;
import com.pelvonor.chat.refactor.util.UploadActionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexDynamicFragment extends BaseFragment {
    private FragmentIndexDynamicBinding binding;
    private Context context;
    private FragmentPagerAdapter adapter;

    private ArrayList<Fragment> fragmentList;
    /**
     * The tag is the tab's index, set in setTabs.
     */
    private final View.OnClickListener tabClickListener = (v) -> changeTab((int) v.getTag());

    private LinearLayout.LayoutParams tabLayoutParams;
    private int leftRightPadding = ScreenUtil.dip2px(10);
    private int topBottomPadding = ScreenUtil.dip2px(4);
    int margin = ScreenUtil.dip2px(10);
    /**
     * Guards inflation so the binding and initView are created only once; later onCreateView calls
     * return the same root.
     */
    private boolean onCreateView = false;
    private boolean onResumeFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //初始化数据
        this.context = getContext();
        if (!onCreateView) {
            onCreateView = true;
            binding = FragmentIndexDynamicBinding.inflate(getLayoutInflater(), container, false);
            initView();
        }
        return binding.getRoot();
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = binding.topLayout.getLayoutParams();
        // The height of the top spacer comes from the "topHeight" argument and is 0 when the
        // argument is absent.
        layoutParams.height = getArguments() != null ? getArguments().getInt("topHeight", 0) : 0;
        binding.topLayout.setLayoutParams(layoutParams);


        tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Width is wrap_content with weight 1, so the tabs share the leftover row width equally;
        // this one params object is reused for every tab.
        tabLayoutParams.weight = 1;
        tabLayoutParams.rightMargin = margin;
        fragmentList = new ArrayList<>();
        // Keeps up to three pages on each side of the current page attached.
        binding.viewPager.setOffscreenPageLimit(3);
        // Only the current page reaches onResume, so each child's first-resume load runs when its
        // tab first becomes current.
        adapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The adapter reads fragmentList directly, so setTabs must call
                // notifyDataSetChanged after filling it.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        binding.viewPager.setAdapter(adapter);

        binding.vDynamic.setOnClickListener(v -> {
            UploadActionUtils.INSTANCE.addAction("dynamic:add", "动态-添加", "click");
            Intent intent = new Intent(context, DynamicAddActivity.class);
            startActivity(intent);
        });

    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void showAddDynamic(int visible) {
        binding.vDynamic.setVisibility(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (onResumeFirst) {
            onResumeFirst = false;
            load();
        }
    }

    private void load() {
        // Clears old tabs and pages so that building them again does not duplicate them.
        binding.tabLayout.removeAllViews();
        fragmentList.clear();
        Bundle bundle = getArguments();
        @SuppressWarnings("unchecked")
        List<SystemSkinModel.Menu.Children> childrenList = bundle != null ? (List<SystemSkinModel.Menu.Children>) bundle.getSerializable("tabs") : null;
        if (childrenList == null)
            childrenList = new ArrayList<>();
        if (childrenList.isEmpty()) {
            // The fallback tab's label comes from R.string.all, and its name "all" becomes the
            // child fragment's type.
            SystemSkinModel.Style style = new SystemSkinModel.Style(getString(R.string.all), "", "", "", "", "", "");
            SystemSkinModel.Menu.Children children = new SystemSkinModel.Menu.Children("1", "all", style, Collections.emptyList());
            childrenList.add(children);
        }
        setTabs(childrenList);
    }

    private void setTabs(@NonNull List<SystemSkinModel.Menu.Children> childrenList) {
        int pick = 0;
        for (int i = 0; i < childrenList.size(); i++) {
            SystemSkinModel.Menu.Children children = childrenList.get(i);
            CheckBox tab = new CheckBox(getContext());
            // Bottom padding is five quarters of the top padding; for example, 8 px on top gives
            // 10 px at the bottom.
            tab.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, (int) ((topBottomPadding / 4f) * 5));
            tab.setMinHeight(0);
            tab.setMinWidth(0);
            tab.setButtonDrawable(null);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setFocusable(true);
            tab.setClickable(true);
            tab.setTag(i);//方便点击切换
            tab.setText(children.getStyle().getLabel());
            tab.setOnClickListener(tabClickListener);
            binding.tabLayout.addView(tab, tabLayoutParams);

            IndexDynamicChildFragment fragment = new IndexDynamicChildFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", children.getName());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);

            // The last tab whose pick is "1" becomes the starting tab; if no tab has it, tab 0 is
            // used.
            if (TextUtils.equals(children.getPick(), "1")) {
                pick = i;
            }
        }
        // The tab row is hidden when there is only one tab.
        binding.tabLayout.setVisibility(childrenList.size() < 2 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        changeTab(pick);
    }

    private void changeTab(int index) {
        int childCount = binding.tabLayout.getChildCount();
        // j advances with i, so each tab's position is compared with the chosen index.
        for (int i = 0, j = 0; i < childCount; i++) {
            CheckBox tab = (CheckBox) binding.tabLayout.getChildAt(i);
            if (index == j++) {
                tab.setBackgroundResource(R.drawable.shape_corners_solid_f2f4f7);
                tab.setTextColor(ContextCompat.getColor(context, R.color.gray_3));
                // Bold keeps the tab's current typeface family; unselected tabs are set back to
                // normal with Typeface.create.
                tab.setTypeface(tab.getTypeface(), Typeface.BOLD);
                tab.setChecked(true);
            } else {
                tab.setBackgroundResource(R.color.transparent);
                tab.setTextColor(ContextCompat.getColor(context, R.color.gray_9));
                tab.setTypeface(Typeface.create(tab.getTypeface(), Typeface.NORMAL));
                tab.setChecked(false);
            }
        }
        // false switches pages without a scroll animation.
        binding.viewPager.setCurrentItem(index, false);
    }
}
