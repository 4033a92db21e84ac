package com.pelvonor.chat.modules.room.fragments;

import android.os.Build;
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
 * Hosts the voice room screen and forwards setup and teardown to the presenter held by the room
 * helper.
 */
public class VoiceRoomFragment extends BaseRoomFragment {
    private View mRootView;
    private BaseRoomHelper baseRoomHelper;

    private FragmentOnActivityCreated fragmentOnActivityCreated;
    private boolean onActivityCreated = false;

    /**
     * Also registers this fragment with the helper. Passing null clears the field without
     * registering anything.
     */
    public void setBaseRoomHelper(BaseRoomHelper baseRoomHelper) {
        this.baseRoomHelper = baseRoomHelper;
        if (baseRoomHelper != null) {
            baseRoomHelper.setVoiceRoomFragment(this);
        }
    }

    public void setFragmentOnActivityCreated(FragmentOnActivityCreated fragmentOnActivityCreated) {
        this.fragmentOnActivityCreated = fragmentOnActivityCreated;
    }

    /**
     * Stays true once onActivityCreated has run.
     */
    public boolean getOnActivityCreated(){
        return onActivityCreated;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused whenever the view is created again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_voice_room, null);
            View statusBar = mRootView.findViewById(R.id.status_view);
            ViewGroup.LayoutParams statusParams = statusBar.getLayoutParams();
            statusParams.height = OtherUtils.getStatusBarHeight(getContext());
            statusBar.setLayoutParams(statusParams);
            // The status bar placeholder is sized to the status bar, but on Lollipop and later it
            // is hidden unless the screen has a notch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                boolean hasNotchScreen = OtherUtils.hasNotchScreen(getActivity());
                if (!hasNotchScreen) {
                    statusBar.setVisibility(View.GONE);
                }
            }
            initViews();
        }
        // The cached view may still be attached to an earlier container. Returning it without
        // detaching it first would throw, because a view can only have one parent.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set before the callback, so the callback already sees true.
        onActivityCreated = true;
        if (fragmentOnActivityCreated != null) {
            fragmentOnActivityCreated.onActivityCreated();
        }
    }

    /**
     * Does nothing unless the helper was set before the first view creation. The unread flag is
     * shown only for a non-null count above zero.
     */
    private void initViews() {
        if (baseRoomHelper != null) {
            baseRoomHelper.getVoiceRoomPresenter().getWidgetsHelper().setRootView(mRootView);
            UnreadRepository.Companion.getInstance().sumNot0AndSystemNotice().observe(
                    this, it -> {
                        baseRoomHelper.getVoiceRoomPresenter()
                                .getWidgetsHelper()
                                .getRoomMessageList()
                                .setUnReadNum(it != null && it > 0);
                    });
        }
    }

    public void init() {
        if (baseRoomHelper != null) {
            baseRoomHelper.getVoiceRoomPresenter().init();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the fragment's own destruction.
        unInit();
        super.onDestroy();
    }

    public void unInit() {
        if (baseRoomHelper != null) {
            baseRoomHelper.getVoiceRoomPresenter().unInit();
        }
    }
}
