/*
 * Holds the room screen's view binding, exposes its views through getters, and manages the beauty
 * filter panel. initViews must be called first. It stores the activity and binding, wraps the
 * start-live views, and gives the live views to the room manager before anything else uses them.
 * When MyApplication.wtEnabled is set it also builds the beauty controller and its panel. Most
 * getters read the binding directly, so calling them before initViews throws a
 * NullPointerException.
 */
package com.pelvonor.chat.modules.room.Helper;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.torvalia.wtbeautylibrary.widgets.ViewLive;
import com.brivivo.demo.wutasdk.WTBeautyController;
import com.pelvonor.chat.CheckUpdateVersionHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.databinding.ActivityBaseRoomBinding;
import com.pelvonor.chat.modules.chatroom.fragment.BeautyDialogFragment;
import com.pelvonor.chat.modules.chatroom.widget.DuelGradientView;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.widgets.StartLiveLayout;
import com.pelvonor.chat.modules.room.widgets.ViewLiveGroup;

public class BaseWidgetsHelper {


    private Activity activity;

    private ActivityBaseRoomBinding binding;

    private StartLiveLayout startLiveLayout;
    private WTBeautyController wtBeautyController;
    private BeautyDialogFragment beautyDialogFragment;

    /**
     * Must run before any getter, because the getters read the binding stored here.
     */
    public void initViews(Activity activity, ActivityBaseRoomBinding binding) {
        this.activity = activity;
        this.binding = binding;

        //查找到开播等待的控件
        startLiveLayout = new StartLiveLayout(activity, binding.startLiveLayout);

        //提前为房间管理器提供必需对象，相当于房间管理器初始化
        RoomController.getInstance().getRoomManager().initViews(
                getVlBigView(), getVlPKView(), getLlBigViewGroup(), getVlSmallViewPlay(), getVlSmallViewPublish(), getVlGroup()
        );

        // Without the flag, wtBeautyController and beautyDialogFragment stay null; the methods
        // below check the flag or a null before use.
        if (MyApplication.wtEnabled) {
            initWTBeauty();
        }
    }

    private Activity getActivity() {
        return activity;
    }

    public ImageView getIvRoomEnterCover() {
        return binding.ivRoomEnterCover;
    }

    public View getContainer() {
        return binding.container;
    }

    public DuelGradientView getDuelGradientView() {
        return binding.dgvBg;
    }

    public ViewLive getVlBigView() {
        return binding.vlBigView;
    }

    public ViewLive getVlPKView() {
        return binding.vlPkView;
    }

    public LinearLayout getLlBigViewGroup() {
        return binding.llBigViewGroup;
    }

    public ViewLive getVlSmallViewPlay() {
        return binding.vlSmallViewPlay;
    }

    public ViewLive getVlSmallViewPublish() {
        return binding.vlSmallViewPublish;
    }

    public ViewLiveGroup getVlGroup() {
        return binding.vlGroup;
    }

    public StartLiveLayout getStartLiveLayout() {
        return startLiveLayout;
    }


    public WTBeautyController getWtBeautyController() {
        return wtBeautyController;
    }

    /**
     * 萌图美颜sdk初始化
     */
    public void initWTBeauty() {
        wtBeautyController = new WTBeautyController();

        // The panel and controller are linked both ways: the panel reports changes to the
        // controller as its callback, and the controller keeps a reference to the panel.
        beautyDialogFragment = new BeautyDialogFragment();
        beautyDialogFragment.setBeautyCallback(wtBeautyController);

        wtBeautyController.set(beautyDialogFragment);
    }

    /**
     * 打开美颜面板
     */
    public void showBeautyPanel() {
        if (MyApplication.wtEnabled) {
            // The panel is shown only if it exists and is not already added, which prevents a
            // second show, and only if the activity is an AppCompatActivity, because it needs that
            // activity's support fragment manager.
            if (beautyDialogFragment != null
                    && !beautyDialogFragment.isAdded()
                    && getActivity() instanceof AppCompatActivity) {
                beautyDialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "BeautyDialogFragment");
            }
        } else {
            // When the beauty feature is off, the version check helper is called with the activity
            // instead of showing a panel.
            CheckUpdateVersionHelper.checkBeautyVersion(getActivity());
        }
    }

    /**
     * 隐藏美颜面板
     */
    public void hideBeautyPanel() {
        if (beautyDialogFragment != null && beautyDialogFragment.isAdded()) {
            beautyDialogFragment.dismiss();
        }
    }


    public void showRelativeAvatar() {
        StartLiveLayout startLiveLayout = getStartLiveLayout();
        // The content layout is shown only when the start-live layout exists and is not GONE.
        if (startLiveLayout != null && startLiveLayout.getVisibility() != View.GONE) {
            getStartLiveLayout().contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
