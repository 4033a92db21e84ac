package com.pelvonor.chat.modules.chatroom.widget;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.chatroom.model.RoomGameData;
import com.pelvonor.chat.utils.FontsUtil;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.Map;

public class VoiceRoomSeatView extends ConstraintLayout implements View.OnClickListener, View.OnLongClickListener {
    public static final String TAG = "VoiceRoomSeatView";
    private static final float AGORA_SOUND_LEVEL = 28.f;
    private static final float SOUND_LEVEL = 5.f;
    /**
     * Seat n uses 100 + n for play quality and 200 + n to cancel it; the host codes 110, 111 and
     * 211 sit outside those ranges.
     */
    private static final int MESSAGE_PUBLISH_QUALITY_UPDATE = 100;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_1 = 101;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_2 = 102;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_3 = 103;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_4 = 104;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_5 = 105;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_6 = 106;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_7 = 107;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_8 = 108;
    private static final int MESSAGE_PUBLISH_QUALITY_UPDATE_HOST = 110;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_HOST = 111;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_1 = 201;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_2 = 202;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_3 = 203;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_4 = 204;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_5 = 205;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_6 = 206;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_7 = 207;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_8 = 208;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_HOST = 211;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED_AGORA = 1200;
    private static final int MESSAGE_PLAY_QUALITY_UPDATE_CANCEL_DELAYED = 1500;
    private final static int REFRESH_ANIM_INTERVAL = 1000;

    private View ivVoiceNotice;
    private TextView tv_voice_notice;

    private Context context;
    private Typeface mTypeface;
    private ImageView mLockView;
    private String mLockedPassword;
    private TextView mRoomTitleView;
    private ImageView mRoomTitleEditView;
    private TextView mIdView;
    private TextView mGameNameView;
    private TextView mOnlineCount;
    private String currentOnlineCount;         // 在线人数
    private String currentAccumulationCount;
    private String myUserGameState;           // 自己游戏中状态
    private String hostUserGameState;      // 主持人游戏中状态
    private TextView mOnlineCountTop;
    private TextView mViewCount;
    private ConstraintLayout mRoomGameView;
    private ImageView mIvRoomGameArrowView;
    private RoomGamePopupWindow mPopupWindow;
    private TextView tvJifenAudience;
    private View voice_classify_layout;
    private ImageView iv_voice_classify_arrow;
    private TextView tv_voice_classify;
    private ImageView iv_host_video_icon;
    private ImageView iv_host_mic_close;
    private ImageView iv_host_user_game_state;
    private RelativeLayout rl_voice_up_mic_queue;
    private TextView tv_voice_up_mic_queue;
    private SimpleDraweeView civ_voice_host_avatar; //主持人头像
    private SimpleDraweeView civ_voice_host_leave;
    private TextView tv_host_leave; //等待下次连麦
    private TextView tv_voice_host_name;

    private SeatView seat1;
    private SeatView seat2;
    private SeatView seat3;
    private SeatView seat4;
    private SeatView seat5;
    private SeatView seat6;
    private SeatView seat7;
    private SeatView seat8;
    private DragonBall2 dragonBall;
    private SimpleDraweeView user_sign_in;
    private long lastIntervalTime;
    private long room_id;

    /**
     * Field initializers run after super() and before the constructor body, so these maps exist
     * before init() inflates the layout.
     */
    private Map<Integer, TalkUserList.TalkUser> new_talk_map = getNewTalkMap();
    private Map<Integer, TalkUserList.TalkUser> old_talk_map = getOldTalkMap();
    private Map<Integer, TalkUserList.SeatData> seat_map = getSeatMap();
    private VoiceRoomMotionView voice_host_motion;
    private ImageView iv_voice_host_anim;
    private boolean isUpdateUid = false;
    private boolean isUpdateNickname = false;
    private boolean isUpdateAvatar = false;
    private boolean isUpdateVipData = false;
    private boolean isUpdateWardData = false;

