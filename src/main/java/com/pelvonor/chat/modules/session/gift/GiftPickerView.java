/*
 * A gift panel for a chat room that inflates its layout, wires three tabs (gift store, bag,
 * actions) to a paged fragment, lets the user pick a recipient and a quantity, and sends gifts
 * through Volley requests. The selectFrom field records the active tab and decides which send path
 * runs. The recipient lives in static fields shared by every instance until clear() resets them.
 * After a send, the responses update cached coins, the wealth level, room money, the rank and the
 * gift effects through the room presenter's widgets helper. The presenter, effect button, hint
 * view and fragment must be set before the tab and send methods run, because several of them use
 * these without null checks.
 */
package com.pelvonor.chat.modules.session.gift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.customview.ComboView;
import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.BagItemList;
import com.pelvonor.chat.model.GiftList;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.chatroom.fragment.GiftPickerDialogFragment;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity;
import com.pelvonor.chat.modules.chatroom.widget.RoomDoodleDialog;
import com.pelvonor.chat.modules.firstrecharge1yuan.FansClubJoinKt;
import com.pelvonor.chat.modules.me.RechargeActivity;
import com.pelvonor.chat.modules.room.Helper.VoiceWidgetsHelper;
import com.pelvonor.chat.modules.room.Helper.WidgetsHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.modules.session.RoomWinningTodayDialog;
import com.pelvonor.chat.modules.session.gift.bag.BagGiftItemAdapter;
import com.pelvonor.chat.modules.session.widget.GiftPickerViewOfUserOperatePanel;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.FontsUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GiftPickerView extends LinearLayout implements View.OnClickListener {
    /**
     * Recipient fields are static, so a later show() with no explicit target keeps the last chosen
     * user; clear() resets all five statics.
     */
    public static String avatar;
    public static String nick_name;
    public static int selectednumber;
    /**
     * -1 means no recipient has been chosen yet; show() replaces it with the room id when it is
     * called with a zero target.
     */
    public static long to_uid = -1;
    /**
     * Only clear() touches this list here, replacing it with a fresh empty list.
     */
    public static List<TalkUserList.TalkUser> mSendHistoryList = new ArrayList<>();
    private Activity activity;
    private ComboView comboView;
    private GiftEffectButton giftEffectButton;
    private RadioButton mAction;
    private RadioButton mBag;
    private RadioButton mGift;
    private View mGiftNumLayout;
    private TextView mNewGiftTip;
    private RelativeLayout mSendeGiftLayout;
    private View mOpen;
    private CheckBox mSendAllBtn;
    private ImageView mDoodleImage;
    private TextView textView_money;
    private TextView textView_sendto;
    private TextView levelFromView, levelToView, levelPercentView;
    private ProgressBar levelProgressView;
    private TextView textView_nickname;
    private TextView textView_intro;
    private TextView textView_my_award;
    private View senderLayout;
    private int indicatorTx;
    private View indicatorView;
    private ImageView tiShiYuView;
    private GiftUserAdapter mGiftUserAdapter;
    private GiftNumberAdapter mGiftAdapter;
    private TextView mNumberText;
    private GiftList.GiftItem currentSelectedGiftItem;
    private BagItemList.BagItem currentSelectedBagItem;
    private Handler uiHandler;
    private GiftViewPagerFragment fragment;
    private ViewStub userOperatePanelViewStub;
    private SimpleDraweeView operateUserAvatar;
    private TextView operateUserNickname;
    private ImageView operateSwitch;
    private GiftPickerViewOfUserOperatePanel giftPickerViewOfUserOperatePanel;
    private View operateUserAvatarNameLayout;
    private PopupWindow popupWindow_bag;
    private ListView mBagGiftList;
    private TextView mBagTitle;
    private Context context;
    private GiftList.GiftItem mDoodlePaint;
    /**
     * Set on the first show() so the one-time setup there (store tab, coin fetch, operate panel)
     * runs only once per instance.
     */
    private boolean loaded = false;
    /**
     * Timestamp of the coin value now on screen; updateMycoins skips any value carrying an older
     * timestamp.
     */
    private long updated_at_coin;
    /**
     * Holds "store", "bag", "action" or "". Each select method returns early when it already holds
     * that value, and openGiftBag resets it to "" to force selectBag to run again.
     */
    private String selectFrom = "";
    private ARoomPresenter roomPresenter;
    private LinearLayout pageNumberLayout;
    /**
     * Posted 3000 ms after showMyAwardInfo to hide the award line; showMyAwardInfo removes any
     * pending copy first.
     */
    private Runnable myAwardRunnable = new Runnable() {
        @Override
        public void run() {
            textView_my_award.setVisibility(GONE);
        }
    };

    /**
     * Each constructor delegates to init, so context, activity, handler and layout are ready
     * however the view is created.
     */
    public GiftPickerView(Context context) {
        super(context);
        init(context);
    }

    public GiftPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must be set before selectStore, selectBag or selectAction run, because they reach
     * getGiftPickerDialogFragment, which dereferences the presenter without a check.
     */
    public void setRoomPresenter(ARoomPresenter roomPresenter1) {
        roomPresenter = roomPresenter1;
    }

    /**
     * The Handler is bound to the main looper, so the delayed award-hiding runnable touches views
     * on the UI thread. The layout is inflated straight into this LinearLayout. indicatorTx is 54
     * dp, the distance the tab indicator moves for each tab.
     */
    private void init(Context c) {
        context = c;
        activity = OtherUtils.scanForActivity(context);
        uiHandler = new Handler(context.getMainLooper());
        LayoutInflater.from(context).inflate(R.layout.room_message_activity_gift_layout, this);
        indicatorTx = OtherUtils.dpToPx(54);
    }

    /**
     * Returns true when the back press was used to hide the visible panel, so the caller should
     * not handle it further.
     */
    public boolean onBackPressed() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    public void setGiftEffectButton(GiftEffectButton giftEffectButton) {
        this.giftEffectButton = giftEffectButton;
    }

    public void setTiShiYuView(ImageView tishiyu) {
        this.tiShiYuView = tishiyu;
    }

    public void setComboView(ComboView comboView) {
        this.comboView = comboView;
    }

    /**
     * The quantity comes from the selected chip in the number adapter. A group send needs the
     * checkbox ticked and more than one user in the on-mic list; otherwise the active tab picks
     * the store or bag path, and the "action" tab sends nothing.
     */
    public void clickGiftEffectButtonSendGift() {
        int number = mGiftAdapter.getGiftNumber();
        if (mSendAllBtn.isChecked() && mGiftUserAdapter.getAllUserOnMicList() != null && mGiftUserAdapter.getAllUserOnMicList().size() > 1) {
            sendAllMicGift(number);
        } else {
            if (selectFrom.equalsIgnoreCase("store")) {
                sendStoreGift(number);
            } else if (selectFrom.equalsIgnoreCase("bag")) {
                sendBagGift(number);
            }

            //最近发送历史
            if ((to_uid != getRoomId()) && (to_uid != PreferenceManager.getInstance().getUserId())) {
                mGiftUserAdapter.addTalkUser(mGiftUserAdapter.addUser(avatar, nick_name, to_uid));
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        if (mGift != null) {
            mGift.post(() -> mGift.setChecked(true));
        }
    }

    /* 子组件加载完毕后调用 */
    @Override
    protected void onFinishInflate() {
        // setupGiftView looks up children, so it must wait until the inflation that fires this
        // callback has finished.
        super.onFinishInflate();
        setupGiftView();
    }

    /**
     * Finds the child views and attaches listeners. Two horizontal RecyclerViews are set up here,
     * one for gift quantities and one for possible recipients. The send-to-all checkbox is shown
     * only in voice rooms.
     */
    protected void setupGiftView() {
        mGift = findViewById(R.id.gift_layout_radio_gift);
        mBag = findViewById(R.id.gift_layout_radio_bag);
        mAction = findViewById(R.id.gift_layout_radio_action);
        mSendAllBtn = this.findViewById(R.id.gift_layout_send_all);
        mSendAllBtn.setOnClickListener(this);
        mSendAllBtn.setVisibility(RoomController.getInstance().isVoice() ? View.VISIBLE : View.GONE);
        mGift.setOnClickListener(this);
        mBag.setOnClickListener(this);
        mAction.setOnClickListener(this);

        indicatorView = findViewById(R.id.indicator);
        RecyclerView mGiftRecyclerView = findViewById(R.id.gift_layout_recycler);
        //send to recyclerview
        RecyclerView mGiftUserRecyclerView = findViewById(R.id.gift_layout_send_to_ry);
        //send to linearlayout
        mSendeGiftLayout = findViewById(R.id.gift_layout_send_to_ll);
        // Starts with an empty quantity list; setGiftReset or setBagGiftReset fills it once a gift
        // is chosen.
        mGiftAdapter = new GiftNumberAdapter(context, new ArrayList<Integer>());
        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        mGiftRecyclerView.setLayoutManager(manager1);
        mGiftRecyclerView.setAdapter(mGiftAdapter);
        mGiftUserAdapter = new GiftUserAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mGiftUserRecyclerView.setLayoutManager(manager);
        mGiftUserRecyclerView.setAdapter(mGiftUserAdapter);

        mNewGiftTip = findViewById(R.id.new_gift_tip);
        mGiftNumLayout = findViewById(R.id.gift_layout_ll);
        mNumberText = findViewById(R.id.gift_layout_number_text);

        pageNumberLayout = findViewById(R.id.layout_scr_bottom);

        textView_money = findViewById(R.id.textView_money);
        textView_money.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());

        textView_my_award = findViewById(R.id.textView_my_award);
        TextView gift_today_tv = findViewById(R.id.room_gift_today_tv);
        textView_sendto = findViewById(R.id.textView_sendto);

        //充值，设置监听
        findViewById(R.id.rechargeLayout).setOnClickListener(this);
        gift_today_tv.setOnClickListener(this);
        //選定用戶設置監聽
        textView_nickname = findViewById(R.id.textView_nickname);
        textView_nickname.setOnClickListener(this);
        textView_intro = findViewById(R.id.textView_intro);
        // Picking a user in the recipient list overwrites the static recipient. When a presenter
        // exists, the dialog fragment receives the same data. The checkbox is unchecked and
        // selectedSendAll restores the single-recipient label.
        mGiftUserAdapter.setOnClickItemListener(new GiftUserAdapter.IOnClickItemListener() {
            @Override
            public void onDistoryView(long _to_uid, String _nick_name, String _avatar) {
                to_uid = _to_uid;
                nick_name = _nick_name;
                avatar = _avatar;
                if (roomPresenter != null) {
                    GiftPickerDialogFragment dialogFragment = getGiftPickerDialogFragment();
                    dialogFragment.setData(to_uid, nick_name, avatar);
                }
                // setCompoundDrawables draws a drawable within its own bounds, so the bounds are
                // set to the intrinsic size first, or the icon would not show.
                Drawable rightDrawable = context.getResources().getDrawable(R.drawable.con_xialahui);
                rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
                textView_nickname.setCompoundDrawables(null, null, rightDrawable, null);
                textView_nickname.setText(nick_name);
                mSendAllBtn.setChecked(false);
                selectedSendAll();
            }
        });

        //user info
        levelFromView = findViewById(R.id.level_from);
        levelFromView.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
        levelToView = findViewById(R.id.level_to);
        levelToView.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
        levelPercentView = findViewById(R.id.level_percent);
        levelPercentView.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
        levelProgressView = findViewById(R.id.level_progress);

        operateUserAvatarNameLayout = findViewById(R.id.operateUserAvatarNameLayout);
        // Toggles the operate panel and keeps the switch icon in step with the panel's new open
        // state; this does nothing until setOperateUser has created the panel.
        operateUserAvatarNameLayout.setOnClickListener(view -> {
            if (giftPickerViewOfUserOperatePanel != null) {
                giftPickerViewOfUserOperatePanel.setOpenOperatePanel(!giftPickerViewOfUserOperatePanel.isOpenOperatePanel());
                if (operateSwitch != null) {
                    operateSwitch.setImageResource(giftPickerViewOfUserOperatePanel.isOpenOperatePanel() ? R.drawable.shouqi : R.drawable.zhankai);
                }
            }
        });
        operateUserAvatar = findViewById(R.id.operateUserAvatar);
        operateUserNickname = findViewById(R.id.operateUserNickname);
        operateSwitch = findViewById(R.id.operateSwitch);
        userOperatePanelViewStub = findViewById(R.id.userOperatePanelViewStub);

        mDoodleImage = this.findViewById(R.id.text_doodle);
        mDoodleImage.setOnClickListener(this);

        senderLayout = findViewById(R.id.senderLayout);
    }

    /**
     * Must run before any tab click, because onClick calls fragment.setCurrentItem. initIndex
     * picks the opening page, and the listeners below connect page swipes and item picks back to
     * this view's state.
     */
    public void initViewPagerFragment(FragmentManager childFragmentManager, List<String> currentSelectedList, int initIndex) {
        fragment = GiftViewPagerFragment.Companion.newInstance(String.valueOf(getRoomId()), CreateInType.ROOM.getValue(), initIndex);
        fragment.setCurrentSelectedList(currentSelectedList);
        fragment.setGiftSelectedListener(new GiftSelectedListener() {
            @Override
            public void onGiftSelected(int index, String item) {
                // The plain-string pick only shows the intro text while the store tab is active.
                if (selectFrom.equalsIgnoreCase("store")) {
                    setGiftIntro(item);
                }
                setSendTitle(getResources().getString(R.string.send_gift));
            }

            @Override
            public void onGiftSelected(int index, GiftList.GiftItem item) {
                // The typed pick records the gift for sending and loads its allowed quantities
                // into the number row.
                setGiftItem(item);
                setGiftReset(((GiftList.GiftItem) item).getSend_number());
            }
        });
        // A bag pick updates the intro, the button title and the current bag item. The title reads
        // "use" when the item has an effect or its type is "pack". For example, effect "" with
        // type "gift" gives send_gift, while type "pack" gives seat_drive_use.
        fragment.setBagGiftSelectedListener((index, item) -> {
            if (selectFrom.equalsIgnoreCase("bag")) {
                setGiftIntro(item.getItem().getIntro());
            }
            String sendGiftStr = getResources().getString(R.string.send_gift);
            setSendTitle(TextUtils.isEmpty(item.getItem().getEffect()) && !TextUtils.equals("pack", item.getType())
                    ? sendGiftStr : getResources().getString(R.string.seat_drive_use));
            setBagGiftItem(item);
            // Quantities are reloaded only while page 1, the bag page, is showing.
            if (fragment.getCurrentItem() == 1) {
                setBagGiftReset(item.getItem().getSend_number());
            }
        });
        fragment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        if (mGift != null) {
                            mGift.setChecked(true);
                        }
                        selectStore();
                        indicatorView.animate().translationX(0).setDuration(200).start();
                        senderLayout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        if (mBag != null) {
                            mBag.setChecked(true);
                        }
                        selectBag();
                        indicatorView.animate().translationX(indicatorTx).setDuration(200).start();
                        senderLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        if (mAction != null) {
                            mAction.setChecked(true);
                        }
                        selectAction();
                        indicatorView.animate().translationX(indicatorTx * 2).setDuration(200).start();
                        senderLayout.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The transaction is committed, not run at once, so the fragment's views appear on a later
        // frame.
        childFragmentManager.beginTransaction().replace(R.id.fragmentContainerView, fragment).commit();
    }

    /* 显示已打开礼物面板页 */
    public void show(long _to_uid, String _nick_name, String _avatar, boolean showOperateOnMic, boolean openOperatePanel, TalkUserList.SeatData selfSeatData,
                     GiftPickerViewOfUserOperatePanel.OnOperateListener listener, String openBag) {
        // A zero _to_uid means "keep the current target". If nothing was chosen yet (-1), the room
        // id and the room's nickname and avatar become the default. For example, a first open with
        // 0 targets the room, while a later open with 0 after picking user 42 stays on 42.
        if (_to_uid == 0) {
            if (to_uid == -1) {
                to_uid = getRoomId();
                nick_name = getRoomStateInfo().getNickname();
                avatar = getRoomStateInfo().getAvatar();
            }
        } else {
            to_uid = _to_uid;
            nick_name = _nick_name;
            avatar = _avatar;
        }
        setVisibility(VISIBLE);
        textView_nickname.setText(nick_name);
        // One-time setup. Coins are shown at once from the cached user and then refreshed by
        // initCoins. Any non-null openBag value switches to the bag tab; it jumps the indicator
        // there without animation because the panel is just appearing.
        if (!loaded) {
            loaded = true;
            selectStore();

            textView_money.setText(OtherUtils.format3Num(UserHelper.getInstance().getUser().getCoins()));
            initCoins();
            setOperateUser(showOperateOnMic, openOperatePanel, selfSeatData, listener);

            if (openBag != null) {
                selectBag();
                indicatorView.setTranslationX(indicatorTx);
            }
        }
    }

    /**
     * Unlike show(), this always refreshes coins and the operate panel; a zero _to_uid keeps the
     * current recipient.
     */
    public void updateUserInfo(long _to_uid, String _nick_name, String _avatar, boolean showOperateOnMic, boolean openOperatePanel, TalkUserList.SeatData selfSeatData,
                               GiftPickerViewOfUserOperatePanel.OnOperateListener listener) {
        if (_to_uid != 0) {
            to_uid = _to_uid;
            nick_name = _nick_name;
            avatar = _avatar;
        }
        textView_nickname.setText(nick_name);
        textView_money.setText(OtherUtils.format3Num(UserHelper.getInstance().getUser().getCoins()));
        initCoins();
        setOperateUser(showOperateOnMic, openOperatePanel, selfSeatData, listener);
    }

    /**
     * A null seat hides the operate header, but when showOperateOnMic is true the second branch
     * shows it again. The panel is inflated from the ViewStub only the first time, since a
     * ViewStub can be inflated only once, and the same panel is reused after that.
     */
    private void setOperateUser(boolean showOperateOnMic, boolean openOperatePanel, TalkUserList.SeatData selfSeatData,
                                GiftPickerViewOfUserOperatePanel.OnOperateListener listener) {
        if (selfSeatData == null) {
            operateUserAvatarNameLayout.setVisibility(View.GONE);
            if (giftPickerViewOfUserOperatePanel != null) {
                giftPickerViewOfUserOperatePanel.hide();
            }
        }
        if (showOperateOnMic) {
            operateUserAvatarNameLayout.setVisibility(View.VISIBLE);
            operateUserAvatar.setImageURI(OtherUtils.getFileUrl(avatar));
            operateUserNickname.setText(nick_name);

            if (giftPickerViewOfUserOperatePanel == null) {
                giftPickerViewOfUserOperatePanel = new GiftPickerViewOfUserOperatePanel(userOperatePanelViewStub.inflate(), activity);
            }
            if (selfSeatData != null) {
                giftPickerViewOfUserOperatePanel.setData(getRoomId(), selfSeatData);
            }
            giftPickerViewOfUserOperatePanel.setOnOperateListener(listener);
            giftPickerViewOfUserOperatePanel.setOpenOperatePanel(openOperatePanel);
            giftPickerViewOfUserOperatePanel.show();
            operateSwitch.setImageResource(openOperatePanel ? R.drawable.shouqi : R.drawable.zhankai);
        } else {
            operateUserAvatarNameLayout.setVisibility(View.GONE);
            if (giftPickerViewOfUserOperatePanel != null) {
                giftPickerViewOfUserOperatePanel.hide();
            }
        }
    }

    public void showMyAwardInfo(long coins) {
        // Removing the pending hide first restarts the timer on repeated calls. For example, calls
        // at 0 s and 2 s keep the line visible until 5 s.
        uiHandler.removeCallbacks(myAwardRunnable);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left);
        textView_my_award.setAnimation(anim);
        anim.start();
        textView_my_award.setVisibility(View.VISIBLE);
        // The coin label is white and the formatted amount is yellow, built as HTML font tags and
        // rendered through Html.fromHtml.
        textView_my_award.setText(Html.fromHtml("<font color='#ffffff'>" + context.getString(R.string.coin) + "x </font><font color='#ffff00'>" + OtherUtils.format3Num(coins) + "</font>"));
        uiHandler.postDelayed(myAwardRunnable, 3000);
    }

    /**
     * Asks the server for coins and wealth-level fields. On success it updates the cached user's
     * coins, the balance text and the level bar. A failed request leaves the cached values on
     * screen.
     */
    private void initCoins() {
        String url = ApiUtils.getApiUserInfo("coins|wealth_level|wealth_next_level|wealth_level_percent");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (!MySingleton.showErrorCode(activity, response)) {
                    User user = JSON.parseObject(response.toString(), User.class);
                    UserHelper.getInstance().getUser().setCoins(user.getCoins());
                    textView_money.setText(OtherUtils.format3Num(UserHelper.getInstance().getUser().getCoins()));
                    updateLevel(user.getWealth_level(), user.getWealth_next_level(), user.getWealth_level_percent());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        // 5000 ms timeout, up to 3 retries, backoff multiplier 1.0. A retry is acceptable because
        // this is a read-only query.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab tap sets the mode, slides the indicator and turns the pager. The pager's
            // onPageSelected then calls the same select method, which returns early because
            // selectFrom already matches.
            case R.id.gift_layout_radio_gift:
                selectStore();
                indicatorView.animate().translationX(0).setDuration(200).start();
                fragment.setCurrentItem(0);
                break;
            case R.id.gift_layout_radio_bag:
                selectBag();
                indicatorView.animate().translationX(indicatorTx).setDuration(200).start();
                fragment.setCurrentItem(1);
                break;
            case R.id.gift_layout_radio_action:
                selectAction();
                indicatorView.animate().translationX(indicatorTx * 2).setDuration(200).start();
                fragment.setCurrentItem(2);
                break;
            case R.id.gift_layout_send_all:
                selectedSendAll();
                break;
            case R.id.rechargeLayout:
                UploadActionUtils.INSTANCE.addAction("live:recharge_start", "直播-开始充值", "click");
                context.startActivity(new Intent(context, RechargeActivity.class).putExtra("from", CreateInType.ROOM.getValue()));
                break;
            case R.id.room_gift_today_tv:
                // Hides the panel while the today-winnings dialog is open; the callback passed in
                // makes it visible again.
                RoomWinningTodayDialog.Companion.show(activity, () -> {
                    setVisibility(View.VISIBLE);
                    return null;
                });
                setVisibility(View.GONE);
                break;
            case R.id.textView_nickname:
                // Toggles the recipient list. Opening it also unchecks send-all, so a later send
                // goes to the single shown user.
                if (mSendeGiftLayout.getVisibility() == VISIBLE) {
                    hideSendUserPopwin();
                } else {
                    mSendAllBtn.setChecked(false);
                    showSendUserPopwin();
                }
                break;
            case R.id.text_doodle:
                // The tag lookup ensures at most one doodle dialog is added. It receives the
                // selected paint gift, the room id and the recipient.
                if (activity instanceof AppCompatActivity) {
                    if (((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("RoomDoodleDialog") == null) {
                        RoomDoodleDialog roomDoodleDialog = new RoomDoodleDialog();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mDoodlePaint", mDoodlePaint);
                        bundle.putLong("roomid", getRoomId());
                        bundle.putLong("to_uid", to_uid);
                        roomDoodleDialog.setArguments(bundle);
                        roomDoodleDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "RoomDoodleDialog");
                    }
                }
                // The panel is hidden whether or not a new dialog was shown, but only while the
                // activity is still alive.
                if (activity != null && !activity.isFinishing()) {
                    hideGiftPickerView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors the checkbox state into the label, hides the nickname when sending to all, and tells
     * the recipient adapter to mark all or none.
     */
    private void selectedSendAll() {
        boolean selected = mSendAllBtn.isChecked();
        if (selected) {
            textView_sendto.setText(context.getResources().getString(R.string.room_gift_send_to_all));
            textView_nickname.setVisibility(GONE);
        } else {
            textView_sendto.setText(context.getResources().getString(R.string.room_gift_send_to));
            textView_nickname.setVisibility(VISIBLE);
        }
        if (mGiftUserAdapter != null) {
            mGiftUserAdapter.selectAll(selected);
        }
    }

    //礼物专区
    public void selectStore() {
        // Returning early when already on the store tab makes repeated calls from tab taps and
        // page changes harmless.
        if (selectFrom.equalsIgnoreCase("store")) {
            return;
        }

        // giftEffectButton and tiShiYuView are used without null checks, so their setters must
        // have been called before this.
        giftEffectButton.setVisibility(VISIBLE);
        if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
            tiShiYuView.setVisibility(VISIBLE);
        }
        setGiftIntro("");
        selectFrom = "store";
        mDoodleImage.setVisibility(GONE);
        senderLayout.setVisibility(View.VISIBLE);
        // Re-evaluates the bag's new-item badge from the stored flag.
        getBagMd5();
        GiftPickerDialogFragment dialogFragment = getGiftPickerDialogFragment();
        // The free-gift guide bubble is offered only when the dialog fragment reports a free gift
        // id.
        if (dialogFragment.getFreeGiftId() != null) {
            //弹出赠送免费礼物气泡
            dialogFragment.showSendFreeGiftGuideGinger();
        }
    }

    //背包专区
    public void selectBag() {
        if (selectFrom.equalsIgnoreCase("bag")) {
            return;
        }
        giftEffectButton.setVisibility(VISIBLE);
        if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
            tiShiYuView.setVisibility(VISIBLE);
        }
        setGiftIntro("");
        selectFrom = "bag";
        mDoodleImage.setVisibility(GONE);
        senderLayout.setVisibility(View.VISIBLE);
        // Clears the stored new-bag flag, so the next getBagMd5 call hides the badge.
        PreferenceManager.getInstance().setBagNewTip("");
        GiftPickerDialogFragment dialogFragment = getGiftPickerDialogFragment();
        if (dialogFragment.getFreeGiftId() != null) {
            //弹出赠送免费礼物气泡
            dialogFragment.showSendFreeGiftGuideGinger();
        }
    }

    //动作专区
    public void selectAction() {
        if (selectFrom.equalsIgnoreCase("action")) {
            return;
        }
        // The actions tab has no sending, so the send button, sender row and quantity rows are
        // hidden. The hint view is only hidden when the hint preference is on, matching the
        // condition used to show it.
        giftEffectButton.setVisibility(INVISIBLE);
        if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
            tiShiYuView.setVisibility(INVISIBLE);
        }
        selectFrom = "action";
        mDoodleImage.setVisibility(GONE);
        senderLayout.setVisibility(View.INVISIBLE);
        setGiftNumVisibility(INVISIBLE);
        GiftPickerDialogFragment dialogFragment = getGiftPickerDialogFragment();
        if (dialogFragment.getFreeGiftId() != null) {
            //隐藏赠送免费礼物气泡
            dialogFragment.hideSendFreeGiftGuideGinger();
        }
    }

    //用户选择
    private void showSendUserPopwin() {
        if (RoomController.getInstance().getBaseRoomHelper() != null) {
            mSendeGiftLayout.setVisibility(VISIBLE);
            if (RoomController.getInstance().getBaseRoomHelper().getMicList() != null) {
                mGiftUserAdapter.setData(RoomController.getInstance().getBaseRoomHelper().getMicList().getTalk_user(), to_uid);
            } else {
                mGiftUserAdapter.setData(to_uid);
            }
            mSendAllBtn.setVisibility(RoomController.getInstance().isVoice() && mGiftUserAdapter.getAllUserOnMicList().size() > 1 ? View.VISIBLE : View.GONE);
            mGiftUserAdapter.notifyDataSetChanged();
        }
        Drawable rightDrawable = context.getResources().getDrawable(R.drawable.icon_shanglahui);
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        textView_nickname.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * Hides the recipient list and restores the nickname's trailing icon.
     */
    public void hideSendUserPopwin() {
        mSendeGiftLayout.setVisibility(GONE);
        Drawable rightDrawable = context.getResources().getDrawable(R.drawable.con_xialahui);
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        textView_nickname.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * Only unchecks the box; the label and adapter are not resynced here.
     */
    public void hideSendAllMic() {
        mSendAllBtn.setChecked(false);
    }

    /**
     * Tells the server-error handler whether the send came from a voice room or a video room.
     */
    private String getCreateIn() {
        return RoomController.getInstance().getRoomManager().isVoiceRoom() ? CreateInType.VOICE_ROOM_GIVE_GIFT.getValue() : CreateInType.ROOM_GIVE_GIFT.getValue();
    }

    /**
     * Guards run in order: gifting yourself, no gift chosen, and a placeholder id "-1". Then the
     * gift's pack flag picks the request: "1" and "0" each send a request, and any other value
     * sends nothing.
     */
    private void sendStoreGift(final int number) {
        if (to_uid == PreferenceManager.getInstance().getUserId()) {
            ToastUtils.getInstance().showToast(activity, context.getResources().getString(R.string.send_gift_to_own_tips));
            return;
        }
        final GiftList.GiftItem giftItem = currentSelectedGiftItem;
        if (giftItem == null) {
            ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.send_gift_select_limit));
            return;
        }
        String gift_id = giftItem.getId();
        if ("-1".equals(gift_id)) {
            return;
        }
        if ("1".equalsIgnoreCase(giftItem.getPack())) {
            // For pack gifts the request always carries to_uid=0, not the chosen recipient.
            String url = ApiUtils.getApiGiftLogCreate("&gift_id=" + gift_id + "&to_uid=" + 0 + "&roomid=" + getRoomId() + "&number=" + number + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + getRoomId());
            JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
                try {
                    if (!MySingleton.showErrorCode(activity, response, getCreateIn(), true)) {
                        // getJSONObject throws when coin_log is missing. The catch below then
                        // skips every remaining update for this response.
                        JSONObject coin_logJson = response.getJSONObject("coin_log");
                        long updated_at = 0;
                        if (coin_logJson.has("has_coins")) {
                            long coins = coin_logJson.getLong("has_coins");
                            UserHelper.getInstance().getUser().setCoins(coins);
                            if (textView_money != null && textView_money.getContext() != null) {
                                // updated_at is read only when the balance view exists, and
                                // updateMycoins uses it to discard answers that arrive out of
                                // order.
                                updated_at = coin_logJson.getLong("updated_at");
                                updateMycoins(coins, updated_at);
                            }
                        }

                        // The raw response is wrapped as a chat gift entity, typed audio in voice
                        // rooms and video otherwise, so the effect player can use it.
                        GiftChatEntity message = new GiftChatEntity(
                                isVoice() ? CommonChatEntity.UIType.AUDIO : CommonChatEntity.UIType.VIDEO,
                                String.valueOf(getRoomId()),
                                response.toString()
                        );

                        if (message.getGiftModel() != null) {
                            GiftModel giftModel = message.getGiftModel();
                            if (giftModel != null) {
                                //礼包
                                if (giftModel.getPack() != null && "1".equalsIgnoreCase(giftModel.getPack())) {
                                    // A pack purchase stores the new-bag flag and then shows the
                                    // badge right away through getBagMd5.
                                    PreferenceManager.getInstance().setBagNewTip("new_bag");
                                    getBagMd5();
                                    if (coin_logJson.has("msg") && !coin_logJson.getString("msg").isEmpty()) {
                                        String msg = coin_logJson.getString("msg");
                                        ToastUtils.getInstance().showToast(activity, msg);
                                    }
                                }

                                // Room money is updated only when the gift went to the room id,
                                // has a non-null empty effect, and carries a non-zero room_money.
                                if (to_uid == getRoomId() && giftModel.getEffect() != null && giftModel.getEffect().isEmpty() && giftModel.getRoom_money() != 0) {
                                    //房间金币
                                    updateRoomMoney(giftModel);
                                }
                                //自己的财富等级
                                updateSelfWealthLevel(giftModel);
                                //在本地播放礼物动画
                                showLocalGiftEffect(message);
                                //主播排行榜积分
                                updateRoomRankAndIntegral(giftModel);

                                if (comboView != null && comboView.getVisibility() == VISIBLE) {
                                    // A combo gift passes its sequence number to the combo
                                    // counter; a non-combo gift passes 0.
                                    comboView.updateCombo(giftModel.getCombo() == 1 ? giftModel.getSeq() : 0);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> MySingleton.showVolleyError(getContext(), error));
            // Zero retries means Volley sends this gift request only once, even after a timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
            MySingleton.getInstance().getRequestQueue().add(request);
        } else if ("0".equalsIgnoreCase(giftItem.getPack())) {
            // Ordinary store gifts go to the selected recipient.
            String url = ApiUtils.getApiGiftLogCreate("&gift_id=" + gift_id + "&to_uid=" + to_uid + "&roomid=" + getRoomId() + "&number=" + number
                    + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + getRoomId());
            JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
                try {
                    if (!MySingleton.showErrorCode(activity, response, getCreateIn(), true)) {
                        JSONObject coin_logJson = response.getJSONObject("coin_log");
                        long updated_at = 0;
                        if (coin_logJson.has("has_coins")) {
                            long coins = coin_logJson.getLong("has_coins");
                            UserHelper.getInstance().getUser().setCoins(coins);
                            if (textView_money != null && textView_money.getContext() != null) {
                                updated_at = coin_logJson.getLong("updated_at");
                                updateMycoins(coins, updated_at);
                            }
                        }

                        GiftChatEntity message = new GiftChatEntity(
                                isVoice() ? CommonChatEntity.UIType.AUDIO : CommonChatEntity.UIType.VIDEO,
                                String.valueOf(getRoomId()),
                                response.toString()
                        );

                        if (message.getGiftModel() != null) {
                            GiftModel giftModel = message.getGiftModel();
                            if (giftModel != null) {
                                //礼包
                                if (giftModel.getPack() != null && "1".equalsIgnoreCase(giftModel.getPack())) {
                                    PreferenceManager.getInstance().setBagNewTip("new_bag");
                                    getBagMd5();
                                    if (coin_logJson.has("msg") && !coin_logJson.getString("msg").isEmpty()) {
                                        String msg = coin_logJson.getString("msg");
                                        ToastUtils.getInstance().showToast(activity, msg);
                                    }
                                }

                                if (to_uid == getRoomId() && giftModel.getEffect() != null && giftModel.getEffect().isEmpty() && giftModel.getRoom_money() != 0) {
                                    //房间金币
                                    updateRoomMoney(giftModel);
                                }
                                //自己的财富等级
                                updateSelfWealthLevel(giftModel);
                                //在本地播放礼物动画
                                showLocalGiftEffect(message);
                                //主播排行榜积分
                                updateRoomRankAndIntegral(giftModel);

                                // The panel closes for gifts with a full-screen effect. That means
                                // a named effect, a luxury gift, or a non-combo gift with an
                                // effect picture or both video sizes. For example, a combo gift
                                // with only effect_pic keeps the panel open for more taps.
                                if (!TextUtils.isEmpty(giftModel.getEffect()) || giftModel.getLuxury() == 1 || (giftModel.getCombo() != 1 && (!TextUtils.isEmpty(giftModel.getEffect_pic()) || (!TextUtils.isEmpty(giftModel.getVideo_effect_1080p()) && !TextUtils.isEmpty(giftModel.getVideo_effect_540p()))))) {
                                    if (activity != null && !activity.isFinishing()) {
                                        hideGiftPickerView();
                                    }
                                }

                                if (comboView != null && comboView.getVisibility() == VISIBLE) {
                                    comboView.updateCombo(giftModel.getCombo() == 1 ? giftModel.getSeq() : 0);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> MySingleton.showVolleyError(getContext(), error));
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
            MySingleton.getInstance().getRequestQueue().add(request);
        }
    }

    /**
     * A bag item is handled by its type. "gift" items with a bullet or speaker effect open text
     * input instead of calling the server. fans_group joins the fan club. Other gifts are sent
     * with the item's type_id. "pack" opens the gift-bag popup, and any other type does nothing.
     * bagItem.getItem() must be non-null for "gift" items.
     */
    private void sendBagGift(final int number) {
        final BagItemList.BagItem bagItem = currentSelectedBagItem;
        if (bagItem == null) {
            ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.send_gift_select_limit));
            return;
        }
        String giftid = bagItem.getId();
        if ("-1".equalsIgnoreCase(giftid)) {
            return;
        } else if ("gift".equalsIgnoreCase(bagItem.getType())) {
            // The three text effects are refused in voice rooms. Otherwise they open the input
            // window and start the fly-screen screen with type 0, 1 or 2.
            if ("room_bullet".equalsIgnoreCase(bagItem.getItem().getEffect())) {
                if (isVoice()) {
                    ToastUtils.getInstance().showToast(activity, getContext().getString(R.string.pls_only_use_in_live_room));
                    return;
                }
                if (activity != null && !activity.isFinishing()) {
                    showInputWindow("", "", "");
                    showFlyScreenButton(0);
                }
                return;
            } else if ("broadcast_bullet".equalsIgnoreCase(bagItem.getItem().getEffect())) {
                if (isVoice()) {
                    ToastUtils.getInstance().showToast(activity, getContext().getString(R.string.pls_only_use_in_live_room));
                    return;
                }
                if (activity != null && !activity.isFinishing()) {
                    showInputWindow("", "", "");
                    showFlyScreenButton(1);
                }
                return;
            } else if ("speaker".equalsIgnoreCase(bagItem.getItem().getEffect())) {
                if (isVoice()) {
                    ToastUtils.getInstance().showToast(activity, getContext().getString(R.string.pls_only_use_in_live_room));
                    return;
                }
                if (activity != null && !activity.isFinishing()) {
                    showInputWindow("", "", "");
                    showFlyScreenButton(2);
                }
                return;
            } else {
                // This self-gift check comes after the bullet cases, so bullets can be used
                // whichever recipient is selected.
                if (to_uid == PreferenceManager.getInstance().getUserId()) {
                    ToastUtils.getInstance().showToast(activity, context.getResources().getString(R.string.send_gift_to_own_tips));
                    return;
                }
                //粉丝团礼物
                if ("fans_group".equalsIgnoreCase(bagItem.getItem().getEffect())) {
                    if (isVoice()) {
                        ToastUtils.getInstance().showToast(activity, getContext().getString(R.string.pls_only_use_in_live_room));
                        return;
                    }
                    // After joining, the bag count is reduced locally by the sent quantity and the
                    // panel closes.
                    FansClubJoinKt.joinFansClub(String.valueOf(to_uid), CreateInType.ROOM.getValue(), () -> {
                        fragment.refreshBagItem(bagItem.getType_id(), number);
                        if (activity != null && !activity.isFinishing()) {
                            hideGiftPickerView();
                        }
                        return null;
                    });
                    return;
                }
            }
            // Bag sends use the item's type_id as gift_id and tag the request with
            // created_from=bag.
            String url = ApiUtils.getApiGiftLogCreate("&gift_id=" + bagItem.getType_id() + "&to_uid=" + to_uid + "&roomid=" + getRoomId() + "&number=" + number +
                    "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + getRoomId() + "&created_from=bag");
            JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
                try {
                    if (!MySingleton.showErrorCode(activity, response, getCreateIn(), true)) {
                        // The local bag count is reduced first, before the effect handling, which
                        // can throw and stop the rest.
                        fragment.refreshBagItem(bagItem.getType_id(), number);
                        GiftChatEntity message = new GiftChatEntity(
                                isVoice() ? CommonChatEntity.UIType.AUDIO : CommonChatEntity.UIType.VIDEO,
                                String.valueOf(getRoomId()),
                                response.toString()
                        );

                        if (message.getGiftModel() != null) {
                            GiftModel giftModel = message.getGiftModel();
                            if (giftModel != null) {
                                if (to_uid == getRoomId() && giftModel.getEffect() != null && giftModel.getEffect().isEmpty() && giftModel.getRoom_money() != 0) {
                                    //房间金币
                                    updateRoomMoney(giftModel);
                                }
                                //自己的财富等级
                                updateSelfWealthLevel(giftModel);
                                //在本地播放礼物动画
                                showLocalGiftEffect(message);
                                //主播排行榜积分
                                updateRoomRankAndIntegral(giftModel);

                                if (!TextUtils.isEmpty(giftModel.getEffect()) || giftModel.getLuxury() == 1 || (giftModel.getCombo() != 1 && (!TextUtils.isEmpty(giftModel.getEffect_pic()) || (!TextUtils.isEmpty(giftModel.getVideo_effect_1080p()) && !TextUtils.isEmpty(giftModel.getVideo_effect_540p()))))) {
                                    if (activity != null && !activity.isFinishing()) {
                                        hideGiftPickerView();
                                    }
                                }

                                if (comboView != null && comboView.getVisibility() == VISIBLE) {
                                    comboView.updateCombo(giftModel.getCombo() == 1 ? giftModel.getSeq() : 0);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> MySingleton.showVolleyError(getContext(), error));
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
            MySingleton.getInstance().getRequestQueue().add(request);
        } else if ("pack".equalsIgnoreCase(bagItem.getType())) {
            if (bagItem.getItem() == null) return;
            if (bagItem.getItem().getItem() == null) return;
            // A pack always opens with number "1"; the gift list comes from the item's inner
            // contents.
            openGiftBag(bagItem.getId(), "1", bagItem.getItem().getName(), bagItem.getItem().getItem());
        }
    }

    /**
     * Sends one gift to every on-mic user in a single group request. The gift id comes from the
     * store gift or the bag item's type_id. Bag items repeat the bullet and speaker checks, and
     * packs open the popup without sending. Unlike the single-send paths, this one has no combo
     * update, no auto-hide and no local bag count change.
     */
    private void sendAllMicGift(final int number) {
        String giftid;
        String created_from = "";
        if (selectFrom.equalsIgnoreCase("store")) {
            final GiftList.GiftItem giftItem = currentSelectedGiftItem;
            if (giftItem == null) {
                ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.send_gift_select_limit));
                return;
            }

            giftid = giftItem.getId();

        } else if (selectFrom.equalsIgnoreCase("bag")) {
            final BagItemList.BagItem bagItem = currentSelectedBagItem;
            if (bagItem == null) {
                ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.send_gift_select_limit));
                return;
            }

            giftid = bagItem.getType_id();

            if ("gift".equalsIgnoreCase(bagItem.getType())) {
                if ("room_bullet".equalsIgnoreCase(bagItem.getItem().getEffect())) {
                    if (isVoice()) {
                        ToastUtils.getInstance().showToast(activity, getContext().getString(R.string.pls_only_use_in_live_room));
                        return;
                    }
                    if (activity != null && !activity.isFinishing()) {
                        showInputWindow("", "", "");
                        showFlyScreenButton(0);
                    }
                    return;
                } else if ("broadcast_bullet".equalsIgnoreCase(bagItem.getItem().getEffect())) {
                    if (isVoice()) {
                        ToastUtils.getInstance().showToast(activity, getContext().getString(R.string.pls_only_use_in_live_room));
                        return;
                    }
                    if (activity != null && !activity.isFinishing()) {
                        showInputWindow("", "", "");
                        showFlyScreenButton(1);
                    }
                    return;
                } else if ("speaker".equalsIgnoreCase(bagItem.getItem().getEffect())) {
                    if (isVoice()) {
                        ToastUtils.getInstance().showToast(activity, getContext().getString(R.string.pls_only_use_in_live_room));
                        return;
                    }
                    if (activity != null && !activity.isFinishing()) {
                        showInputWindow("", "", "");
                        showFlyScreenButton(2);
                    }
                    return;
                } else {
                    if (to_uid == PreferenceManager.getInstance().getUserId()) {
                        ToastUtils.getInstance().showToast(activity, context.getResources().getString(R.string.send_gift_to_own_tips));
                        return;
                    }
                }
                // Adds the bag marker to the query only for bag gifts; store sends leave
                // created_from empty.
                created_from = "&created_from=bag";

            } else if ("pack".equalsIgnoreCase(bagItem.getType())) {
                if (bagItem.getItem() == null) return;
                if (bagItem.getItem().getItem() == null) return;
                openGiftBag(bagItem.getId(), "1", bagItem.getItem().getName(), bagItem.getItem().getItem());
                return;
            } else {
                return;
            }

        } else {
            return;
        }

        // to_uid is filled from the adapter's on-mic list rather than the static single recipient.
        String url = ApiUtils.getApiGiftLogGroup("&gift_id=" + giftid + "&to_uid=" + mGiftUserAdapter.getUserOnMicList() + "&roomid=" + getRoomId() + "&number=" + number +
                "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + getRoomId() + created_from);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (!MySingleton.showErrorCode(activity, response)) {
                    JSONObject user = response.getJSONObject("user");
                    JSONObject gift_log = response.getJSONObject("gift_log");
                    long updated_at = 0;
                    // The group response is shaped differently: coins come from user.coins and the
                    // timestamp from gift_log.at, and both must be present before the balance is
                    // updated.
                    if (user.has("coins") && gift_log.has("at")) {
                        long coins = user.getLong("coins");
                        UserHelper.getInstance().getUser().setCoins(coins);
                        if (textView_money != null && textView_money.getContext() != null) {
                            updated_at = gift_log.getLong("at");
                            updateMycoins(coins, updated_at);
                        }
                    }

                    // The extra true argument builds the entity for a group send, and the effect
                    // is played through showAllMicGiftEffect.
                    GiftChatEntity message = new GiftChatEntity(
                            isVoice() ? CommonChatEntity.UIType.AUDIO : CommonChatEntity.UIType.VIDEO,
                            String.valueOf(getRoomId()),
                            response.toString(),
                            true
                    );

                    if (message.getGiftModel() != null) {
                        GiftModel giftModel = message.getGiftModel();
                        if (giftModel != null) {
                            // The room-money check still compares the single static to_uid with
                            // the room id, not the group list.
                            if (to_uid == getRoomId() && giftModel.getEffect() != null && giftModel.getEffect().isEmpty() && giftModel.getRoom_money() != 0) {
                                //房间金币
                                updateRoomMoney(giftModel);
                            }
                            //自己的财富等级
                            updateSelfWealthLevel(giftModel);
                            //在本地播放礼物动画
                            showAllMicGiftEffect(message);
                            //主播排行榜积分
                            updateRoomRankAndIntegral(giftModel);

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(getContext(), error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    public void updateMycoins(long coins, long at) {
        // Drops stale values. For example, after applying at=100, a value with at=90 is ignored,
        // while at=100 or later is applied. A value is applied only when the balance view exists.
        if (textView_money != null && at >= updated_at_coin) {
            this.updated_at_coin = at;
            textView_money.setText(OtherUtils.format3Num(coins));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Each time the panel is shown, the balance is refreshed from the cached user, so coins
        // changed elsewhere appear here.
        if (visibility == VISIBLE) {
            textView_money.setText(OtherUtils.format3Num(UserHelper.getInstance().getUser().getCoins()));
        }
        super.setVisibility(visibility);
    }

    public void setBagTip(int visibility) {
        if (mNewGiftTip != null) {
            mNewGiftTip.setVisibility(visibility);
        }
    }

    public void setSendTitle(String title) {
        giftEffectButton.setText(title);
    }

    /**
     * A null list leaves the current quantities alone. An empty list hides the quantity label and
     * both quantity rows.
     */
    public void setGiftReset(List<Integer> list) {
        if (list != null) {
            mGiftAdapter.setData(list);
            mGiftAdapter.notifyDataSetChanged();
            mNumberText.setVisibility(list.size() == 0 ? GONE : VISIBLE);
            setGiftNumVisibility(list.size() == 0 ? GONE : VISIBLE);
        }
    }

    /**
     * Behaves exactly like setGiftReset; it is kept as a separate entry point for bag picks.
     */
    public void setBagGiftReset(List<Integer> list) {
        if (list != null) {
            mGiftAdapter.setData(list);
            mGiftAdapter.notifyDataSetChanged();
            mNumberText.setVisibility(list.size() == 0 ? GONE : VISIBLE);
            setGiftNumVisibility(list.size() == 0 ? GONE : VISIBLE);
        }
    }

    /**
     * Both the page-number row and the quantity row are changed together, and each is skipped if
     * it is missing.
     */
    public void setGiftNumVisibility(int visibility) {
        if (pageNumberLayout != null) {
            pageNumberLayout.setVisibility(visibility);
        }
        if (mGiftNumLayout != null) {
            mGiftNumLayout.setVisibility(visibility);
        }
    }

    public void setGiftIntro(String intro) {
        // Null, empty and whitespace-only intros all hide the intro line.
        if (intro == null || intro.trim().isEmpty()) {
            textView_intro.setVisibility(View.GONE);
        } else {
            textView_intro.setVisibility(View.VISIBLE);
            textView_intro.setText(intro);
        }

    }

    /**
     * Records the store gift used by sendStoreGift and sendAllMicGift. It loads its icon and combo
     * mode into the send button, and resets the combo counter for non-combo gifts. The doodle icon
     * follows the new gift, including a null one.
     */
    public void setGiftItem(GiftList.GiftItem item) {
        currentSelectedGiftItem = item;
        if (item != null) {
            if (giftEffectButton != null) {
                giftEffectButton.setGift(item.getFilename());
                giftEffectButton.setCombo(item.isCombo());
            }
            if (!item.isCombo() && comboView != null) {
                comboView.updateCombo(0);
            }
        } else {
            if (giftEffectButton != null) {
                giftEffectButton.setGift(null);
            }
        }

        setDoodleStatus(item);
    }

    public void setBagGiftItem(BagItemList.BagItem item) {
        currentSelectedBagItem = item;
        if (item != null) {
            // A bag item counts as combo only when its inner item's combo string is exactly "1".
            // item.getItem() must be non-null whenever item is.
            boolean isCombo = TextUtils.equals(item.getItem().getCombo(), "1");
            if (giftEffectButton != null) {
                giftEffectButton.setGift(item.getItem().getFilename());
                giftEffectButton.setCombo(isCombo);
            }
            if (!isCombo && comboView != null) {
                comboView.updateCombo(0);
            }
        } else {
            if (giftEffectButton != null) {
                giftEffectButton.setGift(null);
            }
        }
    }

    /**
     * The popup is built once and reused until it is closed; closing sets it to null so the next
     * call rebuilds it. On each call the title, list and open-button listener are refreshed, so
     * the listener always captures the current id and number.
     */
    private void openGiftBag(String type_id, String number, String name, List<BagItemList.BagItem.Item.GiftBagItem> list) {
        if (popupWindow_bag == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.room_gift_bag_open, null);
            view.findViewById(R.id.iv_close).setOnClickListener(v -> {
                if (activity != null && !activity.isFinishing()) {
                    popupWindow_bag.dismiss();
                    popupWindow_bag = null;
                }
            });
            mBagTitle = view.findViewById(R.id.tv_title);
            mOpen = view.findViewById(R.id.tv_open);
            mBagGiftList = view.findViewById(R.id.lv_gift_list);
            // The -1 sizes are MATCH_PARENT, so the popup covers the screen, and the true argument
            // makes it focusable.
            popupWindow_bag = new PopupWindow(view, -1, -1, true);
            popupWindow_bag.setOutsideTouchable(true);
            // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
            popupWindow_bag.setBackgroundDrawable(new BitmapDrawable());
        }
        mBagTitle.setText(name);
        mBagGiftList.setAdapter(new BagGiftItemAdapter(context, R.layout.item_room_gift_bag_open, list));
        mOpen.setOnClickListener(v -> {
            // Opening a pack tells the server to use the bag entry with the given id and count.
            String url = ApiUtils.getApiUserBagUse("&id=" + type_id + "&number=" + number);
            JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
                try {
                    if (!MySingleton.showErrorCode(activity, response)) {
                        if (response.has("user")) {
                            JSONObject user = response.getJSONObject("user");
                            long coins = user.getLong("coins");
                            UserHelper.getInstance().getUser().setCoins(coins);
                            if (textView_money != null && textView_money.getContext() != null) {
                                textView_money.setText(OtherUtils.format3Num(coins));
                            }
                            if (activity != null && !activity.isFinishing() && roomPresenter != null) {
                                // When the viewer owns the room (room id equals own user id), the
                                // room money shown in the room widget is replaced with the
                                // returned income.
                                if (getRoomId() == PreferenceManager.getInstance().getUserId()) {
                                    if (roomPresenter.getWidgetsHelper() instanceof WidgetsHelper) {
                                        ((WidgetsHelper) roomPresenter.getWidgetsHelper()).getRoomUserList().updateRoomMoney(user.getLong("income"));
                                    } else if (roomPresenter.getWidgetsHelper() instanceof VoiceWidgetsHelper) {
                                        ((VoiceWidgetsHelper) roomPresenter.getWidgetsHelper()).getVoiceRoomSeatView().updateRoomMoney(user.getLong("income"));
                                    }
                                }
                            }
                        }
                        // On a "refresh" action, selectFrom is cleared so selectBag runs fully
                        // instead of returning early, and then the popup is dismissed.
                        if (response.has("action") && "refresh".equalsIgnoreCase(response.getString("action"))) {
                            selectFrom = "";
                            selectBag();
                            if (activity != null && !activity.isFinishing()) {
                                popupWindow_bag.dismiss();
                                popupWindow_bag = null;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> MySingleton.showVolleyError(getContext(), error));
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
            MySingleton.getInstance().getRequestQueue().add(request);
        });
        if (activity != null && !activity.isFinishing()) {
            // The popup is centred on the window's root view and shown only while the activity is
            // alive.
            popupWindow_bag.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    private void getBagMd5() {
        // The badge shows only when the stored flag equals "new_bag", ignoring case. This relies
        // on getBagNewTip not returning null.
        if (PreferenceManager.getInstance().getBagNewTip().equalsIgnoreCase("new_bag")) {
            setBagTip(VISIBLE);
        } else {
            setBagTip(GONE);
        }
    }

    /**
     * The room manager keeps the id as a string, so it is parsed on every call, and a non-numeric
     * id throws NumberFormatException.
     */
    private long getRoomId() {
        return Long.parseLong(RoomController.getInstance().getRoomManager().getRoomId());
    }

    private RoomStateInfo getRoomStateInfo() {
        return RoomController.getInstance().getRoomManager().getRoomStateInfo();
    }

    public GiftPickerDialogFragment getGiftPickerDialogFragment() {
        // Has no null check, so roomPresenter must already be set.
        return roomPresenter.getWidgetsHelper().getGiftPickerDialogFragment();
    }

    public void hideGiftPickerView() {
        if (roomPresenter != null) {
            roomPresenter.getWidgetsHelper().hideGiftPickerView();
        }
    }

    public void updateRoomMoney(GiftModel giftModel) {
        // The recipient's live level from the gift response is copied into the shared room state
        // before the widgets are updated.
        getRoomStateInfo().setLive_level(giftModel.getTo_user_live_level());
        getRoomStateInfo().setLive_next_level(giftModel.getTo_user_live_next_level());
        getRoomStateInfo().setLive_level_percent(giftModel.getTo_user_live_level_percent());
        if (roomPresenter != null) {
            // Room money goes to the video-room user list or the voice-room seat view, depending
            // on the helper type.
            if (roomPresenter.getWidgetsHelper() instanceof WidgetsHelper) {
                ((WidgetsHelper) roomPresenter.getWidgetsHelper()).getRoomUserList().updateRoomMoney(giftModel.getRoom_money());
            } else if (roomPresenter.getWidgetsHelper() instanceof VoiceWidgetsHelper) {
                ((VoiceWidgetsHelper) roomPresenter.getWidgetsHelper()).getVoiceRoomSeatView().updateRoomMoney(giftModel.getRoom_money());
            }
            roomPresenter.getWidgetsHelper().updateLiveLevel(giftModel.getTo_user_live_level(), giftModel.getTo_user_live_next_level(), giftModel.getTo_user_live_level_percent());
        }
    }

    public void updateSelfWealthLevel(GiftModel giftModel) {
        // Responses that leave either level at 0 are ignored, so a missing value does not reset
        // the bar to Lv.0.
        if (giftModel.getUser_wealth_level() != 0 && giftModel.getUser_wealth_next_level() != 0) {
            updateLevel(giftModel.getUser_wealth_level(), giftModel.getUser_wealth_next_level(), giftModel.getUser_wealth_level_percent());
        }
    }

    public void showLocalGiftEffect(GiftChatEntity message) {
        if (roomPresenter != null) {
            roomPresenter.getWidgetsHelper().getRoomMessageList().showLocalGiftEffect(message);
        }
    }

    public void showAllMicGiftEffect(GiftChatEntity message) {
        if (roomPresenter != null) {
            roomPresenter.getWidgetsHelper().getRoomMessageList().showAllMicGiftEffect(message);
        }
    }

    private void updateRoomRankAndIntegral(GiftModel giftModel) {
        if (roomPresenter != null) {
            // Rank and integral exist only on the voice seat view, so video rooms skip this.
            if (roomPresenter.getWidgetsHelper() instanceof VoiceWidgetsHelper) {
                ((VoiceWidgetsHelper) roomPresenter.getWidgetsHelper()).getVoiceRoomSeatView().updateRankAndIntegral(giftModel);
            }
        }
    }

    public void showInputWindow(String userid, String nickname, String message) {
        if (roomPresenter != null) {
            // The bullet price is refreshed before the input window opens.
            roomPresenter.getWidgetsHelper().getRoomMessageList().initBulletPrice();
            roomPresenter.getWidgetsHelper().getRoomMessageList().showInputWindow(userid, nickname, message);
        }
    }

    public void showFlyScreenButton(int button) {
        if (roomPresenter != null) {
            // The fly type (0, 1 or 2 from the bag paths) is added to the helper's input intent
            // before it is started.
            roomPresenter.getWidgetsHelper().getInputTextMsgDialog().putExtra("fly_type", button);
            roomPresenter.getActivity().startActivity(roomPresenter.getWidgetsHelper().getInputTextMsgDialog());
        }
    }

    private boolean isVoice() {
        // A missing room manager counts as not voice. This check reads the room type string, while
        // setupGiftView asks RoomController.isVoice().
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        return roomManager != null && "voice".equalsIgnoreCase(roomManager.getRoomType());
    }

    /**
     * Resets every static recipient and history field to its starting value, so the next show()
     * falls back to the room as recipient.
     */
    public static void clear() {
        avatar = null;
        nick_name = null;
        selectednumber = 0;
        to_uid = -1;
        mSendHistoryList = null;
        mSendHistoryList = new ArrayList<>();
    }

    public void updateLevel(int level, int nextLevel, String percent) {
        // Returns when setupGiftView has not bound the level views yet.
        if (levelProgressView == null) return;
        levelFromView.setText("Lv." + level);
        levelToView.setText("Lv." + nextLevel);
        // An empty percent leaves the old percent text and bar in place. Otherwise the text keeps
        // the raw value while the bar gets it truncated; for example, "37.8" shows "37.8%" and
        // progress 37. A non-numeric value throws.
        if (!TextUtils.isEmpty(percent)) {
            levelPercentView.setText(percent + "%");
            double percentDouble = Double.parseDouble(percent);
            levelProgressView.setProgress((int) percentDouble);
        }
    }

    /**
     * The doodle icon shows only for gifts whose paint value is non-zero. The gift is kept for the
     * doodle dialog even when the icon is hidden.
     */
    public void setDoodleStatus(GiftList.GiftItem giftItem) {
        if (giftItem != null) {
            mDoodleImage.setVisibility(giftItem.getPaint() != 0 ? View.VISIBLE : View.GONE);
            mDoodlePaint = giftItem;
        } else {
            mDoodleImage.setVisibility(GONE);
            mDoodlePaint = null;
        }
    }

}
