/*
 * Binds the live room screen's views from the root view, wires their click handlers and hands them
 * to presenters and managers through getters. setRootView runs initViews first and only then sets
 * the base helper's big video view and start-live layout by room role and type. The loading cover
 * moves through showLoadingCover, loadingFinish, hideAllLoading and showLoading. The loaded_video
 * flag keeps the cover from coming back once loadingFinish has hidden a visible loading layout.
 * Likes become heart animations: tasks on a single-thread executor post messages to a handler, and
 * the same handler schedules the horn's hiding until onDestroy clears it.
 */
package com.pelvonor.chat.modules.room.Helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.HeartLayout;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.fragment.FinishFragment;
import com.pelvonor.chat.modules.chatroom.helper.DanmuControl;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.chatroom.model.Danmu;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomBulletEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomHornEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomRoadEntity;
import com.pelvonor.chat.modules.chatroom.module.RoomActivityList;
import com.pelvonor.chat.modules.chatroom.module.RoomMicList;
import com.pelvonor.chat.modules.chatroom.widget.ChosenListPopupWindow;
import com.pelvonor.chat.modules.chatroom.widget.DragonBallBoomAnimationView;
import com.pelvonor.chat.modules.chatroom.widget.PKButton;
import com.pelvonor.chat.modules.chatroom.widget.RoomCommonAwardView;
import com.pelvonor.chat.modules.chatroom.widget.RoomCommonAwardView1;
import com.pelvonor.chat.modules.chatroom.widget.RoomLaBaView;
import com.pelvonor.chat.modules.chatroom.widget.RoomLuxuryPaodaoView;
import com.pelvonor.chat.modules.chatroom.widget.RoomUserList;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter;
import com.pelvonor.chat.modules.room.widgets.FansGroupDialog;
import com.pelvonor.chat.modules.room.widgets.LoadingLayout;
import com.pelvonor.chat.modules.room.widgets.WatchLiveTaskReward;
import com.pelvonor.chat.modules.room.widgets.WatchLiveTaskView;
import com.pelvonor.chat.utils.FontsUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.image.LoadImgListener;
import com.pelvonor.common.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 说明: Room    WidgetsHelper 针对View的操作
 */
public class WidgetsHelper extends AWidgetsHelper {
    /**
     * Log tag used by the loading and cover methods below.
     */
    public static final String TAG = "WidgetsHelper";
    /**
     * Message code that the like tasks send and MyHandler matches; each message adds exactly one
     * heart.
     */
    private static final int MESSAGE_WHAT_SHOW_HEART = 1005;

    private View container;
    private LoadingLayout loadingLayout;
    private HeartLayout heartLayout;

    private DanmuControl danmuControl;
    private RoomLaBaView mRoomLaba;
    private View labaSpace;

    private RoomLuxuryPaodaoView roomLuxuryPaodaoView;

    private View roomAwardLayout;
    private RoomCommonAwardView1 roomCommonAwardViewBig;
    private RoomCommonAwardView roomCommonAwardViewSmall1;//小礼物
    private RoomCommonAwardView roomCommonAwardViewSmall2;

    private RoomMicList roomMicList;

    private RoomActivityList roomActivityList;//活动
    private RoomUserList roomUserList;
    private View activityList;
    private View leaveView;
    /*---------唱诗班--------------*/
    private View chosenLayout;
    private View chosenArrowView;
    private SimpleDraweeView sdv_chosen_bg;
    private TextView chosenCountHintView;
    /**
     * Non-null only while a popup opened from the chosen layout is alive, because its dismiss
     * listener sets this back to null; hideChosenList and chosenListIsShowing depend on that.
     */
    private ChosenListPopupWindow chosenListPopupWindow;
    /*---------龙珠爆炸--------------*/
    private DragonBallBoomAnimationView dragonBallBoomAnimationView;
    /*---------粉丝团--------------*/
    private TextView fansGroupNameView;
    private TextView fansGroupMemberCountView;
    private SimpleDraweeView fansGroupJoinAnimatonView;
    /**
     * Created on the first showFansGroup call and reused after that, so the same dialog object is
     * shown each time.
     */
    private FansGroupDialog fansGroupDialog;
    private View fansGroupLayout;
    /*---------上麦、粉丝、喜欢--------------*/
    private View upMicFavFansLayout;
    private View up_mic;
    private ImageView iv_up_mic;

    /*---------对方已经接受连麦，等待连麦中是状态--------------*/
    private ConstraintLayout connectMicLayout;
    private SimpleDraweeView connectMicAvatar;
    private SimpleDraweeView sdv_wait_up_mic_avatar;
    private View iv_wait_up_mic_icon;
    private View iv_huanyihuan;

