/*
 * Builds a tabbed pager of live-list pages from a tab list passed in the fragment arguments, with
 * a row of LiveIndexTabView headers above a ViewPager. onCreateView inflates and wires the views
 * once, then onActivityCreated reads the "tabs" argument once and fills both the header row and
 * the page list. changeTab keeps the header highlight and the pager position in step, whether the
 * switch comes from a tap, a swipe or a "toChosenList" local broadcast. Depending on the stored
 * gender value it either runs a first-recharge gift helper or asks the server whether to show a
 * gift icon, and onDestroy releases the helper and the receiver.
 */
package com.pelvonor.chat.modules.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.databinding.FragmentIndexLiveList3Binding;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.SystemSkinModel;
import com.pelvonor.chat.modules.firstrecharge.FirstRechargeHelper;
import com.pelvonor.chat.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexLiveListFragment3 extends BaseFragment {

    /**
     * Kept for the fragment's whole life: because of the onCreateView flag the layout is inflated
     * only once, and the same root is returned on every later onCreateView.
     */
    private FragmentIndexLiveList3Binding binding;

    private LinearLayout tabLayout;
    private LinearLayout.LayoutParams tabLayoutParams;
    private FragmentPagerAdapter adapter;
    private Context context;
    /**
     * Pages served by the adapter; the page at index i belongs to the header view tagged i in
     * setTabs.
     */
    private ArrayList<Fragment> fragmentList;
    private FirstRechargeHelper firstRechargeHelper;
    private ImageView newAnchorGiftView;
    private BroadcastReceiver broadcastReceiver;

    /**
     * The tag is the header's index set in setTabs, so the int cast only holds for views added
     * there.
     */
    private View.OnClickListener tabClickListener = v -> changeTab((int) v.getTag());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getContext();
        // The flag makes inflation, view setup and receiver registration run once per instance
        // even when the view is requested again, for example after a parent pager detaches and
        // reattaches this fragment.
        if (!onCreateView) {
            onCreateView = true;
            binding = FragmentIndexLiveList3Binding.inflate(getLayoutInflater(), container, false);
            initView();

            // Switches to a tab when another screen asks for the chosen list
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing extra reads as 0, which the check below ignores.
                    int chosen = intent.getIntExtra("chosen", 0);
                    if (chosen != 0) {
                        try {
                            // A value of 1 selects page index 2, and any other non-zero value
                            // selects page index 1. Any exception thrown while switching is
                            // swallowed.
                            if (chosen == 1) {
                                changeTab(2);
                            } else {
                                changeTab(1);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            };
            LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
            // Only intents sent through LocalBroadcastManager with the action "toChosenList" reach
            // this receiver; it is unregistered in onDestroy.
            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, new IntentFilter("toChosenList"));
        }
        return binding.getRoot();
    }

    private boolean onCreateView = false;
    private boolean onActivityCreated = false;

    private void initView() {
        tabLayout = binding.tabLayout;
        ImageView firstRechargeGift = binding.firstRechargeGift;
        ImageView firstRechargeGiftClose = binding.firstRechargeGiftClose;
        newAnchorGiftView = binding.newAnchorGift;

        newAnchorGiftView.setOnClickListener(v -> {
        });

        // With gender value 1 the helper drives the two recharge views and the new-anchor gift
        // stays hidden. For any other value both recharge views are hidden and the gift's
        // visibility is left to the server reply.
        if (PreferenceManager.getInstance().getUserGender() == 1) {
            firstRechargeHelper = new FirstRechargeHelper();
            firstRechargeHelper.setView(getActivity(), firstRechargeGift, firstRechargeGiftClose);
            firstRechargeHelper.initData();
            newAnchorGiftView.setVisibility(View.GONE);
        } else {
            firstRechargeGift.setVisibility(View.GONE);
            firstRechargeGiftClose.setVisibility(View.GONE);
            newAnchorGiftView.setVisibility(View.GONE);
            updateNewAnchorGiftViewStatus();
        }
        // Zero width with weight 1 splits the row equally among the headers; for example, 4 tabs
        // each get a quarter of the width.
        tabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        tabLayoutParams.weight = 1;

        fragmentList = new ArrayList<>();
        // Keeps up to 3 pages on each side alive, so with 4 tabs or fewer no page is torn down
        // while switching.
        binding.viewPager.setOffscreenPageLimit(3);
        // Swipes go through changeTab so the header highlight follows the visible page.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only the visible page is resumed and the others stop at STARTED. getItem hands back the
        // fragments already built in setTabs, so the adapter never creates pages itself.
        adapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        binding.viewPager.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag limits loading to once per instance, matching the one-time view setup.
        if (!onActivityCreated) {
            onActivityCreated = true;
            load();
        }
    }

    private void load() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This is an unchecked cast of a serialized list. When there are no arguments, no
            // list, or an empty list, no tabs are added and the pager stays empty.
            List<SystemSkinModel.Menu.Children> children = (List<SystemSkinModel.Menu.Children>) bundle.getSerializable("tabs");
            if (children != null && children.size() != 0) {
                setTabs(children);
            }
        }
    }

    private void setTabs(List<SystemSkinModel.Menu.Children> tabs) {
        // Defaults to the first tab; the last tab whose pick is "1" wins. For example, picks
        // "0","1","1" select index 2.
        int position = 0;
        for (int i = 0; i < tabs.size(); i++) {
            SystemSkinModel.Menu.Children tab = tabs.get(i);
            LiveIndexTabView liveIndexTabView = new LiveIndexTabView(context);
            liveIndexTabView.setData(tab);
            liveIndexTabView.setTag(i);
            liveIndexTabView.setOnClickListener(tabClickListener);
            tabLayout.addView(liveIndexTabView, tabLayoutParams);
            // A tab named "voice" gets a VoiceChatFragment. Every other tab gets a child list
            // fragment that receives the tab name as its "type" argument.
            if (TextUtils.equals(tab.getName(), "voice")) {
                fragmentList.add(new VoiceChatFragment());
            } else {
                IndexLiveListChildFragment3 indexLiveListChildFragment3 = new IndexLiveListChildFragment3();
                Bundle arguments = new Bundle();
                arguments.putString("type", tab.getName());
                indexLiveListChildFragment3.setArguments(arguments);
                fragmentList.add(indexLiveListChildFragment3);
            }
            if (TextUtils.equals(tab.getPick(), "1")) {
                position = i;
            }
        }
        // The adapter is told about all pages before changeTab, so the pager already knows the
        // full count when the chosen index is set.
        adapter.notifyDataSetChanged();
        changeTab(position);
    }

    private void changeTab(int position) {
        // Only LiveIndexTabView children advance p, so any other child in the row does not shift
        // which header matches a position.
        int count = tabLayout.getChildCount();
        int p = 0;
        for (int i = 0; i < count; i++) {
            View child = tabLayout.getChildAt(i);
            if (child instanceof LiveIndexTabView) {
                ((LiveIndexTabView) child).setSelect(position == p);
                p++;
            }
        }
        binding.viewPager.setCurrentItem(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only gender value 2 re-checks the gift on each resume; value 1 relies on the recharge
        // helper instead.
        if (PreferenceManager.getInstance().getUserGender() == 2) {
            updateNewAnchorGiftViewStatus();
        }
    }

    private void updateNewAnchorGiftViewStatus() {
        String data = ApiUtils.getApiUserInfo("can_show_spree_task");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(data, null, response -> {
            // The flag is read only when showErrorCode returns false. A missing flag counts as
            // false and hides the gift.
            if (!MySingleton.showErrorCode(context, response)) {
                boolean canShow = response.optBoolean("can_show_spree_task", false);
                newAnchorGiftView.setVisibility(canShow ? View.VISIBLE : View.GONE);
            }
        }, (VolleyError error) -> {
            MySingleton.showVolleyError(context, error);
        });
        // The request waits 5 s first. Volley grows the timeout by the multiplier on each retry,
        // so with 1.0 the up to 3 retries wait 10 s, 20 s and 40 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only when the gender value was 1 at setup.
        if (firstRechargeHelper != null)
            firstRechargeHelper.onDestroy();
        // The receiver is set only on the first onCreateView, so it can be null if the view was
        // never created.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
        }
    }
}
