/*
 * Builds and drives the bottom bar of the live and voice chat rooms: the send-message entry, gift,
 * lucky-gift, private-message, more, game, share, mall and speaker buttons, plus a share popup and
 * a free-gift guide. One throttled click listener routes every bar and popup tap by view id,
 * mostly into the room presenter's widgets helper or the hosting activity. Shared room state comes
 * from the RoomController singleton, which also holds the message list panel. setRoomPresenter
 * must run before any tap is handled, because most handlers dereference the presenter. Gift
 * sending, price loading and share info are fetched through Volley requests whose callbacks update
 * the shared room state, the input intent or the share helpers.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.PreferenceManager2;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.CustomBaseViewLinear;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.ShareInfo;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomBulletEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomHornEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomInEntity;
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMsgListPanel;
import com.pelvonor.chat.modules.chatroom.module.TContainer;
import com.pelvonor.chat.modules.firstrecharge1yuan.FirstRecharge1YuanHelper;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.Helper.VoiceWidgetsHelper;
import com.pelvonor.chat.modules.room.Helper.WidgetsHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.modules.widgets.SelectDialog;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.util.ImageLoader;
import com.pelvonor.chat.thridparty.ShareHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.PressEffectUtil;
import com.pelvonor.chat.utils.ToastUtils;

import org.json.JSONObject;

/*
* 直播及语音聊天室 底部布局
* 底部列表布局
* */
public class RoomMessageList extends CustomBaseViewLinear {

    /**
     * One listener serves every bar button and the four share items, with a 1000 ms throttle
     * between accepted clicks; it is created at the start of initView, before any view is wired to
     * it.
     */
    private NoDoubleClickListener noDoubleClickListener;

    /**
     * Created on demand by showSharePopWindow and set back to null by share and
     * hideSharePopWindow, so the next show inflates a fresh popup.
     */
    private PopupWindow mShare_window;
    /**
     * Consulted first in onInterceptTouchEvent; when it returns true, this container takes the
     * gesture away from its children.
     */
    private View.OnTouchListener onInterceptTouchListener;

    /**
     * The three prices start at 0, which initBulletPrice reads as "not loaded yet"; they stay
     * cached once the server returns all three as non-zero.
     */
    private int speaker_price;
    private int broadcast_bullet_price;
    private int bullet_price;

    public OvershootInterpolator interpolator = new OvershootInterpolator(3F);

    /**
     * Bottom action bar; hidden while the text input activity is open and shown again by
     * hideInputWindow or setRoomPresenter.
     */
    private View action_bar;

    private TextView unReadNumTip;

    private ImageView giftButton, moreButton, motionButton, shareButton, mallButton, gameButton;
    private ToggleButton speakerToggleBtn;
    private View luckyGiftLayout;
    private SimpleDraweeView luckyGiftIcon;
    private ImageView luckyGiftTag;
    /**
     * Lucky-gift data written by setLuckyGift and read when the lucky gift is tapped; they stay
     * null until a lucky star with is_show non-zero arrives, and keep old values after it is
     * hidden.
     */
    private String luckyGiftId;
    private String luckyGiftIntro;
    private String luckyGiftIntroSmall;
    /**
     * Free-gift guide panel; while it is visible, a tap on the gift button opens the guided gift
     * instead of toggling the gift picker.
     */
    private View sendFreeGiftGuideLayout;
    private TextView sendFreeGiftTitle;
    private TextView sendFreeGiftContent;
    private ImageView sendFreeGiftIcon;
    private TextView sendFreeGiftBtn;
    private View sendFreeGiftClose;
    /**
     * Set through setRoomPresenter; click handlers, sendGift and the input helpers use it without
     * a null check, so it must be set before user interaction.
     */
    private ARoomPresenter roomPresenter;
    private RoomBottomMoreActionDialogFragment roomBottomMoreActionDialogFragment;
    private RoomBottomGameActionDialogFragment roomBottomGameActionDialogFragment;

    public RoomMessageList(Context context) {
        super(context);
    }

    public RoomMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Besides storing the presenter, it looks up the action bar and makes it visible, which is
     * also what gives showInputWindow and hideInputWindow their action_bar reference.
     */
    public void setRoomPresenter(ARoomPresenter roomPresenter) {
        this.roomPresenter = roomPresenter;
        selectActionBar();
    }

    private void selectActionBar() {
        action_bar = findViewById(R.id.room_bottom_action_bar);
        action_bar.setVisibility(VISIBLE);
    }