    private ArrayList<RoomGameData> roomGameDataList = new ArrayList<>();
    private NoDoubleClickListener noDoubleClickListener;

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
     * All three constructors end here. The layout is attached to this view, so findViewById in
     * initView() only works after the inflate call.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.voice_room_seat_view, this, true);
        initView();
    }

    /**
     * Call at most once per layout: each call adds another web view to it and replaces the stored
     * reference.
     */
    public void setRoomGameWebViewLayout(FrameLayout roomGameWebViewLayout) {
        this.roomGameWebViewLayout = roomGameWebViewLayout;
        // The game area starts hidden whatever its visibility was in XML.
        this.roomGameWebViewLayout.setVisibility(GONE);
        // The cast only holds when the given layout sits inside a ConstraintLayout and already has
        // layout params; otherwise this throws.
        ConstraintLayout.LayoutParams params = (LayoutParams) roomGameWebViewLayout.getLayoutParams();
        // Height scales with screen width, so the game area keeps a fixed shape; a 1080 px wide
        // screen gives (int) 1353.6 = 1353 px.
        params.height = (int) (OtherUtils.getScreenWidth(getContext()) * 1.2533333F);
        roomGameWebViewLayout.setLayoutParams(params);
        // The web view is built on the application context, not this view's context, and only
        // lives inside the layout passed in.
        RoomGameWebView view = new RoomGameWebView(MyApplication.applicationContext);
        roomGameWebViewLayout.addView(view);
        this.roomGameWebView = view;
    }

    private RoomGameWebView roomGameWebView;
    private FrameLayout roomGameWebViewLayout;

    private boolean isMasterMute = false;
    private boolean isShowFirstVideo = false;
    /**
     * Although declared below the constructors, these fields are set before init() runs, so
     * initView() can already use them.
     */
    private MyHandler handler = new MyHandler();
    public int layoutMode = -1;
    boolean isFoldRoomMessageList = true;

    /**
     * initNoDoubleClickListener() must stay first, because the close button, seats, host avatar,
     * mic queue, notice and classify views all take that listener; run later, they would be given
     * null and ignore taps.
     */
    protected void initView() {
        initNoDoubleClickListener();
        mLockView =  findViewById(R.id.lock);
        mRoomTitleView =  findViewById(R.id.roomTitle);
        mRoomTitleEditView =  findViewById(R.id.roomTitleEdit);
        findViewById(R.id.close).setOnClickListener(noDoubleClickListener);
        // Loaded again for every instance; a missing asset makes createFromAsset throw.
        mTypeface = Typeface.createFromAsset(context.getAssets(), "DINCondensedBold.woff.ttf");
        mIdView =  findViewById(R.id.tvId);
        mIdView.setTypeface(mTypeface);
        mGameNameView =  findViewById(R.id.game_name);
        mOnlineCount =  findViewById(R.id.onlineCount);
        // The online counts and score row use this class directly, without the double-tap guard
        // the seats get.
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
        mRoomGameView.setOnClickListener(this::showRoomGamePop);
        mIvRoomGameArrowView =  findViewById(R.id.iv_room_game_arrow);
        dragonBall =  findViewById(R.id.voiceDragonBall);
        // Each tap creates and shows a new help dialog.
        dragonBall.setOnClickListener(view -> new DragonBallHelpDialog(getContext()).show());
        seat1 =  findViewById(R.id.seat1);
        seat2 =  findViewById(R.id.seat2);
        seat3 =  findViewById(R.id.seat3);
        seat4 =  findViewById(R.id.seat4);
        seat5 =  findViewById(R.id.seat5);
        seat6 =  findViewById(R.id.seat6);
        seat7 =  findViewById(R.id.seat7);
        seat8 =  findViewById(R.id.seat8);

        // Taps go through the double-tap guard; long presses (below) go to onLongClick on this
        // class.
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

        // Integer division, so a 1080 px screen gives 216 px per seat mic.
        int seatMicWidth = OtherUtils.getScreenWidth(context) / 5;
        setIvMicLayout(seatMicWidth);
        // Seats are numbered 1 to 8, the same index getSeatView() takes. The loop variable is
        // copied because the lambda needs a value that does not change.
        for (int i = 1; i <= 8; i++) {
            final int seatNumber = i;
            getSeatView(i).getSeatImgVideoIcon().setOnClickListener(v -> clickVideoIcon(seatNumber));
        }
        iv_host_video_icon.setOnClickListener(this);

        civ_voice_host_avatar.setOnClickListener(noDoubleClickListener);
        rl_voice_up_mic_queue.setOnClickListener(noDoubleClickListener);
        tv_voice_notice.setOnClickListener(noDoubleClickListener);
        ivVoiceNotice.setOnClickListener(noDoubleClickListener);
        voice_classify_layout.setOnClickListener(noDoubleClickListener);

        // The host is marked online at setup only when the current user id, as a string, equals
        // getRoomId(); for everyone else it stays as it was.
        if (String.valueOf(PreferenceManager.getInstance().getUserId()).equals(getRoomId())) {
            setMasterOnline(true);
        }

        // Runs last, after every view has been found and the seat mic size has been set.
        measureView();
    }

}
