package com.pelvonor.chat.modules.chatroom.module;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.refactor.widget.FadingRecyclerView;
import com.pelvonor.chat.model.Group;
import com.pelvonor.chat.model.RoomDriveCar;
import com.pelvonor.chat.model.RoomMsgHistory;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.model.Ward_data;
import com.pelvonor.chat.modules.chatroom.adapter.ChatMsgListAdapter;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.AwardChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.ChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.ChatEntityFactory;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.DelayEndLiveEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.OpenEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomAlertEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomAnnEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomBulletEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomEndTalkEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomHornEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomInEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomMotionEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomOperaEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomRoadEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomTextEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomUserAtEntity;
import com.pelvonor.chat.modules.chatroom.widget.DragonBall2;
import com.pelvonor.chat.modules.chatroom.widget.DragonBallBoomAnimationView;
import com.pelvonor.chat.modules.room.Helper.VoiceWidgetsHelper;
import com.pelvonor.chat.modules.room.Helper.WidgetsHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.model.Msg;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.modules.room.presenters.VoiceRoomPresenter;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChatRoomMsgListPanel {
    private static final String TAG = "ChatRoomMsgListPanel";

    private static final int MESSAGE_CAPACITY = 200;
    private static final int VOICE_UI_HIDE_DELAY = 2000;

    private Typeface typeface;
    private static final int MIN_FRESH_INTERVAL = 500;
    private static final int PUSH_HISTORY_INTERVAL = 1000;

    private FadingRecyclerView messageListView;
    // 控制器
    private ARoomPresenter roomPresenter;
    // 主容器
    private TContainer container;

    private View rootView; // 主视图
    private final Timer mTimer = new Timer();
    private TimerTask mTimerTask = null;
    private TimerTask mTimerTask2 = null;
    // 消息工具
    private ChatMsgListAdapter adapter;
    private ArrayList<ChatEntity> mArrayListChatEntity = new ArrayList<>();
    private ArrayList<ChatEntity> mArrayListChatEntitySys = new ArrayList<>();
    private ArrayList<ChatEntity> mArrayListChatEntityTxt = new ArrayList<>();
    private int unread_count; // 未读消息条数
    private boolean isBottom = true; //滚动条是否在底部
    // 消息的类型，默认是全部
    private String msgTypeSelect = "all";

    // 界面更新控制参数
    private boolean mBoolRefreshLock = false;
    private boolean mBoolNeedRefresh = false;
    private boolean isCancel = false;
    // Handler
    private Handler uiHandler;
    private static final int WHAT_REFRESH_LIST_VIEW = 5;
    private static final int WHAT_PUSH_ONE_HISTORY = 6;

    // UI的控制
    private View linear_unread;
    private RadioGroup mVoiceRg;
    private TextView textView_unread;
    private View iv_tip_at;

    private static final int WHAT_VOICE_UI_HIDE = 7;

    public ChatRoomMsgListPanel(TContainer container, View rootView, ARoomPresenter roomPresenter) {
        this.container = container;
        this.rootView = rootView;
        this.roomPresenter = roomPresenter;
        this.typeface = Typeface.createFromAsset(rootView.getContext().getAssets(), "DINCondensedBold.woff.ttf");

        init();
    }

    public void updateMsgList(TContainer container, View rootView, ARoomPresenter leader) {
        this.container = container;
        this.rootView = rootView;
        this.roomPresenter = leader;
        init();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
        isCancel = true;

        // uiHandler
        uiHandler.removeCallbacksAndMessages(null);

        //mTimerTask
        if (null != mTimerTask) {
            mTimerTask.cancel();
        }

        //mTimerTask2
        if (null != mTimerTask2) {
            mTimerTask2.cancel();
        }
        mTimer.cancel(); //退出计时器
        mTimer.purge(); //清除已经被cancel的任务
    }

    private void init() {
        isCancel = false;
        // Handler，for 刷新界面
        uiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case WHAT_REFRESH_LIST_VIEW: // 刷新消息列表
                        doRefreshListView();
                        break;
                    case WHAT_PUSH_ONE_HISTORY:
                        if(getRoomStateInfo() != null) {

                            ArrayList<RoomMsgHistory> historyArrayList = getRoomStateInfo().getRoom_msg_history();
                            if(historyArrayList == null || historyArrayList.size() == 0) return false;

                            RoomMsgHistory roomMsgHistory = historyArrayList.get(0);
                            notifyRefreshListView(roomMsgHistory, true);

                            historyArrayList.remove(0);


                            // 延迟push下一条数据
                            Message msgDelay = Message.obtain();
                            msgDelay.what = WHAT_PUSH_ONE_HISTORY;
                            uiHandler.sendEmptyMessageDelayed(WHAT_PUSH_ONE_HISTORY, PUSH_HISTORY_INTERVAL);

                        }
                        break;
                    case WHAT_VOICE_UI_HIDE:
                        if(null != mVoiceRg){
                            mVoiceRg.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        initListView();
    }

    /**
     * 初始化List
     */
    private void initListView() {
        // 消息ListView
        messageListView = rootView.findViewById(R.id.messageListView);
        iv_tip_at = rootView.findViewById(R.id.iv_tip_at);

        // 区分语音直播，视频直播的交互
        if(!(roomPresenter instanceof VoiceRoomPresenter)){
            // 显示 消息属性按钮，
            rootView.findViewById(R.id.rg_msg).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.linear_red_dot).setVisibility(View.VISIBLE);
            // 消息 全部按钮
            rootView.findViewById(R.id.rb_msg_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgSelect("all");
                }
            });
            // 消息 系统按钮
            rootView.findViewById(R.id.rb_msg_sys).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgSelect("sys");
                }
            });
            // 消息 文字按钮
            rootView.findViewById(R.id.rb_msg_txt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgSelect("txt");
                    iv_tip_at.setVisibility(View.GONE);
                }
            });
        }else{
            mVoiceRg = rootView.findViewById(R.id.rg_voice_msg);
            rootView.findViewById(R.id.rb_voice_msg_room).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击时，隐藏radioGroup，重新设置隐藏时间
                    setTimer();

                    msgSelect("all");
                }
            });
            // 消息 文字按钮
            rootView.findViewById(R.id.rb_voice_msg_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击时，隐藏radioGroup，重新设置隐藏时间
                    setTimer();

                    msgSelect("txt");
                }
            });
            rootView.findViewById(R.id.messageActivityLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTimer();
                    if(mVoiceRg.getVisibility()!=View.VISIBLE){
                        mVoiceRg.setVisibility(View.VISIBLE);
                    }
                }
            });
            //横向移动的时候，也是要显示的
            messageListView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                float x = 0;
                float y = 0;
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    switch (e.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            x= e.getX();
                            y=e.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            setTimer();
                            if(Math.abs(x-e.getX())>10||Math.abs(y-e.getY())>10){
                                if(mVoiceRg.getVisibility()!=View.VISIBLE){
                                    mVoiceRg.setVisibility(View.VISIBLE);
                                }
                            }
                            x= e.getX();
                            y=e.getY();
                            break;
                        default:break;
                    }
                    return false;
                }
            });
        }

        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        messageListView.requestDisallowInterceptTouchEvent(true);
        messageListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isBottom = false;

                if(!messageListView.canScrollVertically(1)){
                    isBottom = true;
                    unread_count = 0;
                    linear_unread.setVisibility(View.GONE);

                    notifyRefreshListView(null, true);
                }
            }
        });

        // 未读消息
        textView_unread = rootView.findViewById(R.id.textView_unread);
        linear_unread = rootView.findViewById(R.id.linear_unread);
        linear_unread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToBottom();
                notifyRefreshListView(null, true);
            }
        });

        // 禁用越界滑动效果
        messageListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new ChatMsgListAdapter(container.activity);
        adapter.setLiveRoomPresenter(roomPresenter);
        messageListView.setAdapter(adapter);

        scrollToBottom();

        msgSelect("all");
        ((RadioButton)rootView.findViewById(R.id.rb_msg_all)).setChecked(true);
        ((RadioButton)rootView.findViewById(R.id.rb_voice_msg_room)).setChecked(true);
    }
    private void setTimer(){
        // 定时隐藏屏幕
        if (null != mTimerTask2) {
            mTimerTask2.cancel();
        }
        // 发送
        mTimerTask2 = new TimerTask() {
            public void run() {
                uiHandler.sendEmptyMessage(WHAT_VOICE_UI_HIDE);
            }
        };

        try {
            mTimer.schedule(mTimerTask2, VOICE_UI_HIDE_DELAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 聊天信息列表
     */
    public void initData() {

        this.mArrayListChatEntity.clear();
        this.mArrayListChatEntitySys.clear();
        this.mArrayListChatEntityTxt.clear();

        notifyRefreshListView(null, true);
        if(getRoomStateInfo().getRoom_ann() != null) {
            RoomAnnEntity annEntity;
            if(RoomController.getInstance().isVoice()){
                annEntity = new RoomAnnEntity(CommonChatEntity.UIType.AUDIO, getRoomStateInfo().getRoom_ann());
            }else{
                annEntity = new RoomAnnEntity(CommonChatEntity.UIType.VIDEO, getRoomStateInfo().getRoom_ann());
            }
            notifyRefreshListView(annEntity, true);
        }

        ArrayList<RoomMsgHistory> array = getRoomStateInfo().getRoom_msg_history();
        if(array != null) {
            for(RoomMsgHistory history: array){
                if(RoomController.getInstance().isVoice()){
                    history.setUi_type(CommonChatEntity.UIType.AUDIO);
                }else{
                    history.setUi_type(CommonChatEntity.UIType.VIDEO);
                }
            }
        }

        if(array != null && array.size() > 0) {
            if(RoomController.getInstance().isAnchor()) {
                if(array.size() > 1) {
                    for(RoomMsgHistory history: array){
                        notifyRefreshListView(history, true);

                        scrollToBottom();
                    }
                }
            } else {
                uiHandler.sendEmptyMessageDelayed(WHAT_PUSH_ONE_HISTORY, PUSH_HISTORY_INTERVAL);
            }
        }
    }

    // 滚动到底部
    public void scrollToBottom() {
        linear_unread.setVisibility(View.GONE);
        unread_count = 0;
        isBottom = true;

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageListView.smoothScrollToPosition(messageListView.getAdapter().getItemCount()-1 > 0 ? messageListView.getAdapter().getItemCount()-1 : 0);
            }
        }, 200);
    }

    public void refreshTextListView(String method, String roomID, String message) {
        /* 获得实体类 */
        ChatEntity entity = getChatEntity(method, roomID, message);

        if (entity == null ) return;

        if (entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_GIFT_MSG.getKey())){
            if ("hide".equalsIgnoreCase(((GiftChatEntity)entity).getGiftModel().getMsg_show())){
                return;
            }
        }

        if (entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_BULLET.getKey())) {
            if (!((CommonChatEntity)entity).getIn_room().equalsIgnoreCase(String.valueOf(getRoomID()))) {
                return;
            }
        }

        if (entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_SPEAKER.getKey())) {
            if (!((CommonChatEntity)entity).getIn_room().equalsIgnoreCase(String.valueOf(getRoomID()))) {
                return;
            }
        }

        if (entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_GIFT_AWARD.getKey())) {
            if (!((CommonChatEntity)entity).getIn_room().equalsIgnoreCase(String.valueOf(getRoomID()))) {
                return;
            }
        }

        // 带文字的中奖消息不进入列表
        if (entity instanceof AwardChatEntity) {
            AwardChatEntity aEntity = (AwardChatEntity)entity;
            if (aEntity.getAwardModel().getMsg_text() != null){
                return;
            }
        }

        // 通知刷新msg列表
        int newMsg = 0;

        boolean result = notifyRefreshListView(entity, isBottom);
        if (result) {
            newMsg = 1;
        }

        /* 滚动条是否在底部，如果不在，进入 */
        if (!isBottom) {
            // 如果消息是系统消息
            switch (msgTypeSelect) {
                case "sys": {
                    if (!entity.getType().equalsIgnoreCase(MsgTypeEnum.TEXT_TYPE.getKey()) && !entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_BULLET.getKey()) && !entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_SPEAKER.getKey())) {
                        unread_count += newMsg;
                    }
                }
                break;
                case "txt": {
                    // 如果消息是文字消息，点击小喇叭的也是文字消息
                    if (entity.getType().equalsIgnoreCase(MsgTypeEnum.TEXT_TYPE.getKey()) || entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_BULLET.getKey()) || entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_SPEAKER.getKey())){
                        unread_count += newMsg;
                    }
                }
                break;
                case "all":
                default: {
                    unread_count += newMsg;
                }
                break;
            }
        }

        /* 显示未读消息 */
        if (unread_count > 0) {
            linear_unread.setVisibility(View.VISIBLE);
            String numberStr;
            if (unread_count > 99) {
                numberStr = "99+";
            } else {
                numberStr = String.valueOf(unread_count);
            }
            textView_unread.setText(numberStr + container.activity.getResources().getString(R.string.unread_tip));
        }
    }


    // 龙珠爆炸：更新状态并播放动画
    private void boomDragonBall(GiftModel giftModel, boolean fromRc){
        if(!fromRc) return;
        if(giftModel.getTo_uid() != giftModel.getRoomid()) return;

        int ball_type = giftModel.getBall_type();
        String dragon_url = giftModel.getBall_dragon_img();
        String wave_url = giftModel.getBall_wave_img();
        int progress = giftModel.getBall_percent();

        RoomStateInfo mRoomStateInfo = RoomController.getInstance().getRoomManager().getRoomStateInfo();
        mRoomStateInfo.setBall_type(ball_type);
        mRoomStateInfo.setBall_dragon_img(dragon_url);
        mRoomStateInfo.setBall_wave_img(wave_url);
        mRoomStateInfo.setBall_percent(progress);

        if(ball_type >= 0){
            // 防止动画没正常消失
            DragonBall2 voiceDragonBall = null;
            try {
                if (RoomController.getInstance().isVoice()) {
                    voiceDragonBall = RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView().getDragonBall();
                } else {
                    voiceDragonBall = RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getRoomActivityList().getDragonBall();
                }
            }catch (Exception e){}

            if(voiceDragonBall != null){
                voiceDragonBall.setVisibility(View.GONE);
                voiceDragonBall.setProgress(0);
            }

            DragonBall2 videoDragonBall = null;
            if(!RoomController.getInstance().isVoice()) {
                try {
                    videoDragonBall = RoomController.getInstance().getBaseRoomHelper().getPkRoomFragment().getDragonBall();
                }catch (Exception e){}

                if(videoDragonBall != null && fromRc){
                    videoDragonBall.setVisibility(View.GONE);
                    videoDragonBall.setProgress(0);
                }
            }


            DragonBallBoomAnimationView dragonBallBoomAnimationView = null;

            String sendInfo = giftModel.getMsg_text();
            if(sendInfo != null) {
                SpannableString ss = new SpannableString(sendInfo);
                String user_nickname = giftModel.getUser_nickname();
                if(user_nickname != null) {
                    int i = sendInfo.indexOf(user_nickname);
                    if (i != -1) {
                        ss.setSpan(new ForegroundColorSpan(0xfffff800), i,
                                i + user_nickname.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                String targetStr = giftModel.getCoin();
                if(targetStr != null) {
                    int index = sendInfo.indexOf(targetStr);
                    if(index == -1) {
                        targetStr = OtherUtils.format3Num(targetStr);
                        index = sendInfo.indexOf(targetStr);
                    }
                    if (index != -1) {
                        ss.setSpan(new ForegroundColorSpan(0xfffff800) {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);

                                ds.setTypeface(typeface);
                                ds.setTextSize(OtherUtils.dpToPx(16));
                            }
                        }, index,
                                index + targetStr.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                try {
                    if (RoomController.getInstance().isVoice()) {
                        dragonBallBoomAnimationView = RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getDragonBallBoomAnimationView();
                    } else {
                        dragonBallBoomAnimationView = RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getDragonBallBoomAnimationView();
                    }
                }catch (Exception e){}

                if(dragonBallBoomAnimationView != null) {
                    dragonBallBoomAnimationView.addMessage(ss);
                }
            }
        }
    }

    private void updateVoiceRoomDragonBall(GiftModel giftModel){
        if(!RoomController.getInstance().isVoice()) return;
        if(giftModel.getTo_uid() != giftModel.getRoomid()) return;

        int ball_type = giftModel.getBall_type();
        String dragon_url = giftModel.getBall_dragon_img();
        String wave_url = giftModel.getBall_wave_img();
        int progress = giftModel.getBall_percent();

        RoomStateInfo mRoomStateInfo = RoomController.getInstance().getRoomManager().getRoomStateInfo();
        mRoomStateInfo.setBall_type(ball_type);
        mRoomStateInfo.setBall_dragon_img(dragon_url);
        mRoomStateInfo.setBall_wave_img(wave_url);
        mRoomStateInfo.setBall_percent(progress);

        DragonBall2 voiceDragonBall = null;
        try {
            voiceDragonBall = RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView().getDragonBall();
        }catch (Exception e){}
        if(voiceDragonBall != null) {
            boolean isPublic = false;
            try {
                isPublic =
                        "0".equals(RoomController.getInstance().getRoomManager().
                                getRoomStateInfo().getRoom_lock());
            }catch (Exception e){}

            if(isPublic && ball_type == 1){
                if(dragon_url != null && wave_url != null) voiceDragonBall.setImage(dragon_url, wave_url);
                voiceDragonBall.setProgress(progress);
                voiceDragonBall.setVisibility(View.VISIBLE);
            }else{
                voiceDragonBall.setVisibility(View.GONE);
            }
        }

    }

    private void updateDragonBall(GiftModel giftModel) {
        if(RoomController.getInstance().isVoice()) return;
        if(giftModel.getTo_uid() != giftModel.getRoomid()) return;

        int ball_type = giftModel.getBall_type();
        String dragon_url = giftModel.getBall_dragon_img();
        String wave_url = giftModel.getBall_wave_img();
        int progress = giftModel.getBall_percent();

        RoomStateInfo mRoomStateInfo = RoomController.getInstance().getRoomManager().getRoomStateInfo();
        mRoomStateInfo.setBall_type(ball_type);
        mRoomStateInfo.setBall_dragon_img(dragon_url);
        mRoomStateInfo.setBall_wave_img(wave_url);
        mRoomStateInfo.setBall_percent(progress);

        DragonBall2 videoDragonBall = null;
        try {
            videoDragonBall = RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getRoomActivityList().getDragonBall();
        }catch (Exception e){}
        if(videoDragonBall != null) {
            if(ball_type == 1){
                if(dragon_url != null && wave_url != null) videoDragonBall.setImage(dragon_url, wave_url);
                videoDragonBall.setProgress(progress);
                videoDragonBall.setVisibility(View.VISIBLE);
            }else{
                videoDragonBall.setVisibility(View.GONE);
            }
        }
        DragonBall2 pkDragonBall = null;
        try {
            pkDragonBall = RoomController.getInstance().getBaseRoomHelper().getPkRoomFragment().getDragonBall();
        }catch (Exception e){}
        if(pkDragonBall != null) {
            if(ball_type == 1){
                if(dragon_url != null && wave_url != null) pkDragonBall.setImage(dragon_url, wave_url);
                pkDragonBall.setProgress(progress);
                pkDragonBall.setVisibility(View.VISIBLE);
            }else{
                pkDragonBall.setVisibility(View.GONE);
            }
        }
    }

    /* 转换实体类 */
    private ChatEntity getChatEntity(String method, final String roomID, final String message) {

        ChatEntity entity = null;
        try{
            if(RoomController.getInstance().isVoice()){
                entity = ChatEntityFactory.createChatEntity(CommonChatEntity.UIType.AUDIO, method, roomID, message);
            }else{
                entity = ChatEntityFactory.createChatEntity(CommonChatEntity.UIType.VIDEO, method, roomID, message);
            }

            if(entity == null){
                return null;
            }
            /* 过滤消息 */
            if (method.equalsIgnoreCase(MsgTypeEnum.TEXT_TYPE.getKey())) {
                if (RoomController.getInstance().getBaseRoomHelper().isPKMode()) {
                    ((CommonChatEntity)entity).setPk(true);
                }
            }

            if (method.equalsIgnoreCase(MsgTypeEnum.ROOM_GIFT_MSG.getKey())) {
                if (RoomController.getInstance().getBaseRoomHelper().isPKMode()) {
                    ((CommonChatEntity)entity).setPk(true);
                }

                if (TextUtils.equals(String.valueOf(getRoomID()), roomID) && ((GiftChatEntity) entity).getGiftModel() != null) {
                    if (((GiftChatEntity) entity).getGiftModel().getVideo_effect() == 1) {
                        RoomController.getInstance().getBaseRoomHelper().startVideoEffect(((GiftChatEntity) entity).getGiftModel());
                    }
                    if (!"1".equalsIgnoreCase(((GiftChatEntity) entity).getGiftModel().getPack()) && (RoomController.getInstance() == null || !RoomController.getInstance().isNeedFloat())) {
                        RoomGiftsManager.getInstance().addGiftInfo(((GiftChatEntity) entity).getGiftModel());
                    }
                    if (((GiftChatEntity) entity).getGiftModel().getRoom_money() != 0 && ((GiftChatEntity) entity).getGiftModel().getTo_uid() == getRoomID()) {
                        updateRoomMoney(((GiftChatEntity) entity).getGiftModel());
                    } else if (((GiftChatEntity) entity).getTo_uid_has_coins() != -1 && ((GiftChatEntity) entity).getGiftModel().getTo_uid() == PreferenceManager.getInstance().getUserId()) {
                        // 刷新个人钱包信息
                        UserHelper.getInstance().sendRefreshCoinsMsgReceive(PreferenceManager.getInstance().getUserId(), ((GiftChatEntity) entity).getTo_uid_has_coins());
                        updateMyCoins(((GiftChatEntity) entity).getTo_uid_has_coins(), ((GiftChatEntity) entity).getUpdated_at());
                    }

                    updateRoomRankAndIntegral(((GiftChatEntity) entity).getGiftModel());
                    updateDragonBall(((GiftChatEntity) entity).getGiftModel());
                    updateVoiceRoomDragonBall(((GiftChatEntity) entity).getGiftModel());
                    if (((GiftChatEntity)entity).getGiftModel().getEffect() != null && ((GiftChatEntity)entity).getGiftModel().getEffect().equals("firework")){
                        return null;
                    }
                }
            }


            if (method.equalsIgnoreCase(MsgTypeEnum.ROOM_GROUP_GIFT_MSG.getKey())) {
                RoomGiftsManager.getInstance().startAllMicGift(((GiftChatEntity) entity).getGiftModel());
                updateRoomRankAndIntegral(((GiftChatEntity) entity).getGiftModel());
            }


            if (method.equalsIgnoreCase(MsgTypeEnum.ROOM_GIFT_AWARD.getKey())) {
                if (entity instanceof AwardChatEntity) {
                    AwardChatEntity aEntity = (AwardChatEntity) entity;

                    if (RoomController.getInstance() == null || !RoomController.getInstance().isNeedFloat()) {
                        RoomGiftsManager.getInstance().addAwardInfo(aEntity.getAwardModel());
                    }

                    if(entity.getUid() == PreferenceManager.getInstance().getUserId()) {
                        updateMyCoins(Long.valueOf(aEntity.getAwardModel().getUser_coins()), aEntity.getUpdated_at());
                    }

                    boomDragonBall(aEntity.getAwardModel(), entity.getRoom_id().equals(RoomController.getInstance().getRoomManager().getRoomId()));
                }
            }

            if(method.equalsIgnoreCase(MsgTypeEnum.ROOM_END_LIVE.getKey())){
                if (entity.getUid() == getRoomID()){
                    if (!"anchor".equals(RoomController.getInstance().getRoomManager().getRoomRole())) {
                        Msg msg = new Msg();
                        msg.setData(JSON.parseObject(message, Msg.DataBean.class));
                        RoomController.getInstance().getBaseRoomHelper().changeToVoiceAudience(msg);
                    }
                    return entity;
                }else{
                    return null;
                }
            }

            if (method.equalsIgnoreCase(MsgTypeEnum.ROOM_BULLET.getKey())) {
                if (entity instanceof RoomBulletEntity) {
                    if (TextUtils.equals(String.valueOf(getRoomID()), entity.getRoom_id())){
                        int live_level = ((RoomBulletEntity) entity).getTo_user_live_level();
                        int live_next_level = ((RoomBulletEntity) entity).getTo_user_live_next_level();

                        if (live_level != 0 && live_next_level != 0) {
                            String live_level_percent = ((RoomBulletEntity) entity).getTo_user_live_level_percent();
                            updateLiveLevel(live_level, live_next_level, live_level_percent);
                        }
                    }

                    if (entity.getUid() == PreferenceManager.getInstance().getUserId()) {
                        return null;
                    }

                    if (RoomController.getInstance() == null || !RoomController.getInstance().isNeedFloat()) {
                        showFlyScreen((RoomBulletEntity)entity);
                    }
                }
            }

            if (method.equalsIgnoreCase(MsgTypeEnum.ROOM_SPEAKER.getKey())) {
                if (entity.getUid() == PreferenceManager.getInstance().getUserId()) {
                    return null;
                }
                if (entity instanceof RoomHornEntity) {
                    ((RoomHornEntity) entity).setEnd_in(60);
                    showHorn((RoomHornEntity)entity);
                }
            }


            if (method.equalsIgnoreCase(MsgTypeEnum.ROOM_IN.getKey())) {
                if (entity instanceof RoomInEntity && PreferenceManager.getInstance().getUserId() != entity.getUid()) {
                    RoomDriveCar roomDriveCar = ((RoomInEntity) entity).getmRoomDriveCar();
                    if (PreferenceManager.getInstance().getChannelCheck() == 0) {
                        // 获取入场效果
                        if (roomDriveCar != null && !TextUtils.isEmpty(roomDriveCar.getAnimation_android())) {
                            showUserCarIn(((RoomInEntity) entity).getmRoomDriveCar());
                        } else {
                            if ("voice".equals(RoomController.getInstance().getRoomManager().getRoomType()) || ((RoomInEntity) entity).getRoom_show_in() == 1 || (entity.getWard_data() != null && !entity.getWard_data().getLevel().equalsIgnoreCase("0"))) {
                                showUserIn(entity.getAvatar(), entity.getWealth_level(), entity.getSenderName(), entity.getVip_data(), entity.getWard_data(), ((RoomInEntity) entity).getEffect_pic(), entity.getRich_level());
                            }
                        }
                    }else{
                        if ("voice".equals(RoomController.getInstance().getRoomManager().getRoomType()) || ((RoomInEntity) entity).getRoom_show_in() == 1 || (entity.getWard_data() != null && !entity.getWard_data().getLevel().equalsIgnoreCase("0"))) {
                            showUserIn(entity.getAvatar(), entity.getWealth_level(), entity.getSenderName(), entity.getVip_data(), entity.getWard_data(), ((RoomInEntity) entity).getEffect_pic(), entity.getRich_level());
                        }
                    }
                }
                if ("voice".equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                    if(roomPresenter.getWidgetsHelper() instanceof VoiceWidgetsHelper) {
                        ((VoiceWidgetsHelper)roomPresenter.getWidgetsHelper()).getVoiceRoomSeatView().updateViewCount(((RoomInEntity) entity).getView_count());
                    }
                    return null;
                }
            }

            if(method.equalsIgnoreCase(MsgTypeEnum.ROOM_START_LIVE.getKey())){
                if (entity.getUid() != PreferenceManager.getInstance().getUserId()) {
                    rePullStream();
                }
            }

            if(method.equalsIgnoreCase(MsgTypeEnum.ROOM_LEVEL_UP.getKey())){
                if(entity instanceof RoomOperaEntity){
                    getRoomStateInfo().setLive_level(entity.getLive_level());
                    getRoomStateInfo().setLive_next_level(((RoomOperaEntity) entity).getLive_next_level());
                    getRoomStateInfo().setLive_level_percent(((RoomOperaEntity) entity).getLive_level_percent());
                    if (entity.getUid() == PreferenceManager.getInstance().getUserId()) {
                        UserHelper.getInstance().getUser().setLive_level(entity.getLive_level());
                        UserHelper.getInstance().getUser().setRich_level(entity.getRich_level());
                    }
                    showRoomLevelUp(entity.getLive_level(), ((RoomOperaEntity) entity).getAnimation());
                }
            }

            if(method.equalsIgnoreCase(MsgTypeEnum.ROOM_DELAY_END_LIVE.getKey())){
                DelayEndLiveEntity delayEndLiveEntity = (DelayEndLiveEntity)entity;
                delayEndLive(delayEndLiveEntity.getDelay());
                return null;
            }

            if(method.equalsIgnoreCase(MsgTypeEnum.ROOM_ROAD.getKey())){
                RoomRoadEntity roomRoadEntity = (RoomRoadEntity)entity;
                showRoad(roomRoadEntity);
                return null;
            }

            if(method.equalsIgnoreCase(MsgTypeEnum.ROOM_ALERT.getKey())){
                if(getRoomID() == PreferenceManager.getInstance().getUserId()){
                    RoomAlertEntity roomAlertEntity = (RoomAlertEntity)entity;
                    showAlert(roomAlertEntity.getMsgContent());
                }
                return null;
            }

            if(method.equalsIgnoreCase(MsgTypeEnum.ROOM_USER_AT.getKey())){
                if(((RoomUserAtEntity)entity).getTo_uid().equalsIgnoreCase(String.valueOf(PreferenceManager.getInstance().getUserId()))){
                    if(!msgTypeSelect.equalsIgnoreCase("txt")){
                        iv_tip_at.setVisibility(View.VISIBLE);
                    }
                }

                return null;
            }


            if(method.equalsIgnoreCase(MsgTypeEnum.ROOM_MIC_FORCE_OFF.getKey())){
                RoomEndTalkEntity roomMicForceOffEntity = (RoomEndTalkEntity)entity;
                if(roomMicForceOffEntity.getTo_id() == PreferenceManager.getInstance().getUserId()){
                    String to_user_msg = roomMicForceOffEntity.getTo_user_msg();
                    String title = roomMicForceOffEntity.getTitle();
                    if(to_user_msg != null && !to_user_msg.trim().isEmpty()) {
                        if (container.activity instanceof BaseRoomActivity) {
                            RoomController.getInstance().getBaseRoomHelper().beOffMic(to_user_msg, title);
                        }
                    }
                }
            }


            try {
                if (method.equalsIgnoreCase(MsgTypeEnum.ROOM_KICK.getKey())) {
                    if (entity.getUid() == PreferenceManager.getInstance().getUserId()) {
                        ToastUtils.getInstance().showToast(container.activity, entity.getContent());
                        if (RoomController.getInstance().getRoomManager().getRoomStateType() == RoomStateType.ROOM_TALK) {
                            RoomController.getInstance().getBaseRoomHelper().closeUserMic(PreferenceManager.getInstance().getUserId());
                        }
                        onKick();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            if(entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_START_LIVE.getKey())) {
                if (!"anchor".equals(RoomController.getInstance().getRoomManager().getRoomRole())) {
                    Msg msg = new Msg();
                    msg.setData(JSON.parseObject(message, Msg.DataBean.class));
                    RoomController.getInstance().getBaseRoomHelper().changeToLiveAudience(msg);
                }
            }

            if(method.equalsIgnoreCase(MsgTypeEnum.ROOM_MOTION.getKey())){
                String motionName = ((RoomMotionEntity)entity).getText();
                if(motionName.isEmpty()) return null;
            }


            if (method.equalsIgnoreCase(MsgTypeEnum.ROOM_OPEN.getKey())) {
                ((OpenEntity)entity).open(container.activity);

                return null;
            }

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

        return entity;
    }

    // 返回，是否是新消息
    private boolean notifyRefreshListView(ChatEntity entity, boolean canRefresh) {

        boolean newMsg = true;
        // 如果实体类 != null
        if (entity != null) {
            // 刷新检测,需要刷新
            mBoolNeedRefresh = true;
            if(this.mArrayListChatEntity.size() == 0) {
                this.mArrayListChatEntity.add(entity);
            } else {
                ChatEntity lastEntity = this.mArrayListChatEntity.get(this.mArrayListChatEntity.size()-1);

                ChatEntity lastEntity1 = null;
                if(this.mArrayListChatEntity.size()>=2){
                    lastEntity1 = this.mArrayListChatEntity.get(this.mArrayListChatEntity.size()-2);
                }

                ChatEntity lastEntity2 = null;
                if(this.mArrayListChatEntity.size()>=3){
                    lastEntity2 = this.mArrayListChatEntity.get(this.mArrayListChatEntity.size()-3);
                }

                ChatEntity lastEntity3 = null;
                if(this.mArrayListChatEntity.size()>=4){
                    lastEntity3 = this.mArrayListChatEntity.get(this.mArrayListChatEntity.size()-4);
                }


                // 如果是进屏提示
                if (entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_IN.getKey())) {
                    // 删除上一条普通进屏提示
                    if (lastEntity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_IN.getKey())) {
                        if(((RoomInEntity)lastEntity).getRoom_show_in() == 0) this.mArrayListChatEntity.remove(this.mArrayListChatEntity.size() - 1);
                    }

                    // 插入
                    this.mArrayListChatEntity.add(entity);

                    // 刷新点赞数,目前采用进屏提示更新点赞
                    if (entity instanceof RoomInEntity) {
                        RoomInEntity roomInEntity = ((RoomInEntity) entity);
                        refreshThumbUp(Integer.parseInt((roomInEntity.getLike_Count() != null) ? roomInEntity.getLike_Count() : "0"));

                        if(roomPresenter.getWidgetsHelper() instanceof WidgetsHelper) {
                            WidgetsHelper helper = (WidgetsHelper) roomPresenter.getWidgetsHelper();
                            helper.getRoomUserList().updateAllOnline(roomInEntity.getView_count());
                        }
                    }

                }
                else if (entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_GIFT_MSG.getKey())) {
                    if (entity instanceof GiftChatEntity) {
                        GiftChatEntity giftChatEntity = ((GiftChatEntity) entity);
                        if ("0".equals(giftChatEntity.getGiftModel().getIs_group())) {
                            if (isSameUserGiftMsg(lastEntity, entity)) {
                                this.mArrayListChatEntity.set(this.mArrayListChatEntity.size() - 1, entity);
                                newMsg = false;
                            } else if(isSameUserGiftMsg(lastEntity1, entity)){
                                this.mArrayListChatEntity.set(this.mArrayListChatEntity.size() - 2, entity);
                                newMsg = false;
                            } else if(isSameUserGiftMsg(lastEntity2, entity)){
                                this.mArrayListChatEntity.set(this.mArrayListChatEntity.size() - 3, entity);
                                newMsg = false;
                            } else if(isSameUserGiftMsg(lastEntity3, entity)){
                                this.mArrayListChatEntity.set(this.mArrayListChatEntity.size() - 4, entity);
                                newMsg = false;
                            } else {
                                this.mArrayListChatEntity.add(entity);
                            }

                            // 刷新点赞数
                            refreshThumbUp(Integer.parseInt((giftChatEntity.getGiftModel().getLike_Count() != null) ? giftChatEntity.getGiftModel().getLike_Count() : "0"));
                        }
                    }
                }
                else if (entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_GROUP_GIFT_MSG.getKey())) {
                    if (isSameAllUserGiftMsg(lastEntity, entity)) {
                        this.mArrayListChatEntity.set(this.mArrayListChatEntity.size() - 1, entity);
                        newMsg = false;
                    } else if(isSameAllUserGiftMsg(lastEntity1, entity)){
                        this.mArrayListChatEntity.set(this.mArrayListChatEntity.size() - 2, entity);
                        newMsg = false;
                    } else if(isSameAllUserGiftMsg(lastEntity2, entity)){
                        this.mArrayListChatEntity.set(this.mArrayListChatEntity.size() - 3, entity);
                        newMsg = false;
                    } else if(isSameAllUserGiftMsg(lastEntity3, entity)){
                        this.mArrayListChatEntity.set(this.mArrayListChatEntity.size() - 4, entity);
                        newMsg = false;
                    } else {
                        this.mArrayListChatEntity.add(entity);
                    }

                    // 刷新点赞数
                    if (entity instanceof GiftChatEntity) {
                        GiftChatEntity giftChatEntity = ((GiftChatEntity) entity);
                        refreshThumbUp(Integer.parseInt((giftChatEntity.getGiftModel().getLike_Count() != null) ? giftChatEntity.getGiftModel().getLike_Count() : "0"));
                    }
                }
                else {
                    if (lastEntity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_IN.getKey())) {
                        this.mArrayListChatEntity.add(this.mArrayListChatEntity.size() - 1, entity);
                        addMsgTxt(entity);
                    } else {
                        this.mArrayListChatEntity.add(entity);
                        addMsgTxt(entity);
                    }

                    // 刷新点赞数
                    if (entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_GIFT_AWARD.getKey())) {
                        if (entity instanceof AwardChatEntity) {
                            AwardChatEntity awardChatEntity = ((AwardChatEntity) entity);
                            if (awardChatEntity.getAwardModel().getRoomid() == getRoomStateInfo().getId()) {
                                refreshThumbUp(Integer.parseInt((awardChatEntity.getAwardModel().getLike_Count() != null) ? awardChatEntity.getAwardModel().getLike_Count() : "0"));
                            }
                        }
                    }

                    if (entity.getType().equalsIgnoreCase(MsgTypeEnum.TEXT_TYPE.getKey())){
                        if (entity instanceof RoomTextEntity) {
                            RoomTextEntity textEntity = (RoomTextEntity)entity;
                            refreshThumbUp(Integer.parseInt((textEntity.getLike_Count() != null) ? textEntity.getLike_Count() : "0"));
                        }
                    }
                }


                // 超出上限时只保留100条消息
                if (this.mArrayListChatEntity.size() > MESSAGE_CAPACITY) {
                    while (this.mArrayListChatEntity.size() > (MESSAGE_CAPACITY/2)) {
                        this.mArrayListChatEntity.remove(0);
                    }

                }

                // 文字消息同样处理
                if (mArrayListChatEntityTxt.size() > MESSAGE_CAPACITY) {
                    while (mArrayListChatEntityTxt.size() > (MESSAGE_CAPACITY/2)) {
                        mArrayListChatEntityTxt.remove(0);
                    }
                }
            }

            // 重建本房间及广播消息列表
            mArrayListChatEntitySys.clear();
            for(ChatEntity chatEntity: mArrayListChatEntity) {
                if (String.valueOf(getRoomID()).equals(chatEntity.getRoom_id()) || "broadcast".equals(chatEntity.getRoom_id())) {
                    mArrayListChatEntitySys.add(chatEntity);
                }
            }

        } // if(entity != null)

        /* 刷新界面 */
        if (!mBoolRefreshLock && canRefresh) {
            doRefreshListView();
        }

        return newMsg;
    }

    private ChatEntity getChatGiftMsg(ChatEntity lastEntity, ChatEntity entity) {
        GiftChatEntity lastGiftChatEntity = ((GiftChatEntity) lastEntity);
        GiftChatEntity giftChatEntity = ((GiftChatEntity) entity);

        if (Math.abs(lastGiftChatEntity.getGiftModel().getCreated_at() - giftChatEntity.getGiftModel().getCreated_at()) < 5 && lastGiftChatEntity.getGiftModel().getSeq() > giftChatEntity.getGiftModel().getSeq()){
            return lastEntity;
        } else {
            return entity;
        }
    }

    private void addMsgTxt (ChatEntity entity){
        if (entity.getType().equalsIgnoreCase(MsgTypeEnum.TEXT_TYPE.getKey()) || entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_BULLET.getKey()) || entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_SPEAKER.getKey())){
            mArrayListChatEntityTxt.add(entity);
        }
    }

    /**
     * 消息筛选
     * @param msg_select
     */
    private void msgSelect(String msg_select) {
        msgTypeSelect = msg_select;
        // 需要刷新
        mBoolNeedRefresh = true;

        unread_count = 0;
        linear_unread.setVisibility(View.GONE);
        isBottom = true;

        doRefreshListView();
    }

    /**
     * 刷新listView方法
     */
    private void doRefreshListView() {
        mBoolRefreshLock = false;
        // 如果需要刷新
        if (mBoolNeedRefresh) {
            mBoolRefreshLock = true;
            mBoolNeedRefresh = false;
            // 进行筛选
            switch (msgTypeSelect) {
                case "all":
                    adapter.setData(mArrayListChatEntity);
                    break;
                case "sys":
                    adapter.setData(mArrayListChatEntitySys);
                    break;
                case "txt":
                    adapter.setData(mArrayListChatEntityTxt);
                    break;
                default:
                    adapter.setData(mArrayListChatEntity);
                    break;
            }

            // 刷新消息
            adapter.notifyDataSetChanged();

            if (isBottom) {
                messageListView.getLayoutManager().scrollToPosition(messageListView.getAdapter().getItemCount() -1 );
            }

            /* 定时送去刷新 */
            if (!isCancel) {
                if (null != mTimerTask) {
                    mTimerTask.cancel();
                }
                mTimerTask = new TimerTask() {
                    public void run() {
                        uiHandler.sendEmptyMessage(WHAT_REFRESH_LIST_VIEW);
                    }
                };
                mTimer.schedule(mTimerTask, MIN_FRESH_INTERVAL);
            }
        }
    }

    // 判断两个礼物消息是不是同一个人的
    private boolean isSameUserGiftMsg(ChatEntity lastEntity, ChatEntity entity) {
        if (lastEntity != null && entity != null){
            if (lastEntity.getUid() == entity.getUid()){
                if (lastEntity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_GIFT_MSG.getKey())
                        && entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_GIFT_MSG.getKey())){
                    if (((GiftChatEntity)entity).getGiftModel().getCombo_new().equals("0") && ((GiftChatEntity)entity).getGiftModel().getCombo() == 1){    //连击礼物只更新本地连击数
                        if (((GiftChatEntity)entity).getGiftModel().getTo_uid() == ((GiftChatEntity)lastEntity).getGiftModel().getTo_uid()){
                            if (((GiftChatEntity)entity).getGiftModel().getGift_id() == ((GiftChatEntity)lastEntity).getGiftModel().getGift_id()){
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean isSameAllUserGiftMsg(ChatEntity lastEntity, ChatEntity entity) {
        if (lastEntity != null && entity != null){
            if (lastEntity.getUid() == entity.getUid()){
                if (lastEntity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_GROUP_GIFT_MSG.getKey())
                        && entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_GROUP_GIFT_MSG.getKey())) {
                    if (((GiftChatEntity)entity).getGiftModel().getCombo_new().equals("0") && ((GiftChatEntity)entity).getGiftModel().getCombo() == 1){//连击礼物只更新本地连击数
                        if (isGroupSame(((GiftChatEntity)entity).getGiftModel().getGroup(), ((GiftChatEntity)lastEntity).getGiftModel().getGroup())){
                            if (((GiftChatEntity)entity).getGiftModel().getGift_id() == ((GiftChatEntity)lastEntity).getGiftModel().getGift_id()){
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean isGroupSame(List<Group> group1, List<Group> group2) {
        if (group1 == null || group2 == null) {
            return group1 == group2;
        }
        if (group1.size() == group2.size()){
            for (Group group : group2){
                if (!group1.contains(group)){
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public void showLocalGiftEffect(GiftChatEntity entity) {
        Log.d(TAG, "showLocalGiftEffect: 自己送礼不处理: " + entity.getSpannableString(container.activity));
    }

    public void showAllMicGiftEffect(GiftChatEntity entity) {
        Log.d(TAG, "showAllMicGiftEffect: 自己送礼不处理: " + entity.getSpannableString(container.activity));
    }


    public void showLocalRoomInEffect(RoomInEntity entity) {
        if (entity == null) return;
        notifyRefreshListView(entity, true);
    }

    public void showLocalBullet(RoomBulletEntity entity) {
        if (entity == null) return;
        notifyRefreshListView(entity, true);
    }

    public void showLocalHorn(RoomHornEntity entity) {
        if (entity == null) return;
        notifyRefreshListView(entity, true);
    }

    private long getRoomID(){
        return Long.valueOf(RoomController.getInstance().getRoomManager().getRoomId());
    }

    private RoomStateInfo getRoomStateInfo(){
        return RoomController.getInstance().getRoomManager().getRoomStateInfo();
    }

    private void updateRoomMoney(GiftModel giftModel) {
        if(roomPresenter.getWidgetsHelper() instanceof WidgetsHelper) {
            ((WidgetsHelper) roomPresenter.getWidgetsHelper()).getRoomUserList().updateRoomMoney(giftModel.getRoom_money());
        } else if(roomPresenter.getWidgetsHelper() instanceof VoiceWidgetsHelper) {
            ((VoiceWidgetsHelper)roomPresenter.getWidgetsHelper()).getVoiceRoomSeatView().updateRoomMoney(giftModel.getRoom_money());
        }

        if(giftModel.getTo_user_live_level() != 0 && giftModel.getTo_user_live_next_level() != 0) {
            getRoomStateInfo().setLive_level(giftModel.getTo_user_live_level());
            getRoomStateInfo().setLive_next_level(giftModel.getTo_user_live_next_level());
            getRoomStateInfo().setLive_level_percent(giftModel.getTo_user_live_level_percent());
            roomPresenter.getWidgetsHelper().updateLiveLevel(giftModel.getTo_user_live_level(), giftModel.getTo_user_live_next_level(), giftModel.getTo_user_live_level_percent());
        }
    }

    private void updateRoomRankAndIntegral(GiftModel giftModel) {
        if(roomPresenter.getWidgetsHelper() instanceof VoiceWidgetsHelper) {
            ((VoiceWidgetsHelper)roomPresenter.getWidgetsHelper()).getVoiceRoomSeatView().updateRankAndIntegral(giftModel);
        }
    }

    private void updateMyCoins(long coins, long updated_at) {
        roomPresenter.getWidgetsHelper().getGiftPickerDialogFragment().updateMycoins(coins, updated_at);
    }

    // 弹幕
    private void showFlyScreen(RoomBulletEntity entity) {
        if(roomPresenter.getWidgetsHelper() instanceof WidgetsHelper) {
            ((WidgetsHelper) roomPresenter.getWidgetsHelper()).showFlyScrren(entity);
        }
    }

    // 滚动条
    private void showHorn(RoomHornEntity entity) {
        if(roomPresenter.getWidgetsHelper() instanceof WidgetsHelper) {
            ((WidgetsHelper) roomPresenter.getWidgetsHelper()).showHorn(entity);
        }
    }

    // 进场效果
    private void showUserIn(String avatar, int wealth_level, String senderName, Vip_data vipData, Ward_data wardData, String effect_pic, int rank_level) {
        roomPresenter.getWidgetsHelper().showUserIn(avatar, wealth_level, senderName, vipData, wardData, effect_pic, rank_level);
    }

    // 座驾效果
    private void showUserCarIn(RoomDriveCar roomDriveCar) {
        roomPresenter.getWidgetsHelper().showUserCarIn(roomDriveCar);
    }

    private void onKick() {
        roomPresenter.onKick();
    }

    // 房间等级
    private void showRoomLevelUp(int i, String animation) {
        roomPresenter.getWidgetsHelper().showRoomLevelUp(i, animation);
    }

    // 冲线
    private void showRoad(RoomRoadEntity roomRoadEntity) {
        if(roomPresenter.getWidgetsHelper() instanceof WidgetsHelper) {
            ((WidgetsHelper) roomPresenter.getWidgetsHelper()).showRoad(roomRoadEntity);
        }
    }

    private void showAlert(String msgContent){
        roomPresenter.getWidgetsHelper().showAlert(msgContent);
    }

    private void refreshThumbUp(int n) {
        if (RoomController.getInstance() == null || !RoomController.getInstance().isNeedFloat()) {
            if(roomPresenter.getWidgetsHelper() instanceof WidgetsHelper) {
                ((WidgetsHelper) roomPresenter.getWidgetsHelper()).refreshThumbUp(n);
            }
        }
    }

    private void rePullStream(){
        if(roomPresenter.getWidgetsHelper() instanceof WidgetsHelper) {
            ((WidgetsHelper) roomPresenter.getWidgetsHelper()).rePullStream();
        }
    }

    // 刷新房间显示的等级
    private void updateLiveLevel(int to_user_live_level, int to_user_live_next_level, String to_user_live_level_percent){
        roomPresenter.getWidgetsHelper().updateLiveLevel(to_user_live_level, to_user_live_next_level, to_user_live_level_percent);
    }

    private void delayEndLive(int delay) {
    }
}
