package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopLockAccountView;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.http.FastJsonRequest;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.Room_User_Info;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.model.Ward_data;
import com.pelvonor.chat.modules.chatroom.fragment.VoiceRoomNoticeDialogFragment;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.model.RoomGameData;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomMotionEntity;
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMemberList;
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMsgListPanel;
import com.pelvonor.chat.modules.chatroom.module.UserInfoPopwindow2;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.main.SignInDialog;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.Helper.VoiceWidgetsHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.widgets.AlertDialog;
import com.pelvonor.chat.modules.widgets.SelectDialog;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.FontsUtil;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.TagUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;
import com.tencent.qcloud.timchat.ui.ChatBackgroundActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Header and eight-seat panel of a voice room. Which actions are offered depends on whether the
 * current user is the host.
 *
 * Seat view of a voice room. Mic-activity updates arrive per stream and are turned into per-seat
 * or host indicator changes, some of them posted through the handler. Keys used here: 100 for the
 * local user's seat, 100+seat for other seats, 110 and 111 for the host, 200+seat and 211 for
 * delayed follow-ups.
 *
 * Voice room seat area for eight seats plus the host. It switches layouts and drives per-seat talk
 * animations through MyHandler.
 */
public class VoiceRoomSeatView extends ConstraintLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Tag passed to Log.d in switchLayout and to Log.v in the stream-driven animation methods and
     * in resetMotionView.
     */
    public final static String TAG = VoiceRoomSeatView.class.getSimpleName();
    /**
     * Same value as the threshold 28 written inline in the index-driven methods: a volume index of
     * 29 or more lights a speaking ring, and 28 or less turns it off.
     */
    private static final float AGORA_SOUND_LEVEL = 28.f;
    /**
     * Same value as the threshold 5 written inline in the stream-driven methods: a sound level
     * strictly above 5 lights the ring, and a lower level leaves it alone so the pending cancel
     * message switches it off.
     */
    private static final float SOUND_LEVEL = 5.f;
    /**
     * What-code of the local user's own-seat loop. There is only one, whichever seat the user
     * holds, and each message carries a Bundle with the seat number and its SeatData that
     * MyHandler reposts every second.
     */
    private static final int MESSAGE_PUBLISH_QUALITY_UPDATE = 100;
    /**
     * Codes 101 to 108 equal 100 plus the seat number. playQualityUpdateForSeat builds
     * message.what this way and refreshVoiceAnim removes a seat's loop the same way; each message
     * carries the stream id, seat and SeatData in a Bundle.
     */
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_1 = 101;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_2 = 102;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_3 = 103;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_4 = 104;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_5 = 105;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_6 = 106;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_7 = 107;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_8 = 108;
    /**
     * Loop code for the local host's own publish stream. MyHandler calls
     * publishQualityUpdateAnimForHost and reposts it every second until closeMic,
     * publishQualityUpdateForHost or release removes it.
     */
    private static final int MESSAGE_PUBLISH_QUALITY_UPDATE_HOST = 110;
    /**
     * Loop code for playing the remote host's stream. playQualityUpdate(String) starts it when the
     * stream id matches the host's, and MyHandler reposts it every second.
     */
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_HOST = 111;
    /**
     * Codes 201 to 208 equal 200 plus the seat number. They are delayed one-shot messages that
     * switch a seat's ring off, and MyHandler recovers the seat as what minus 200, so 205 gives
     * seat 5.
     */
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_1 = 201;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_2 = 202;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_3 = 203;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_4 = 204;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_5 = 205;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_6 = 206;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_7 = 207;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_8 = 208;
    /**
     * Delayed one-shot that switches the host ring off. updateHostMicStatus(false) removes any
     * copy still pending, so it cannot fire after the ring has already been reset.
     */
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST = 211;
    /**
     * Same value as the 1200 ms cancel delay written inline in the index-driven methods.
     */
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED_AGORA = 1200;
    /**
     * Same value as the 1500 ms cancel delay written inline in the stream-driven methods.
     */
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED = 1500;
    /**
     * Same value as the 1000 ms repost interval MyHandler uses for every loop message.
     */
    private final static int REFRESH_ANIM_INTERVAL = 1000;

    // 声音提示
    private View ivVoiceNotice;
    /**
     * Notice line. Its tag mirrors the shown notice, or the prompt's resource id for the host, and
     * switchGameLayout reads that tag to decide whether the notice icon appears.
     */
    private TextView tv_voice_notice;

    /**
     * The Context given to the constructor, used for strings, dialogs and startActivity. The share
     * menu items only act when it is a BaseRoomActivity.
     */
    private Context context;
    /**
     * Typeface loaded once in initView from an asset font. It is applied to the ID text and,
     * through getCharSequence, to the digits of the online and cumulative counts.
     */
    private Typeface mTypeface;

    /* 房间锁按钮 */
    private ImageView mLockView;
    /**
     * Room password, fetched for the host only by getRoomPassword; an empty string means unlocked.
     * setLockPwd chooses the change-or-remove dialog for any value other than the empty string,
     * which includes null before the fetch returns.
     */
    private String mLockedPassword;
    /**
     * 房间标题
     */
    private TextView mRoomTitleView;

    /* 房间标题编辑按钮 */
    private ImageView mRoomTitleEditView;
    /**
     * Room ID label, drawn with mTypeface as "ID:" followed by room_id.
     */
    private TextView mIdView;
    /**
     * Title of the running game, visible only in the game layout.
     */
    private TextView mGameNameView;
    /* 在线人数 */
    private TextView mOnlineCount;
    /**
     * Last count passed to setOnlineCount. An equal value returns early, so repeated reports do
     * not rebuild the spans.
     */
    private String currentOnlineCount;         // 在线人数
    /**
     * Last value passed to updateViewCount, used the same way to skip unchanged cumulative counts.
     */
    private String currentAccumulationCount;//当前累计人数
    /**
     * user_game_state of the local user's seat, captured in setTalkList. A value of "3" makes exit
     * ask for confirmation and makes minimize in the game layout refuse.
     */
    private String myUserGameState;           // 自己游戏中状态
    /**
     * user_game_state of the host, taken from the mic list. "3" triggers the same exit and
     * minimize guards for the host.
     */
    private String hostUserGameState;      // 主持人游戏中状态
    /**
     * Online count shown in the header during the game layout. setOnlineCount writes the same text
     * here and to mOnlineCount, and only one of them is visible at a time.
     */
    private TextView mOnlineCountTop; // 头部在线人数
    /**
     * Cumulative visitor count, written by setViewCount.
     */
    private TextView mViewCount; // 围观人数
    /**
     * Game entry button. Tapping it opens RoomGamePopupWindow, and initRoomGameListView sets its
     * visibility from show_room_game_list.
     */
    private ConstraintLayout mRoomGameView;
    private ImageView mIvRoomGameArrowView; // 房间游戏箭头
    /**
     * Created anew by every showRoomGamePop call. hideRoomGamePop dismisses only the latest one,
     * so it must not run before the first popup exists.
     */
    private RoomGamePopupWindow mPopupWindow;
    /**
     * Room experience text. updateRankAndIntegral hides its parent row whenever it receives an
     * empty or null text.
     */
    private TextView tvJifenAudience;
    /**
     * Tag chip. Its visibility is set by both setRoomTag overloads and hidden by the game layout.
     */
    private View voice_classify_layout;
    private ImageView iv_voice_classify_arrow;
    private TextView tv_voice_classify;
    private ImageView iv_host_video_icon;//主持人的播放图标
    private ImageView iv_host_mic_close;
    private ImageView iv_host_user_game_state;
    /**
     * Queue button. Audience taps request the mic; anchor taps are ignored.
     */
    private RelativeLayout rl_voice_up_mic_queue;
    private TextView tv_voice_up_mic_queue;
    /**
     * Host avatar. Its border is the host speaking ring, and tapping it opens the host menu for
     * the host and the guest menu for everyone else.
     */
    private SimpleDraweeView civ_voice_host_avatar; //主持人头像
    /**
     * Overlay shown together with tv_host_leave while the host is offline; setMasterOnline toggles
     * both.
     */
    private SimpleDraweeView civ_voice_host_leave;
    private TextView tv_host_leave; //等待下次连麦
    private TextView tv_voice_host_name; // 房主名头

    /**
     * Seats 1 to 8 are reached only through getSeatView by number. These are the same numbers used
     * as seat_map keys and in the 100+seat and 200+seat message codes.
     */
    private SeatView seat1;
    private SeatView seat2;
    private SeatView seat3;
    private SeatView seat4;
    private SeatView seat5;
    private SeatView seat6;
    private SeatView seat7;
    private SeatView seat8;
    /**
     * Returned by getDragonBall; tapping it opens DragonBallHelpDialog.
     */
    private DragonBall2 dragonBall;

    /**
     * Sign-in icon, shown by initSignIn only when room_show_check_in is "1".
     */
    private SimpleDraweeView user_sign_in;//签到
    /**
     * Time of the last mic list setTalkList accepted; lists that arrive less than 300 ms later are
     * dropped. clearSeatMap resets it to 0, so the first list after a reset is always applied.
     */
    private long lastIntervalTime;
    /**
     * Room id set in init(boolean). It is compared with the local user id throughout to decide
     * whether the local user is the host.
     */
    private long room_id;

    /**
     * Seat number to TalkUser for the mic list being applied, rebuilt by every accepted
     * setTalkList. Field initializers run before the constructor body, so if no room helper exists
     * yet, this map and the two below are fresh empty HashMaps instead of the helper's.
     */
    private Map<Integer, TalkUserList.TalkUser> new_talk_map = getNewTalkMap();
    /**
     * Copy of new_talk_map from the previous accepted list. setUpdateSeatInfo compares against it
     * to decide which parts of a seat to redraw.
     */
    private Map<Integer, TalkUserList.TalkUser> old_talk_map = getOldTalkMap();
    /**
     * Seat number to the latest SeatData, read by clicks, menus, stream lookups and animations. A
     * seat whose user has no TalkUser or an incomplete profile is stored with uid 0 and an empty
     * stream id, so it reads as empty.
     */
    private Map<Integer, TalkUserList.SeatData> seat_map = getSeatMap();
    /**
     * Host motion view. setMotion routes here the effects whose creator is the room id.
     */
    private VoiceRoomMotionView voice_host_motion;//主持人动效
    /**
     * Host speaking ring image, animated and stopped by updateHostMicStatus.
     */
    private ImageView iv_voice_host_anim; // 房主说话动画
    /**
     * One-shot redraw flags, set by setTalkList and setUpdateSeatInfo and cleared by updateSeat as
     * it redraws each part; isUpdateUid forces every part. updateSeat returns before clearing them
     * when the TalkUser is null, so flags set in that case carry over to the next seat updated.
     */
    private boolean isUpdateUid = false;
    private boolean isUpdateNickname = false;
    private boolean isUpdateAvatar = false;
    private boolean isUpdateVipData = false;
    private boolean isUpdateWardData = false;

    /**
     * Replaced by each initRoomGameListView response and handed to the game popup.
     */
    private ArrayList<RoomGameData> roomGameDataList = new ArrayList<>();
    /**
     * Built by initNoDoubleClickListener before initView assigns it to any view.
     */
    private NoDoubleClickListener noDoubleClickListener;

    /**
     * Each constructor calls the matching superclass constructor and then init(Context).
     */
    public VoiceRoomSeatView(Context context) {
        super(context);
        init(context);
    }

    public VoiceRoomSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceRoomSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot set to true, so the layout's children become children of this
     * ConstraintLayout. initView must follow because its findViewById calls search those children.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.voice_room_seat_view, this, true);
        initView();
    }

    /**
     * Must be called before a game starts. startRoomGame and switchDefaultLayout skip the web
     * container while this field is null.
     */
    public void setRoomGameWebViewLayout(FrameLayout roomGameWebViewLayout) {
        this.roomGameWebViewLayout = roomGameWebViewLayout;
        this.roomGameWebViewLayout.setVisibility(GONE);
        // The cast requires the frame to be a direct child of a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (LayoutParams) roomGameWebViewLayout.getLayoutParams();
        // Height is the screen width times 1.2533333, truncated: a 1080 px wide screen gives 1353
        // px. switchGameLayout and foldRoomMessageList subtract the same product when sizing the
        // message list.
        params.height = (int) (OtherUtils.getScreenWidth(getContext()) * 1.2533333F);
        roomGameWebViewLayout.setLayoutParams(params);
        // The web view is built with the application context rather than the activity context.
        RoomGameWebView view = new RoomGameWebView(MyApplication.applicationContext);
        roomGameWebViewLayout.addView(view);
        this.roomGameWebView = view;
    }

    /**
     * Set by setRoomGameWebViewLayout and set to null by onClose after destroy, so later calls
     * skip it.
     */
    private RoomGameWebView roomGameWebView;
    private FrameLayout roomGameWebViewLayout;

    /**
     * owner_mute from the last mic list. While true, updateMicList and playQualityUpdate keep the
     * host stream muted regardless of the local volume setting.
     */
    private boolean isMasterMute = false;
    /**
     * One-shot flag from init(boolean). The next updateMicList consumes it and may open a video
     * automatically.
     */
    private boolean isShowFirstVideo = false;
    /**
     * Created with Handler's no-argument constructor, so it is bound to the looper of the thread
     * that builds the view.
     */
    private MyHandler handler = new MyHandler();
    /**
     * -1 until the first switchLayout; 0 is default, 1 video, 2 game. switchLayout returns early
     * on an equal mode, so the initial -1 makes the first switchLayout(0) apply the default
     * layout.
     */
    public int layoutMode = -1;//语音房的布局模式
    /**
     * True while the game-layout message list is collapsed. Applying either layout resets it to
     * true.
     */
    boolean isFoldRoomMessageList = true;

    protected void initView() {
        // Must run first, because the seats, host avatar, queue, notice and tag views below are
        // all given this listener.
        initNoDoubleClickListener();
        mLockView =  findViewById(R.id.lock);
        mRoomTitleView =  findViewById(R.id.roomTitle);
        mRoomTitleEditView =  findViewById(R.id.roomTitleEdit);
        findViewById(R.id.close).setOnClickListener(noDoubleClickListener);
        // Loaded from the app's assets each time the view is constructed.
        mTypeface = Typeface.createFromAsset(context.getAssets(), "DINCondensedBold.woff.ttf");
        mIdView =  findViewById(R.id.tvId);
        mIdView.setTypeface(mTypeface);
        mGameNameView =  findViewById(R.id.game_name);
        mOnlineCount =  findViewById(R.id.onlineCount);
        // Both count views open the online user dialog through onClick.
        mOnlineCount.setOnClickListener(VoiceRoomSeatView.this);
        mOnlineCountTop =  findViewById(R.id.onlineCountTop);
        mOnlineCountTop.setOnClickListener(VoiceRoomSeatView.this);
        findViewById(R.id.linearLayout_jifen_audience).setOnClickListener(VoiceRoomSeatView.this);
        mViewCount =  findViewById(R.id.viewCount);
        iv_host_video_icon = findViewById(R.id.iv_host_video_icon);
        iv_host_mic_close = findViewById(R.id.iv_host_mic_close);
        iv_host_user_game_state = findViewById(R.id.iv_host_user_game_state);
        voice_host_motion = findViewById(R.id.voice_host_motion);
        iv_voice_host_anim = findViewById(R.id.iv_voice_host_anim);
        civ_voice_host_avatar =  findViewById(R.id.civ_voice_host_avatar);
        civ_voice_host_leave = findViewById(R.id.civ_voice_host_leave);
        tv_host_leave = findViewById(R.id.tv_host_leave);
        tv_voice_host_name = findViewById(R.id.tv_voice_host_name);
        voice_classify_layout =  findViewById(R.id.voice_classify_layout);
        tv_voice_classify =  findViewById(R.id.tv_voice_classify);
        iv_voice_classify_arrow =  findViewById(R.id.iv_voice_classify_arrow);
        tv_voice_notice =  findViewById(R.id.tv_voice_notice);
        ivVoiceNotice =  findViewById(R.id.ivVoiceNotice);
        rl_voice_up_mic_queue =  findViewById(R.id.rl_voice_up_mic_queue);
        tv_voice_up_mic_queue =  findViewById(R.id.tv_voice_up_mic_queue);
        tvJifenAudience =  findViewById(R.id.textView_jifen_audience);
        tvJifenAudience.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
        user_sign_in =  findViewById(R.id.user_sign_in);
        mRoomGameView = findViewById(R.id.room_game);
        // Opens the game popup anchored to this view.
        mRoomGameView.setOnClickListener(this::showRoomGamePop);
        mIvRoomGameArrowView =  findViewById(R.id.iv_room_game_arrow);
        dragonBall =  findViewById(R.id.voiceDragonBall);
        dragonBall.setOnClickListener(view -> new DragonBallHelpDialog(getContext()).show());
        seat1 =  findViewById(R.id.seat1);
        seat2 =  findViewById(R.id.seat2);
        seat3 =  findViewById(R.id.seat3);
        seat4 =  findViewById(R.id.seat4);
        seat5 =  findViewById(R.id.seat5);
        seat6 =  findViewById(R.id.seat6);
        seat7 =  findViewById(R.id.seat7);
        seat8 =  findViewById(R.id.seat8);

        // Seat taps go through the shared listener, which branches on seat_map; long presses go to
        // onLongClick.
        seat1.setOnClickListener(noDoubleClickListener);
        seat2.setOnClickListener(noDoubleClickListener);
        seat3.setOnClickListener(noDoubleClickListener);
        seat4.setOnClickListener(noDoubleClickListener);
        seat5.setOnClickListener(noDoubleClickListener);
        seat6.setOnClickListener(noDoubleClickListener);
        seat7.setOnClickListener(noDoubleClickListener);
        seat8.setOnClickListener(noDoubleClickListener);

        seat1.setOnLongClickListener(this);
        seat2.setOnLongClickListener(this);
        seat3.setOnLongClickListener(this);
        seat4.setOnLongClickListener(this);
        seat5.setOnLongClickListener(this);
        seat6.setOnLongClickListener(this);
        seat7.setOnLongClickListener(this);
        seat8.setOnLongClickListener(this);

        // Each seat's mic area becomes a square one fifth of the screen width, so 1080 px gives
        // 216 px. init(boolean) then calls switchLayout(0), which overwrites these params with 0
        // by 0, and the game layout sets 40 dp.
        int seatMicWidth = OtherUtils.getScreenWidth(context) / 5;
        setIvMicLayout(seatMicWidth);
        for (int i = 1; i <= 8; i++) {
            // Final copy, so each lambda keeps its own seat number rather than the loop variable.
            final int seatNumber = i;
            getSeatView(i).getSeatImgVideoIcon().setOnClickListener(v -> clickVideoIcon(seatNumber));
        }
        // The host video icon is handled in onClick, not by the shared listener.
        iv_host_video_icon.setOnClickListener(this);

        civ_voice_host_avatar.setOnClickListener(noDoubleClickListener);
        rl_voice_up_mic_queue.setOnClickListener(noDoubleClickListener);
        tv_voice_notice.setOnClickListener(noDoubleClickListener);
        ivVoiceNotice.setOnClickListener(noDoubleClickListener);
        voice_classify_layout.setOnClickListener(noDoubleClickListener);

        // The host is present by definition, so the host's own view hides the offline overlay
        // immediately. getRoomId returns "0" when no room manager exists.
        if (String.valueOf(PreferenceManager.getInstance().getUserId()).equals(getRoomId())) {
            setMasterOnline(true);
        }

        // Pre-measures seat 1 and the host avatar, so the size getters can answer before the first
        // layout pass.
        measureView();
    }




    /**
     * All listed views share one NoDoubleClickListener built with 300 and branch by view id.
     */
    private void initNoDoubleClickListener() {//房间内各控件的防重复点击处理
        noDoubleClickListener = new NoDoubleClickListener(300) {
            @Override
            public void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.civ_voice_host_avatar:
                        // The host tapping their own avatar gets the host menu; anyone else gets
                        // the menu for acting on the host.
                        if (room_id == PreferenceManager.getInstance().getUserId()) {//主持人自己查看
                            hostOperateHost();
                        } else {
                            userOperateHost();
                        }
                        break;
                    case R.id.voice_classify_layout://点击设置标签
                        // Only the host can open the tag picker; the current tag text is passed in
                        // as the selection.
                        if (room_id == PreferenceManager.getInstance().getUserId()) {
                            RoomClassifyDialog roomClassifyDialog = new RoomClassifyDialog(context, room_id, tv_voice_classify.getText().toString());
                            roomClassifyDialog.show();
                        }
                        break;
                    case R.id.ivVoiceNotice:
                    case R.id.tv_voice_notice:
                        // Every step is null-checked. The notice dialogs need an AppCompatActivity
                        // for its fragment manager.
                        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                        if (baseRoomHelper != null) {
                            Activity activity = baseRoomHelper.getActivity();
                            if (activity != null && activity instanceof AppCompatActivity) {
                                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                                if (roomManager != null) {
                                    // The host gets the editable fragment and others a read-only
                                    // dialog; the ids are compared as strings ignoring case.
                                    if (String.valueOf(PreferenceManager.getInstance().getUserId()).equalsIgnoreCase(roomManager.getRoomId())) {
                                        VoiceRoomNoticeDialogFragment voiceRoomNoticeDialogFragment = new VoiceRoomNoticeDialogFragment();
                                        voiceRoomNoticeDialogFragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), "VoiceRoomNoticeDialogFragment");
                                    } else {
                                        new VoiceRoomNoticeDialog(activity).show();
                                    }
                                }
                            }
                        }
                        break;
                    case R.id.seat1:
                        // A seat with no seat_map entry, as before the first mic list, ignores
                        // taps. A closed seat (close 1) goes to onCloseSeat even if a uid is set,
                        // an occupied seat opens the user actions, and an empty one opens the
                        // empty-seat actions.
                        if (seat_map.get(1) != null) {
                            if (seat_map.get(1).getClose() == 1) {//关闭
                                onCloseSeat(1);
                            } else if (seat_map.get(1).getUid() != 0) {
                                onSeatClicked(1);
                            } else {
                                onEmptySeatClicked(1);
                            }
                        }
                        break;
                    case R.id.seat2:
                        if (seat_map.get(2) != null) {
                            if (seat_map.get(2).getClose() == 1) {//关闭
                                onCloseSeat(2);
                            } else if (seat_map.get(2).getUid() != 0) {
                                onSeatClicked(2);
                            } else {
                                onEmptySeatClicked(2);
                            }
                        }

                        break;
                    case R.id.seat3:
                        if (seat_map.get(3) != null) {
                            if (seat_map.get(3).getClose() == 1) {//关闭
                                onCloseSeat(3);
                            } else if (seat_map.get(3).getUid() != 0) {
                                onSeatClicked(3);
                            } else {
                                onEmptySeatClicked(3);
                            }
                        }
                        break;
                    case R.id.seat4:
                        if (seat_map.get(4) != null) {
                            if (seat_map.get(4).getClose() == 1) {//关闭
                                onCloseSeat(4);
                            } else if (seat_map.get(4).getUid() != 0) {
                                onSeatClicked(4);
                            } else {
                                onEmptySeatClicked(4);
                            }
                        }
                        break;
                    case R.id.seat5:
                        if (seat_map.get(5) != null) {
                            if (seat_map.get(5).getClose() == 1) {//关闭
                                onCloseSeat(5);
                            } else if (seat_map.get(5).getUid() != 0) {
                                onSeatClicked(5);
                            } else {
                                onEmptySeatClicked(5);
                            }
                        }
                        break;
                    case R.id.seat6:
                        if (seat_map.get(6) != null) {
                            if (seat_map.get(6).getClose() == 1) {//关闭
                                onCloseSeat(6);
                            } else if (seat_map.get(6).getUid() != 0) {
                                onSeatClicked(6);
                            } else {
                                onEmptySeatClicked(6);
                            }
                        }
                        break;
                    case R.id.seat7:
                        if (seat_map.get(7) != null) {
                            if (seat_map.get(7).getClose() == 1) {//关闭
                                onCloseSeat(7);
                            } else if (seat_map.get(7).getUid() != 0) {
                                onSeatClicked(7);
                            } else {
                                onEmptySeatClicked(7);
                            }
                        }
                        break;
                    case R.id.seat8:
                        if (seat_map.get(8) != null) {
                            if (seat_map.get(8).getClose() == 1) {//关闭
                                onCloseSeat(8);
                            } else if (seat_map.get(8).getUid() != 0) {
                                onSeatClicked(8);
                            } else {
                                onEmptySeatClicked(8);
                            }
                        }
                        break;
                    case R.id.rl_voice_up_mic_queue:
                        // Anchors do not queue for a mic.
                        if (RoomController.getInstance().isAnchor()) {
                            return;
                        }

                        BaseRoomHelper roomHelper = RoomController.getInstance().getBaseRoomHelper();
                        if (roomHelper == null) {
                            return;
                        }
                        Activity activity = roomHelper.getActivity();
                        if (activity == null) {
                            return;
                        }

                        // The request is sent only after audio permission is granted, and only if
                        // the room state read at callback time is not already ROOM_TALK.
                        RoomController.checkAudioPermissions(activity, isGrant -> {
                            if (isGrant) {
                                if (RoomController.getInstance().getRoomManager().getRoomStateType() != RoomStateType.ROOM_TALK) {
                                    roomHelper.doRequestMic(room_id, PreferenceManager.getInstance().getUserId());
                                }
                            }
                            return null;
                        });
                        break;
                    case R.id.close:
                        // The host test casts the room id to int before comparing it with the
                        // local user id.
                        if (getRoomStateInfo() != null) {
                            addMenu(getRoomStateInfo().getId(), (int) getRoomStateInfo().getId() == PreferenceManager.getInstance().getUserId());
                        }
                        break;

                }
            }
        };


    }

    /**
     * Needs room state; without it nothing is set up. Order matters: room_id must be set before
     * setRoomTag, setNotice and the host checks, and clearSeatMap must run before getMicList so
     * the next list is applied in full and not dropped by the 300 ms throttle.
     */
    public void init(boolean isShowFirstVideo) {
        RoomStateInfo roomStateInfo = getRoomStateInfo();
        if (roomStateInfo == null) {
            return;
        }

        setTitle();

        room_id = roomStateInfo.getId();

        // The host gets the title edit and lock handlers and fetches the password. Others lose the
        // edit button and only query the lock state for the icon.
        if (room_id == PreferenceManager.getInstance().getUserId()) {
            mRoomTitleEditView.setOnClickListener(this);
            mLockView.setOnClickListener(this);
            getRoomPassword();
        } else {
            mRoomTitleEditView.setVisibility(GONE);
            roomLockOrOpen();
        }
        // The GiftModel only carries the stored rank and experience text into
        // updateRankAndIntegral.
        GiftModel giftModel = new GiftModel();
        giftModel.setRoom_rank(roomStateInfo.getRoom_rank());
        giftModel.setRoom_exp_text(roomStateInfo.getRoom_exp_text());
        updateRankAndIntegral(giftModel);

        // Queue 1 means the mic queue is open.
        if (roomStateInfo.getQueue() == 1) {
            openQueue();
        } else {
            closeQueue();
        }

        mIdView.setText("ID:" + room_id);

        setViewCount(roomStateInfo.getView_count());
        // The host avatar URL is resolved through OtherUtils.getFileUrl.
        civ_voice_host_avatar.setImageURI(OtherUtils.getFileUrl(roomStateInfo.getAvatar()));
        tv_voice_host_name.setText(context.getString(R.string.voice_room_room_host) + roomStateInfo.getNickname());
        setRoomTag();
        setNotice();
        refreshOnlineCount(String.valueOf(room_id));
        // Resets the seat views and the throttle time before the fresh list is requested.
        clearSeatMap();

        getMicList(roomStateInfo.getId());

        initSignIn();//签到

        showVoiceRoomBG();

        // From -1 this applies the default layout; when mode 0 is already set it does nothing.
        switchLayout(0);

        // Stored after getMicList has been called; updateMicList reads it when the list is
        // applied.
        this.isShowFirstVideo = isShowFirstVideo;

        // Fetches the game list, which may start a game and switch to the game layout.
        initRoomGameListView();
    }

    /**
     * 设置房间标签
     */
    public void setRoomTag() {
        // With no tags, the chip shows only for the host as a prompt to set one. With tags, the
        // first tag is shown and guests lose the arrow. show_tag "0" then hides the chip in every
        // case, which is why it is checked last.
        RoomStateInfo roomStateInfo = getRoomStateInfo();
        if (roomStateInfo == null) {
            return;
        }
        if (roomStateInfo.getTag() == null || roomStateInfo.getTag().size() == 0) {
            if (room_id == PreferenceManager.getInstance().getUserId()) {//主持人自己查看
                voice_classify_layout.setVisibility(VISIBLE);
            } else {
                voice_classify_layout.setVisibility(GONE);
            }
        } else {
            voice_classify_layout.setVisibility(VISIBLE);
            // Only the first tag is displayed.
            String tag = roomStateInfo.getTag().get(0);
            tv_voice_classify.setText(tag);
            TagUtils.getTagColors(tag);
            if (room_id != PreferenceManager.getInstance().getUserId()) {
                iv_voice_classify_arrow.setVisibility(GONE);
            }
        }
        //0表示不显示
        if ("0".equals(roomStateInfo.getShow_tag())) {
            voice_classify_layout.setVisibility(GONE);
        }
    }

    /**
     * 初始化默认标题
     */
    public void setTitle() {
        // Shows the trimmed stored title; requires room state.
        if (mRoomTitleView != null) {
            mRoomTitleView.setText(getRoomStateInfo().getRoom_title().trim());
        }
    }

    /**
     * 更新锁状态
     */
    public void updateLockState() {
        // "0" shows the open icon, any other non-null value the closed icon, and null leaves the
        // icon unchanged.
        if (mLockView != null) {
            String lockState = getRoomStateInfo().getRoom_lock();
            if (lockState != null) {
                if ("0".equals(lockState)) {
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_open);
                } else {
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_close);
                }
            }
        }
    }

    /**
     * 关闭在线用户列表弹窗
     */
    public void closeRoomVoiceOnlineDialog() {
        // Closes the shared online list dialog.
        VoiceRoomOnlineDialog.getInstance().closeDialog();
    }

    /**
     * Applies mTypeface and 12 sp to characters from startIndex up to but not including endIndex,
     * leaving the label untouched. A 5-character label plus "128" gives an 8-character text with
     * the span on 5 to 8, covering only the digits.
     */
    private CharSequence getCharSequence(CharSequence sequence, int startIndex, int endIndex) {
        SpannableString styledText = new SpannableString(sequence);
        styledText.setSpan(new CharacterStyle() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTypeface(mTypeface);
                ds.setTextSize(OtherUtils.sp2px(12));

            }
        }, startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    public void setOnlineCount(String count) {
        // Repeating the cached value returns early. The cache is updated even for an empty value,
        // which draws nothing.
        if (currentOnlineCount != null && currentOnlineCount.equals(count)) return;
        currentOnlineCount = count;
        if (mOnlineCount != null && !TextUtils.isEmpty(currentOnlineCount)) {
            // Same label and span logic for both count views.
            String content = context.getString(R.string.voice_room_online);
            String sequObj = content + count;
            int startIndex = content.length();
            int endIndex = sequObj.length();
            mOnlineCount.setText(getCharSequence(sequObj, startIndex, endIndex));
        }

        if (mOnlineCountTop != null && !TextUtils.isEmpty(currentOnlineCount)) {
            String content = context.getString(R.string.voice_room_online);
            String sequObj = content + count;
            int startIndex = content.length();
            int endIndex = sequObj.length();
            mOnlineCountTop.setText(getCharSequence(sequObj, startIndex, endIndex));
        }

    }

    public void setViewCount(String count) {
        // Unlike setOnlineCount there is no cache here; updateViewCount does the skipping. An
        // empty count leaves the old text.
        if (mViewCount != null && !TextUtils.isEmpty(count)) {
            String content = context.getString(R.string.voice_room_cumulative);
            String sequObj = content + count;
            int startIndex = content.length();
            int endIndex = sequObj.length();
            mViewCount.setText(getCharSequence(sequObj, startIndex, endIndex));
        }
    }

    public void clearSeatMap() {
        // Resets seats 1 to seat_map.size() to the empty look, so a full map resets all eight and
        // an empty map resets none. It then empties the map and the throttle time.
        if (null == seat_map) return;

        for (int i = 1; i <= seat_map.size(); i++) {
            removeSeat(i);
        }
        seat_map.clear();
        lastIntervalTime = 0;
    }

    public void setNotice() {
        if (tv_voice_notice == null) {
            return;
        }
        // Requires room state with a non-null notice.
        String notice = getRoomStateInfo().getRoom_notice().trim();

        // The host always sees the notice line, with a prompt string when it is empty. Guests see
        // it only when there is text. The tag mirrors what is shown and is null only when the line
        // is hidden.
        if (String.valueOf(PreferenceManager.getInstance().getUserId()).equals(getRoomId())) {
            tv_voice_notice.setVisibility(VISIBLE);
            if (notice.isEmpty()) {
                tv_voice_notice.setText(R.string.pls_set_room_topic);
                tv_voice_notice.setTag(R.string.pls_set_room_topic);
            } else {
                tv_voice_notice.setText(notice);
                tv_voice_notice.setTag(notice);
            }
        } else {
            if (notice.isEmpty()) {
                tv_voice_notice.setVisibility(GONE);
                tv_voice_notice.setTag(null);
            } else {
                tv_voice_notice.setVisibility(VISIBLE);
                tv_voice_notice.setText(notice);
                tv_voice_notice.setTag(notice);
            }
        }
    }


    /**
     * Applies a tag chosen at runtime: shows it, hides the arrow for guests, and stores it as tag
     * 0 of the room state, creating the list if absent. A null tag is ignored, and the chip is
     * shown without checking show_tag.
     */
    public void setRoomTag(String classify) {
        if (classify != null) {
            tv_voice_classify.setText(classify);
            TagUtils.getTagColors(classify);
            if (room_id != PreferenceManager.getInstance().getUserId()) {
                iv_voice_classify_arrow.setVisibility(GONE);
            }
            if (getRoomStateInfo().getTag() == null) {
                getRoomStateInfo().setTag(new ArrayList<String>());
            }
            if (getRoomStateInfo().getTag().size() == 0) {
                getRoomStateInfo().getTag().add(classify);
            } else {
                getRoomStateInfo().getTag().set(0, classify);
            }
            voice_classify_layout.setVisibility(VISIBLE);
        }
    }

    /**
     * The rank is stored only when it is non-empty and not "0", and it changes no view. A
     * non-empty experience text shows the row and is stored; an empty or null one hides the row.
     */
    public void updateRankAndIntegral(GiftModel giftModel) {
        if (giftModel.getRoom_rank() != null && !giftModel.getRoom_rank().isEmpty() && !"0".equals(giftModel.getRoom_rank())) {
            String room_rank = giftModel.getRoom_rank();
            RoomStateInfo roomStateInfo = getRoomStateInfo();
            if (roomStateInfo != null) {
                roomStateInfo.setRoom_rank(room_rank);
            }
        }

        if (giftModel.getRoom_exp_text() != null && !giftModel.getRoom_exp_text().isEmpty()) {
            String room_exp = giftModel.getRoom_exp_text();
            findViewById(R.id.linearLayout_jifen_audience).setVisibility(VISIBLE);
            tvJifenAudience.setText(room_exp);
            RoomStateInfo roomStateInfo = getRoomStateInfo();
            if (roomStateInfo != null) {
                roomStateInfo.setRoom_exp_text(room_exp);
            }
        } else {
            findViewById(R.id.linearLayout_jifen_audience).setVisibility(GONE);
        }
    }


    private void initSignIn() {
        // Shows the icon only for "1"; any other value leaves the current visibility. Errors such
        // as missing room state are caught and printed.
        try {
            String show_check_in = getRoomStateInfo().getRoom_show_check_in();
            if ("1".equals(show_check_in)) {
                user_sign_in.setVisibility(View.VISIBLE);
                user_sign_in.setActualImageResource(R.drawable.zbj_qd);
                // Uses its own listener built with 500, separate from the shared one.
                user_sign_in.setOnClickListener(new NoDoubleClickListener(500) {
                    @Override
                    public void onNoDoubleClick(View v) {
                        showSignInDialog();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void showSignInDialog() {
        // Works only when the room's activity is a BaseRoomActivity; otherwise nothing opens.
        Activity activity = RoomController.getInstance().getBaseRoomHelper().getActivity();
        if (activity instanceof BaseRoomActivity) {
            SignInDialog signInDialog = new SignInDialog("voice", getRoomId(), () -> {
                // After a completed sign-in the stored flag becomes "0", so later initSignIn
                // calls, for example from switchDefaultLayout, do not show the icon again.
                getRoomStateInfo().setRoom_show_check_in("0");
                if (user_sign_in != null) {
                    user_sign_in.setVisibility(View.GONE);
                }
                return null;
            });
            signInDialog.show(((BaseRoomActivity) activity).getSupportFragmentManager(), "SignInDialog");
        }
    }

    private void measureView() {
        // Passes the raw UNSPECIFIED constant as both measure specs, asking each view for its
        // natural size.
        seat1.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        civ_voice_host_avatar.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);


    }

    private void setIvMicLayout(int width) {
        // Sets each seat's mic area to a square of the given width.
        for (int i = 1; i <= 8; i++) {
            View avatarLayout = getSeatView(i).getSeatMicLayout();
            ViewGroup.LayoutParams avatarParams = avatarLayout.getLayoutParams();
            avatarParams.width = width;
            avatarParams.height = width;
            avatarLayout.setLayoutParams(avatarParams);
        }
    }


    public void openQueue() {
        // The anchor always sees the plain queue label. A guest sees the in-queue label while
        // waiting or talking and the plain label otherwise. Both paths tell the widgets helper
        // that the queue is open, so a room helper with a presenter is required.
        if (RoomController.getInstance().isAnchor()) {
            setTvVoiceUpMicQueueText(context.getString(R.string.voice_room_pai_mai));
            RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().setOpenQueue(true);
        } else {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                if (roomManager.getRoomStateType() == RoomStateType.ROOM_WANT_TALK) {
                    setTvVoiceUpMicQueueText(context.getString(R.string.voice_room_pai_mai_ing));
                } else if (RoomController.getInstance().getRoomManager().getRoomStateType() == RoomStateType.ROOM_TALK) {
                    setTvVoiceUpMicQueueText(context.getString(R.string.voice_room_pai_mai_ing));
                } else {
                    setTvVoiceUpMicQueueText(context.getString(R.string.voice_room_pai_mai));
                }

            }
            RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().setOpenQueue(true);
        }
    }

    public void closeQueue() {
        // If the local user was waiting in the queue, this restores the up-mic button, hides the
        // waiting avatar and icon, and cancels the pending request, so no waiting state survives
        // the close.
        setTvVoiceUpMicQueueText(context.getString(R.string.voice_room_pai_mai));
        RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().setOpenQueue(false);
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null && roomManager.getRoomStateType() == RoomStateType.ROOM_WANT_TALK) {
            RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getIv_up_mic().setVisibility(VISIBLE);
            RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getSdv_wait_up_mic_avatar().setVisibility(GONE);
            RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getIv_wait_up_mic_icon().setVisibility(GONE);
            RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().cancelRequestMic(roomManager.getRoomId(), PreferenceManager.getInstance().getUserId());
        }
    }

    public void setTvVoiceUpMicQueueText(String text) {
        // Null-safe setter for the queue label.
        if (tv_voice_up_mic_queue != null) {
            tv_voice_up_mic_queue.setText(text);
        }
    }


    private SeatView getSeatView(int index) {
        // Seat numbers outside 1 to 8 fall back to seat 1, so an out-of-range number changes seat
        // 1's views instead of throwing.
        switch (index) {
            case 1:
                return seat1;
            case 2:
                return seat2;
            case 3:
                return seat3;
            case 4:
                return seat4;
            case 5:
                return seat5;
            case 6:
                return seat6;
            case 7:
                return seat7;
            case 8:
                return seat8;
            default:
                return seat1;
        }
    }

    public void updateMicList(TalkUserList talkUserList) {
        // Applies a full mic list in a fixed order: host mute and queue label, then host presence
        // and audio for guests or the host's own mic mute, then the host video icon, host game
        // state, seats, and the one-time first video.
        List<TalkUserList.TalkUser> talkUserEntityList = talkUserList.getTalk_user();
        List<TalkUserList.SeatData> seatList = talkUserList.getSeat_list_data();

        // master_online 1 means the host is present; master_video and owner_mute use "1" strings.
        boolean hostOnLine = talkUserList.getMaster_online() == 1 ? true : false;
        boolean hostVideoOn = TextUtils.equals("1", talkUserList.getMaster_video());
        isMasterMute = TextUtils.equals("1", talkUserList.getOwner_mute());
        iv_host_mic_close.setVisibility(isMasterMute ? VISIBLE : GONE);
        if (getRoomStateInfo().getQueue() == 1) {
            openQueue();
        } else {
            closeQueue();
        }
        // Guests show host presence and mute the host stream locally when they turned its volume
        // off or the owner is muted. The host instead applies the mute to their own mic.
        if (!TextUtils.equals(String.valueOf(PreferenceManager.getInstance().getUserId()), getHostUid())) {
            setMasterOnline(hostOnLine);
            boolean mute = isCloseUserVolume(getHostUid()) || isMasterMute;
            muteRemoteAudioStream(getHostUid(), mute);
        } else {
            setMasterMuteMic(isMasterMute);
        }
        setHostIcon(hostOnLine, hostVideoOn);
        hostUserGameState = talkUserList.getUser_game_state();
        setUserGameState(iv_host_user_game_state, talkUserList.getUser_game_state());
        setTalkList(talkUserEntityList, seatList, hostOnLine, hostVideoOn);
        // Cleared before use, so the first video is tried only once, and only when the channel
        // check value is 0.
        if (isShowFirstVideo) {
            isShowFirstVideo = false;
            if (PreferenceManager.getInstance().getChannelCheck() == 0) {
                showFirstVideo(hostOnLine, hostVideoOn);
            }
        }


    }

    private void showFirstVideo(boolean hostOnLine, boolean hostVideoOn) {
        //默认展示主播画面
        if (hostOnLine && hostVideoOn && room_id != 0L && room_id != PreferenceManager.getInstance().getUserId() && getRoomStateInfo() != null && TextUtils.equals("2", getRoomStateInfo().getGender())) {
            clickHostVideoIcon();
            return;
        }
        //默认切换到有摄像头 且女的用户
        for (Map.Entry<Integer, TalkUserList.SeatData> seatEntry : seat_map.entrySet()) {
            int key = seatEntry.getKey();
            TalkUserList.SeatData value = seatEntry.getValue();
            if (value.getUid() != 0L && value.getUid() != PreferenceManager.getInstance().getUserId() && value.getVideo() == 1 && value.getUser().getGender() == 2) {
                clickVideoIcon(key);
                break;
            }
        }
    }

    private void setHostIcon(boolean hostOnLine, boolean hostVideoOn) {
        // With video on, the close icon shows when the host stream is playing and the local
        // publish view is not shown, or when the local host is publishing and showing it;
        // otherwise the open icon shows and the host stream is deactivated. With the host offline
        // or video off, the icon hides and the host stream is switched off if playing, or
        // deactivated.
        String hostStreamId = getHostStreamId();
        String hostUid = getHostUid();
        if (hostOnLine) {
            if (hostVideoOn) {//主播已打开摄像头视频
                iv_host_video_icon.setVisibility(VISIBLE);
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    boolean isPlayVideo = isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), hostStreamId);
                    if (isPlayVideo && !roomManager.isShowPublishingVideo()) {//当前正在播放视频并且没有展示推流视频
                        iv_host_video_icon.setImageResource(R.drawable.icon_guanshipin);
                    } else if (!isPlayVideo && roomManager.isShowPublishingVideo() && roomManager.isPublishingVideo() && TextUtils.equals(getRoomId(), String.valueOf(PreferenceManager.getInstance().getUserId()))) {//当前没有播放视频并且展示推流视频
                        iv_host_video_icon.setImageResource(R.drawable.icon_guanshipin);
                    } else {
                        iv_host_video_icon.setImageResource(R.drawable.icon_kaishipin);
                        roomManager.activateVideoPlayStream(hostStreamId, false);
                    }
                }
            } else {
                iv_host_video_icon.setVisibility(GONE);
                iv_host_video_icon.setImageResource(R.drawable.icon_kaishipin);
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    if (isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), hostStreamId)) {//当前播放的是主播视频
                        roomManager.switchVideoPlay(hostUid, hostStreamId, false);
                    } else {
                        roomManager.activateVideoPlayStream(hostStreamId, false);
                    }
                }
            }
        } else {
            iv_host_video_icon.setVisibility(GONE);
            iv_host_video_icon.setImageResource(R.drawable.icon_kaishipin);
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                if (isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), hostStreamId)) {//当前播放的是主播视频
                    roomManager.switchVideoPlay(hostUid, hostStreamId, false);
                } else {
                    roomManager.activateVideoPlayStream(hostStreamId, false);
                }

            }
        }
    }

    private void setMasterOnline(boolean hostOnLine) {
        // Hides the offline avatar overlay and the waiting text while the host is online, and
        // shows both otherwise.
        if (hostOnLine) {
            civ_voice_host_leave.setVisibility(GONE);
            tv_host_leave.setVisibility(GONE);
        } else {
            civ_voice_host_leave.setVisibility(VISIBLE);
            tv_host_leave.setVisibility(VISIBLE);
        }
    }

    public void setTalkList(List<TalkUserList.TalkUser> talkUserList, List<TalkUserList.SeatData> seatList, boolean hostOnLine, boolean hostVideoOn) {
        // Both lists are required; if either is null nothing changes.
        if (talkUserList != null && seatList != null) {
            // Throttle example: with lists at 1000 ms and 1200 ms, the second is dropped; a list
            // at 1300 ms passes because 300 is not less than 300. A dropped list is not replayed.
            if (System.currentTimeMillis() - lastIntervalTime < 300) {
                return;
            }
            lastIntervalTime = System.currentTimeMillis();

            // Pairs each talking user with the seat whose uid equals the user's id. The first
            // matching seat wins, and users with no seat are left out.
            new_talk_map.clear();
            for (int i = 0; i < talkUserList.size(); i++) {
                for (int i1 = 0; i1 < seatList.size(); i1++) {
                    if (talkUserList.get(i).getId() == seatList.get(i1).getUid()) {
                        new_talk_map.put(seatList.get(i1).getSeat(), talkUserList.get(i));
                        break;
                    }
                }
            }

            boolean isSelfOnMic = false;
            boolean isVideoPlaying = false;
            for (int i = 0; i < seatList.size(); i++) {
                TalkUserList.SeatData data = seatList.get(i);
                int seat = data.getSeat();
                // status is the seat's uid cast to int. 0 means empty, and the value is compared
                // with the local user id below.
                int status = (int) data.getUid();
                // True when this seat's stream is the one playing in the video player.
                if (setVideoIcon(data)) {
                    isVideoPlaying = true;
                }
                boolean isMute = data.getMute() == 1 ? true : false;
                ImageView seatImgMicCLose = getSeatView(seat).getSeatImgMicCLose();
                // Mute icon visibility is set before removeSeat runs, because removeSeat reads it
                // to choose between the sealed look and the add look.
                seatImgMicCLose.setVisibility(isMute ? ImageView.VISIBLE : ImageView.INVISIBLE);
                setSeatCapNum(seat, data.getCap_figure_state(), data.getCap_figure_num(), data.getCap_state());
                setUserGameState(getSeatView(seat).getSeatUserGameState(), data.getUser_game_state());
                // A closed seat is cleared and then drawn with the sealed avatar and no mute icon,
                // background or add icon; its motion view is reset.
                if (data.getClose() == 1) {//1为封麦 0为开麦
                    removeSeat(seat);
                    seatImgMicCLose.setVisibility(INVISIBLE);
                    SimpleDraweeView seatAvatar = getSeatView(seat).getSeatAvatar();
                    seatAvatar.setImageResource(R.drawable.icon_yyl_fengjin);
                    seatAvatar.setVisibility(VISIBLE);
                    getSeatView(seat).getDefaultBackground().setVisibility(INVISIBLE);
                    getSeatView(seat).getAddImageView().setVisibility(INVISIBLE);
                    if ((int) room_id != PreferenceManager.getInstance().getUserId()) {
                        seatImgMicCLose.setVisibility(INVISIBLE);
                    }
                    resetSeatMotion(seat, false);
                } else {
                    // When seat_map already holds eight entries, a previous full list exists, so
                    // an empty seat is cleared and an occupied one is compared part by part. With
                    // fewer entries, as right after clearSeatMap, an occupied seat with a TalkUser
                    // is redrawn in full and any other seat is cleared.
                    if (seat_map.size() == 8) {
                        if (status == 0) {//空麦位
                            removeSeat(seat);
                            resetSeatMotion(seat, true);
                        } else {
                            setUpdateSeatInfo(data, seat);
                        }
                    } else {
                        if (status != 0 && new_talk_map.get(seat) != null) {
                            isUpdateUid = true;
                            updateSeat(seat, new_talk_map.get(seat));
                        } else {
                            removeSeat(seat);
                        }
                    }
                    // Each other occupant's stream is muted locally when the local user silenced
                    // them or the seat is muted.
                    if (status != 0 && status != PreferenceManager.getInstance().getUserId()) {
                        boolean value = isCloseUserVolume(String.valueOf(status)) || isMute;
                        muteRemoteAudioStream(String.valueOf(status), value);
                    }
                }
                // After drawing, a seat with no TalkUser, or with an empty nickname, empty avatar
                // or id 0, is stored with uid 0 and no stream, so seat_map treats it as empty.
                // status was read earlier, so the drawing above still used the server uid.
                if (new_talk_map.get(seat) == null) {
                    data.setUid(0L);
                    data.setStream_id("");
                } else if (new_talk_map.get(seat).getNickname().isEmpty() || new_talk_map.get(seat).getAvatar().isEmpty() || new_talk_map.get(seat).getId() == 0L) {
                    data.setUid(0L);
                    data.setStream_id("");
                }
                // seat_map now holds this list's SeatData object for the seat.
                seat_map.put(seat, data);
                // On the local user's own seat, the server mute is applied to the local mic and
                // the game state used by exit and minimize is recorded.
                if (status == PreferenceManager.getInstance().getUserId()) {
                    //开麦或闭麦
                    setMuteMic(seat);
                    myUserGameState = data.getUser_game_state();
                    isSelfOnMic = true;
                }
            }
            // Snapshot kept for the next comparison in setUpdateSeatInfo.
            old_talk_map.clear();
            old_talk_map.putAll(new_talk_map);

            //是观众且不在麦位上时 移除连麦层
            if (!RoomController.getInstance().isAnchor()) {
                // An audience member with no seat in this list has the mic turned off.
                if (!isSelfOnMic) {
                    toggleMic(false);
                }
            }

            // The host stream playing also counts as a video playing.
            isVideoPlaying = isHostVideoPlaying() ? true : isVideoPlaying;
            // When nothing in this list is playing but the player still holds a stream, that
            // stream is stopped and forgotten. If the local user is publishing, their own small
            // view is shown and every icon is refreshed to match.
            if (!isVideoPlaying) {
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    String currentPlayingVideoStreamID = roomManager.getCurrentPlayingVideoStreamID();
                    if (!TextUtils.isEmpty(currentPlayingVideoStreamID)) {
                        roomManager.stopPlay(currentPlayingVideoStreamID);
                        roomManager.setCurrentPlayingVideoStreamID(null);
                        if (roomManager.isPublishingVideo()) {
                            roomManager.showSmallViewPublish();
                            roomManager.setShowPublishingVideo(true);
                            for (TalkUserList.SeatData data : seatList) {
                                setVideoIcon(data);
                            }
                            setHostIcon(hostOnLine, hostVideoOn);
                        }
                    }
                }
            }
            // Any playing video hides the voice background; it comes back only in video layout
            // mode 1.
            if (isVideoPlaying || isMyVideoPlaying()) {
                hideVoiceRoomBG();
            } else {
                if (layoutMode == 1) {
                    showVoiceRoomBG();
                }
            }
            // Restarts or stops the speaking loops against the updated seat_map.
            refreshVoiceAnim(seatList);
        }
    }

    private void setUpdateSeatInfo(TalkUserList.SeatData seatData, int index) {
        // A new uid where there was none, or a different non-zero uid, forces every part to
        // redraw. With the same uid, nickname, avatar, VIP level and ward level are compared only
        // when both old and new values are non-empty, and a missing previous TalkUser redraws all
        // four. Nothing happens when the seat had no previous SeatData.
        TalkUserList.SeatData oldSeatData = seat_map.get(index);
        if (seatData != null && oldSeatData != null) {
            if ((oldSeatData.getUid() == 0L && seatData.getUid() != 0L)
                    || (oldSeatData.getUid() != 0L && seatData.getUid() != 0L && oldSeatData.getUid() != seatData.getUid())) {
                isUpdateUid = true;
            } else {
                TalkUserList.TalkUser newTalkUser = new_talk_map.get(index);
                TalkUserList.TalkUser oldTalkUser = old_talk_map.get(index);
                if (oldTalkUser == null) {
                    isUpdateNickname = true;
                    isUpdateAvatar = true;
                    isUpdateVipData = true;
                    isUpdateWardData = true;
                } else if (newTalkUser != null) {
                    if (!newTalkUser.getNickname().isEmpty() && !oldTalkUser.getNickname().isEmpty() && !oldTalkUser.getNickname().equals(newTalkUser.getNickname())) {
                        isUpdateNickname = true;
                    }
                    if (!newTalkUser.getAvatar().isEmpty() && !oldTalkUser.getAvatar().isEmpty() && !oldTalkUser.getAvatar().equals(newTalkUser.getAvatar())) {
                        isUpdateAvatar = true;
                    }
                    Vip_data newVipData = newTalkUser.getVip_data();
                    Vip_data oldVipData = oldTalkUser.getVip_data();
                    if (newVipData != null && oldVipData != null && !newVipData.getLevel().isEmpty() && !oldVipData.getLevel().isEmpty() && !oldVipData.getLevel().equals(newVipData.getLevel())) {
                        isUpdateVipData = true;
                    }
                    Ward_data newWardData = newTalkUser.getWard_data();
                    Ward_data oldWardData = oldTalkUser.getWard_data();
                    if (newWardData != null && oldWardData != null && !newWardData.getLevel().isEmpty() && !oldWardData.getLevel().isEmpty() && !oldWardData.getLevel().equals(newWardData.getLevel())) {
                        isUpdateWardData = true;
                    }
                }
            }
            // updateSeat consumes the flags set above.
            updateSeat(index, new_talk_map.get(index));
        }
    }

    private void updateSeat(int index, TalkUserList.TalkUser talkUser) {
        // A uid change stops the speaking animation, resets the mute icon image and hides the
        // empty background before any profile part is drawn.
        if (isUpdateUid) {
            ImageView seatStateAnimImg = getSeatView(index).getSeatStateAnimImg();
            seatStateAnimImg.setVisibility(INVISIBLE);
            Animation animation = seatStateAnimImg.getAnimation();
            if (animation != null) {
                animation.cancel();
                seatStateAnimImg.setAnimation(null);
            }
            getSeatView(index).getSeatImgMicCLose().setImageResource(R.drawable.icon_yyl_fengmai);
            getSeatView(index).getDefaultBackground().setVisibility(INVISIBLE);
        }
        // Without a TalkUser only the reset above applies.
        if (talkUser == null) {
            return;
        }
        TextView seatNameText = getSeatView(index).getSeatNameText();
        // Each part is redrawn when the uid changed or its own flag is set, and that flag is
        // cleared afterwards.
        if (isUpdateUid || isUpdateNickname) {
            seatNameText.setVisibility(VISIBLE);
            seatNameText.setText(talkUser.getNickname());
            getSeatView(index).getSeatTipText().setVisibility(INVISIBLE);
            isUpdateNickname = false;
        }
        if (isUpdateUid || isUpdateAvatar) {
            SimpleDraweeView seatAvatar = getSeatView(index).getSeatAvatar();
            seatAvatar.setImageURI(OtherUtils.getFileUrl(talkUser.getAvatar()));
            // The border stays transparent until the user speaks; updateSeatMicStatus colours it.
            seatAvatar.getHierarchy().getRoundingParams().setBorderColor(getResources().getColor(R.color.transparent));
            seatAvatar.setVisibility(VISIBLE);
            getSeatView(index).getDefaultBackground().setVisibility(INVISIBLE);
            getSeatView(index).getAddImageView().setVisibility(INVISIBLE);
            isUpdateAvatar = false;
        }
        if (isUpdateUid || isUpdateWardData) {
            // The ward level, falling back to the club level, chooses the badge; see
            // setSeatShouhu.
            setSeatShouhu(index, talkUser.getWard_data().getLevel(), talkUser.getClub_level());
            isUpdateWardData = false;
        }
        if (isUpdateUid || isUpdateVipData) {
            if (talkUser.getVip_data() != null) {
                // VIP level "0" removes the name icon; any other level puts a 14 dp icon at the
                // start of the name.
                if ("0".equalsIgnoreCase(talkUser.getVip_data().getLevel())) {
                    seatNameText.setCompoundDrawables(null, null, null, null);
                } else {
                    Drawable vipIcon = getContext().getResources().getDrawable(ImageRes.getVipLevel(talkUser.getVip_data().getLevel()));
                    vipIcon.setBounds(0, 0, OtherUtils.dpToPx(14), OtherUtils.dpToPx(14));
                    seatNameText.setCompoundDrawables(vipIcon, null, null, null);
                }
            }
            isUpdateVipData = false;
        }
        // Cleared at the end regardless of what was redrawn.
        isUpdateUid = false;
    }

    private void removeSeat(int index) {
        // Gives a seat the empty look: no ward badge or name, the tip text except in the game
        // layout, no avatar, the background shown and the speaking animation stopped.
        ImageView seatShouHu = getSeatView(index).getSeatShouHu();
        seatShouHu.setImageDrawable(null);
        seatShouHu.setVisibility(INVISIBLE);
        getSeatView(index).getSeatNameText().setVisibility(INVISIBLE);
        // The game layout hides all seat text, so the tip stays hidden there.
        if (layoutMode != 2) {
            getSeatView(index).getSeatTipText().setVisibility(VISIBLE);
        }
        SimpleDraweeView seatAvatar = getSeatView(index).getSeatAvatar();
        seatAvatar.getHierarchy().getRoundingParams().setBorderColor(getResources().getColor(R.color.transparent));
        seatAvatar.setVisibility(INVISIBLE);
        ImageView defaultBackground = getSeatView(index).getDefaultBackground();
        defaultBackground.setVisibility(VISIBLE);

        ImageView seatImgMicCLose = getSeatView(index).getSeatImgMicCLose();
        // A visible mute icon marks the seat as mic-sealed, so it shows the sealed image and hides
        // the add icon and background; otherwise the add icon shows.
        if (seatImgMicCLose.getVisibility() == VISIBLE) {
            seatImgMicCLose.setImageResource(R.drawable.icon_yyl_fengmai);
            getSeatView(index).getAddImageView().setVisibility(INVISIBLE);
            defaultBackground.setVisibility(INVISIBLE);
        } else {
            getSeatView(index).getAddImageView().setVisibility(VISIBLE);
        }
        ImageView seatStateAnimImg = getSeatView(index).getSeatStateAnimImg();
        seatStateAnimImg.setVisibility(INVISIBLE);
        Animation animation = seatStateAnimImg.getAnimation();
        if (animation != null) {
            animation.cancel();
            seatStateAnimImg.setAnimation(null);
        }
    }


    public void setSeatShouhu(int userSeat, String integral, String groupLevel) {
        // A ward level other than "0" shows its ward icon. Otherwise a non-empty club level,
        // parsed as an int, shows the fan group icon, and with neither the default icon is used.
        // The badge is always made visible.
        ImageView seatShouHu = getSeatView(userSeat).getSeatShouHu();
        if (!TextUtils.equals("0", integral)) {
            seatShouHu.setVisibility(VISIBLE);
            seatShouHu.setImageResource(ImageRes.getVoiceWardLevel(integral));
        } else {
            if (!TextUtils.isEmpty(groupLevel)) {
                seatShouHu.setVisibility(VISIBLE);
                seatShouHu.setImageResource(ImageRes.getFansGroupVoiceRoomIcon(Integer.parseInt(groupLevel)));
            } else {
                seatShouHu.setVisibility(VISIBLE);
                seatShouHu.setImageResource(R.drawable.yy_pt);
            }
        }
    }

    public void setSeatCapNum(int userSeat, String capType, String capNum, String capThemeType) {
        // capType "1" shows the number. capThemeType "1" and "-1" choose two drawables, and any
        // other value clears the image. The tag caches the drawable id, 0 for none, so repeated
        // mic lists skip identical setImageResource and setText calls.
        ImageView seatCap = getSeatView(userSeat).getSeatCap();
        TextView seatCapNum = getSeatView(userSeat).getSeatCapNum();
        View seatCapNumLayout = getSeatView(userSeat).getSeatCapNumLayout();
        if (TextUtils.equals("1", capType)) {
            if (seatCapNumLayout.getVisibility() != VISIBLE) seatCapNumLayout.setVisibility(VISIBLE);
            if (!TextUtils.equals(seatCapNum.getText(), capNum)) seatCapNum.setText(capNum);
            if (TextUtils.equals("1", capThemeType)) {
                // An absent tag is read as 0, so the first call always sets the image.
                if (((seatCap.getTag() != null ? (int) seatCap.getTag() : 0) != R.drawable.gj_maozi))
                    seatCap.setImageResource(R.drawable.gj_maozi);
                seatCap.setTag(R.drawable.gj_maozi);
            } else if (TextUtils.equals("-1", capThemeType)) {
                if (((seatCap.getTag() != null ? (int) seatCap.getTag() : 0) != R.drawable.dj_maozi))
                    seatCap.setImageResource(R.drawable.dj_maozi);
                seatCap.setTag(R.drawable.dj_maozi);

            } else {
                if (seatCap.getTag() == null || (int) seatCap.getTag() != 0)
                    seatCap.setImageDrawable(null);
                seatCap.setTag(0);
            }
        } else {
            if (seatCapNumLayout.getVisibility() != GONE) seatCapNumLayout.setVisibility(GONE);
            if (!TextUtils.equals(seatCapNum.getText(), "")) seatCapNum.setText("");
            if (seatCap.getTag() == null || (int) seatCap.getTag() != 0) {
                seatCap.setImageDrawable(null);
            }
            seatCap.setTag(0);
        }
    }

    public void setUserGameState(ImageView vip_type, String rui_state) {
        // "1", "2" and "3" each show a state icon and any other value hides it. Callers must pass
        // a non-null state, because a switch on a null String throws NullPointerException.
        switch (rui_state) {
            case "1":
                vip_type.setImageResource(R.drawable.weizhunbei);
                vip_type.setVisibility(VISIBLE);
                break;
            case "2":
                vip_type.setImageResource(R.drawable.yizhunbei);
                vip_type.setVisibility(VISIBLE);
                break;
            case "3":
                vip_type.setImageResource(R.drawable.game_ing);
                vip_type.setVisibility(VISIBLE);
                break;
            default:
                vip_type.setVisibility(GONE);
                break;
        }
    }

    /**
     * 显示或隐藏麦位说话动画
     *
     * @param userSeat
     * @param isMicOn
     */
    private void updateSeatMicStatus(int userSeat, boolean isMicOn) {
        // Turning on returns at once if an animation is already attached, so volume reports that
        // arrive while the user speaks do not restart it; otherwise it colours the border and
        // starts the pulse. Turning off first removes the pending 200+seat cancel so it cannot
        // fire later, then clears the border, image and animation.
        final ImageView ivAnim = getSeatView(userSeat).getSeatStateAnimImg();
        if (isMicOn) {
            if (ivAnim.getAnimation() != null) {
                return;
            }
            //设置Avatar颜色
            getSeatView(userSeat).getSeatAvatar().getHierarchy().getRoundingParams().setBorderColor(getResources().getColor(R.color.room_mic_used));
            if (ivAnim.getVisibility() != VISIBLE) {
                ivAnim.setVisibility(VISIBLE);
            }
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.audio_used_anim);
            ivAnim.setAnimation(animation);
            animation.start();
        } else {
            //移除延迟任务
            handler.removeMessages(userSeat + 200);
            getSeatView(userSeat).getSeatAvatar().getHierarchy().getRoundingParams().setBorderColor(getResources().getColor(R.color.transparent));
            if (ivAnim.getVisibility() != INVISIBLE) {
                ivAnim.setVisibility(INVISIBLE);
            }
            if (ivAnim.getAnimation() != null) {
                ivAnim.getAnimation().cancel();
                ivAnim.setAnimation(null);
            }
        }
    }

    private void updateHostMicStatus(boolean isMicOn) {
        // The host ring uses visibility as its already-on guard. Turning off uses a white30 border
        // rather than the seats' transparent one and removes any pending host cancel.
        if (civ_voice_host_avatar != null && iv_voice_host_anim != null) {
            if (isMicOn) {
                if (iv_voice_host_anim.getVisibility() == VISIBLE) {
                    return;
                }
                civ_voice_host_avatar.getHierarchy().getRoundingParams().setBorderColor(getResources().getColor(R.color.room_mic_used));
                if (iv_voice_host_anim.getVisibility() != VISIBLE) {
                    iv_voice_host_anim.setVisibility(VISIBLE);
                }
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.audio_used_anim);
                iv_voice_host_anim.setAnimation(animation);
                animation.start();
            } else {
                handler.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST);
                civ_voice_host_avatar.getHierarchy().getRoundingParams().setBorderColor(getResources().getColor(R.color.white30));
                if (iv_voice_host_anim.getVisibility() != INVISIBLE) {
                    iv_voice_host_anim.setVisibility(INVISIBLE);
                }
                if (iv_voice_host_anim.getAnimation() != null) {
                    iv_voice_host_anim.getAnimation().cancel();
                    iv_voice_host_anim.setAnimation(null);
                }
            }
        }
    }

    /**
     * Lock and title edit get this handler only for the host, in init(boolean). The experience row
     * passes room_id to the fan rank page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lock:
                //设置密码
                setLockPwd();
                break;
            case R.id.roomTitleEdit:
                //修改房间标题
                pressedRename();
                break;
            case R.id.linearLayout_jifen_audience:
                //房间贡献
                H5.INSTANCE.rankFans(String.valueOf(room_id));
                break;
            case R.id.iv_host_video_icon:
                clickHostVideoIcon();
                break;
            case R.id.onlineCountTop:
            case R.id.onlineCount:
                //显示房间内观众列表
                try {
                    VoiceRoomOnlineDialog.getInstance().showOnlineDialog(getContext(), getRoomStateInfo(), 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

        }
    }

    /**
     * Long press skips the closed-seat check that the tap makes: an occupied seat opens the user
     * actions, and an empty or closed one opens the empty-seat actions. Returning true consumes
     * the press, so the tap handler does not also run.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.seat1: {
                if (seat_map.get(1) != null) {
                    if (seat_map.get(1).getUid() != 0) {
                        onSeatLongClicked(1);
                    } else {
                        onEmptySeatLongClicked(1);
                    }
                }
            }
            break;
            case R.id.seat2: {
                if (seat_map.get(2) != null) {
                    if (seat_map.get(2).getUid() != 0) {
                        onSeatLongClicked(2);
                    } else {
                        onEmptySeatLongClicked(2);
                    }
                }
            }
            break;
            case R.id.seat3: {
                if (seat_map.get(3) != null) {
                    if (seat_map.get(3).getUid() != 0) {
                        onSeatLongClicked(3);
                    } else {
                        onEmptySeatLongClicked(3);
                    }
                }
            }
            break;
            case R.id.seat4: {
                if (seat_map.get(4) != null) {
                    if (seat_map.get(4).getUid() != 0) {
                        onSeatLongClicked(4);
                    } else {
                        onEmptySeatLongClicked(4);
                    }
                }
            }
            break;
            case R.id.seat5: {
                if (seat_map.get(5) != null) {
                    if (seat_map.get(5).getUid() != 0) {
                        onSeatLongClicked(5);
                    } else {
                        onEmptySeatLongClicked(5);
                    }
                }
            }
            break;
            case R.id.seat6: {
                if (seat_map.get(6) != null) {
                    if (seat_map.get(6).getUid() != 0) {
                        onSeatLongClicked(6);
                    } else {
                        onEmptySeatLongClicked(6);
                    }
                }
            }
            break;
            case R.id.seat7: {
                if (seat_map.get(7) != null) {
                    if (seat_map.get(7).getUid() != 0) {
                        onSeatLongClicked(7);
                    } else {
                        onEmptySeatLongClicked(7);
                    }
                }
            }
            break;
            case R.id.seat8: {
                if (seat_map.get(8) != null) {
                    if (seat_map.get(8).getUid() != 0) {
                        onSeatLongClicked(8);
                    } else {
                        onEmptySeatLongClicked(8);
                    }
                }
            }
            break;
        }
        return true;
    }
    /**
     * A tap on a closed seat takes the long-press path, so the host gets the seat menu and others
     * go through the admin check.
     */
    private void onCloseSeat(int seat) {
        onEmptySeatLongClicked(seat);
    }
    private void onSeatLongClicked(int seat) {
        doSeatUser(seat);
    }

    /**
     * The host opens the empty-seat menu directly. Others ask the server for their permissions in
     * this room and get the same menu only when is_admin is above 0; non-admins see nothing.
     */
    private void onEmptySeatLongClicked(int seat) {
        if (room_id == PreferenceManager.getInstance().getUserId()) {
            onEmptySeatClicked(seat);
        } else {
            String url = ApiUtils.getApiUserInfo("shut_up_state|can_close_seat|can_mute_seat|can_kick|can_shut_up|is_admin" + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + room_id);
            FastJsonRequest<Room_User_Info> request = new FastJsonRequest<Room_User_Info>(url, Room_User_Info.class, (info, map) -> {
                try {
                    if (info.getIs_admin() > 0) {
                        PopMenuView popMenu = PopMenuView.getInstance();
                        popMenu.setBgColor(R.color.white);
                        popMenu.setTextColor(R.color.gray_3);
                        popMenu.setLineColor(R.color.gray_f7);
                        popMenu.setHasCancelItem(true);
                        // Read when the response arrives, so the menu reflects the latest seat
                        // state.
                        TalkUserList.SeatData data = seat_map.get(seat);
                        if (data != null) {
                            popMenu.addMenu(context.getString(R.string.voice_room_invite_mic), v -> {
                                VoiceRoomOnlineDialog dialog = VoiceRoomOnlineDialog.getInstance();
                                dialog.showOnlineDialog(getContext(), getRoomStateInfo(), seat);
                                // Closing the online list clears this listener and dismisses the
                                // dialog once.
                                dialog.setOnClickDistoryedViewListener(() -> {
                                    if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                                        dialog.setOnClickDistoryedViewListener(null);
                                        dialog.getDialog().dismiss();
                                        dialog.closeDialog();
                                    }
                                });
                            });
                            handleData(seat, popMenu, data);
                        }
                        popMenu.show(getContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                MySingleton.showVolleyError(context, error);
            });
            // 5000 ms timeout, 3 retries and a backoff multiplier of 1.0; most requests below use
            // the same policy.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
            MySingleton.getInstance().getRequestQueue().add(request);
        }
    }

    private void onSeatClicked(int seat) {
        doSeatUser(seat);
    }

    /**
     * The host gets a menu with invite, seal or unseal, and mute or unmute. Others get an audio
     * permission check and then a request for this seat.
     */
    private void onEmptySeatClicked(int seat) {
        if (room_id == PreferenceManager.getInstance().getUserId()) {
            PopMenuView popMenu = PopMenuView.getInstance();
            popMenu.setBgColor(R.color.white);
            popMenu.setTextColor(R.color.gray_3);
            popMenu.setLineColor(R.color.gray_f7);
            popMenu.setHasCancelItem(true);
            TalkUserList.SeatData data = seat_map.get(seat);
            if (data != null) {
                popMenu.addMenu(context.getString(R.string.voice_room_invite_mic), v -> {
                    VoiceRoomOnlineDialog dialog = VoiceRoomOnlineDialog.getInstance();
                    dialog.showOnlineDialog(getContext(), getRoomStateInfo(), seat);
                    dialog.setOnClickDistoryedViewListener(() -> {
                        if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                            dialog.setOnClickDistoryedViewListener(null);
                            dialog.getDialog().dismiss();
                            dialog.closeDialog();
                        }
                    });
                });
                handleData(seat, popMenu, data);
            }
            popMenu.show(context);
        } else {
            RoomController.checkAudioPermissions(context, aBoolean -> {
                if (aBoolean) {
                    doUpMicBySeat(PreferenceManager.getInstance().getUserId(), seat);
                }
                return null;
            });
        }
    }

    /**
     * Adds two toggles that mirror the seat's current state: seal when open and unseal when
     * closed, mute when unmuted and unmute when muted.
     */
    private void handleData(int seat, PopMenuView popMenu, TalkUserList.SeatData data) {
        if (data.getClose() == 0) {
            popMenu.addMenu(context.getString(R.string.voice_room_ban_this_mic), v -> doRequestCloseSeat(seat));
        } else {
            popMenu.addMenu(context.getString(R.string.voice_room_unseal_this_mic), v -> doRequestOpenSeat(seat));
        }
        if (data.getMute() == 0) {
            popMenu.addMenu(context.getString(R.string.voice_room_ban_mic), v -> doRequestCloseMic(seat));
        } else {
            popMenu.addMenu(context.getString(R.string.voice_room_unseal_mic), v -> doRequestOpenMic(seat));
        }
    }

    /**
     * A host mute turns the local mic off. Lifting it turns the mic back on only if the user's own
     * toggle was on.
     */
    public void setMasterMuteMic(boolean isMasterMute) {
        BaseRoomHelper helper = RoomController.getInstance().getBaseRoomHelper();
        if (helper != null) helper.setMuteMic(isMasterMute);
        if (isMasterMute) {
            toggleMic(false);
        } else {
            if (helper != null && helper.isUserMicToggle()) {
                toggleMic(true);
            }
        }
    }

    public void setMuteMic(int seat) {
        // Read before anything changes, so the mic is toggled only when its state differs from the
        // seat's mute.
        boolean isMicOn = isMicOn();
        TalkUserList.SeatData data = seat_map.get(seat);
        if (data != null) {
            boolean isMuteMic = data.getMute() == 1;
            BaseRoomHelper helper = RoomController.getInstance().getBaseRoomHelper();
            if (helper != null) helper.setMuteMic(isMuteMic);
            if (isMuteMic) {
                if (isMicOn) {
                    toggleMic(false);
                }
            } else {
                if (helper != null && helper.isUserMicToggle() && !isMicOn) {
                    toggleMic(true);
                }
            }
        }
    }

    /**
     * Returns the seat key whose SeatData holds uid, or -1. Seats blanked to uid 0 in setTalkList
     * count as not seated.
     */
    public int getUserSeat(long uid) {
        for (Map.Entry<Integer, TalkUserList.SeatData> seat : seat_map.entrySet()) {
            int num = seat.getKey();
            TalkUserList.SeatData data = seat_map.get(num);
            if (data != null && data.getUid() == uid) {
                return num;
            }
        }
        return -1;
    }

    /**
     * Only sends the request; the response goes to showErrorCode and no seat view is changed here.
     * The three requests below follow the same pattern.
     */
    private void doRequestCloseSeat(int seat) {
        String url = ApiUtils.getApiRoomCloseSeat("&id=" + room_id + "&seat=" + seat);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                MySingleton.showErrorCode(getContext(), response);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void doRequestOpenSeat(int seat) {
        String url = ApiUtils.getApiRoomOpenSeat("&id=" + room_id + "&seat=" + seat);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                MySingleton.showErrorCode(getContext(), response);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void doRequestCloseMic(int seat) {
        String url = ApiUtils.getApiRoomCloseMic("&id=" + room_id + "&seat=" + seat);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                MySingleton.showErrorCode(getContext(), response);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void doRequestOpenMic(int seat) {
        String url = ApiUtils.getApiRoomOpenMic("&id=" + room_id + "&seat=" + seat);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                MySingleton.showErrorCode(getContext(), response);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    public void doRequestKickOutByList(long uid) {
        // Asks for confirmation first; the seat is looked up when the user confirms.
        PopConfirmView.getInstance().setText(context.getString(R.string.pop_kick_out)).setYesClickListener(v -> {
            doRequestKickOut(uid, getUserSeat(uid));
        }).show(context);
    }

    public boolean isUserOnSeat(long uid) {
        return getUserSeat(uid) != -1;
    }
    private void doRequestKickOut(long id, int seat) {
        // The seat is appended only when it is above 0, so an unseated user (-1) is kicked without
        // one.
        String params = "&uid=" + id + "&id=" + room_id;
        if (seat > 0) {
            params = params + "&seat=" + seat;
        }
        String url = ApiUtils.getApiRoomKick(params);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                // On "ok" a toast shows and an open online list drops the user. On failure the
                // server message is shown unless the code is uid_or_token_err.
                if (response.getString("status").equalsIgnoreCase("ok")) {
                    ToastUtils.getInstance().showToast(context, context.getString(R.string.pop_kick_out_success), Toast.LENGTH_SHORT).show();
                    if (VoiceRoomOnlineDialog.getInstance().getDialog() != null && VoiceRoomOnlineDialog.getInstance().getDialog().isShowing()) {
                        VoiceRoomOnlineDialog.getInstance().kickUserRefresh(id);
                    }
                } else {
                    String errCode = response.getString("err_code");
                    String errMsg = response.getString("err_msg");
                    if (!errCode.equalsIgnoreCase("uid_or_token_err")) {
                        ToastUtils.getInstance().showToast(context, errMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void confirmStopVoice(long uid) {
        // Confirmation dialog in front of stopVoice.
        PopConfirmView.getInstance().setTitle(context.getString(R.string.pop_voice_stop)).setText(context.getString(R.string.pop_whether_voice_stop)).setYesClickListener(v -> {
            stopVoice(uid);
        }).show(context);
    }


    private void stopVoice(long uid) {
        String url = ApiUtils.getApiRoomStopVoice("&uid=" + uid + "&id=" + room_id);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                MySingleton.showErrorCode(context, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        // No retries, unlike the other requests in this class.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * disable is the state being applied and only chooses the success text; the request itself
     * carries just the uid and room id.
     */
    private void setTempMute(boolean disable, long uid) {
        String wordsDisable = "&uid=" + uid + "&id=" + room_id;
        String url = ApiUtils.getApiRoomShutUp(wordsDisable);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (response.getString("status").equalsIgnoreCase("ok")) {
                    ToastUtils.getInstance().showToast(context, disable ? context.getString(R.string.ban_talk_success) : context.getString(R.string.has_cancel_ban_talk));
                } else {
                    String err_code = response.getString("err_code");
                    String err_msg = response.getString("err_msg");
                    if (!err_code.equalsIgnoreCase("uid_or_token_err")) {
                        ToastUtils.getInstance().showToast(context, err_msg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * isAdmin is the current state: true shows the unset message and false the set message. The
     * request carries only the uid and room id.
     */
    private void setAdmin(boolean isAdmin, long uid) {
        String wordsAdmin = "&uid=" + uid + "&id=" + room_id;
        String url = ApiUtils.getApiRoomSetAdmin(wordsAdmin);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (response.getString("status").equalsIgnoreCase("ok")) {
                    ToastUtils.getInstance().showToast(context, isAdmin ? context.getString(R.string.unset_admin_success) : context.getString(R.string.set_admin_success), Toast.LENGTH_SHORT).show();
                } else {
                    String err_code = response.getString("err_code");
                    String err_msg = response.getString("err_msg");
                    if (!err_code.equalsIgnoreCase("uid_or_token_err")) {
                        ToastUtils.getInstance().showToast(context, err_msg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    public void showUserInfoPopWindow(String userId, String nickName, String userAvator, TalkUserList.SeatData minorSeat) {
        // The popup's listener sends kick and video requests back into this view.
        RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().showUserInfoPopWindow(userId, nickName, userAvator, null, minorSeat, new UserInfoPopwindow2.OnOperateListener() {
            @Override
            public void onDoRequestKickOutByList(long uid) {
                doRequestKickOutByList(uid);
            }

            @Override
            public void onClickVideoIcon(int position) {
                clickVideoIcon(position);
            }
        });
    }

    public void doOperaUser(long uid) {
        doOperaUser(uid, false);
    }

    public void doOperaUser(long uid, boolean isApplyMic) {
        // Does nothing for the local user. The server flags in the response decide which actions
        // appear.
        if (uid == PreferenceManager.getInstance().getUserId()) {
            return;
        }
        String params = "nickname|avatar|can_kick|can_shut_up|shut_up_state|is_admin|can_stop_live|can_lock|can_invite_talk" + "&uid=" + uid + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + room_id;
        // The first item shows the nickname with an empty click handler; gift and home page
        // follow.
        FastJsonRequest request = new FastJsonRequest<>(ApiUtils.getApiUserInfo(params), Room_User_Info.class, (response, headers) -> {
            try {
                PopMenuView.getInstance().setBgColor(R.color.dialog_sign_task_bg).setTextColor(R.color.white).setLineColor(R.color.black30)
                        .setHasCancelItem(true)
                        .addMenu(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, OtherUtils.dpToPx(30), 12, OtherUtils.dpToPx(0), R.color.gray_9, response.getNickname(), view -> {
                        })
                        .addMenu(R.color.pink_1, context.getString(R.string.voice_room_send_gift), view -> {
                            VoiceRoomOnlineDialog.getInstance().closeDialog();
                            showGiftView(uid, response.getNickname(), response.getAvatar());
                        })
                        .addMenu(context.getString(R.string.view_his_page), view -> {
                            Intent intent = new Intent(context, HomepageActivity.class);
                            intent.putExtra("uid", (int) uid);
                            context.startActivity(intent);
                        });
                // For a mic applicant, the agree item needs the anchor role or can_invite_talk.
                // Otherwise invite appears only for someone unseated, invitable and not the host.
                if (isApplyMic) {
                    if (RoomController.getInstance().isAnchor() || response.isCan_invite_talk()) {
                        PopMenuView.getInstance().addMenu(context.getString(R.string.agree_on_mic), view -> {
                            agreeUserUpMic(uid);
                        });
                    }
                } else {
                    if (getUserSeat(uid) == -1 && response.isCan_invite_talk() && uid != room_id) {
                        PopMenuView.getInstance().addMenu(context.getString(R.string.voice_room_invite_mic), view -> {
                            ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.room_speak_up_to_speak_invite), Toast.LENGTH_LONG).show();
                            inviteMic(uid);
                        });
                    }
                }
                // Only the host can set or cancel admin; the label follows the current is_admin.
                if (room_id == PreferenceManager.getInstance().getUserId()) {
                    PopMenuView.getInstance().addMenu(response.getIs_admin() > 0 ? context.getResources().getString(R.string.manager_cancel) : context.getResources().getString(R.string.manager_set),
                            view -> {
                                setAdmin(response.getIs_admin() > 0, uid);
                            });
                }
                if (response.isCan_shut_up()) {
                    // The label shows the action that reverses the current state.
                    boolean shutUp = response.getShut_up_state() > 0;
                    String name = shutUp ? context.getString(R.string.cancel_ban_talk) : context.getString(R.string.ban_talk);
                    PopMenuView.getInstance().addMenu(name, view -> {
                        //手动反向
                        setTempMute(!shutUp, uid);
                    });
                }
                if (response.isCan_kick()) {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.kick_room), view -> {
                        doRequestKickOutByList(uid);
                    });
                }
                // The background and line colours set here replace those set at the start.
                PopMenuView.getInstance().setBgColor(R.color.voice_room_widget_background_color).setLineColor(R.color.gray_3)
                        .show(this.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(context, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void doSeatUser(int pos) {
        // No SeatData or no user means nothing to show. Another user's seat opens the user info
        // popup and returns; only the local user's own seat continues to the menu built from
        // server flags below.
        TalkUserList.SeatData minorUser = seat_map.get(pos);
        if (minorUser == null) {
            return;
        }
        TalkUserList.SeatData.User user = minorUser.getUser();
        if (user == null) {
            return;
        }
        long uid = minorUser.getUid();
        if (uid != PreferenceManager.getInstance().getUserId()) {
            showUserInfoPopWindow(String.valueOf(uid), user.getNickname(), user.getAvatar(), minorUser);
            return;
        }
        // The uid sent is the local user's.
        String params = "shut_up_state|can_close_seat|can_mute_seat|can_kick|can_shut_up|is_admin|can_stop_voice" + "&uid=" + uid + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + room_id;
        FastJsonRequest request = new FastJsonRequest<>(ApiUtils.getApiUserInfo(params), Room_User_Info.class, (response, headers) -> {
            try {
                PopMenuView.getInstance().setBgColor(R.color.white).setTextColor(R.color.gray_3).setLineColor(R.color.gray_f7)
                        .setHasCancelItem(true);
                // A first item with an empty click handler shows the nickname.
                if (user.getNickname() != null) {
                    PopMenuView.getInstance().addMenu(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, OtherUtils.dpToPx(25), 12, 0, R.color.gray_9, user.getNickname(), view -> {
                    });
                }
                if (getRoomStateInfo() != null) {
                    // For the local user, a video toggle appears when the room allows talk video.
                    // For another user who publishes video, an open or close item appears. Both
                    // are refused with a dialog in the game layout.
                    if (minorUser.getUid() == PreferenceManager.getInstance().getUserId()) {
                        if ("1".equals(getRoomStateInfo().getTalk_video())) {
                            PopMenuView.getInstance().addMenu(isMyVideoPlaying() ? MyApplication.getInstance().getString(R.string.close_video) : MyApplication.getInstance().getString(R.string.open_video),
                                    view -> {
                                        if (layoutMode != 2) {
                                            switchVideo(pos);
                                        } else {
                                            AlertDialog.Builder(getContext()).setTitle(getContext().getString(R.string.hint)).setMessage(getContext().getString(R.string.dialog_at_play_game))
                                                    .build().show();
                                        }
                                    });
                        }
                    } else {
                        if (1 == minorUser.getVideo()) {
                            PopMenuView.getInstance().addMenu(TextUtils.equals(getCurrentPlayingVideoStreamID(), minorUser.getStream_id()) ? context.getString(R.string.close_his_video) : context.getString(R.string.open_his_video), view -> {
                                if (layoutMode != 2) {
                                    clickVideoIcon(pos);
                                } else {
                                    AlertDialog.Builder(getContext()).setTitle(getContext().getString(R.string.hint)).setMessage(context.getString(R.string.dialog_at_play_game_no_video))
                                            .build().show();
                                }
                            });
                        }
                    }
                }
                // Clears the room's value; the request carries only the room id.
                PopMenuView.getInstance().addMenu(context.getString(R.string.clear_current_value), view -> {
                    clearNum(pos);
                });
                // A guest on their own seat gets leave mic; otherwise the gift item appears.
                if (room_id != PreferenceManager.getInstance().getUserId() && minorUser.getUid() == PreferenceManager.getInstance().getUserId()) {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.off_mic), view -> {
                        closeUserMic(PreferenceManager.getInstance().getUserId());
                    });
                } else {
                    PopMenuView.getInstance().addMenu(R.color.pink_1, context.getString(R.string.voice_room_send_gift), view -> {
                        showGiftView(minorUser.getUid(), user.getNickname(), user.getAvatar());
                    });
                }
                // The local user gets the audio effect dialog, given whether they are audience and
                // the current mic state; others get the home page.
                if (minorUser.getUid() == PreferenceManager.getInstance().getUserId()) {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.voice_package), view -> {
                        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                        if (baseRoomHelper != null) {
                            Activity activity = baseRoomHelper.getActivity();
                            if (activity != null) {
                                new AudioEffectDialog(activity).show(activity, !RoomController.getInstance().isAnchor(), RoomController.getInstance().getBaseRoomHelper().isMicOn()
                                        , new VoiceRoomSeatAudioListener(VoiceRoomSeatView.this));
                            }
                        }
                    });
                } else {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.view_his_page), view -> {
                        Intent intent = new Intent(getContext(), HomepageActivity.class);
                        intent.putExtra("uid", (int) minorUser.getUid());
                        context.startActivity(intent);
                    });
                }
                // Server-permitted items follow in a fixed order: mute toggle, kick, admin toggle
                // for the host, seal, shut up and stop voice.
                if (response.isCan_mute_seat()) {
                    if (minorUser.getMute() == 1) {
                        PopMenuView.getInstance().addMenu(context.getString(R.string.voice_room_unseal_mic), view -> {
                            doRequestOpenMic(pos);
                        });
                    } else {
                        PopMenuView.getInstance().addMenu(context.getString(R.string.voice_room_ban_mic), view -> {
                            doRequestCloseMic(pos);
                        });
                    }
                }
                if (response.isCan_kick()) {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.kick_out_from_room), view -> {
                        doRequestKickOutByList(uid);
                    });
                }
                if (room_id == PreferenceManager.getInstance().getUserId()) {
                    PopMenuView.getInstance().addMenu(response.getIs_admin() > 0 ? context.getResources().getString(R.string.manager_cancel) : context.getResources().getString(R.string.manager_set),
                            view -> {
                                setAdmin(response.getIs_admin() > 0, uid);
                            });
                }
                if (response.isCan_close_seat()) {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.voice_room_ban_this_mic), view -> {
                        doRequestCloseSeat(pos);
                    });
                }
                if (response.isCan_shut_up()) {
                    boolean shutUp = response.getShut_up_state() > 0;
                    String name = shutUp ? context.getString(R.string.cancel_ban_talk) : context.getString(R.string.ban_talk);
                    PopMenuView.getInstance().addMenu(name, view -> {
                        //手动反向
                        setTempMute(!shutUp, uid);
                    });
                }
                if (response.isCan_stop_voice()) {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.voice_chat_suspend), view -> {
                        confirmStopVoice(uid);
                    });
                }
                PopMenuView.getInstance().show(this.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(context, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0F));
        MySingleton.getInstance().addToRequestQueue(request);
    }


    private void clearNum(int pos) {
        String url = ApiUtils.getApiRoomClearFigure("&room_id=" + getRoomId());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                MySingleton.showErrorCode(getContext(), response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(getContext(), error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0F));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Menu for a guest tapping the host avatar. Server flags decide lock account and stop live;
     * gift and home page always appear; paid ward and fan rank need channel check 0, and fan rank
     * also needs show_income above 0.
     */
    private void userOperateHost() {
        String params = "can_lock|can_stop_voice" + "&uid=" + room_id + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + room_id;
        String url = ApiUtils.getApiUserInfo(params);
        FastJsonRequest request = new FastJsonRequest<>(url, Room_User_Info.class, (response, headers) -> {
            try {
                PopMenuView.getInstance().setBgColor(R.color.white).setTextColor(R.color.gray_3).setLineColor(R.color.gray_f7)
                        .setHasCancelItem(true)
                        .addMenu(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, OtherUtils.dpToPx(30), 12, OtherUtils.dpToPx(0), R.color.gray_9, getRoomStateInfo().getNickname(), view -> {
                        });
                if (response.isCan_lock()) {
                    PopMenuView.getInstance().addMenu(R.color.pink_1, context.getString(R.string.block_account), view -> {
                        try {
                            Activity activity = RoomController.getInstance().getBaseRoomHelper().getActivity();
                            PopLockAccountView.getInstance().setUid(room_id).show(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
                if (response.isCan_stop_voice()) {
                    PopMenuView.getInstance().addMenu(R.color.pink_1, context.getString(R.string.text_stop_live), view -> {
                        confirmStopVoice(room_id);
                    });
                }
                PopMenuView.getInstance().addMenu(R.color.pink_1, context.getString(R.string.voice_room_send_gift), view -> {
                    showGiftView(room_id, getRoomStateInfo().getNickname(), getRoomStateInfo().getAvatar());
                });
                if (PreferenceManager.getInstance().getChannelCheck() == 0) {
                    PopMenuView.getInstance().addMenu(context.getResources().getString(R.string.pay_ward),
                            view -> {
                                H5.INSTANCE.store("", String.valueOf(room_id));
                            });
                }
                if (getRoomStateInfo().getShow_income() > 0 && PreferenceManager.getInstance().getChannelCheck() == 0) {
                    PopMenuView.getInstance().addMenu(context.getString(R.string.fans_rank), view -> {
                        startRoomRankActivity();
                    });
                }
                PopMenuView.getInstance().addMenu(context.getResources().getString(R.string.room_speak_check_personal),
                        view -> {
                            Intent intent = new Intent(context, HomepageActivity.class);
                            intent.putExtra("uid", (int) room_id);
                            context.startActivity(intent);
                        });
                PopMenuView.getInstance().show(this.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    public void hostOperateHost() {
        // Gender 2 skips the request and offers going live. Otherwise is_show from the server
        // decides, and a parse or network error counts as false.
        if (PreferenceManager.getInstance().getUserGender() == 2) {
            hostOperateHostIsShow(true);
        } else {
            String url = ApiUtils.getApiUserInfo("is_show");
            JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
                try {
                    // Parses the whole response as a User with fastjson; only is_show is read.
                    User user = JSON.parseObject(response.toString(), User.class);
                    hostOperateHostIsShow(user.getIs_show() == 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    hostOperateHostIsShow(false);
                }
            }, error -> {
                hostOperateHostIsShow(false);
            });
            request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0F));
            MySingleton.getInstance().getRequestQueue().add(request);
        }

    }



    private RoomStateInfo getRoomStateInfo() {
        // Unlike getRoomId, it dereferences the room manager directly, so it must only run while
        // one exists.
        return RoomController.getInstance().getRoomManager().getRoomStateInfo();
    }

    private String getRoomId() {
        // "0" is the fallback id when no room manager exists; startRoomRankActivity and the fan
        // rank item check for it.
        if (RoomController.getInstance().getRoomManager() == null) {
            return "0";
        }
        return RoomController.getInstance().getRoomManager().getRoomId();
    }

    private void hostOperateHostIsShow(final boolean hostIsShow) {
        // Host menu: go live when shown and channel check is 0, profile, video toggle when talk
        // video is allowed, queue open or close, fan rank, share, minimize and exit. Without room
        // state the video item is skipped and the queue item always offers opening.
        PopMenuView popMenuView = PopMenuView.getInstance();

        if (hostIsShow && PreferenceManager.getInstance().getChannelCheck() == 0) {
            popMenuView.addMenu(R.color.pink_1, context.getResources().getString(R.string.room_speak_dialog_setting_start), view -> {
                if (layoutMode != 2) {
                    RoomController.getInstance().getBaseRoomHelper().changeToLive();
                } else {
                    AlertDialog.Builder(getContext())
                            .setTitle(context.getString(R.string.hint))
                            .setMessage(context.getString(R.string.dialog_at_play_game_not_open_video))
                            .build().show();
                }
            });
        }
        popMenuView.addMenu(context.getResources().getString(R.string.room_speak_check_personal), v -> {
            Intent intent = new Intent(context, HomepageActivity.class);
            intent.putExtra("uid", PreferenceManager.getInstance().getUserId());
            context.startActivity(intent);
        });

        if (getRoomStateInfo() != null) {
            if ("1".equals(getRoomStateInfo().getTalk_video())) {
                popMenuView.addMenu(isMyVideoPlaying() ? MyApplication.getInstance().getString(R.string.close_video) : MyApplication.getInstance().getString(R.string.open_video), v -> {
                    if (layoutMode != 2) {
                        switchVideo(-1);
                    } else {
                        AlertDialog.Builder(getContext())
                                .setTitle(getContext().getString(R.string.hint))
                                .setMessage(getContext().getString(R.string.dialog_at_play_game))
                                .build().show();
                    }
                });
            }

            if (getRoomStateInfo().getQueue() == 0) {
                popMenuView.addMenu(getContext().getString(R.string.voice_room_open_pai_mai), v -> {
                    RoomController.getInstance().getBaseRoomHelper().openQueue();
                });
            } else {
                popMenuView.addMenu(getContext().getString(R.string.voice_room_close_pai_mai), v -> {
                    RoomController.getInstance().getBaseRoomHelper().closeQueue();
                });
            }


        } else {
            popMenuView.addMenu(getContext().getString(R.string.voice_room_open_pai_mai), v -> {
                RoomController.getInstance().getBaseRoomHelper().openQueue();
            });
        }
        if (PreferenceManager.getInstance().getChannelCheck() == 0) {
            popMenuView.addMenu(getContext().getString(R.string.fans_rank), v -> {
                startRoomRankActivity();
            });
        }
        popMenuView.addMenu(context.getResources().getString(R.string.room_speak_dialog_setting_share), v -> {
            if (context instanceof BaseRoomActivity) {
                VoiceRoomShareDialog.getInstance().showShareRoomDialog((BaseRoomActivity) context, room_id);
            }
        });
        popMenuView.addMenu(context.getResources().getString(R.string.room_speak_dialog_setting_minimize), v -> minimize());
        popMenuView.addMenu(context.getResources().getString(R.string.room_speak_dialog_setting_out), v -> {
            // A host still in a game ("3") must confirm before leaving.
            if (TextUtils.equals("3", hostUserGameState)) {
                checkUserGameStateShowDialog();
            } else {

                RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().logout();
            }
        });

        popMenuView.setBgColor(R.color.white)
                .setTextColor(R.color.gray_3)
                .setLineColor(R.color.gray_f7)
                .show(context);
        popMenuView.setHasCancelItem(true);
    }

    private void startRoomRankActivity() {
        // Local string copy of the id; "0" means there is no room manager.
        String room_id = getRoomId();
        if (TextUtils.equals("0", room_id)) return;
        H5.INSTANCE.rankFans(room_id);
    }

    private String getHostStreamId() {
        return RoomController.getInstance().getRoomManager().getHostStreamId();
    }

    private String getHostUid() {
        return RoomController.getInstance().getRoomManager().getHostUid();
    }


    /**
     * No-op without a room manager.
     */
    private void setPlayVolume(int v, String streamID) {
        RoomManager manager = RoomController.getInstance().getRoomManager();
        if (manager != null) {
            manager.setPlayVolume(v,streamID);
        }
    }

    private void muteRemoteAudioStream(String streamID, boolean isMute) {
        // Muting always goes through. Unmuting happens only while the speaker is on, so with the
        // speaker off a stream stays muted. Without a room helper the speaker counts as on.
        boolean isSpeakerOn = true;
        if (RoomController.getInstance().getBaseRoomHelper() != null) {
            isSpeakerOn = RoomController.getInstance().getBaseRoomHelper().isbSpeakerOn();
        }
        RoomManager manager = RoomController.getInstance().getRoomManager();
        if (manager == null) return;
        if (isMute) {
            manager.muteRemoteAudioStream(streamID, true);
        } else {
            if (isSpeakerOn) {
                manager.muteRemoteAudioStream(streamID, false);
            }
        }
    }

    /**
     * Forwards the three values to the widgets helper; callers here pass the nickname and avatar
     * as the second and third.
     */
    public void showGiftView(long uid, String gift_id, String talk_id) {

        RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().showGiftView(uid, gift_id, talk_id);
    }

    /**
     * The methods below forward to the room helper and need one to exist.
     */
    public void getMicList(long id) {
        RoomController.getInstance().getBaseRoomHelper().getMicList(id);
    }

    public TalkUserList getMicList() {
        return RoomController.getInstance().getBaseRoomHelper().getMicList();
    }

    public void doUpMicBySeat(long uid, int seat) {
        RoomController.getInstance().getBaseRoomHelper().doUpMicBySeat(uid, seat);
    }

    public void closeUserMic(long uid) {
        RoomController.getInstance().getBaseRoomHelper().closeUserMic(uid);
    }

    public void doUpMicFromH5Game(long uid) {
        RoomController.getInstance().getBaseRoomHelper().doUpMicFromH5Game(uid);
    }

    public void closeUserMicFromH5Game(long uid) {
        RoomController.getInstance().getBaseRoomHelper().closeUserMicFromH5Game(uid);
    }

    public boolean isMicOn() {
        return RoomController.getInstance().getBaseRoomHelper().isMicOn();
    }

    public void toggleMic(boolean isMicOn) {
        RoomController.getInstance().getBaseRoomHelper().toggleMic(isMicOn);
    }

    public void inviteMic(long uid) {
        RoomController.getInstance().getBaseRoomHelper().inviteMic(uid);
    }


    private void agreeUserUpMic(long uid) {
        RoomController.getInstance().getBaseRoomHelper().agreeUserMic(uid);
    }


    /**
     * Called from field initializers, so the helper's map is used only if the helper already
     * exists when the view is built.
     */
    public Map<Integer, TalkUserList.TalkUser> getNewTalkMap() {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            return baseRoomHelper.getNewTalkMap();
        }
        return new HashMap<>();
    }

    public Map<Integer, TalkUserList.TalkUser> getOldTalkMap() {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            return baseRoomHelper.getOldTalkMap();
        }
        return new HashMap<>();
    }

    public Map<Integer, TalkUserList.SeatData> getSeatMap() {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            return baseRoomHelper.getSeatMap();
        }
        return new HashMap<>();
    }


    /**
     * The host stops the publish loop and the host ring. A seated guest stops the own-seat loop
     * and the ring on every seat holding their uid.
     */
    public void closeMic() {
        if (String.valueOf(PreferenceManager.getInstance().getUserId()).equals(getRoomId())) {
            handler.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST);
            updateHostMicStatus(false);
        } else {
            Iterator<Map.Entry<Integer, TalkUserList.SeatData>> iterator1 = seat_map.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<Integer, TalkUserList.SeatData> next = iterator1.next();
                int key = next.getKey();
                TalkUserList.SeatData seatData = next.getValue();
                if (seatData.getUid() == PreferenceManager.getInstance().getUserId()) {
                    handler.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE);
                    updateSeatMicStatus(key, false);
                }
            }
        }
    }


    public void openMic() {
        // Starts the stream-driven publish path; the string argument is not read there.
        publishQualityUpdate("");
    }


    public void refreshVoiceAnim(List<TalkUserList.SeatData> list) {
        // For each seat, an empty, muted or closed seat has its ring turned off and its 100+seat
        // loop removed, plus the own-seat loop when it is the local user. An active seat starts
        // the own-seat loop for the local user or the playback loop for anyone else.
        for (int i = 0; i < list.size(); i++) {
            TalkUserList.SeatData seatData = list.get(i);
            int seat = seatData.getSeat();
            if (seatData.getUid() == 0 || seatData.getMute() == 1 || seatData.getClose() == 1) {
                updateSeatMicStatus(seat, false);
                if (PreferenceManager.getInstance().getUserId() == seatData.getUid()) {
                    handler.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE);
                }
                handler.removeMessages(100 + seat);
            } else {
                if (PreferenceManager.getInstance().getUserId() == seatData.getUid()) {
                    publishQualityUpdateForSeat(seat, seatData);
                } else {
                    String streamID = seatData.getStream_id();
                    playQualityUpdateForSeat(streamID, seat, seatData);
                }
            }
        }
    }

    public void updateAudioVolumeIndication(String streamID, int index) {
        // Index-driven path: a stream id equal to the local user id string is the local user's own
        // audio.
        if (TextUtils.equals(streamID, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
            publishQualityUpdate(index);
        } else {
            playQualityUpdate(streamID, index);
        }
    }


    /**
     * For the host it cancels the publish loop and lights the ring from the index unless the mic
     * is off. For a guest with the mic off it does nothing. Otherwise, for each seat holding the
     * local user, it reopens the mic when the seat is neither muted nor closed and the user's
     * toggle is on, then updates the ring. A guest with no seat has the mic turned off.
     */
    public void publishQualityUpdate(int index) {
        //当前是否是主播
        if (TextUtils.equals(String.valueOf(PreferenceManager.getInstance().getUserId()), getRoomId())) {
            handler.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST);
            if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {

                updateHostMicStatus(false);
                return;
            } else {
                publishQualityUpdateAnimForHost(index);
            }
        } else {
            if (RoomController.getInstance().getBaseRoomHelper() != null &&
                    !RoomController.getInstance().getBaseRoomHelper().isMicOn()) {
                return;
            }
            boolean bRet = false;
            Iterator<Map.Entry<Integer, TalkUserList.SeatData>> it = seat_map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, TalkUserList.SeatData> entry = it.next();
                int key = entry.getKey();
                TalkUserList.SeatData seatData = entry.getValue();
                if (seatData.getUid() == PreferenceManager.getInstance().getUserId()) {
                    //判断自身是否闭麦，是否静音
                    if (seatData.getMute() != 0 || seatData.getClose() != 0) {

                    } else {
                        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                        if (baseRoomHelper != null) {
                            if (baseRoomHelper.isUserMicToggle()) {
                                //判断按钮状态是否开启
                                if (!isMicOn()) {
                                    //打开麦克风
                                    toggleMic(true);
                                }
                            }
                        } else {
                            if (!isMicOn()) {
                                //打开麦克风
                                toggleMic(true);
                            }
                        }

                    }

                    publishQualityUpdateAnim(key, seatData, index);

                    bRet = true;
                }
            }

            if (!bRet) {
                //当前用户不在麦上
                toggleMic(false);

            }
        }
    }

    private void publishQualityUpdateAnimForHost(int index) {
        // An index above 28 lights the ring and moves the cancel 1200 ms ahead, so reports of 40
        // every 500 ms keep it on and it goes off 1200 ms after the last one. 28 or less turns it
        // off at once.
        if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {
            updateHostMicStatus(false);
        } else {
            if (index > 28) {
                updateHostMicStatus(true);
                handler.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST);
                handler.sendEmptyMessageDelayed(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST, 1200);
            } else {
                updateHostMicStatus(false);
            }
        }
    }

    private void publishQualityUpdateAnim(int seat, TalkUserList.SeatData seatData, int index) {
        // Muted or closed seats never light.
        if (seatData.getMute() == 1 || seatData.getClose() == 1) {
            updateSeatMicStatus(seat, false);
            return;
        }
        if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {
            updateSeatMicStatus(seat, false);
        } else {
            if (index > 28) {
                updateSeatMicStatus(seat, true);
                handler.removeMessages(200 + seat);
                handler.sendEmptyMessageDelayed(200 + seat, 1200);
            } else {
                updateSeatMicStatus(seat, false);
            }
        }
    }

    public void playQualityUpdate(String streamID, int index) {

        boolean isClose = false;

        if (TextUtils.equals(streamID, getHostUid())) {
            isClose = isCloseUserVolume(streamID) || isMasterMute;
            muteRemoteAudioStream(streamID, isClose);
            playQualityUpdateAnimForHost(index);
        } else {

            Iterator<Map.Entry<Integer, TalkUserList.SeatData>> iterator = seat_map.entrySet().iterator();
            boolean bRet = false;
            while (iterator.hasNext()) {
                Map.Entry<Integer, TalkUserList.SeatData> entry = iterator.next();
                int key = entry.getKey();
                TalkUserList.SeatData seatData = entry.getValue();
                if (TextUtils.equals(streamID, String.valueOf(seatData.getUid()))) {
                    isClose = isCloseUserVolume(streamID) || seatData.getMute() == 1;
                    muteRemoteAudioStream(streamID, isClose);
                    playQualityUpdateAnim(key, seatData, index);
                    bRet = true;
                }
            }
            if (!bRet) {
                MqttReceiver.getInstance().showLogMsg("VoiceRoomSeatView setVolume:'0'\n" + "uid:" + streamID);
                muteRemoteAudioStream(streamID, true);
            }
        }
    }

    private void playQualityUpdateAnimForHost(int index) {
        // No host uid means no ring; otherwise the same 28 threshold and 1200 ms cancel as the
        // seats.
        RoomManager manager = RoomController.getInstance().getRoomManager();
        if (manager == null) return;
        String host_uid = manager.getHostUid();
        if (host_uid == null || host_uid.isEmpty()) {
            updateHostMicStatus(false);
        } else {
            if (index > 28) {
                updateHostMicStatus(true);
                handler.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST);
                handler.sendEmptyMessageDelayed(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST, 1200);
            } else {
                updateHostMicStatus(false);
            }
        }
    }

    private void playQualityUpdateAnim(int seat, TalkUserList.SeatData seatData, int index) {
        // Same 28 threshold and 1200 ms cancel as the own-seat path.
        if (seatData.getMute() == 1 || seatData.getClose() == 1) {
            updateSeatMicStatus(seat, false);
        } else {
            if (index > 28) {
                updateSeatMicStatus(seat, true);
                handler.removeMessages(200 + seat);
                handler.sendEmptyMessageDelayed(200 + seat, 1200);
            } else {
                updateSeatMicStatus(seat, false);
            }
        }
    }


    public void publishQualityUpdate(String uid) {

        if (String.valueOf(PreferenceManager.getInstance().getUserId()).equals(getRoomId())) {
            publishQualityUpdateForHost();
        } else {
            if (RoomController.getInstance().getBaseRoomHelper() != null) {
                if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {
                    return;
                }
            }
            boolean bRet = false;
            Iterator<Map.Entry<Integer, TalkUserList.SeatData>> iterator = seat_map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, TalkUserList.SeatData> next = iterator.next();
                int key = next.getKey();
                TalkUserList.SeatData seatData = next.getValue();
                if (seatData.getUid() == PreferenceManager.getInstance().getUserId()) {
                    //判断自身是否闭麦，是否静音
                    if (seatData.getMute() != 0 || seatData.getClose() != 0) {


                    } else {

                        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                        if (baseRoomHelper != null) {
                            if (baseRoomHelper.isUserMicToggle()) {
                                //判断按钮状态是否开启
                                if (!isMicOn()) {
                                    //打开麦克风
                                    toggleMic(true);
                                }
                            }
                        } else {
                            if (!isMicOn()) {
                                //打开麦克风
                                toggleMic(true);
                            }
                        }

                    }

                    publishQualityUpdateForSeat(key, seatData);
                    bRet = true;
                }
            }

            if (!bRet) {
                //当前用户不在麦上
                toggleMic(false);

            }
        }
    }

    private void publishQualityUpdateForHost() {

        handler.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST);
        if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {

            updateHostMicStatus(false);
        } else {
            handler.sendEmptyMessage(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST);
        }
    }

    private void publishQualityUpdateAnimForHost() {

        if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {

            updateHostMicStatus(false);
        } else {
            if (RoomController.getInstance().getRoomManager().getCaptureSoundLevel() > 5) {
                updateHostMicStatus(true);
                handler.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST);
                handler.sendEmptyMessageDelayed(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST, 1500);
            }
        }
    }

    private void publishQualityUpdateForSeat(int seat, TalkUserList.SeatData seatData) {
        // With the mic off it runs the animation once, which turns the ring off. Otherwise it
        // starts the repeating loop with the seat and SeatData in a Bundle.
        handler.removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE);
        if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {
            publishQualityUpdateAnim(seat, seatData);
        } else {
            Message message = Message.obtain();
            message.what = MESSAGE_PUBLISH_QUALITY_UPDATE;
            Bundle bundle = new Bundle();
            bundle.putInt("seat", seat);
            bundle.putSerializable("seatData", seatData);
            message.obj = bundle;
            handler.sendMessage(message);
        }
    }

    private void publishQualityUpdateAnim(int seat, TalkUserList.SeatData seatData) {

        if (seatData.getMute() == 1 || seatData.getClose() == 1) {
            updateSeatMicStatus(seat, false);
        } else {
            if (!RoomController.getInstance().getBaseRoomHelper().isMicOn()) {
                updateSeatMicStatus(seat, false);
            } else {
                if (RoomController.getInstance().getRoomManager().getCaptureSoundLevel() > 5) {
                    updateSeatMicStatus(seat, true);
                    handler.removeMessages(200 + seat);
                    handler.sendEmptyMessageDelayed(200 + seat, 1500);
                }
            }
        }
    }

    public void playQualityUpdate(String str) {
        // Stream-id path. The host stream plays at volume 100 and starts the 111 loop. A seat
        // stream plays at 0 when the local user silenced its owner and at 100 otherwise, and
        // starts its seat loop. An unknown stream is set to 0 and logged.
        if (str.equals(getHostStreamId())) {
            setPlayVolume(100,str);
            handler.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_HOST);
            handler.sendEmptyMessage(MESSAGE_PLAY_QUALITY_UPDATE_HOST);
        } else {
            boolean bRet = false;
            Iterator<Map.Entry<Integer, TalkUserList.SeatData>> iterator = seat_map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, TalkUserList.SeatData> next = iterator.next();
                int key = next.getKey();
                TalkUserList.SeatData seatData = next.getValue();
                if (str.equals(seatData.getStream_id())) {
                    bRet = true;
                    setPlayVolume(isCloseUserVolume(String.valueOf(seatData.getUid())) ? 0 : 100,str);
                    playQualityUpdateForSeat(str, key, seatData);
                }
            }
            if (!bRet) {
                MqttReceiver.getInstance().showLogMsg("VoiceRoomSeatView setVolume:'0'\n" + "streamID:" + str);
                setPlayVolume(0,str);
            }
        }
    }

    private void playQualityUpdateForSeat(String streamID, int seat, TalkUserList.SeatData seatData) {
        // Removes the seat's running loop first, so at most one 100+seat loop exists per seat.
        handler.removeMessages(100 + seat);
        Message message = Message.obtain();
        message.what = 100 + seat;//每个座位使用独立的消息 key
        Bundle bundle = new Bundle();
        bundle.putString("streamID", streamID);
        bundle.putInt("seat", seat);
        bundle.putSerializable("seatData", seatData);
        message.obj = bundle;
        handler.sendMessage(message);
    }


    private void playQualityUpdateAnim(String streamID, int seat, TalkUserList.SeatData seatData) {
        // Reads the engine's level for this stream. Above 5 lights the ring with a 1500 ms cancel;
        // anything lower waits for the cancel.
        if (seatData.getMute() == 1 || seatData.getClose() == 1) {
            updateSeatMicStatus(seat, false);
        } else {
            float soundLevelOfStream = RoomController.getInstance().getRoomManager().getSoundLevelOfStream(streamID);
            Log.v(TAG, "playQualityUpdateAnim: " + "seat: " + seat + " streamID: " + streamID + " soundLevel: " + soundLevelOfStream);
            if (soundLevelOfStream > 5) {
                updateSeatMicStatus(seat, true);
                handler.removeMessages(200 + seat);
                handler.sendEmptyMessageDelayed(200 + seat, 1500);
            }
        }
    }

    private void playQualityUpdateAnimForHost() {
        // No host stream id means no host ring.
        RoomManager manager = RoomController.getInstance().getRoomManager();
        if (manager == null) return;
        String host_streamID = manager.getHostStreamId();
        if (host_streamID == null || host_streamID.isEmpty()) {
            updateHostMicStatus(false);
        } else {
            float soundLevelOfStream = RoomController.getInstance().getRoomManager().getSoundLevelOfStream(host_streamID);
            Log.v(TAG, "playQualityUpdateAnimForHost:" + "  soundLevel: " + soundLevelOfStream);
            if (soundLevelOfStream > 5) {
                updateHostMicStatus(true);
                handler.removeMessages(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST);
                handler.sendEmptyMessageDelayed(MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST, 1500);
            }

        }
    }




    public void release() {
        // Removes every loop and pending cancel, then leaves any game and returns to the default
        // layout.
        handler.removeCallbacksAndMessages(null);
        overRoomGame();
    }




    public void setMotion(String motionName, String motionId, String motionExtra) {
        // The motion's created_by decides the target. Effects created by the room id go to the
        // host motion view, and anyone else's go to the first seat holding that uid; an effect
        // from someone not seated is dropped.
        CommonChatEntity.UIType uiType = (RoomController.getInstance().isVoice()) ? CommonChatEntity.UIType.AUDIO : CommonChatEntity.UIType.VIDEO;
        RoomMotionEntity mRoomMotionEntity = new RoomMotionEntity(uiType, motionId, motionExtra);
        String created_by = mRoomMotionEntity.getCreated_by();
        if (!created_by.equalsIgnoreCase(getRoomId())) {
            for (Map.Entry<Integer, TalkUserList.SeatData> next : seat_map.entrySet()) {
                int key = next.getKey();
                if (String.valueOf(next.getValue().getUid()).equalsIgnoreCase(created_by)) {
                    VoiceRoomMotionView seatVoiceMotion = getSeatView(key).getSeatVoiceMotion();
                    if (seatVoiceMotion != null) {
                        seatVoiceMotion.setMotion(motionName, motionId, motionExtra);
                    }
                    return;
                }
            }
        } else if (voice_host_motion != null) {
            voice_host_motion.setMotion(motionName, motionId, motionExtra);
        }
    }

    public void resetMotionView() {
        // Resets the host and all eight seat motion views, passing false.
        Log.v(TAG, "resetMotionView");
        if (voice_host_motion != null) {
            voice_host_motion.reset(false);
        }
        for (int i = 1; i < 9; i++) {
            resetSeatMotion(i, false);
        }
    }

    private void resetSeatMotion(int seatNumber, boolean isUserVideo) {
        // setTalkList passes true for empty seats and false for closed ones.
        SeatView seatView = getSeatView(seatNumber);
        if (seatView == null) return;

        VoiceRoomMotionView seatVoiceMotion = seatView.getSeatVoiceMotion();
        if (seatVoiceMotion != null) {
            seatVoiceMotion.reset(isUserVideo);
        }
    }

    private boolean isMyVideoPlaying() {
        // False when no room helper exists.
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            return baseRoomHelper.isVideoPlaying();
        } else {
            return false;
        }
    }

    /**
     * 开关视频
     */
    public void switchVideo(int seat) {
        // -1 addresses the host. The helper starts or ends the video according to its current
        // state.
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            if (baseRoomHelper.isVideoPlaying()) {
                baseRoomHelper.endVideo(seat);
            } else {
                baseRoomHelper.startVideo(seat);
            }
        }
    }

    //主持人的视频播放器是否接收主播视频流
    private boolean isHostVideoPlaying() {
        // True only when the player's current stream is the host's and neither id is empty.
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        boolean currentPlayingStream = false;
        if (roomManager != null) {
            String hostStreamId = getHostStreamId();
            currentPlayingStream = isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), hostStreamId);
        }
        return currentPlayingStream;
    }

    //获取当前播放器的视频流id
    private String getCurrentPlayingVideoStreamID() {
        // Empty string when no room manager exists.
        RoomManager mRoomManager = RoomController.getInstance().getRoomManager();
        if (mRoomManager != null) return mRoomManager.getCurrentPlayingVideoStreamID();
        return "";
    }

    //根据麦位，返回主播的视频流id
    private String getStreamIdBySeat(int seat) {
        // Null for a missing map or a missing seat.
        if (seat_map == null) {
            return null;
        } else if (seat_map.get(seat) == null) {
            return null;
        } else {
            return seat_map.get(seat).getStream_id();
        }
    }

    //根据麦位，返回主播uid
    private String getUidBySeat(int seat) {
        // Same null rules; a present seat gives its uid as a string, "0" when empty.
        if (seat_map == null) {
            return null;
        } else if (seat_map.get(seat) == null) {
            return null;
        }

        TalkUserList.SeatData seatData = seat_map.get(seat);
        if (seatData == null) {
            return null;
        } else {
            return String.valueOf(seatData.getUid());
        }
    }

    public void clickVideoIcon(int seat) {
        // On the local user's own seat, it calls startVideo when the own video is not shown and
        // otherwise toggles via switchVideo. On another seat it switches the player to that
        // stream, passing the current show-publishing flag when that stream is already playing and
        // true otherwise. The background returns only in mode 1 when nothing plays or publishes.
        if (seat_map == null) {
            return;
        } else if (seat_map.get(seat) == null) {
            return;
        }

        long clickVideoIconUid = seat_map.get(seat).getUid();
        long userId = PreferenceManager.getInstance().getUserId();
        if (clickVideoIconUid == userId) {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                if (!roomManager.isShowPublishingVideo()) {
                    roomManager.startVideo();
                    getSeatView(seat).getSeatImgVideoIcon().setImageResource(R.drawable.icon_guanshipin);
                    changeOtherVideoIcon(seat);
                } else {
                    switchVideo(seat);
                }
            }
        } else {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                String streamId = getStreamIdBySeat(seat);
                String uid = getUidBySeat(seat);
                if (isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), streamId)) {
                    roomManager.switchVideoPlay(uid, streamId, roomManager.isShowPublishingVideo());
                } else {
                    roomManager.switchVideoPlay(uid, streamId, true);
                }

                // Read after the switch, so the icon reflects what the player actually holds.
                String mLastVideoStreamId = roomManager.getCurrentPlayingVideoStreamID();
                boolean isSamePlayingStream = isEqualsStreamId(mLastVideoStreamId, streamId);
                getSeatView(seat).getSeatImgVideoIcon().setImageResource(isSamePlayingStream ? R.drawable.icon_guanshipin : R.drawable.icon_kaishipin);
                if (isSamePlayingStream) {
                    changeOtherVideoIcon(seat);
                }
                //没有正在播放的视频流，且没有在推送视频流
                if (TextUtils.isEmpty(mLastVideoStreamId) && !roomManager.isPublishingVideo()) {
                    if (layoutMode == 1) {
                        //显示默认背景图片
                        showVoiceRoomBG();
                    }
                } else {
                    hideVoiceRoomBG();
                }
            }
        }
    }

    public void clickHostVideoIcon() {
        // Same flow as clickVideoIcon for the host avatar's icon, with -1 as the seat.
        long clickVideoIconUid = room_id;
        long userId = PreferenceManager.getInstance().getUserId();
        if (clickVideoIconUid == userId) {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                if (!roomManager.isShowPublishingVideo()) {
                    roomManager.startVideo();
                    iv_host_video_icon.setImageResource(R.drawable.icon_guanshipin);
                    changeOtherVideoIcon(-1);
                } else {
                    switchVideo(-1);
                }
            }
        } else {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                String streamId = getHostStreamId();
                String uid = getHostUid();
                if (isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), streamId)) {
                    roomManager.switchVideoPlay(uid, streamId, roomManager.isShowPublishingVideo());
                } else {
                    roomManager.switchVideoPlay(uid, streamId, true);
                }

                String mLastVideoStreamId = roomManager.getCurrentPlayingVideoStreamID();
                boolean isSamePlayingStream = isEqualsStreamId(mLastVideoStreamId, streamId);
                iv_host_video_icon.setImageResource(isSamePlayingStream ? R.drawable.icon_guanshipin : R.drawable.icon_kaishipin);
                if (isSamePlayingStream) {
                    changeOtherVideoIcon(-1);//点击主持人视频播放按钮,更新其它麦位视频播放按钮
                }

                //是否展示默认背景图片
                //没有正在播放的视频流，且没有在推送视频流
                if (TextUtils.isEmpty(mLastVideoStreamId)
                        && !roomManager.isPublishingVideo()) {
                    if (layoutMode == 1) {
                        //显示默认背景图片
                        showVoiceRoomBG();
                    }
                } else {
                    hideVoiceRoomBG();
                }
            }
        }
    }

    public void changeMyVideoIcon(int seat, boolean isPublish) {
        // -1 is the host: publishing shows the small own view. For a seat, publishing shows the
        // back live view. Either way the other icons are refreshed.
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            if (seat == -1) {
                if (isPublish) {
                    roomManager.showSmallViewPublish();
                    iv_host_video_icon.setImageResource(R.drawable.icon_guanshipin);
                } else {
                    iv_host_video_icon.setImageResource(R.drawable.icon_kaishipin);
                }
                //刷新其它麦位的播放按钮
                changeOtherVideoIcon(-1);
            } else {
                ImageView seatImgVideoIcon = getSeatView(seat).getSeatImgVideoIcon();
                if (isPublish) {
                    roomManager.showBackViewLive();
                    seatImgVideoIcon.setImageResource(R.drawable.icon_guanshipin);
                } else {
                    seatImgVideoIcon.setImageResource(R.drawable.icon_kaishipin);
                }
                //更新其它麦位的播放按钮
                changeOtherVideoIcon(seat);
            }
        }
    }

    //刷新其它麦位的播放按钮
    public void changeOtherVideoIcon(int exceptIndex) {
        // -1 means the host is the exception; any seat as the exception resets the host icon.
        // Every other seat's icon resets unless its stream is playing, and resets anyway while the
        // own video is shown and published. With seat 3 excepted, the host and all other seats
        // show the open icon unless one of them is playing.
        if (exceptIndex != -1) {
            iv_host_video_icon.setImageResource(R.drawable.icon_kaishipin);
        }
        if (seat_map == null) {
            return;
        }
        for (Map.Entry<Integer, TalkUserList.SeatData> entry : seat_map.entrySet()) {
            int key = entry.getKey();
            if (key != exceptIndex) {
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {

                    //别的麦位没有播放视频则刷新
                    //我正在推送视频流时也刷新
                    if (!isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), seat_map.get(key).getStream_id())
                            || (roomManager.isShowPublishingVideo() && roomManager.isPublishingVideo())) {
                        ImageView seatImgVideoIcon = getSeatView(key).getSeatImgVideoIcon();
                        seatImgVideoIcon.setImageResource(R.drawable.icon_kaishipin);
                    }
                }
            }
        }
    }

    private boolean isEqualsStreamId(String path, String streamId) {
        // Null or empty ids never match, so two empty ids do not count as the same stream.
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(streamId) && path.equals(streamId);
    }

    //设置麦位上视播放按钮
    private boolean setVideoIcon(TalkUserList.SeatData seatData) {
        // The icon shows only for an occupied seat with video 1. It shows close when the seat is
        // playing and the own publish is not shown, or when it is the local user's published
        // video; otherwise it shows open and the stream is deactivated. An empty or no-video seat
        // hides the icon and has its stream switched off if playing. Returns whether the seat's
        // stream is playing.
        int seat = seatData.getSeat();
        String streamId = seatData.getStream_id();
        String uid = String.valueOf(seatData.getUid());
        ImageView seatImgVideoIcon = getSeatView(seat).getSeatImgVideoIcon();
        boolean isCurrentPlayingSeat = false;
        if (seatData.getUid() != 0 && seatData.getVideo() == 1) {
            seatImgVideoIcon.setVisibility(VISIBLE);
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                isCurrentPlayingSeat = isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), streamId);
                //如果当前播放器播放的是这个麦位 并且没有推送视频流
                if (isCurrentPlayingSeat && !roomManager.isShowPublishingVideo()) {
                    seatImgVideoIcon.setImageResource(R.drawable.icon_guanshipin);
                } else if (!isCurrentPlayingSeat && roomManager.isShowPublishingVideo()
                        && roomManager.isPublishingVideo() && seatData.getUid() == PreferenceManager.getInstance().getUserId()) {
                    //播放器播放的不是这个麦位 并且我正在推视频流
                    seatImgVideoIcon.setImageResource(R.drawable.icon_guanshipin);
                } else {
                    seatImgVideoIcon.setImageResource(R.drawable.icon_kaishipin);
                    roomManager.activateVideoPlayStream(streamId, false);
                }
            }
        } else {
            seatImgVideoIcon.setVisibility(INVISIBLE);
            seatImgVideoIcon.setImageResource(R.drawable.icon_kaishipin);
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                if (isEqualsStreamId(roomManager.getCurrentPlayingVideoStreamID(), streamId)) {
                    roomManager.switchVideoPlay(uid, streamId, false);
                } else {
                    roomManager.activateVideoPlayStream(streamId, false);
                }
            }
        }
        return isCurrentPlayingSeat;
    }

    public void showVoiceRoomBG() {
        // No-op without a room helper; hideVoiceRoomBG behaves the same way.
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            baseRoomHelper.showVoiceRoomBG();
        }
    }

    public void hideVoiceRoomBG() {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            baseRoomHelper.hideVoiceRoomBG();
        }
    }


    public int[] getlocation(int seatId) {
        // Screen position of a seat's top-left corner; numbers outside 1 to 8 give seat 1's
        // position.
        int[] location = new int[2];
        getSeatView(seatId).getLocationOnScreen(location);
        return location;
    }

    public int[] getlocation() {
        // Screen position of the host avatar's top-left corner.
        int[] location = new int[2];
        civ_voice_host_avatar.getLocationOnScreen(location);
        return location;
    }

    public int getSeatViewMeasure() {
        // Uses the measured width, measures again if it is still 0, and falls back to 75 dp.
        if (seat1.getMeasuredWidth() != 0) {
            return seat1.getMeasuredWidth();
        }

        measureView();
        if (seat1.getMeasuredWidth() != 0) {
            return seat1.getMeasuredWidth();
        }
        return OtherUtils.dpToPx(75);//从布局中复制的尺寸
    }

    public int getAnchorAvatorViewMeasure() {
        // Same fallback order, ending at 85 dp.
        if (civ_voice_host_avatar.getMeasuredWidth() != 0) {
            return civ_voice_host_avatar.getMeasuredWidth();
        }

        measureView();
        if (civ_voice_host_avatar.getMeasuredWidth() != 0) {
            return civ_voice_host_avatar.getMeasuredWidth();
        }
        return OtherUtils.dpToPx(85);//从布局中复制的尺寸
    }

    public DragonBall2 getDragonBall() {
        return dragonBall;
    }

    /**
     * 刷新直播在线人数
     */
    private void refreshOnlineCount(String roomId) {
        // A null member list counts as 0 online.
        String apiRoomUserList = ApiUtils.getApiRoomUserList("&id=" + roomId);
        FastJsonRequest<ChatRoomMemberList> request;
        request = new FastJsonRequest<>(apiRoomUserList, ChatRoomMemberList.class, (response, headers) -> {
            ChatRoomMemberList mChatRoomMemberList = response;
            int count = 0;
            if (mChatRoomMemberList != null) {
                count = mChatRoomMemberList.getCount();
            }
            setOnlineCount(String.valueOf(count));
        }, error -> MySingleton.showVolleyError(context, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * 更新累计人数
     */
    public void updateViewCount(String view_count) {
        // Equal values return early; an empty value is cached but changes nothing.
        if (currentAccumulationCount != null && currentAccumulationCount.equals(view_count)) {
            return;
        }
        currentAccumulationCount = view_count;
        if (!TextUtils.isEmpty(view_count)) {
            setViewCount(view_count);
            if (getRoomStateInfo() != null) {
                getRoomStateInfo().setView_count(view_count);
            }
        }
    }

    //显示菜单，要传房主的uid
    private void addMenu(long hostUid, boolean isHost) {
        // Only the host path may query the server. Gender 2 opens the full menu with the live
        // option, and others depend on is_show, with errors counting as false. Guests get the
        // short menu.
        if (isHost) {
            if (PreferenceManager.getInstance().getUserGender() == 2) {
                showMenu(hostUid, true, true);
            } else {
                // Same is_show check as hostOperateHost, leading to showMenu instead.
                String apiUserInfo = ApiUtils.getApiUserInfo("is_show");
                JsonObjectRequest request = new JsonObjectRequest(apiUserInfo, null, response -> {
                    boolean openHostConfig;
                    try {
                        User realUser = JSON.parseObject(response.toString(), User.class);
                        openHostConfig = realUser.getIs_show() == 1;
                        showMenu(hostUid, true, openHostConfig);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMenu(hostUid, true, false);
                    }
                    // 根据个人信息接口返回的is_show确定是否开启视频配置
                }, error -> showMenu(hostUid, true, false));
                request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
                MySingleton.getInstance().getRequestQueue().add(request);
            }
        } else {
            showMenu(hostUid, false, false);
        }

    }

    //显示菜单，要传房主的uid,是否主持人,是否开启配置
    private void showMenu(long hostUid, boolean isHost, boolean openHostConfig) {
        // The host gets go live (when enabled and channel check is 0), password, rename,
        // background (refused in the game layout), queue toggle and fan rank. Everyone gets share,
        // minimize and exit.
        PopMenuView instance = PopMenuView.getInstance();
        if (isHost) {
            if (openHostConfig && PreferenceManager.getInstance().getChannelCheck() == 0) {
                instance.addMenu(R.color.pink_1, context.getResources().getString(R.string.room_speak_dialog_setting_start), view -> {
                    if (layoutMode != 2) {
                        RoomController.getInstance().getBaseRoomHelper().changeToLive();
                    } else {
                        AlertDialog.Builder(getContext()).setTitle(context.getString(R.string.hint))
                                .setMessage(context.getString(R.string.dialog_at_play_game_not_open_video))
                                .build().show();
                    }
                });
            }
            instance.addMenu(R.color.gray_3, context.getString(R.string.voice_room_set_room_pwd), view -> setLockPwd());
            instance.addMenu(R.color.gray_3, context.getString(R.string.voice_room_change_room_name), view -> pressedRename());
            instance.addMenu(R.color.gray_3, context.getString(R.string.voice_room_change_room_bg), view -> {
                if (layoutMode != 2) {
                    Intent intent_cb = new Intent(context, ChatBackgroundActivity.class);
                    intent_cb.putExtra("type", "speek");
                    context.startActivity(intent_cb);
                } else {
                    AlertDialog.Builder(getContext()).setTitle(context.getString(R.string.hint))
                            .setMessage(context.getString(R.string.dialog_at_play_game_not_change_bg))
                            .build().show();
                }
            });
            if (getRoomStateInfo() != null && getRoomStateInfo().getQueue() != 0) {
                instance.addMenu(R.color.gray_3, context.getString(R.string.voice_room_close_pai_mai), view ->
                        RoomController.getInstance().getBaseRoomHelper().closeQueue());
            } else {
                instance.addMenu(R.color.gray_3, context.getString(R.string.voice_room_open_pai_mai), view ->
                        RoomController.getInstance().getBaseRoomHelper().openQueue());
            }
            if (PreferenceManager.getInstance().getChannelCheck() == 0) {
                instance.addMenu(R.color.gray_3, context.getString(R.string.fans_rank), view -> {
                    String id = getRoomId();
                    if (!TextUtils.equals("0", id))
                        H5.INSTANCE.rankFans(id);
                });
            }
        }

        instance.addMenu(R.color.gray_3, context.getResources().getString(R.string.room_speak_dialog_setting_share), view -> {
            if (context instanceof BaseRoomActivity) {
                VoiceRoomShareDialog.getInstance().showShareRoomDialog((BaseRoomActivity) context, hostUid);
            }
        });
        instance.addMenu(R.color.gray_3, context.getResources().getString(R.string.room_speak_dialog_setting_minimize), view -> minimize());
        instance.addMenu(R.color.gray_3, context.getResources().getString(R.string.room_speak_dialog_setting_out), view -> {
            // Leaving during a game ("3") asks for confirmation, checking the host's state for the
            // host and the local seat's state for guests.
            if (isHost) {
                if (TextUtils.equals("3", hostUserGameState)) {
                    //如果在游戏状态内
                    checkUserGameStateShowDialog();
                    return;
                }
            } else {
                if (TextUtils.equals("3", myUserGameState)) {
                    //如果在游戏状态内
                    checkUserGameStateShowDialog();
                    return;
                }
            }
            RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().logout();
        });
        instance.setHasCancelItem(true);
        instance.setBgColor(R.color.white).setTextColor(R.color.gray_3).setLineColor(R.color.gray_f7).show(context);
    }


    private void checkUserGameStateShowDialog() {
        // Only option 1 of the dialog logs out.
        SelectDialog.Builder(getContext()).setTitle(context.getString(R.string.hint))
                .setMessage(context.getString(R.string.voice_room_exit_confirm))
                .setOnSelectedListener((position, which) -> {
                    if (position == 1) {
                        RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().logout();
                    }
                })
                .build()
                .show();
    }


    private void setLockPwd() {
        // With a password set, the dialog can change or remove it; with none it can only set one.
        if (!"".equals(mLockedPassword)) {
            VoiceRoomEditInforDialog inforDialog = new VoiceRoomEditInforDialog();
            inforDialog.showRoomInforDialog(getContext(), mLockedPassword, "room_locked", password -> upDataRoomLockedForNet(password));

            inforDialog.setOnResultRemoveListener(() -> removeRoomLockedForNet());
        } else {
            new VoiceRoomEditInforDialog().showRoomInforDialog(getContext(), null, "room_uklock", password -> upDataRoomLockedForNet(password));
        }
    }

    private void pressedRename() {
        // Prefills the current title; the new one is applied only after the server replies "ok".
        new VoiceRoomEditInforDialog().showRoomInforDialog(getContext(), getRoomStateInfo().getRoom_title(), "room_name", roomName -> {
            upDataRoomNameForNet(roomName);
        });
    }

    private void roomLockOrOpen() {
        // Guests read room_lock for the icon: "0" is open and anything else closed. Failures leave
        // the icon unchanged.
        String url = ApiUtils.getApiUserInfo("room_lock&uid=" + getRoomStateInfo().getId());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (response.getString("room_lock").equals("0")) {
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_open);
                } else {
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_close);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {

        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void getRoomPassword() {
        // Host only: the password sets the icon, with empty meaning open. Failures leave
        // mLockedPassword as it was.
        String url = ApiUtils.getApiUserInfo("room_password");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                mLockedPassword = response.getString("room_password");
                if ("".equals(mLockedPassword)) {
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_open);
                } else {
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_close);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {

        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void upDataRoomLockedForNet(String password) {
        // The password is URI-encoded into the query. On "ok" it is stored and the icon closes,
        // with the server message shown when present.
        String url = ApiUtils.getApiRoomSetPassword("&id=" + getRoomStateInfo().getId() + "&password=" + Uri.encode(password));
        JsonObjectRequest lockRoomRequest = new JsonObjectRequest(url, null, response -> {
            try {
                if (response.has("status") && response.getString("status").equals("ok")) {
                    mLockedPassword = password;
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_close);
                    if (response.has("msg")) {
                        ToastUtils.getInstance().showToast(getContext(), response.getString("msg"));
                    }
                } else {
                    ToastUtils.getInstance().showToast(getContext(), response.getString("err_msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        lockRoomRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(lockRoomRequest);
    }

    private void removeRoomLockedForNet() {
        // On "ok" the stored password becomes empty, which setLockPwd reads as unlocked.
        String url = ApiUtils.getApiRoomRemovePassword("&id=" + getRoomStateInfo().getId());
        JsonObjectRequest lockRoomRequest = new JsonObjectRequest(url, null, response -> {
            try {
                if (response.has("status") && response.getString("status").equals("ok")) {
                    mLockedPassword = "";
                    mLockView.setImageResource(R.drawable.icon_yyl_suo_open);
                    if (response.has("msg")) {
                        ToastUtils.getInstance().showToast(getContext(), response.getString("msg"));
                    }
                } else {
                    ToastUtils.getInstance().showToast(getContext(), response.getString("err_msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        lockRoomRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(lockRoomRequest);
    }

    private void upDataRoomNameForNet(String roomName) {
        // Saves through the user settings endpoint with key room_title. On "ok" both the room
        // state and the header update.
        String url = ApiUtils.getApiUserSet("&uid=" + getRoomStateInfo().getId() + "&key=room_title&value=" + Uri.encode(roomName));
        JsonObjectRequest setRoomTitleRequest = new JsonObjectRequest(url, null, response -> {
            try {
                if (response.has("status") && response.getString("status").equals("ok")) {
                    getRoomStateInfo().setRoom_title(roomName);
                    mRoomTitleView.setText(roomName);
                } else {
                    ToastUtils.getInstance().showToast(getContext(), response.getString("err_msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        setRoomTitleRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(setRoomTitleRequest);
    }


    public boolean isCloseUserVolume(String setMicId) {
        // False when no room helper exists, so nothing is silenced.
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            return baseRoomHelper.isCloseUserVolume(setMicId);
        }
        return false;
    }

    private void initRoomGameListView() {
        // Visibility comes from show_room_game_list. The first game with can_show_game 1 goes to
        // handleRoomGameData and the rest are not checked. The cast needs JSONUtil.fromJson2List
        // to return an ArrayList; any exception is caught and printed.
        String url = ApiUtils.getApiUserInfo("show_room_game_list|room_game_list&uid=" + getRoomId());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                int show_room_game_list = response.optInt("show_room_game_list");
                mRoomGameView.setVisibility(show_room_game_list == 1 ? VISIBLE : GONE);

                List<RoomGameData> list = JSONUtil.fromJson2List(response.optString("room_game_list"), RoomGameData.class);
                roomGameDataList = (ArrayList<RoomGameData>) list;
                if (list.size() > 0) {
                    for (RoomGameData roomGameData : list) {
                        if (roomGameData.getCan_show_game() == 1) {
                            handleRoomGameData(roomGameData);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, Throwable::printStackTrace);
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private void startRoomGame(RoomGameData roomGameData) {
        // Stops any playing video and ends the user's own video before the game takes the screen;
        // the anchor uses seat -1.
        try {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                String currentPlayingVideoStreamID = roomManager.getCurrentPlayingVideoStreamID();
                if (!TextUtils.isEmpty(currentPlayingVideoStreamID)) {
                    roomManager.stopPlay(currentPlayingVideoStreamID);
                    roomManager.setCurrentPlayingVideoStreamID(null);
                }
            }
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null && baseRoomHelper.isVideoPlaying()) {
                int seat = RoomController.getInstance().isAnchor() ? -1 : baseRoomHelper.getSeat();
                baseRoomHelper.endVideo(seat);
            }
            // Passing through 0 first makes the game layout apply even when mode 2 is already set,
            // since switchLayout returns early on an equal mode.
            switchLayout(0);
            switchLayout(2);

            mGameNameView.setText(roomGameData.getTitle());
            if (roomGameWebViewLayout != null) {
                roomGameWebViewLayout.setVisibility(VISIBLE);
            }

            if (roomGameWebView != null) {
                // The game page can put a guest on the mic, after audio permission, and take them
                // off again; anchors are unaffected.
                roomGameWebView.setOnOperateListener(new RoomGameWebView.OnOperateListener() {
                    @Override
                    public void onStartTalk() {
                        if (!RoomController.getInstance().isAnchor()) {
                            RoomController.checkAudioPermissions(context, granted -> {
                                if (granted) {
                                    doUpMicFromH5Game(PreferenceManager.getInstance().getUserId());
                                }
                                return null;
                            });
                        }
                    }

                    @Override
                    public void onEndTalk() {
                        if (!RoomController.getInstance().isAnchor()) {
                            closeUserMicFromH5Game(PreferenceManager.getInstance().getUserId());
                        }
                    }
                });
                roomGameWebView.setUrl(roomGameData.getUrl());
                roomGameWebView.loadUrl();
            }

            if (baseRoomHelper != null) {
                VoiceWidgetsHelper widgetsHelper = baseRoomHelper.getVoiceRoomPresenter().getWidgetsHelper();
                if (widgetsHelper != null && widgetsHelper.getIvVoiceRoomBg() != null) {
                    // The game's background replaces the room background until overRoomGame
                    // restores it.
                    OtherUtils.displayImage(getContext(), roomGameData.getBackground(), widgetsHelper.getIvVoiceRoomBg(), R.drawable.default_slide_cover);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void overRoomGame() {
        // Returns to the default layout, shows the game entry again for the anchor and restores
        // the room background. Errors are caught and printed.
        try {
            switchLayout(0);
            if (RoomController.getInstance().isAnchor()) {
                mRoomGameView.setVisibility(VISIBLE);
            }
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null) {
                VoiceWidgetsHelper widgetsHelper = baseRoomHelper.getVoiceRoomPresenter().getWidgetsHelper();
                if (widgetsHelper != null && widgetsHelper.getIvVoiceRoomBg() != null && getRoomStateInfo() != null) {
                    OtherUtils.displayImage(getContext(), getRoomStateInfo().getRoom_background(), widgetsHelper.getIvVoiceRoomBg(), R.drawable.default_slide_cover);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleCanShowGameMessage(JSONObject messageObject) {
        // Parses a pushed message into RoomGameData and applies it like a list entry.
        RoomGameData roomGameData = JSONUtil.fromJSON(messageObject, RoomGameData.class);
        handleRoomGameData(roomGameData);
    }

    public void handleRoomGameData(RoomGameData roomGameData) {
        // can_show_game 1 starts the game only while the web container is hidden, so a repeated
        // message does not restart it; any other value ends the game.
        if (roomGameData.getCan_show_game() == 1) {
            if (roomGameWebViewLayout != null && roomGameWebViewLayout.getVisibility() == GONE) {
                startRoomGame(roomGameData);
            }
        } else {
            overRoomGame();
        }
    }

    public void switchLayout(final int mode) {
        // Logs both modes; an equal mode returns before any view changes.
        Log.d(TAG, "switchLayout: mode: " + mode + " current layoutMode: " + layoutMode);

        if (layoutMode == mode) {
            return;
        }
        layoutMode = mode;
        // 1: video layout, 2: game layout, anything else: default layout
        switch (mode) {
            case 1:
                switchVideoLayout();
                break;
            case 2:
                switchGameLayout();
                break;
            default:
                switchDefaultLayout();
                break;
        }
    }

    /**
     * 切换为游戏皮肤布局
     */
    private void switchGameLayout() {
        // Shows the notice icon only if the notice line carried a tag, then hides the header
        // extras and shows the game title and the top count.
        Object ivVoiceNoticeTag = tv_voice_notice.getTag();
        if (ivVoiceNoticeTag != null) {
            ivVoiceNotice.setVisibility(VISIBLE);
        }
        tv_voice_host_name.setVisibility(GONE);
        mGameNameView.setVisibility(VISIBLE);
        mOnlineCountTop.setVisibility(VISIBLE);
        voice_classify_layout.setVisibility(GONE);
        tv_voice_notice.setVisibility(GONE);
        mViewCount.setVisibility(GONE);
        mOnlineCount.setVisibility(GONE);
        mRoomGameView.setVisibility(GONE);
        findViewById(R.id.linearLayout_jifen_audience).setVisibility(GONE);
        user_sign_in.setVisibility(GONE);
        SeatView topLeftSeat = getSeatView(1);
        SeatView seat4 = getSeatView(4);
        SeatView seat5 = getSeatView(5);
        SeatView topRightSeat = getSeatView(8);
        View gameLayoutSeatSpace = findViewById(R.id.gameLayoutSeatSpace);
        LayoutParams layoutParams = null;
        //1号位
        layoutParams = (LayoutParams) topLeftSeat.getLayoutParams();
        // Seats 1 and 5 are re-anchored to gameLayoutSeatSpace, with -1 being ConstraintLayout's
        // UNSET. Seat 4 ends at seat 5, and seat 8 gets a 9 dp end margin.
        layoutParams.topToTop = gameLayoutSeatSpace.getId();
        layoutParams.bottomToTop = -1;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.topMargin = 0;
        layoutParams.setMarginStart(OtherUtils.dpToPx(9));
        topLeftSeat.setLayoutParams(layoutParams);
        //4号位
        layoutParams = (LayoutParams) seat4.getLayoutParams();
        layoutParams.endToStart = seat5.getId();
        layoutParams.endToEnd = -1;
        seat4.setLayoutParams(layoutParams);
        //5号位
        layoutParams = (LayoutParams) seat5.getLayoutParams();
        layoutParams.startToEnd = seat4.getId();
        layoutParams.startToStart = -1;
        layoutParams.topToTop = gameLayoutSeatSpace.getId();
        layoutParams.bottomMargin = OtherUtils.dpToPx(0);
        seat5.setLayoutParams(layoutParams);
        //8号位
        layoutParams = (LayoutParams) topRightSeat.getLayoutParams();
        layoutParams.setMarginEnd(OtherUtils.dpToPx(9));
        topRightSeat.setLayoutParams(layoutParams);

        // Seats shrink: mic area and animation to 40 dp, avatar, background and motion to 30 dp,
        // badge to 36 dp. The animation stops and the seat texts hide.
        for (int seatIndex = 1; seatIndex <= 8; ++seatIndex) {
            //麦位大小
            View seatMicLayout = getSeatView(seatIndex).getSeatMicLayout();
            ViewGroup.LayoutParams miclayoutParams = seatMicLayout.getLayoutParams();
            miclayoutParams.width = OtherUtils.dpToPx(40);
            miclayoutParams.height = OtherUtils.dpToPx(40);
            seatMicLayout.setLayoutParams(miclayoutParams);
            //座位状态动画图片大小，隐藏并停止动画
            View seatStateAnimImg = getSeatView(seatIndex).getSeatStateAnimImg();
            ViewGroup.LayoutParams VoNameV1layoutparams = seatStateAnimImg.getLayoutParams();
            VoNameV1layoutparams.width = OtherUtils.dpToPx(40);
            VoNameV1layoutparams.height = OtherUtils.dpToPx(40);
            seatStateAnimImg.setLayoutParams(VoNameV1layoutparams);
            seatStateAnimImg.setVisibility(View.INVISIBLE);
            if (seatStateAnimImg.getAnimation() != null) {
                seatStateAnimImg.getAnimation().cancel();
                seatStateAnimImg.setAnimation(null);
            }
            //默认背景大小
            View defaultBackground = getSeatView(seatIndex).getDefaultBackground();
            ViewGroup.LayoutParams VomaskV8Layoutparams = defaultBackground.getLayoutParams();
            VomaskV8Layoutparams.width = OtherUtils.dpToPx(30);
            VomaskV8Layoutparams.height = OtherUtils.dpToPx(30);
            defaultBackground.setLayoutParams(VomaskV8Layoutparams);
            //用户头像大小
            View seatAvatar = getSeatView(seatIndex).getSeatAvatar();
            ViewGroup.LayoutParams seatAvatarLayoutParams = seatAvatar.getLayoutParams();
            seatAvatarLayoutParams.width = OtherUtils.dpToPx(30);
            seatAvatarLayoutParams.height = OtherUtils.dpToPx(30);
            seatAvatar.setLayoutParams(seatAvatarLayoutParams);
            //守护标大小
            View seatShouHu = getSeatView(seatIndex).getSeatShouHu();
            ViewGroup.LayoutParams seatShouHuLayoutParams = seatShouHu.getLayoutParams();
            seatShouHuLayoutParams.width = OtherUtils.dpToPx(36);
            seatShouHuLayoutParams.height = OtherUtils.dpToPx(36);
            seatShouHu.setLayoutParams(seatShouHuLayoutParams);
            //麦序动画
            View seatVoiceMotion = getSeatView(seatIndex).getSeatVoiceMotion();
            ViewGroup.LayoutParams seatVoiceMotionLayoutParams = seatVoiceMotion.getLayoutParams();
            seatVoiceMotionLayoutParams.width = OtherUtils.dpToPx(30);
            seatVoiceMotionLayoutParams.height = OtherUtils.dpToPx(30);
            seatVoiceMotion.setLayoutParams(seatVoiceMotionLayoutParams);
            //隐藏seatView上的文字
            getSeatView(seatIndex).getSeatNameText().setVisibility(INVISIBLE);
            getSeatView(seatIndex).getSeatTipText().setVisibility(INVISIBLE);
        }

        try {
            // Any failure while reaching the widgets helper skips the message list changes, and
            // the exception is printed.
            VoiceWidgetsHelper widgetsHelper = RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper();

            //房间奖励 礼物控件高度调整
            View roomAwardLayout = widgetsHelper.getRoomAwardLayout();
            layoutParams = (LayoutParams) roomAwardLayout.getLayoutParams();
            layoutParams.bottomMargin = OtherUtils.dpToPx(180);
            roomAwardLayout.setLayoutParams(layoutParams);

            //设置消息列表固定高度
            RoomMessageList roomMessageList = widgetsHelper.getRoomMessageList();
            ViewGroup.LayoutParams roomMessageListlayoutParams = roomMessageList.getLayoutParams();
            // The message list height is the real screen height minus 100 dp minus the game
            // height. For a 2340 px high, 1080 px wide screen at density 3: 2340 - 300 - 1353 =
            // 687 px, and 607 px on a notched screen with an 80 px status bar.
            int newMessageListSize = OtherUtils.getRealHeight(getContext())//全屏高度
                    - OtherUtils.dpToPx(100)
                    - ((int) (OtherUtils.getScreenWidth(getContext()) * 1.2533333f));
            int statusBarHeight = OtherUtils.getStatusBarHeight(getContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && OtherUtils.hasNotchScreen(MyApplication.getInstance().getTopActivityStance())) {
                newMessageListSize -= statusBarHeight;
            }
            // A changed height scrolls the panel to the bottom; an unchanged height skips both
            // steps.
            if (roomMessageListlayoutParams.height != newMessageListSize) {
                roomMessageListlayoutParams.height = newMessageListSize;
                roomMessageList.setLayoutParams(roomMessageListlayoutParams);
                ChatRoomMsgListPanel chatRoomMsgListPanel = roomMessageList.getChatRoomMsgListPanel();
                if (chatRoomMsgListPanel != null) {
                    chatRoomMsgListPanel.scrollToBottom();
                }
            }

            View msgSpace = widgetsHelper.getMsgSpace();
            ViewGroup.LayoutParams msgSpacelayoutParams = msgSpace.getLayoutParams();
            if (msgSpacelayoutParams.height != newMessageListSize) {
                msgSpacelayoutParams.height = newMessageListSize;
                msgSpace.setLayoutParams(msgSpacelayoutParams);
            }

            // While folded, a touch more than 42 dp above the list's bottom unfolds it and is
            // consumed. At density 3 in a 687 px list, a touch at y 500 (187 px from the bottom)
            // unfolds it, and one at y 600 (87 px) passes through.
            roomMessageList.setOnInterceptTouchListener((view, event) -> {
                if (layoutMode == 2 && isFoldRoomMessageList) {
                    float y = event.getY();
                    float height = view.getHeight() - y;
                    if (height > OtherUtils.dpToPx(42)) {
                        unFoldRoomMessageList();
                        return true;
                    }
                }
                return false;
            });

            ImageView msgFoldImageView = widgetsHelper.getMsgFoldImageView();
            msgFoldImageView.setVisibility(INVISIBLE);
            msgFoldImageView.setOnClickListener(view -> {
                if (isFoldRoomMessageList) {
                    unFoldRoomMessageList();
                } else {
                    foldRoomMessageList();
                }
            });

            isFoldRoomMessageList = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 默认布局显示
     */
    private void switchDefaultLayout() {
        // Restores the header views, tag, notice, experience row, sign-in and host ring, and hides
        // and clears the game web view.
        ivVoiceNotice.setVisibility(View.GONE);
        tv_voice_host_name.setVisibility(View.VISIBLE);
        mGameNameView.setVisibility(View.GONE);
        mOnlineCountTop.setVisibility(View.GONE);
        setRoomTag();
        setNotice();
        mViewCount.setVisibility(View.VISIBLE);
        mOnlineCount.setVisibility(View.VISIBLE);
        GiftModel giftModel = new GiftModel();
        giftModel.setRoom_exp_text(getRoomStateInfo().getRoom_exp_text());
        updateRankAndIntegral(giftModel);
        initSignIn();
        iv_voice_host_anim.setVisibility(View.GONE);
        if (iv_voice_host_anim.getAnimation() != null) {
            iv_voice_host_anim.getAnimation().cancel();
            iv_voice_host_anim.setAnimation(null);
        }
        if (roomGameWebViewLayout != null) {
            roomGameWebViewLayout.setVisibility(GONE);
            if (roomGameWebView != null) {
                roomGameWebView.setOnOperateListener(null);
                roomGameWebView.clear();
            }
        }
        SeatView seatView1 = getSeatView(1);
        SeatView seatView4 = getSeatView(4);
        SeatView seatView5 = getSeatView(5);
        SeatView seatView8 = getSeatView(8);
        LayoutParams layoutParams1 = (LayoutParams) seatView1.getLayoutParams();
        // Seat 1 sits above seat 5 with a 12 dp top margin. Seat 4 ends at the parent (0 is
        // PARENT_ID), and seat 5 starts at it with a 24 dp bottom margin.
        layoutParams1.topToTop = LayoutParams.UNSET;
        layoutParams1.bottomToTop = seatView5.getId();
        layoutParams1.bottomToBottom = LayoutParams.UNSET;
        layoutParams1.topMargin = OtherUtils.dpToPx(12);
        layoutParams1.setMarginStart(0);
        seatView1.setLayoutParams(layoutParams1);
        LayoutParams layoutParams4 = (LayoutParams) seatView4.getLayoutParams();
        layoutParams4.endToStart = LayoutParams.UNSET;
        layoutParams4.endToEnd = 0;
        seatView4.setLayoutParams(layoutParams4);
        LayoutParams layoutParams5 = (LayoutParams) seatView5.getLayoutParams();
        layoutParams5.startToEnd = LayoutParams.UNSET;
        layoutParams5.startToStart = 0;
        layoutParams5.topToTop = LayoutParams.UNSET;
        layoutParams5.bottomMargin = OtherUtils.dpToPx(24);
        seatView5.setLayoutParams(layoutParams5);
        LayoutParams layoutParams8 = (LayoutParams) seatView8.getLayoutParams();
        layoutParams8.setMarginEnd(OtherUtils.dpToPx(0));
        seatView8.setLayoutParams(layoutParams8);

        for (int i = 1; i <= 8; i++) {
            SeatView seatView = getSeatView(i);
            View seatMicLayout = seatView.getSeatMicLayout();
            ViewGroup.LayoutParams layoutParams = seatMicLayout.getLayoutParams();
            // Mic area 0 by 0; animation 70 dp; avatar, background and motion 50 dp; badge 60 dp.
            // Names show again, and the tip shows for seats with no name text.
            layoutParams.width = 0;
            layoutParams.height = 0;
            seatMicLayout.setLayoutParams(layoutParams);

            View seatStateAnimImg = seatView.getSeatStateAnimImg();
            layoutParams = seatStateAnimImg.getLayoutParams();
            layoutParams.width = OtherUtils.dpToPx(70);
            layoutParams.height = OtherUtils.dpToPx(70);
            seatStateAnimImg.setLayoutParams(layoutParams);
            seatStateAnimImg.setVisibility(INVISIBLE);
            if (seatStateAnimImg.getAnimation() != null) {
                seatStateAnimImg.getAnimation().cancel();
                seatStateAnimImg.setAnimation(null);
            }

            View defaultBackground = seatView.getDefaultBackground();
            layoutParams = defaultBackground.getLayoutParams();
            layoutParams.width = OtherUtils.dpToPx(50);
            layoutParams.height = OtherUtils.dpToPx(50);
            defaultBackground.setLayoutParams(layoutParams);

            View seatAvatar = seatView.getSeatAvatar();
            layoutParams = seatAvatar.getLayoutParams();
            layoutParams.width = OtherUtils.dpToPx(50);
            layoutParams.height = OtherUtils.dpToPx(50);
            seatAvatar.setLayoutParams(layoutParams);

            View seatShouHu = seatView.getSeatShouHu();
            layoutParams = seatShouHu.getLayoutParams();
            layoutParams.width = OtherUtils.dpToPx(60);
            layoutParams.height = OtherUtils.dpToPx(60);
            seatShouHu.setLayoutParams(layoutParams);

            View seatVoiceMotion = seatView.getSeatVoiceMotion();
            layoutParams = seatVoiceMotion.getLayoutParams();
            layoutParams.width = OtherUtils.dpToPx(50);
            layoutParams.height = OtherUtils.dpToPx(50);
            seatVoiceMotion.setLayoutParams(layoutParams);

            TextView seatNameText = seatView.getSeatNameText();
            seatNameText.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(seatNameText.getText())) {
                seatView.getSeatTipText().setVisibility(VISIBLE);
            }
        }

        try {
            VoiceWidgetsHelper widgetsHelper = RoomController.getInstance().getBaseRoomHelper()
                    .getVoiceRoomPresenter().getWidgetsHelper();
            View roomAwardLayout = widgetsHelper.getRoomAwardLayout();
            LayoutParams layoutParams = (LayoutParams) roomAwardLayout.getLayoutParams();
            layoutParams.bottomMargin = OtherUtils.dpToPx(10);
            roomAwardLayout.setLayoutParams(layoutParams);

            RoomMessageList roomMessageList = widgetsHelper.getRoomMessageList();
            ViewGroup.LayoutParams messageListLayoutParams = roomMessageList.getLayoutParams();
            // The message list is a third of the screen height, so 2340 px gives 780 px, and the
            // touch interceptor is removed.
            int screenHeight = OtherUtils.getScreenHeight(MyApplication.applicationContext) / 3;
            if (messageListLayoutParams.height != screenHeight) {
                messageListLayoutParams.height = screenHeight;
                roomMessageList.setLayoutParams(messageListLayoutParams);

                ChatRoomMsgListPanel chatRoomMsgListPanel = roomMessageList.getChatRoomMsgListPanel();
                if (chatRoomMsgListPanel != null) {
                    chatRoomMsgListPanel.scrollToBottom();
                }
            }
            roomMessageList.setOnInterceptTouchListener(null);
            View msgSpace = widgetsHelper.getMsgSpace();
            ViewGroup.LayoutParams msgSpaceLayoutParams = msgSpace.getLayoutParams();
            if (msgSpaceLayoutParams.height != screenHeight) {
                msgSpaceLayoutParams.height = screenHeight;
                msgSpace.setLayoutParams(msgSpaceLayoutParams);
            }

            widgetsHelper.getMsgFoldImageView().setVisibility(INVISIBLE);
            isFoldRoomMessageList = true;
            widgetsHelper.getMsgView().setBackground(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void foldRoomMessageList() {
        // Collapses the game message list to the same height switchGameLayout computes and hides
        // the fold icon and background.
        try {
            isFoldRoomMessageList = true;
            VoiceWidgetsHelper widgetsHelper = RoomController.getInstance().getBaseRoomHelper()
                    .getVoiceRoomPresenter().getWidgetsHelper();
            widgetsHelper.getMsgFoldImageView().setVisibility(INVISIBLE);
            widgetsHelper.getMsgView().setBackground(null);
            RoomMessageList roomMessageList = widgetsHelper.getRoomMessageList();
            ViewGroup.LayoutParams layoutParams1 = roomMessageList.getLayoutParams();
            int realHeight = OtherUtils.getRealHeight(getContext()) - OtherUtils.dpToPx(100) - (int) (OtherUtils.getScreenWidth(getContext()) * 1.2533333f);
            int statusBarHeight = OtherUtils.getStatusBarHeight(getContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (OtherUtils
                        .hasNotchScreen(MyApplication.getInstance().getTopActivityStance())) {
                    realHeight -= statusBarHeight;
                }
            }
            if (layoutParams1.height != realHeight) {
                layoutParams1.height = realHeight;
                roomMessageList.setLayoutParams(layoutParams1);

                ChatRoomMsgListPanel chatRoomMsgListPanel = roomMessageList.getChatRoomMsgListPanel();
                if (chatRoomMsgListPanel != null) {
                    chatRoomMsgListPanel.scrollToBottom();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unFoldRoomMessageList() {
        // Expands the game message list to 214 dp and shows the fold icon and background.
        try {
            isFoldRoomMessageList = false;
            VoiceWidgetsHelper widgetsHelper = RoomController.getInstance().getBaseRoomHelper()
                    .getVoiceRoomPresenter().getWidgetsHelper();
            widgetsHelper.getMsgFoldImageView().setVisibility(VISIBLE);
            widgetsHelper.getMsgView().setBackgroundResource(R.drawable.room_game_msg_bg);
            RoomMessageList roomMessageList = widgetsHelper.getRoomMessageList();
            ViewGroup.LayoutParams layoutParams1 = roomMessageList.getLayoutParams();
            int realHeight = OtherUtils.dpToPx(214);
            if (layoutParams1.height != realHeight) {
                layoutParams1.height = realHeight;
                roomMessageList.setLayoutParams(layoutParams1);

                ChatRoomMsgListPanel chatRoomMsgListPanel = roomMessageList.getChatRoomMsgListPanel();
                if (chatRoomMsgListPanel != null) {
                    chatRoomMsgListPanel.scrollToBottom();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRoomGamePop(View v) {
        // The arrow points up while the popup is open and back down on dismiss. Picking a game
        // closes the popup and starts or ends the game.
        mIvRoomGameArrowView.setImageResource(R.drawable.icon_up_arrow);
        mPopupWindow = new RoomGamePopupWindow(getContext());
        mPopupWindow.setOnDismissListener(() -> mIvRoomGameArrowView.setImageResource(R.drawable.icon_down_arrow));
        mPopupWindow.setOnClickRoomGameListener(roomGameData -> {
            hideRoomGamePop();
            clickRoomGame(roomGameData);
        });
        mPopupWindow.setData(roomGameDataList);
        mPopupWindow.showAsDropDown(v, 0, OtherUtils.dpToPx(-20));
    }

    public void clickRoomGame(RoomGameData roomGameData) {
        // Toggles: starts the picked game while the web container is hidden, and otherwise ends
        // the current game whichever one was picked.
        if (roomGameWebViewLayout != null && roomGameWebViewLayout.getVisibility() == GONE) {
            startRoomGame(roomGameData); // 开始游戏
        } else {
            overRoomGame(); // 结束游戏
        }
    }

    public void hideRoomGamePop() {
        mPopupWindow.dismiss();
    }

    public boolean onBackPressed() {
        // Always reports the back press as handled.
        return minimize();
    }

    public boolean minimize() {
        // In the game layout, a player in game state "3" sees a refusal and the room stays open.
        // Otherwise the activity finishes. Always returns true.
        if (layoutMode == 2) {
            if (RoomController.getInstance().isAnchor()) {
                if (TextUtils.equals("3", hostUserGameState)) {
                    AlertDialog.Builder(getContext())
                            .setTitle(getContext().getString(R.string.hint))
                            .setMessage(getContext().getString(R.string.dialog_at_play_game_not_small))
                            .build().show();
                    return true;
                }
            } else {
                if (TextUtils.equals("3", myUserGameState)) {
                    AlertDialog.Builder(getContext())
                            .setTitle(getContext().getString(R.string.hint))
                            .setMessage(getContext().getString(R.string.dialog_at_play_game_not_small))
                            .build().show();
                    return true;
                }
            }
        }
        RoomController.getInstance().getBaseRoomHelper().finishActivity();
        return true;
    }

    public void onClose() {
        // Tears down the game web view; afterwards roomGameWebView is null and startRoomGame skips
        // it. Any throwable is caught.
        try {
            if (roomGameWebViewLayout != null) {
                roomGameWebViewLayout.removeAllViews();
            }
            if (roomGameWebView != null) {
                roomGameWebView.stopLoading();
                roomGameWebView.removeAllViews();
                roomGameWebView.destroy();
                roomGameWebView = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void switchVideoLayout() {

    }

    public void updateRoomMoney(long roomMoney) {

    }

    /**
     * Runs the speaking loops. Each message first checks for a room helper, its activity, a room
     * manager, a "voice" room type and an activity that is not finishing; if any check fails,
     * every pending message is removed.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (RoomController.getInstance().getBaseRoomHelper() == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            if (RoomController.getInstance().getBaseRoomHelper().getActivity() == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            if (RoomController.getInstance().getRoomManager() == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            if (!"voice".equals(RoomController.getInstance().getRoomManager().getRoomType())) {
                removeCallbacksAndMessages(null);
                return;
            }
            if (RoomController.getInstance().getBaseRoomHelper().getActivity().isFinishing()) {
                removeCallbacksAndMessages(null);
                return;
            }

            switch (msg.what) {
                case MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_1:// 关闭1号坐麦的动画
                case MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_2:// 关闭2号坐麦的动画
                case MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_3:// 关闭3号坐麦的动画
                case MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_4:// 关闭4号坐麦的动画
                case MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_5:// 关闭5号坐麦的动画
                case MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_6:// 关闭6号坐麦的动画
                case MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_7:// 关闭7号坐麦的动画
                case MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_8: // 关闭8号坐麦的动画
                    // Recovers the seat from the code, so 203 gives seat 3.
                    int seat = msg.what - 200;
                    updateSeatMicStatus(seat, false);
                    break;
                case MESSAGE_PLAY_QUALITY_UPDATE_1:// 执行1号坐麦的动画
                case MESSAGE_PLAY_QUALITY_UPDATE_2:// 执行2号坐麦的动画
                case MESSAGE_PLAY_QUALITY_UPDATE_3:// 执行3号坐麦的动画
                case MESSAGE_PLAY_QUALITY_UPDATE_4:// 执行4号坐麦的动画
                case MESSAGE_PLAY_QUALITY_UPDATE_5:// 执行5号坐麦的动画
                case MESSAGE_PLAY_QUALITY_UPDATE_6:// 执行6号坐麦的动画
                case MESSAGE_PLAY_QUALITY_UPDATE_7:// 执行7号坐麦的动画
                case MESSAGE_PLAY_QUALITY_UPDATE_8: // 执行8号坐麦的动画
                    Bundle data = (Bundle) msg.obj;
                    String streamID = data.getString("streamID");
                    int seatPage = data.getInt("seat");
                    TalkUserList.SeatData seatData = (TalkUserList.SeatData) data.getSerializable("seatData");
                    playQualityUpdateAnim(streamID, seatPage, seatData);
                    // A new Message is posted because the delivered one is recycled after
                    // handleMessage returns. The same Bundle goes along, so the loop repeats every
                    // 1000 ms until removeMessages(100+seat) stops it.
                    Message message = Message.obtain();
                    message.what = msg.what;
                    message.obj = data;
                    sendMessageDelayed(message, 1000);
                    break;
                case MESSAGE_PUBLISH_QUALITY_UPDATE: // 发布流质量更新动画
                    Bundle data1 = (Bundle) msg.obj;
                    int seatPage1 = data1.getInt("seat");
                    TalkUserList.SeatData seatData1 = (TalkUserList.SeatData) data1.getSerializable("seatData");
                    publishQualityUpdateAnim(seatPage1, seatData1);
                    // Same repost for the own-seat loop, stopped by
                    // removeMessages(MESSAGE_PUBLISH_QUALITY_UPDATE).
                    Message message1 = Message.obtain();
                    message1.what = MESSAGE_PUBLISH_QUALITY_UPDATE;
                    message1.obj = data1;
                    sendMessageDelayed(message1, 1000);
                    break;
                case MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST:// 关闭房主的动画
                    updateHostMicStatus(false);
                    break;
                case MESSAGE_PLAY_QUALITY_UPDATE_HOST:
                    // Both host loops repost every 1000 ms like the seat loops.
                    playQualityUpdateAnimForHost();
                    sendEmptyMessageDelayed(MESSAGE_PLAY_QUALITY_UPDATE_HOST, 1000);
                    break;
                case MESSAGE_PUBLISH_QUALITY_UPDATE_HOST:
                    publishQualityUpdateAnimForHost();
                    sendEmptyMessageDelayed(MESSAGE_PUBLISH_QUALITY_UPDATE_HOST, 1000);
                    break;
                default:
                    break;
            }
        }
    }
}
