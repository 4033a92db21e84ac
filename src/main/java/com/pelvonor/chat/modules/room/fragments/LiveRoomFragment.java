package com.pelvonor.chat.modules.room.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.repository.UnreadRepository;
import com.pelvonor.chat.modules.room.FragmentOnActivityCreated;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * 直播间页面，布局交给直播 presenter 的 WidgetsHelper 管理
 */
public class LiveRoomFragment extends BaseRoomFragment {
    private View mRootView;
    private BaseRoomHelper baseRoomHelper;
    private FragmentOnActivityCreated fragmentOnActivityCreated;
    private boolean onActivityCreated = false;

    public void setBaseRoomHelper(BaseRoomHelper baseRoomHelper) {
        this.baseRoomHelper = baseRoomHelper;
        if (baseRoomHelper != null) {
            baseRoomHelper.setLiveRoomFragment(this);
        }
    }

    public void setFragmentOnActivityCreated(FragmentOnActivityCreated fragmentOnActivityCreated) {
        this.fragmentOnActivityCreated = fragmentOnActivityCreated;
    }

    public boolean getOnActivityCreated() {
        return onActivityCreated;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_live_room, container, false);
            View statusBar = mRootView.findViewById(R.id.status_view);
            statusBar.getLayoutParams().height = OtherUtils.getStatusBarHeight(getContext());
            // 非刘海屏不留状态栏占位
            if (!OtherUtils.hasNotchScreen(getActivity())) {
                statusBar.setVisibility(View.GONE);
            }
            initViews();
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onActivityCreated = true;
        if (fragmentOnActivityCreated != null) {
            fragmentOnActivityCreated.onActivityCreated();
        }
    }

    private void initViews() {
        if (baseRoomHelper != null) {
            baseRoomHelper.getLiveRoomPresenter().getWidgetsHelper().setRootView(mRootView);
            UnreadRepository.Companion.getInstance().sumNot0AndSystemNotice().observe(this, it ->
                    baseRoomHelper.getLiveRoomPresenter().getWidgetsHelper().getRoomMessageList().setUnReadNum(it != null && it > 0));
        }
    }
}