    /**
     * Dispatches on the tapped view's id, so adding a button means wiring it to this listener and
     * adding a case here.
     */
    private void initNoDoubleClickListener() {
        noDoubleClickListener = new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.giftButton:
                        FirstRecharge1YuanHelper.INSTANCE.hideFirstRechargeTips();
                        // A visible free-gift guide turns the gift tap into accepting the guide,
                        // which hides the guide and opens the picker preselected on the guide's
                        // gift.
                        if (sendFreeGiftGuideLayout.getVisibility() == VISIBLE) {
                            clickSendFreeGiftGuide();
                        } else {
                            toggleGiftView();
                        }
                        break;

                    case R.id.motionButton:
                        toggleMotionView();
                        break;

                    case R.id.sendMessage:
                        // Prices are refreshed or pushed into the input intent first, and the
                        // input then opens with no target user.
                        initBulletPrice();
                        showInputWindow("", "", "");
                        break;

                    case R.id.privateMsgButton:
                        hideGiftView();
                        // The private-message panel toggles only when the presenter's activity is
                        // a BaseRoomActivity; otherwise only the gift view is hidden.
                        if (roomPresenter.getActivity() instanceof BaseRoomActivity) {
                            ((BaseRoomActivity)roomPresenter.getActivity()).toggleRoomMessageView();
                        }
                        break;

                    case R.id.moreButton:
                        // A new dialog fragment is built on every tap; its share callback opens
                        // the same share popup as the share button and returns null.
                        roomBottomMoreActionDialogFragment = new RoomBottomMoreActionDialogFragment();
                        roomBottomMoreActionDialogFragment.setShareCallback(() -> {
                            showSharePopWindow();
                            return null;
                        });
                        roomBottomMoreActionDialogFragment.show(((FragmentActivity)roomPresenter.getActivity()).getSupportFragmentManager(), "RoomBottomMoreActionDialogFragment");
                        break;
                    case R.id.gameButton:
                        roomBottomGameActionDialogFragment = new RoomBottomGameActionDialogFragment();
                        roomBottomGameActionDialogFragment.show(((FragmentActivity)roomPresenter.getActivity()).getSupportFragmentManager(), "RoomBottomMoreActionDialogFragment");
                        break;
                    case R.id.shareButton:
                        showSharePopWindow();
                        break;

                    case R.id.mallButton:
                        // Opens the store dialog on its "vip" section for the current room id.
                        H5.INSTANCE.storeDialog("vip", String.valueOf(getRoomId()));
                        break;

                    // The four share entries of the popup fall through to share, which uses the id
                    // to pick the target.
                    case R.id.ll_share_wechat:
                    case R.id.ll_share_qq:
                    case R.id.ll_share_qqzone:
                    case R.id.ll_share_moments:
                        share(v.getId());
                        break;

                }
            }
        };
    }

    /**
     * Reads the room manager's shared state; it can be null, which is why resetButtonVisibility
     * and the free-gift code test it first.
     */
    private RoomStateInfo getRoomStateInfo() {
        return RoomController.getInstance().getRoomManager().getRoomStateInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_room_message_fragment;
    }

    @Override
    protected void initView() {
        // The listener has to exist before the setOnClickListener calls below, or those views
        // would be registered with null.
        initNoDoubleClickListener();

        // Prefetches the three message prices so they are ready when the input opens.
        initBulletPrice();
        View sendMessage = findViewById(R.id.sendMessage);
        sendMessage.setOnClickListener(noDoubleClickListener);
        //立即框获取焦点
        sendMessage.post(() -> sendMessage.requestFocus());

        giftButton = findViewById(R.id.giftButton);
        // Plays the animated webp resource on the gift button.
        ImageLoader.INSTANCE.displayAnimatedWebp(context, R.drawable.gif_maker, giftButton);
        giftButton.setOnClickListener(noDoubleClickListener);

        luckyGiftLayout = findViewById(R.id.luckyGiftLayout);
        luckyGiftIcon = findViewById(R.id.luckyGiftIcon);
        luckyGiftTag = findViewById(R.id.luckyGiftTag);

        View privateMsgButton = findViewById(R.id.privateMsgButton);
        privateMsgButton.setOnClickListener(noDoubleClickListener);
        unReadNumTip = findViewById(R.id.unread_number_tip);

        moreButton = findViewById(R.id.moreButton);
        moreButton.setOnClickListener(noDoubleClickListener);

        motionButton = findViewById(R.id.motionButton);
        motionButton.setOnClickListener(noDoubleClickListener);
        shareButton = findViewById(R.id.shareButton);
        shareButton.setOnClickListener(noDoubleClickListener);
        speakerToggleBtn = findViewById(R.id.speakerButton);
        mallButton = findViewById(R.id.mallButton);
        mallButton.setOnClickListener(noDoubleClickListener);
        gameButton = findViewById(R.id.gameButton);
        gameButton.setOnClickListener(noDoubleClickListener);

        PressEffectUtil.INSTANCE.addPressEffect(giftButton, luckyGiftLayout, privateMsgButton, moreButton, motionButton, shareButton, gameButton, speakerToggleBtn, mallButton);

        // Must come after speakerToggleBtn and luckyGiftLayout are found above, because it changes
        // their visibility.
        resetButtonVisibility(); // 根据角色更改按钮显示
        setSpeakerClickListener(); // 按钮监听
        setLuckyGiftClickListener();

        // 免费礼物引导
        sendFreeGiftGuideLayout = findViewById(R.id.sendFreeGiftGuide);
        sendFreeGiftTitle = findViewById(R.id.sendFreeGiftTitle);
        sendFreeGiftBtn = findViewById(R.id.sendFreeGiftBtn);
        sendFreeGiftContent = findViewById(R.id.sendFreeGiftContent);
        sendFreeGiftIcon = findViewById(R.id.sendFreeGiftIcon);
        sendFreeGiftClose = findViewById(R.id.sendFreeGiftClose);

        // 首冲1元提示
        TextView tvFirstRecharge1YuanTips = findViewById(R.id.tvFirstRecharge1YuanTips);
        // The first-recharge tip is observed only when the context is a LifecycleOwner, so updates
        // stop with that owner's lifecycle; with any other context the tip view is left as
        // inflated.
        if (context instanceof LifecycleOwner) {
            FirstRecharge1YuanHelper.INSTANCE.getFirstRecharge1YuanTipsLiveData().observe((LifecycleOwner) context, firstRecharge1YuanTips -> {
                tvFirstRecharge1YuanTips.setVisibility(firstRecharge1YuanTips.getVisibility());
                tvFirstRecharge1YuanTips.setText(firstRecharge1YuanTips.getTips());
            });
        }
    }

    /**
     * is_show non-zero shows the icon and stores the gift id and both intro texts for the click
     * dialog; zero only hides the layout.
     */
    private void setLuckyGift(RoomStateInfo.LuckyStar luckyStar) {
        if (luckyStar.getIs_show() != 0) {
            // 显示幸运礼物icon
            luckyGiftLayout.setVisibility(VISIBLE);
            luckyGiftIcon.setImageURI(OtherUtils.getFileUrl(luckyStar.getIcon()));
            // The tag badge is shown only when luck is the string "1"; "0", null or any other
            // value hides it.
            luckyGiftTag.setVisibility(TextUtils.equals("1", luckyStar.getLuck()) ? VISIBLE : GONE);

            luckyGiftId = luckyStar.getGift_id();
            luckyGiftIntro = luckyStar.getIntro();
            luckyGiftIntroSmall = luckyStar.getIntro_small();
        } else {
            // 隐藏幸运礼物
            luckyGiftLayout.setVisibility(GONE);
        }
    }

    /**
     * While the lucky-star tips preference is on, a dialog with the intro texts is shown first;
     * the gift is sent whatever the choice.
     */
    private void setLuckyGiftClickListener() {
        luckyGiftLayout.setOnClickListener(v -> {
            if (PreferenceManager2.getInstance().getLuckyStarGiftTips()) {
                SelectDialog.Builder(roomPresenter.getActivity())
                        .setTitle(luckyGiftIntro)
                        .setMessage(luckyGiftIntroSmall)
                        .setNegativeButtonText(context.getString(R.string.send_out))
                        .setPositiveButtonText(context.getString(R.string.do_not_prompt))
                        .setOnSelectedListener((lastClickedButton, checked) -> {
                            // Button 1 clears the tips preference, so later taps send the gift
                            // straight away without the dialog.
                            if (lastClickedButton == 1) {
                                PreferenceManager2.getInstance().setLuckyStarGiftTips(false);
                            }
                            sendGift();
                        })
                        .build().show();
            } else {
                sendGift();
            }
        });
    }

    /**
     * Sends one lucky gift to the room owner; it refuses with a toast when the room id equals the
     * user's own id. The success path updates coins, plays the local effect, and then room money,
     * level, rank and integral.
     */
    private void sendGift() {
        if (getRoomId() == PreferenceManager.getInstance().getUserId()) {
            ToastUtils.getInstance().showToast(roomPresenter.getActivity(), roomPresenter.getActivity().getResources().getString(R.string.send_gift_to_own_tips));
            return;
        }

        // With gift id g and room 1001, the query reads
        // &gift_id=g&to_uid=1001&roomid=1001&number=1 followed by the room create-in type and
        // &created_in_id=1001.
        String url = ApiUtils.getApiGiftLogCreate("&gift_id=" + luckyGiftId + "&to_uid=" + getRoomId() + "&roomid=" + getRoomId() + "&number=1&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + getRoomId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        // showErrorCode returns true when the response carries an error, so the
                        // body below runs only on success; the type code passed differs between
                        // voice and video rooms.
                        if (!MySingleton.showErrorCode(roomPresenter.getActivity(), response, RoomController.getInstance().getRoomManager().isVoiceRoom() ? CreateInType.VOICE_ROOM_GIVE_GIFT.getValue() : CreateInType.ROOM_GIVE_GIFT.getValue(), true)) {

                            JSONObject coinLog = response.optJSONObject("coin_log");
                            // The balance is replaced only when coin_log exists and has has_coins;
                            // without it the local coin count stays as it was.
                            if (coinLog != null && coinLog.opt("has_coins") != null) {
                                long hasCoins = coinLog.getLong("has_coins");
                                UserHelper.getInstance().getUser().setCoins(hasCoins);
                            }

                            GiftChatEntity giftChatEntity = new GiftChatEntity(RoomController.getInstance().isVoice() ? CommonChatEntity.UIType.AUDIO : CommonChatEntity.UIType.VIDEO, String.valueOf(getRoomId()), response.toString());
                            if (giftChatEntity.getGiftModel() != null) {
                                GiftModel giftModel = giftChatEntity.getGiftModel();
                                if (giftModel != null) {
                                    showLocalGiftEffect(giftChatEntity);
                                    // Room money and level are updated only for a gift with an
                                    // empty, non-null effect string and a non-zero room_money.
                                    if (giftModel.getEffect() != null && giftModel.getEffect().isEmpty() && giftModel.getRoom_money() != 0) {
                                        updateRoomMoney(giftModel);
                                    }

                                    updateRoomRankAndIntegral(giftModel);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    MySingleton.showVolleyError(getContext(), error);
                });
        // A 5000 ms timeout with 0 retries, so each tap issues the create request exactly once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * The presenter is chosen by the voice flag from the shared room helper, not taken from
     * roomPresenter. The receiver's level data is first written into the shared RoomStateInfo,
     * then room money goes to the user list in video rooms or the seat view in voice rooms.
     */
    private void updateRoomMoney(GiftModel giftModel) {
        ARoomPresenter presenter;
        if (RoomController.getInstance().isVoice()) {
            presenter = RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter();
        } else {
            presenter = RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter();
        }
        getRoomStateInfo().setLive_level(giftModel.getTo_user_live_level());
        getRoomStateInfo().setLive_next_level(giftModel.getTo_user_live_next_level());
        getRoomStateInfo().setLive_level_percent(giftModel.getTo_user_live_level_percent());
        if (presenter.getWidgetsHelper() instanceof WidgetsHelper) {
            ((WidgetsHelper) presenter.getWidgetsHelper()).getRoomUserList().updateRoomMoney(giftModel.getRoom_money());
        } else if (presenter.getWidgetsHelper() instanceof VoiceWidgetsHelper) {
            ((VoiceWidgetsHelper) presenter.getWidgetsHelper()).getVoiceRoomSeatView().updateRoomMoney(giftModel.getRoom_money());
        }
        presenter.getWidgetsHelper().updateLiveLevel(giftModel.getTo_user_live_level(), giftModel.getTo_user_live_next_level(), giftModel.getTo_user_live_level_percent());
    }

    /**
     * Rank and integral exist only on the voice seat view, so any other widgets helper is left
     * untouched.
     */
    private void updateRoomRankAndIntegral(GiftModel giftModel) {
        ARoomPresenter presenter;
        if (RoomController.getInstance().isVoice()) {
            presenter = RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter();
        } else {
            presenter = RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter();
        }
        if (presenter.getWidgetsHelper() instanceof VoiceWidgetsHelper) {
            ((VoiceWidgetsHelper) presenter.getWidgetsHelper()).getVoiceRoomSeatView().updateRankAndIntegral(giftModel);
        }
    }

    /**
     * Toggles audio output only when the button's new checked state differs from the helper's
     * current speaker state, which avoids a redundant toggle after resetSpeaker syncs the button.
     */
    public void setSpeakerClickListener() {
        speakerToggleBtn.setOnClickListener(v -> {
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null && speakerToggleBtn.isChecked() != baseRoomHelper.isbSpeakerOn()) {
                baseRoomHelper.toggleSpeaker((speakerToggleBtn.isChecked()));
            }
        });
    }

    /**
     * Anchors always get the on-mic layout with the speaker and lucky gift hidden. Other users get
     * the on-mic or off-mic layout from the helper's mic state, plus the lucky gift when room
     * state exists. The speaker toggle is then resynced in every case.
     */
    public void resetButtonVisibility() {
        if (RoomController.getInstance().isAnchor()) {
            upMicChangeLayout(); // 上麦UI
            speakerToggleBtn.setVisibility(GONE);
            luckyGiftLayout.setVisibility(GONE);
        } else {
            if (isOnMic()) {
                upMicChangeLayout();
            } else {
                downMicChangeLayout();
            }
            
            if (getRoomStateInfo() != null) {
                setLuckyGift(getRoomStateInfo().getLucky_star());
            }
        }
        resetSpeaker();
    }

    /**
     * Copies the helper's speaker state into the toggle; it does nothing before initView has found
     * the button or while no room helper exists.
     */
    public void resetSpeaker() {

        if (speakerToggleBtn != null) {
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null) {
                speakerToggleBtn.setChecked(baseRoomHelper.isbSpeakerOn());
            }
        }
    }

    /**
     * Calls the room helper directly, so it assumes RoomController already holds one.
     */
    private boolean isOnMic() {
        return RoomController.getInstance().getBaseRoomHelper().isOnMic();
    }

    //上麦
    public void upMicChangeLayout() {
        // Video rooms use the up-mic variant and voice rooms the down-mic variant, both passed
        // VISIBLE.
        if (!RoomController.getInstance().isVoice()) {
            setUpMicLayoutVisibility(VISIBLE);
        } else {
            setDownMicLayoutVisibility(VISIBLE);
        }
    }

    //下麦
    public void downMicChangeLayout() {
        // Same routing as upMicChangeLayout, but passing GONE.
        if (!RoomController.getInstance().isVoice()) {
            setUpMicLayoutVisibility(GONE);
        } else {
            setDownMicLayoutVisibility(GONE);
        }
    }

    // 视频房间按钮显示
    public void setUpMicLayoutVisibility(int visibility) {
        if (moreButton != null) {
            moreButton.setVisibility(visibility);
        }

        if (motionButton != null) {
            motionButton.setVisibility(visibility);
        }

        if (shareButton != null) {
            shareButton.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
        }

        // 商城
        if (mallButton != null) {
            if (RoomController.getInstance().isAnchor()) {
                mallButton.setVisibility(VISIBLE);
            } else {
                if (moreButton != null) {
                    // This reads the visibility just given to moreButton above, so that assignment
                    // has to come first; a non-anchor sees mall exactly when more is hidden.
                    mallButton.setVisibility(moreButton.getVisibility() == VISIBLE ? GONE : VISIBLE);
                }
            }
        }
    }

    // 语音房间按钮显示
    public void setDownMicLayoutVisibility(int visibility) {
        if (moreButton != null) {
            moreButton.setVisibility(visibility);
        }

        if (motionButton != null) {
            motionButton.setVisibility(visibility);
        }

        if (shareButton != null) {
            shareButton.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
        }

        // 商城按钮
        if (mallButton != null) {
            if (RoomController.getInstance().isAnchor()) {
                mallButton.setVisibility(VISIBLE);
            } else {
                if (moreButton != null) {
                    mallButton.setVisibility(moreButton.getVisibility() == VISIBLE ? GONE : VISIBLE);
                }
            }
        }

        if (speakerToggleBtn != null) {
            // VISIBLE hides the speaker button and GONE shows it, mirroring the share button.
            speakerToggleBtn.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);

            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null) {
                speakerToggleBtn.setChecked(baseRoomHelper.isbSpeakerOn());
            }
        }
    }

    /**
     * Touch listeners go to the inner message list view rather than this container, so callers
     * receive touches on the list only.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        findViewById(R.id.messageListView).setOnTouchListener(l);

    }

    public void setOnInterceptTouchListener(OnTouchListener onInterceptTouchListener) {
        this.onInterceptTouchListener = onInterceptTouchListener;
    }

    //父类消息分发    当父类 view 收到 touch 事件时首先触发
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //将 视频或语音聊天室 屏幕点击事件传递到此子类中
        if (onInterceptTouchListener != null && onInterceptTouchListener.onTouch(this, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 生命周期onPause()
     */

    public void onPause() {
        // The input window is hidden before the panel pauses.
        hideInputDialog();
        if (getChatRoomMsgListPanel() != null) {
            getChatRoomMsgListPanel().onPause();
        }
    }

    /**
     * 生命周期onResume()
     */

    public void onResume() {
        if (getChatRoomMsgListPanel() != null) {
            getChatRoomMsgListPanel().onResume();
        }
    }

    /**
     * 物理返回键
     */
    public boolean onBackPressed() {
        // The share popup and the more dialog are closed without consuming the key; the key is
        // consumed only if the input window or the message panel reports that it handled it.
        hideSharePopWindow();
        dimissMoreDialog();
        if (hideInputDialog()) {
            return true;
        }

        if (getChatRoomMsgListPanel() != null && getChatRoomMsgListPanel().onBackPressed()) {
            return true;
        }
        return false;
    }

    /**
     * Clearing the panel on the shared room helper makes the next init build a new one instead of
     * reusing the destroyed panel.
     */
    public void onDestroy() {
        if (getChatRoomMsgListPanel() != null) {
            getChatRoomMsgListPanel().onDestroy();
            setChatRoomMsgListPanel(null);
        }
    }

    /**
     * 聊天房间消息列表界面
     */
    public void init() {
        // The message panel lives on RoomController's message helper, not on this view. The first
        // call builds it around a container for the current room, and later calls rebind the
        // existing panel. Without an Activity context no panel is touched, but the buttons are
        // still reset.
        if (getContext() instanceof Activity) {

            Activity activity = (Activity) getContext();

            TContainer container = new TContainer(activity, "" + getRoomId());

            if (getChatRoomMsgListPanel() == null) {
                //主要目的还是下面的listview控件
                setChatRoomMsgListPanel(new ChatRoomMsgListPanel(container, this, roomPresenter));
            } else {
                getChatRoomMsgListPanel().updateMsgList(container, this, roomPresenter);
            }
        }
        resetButtonVisibility();
    }

    public void initData() {
        if (getChatRoomMsgListPanel() != null) {
            getChatRoomMsgListPanel().initData();
        }
    }

    /**
     * When all three prices are non-zero the cached values go straight into the input intent.
     * Otherwise they are requested from the user info API, so a price of 0 from the server causes
     * a new request on every call.
     */
    public void initBulletPrice(){
        if (bullet_price != 0 && broadcast_bullet_price != 0 && speaker_price != 0) {
            if (getInputTextMsgDialog() != null) {
                getInputTextMsgDialog().putExtra("bullet_price",bullet_price)
                        .putExtra("broadcast_bullet_price",broadcast_bullet_price)
                        .putExtra("speaker_price",speaker_price);
            }
        } else {
            // The pipe-separated field list asks for the three prices in one request.
            String urlStr = ApiUtils.getApiUserInfo("bullet_price|broadcast_bullet_price|speaker_price");

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(urlStr, null,
                    response -> {
                        try {
                            // A status other than "ok" is an error; a response without status is
                            // treated as success and its three integer fields are read.
                            if (response.has("status") && !response.getString("status").equalsIgnoreCase("ok")) {
                                String errCode = response.getString("err_code");
                                String errMsg = response.getString("err_msg");
                                if (!TextUtils.equals(errCode, "uid_or_token_err")) { // 业务上会处理token失效
                                    ToastUtils.getInstance().showToast(context, errMsg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                bullet_price = response.getInt("bullet_price");
                                broadcast_bullet_price = response.getInt("broadcast_bullet_price");
                                speaker_price = response.getInt("speaker_price");
                                if (getInputTextMsgDialog() != null) {
                                    getInputTextMsgDialog().putExtra("bullet_price",bullet_price)
                                            .putExtra("broadcast_bullet_price",broadcast_bullet_price)
                                            .putExtra("speaker_price",speaker_price);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                MySingleton.showVolleyError(context, error);
            });
            // A 5000 ms timeout with up to 3 retries, since this read is repeatable.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
            MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }

    /**
     * Closes the popup, then fetches share info for the room and dispatches by the tapped id once
     * it arrives. The trailing 0 or 1 selects chat versus moments for shareToWechat, and QQ versus
     * QQ zone for shareToQQ.
     */
    private void share(final int id) {
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                // Reached from a popup tap, so the window exists here; it is dismissed only while
                // the activity is not finishing but is dropped in either case.
                mShare_window.dismiss();
            }
            mShare_window = null;
            // The room id is captured now so the asynchronous response shares the room that was
            // current at tap time.
            final long roomId = getRoomId();
            String str = context.getResources().getString(R.string.app_name);
            String urlStr = ApiUtils.getApiUserInfo("share_info&uid=" + getRoomId());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(urlStr, null,
                    response -> {
                        try {
                            ShareInfo shareInfo = JSON.parseObject(response.toString(), ShareInfo.class);
                            if (shareInfo != null && shareInfo.getShare_info() != null) {
                                switch (id) {
                                    case R.id.ll_share_wechat://微信
                                        ShareHelper.shareToWechat(getContext(), roomId, 0, shareInfo);
                                        break;
                                    case R.id.ll_share_qq://QQ
                                        // Both QQ targets need the activity's QQ login helper, so
                                        // they are skipped when the context is not a
                                        // BaseRoomActivity.
                                        if (getContext() instanceof BaseRoomActivity) {
                                            ShareHelper.shareToQQ(((BaseRoomActivity) getContext()).getQqLoginHelper(), roomId, 0, str, shareInfo);
                                        }
                                        break;
                                    case R.id.ll_share_qqzone://空间
                                        if (getContext() instanceof BaseRoomActivity) {
                                            ShareHelper.shareToQQ(((BaseRoomActivity) getContext()).getQqLoginHelper(), roomId, 1, str, shareInfo);
                                        }
                                        break;
                                    case R.id.ll_share_moments://朋友圈
                                        ShareHelper.shareToWechat(getContext(), roomId, 1, shareInfo);
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                MySingleton.showVolleyError(getContext(), error);
            });
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
            MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }

    /**
     * Hides the gift picker, then inflates the popup on first use; its four entries reuse the
     * shared click listener, which routes them to share.
     */
    private void showSharePopWindow() {
        hideGiftView();
        if (mShare_window == null) {
            View share_view = LayoutInflater.from(getContext()).inflate(R.layout.room_share_popwindow_layout, null);
            LinearLayout ll_share_wechat = share_view.findViewById(R.id.ll_share_wechat);
            LinearLayout ll_share_qq = share_view.findViewById(R.id.ll_share_qq);
            LinearLayout ll_share_qqzone = share_view.findViewById(R.id.ll_share_qqzone);
            LinearLayout ll_share_moments = share_view.findViewById(R.id.ll_share_moments);

            ll_share_wechat.setOnClickListener(noDoubleClickListener);
            ll_share_qq.setOnClickListener(noDoubleClickListener);
            ll_share_qqzone.setOnClickListener(noDoubleClickListener);
            ll_share_moments.setOnClickListener(noDoubleClickListener);

            mShare_window = new PopupWindow(share_view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mShare_window.setAnimationStyle(R.anim.bottom_in);
            // An empty bitmap background is set together with outside-touchable and focusable so
            // that taps outside the popup dismiss it.
            mShare_window.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mShare_window.setOutsideTouchable(true);
            mShare_window.setFocusable(true);
            // Each dismissal makes this bar visible again.
            mShare_window.setOnDismissListener(() -> {
                setVisibility(VISIBLE);
            });
        }

        if (!((Activity) context).isFinishing()) {
            // Shown anchored to the bottom of the activity's decor view, and only while the
            // activity is not finishing.
            mShare_window.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
        }
    }

    /**
     * Dismisses and drops the popup only while the hosting activity is not finishing; any
     * exception is printed rather than thrown.
     */
    public void hideSharePopWindow() {
        try {
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                if (mShare_window != null) {
                    mShare_window.dismiss();
                    mShare_window = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*****
     * 礼物
     */

    public void showLocalGiftEffect(GiftChatEntity giftChatEntity) {
        // Effect and message calls below pass through to the shared panel and are silently dropped
        // when no panel exists.
        if (getChatRoomMsgListPanel() != null) {
            getChatRoomMsgListPanel().showLocalGiftEffect(giftChatEntity);
        }
    }

    public void showAllMicGiftEffect(GiftChatEntity giftChatEntity) {
        if (getChatRoomMsgListPanel() != null) {
            getChatRoomMsgListPanel().showAllMicGiftEffect(giftChatEntity);
        }
    }

    public void showLocalRoomIn(RoomInEntity roomInEntity) {
        if (getChatRoomMsgListPanel() != null) {
            getChatRoomMsgListPanel().showLocalRoomInEffect(roomInEntity);
        }
    }

    public void showLocalBullet(RoomBulletEntity roomBulletEntity) {
        if (getChatRoomMsgListPanel() != null) {
            getChatRoomMsgListPanel().showLocalBullet(roomBulletEntity);
        }
    }

    public void showLocalHorn(RoomHornEntity roomHornEntity) {
        if (getChatRoomMsgListPanel() != null) {
            getChatRoomMsgListPanel().showLocalHorn(roomHornEntity);
        }
    }

    public void refreshMessage(String txt, String message_type, String be_liker_uid) {
        if (getChatRoomMsgListPanel() != null) {
            // Passes the text, its message type and the liked user's id to the panel's text list
            // refresh.
            getChatRoomMsgListPanel().refreshTextListView(txt, message_type, be_liker_uid);
        }
    }

    public void showInputWindow(String chat_id, String name, String message) {
        // The action bar is hidden while the input activity is open; hideInputWindow brings it
        // back.
        hideGiftView();
        action_bar.setVisibility(GONE);
        if (getInputTextMsgDialog() != null) {
            // chat_id goes in as uid and name as name, with fly_type fixed to -1; the intent is
            // then started as an activity by the presenter's activity.
            getInputTextMsgDialog()
                    .putExtra("uid", chat_id)
                    .putExtra("name", name)
                    .putExtra("fly_type", -1);
            roomPresenter.getActivity().startActivity(getInputTextMsgDialog());
        }
    }

    public void hideInputWindow() {
        // Closes the soft keyboard attached to this view before restoring the bar.
        OtherUtils.hideSoftInputFromWindow(this);
        action_bar.setVisibility(VISIBLE);
    }

    /**
     * true shows the red dot; false uses INVISIBLE, so the tip keeps its layout space.
     */
    public void setUnReadNum(boolean viewVisibily) {
        if (viewVisibily) {
            unReadNumTip.setVisibility(VISIBLE);
            unReadNumTip.setBackgroundResource(R.drawable.point1);
        } else {
            unReadNumTip.setVisibility(INVISIBLE);
        }
    }

    private long getRoomId() {
        // The room id is stored as a string, and Long.parseLong throws NumberFormatException when
        // it is not numeric.
        return Long.parseLong(RoomController.getInstance().getRoomManager().getRoomId());
    }

    public ChatRoomMsgListPanel getChatRoomMsgListPanel() {
        // Panel get and set both go through the shared room helper, so every RoomMessageList in
        // the process sees the same panel.
        return RoomController.getInstance().getBaseRoomHelper().getMsgHelper().getMessageListPanel();
    }

    public void setChatRoomMsgListPanel(ChatRoomMsgListPanel chatRoomMsgListPanel) {
        RoomController.getInstance().getBaseRoomHelper().getMsgHelper().setMessageListPanel(chatRoomMsgListPanel);
    }

    private void hideGiftView() {
        roomPresenter.getWidgetsHelper().hideGiftPickerView();
    }

    private boolean hideInputDialog() {
        // Returns the widgets helper's result, which onBackPressed treats as "the back key was
        // consumed".
        return roomPresenter.getWidgetsHelper().hideInputWindow();
    }

    private void toggleGiftView() {
        roomPresenter.getWidgetsHelper().toggleGiftView();
    }

    private void toggleMotionView() {
        roomPresenter.getWidgetsHelper().toggleMotionView();
    }

    private void dimissMoreDialog() {
    }

    public boolean hideRoomMessageView() {
        // Only a BaseRoomActivity can hide the message view; any other activity gives false.
        if (roomPresenter.getActivity() instanceof BaseRoomActivity) {
            return ((BaseRoomActivity)roomPresenter.getActivity()).hideRoomMessageView();
        }
        return false;
    }

    private Intent getInputTextMsgDialog() {
        return roomPresenter.getWidgetsHelper().getInputTextMsgDialog();
    }

    /**
     * Shows the free-gift guide only for non-anchors, in PK mode, while the helper's one-shot flag
     * is set, and when room state carries a guide with is_show non-zero. Clearing the flag before
     * showing keeps the guide to once per PK round.
     */
    public void initSendFreeGiftGuide() {
        if (RoomController.getInstance().isAnchor()) {
            return;
        }
        BaseRoomHelper helper= RoomController.getInstance().getBaseRoomHelper();

        if (!helper.isShowSendFreeGiftGuide) {
            return;
        }

        if (!helper.isPKMode()) {
            return;
        }

        if (getRoomStateInfo() != null) {
            RoomStateInfo.SendFreeGiftGuide sendFreeGiftGuide = getRoomStateInfo().getSend_free_gift_guide();
            if (sendFreeGiftGuide == null) {
                return;
            }
            if (sendFreeGiftGuide.getIs_show() != 0) {
                // 免费礼物引导只展示1次
                helper.isShowSendFreeGiftGuide = false; // pk一局只触发一次
                sendFreeGiftGuideLayout.setVisibility(VISIBLE);
                sendFreeGiftTitle.setText("Hi，" + PreferenceManager.getInstance().getUserNickName());
                sendFreeGiftContent.setText(sendFreeGiftGuide.getIntro());

                // Loads the guide's icon into sendFreeGiftIcon.
                ImageLoader.INSTANCE.displayImage(sendFreeGiftIcon, sendFreeGiftGuide.getIcon(), sendFreeGiftIcon);

                sendFreeGiftBtn.setOnClickListener(v -> {
                    clickSendFreeGiftGuide();
                });
                sendFreeGiftClose.setOnClickListener(v -> {
                    closeSendFreeGiftGuide();
                });
                // display_time is used as a delay in milliseconds, so 5000 closes the guide after
                // five seconds unless the user acted first.
                sendFreeGiftGuideLayout.postDelayed(this::closeSendFreeGiftGuide, sendFreeGiftGuide.getDisplay_time());
            }
        }
    }

    /**
     * Closing by the X or by the timer also starts the first-recharge tips; the guided click path
     * does not.
     */
    private void closeSendFreeGiftGuide() {
        sendFreeGiftGuideLayout.setVisibility(GONE);
        FirstRecharge1YuanHelper.INSTANCE.initFirstRechargeTips();
    }

    /**
     * The picker opens with 0L and empty strings plus the guide's gift id, which stays null when
     * room state or its guide is missing.
     */
    private void clickSendFreeGiftGuide() {
        sendFreeGiftGuideLayout.setVisibility(GONE);
        String giftId = null;
        if (getRoomStateInfo() != null && getRoomStateInfo().getSend_free_gift_guide() != null) {
            giftId = getRoomStateInfo().getSend_free_gift_guide().getGift_id();
        }
        roomPresenter.getWidgetsHelper().showGiftView(0L, "", "", giftId);
    }

    /**
     * Exposes the gift button view to outside callers.
     */
    public View getGiftButton() {
        return giftButton;
    }
}