    private WatchLiveTaskView watchLiveTaskView;

    //结束页面
    private FinishFragment finishFragment;

    /**
     * Only stores the presenter and creates the executor used by refreshThumbUp; no view is bound
     * until setRootView runs.
     */
    public WidgetsHelper(ARoomPresenter aRoomPresenter) {
        this.aRoomPresenter = aRoomPresenter;
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public void setRootView(View mRootView) {
        // The superclass call comes first so the root view is in place before initViews looks any
        // view up.
        super.setRootView(mRootView);
        initViews();

        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        // The base widgets helper is reached through the RoomController singleton, so its room
        // must already be set up when this runs.
        BaseWidgetsHelper baseWidgetsHelper = RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper();
        /*主播：显示VlBigView，直播房间时隐藏整个加载界面
         * 观众：显示VlBigView，隐藏StartLiveLayout*/
        if ("anchor".equals(roomManager.getRoomRole())) {
            // Anchors always see the big video view, but the loading screen is hidden only when
            // the room type is "live"; other room types keep it.
            baseWidgetsHelper.getVlBigView().setVisibility(View.VISIBLE);
            if ("live".equals(roomManager.getRoomType())) {
                hideAllLoading();
            }
        } else if ("audience".equals(roomManager.getRoomRole())) {
            // Audiences see the big video view and never the start-live layout; a role that is
            // neither "anchor" nor "audience" leaves both views as they were.
            baseWidgetsHelper.getVlBigView().setVisibility(View.VISIBLE);
            baseWidgetsHelper.getStartLiveLayout().setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        // The superclass binds its own views first; getRoomMessageList and the other inherited
        // lookups below rely on that.
        super.initViews();

        container = findViewById(R.id.container);
        // Wraps the loading_layout view; every loading and cover method below goes through this
        // object.
        loadingLayout = new LoadingLayout(aRoomPresenter.getActivity(), findViewById(R.id.loading_layout));
        //设置PK按钮状态
        RoomController.getInstance().getBaseRoomHelper().setPKButtonStatus();
        heartLayout = (HeartLayout) findViewById(R.id.heart_layout);

        /*关闭按钮*/
        ImageButton imageButton_close = (ImageButton) findViewById(R.id.imageButton_close);
        // The close button acts only when the presenter is a LiveRoomPresenter; with any other
        // presenter the tap does nothing.
        imageButton_close.setOnClickListener(view -> {
            if (aRoomPresenter instanceof LiveRoomPresenter) {
                ((LiveRoomPresenter) aRoomPresenter).onClose();
            }
        });

        /*--------礼物---------*/
        roomAwardLayout = findViewById(R.id.room_award_layout);
        // The big award view gets the presenter before it is handed to RoomGiftsManager, so gifts
        // it shows can reach the room.
        roomCommonAwardViewBig = (RoomCommonAwardView1) findViewById(R.id.local_room_common_award_view);
        roomCommonAwardViewBig.setARoomPresenter(aRoomPresenter);
        roomCommonAwardViewSmall1 = (RoomCommonAwardView) findViewById(R.id.common_award_view);
        roomCommonAwardViewSmall2 = (RoomCommonAwardView) findViewById(R.id.common_award_view2);
        // Registers the gift views with the RoomGiftsManager singleton; initRoomGiftsManager
        // repeats this through the getters after the superclass setup.
        RoomGiftsManager.getInstance().setLocalRoomCommonAwardView(roomCommonAwardViewBig);
        RoomGiftsManager.getInstance().setRoomCommonAwardView(roomCommonAwardViewSmall1, roomCommonAwardViewSmall2);
        /*--------豪华跑道---------*/
        roomLuxuryPaodaoView = (RoomLuxuryPaodaoView) findViewById(R.id.luxury_paodao);
        // A tap on the luxury runway passes the activity to the view so it can jump to its target.
        roomLuxuryPaodaoView.setOnClickListener(v -> roomLuxuryPaodaoView.doJump(aRoomPresenter.getActivity()));
        //房间喇叭
        mRoomLaba = (RoomLaBaView) findViewById(R.id.ll_room_horn);
        labaSpace = findViewById(R.id.labaSpace);
        // The horn's tap handler goes through NoDoubleClickListener with 1000 as its argument and
        // then lets the horn view jump from the activity.
        mRoomLaba.setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                mRoomLaba.doJump(aRoomPresenter.getActivity());
            }
        });
        //麦位列表
        View micViewParent = findViewById(R.id.mic_list);
        // The mic list and activity list are built with the presenter cast to LiveRoomPresenter,
        // so this helper expects that presenter type.
        roomMicList = new RoomMicList((LiveRoomPresenter) aRoomPresenter, micViewParent);

        //活动
        activityList = findViewById(R.id.activity_list);
        roomActivityList = new RoomActivityList(aRoomPresenter.getActivity(), activityList);
        roomActivityList.setLiveRoomPresenter((LiveRoomPresenter) aRoomPresenter);
        //暂离
        leaveView = findViewById(R.id.leaveFlag);

        //十地麦序-------------唱诗班
        chosenLayout = findViewById(R.id.chosenLayout);
        sdv_chosen_bg = (SimpleDraweeView) findViewById(R.id.sdv_chosen_bg);
        chosenArrowView = findViewById(R.id.chosenArrow);
        // Each tap cancels any running arrow animation before rotating the arrow to 270 degrees
        // over 200 ms, so quick taps don't stack animations; a new popup is built on every tap.
        chosenLayout.setOnClickListener(v -> {
            chosenArrowView.animate().cancel();
            chosenArrowView.animate().rotation(270).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
            chosenListPopupWindow = new ChosenListPopupWindow(aRoomPresenter.getActivity());
            chosenListPopupWindow.setOnDismissListener(() -> {
                chosenArrowView.animate().cancel();
                // On dismiss the arrow turns back to 0 degrees and the field is cleared, so the
                // next tap starts from a closed state.
                chosenArrowView.animate().rotation(0).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                chosenListPopupWindow = null;
            });
            // The popup gets the chosen list, the current chosen value and the room id; its last
            // argument is true only when the chosen value equals 3.
            chosenListPopupWindow.show(v, RoomController.getInstance().getBaseRoomHelper().getChosenList(), RoomController.getInstance().getBaseRoomHelper().getChosen(), RoomController.getInstance().getRoomManager().getRoomId(), RoomController.getInstance().getBaseRoomHelper().getChosen() == 3);
        });
        SimpleDraweeView chosenAnimatorView = (SimpleDraweeView) findViewById(R.id.chosenAnimatorView);
        // Builds a Fresco controller from a "res" URI whose path is the drawable id, with autoplay
        // on; passing the old controller lets Fresco reuse it instead of starting over.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(new Uri.Builder().scheme("res")
                        .path(String.valueOf(R.drawable.zb_1_1s_webp_maker))
                        .build())
                .setAutoPlayAnimations(true)
                .setOldController(chosenAnimatorView.getController())
                .build();
        chosenAnimatorView.setController(controller);

        TextView chosenCountView = (TextView) findViewById(R.id.chosenCountView);
        chosenCountHintView = (TextView) findViewById(R.id.chosenCountHintView);

        //十地麦序-------------龙珠爆破
        dragonBallBoomAnimationView = (DragonBallBoomAnimationView) findViewById(R.id.dragonBallBoom);
        //十地麦序-------------粉丝团
        findViewById(R.id.fansGroup).setOnClickListener(view -> {
            showFansGroup();
        });
        fansGroupJoinAnimatonView = (SimpleDraweeView) findViewById(R.id.fansGroupAnimation);
        fansGroupNameView = (TextView) findViewById(R.id.fansGroupName);
        fansGroupMemberCountView = (TextView) findViewById(R.id.fansGroupMemberCount);
        // Member counts are drawn in the DIN condensed bold face taken from FontsUtil.
        fansGroupMemberCountView.setTypeface(FontsUtil.INSTANCE.getDINCondensedBoldWoff());
        fansGroupLayout = findViewById(R.id.fansGroupLayout);

        //上麦、粉丝、喜欢
        upMicFavFansLayout = findViewById(R.id.upMicFavFansLayout);
        up_mic = findViewById(R.id.up_mic);
        up_mic.setOnClickListener(v -> {
            aRoomPresenter.onClickMic();
        });
        iv_up_mic = (ImageView) findViewById(R.id.iv_up_mic);
        // The mic button icon is picked once here: anchors get the lianmai image and everyone else
        // gets shangmai.
        iv_up_mic.setImageResource(RoomController.getInstance().isAnchor() ? R.drawable.lianmai : R.drawable.shangmai);

        connectMicLayout = (ConstraintLayout) findViewById(R.id.connectMicLayout);
        connectMicAvatar = (SimpleDraweeView) findViewById(R.id.connectMicAvatar);
        sdv_wait_up_mic_avatar = (SimpleDraweeView) findViewById(R.id.sdv_wait_up_mic_avatar);
        // The waiting-for-mic avatar shows the local user's stored avatar, turned into a full URL
        // by OtherUtils.getFileUrl.
        sdv_wait_up_mic_avatar.setImageURI(OtherUtils.getFileUrl(PreferenceManager.getInstance().getUserAvatar()));
        iv_wait_up_mic_icon = findViewById(R.id.iv_wait_up_mic_icon);
        iv_huanyihuan = findViewById(R.id.iv_huanyihuan);
        // Switches to the next room only when the activity is a BaseRoomActivity; the listener is
        // built with 2000 as its argument.
        iv_huanyihuan.setOnClickListener(new NoDoubleClickListener(2000) {
            @Override
            public void onNoDoubleClick(View v) {
                if (aRoomPresenter.getActivity() instanceof BaseRoomActivity) {
                    ((BaseRoomActivity) aRoomPresenter.getActivity()).clickNavNextRoom();
                }
            }
        });

        watchLiveTaskView = (WatchLiveTaskView) findViewById(R.id.watchLiveTaskView);
        // Each finished watch-task item gets a reward view added to the window's decor view,
        // centered and wrap-content sized (-2 is WRAP_CONTENT), with its text shown as "x" plus
        // the number, for example "x5".
        watchLiveTaskView.setCallBack(watchLiveTaskItem -> {
            WatchLiveTaskReward reward = new WatchLiveTaskReward(aRoomPresenter.getActivity());
            FrameLayout decorView = (FrameLayout) aRoomPresenter.getActivity().getWindow().getDecorView();
            decorView.addView(reward, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            reward.setData(watchLiveTaskItem.getPic(), "x" + watchLiveTaskItem.getNumber());
            View view = getRoomMessageList().getGiftButton();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The flight ends one button width left of and one button height above the gift
            // button's screen position; a button at (900, 1800) that is 100 by 100 gives an end
            // point of (800, 1700).
            reward.setEndPoint(new Point(location[0] - view.getWidth(), location[1] - view.getHeight()));
            reward.startAnim();
            // The callback type expects a return value, so the lambda returns null once the
            // animation has started.
            return null;
        });
    }

    @Override
    public void initRoomGiftsManager() {
        // Hands the award views to RoomGiftsManager again through the getters after the superclass
        // setup, so the manager points at this helper's views.
        super.initRoomGiftsManager();
        RoomGiftsManager roomGiftsManager = RoomGiftsManager.getInstance();
        roomGiftsManager.setLocalRoomCommonAwardView(getRoomCommonAwardViewBig());
        roomGiftsManager.setRoomCommonAwardView(getRoomCommonAwardViewSmall1(), getRoomCommonAwardViewSmall2());
    }

    public ExecutorService getmExecutorService() {
        return mExecutorService;
    }

    public View getContainer() {
        return container;
    }

    public LoadingLayout getLoadingLayout() {
        return loadingLayout;
    }

    /**
     * 观众列表
     */
    public RoomUserList getRoomUserList() {
        // The user list is looked up and wired on first access only, so getPKButton and
        // updateLiveLevel also create it if it is missing.
        if (roomUserList == null) {
            roomUserList = (RoomUserList) findViewById(R.id.users_container);
            roomUserList.setLiveRoomPresenter((LiveRoomPresenter) aRoomPresenter);
            roomUserList.setOnFansClickListener(view -> showFansGroup());
        }
        return roomUserList;
    }

    public void clearRoomUserListData() {
        // Does nothing if the user list was never created, so calling this before first access is
        // harmless.
        if (roomUserList != null) {
            roomUserList.clearData();
        }
    }

    public HeartLayout getHeartLayout() {
        return heartLayout;
    }

    //初始化弹幕管理器
    public DanmuControl getDanmuControl() {
        // Built on first use: the control is created from the activity and bound to the sv_danmaku
        // view, then reused.
        if (danmuControl == null) {
            danmuControl = new DanmuControl(aRoomPresenter.getActivity());
            DanmakuView mSurfaceView = (DanmakuView) findViewById(R.id.sv_danmaku);
            danmuControl.setDanmakuView(mSurfaceView);
        }
        return danmuControl;
    }

    //销毁弹幕控制器
    public void destroyDanmuControl() {
        // Does nothing if no danmu control was ever built.
        if (danmuControl != null) {
            danmuControl.destroy();
        }
    }

    public RoomLaBaView getmRoomLaba() {
        return mRoomLaba;
    }

    public View getLabaSpace() {
        return labaSpace;
    }

    public RoomLuxuryPaodaoView getRoomLuxuryPaodaoView() {
        return roomLuxuryPaodaoView;
    }

    public View getRoomAwardLayout() {
        return roomAwardLayout;
    }

    public RoomCommonAwardView getRoomCommonAwardViewBig() {
        return roomCommonAwardViewBig;
    }

    public RoomCommonAwardView getRoomCommonAwardViewSmall1() {
        return roomCommonAwardViewSmall1;
    }

    public RoomCommonAwardView getRoomCommonAwardViewSmall2() {
        return roomCommonAwardViewSmall2;
    }

    public RoomMicList getRoomMicList() {
        return roomMicList;
    }

    public void setRoomActivityList(RoomActivityList roomActivityList) {
        this.roomActivityList = roomActivityList;
    }

    public RoomActivityList getRoomActivityList() {
        return roomActivityList;
    }

    public PKButton getPKButton() {
        // Reaching the PK button goes through getRoomUserList, which builds the user list if it
        // does not exist yet.
        return getRoomUserList().getPKButton();
    }

    public View getActivityList() {
        return activityList;
    }

    public View getUpMicFavFansLayout() {
        return upMicFavFansLayout;
    }

    public View getUp_mic() {
        return up_mic;
    }

    public View getIv_up_mic() {
        return iv_up_mic;
    }

    public View getConnectMicLayout() {
        return connectMicLayout;
    }

    public SimpleDraweeView getConnectMicAvatar() {
        return connectMicAvatar;
    }

    public SimpleDraweeView getSdv_wait_up_mic_avatar() {
        return sdv_wait_up_mic_avatar;
    }

    public View getIv_wait_up_mic_icon() {
        return iv_wait_up_mic_icon;
    }

    public View getIv_huanyihuan() {
        return iv_huanyihuan;
    }

    /**
     * 设置PK按钮的状态
     */
    public void mPKButtonVisibility(int visibility) {
        // The null check and the update both call getPKButton, so both go through the lazily built
        // user list.
        if (getPKButton() != null) {
            getPKButton().setVisibility(visibility);
        }
    }

    public boolean onBackPressed() {
        // The message list gets the first chance to consume back; if it doesn't, the result is
        // whether it hid its message view, and without a message list back is not handled here.
        if (getRoomMessageList() != null && getRoomMessageList().onBackPressed()) {
            return true;
        }
        if (getRoomMessageList() != null) {
            return getRoomMessageList().hideRoomMessageView();
        }
        return false;
    }

    public void showRoad(RoomRoadEntity roomRoadEntity) {
        // A null entity or a missing runway view returns quietly; otherwise the entity is passed
        // straight to the runway view.
        if (roomRoadEntity == null) {
            return;
        }
        if (getRoomLuxuryPaodaoView() == null) {
            return;
        }
        RoomLuxuryPaodaoView roomLuxuryPaodaoView = getRoomLuxuryPaodaoView();
        roomLuxuryPaodaoView.setChatEntity(aRoomPresenter.getActivity(), roomRoadEntity);
    }

    /**
     * Shows a runway saved in the room state: room_road must be non-blank JSON with a "data" key,
     * and that value is wrapped as audio or video depending on isVoice.
     */
    public void initRoadView(RoomStateInfo roomStateInfo) {
        if (getRoomLuxuryPaodaoView() == null) {
            return;
        }
        try {
            String room_road = roomStateInfo.getRoom_road();
            if (room_road == null || room_road.trim().isEmpty()) {
                return;
            }
            JSONObject jsonObject = JSON.parseObject(room_road);
            if (jsonObject == null) {
                return;
            }
            if (jsonObject.get("data") == null) {
                return;
            }
            RoomRoadEntity roomRoadEntity = new RoomRoadEntity(RoomController.getInstance().isVoice() ? CommonChatEntity.UIType.AUDIO : CommonChatEntity.UIType.VIDEO, String.valueOf(roomStateInfo.getId()), jsonObject.getString("data"));
            getRoomLuxuryPaodaoView().setChatEntity(aRoomPresenter.getActivity(), roomRoadEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a horn saved in the room state: room_speaker must be non-blank JSON with a "data" key,
     * and room_speaker_end_in gives how many seconds the horn stays on screen.
     */
    public void initHornView(RoomStateInfo roomStateInfo) {
        if (getmRoomLaba() == null) {
            return;
        }
        try {
            String room_speaker = roomStateInfo.getRoom_speaker();
            String room_speaker_end_in = roomStateInfo.getRoom_speaker_end_in();
            if (room_speaker == null || room_speaker.trim().isEmpty()) {
                return;
            }
            JSONObject jsonObject = JSON.parseObject(room_speaker);
            if (jsonObject == null) {
                return;
            }
            if (jsonObject.get("data") == null) {
                return;
            }
            RoomHornEntity hornEntity = new RoomHornEntity(RoomController.getInstance().isVoice() ? CommonChatEntity.UIType.AUDIO : CommonChatEntity.UIType.VIDEO, String.valueOf(roomStateInfo.getId()), jsonObject.getString("data"));
            // Integer.valueOf throws on a null or non-numeric end time; the catch below then
            // swallows it and no horn is shown. "30" gives 30 seconds.
            hornEntity.setEnd_in(Integer.valueOf(room_speaker_end_in));
            showHorn(hornEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the horn time is up: it tears down the horn view's content and hides it.
     */
    private Runnable hintHornRunnable = () -> {
        getmRoomLaba().destroy();
        getmRoomLaba().setVisibility(View.GONE);
    };

    public void showHorn(RoomHornEntity roomHornEntity) {
        // end_in is in seconds; 15 becomes 15000 ms for both the view and the hide timer.
        int endSecondTime = roomHornEntity.getEnd_in() * 1000;
        getmRoomLaba().setVisibility(View.VISIBLE);
        getmRoomLaba().showHorn(roomHornEntity, endSecondTime);
        // Removing the earlier hide callback first means a new horn restarts the timer instead of
        // being hidden early by an older one.
        handler.removeCallbacks(hintHornRunnable);
        handler.postDelayed(hintHornRunnable, endSecondTime);
    }

    public void showFlyScrren(RoomBulletEntity roomBulletEntity) {
        // Wraps the single bullet in a one-item list because the danmu control takes lists;
        // getDanmuControl builds the control on first use.
        List<Danmu> danmuList = new ArrayList<>();
        danmuList.add(new Danmu(roomBulletEntity.getUid(), roomBulletEntity.getGender(),
                roomBulletEntity.getLive_level(), roomBulletEntity.getWealth_level(),
                roomBulletEntity.getSenderName(), roomBulletEntity.getContent(),
                roomBulletEntity.getAvatar(), roomBulletEntity.getVip_data()));
        getDanmuControl().addDanmuList(danmuList);
    }

    /**
     * Starting and restarting both just hide the whole loading screen.
     */
    public void startLive() {
        hideAllLoading();
    }

    public void restartLive() {
        hideAllLoading();
    }

    public void refreshThumbUp(int number) {
        // A missing heart layout or a count of zero or less shows nothing.
        if (getHeartLayout() == null || number <= 0) {
            return;
        }
        // Likes are split into groups of three plus a remainder: 7 gives count1 = 2 and count2 =
        // 1, so three tasks are queued.
        int count1 = number / 3;
        int count2 = number % 3;
        // The executor is built again if it is missing, so every queued task still has a single
        // thread to run on.
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        //每3个赞为一组，在单线程中依次显示爱心
        for (int i = 0; i < count1; i++) {
            mExecutorService.execute(runnable);
        }

        if (count2 != 0) {
            // The remainder task works like the group runnable below, but with count2 hearts
            // instead of three.
            mExecutorService.execute(() -> {
                for (int i = 0; i < count2; i++) {
                    // A heart is sent only while the top activity is a BaseRoomActivity that is
                    // not stopped; otherwise that step is skipped and does not sleep.
                    Activity activity = MyApplication.getInstance().getTopActivityStance();
                    if (activity instanceof BaseRoomActivity) {
                        if (!((BaseRoomActivity) activity).isStop()) {
                            handler.sendEmptyMessage(MESSAGE_WHAT_SHOW_HEART);
                            try {
                                // nextInt(150) returns 0 to 149, so hearts are spaced 150 to 299
                                // ms apart.
                                Thread.sleep(new Random().nextInt(150) + 150);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                try {
                    // A 500 to 749 ms pause after each group spaces it out from the next one on
                    // the same thread.
                    Thread.sleep(new Random().nextInt(250) + 500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Hearts rise above the gift picker when it is added and not hidden, using its height;
     * otherwise the layout uses its default favour height.
     */
    private void setHeartLayoutHeight() {
        if (getGiftPickerDialogFragment() != null &&
                getGiftPickerDialogFragment().isAdded() && !getGiftPickerDialogFragment().isDialoghide()) {
            heartLayout.setGiftLayoutHeght(getGiftPickerDialogFragment().getDialogHeight());
        } else {
            getHeartLayout().setFavourtHeight();
        }
    }

    /**
     * Runs the heart messages on the handler's looper, so the heart layout is only changed from
     * that thread and not from the executor thread.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sets the height for each heart, so a gift picker opened or closed during a burst is
            // picked up.
            if (msg.what == MESSAGE_WHAT_SHOW_HEART) {
                setHeartLayoutHeight();
                getHeartLayout().addFavor();
            }
        }
    }

    /**
     * Handler() with no arguments binds to the looper of the thread that constructs this helper;
     * the heart and horn UI work runs there.
     */
    private Handler handler = new MyHandler();

    /**
     * One group of likes: up to three heart messages, spaced 150 to 299 ms apart, then a 500 to
     * 749 ms pause before the executor takes the next task.
     */
    private Runnable runnable = () -> {
        for (int i = 0; i < 3; i++) {
            Activity activity = MyApplication.getInstance().getTopActivityStance();
            if (activity instanceof BaseRoomActivity) {
                if (!((BaseRoomActivity) activity).isStop()) {
                    handler.sendEmptyMessage(MESSAGE_WHAT_SHOW_HEART);
                    try {
                        Thread.sleep(new Random().nextInt(150) + 150);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            Thread.sleep(new Random().nextInt(250) + 500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    };

    //设置房间的背景
    public void setRoomBackground() {
        // With a background URL the cover is shown without changing its image, the URL is loaded
        // into it with a placeholder, and the cover is hidden when loading ends in success or
        // failure; otherwise the default drawable is shown and the cover is hidden at once.
        if (getRoomStateInfo() != null && getRoomStateInfo().getRoom_background() != null && !getRoomStateInfo().getRoom_background().isEmpty()) {
            try {
                showLoadingCover(null);
                String room_background = getRoomStateInfo().getRoom_background();
                ImageView iv_loading_bg = getLoadingLayout().iv_loading_bg;
                OtherUtils.loadImage2(aRoomPresenter.getActivity(), OtherUtils.getFileUrl(room_background), iv_loading_bg, R.drawable.homepage_list_min_background, new LoadImgListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view) {
                        hideCover();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap resource) {
                        hideCover();
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            } catch (Exception e) {
                // If starting the load throws, the default background is used and the cover is
                // hidden at once, as in the no-URL branch.
                e.printStackTrace();
                Drawable background = aRoomPresenter.getActivity().getResources().getDrawable(R.drawable.homepage_list_min_background);
                showLoadingCover(background);
                hideCover();
            }
        } else {
            Drawable background = aRoomPresenter.getActivity().getResources().getDrawable(R.drawable.homepage_list_min_background);
            showLoadingCover(background);
            hideCover();
        }
    }

    /**
     * 隐藏 从房间外过渡到播放的 时候的背景
     */
    private void hideCover() {
        // Tells a BaseRoomActivity that the stream has loaded, then hides the base helper's enter
        // cover; a missing presenter or activity returns early, and exceptions are only printed.
        Log.d(TAG, "hideCover: 隐藏加载封面");
        try {
            if (aRoomPresenter == null) {
                return;
            }
            if (aRoomPresenter.getActivity() == null) {
                return;
            }
            if (aRoomPresenter.getActivity() instanceof BaseRoomActivity) {
                ((BaseRoomActivity) aRoomPresenter.getActivity()).onViewStreamLoadSuccess();
            }
            RoomController.getInstance().getBaseRoomHelper().getBaseRoomPresenter().getWidgetsHelper().getIvRoomEnterCover().setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示 从房间外过渡到播放的 时候的背景
     *
     * @param background 背景图，为null时不替换
     */
    private void showLoadingCover(Drawable background) {
        Log.d(TAG, "showLoadingCover: 设置并显示加载封面");
        // After loadingFinish has set loaded_video, this does nothing, so a late background load
        // cannot bring the cover back over a playing stream.
        if (!loaded_video) {
            getLoadingLayout().setVisibility(View.VISIBLE);
            ImageView backgroundImageView = getLoadingLayout().iv_loading_bg;
            backgroundImageView.setVisibility(View.VISIBLE);
            if (null != background) {
                backgroundImageView.setImageDrawable(background);
            }
        }
    }

    /**
     * 加载成功: 隐藏 该背景 和 加载动画  无动画 直接消失
     */
    public void loadingFinish() {
        Log.d(TAG, "loadingFinish: 加载完成");
        // Only a visible loading layout is torn down and marks the video as loaded; hideCover
        // still runs either way.
        if (getLoadingLayout().getVisibility() == View.VISIBLE) {
            loaded_video = true;
            ImageView backgroundImageView = getLoadingLayout().iv_loading_bg;
            // The background drawable is cleared before the views are hidden, so the image is not
            // held while the layout stays gone.
            backgroundImageView.setImageDrawable(null);
            getLoadingLayout().imageView_loading.setVisibility(View.GONE);
            getLoadingLayout().textView_loading.setVisibility(View.GONE);
            backgroundImageView.setVisibility(View.GONE);
            getLoadingLayout().setVisibility(View.GONE);
        }
        hideCover();
    }

    /**
     * 隐藏整个加载界面
     */
    public void hideAllLoading() {
        Log.d(TAG, "hideAllLoading: 隐藏整个加载界面，停止动画");
        // The spinner image stays VISIBLE inside the hidden layout; the text view is null-checked
        // because the loading layout may not have one.
        getLoadingLayout().imageView_loading.setVisibility(View.VISIBLE);
        getLoadingLayout().setVisibility(View.GONE);
        if (getLoadingLayout().textView_loading != null) {
            getLoadingLayout().textView_loading.setVisibility(View.GONE);
        }
    }

    /**
     * 显示整个加载界面和起播动画
     */
    public void showLoading() {
        Log.d(TAG, "showLoading: 显示整个加载界面");
        // Shows the layout, spinner and text; the text again only if the view exists. loaded_video
        // is not reset here.
        getLoadingLayout().setVisibility(View.VISIBLE);
        getLoadingLayout().imageView_loading.setVisibility(View.VISIBLE);
        if (getLoadingLayout().textView_loading != null) {
            getLoadingLayout().textView_loading.setVisibility(View.VISIBLE);
        }
    }

    public void rePullStream() {
        // Pulling the stream again shows loading and removes any finish page that is still
        // attached.
        showLoading();
        removeFinish();
    }

    private void removeFinish() {
        try {
            if (finishFragment != null && finishFragment.isAdded()) {
                // The finish page lives in the live room fragment's child fragment manager;
                // commitAllowingStateLoss lets the removal go through even after state was saved.
                FragmentTransaction ft = RoomController.getInstance().getBaseRoomHelper().getLiveRoomFragment().getChildFragmentManager().beginTransaction();
                ft.remove(finishFragment);
                ft.commitAllowingStateLoss();
                // The field is cleared only after a successful removal, so a page that was never
                // added is left alone.
                finishFragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RoomStateInfo getRoomStateInfo() {
        // Always read fresh from the RoomManager singleton rather than cached here.
        return RoomController.getInstance().getRoomManager().getRoomStateInfo();
    }

    public void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message, including the horn-hide
            // runnable and queued heart messages.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Single-threaded so like groups play in order; it is created in the constructor and again in
     * refreshThumbUp if missing.
     */
    private ExecutorService mExecutorService;

    /**
     * Set to true by loadingFinish and read by showLoadingCover to keep the cover from showing
     * once the video has loaded.
     */
    public boolean loaded_video = false;//是否已经加载好

    public View getChosenLayout() {
        return chosenLayout;
    }

    public View getChosenArrowView() {
        return chosenArrowView;
    }

    public SimpleDraweeView getSdv_chosen_bg() {
        return sdv_chosen_bg;
    }

    public TextView getChosenCountHintView() {
        return chosenCountHintView;
    }

    public DragonBallBoomAnimationView getDragonBallBoomAnimationView() {
        return dragonBallBoomAnimationView;
    }

    public TextView getFansGroupNameView() {
        return fansGroupNameView;
    }

    public TextView getFansGroupMemberCountView() {
        return fansGroupMemberCountView;
    }

    public View getFansGroupLayout() {
        return fansGroupLayout;
    }

    public void setFansGroupJoinAnimationViewVisibility(int visibility) {
        // Visible starts the join animation from a "res" URI with autoplay; any other value drops
        // the controller and bitmap so the animation stops and its image is released.
        fansGroupJoinAnimatonView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(new Uri.Builder().scheme("res")
                            .path(String.valueOf(R.drawable.jr_animation))
                            .build())
                    .setAutoPlayAnimations(true)
                    .setOldController(fansGroupJoinAnimatonView.getController())
                    .build();
            fansGroupJoinAnimatonView.setController(controller);
        } else {
            fansGroupJoinAnimatonView.setController(null);
            fansGroupJoinAnimatonView.setImageBitmap(null);
        }
    }

    @Override
    public void updateLiveLevel(int uid, int live_level, String liveLevelStr) {
        // Only the user id and the level string reach the user list; the numeric live_level is not
        // used here.
        getRoomUserList().updateLiveLevel(uid, liveLevelStr);
    }

    //隐藏点唱列表
    public void hideChosenList() {
        // Dismissing triggers the listener set in initViews, which resets the arrow and clears the
        // field.
        if (chosenListPopupWindow != null) {
            chosenListPopupWindow.dismiss();
        }
    }

    //唱诗班列表是否显示中
    public boolean chosenListIsShowing() {
        // Without a live popup the list counts as not showing.
        if (chosenListPopupWindow != null) {
            return chosenListPopupWindow.isShowing();
        }

        return false;
    }

    public WatchLiveTaskView getWatchLiveTaskView() {
        return watchLiveTaskView;
    }

    public void showFansGroup() {
        // The dialog is created once and each call shows it again with the current room id from
        // RoomManager.
        if (fansGroupDialog == null) {
            fansGroupDialog = new FansGroupDialog(aRoomPresenter.getActivity());
        }
        fansGroupDialog.show(RoomController.getInstance().getRoomManager().getRoomId(), aRoomPresenter.getActivity());
    }

}
