/*
 * Implements a gift panel for a one-to-one voice or video chat. It inflates its own layout and
 * switches between three tabs: store gifts, bag items and actions. It sends gift, group-gift,
 * gift-request and pack-open requests through the shared Volley queue. The field selectFrom holds
 * "store", "bag", "action", or "" before the first selection, and it decides which sub-view is
 * built and which send path a tap on the effect button takes. The host must supply the dialog
 * fragment and the effect button before the first show(), because selectStore uses both. Request
 * responses update the cached coin balance in UserHelper, the coin label, the combo counter and
 * the wealth-level bar.
 */
package com.pelvonor.chat.modules.avchat.resembleliveroom.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.customview.ComboView;
import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.BagItemList;
import com.pelvonor.chat.model.GiftList;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.avchat.resembleliveroom.fragment.AVChatGiftPickerDialogFragment;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity;
import com.pelvonor.chat.modules.me.RechargeActivity;
import com.pelvonor.chat.modules.session.RoomWinningTodayDialog;
import com.pelvonor.chat.modules.session.gift.GiftNumberAdapter;
import com.pelvonor.chat.modules.session.gift.GiftUserAdapter;
import com.pelvonor.chat.modules.session.gift.action.GiftActionView;
import com.pelvonor.chat.modules.session.gift.bag.BagGiftItemAdapter;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 礼物面板控件
 *
 */
public class AVChatGiftPickerView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The context given to the constructor. It is used for inflation, resources, toasts and
     * starting the recharge screen.
     */
    private Context context;
    /**
     * Found by scanning the context, so it can be null. Most dismiss and popup steps are skipped
     * unless it is non-null and not finishing.
     */
    private Activity activity;
    /**
     * Host dialog that actually hides the panel and switches its tab content. It must be set
     * before any click or send, because it is dereferenced without a null check.
     */
    private AVChatGiftPickerDialogFragment avChatGiftPickerDialogFragment;
    /**
     * Send button supplied from outside. It is shown on the store and bag tabs, made invisible on
     * the action tab, and updated with the selected gift's image and combo flag.
     */
    private GiftEffectButton giftEffectButton;
    /**
     * Optional combo counter. After a single-recipient send it receives the server sequence for
     * combo gifts, or 0 otherwise.
     */
    private ComboView comboView;

    // gift view
    private RelativeLayout mGiftLayout;
    /**
     * Tab buttons. Clicking one runs the matching select method; setRadioBtnChecked maps 1, 2 and
     * 3 to these buttons.
     */
    private RadioButton mGift, mBag, mAction;
    /**
     * Hidden at setup. When it is checked and the mic list holds more than one user, sends go
     * through the group endpoint.
     */
    private CheckBox mSendAllBtn;
    private View indicatorView;
    private RelativeLayout mGiftActionLayout;
    /**
     * Supplies the chosen quantity through getGiftNumber. Its data is replaced by the
     * set*ViewReset methods.
     */
    private GiftNumberAdapter mGiftAdapter;
    /**
     * Recipient list. A tap on an item replaces uid and nickname, and the list also provides the
     * user ids for group sends.
     */
    private GiftUserAdapter mGiftUserAdapter;
    /**
     * Container of the recipient list, toggled by tapping the nickname.
     */
    private RelativeLayout mSendeGiftLayout;
    private View mGiftNumLayout;
    private TextView mNumberText, mNewGiftTip, mBagTitle;
    private ViewPager currentGiftPage, actionViewPager;
    private LinearLayout pageNumberLayout;
    /**
     * Initial backing list for the quantity adapter. It is emptied in setupGiftView, so the row
     * starts with no quantities until a reset method supplies some.
     */
    private List<Integer> mGiftNumberList = new ArrayList<>();
    /**
     * Created lazily by openGiftBag and set back to null after it is dismissed, so the next pack
     * open inflates a fresh popup.
     */
    private PopupWindow popupWindow_bag;
    private View mOpen;
    /**
     * Rebuilt on every switch to the store tab and null until the first one. askForGift,
     * sendStoreGift and sendAllMicGift read its selection.
     */
    private AVChatGiftView gifView;
    /**
     * Rebuilt on every switch to the bag tab and null until the first one. refreshBagGiftData
     * checks it for null.
     */
    private AVChatBagGiftView bagGiftView;
    private ListView mBagGiftList;
    /**
     * Hint image from the host. Its visibility changes only when the stored preference flag is
     * true.
     */
    private ImageView tiShiYuView;

    private TextView textView_nickname,textView_money,textView_my_award, textView_sendto, textView_intro;
    private Handler uiHandler;
    /**
     * selectFrom starts as "" so the first selectStore is not skipped. askGiftShowState comes from
     * the server, and the value "1" shows the ask-for-gift button on the store tab.
     */
    private String uid, nickname, selectFrom = "", askGiftShowState;
    /**
     * Timestamp of the last coin value written by updateMycoins. It starts at 0, so the first
     * update always applies.
     */
    private long updated_at_coin;
    /**
     * One tab width (54dp in pixels), used to slide the indicator under the second and third tabs.
     */
    private int indicatorTx;
    /**
     * Set on the first show(), so the store tab is built and coins are fetched only once per panel
     * instance.
     */
    private boolean loaded = false;
    private TextView levelFromView, levelToView, levelPercentView;
    private ProgressBar levelProgressView;
    private ImageView askForGiftView;

    /**
     * Every constructor delegates to init. Views are bound later, in onFinishInflate.
     */
    public AVChatGiftPickerView(Context context) {
        super(context);
        init(context);
    }

    public AVChatGiftPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AVChatGiftPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from all three constructors. The Handler is bound to the main looper so the award-hide
     * runnable posts to the UI thread. The layout is inflated directly into this LinearLayout.
     */
    private void init(Context context){
        this.context=context;
        activity = OtherUtils.scanForActivity(context);
        uiHandler=new Handler(context.getMainLooper());
        LayoutInflater.from(context).inflate(R.layout.avchat_activity_gift_layout,this);
        indicatorTx=OtherUtils.dpToPx(54);
    }

    /**
     * setupGiftView runs only here, which happens when this view itself is inflated from XML. By
     * then init has already attached the inflated children, so findViewById finds them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupGiftView();
    }

    /**
     * Returns true when it hid a visible panel, so the caller can consume the back press. It
     * returns false when the panel was already hidden or gone.
     */
    public boolean onBackPressed() {
        if (getVisibility()==VISIBLE) {
            setVisibility(GONE);
            return true;
        }
        return false;
    }

    public void setGiftEffectButton(GiftEffectButton giftEffectButton) {
        this.giftEffectButton = giftEffectButton;
    }

    public void setTiShiYuView(ImageView tiShiYuView) {
        this.tiShiYuView = tiShiYuView;
    }

    public void setComboView(ComboView comboView) {
        this.comboView = comboView;
    }

    /**
     * A group send takes priority when send-all is checked and there are at least two on-mic
     * users. Otherwise the current tab decides. On the action tab, or before any tab is chosen,
     * the tap does nothing.
     */
    public void clickGiftEffectButtonSendGift() {
        int mNumber = mGiftAdapter.getGiftNumber();
        if (mSendAllBtn.isChecked() && mGiftUserAdapter.getAllUserOnMicList() != null && mGiftUserAdapter.getAllUserOnMicList().size() > 1) {
            sendAllMicGift(mNumber);
        } else {
            if (selectFrom.equalsIgnoreCase("store")) {
                sendStoreGift(mNumber);
            } else if (selectFrom.equalsIgnoreCase("bag")) {
                sendBagGift(mNumber);
            }
        }
    }

    public void setAVChatGiftPickerDialogFragment(AVChatGiftPickerDialogFragment avChatGiftPickerDialogFragment){
        this.avChatGiftPickerDialogFragment=avChatGiftPickerDialogFragment;
    }

    /**
     * Recipient and nickname are updated on every call. The store tab selection and the server
     * coin fetch happen only on the first call, guarded by loaded. Later calls rely on the
     * setVisibility override to refresh the coin label from the cached user.
     */
    public void show(String uid,String nickname,String coveredName){
        this.uid = uid;
        this.nickname = nickname;
        setVisibility(VISIBLE);
        textView_nickname.setText(nickname);
        if(loaded){
            return;
        }
        loaded=true;
        selectStore();
        textView_money.setText(OtherUtils.format3Num(UserHelper.getInstance().getUser().getCoins()));
        initCoins();
    }

    /**
     * Like show(), but it leaves visibility alone and refetches coins, level and the ask-button
     * state from the server on every call.
     */
    public void updateUserInfo(String uid,String nickname,String coveredName){
        this.uid = uid;
        this.nickname = nickname;
        textView_nickname.setText(nickname);
        textView_money.setText(OtherUtils.format3Num(UserHelper.getInstance().getUser().getCoins()));
        initCoins();
    }

    /**
     * Changes only the checked state. setChecked does not fire the OnClickListener, so the tab
     * content and indicator are not switched. Type values other than 1, 2 and 3 are ignored.
     */
    public void setRadioBtnChecked(int type) {
        if (type == 1 && mGift != null) {
            mGift.setChecked(true);
            return;
        } else if (type == 2 && mBag != null) {
            mBag.setChecked(true);
            return;
        } else if (type == 3 && mAction != null) {
            mAction.setChecked(true);
        }
    }

    /**
     * Cancels any pending hide before posting a new one, so repeated awards restart the 3-second
     * timer. For example, calls at 0s and 2s leave the label visible until 5s. The text is built
     * as HTML with a white prefix and a yellow formatted amount.
     */
    public void showMyAwardInfo(long award){
        uiHandler.removeCallbacks(myawardRunnable);
        Animation anim= AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left);
        textView_my_award.setAnimation(anim);
        anim.start();
        textView_my_award.setVisibility(VISIBLE);
        textView_my_award.setText(Html.fromHtml("<font color='#ffffff'>金币x </font><font color='#ffff00'>" + OtherUtils.format3Num(award)+"</font>"));
        uiHandler.postDelayed(myawardRunnable, 3000);
    }

    /**
     * Binds all child views and wires the listeners. The root click closes the panel, and both
     * recyclers scroll horizontally. The coin label gets a condensed font loaded from assets.
     */
    protected void setupGiftView() {
        ((RelativeLayout) findViewById(R.id.giftLayoutRoot)).setOnClickListener(this);
        mGift = findViewById(R.id.gift_layout_radio_gift);
        mBag = findViewById(R.id.gift_layout_radio_bag);
        mAction = findViewById(R.id.gift_layout_radio_action);
        mGiftActionLayout = findViewById(R.id.gift_layout_action);
        mGiftLayout = findViewById(R.id.gift_layou);
        mSendAllBtn = findViewById(R.id.gift_layout_send_all);
        mSendAllBtn.setOnCheckedChangeListener(this);
        mSendAllBtn.setVisibility(View.GONE);
        mGift.setOnClickListener(this);
        mBag.setOnClickListener(this);
        mAction.setOnClickListener(this);
        indicatorView = findViewById(R.id.indicator);

        RecyclerView mGiftNumRecycler = findViewById(R.id.gift_layout_recycler);
        mGiftNumberList.clear();
        RecyclerView mSendToRecycler = findViewById(R.id.gift_layout_send_to_ry);
        mSendeGiftLayout = findViewById(R.id.gift_layout_send_to_ll);
        mGiftAdapter = new GiftNumberAdapter(context, mGiftNumberList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGiftNumRecycler.setLayoutManager(manager);
        mGiftNumRecycler.setAdapter(mGiftAdapter);
        mGiftUserAdapter = new GiftUserAdapter(context);
        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSendToRecycler.setLayoutManager(manager1);
        mSendToRecycler.setAdapter(mGiftUserAdapter);
        mNewGiftTip = findViewById(R.id.new_gift_tip);
        mGiftNumLayout = findViewById(R.id.gift_layout_ll);
        mNumberText = findViewById(R.id.gift_layout_number_text);
        currentGiftPage = findViewById(R.id.scrPlugin);
        actionViewPager = findViewById(R.id.gift_layout_action_viewpager);
        pageNumberLayout = findViewById(R.id.layout_scr_bottom);

        textView_money = findViewById(R.id.textView_money);
        Typeface fontFace = Typeface.createFromAsset(context.getAssets(), "DINCondensedBold.woff.ttf");
        textView_money.setTypeface(fontFace);
        textView_my_award = findViewById(R.id.textView_my_award);
        TextView textView_today = findViewById(R.id.room_gift_today_tv);
        textView_sendto = findViewById(R.id.textView_sendto);
        findViewById(R.id.rechargeLayout).setOnClickListener(this);
        textView_today.setOnClickListener(this);

        textView_nickname = findViewById(R.id.textView_nickname);
        textView_nickname.setOnClickListener(this);
        textView_intro = findViewById(R.id.textView_intro);

        // Picking one recipient unchecks send-all. If send-all was checked, onCheckedChanged then
        // restores the nickname label and deselects all users in the adapter. The uid is converted
        // to a String because the rest of the class compares and concatenates it as text.
        mGiftUserAdapter.setOnClickItemListener((uid, nickname, coveredName) -> {
            AVChatGiftPickerView.this.uid = String.valueOf(uid);
            AVChatGiftPickerView.this.nickname = nickname;
            Drawable xialaDrawable = context.getResources().getDrawable(R.drawable.con_xialahui);
            xialaDrawable.setBounds(0, 0, xialaDrawable.getIntrinsicWidth(), xialaDrawable.getIntrinsicHeight());
            textView_nickname.setCompoundDrawables(null, null, xialaDrawable, null);
            textView_nickname.setText(AVChatGiftPickerView.this.nickname);
            mSendAllBtn.setChecked(false);
        });

        levelFromView = findViewById(R.id.level_from);
        levelToView = findViewById(R.id.level_to);
        levelPercentView = findViewById(R.id.level_percent);
        levelProgressView = findViewById(R.id.level_progress);

        askForGiftView = findViewById(R.id.ask_for_gift);
        askForGiftView.setOnClickListener(this);
    }

    /**
     * Fetches only the fields named in the pipe-separated list. On success it writes the coins
     * into the cached user before reading them back for the label. Network errors are ignored, and
     * this read uses a 5-second timeout with up to three retries.
     */
    private void initCoins() {
        String url = ApiUtils.getApiUserInfo("coins|wealth_level|wealth_next_level|wealth_level_percent|demand_gift_show_state");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                if (!MySingleton.showErrorCode(activity, response)) {
                    User user = JSON.parseObject(response.toString(), User.class);
                    UserHelper.getInstance().getUser().setCoins(user.getCoins());
                    textView_money.setText(OtherUtils.format3Num(UserHelper.getInstance().getUser().getCoins()));
                    updateLevel(user.getWealth_level(), user.getWealth_next_level(), user.getWealth_level_percent());
                    askGiftShowState = user.getDemand_gift_show_state();
                    // Only the exact string "1" shows the ask button. A null or any other value
                    // hides it.
                    if ("1".equals(askGiftShowState)) {
                        askForGiftView.setVisibility(View.VISIBLE);
                    } else {
                        askForGiftView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {});
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * If the action tab's layout is showing, it is swapped back to the gift layout first. A new
     * store view is built over the shared pager and page indicator, filled from the dialog
     * fragment's gift list. Any exception there is printed and ignored.
     */
    private void showGiftView() {
        if (mGiftActionLayout != null && mGiftActionLayout.getVisibility() == VISIBLE) {
            mGiftActionLayout.setVisibility(GONE);
            mGiftLayout.setVisibility(VISIBLE);
        }
        gifView = new AVChatGiftView(activity, currentGiftPage, pageNumberLayout, this,"store");
        try {
            gifView.showGiftGridView(avChatGiftPickerDialogFragment.getGiftItemList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same tab swap as showGiftView, then a new bag view is built over the same pager and
     * indicator and asked to load its gifts.
     */
    public void showBagGiftView() {
        if (mGiftActionLayout != null && mGiftActionLayout.getVisibility() == VISIBLE) {
            mGiftActionLayout.setVisibility(GONE);
            mGiftLayout.setVisibility(VISIBLE);
        }
        bagGiftView = new AVChatBagGiftView(activity, currentGiftPage, pageNumberLayout, this);
        bagGiftView.showGifts();

    }

    @Override
    public void onClick(View view) {
        // The three tab branches follow the same order: select the content, tell the host dialog
        // which tab (1, 2 or 3) is active, then slide the indicator. The offsets are 0, 54dp+1dp
        // and 2×54dp+2dp in pixels. The ask button appears only on the store tab.
        switch (view.getId()) {
            case R.id.ask_for_gift:
                askForGift();
                break;
            case R.id.giftLayoutRoot:
                if (activity != null && !activity.isFinishing()) {
                    hideGiftPickerView();
                }
                break;
            case R.id.gift_layout_radio_gift:
                selectStore();
                if (activity != null && !activity.isFinishing()) {
                    showGiftBag(1);
                }
                indicatorView.animate().translationX(0).setDuration(200).start();
                if ("1".equals(askGiftShowState)) {
                    askForGiftView.setVisibility(View.VISIBLE);
                } else {
                    askForGiftView.setVisibility(View.GONE);
                }
                break;
            case R.id.gift_layout_radio_bag:
                selectBag();
                if (activity != null && !activity.isFinishing()) {
                    showGiftBag(2);
                }
                indicatorView.animate().translationX(indicatorTx + OtherUtils.dpToPx(1)).setDuration(200).start();
                askForGiftView.setVisibility(View.GONE);
                break;
            case R.id.gift_layout_radio_action:
                selectAction();
                if (activity != null && !activity.isFinishing()) {
                    showGiftBag(3);
                }
                indicatorView.animate().translationX(indicatorTx * 2 + OtherUtils.dpToPx(2)).setDuration(200).start();
                askForGiftView.setVisibility(View.GONE);
                break;
            // Logs a recharge-start action before opening the recharge screen with the dating
            // source value.
            case R.id.rechargeLayout:
                UploadActionUtils.INSTANCE.addAction("dating:recharge_start", "速配-开始充值", "click");
                context.startActivity(new Intent(context, RechargeActivity.class).putExtra("from", CreateInType.DATING.getValue()));
                break;
            // Hides this panel while the daily-winnings dialog is open. The dialog's callback
            // makes the panel visible again and returns null to satisfy the callback's return
            // type.
            case R.id.room_gift_today_tv:
                RoomWinningTodayDialog.Companion.show(this.activity, ()->{
                    setVisibility(VISIBLE);
                    return null;
                });
                setVisibility(GONE);
                break;
            // Toggles the recipient list, using its current visibility as the state.
            case R.id.textView_nickname:
                if (mSendeGiftLayout.getVisibility() == View.VISIBLE) {
                    hideSendUserPopwin();
                } else {
                    showSendUserPopwin();
                }
                break;
        }
    }

    /**
     * The id "-1" means no gift is selected, and it stays "-1" on the action tab or before any tab
     * is chosen. Either case shows a toast and sends nothing. On success the server's optional
     * message is shown and the panel is closed.
     */
    private void askForGift() {
        String giftId = "-1";
        if ("store".equalsIgnoreCase(selectFrom)) {
            giftId = gifView.getSelectedGiftId();
        } else if ("bag".equalsIgnoreCase(selectFrom)) {
            giftId = bagGiftView.getSelectedGift().getType_id();
        }
        if ("-1".equals(giftId)) {
            ToastUtils.getInstance().showToast(getContext().getString(R.string.toast_select_gift));
            return;
        }
        // The request carries only the recipient, the gift and the fixed "dating" source. Unlike
        // the send paths, it uses up to three retries.
        String url = ApiUtils.getApiCoinDemandGift("&to_uid=" + uid + "&gift_id=" + giftId + "&from=dating");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                if (!MySingleton.showErrorCode(context, response)) {
                    String msg = response.optString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.getInstance().showToast(msg);
                    }
                    if (activity != null && !activity.isFinishing()) {
                        hideGiftPickerView();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(context, error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Tags error handling in showErrorCode as coming from a video chat or a voice chat, depending
     * on the current call type.
     */
    private String getCreateIn() {
        if (AVChatManager.INSTANCE.isVideoChat()){
            return CreateInType.VIDEO_CHAT_GIVE_GIFT.getValue();
        }

        return CreateInType.VOICE_CHAT_GIVE_GIFT.getValue();
    }

    /**
     * Returns early when the store tab is already active, so repeated clicks do not rebuild the
     * pager. selectFrom is set before the view is built. The bag tip is refreshed from
     * preferences, and the button is set to whatever gift the new view reports as selected.
     */
    private void selectStore() {
        if (selectFrom.equalsIgnoreCase("store")) {
            return;
        }
        giftEffectButton.setVisibility(VISIBLE);
        if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
            tiShiYuView.setVisibility(VISIBLE);
        }
        setGiftIntro("");
        selectFrom = "store";
        showGiftView();
        getBagMd5();
        setGiftItem(gifView.getSelectedGift());
    }

    /**
     * Returns early when the bag tab is already active; openGiftBag clears selectFrom to force a
     * rebuild. Entering the bag clears the stored new-bag flag, so later getBagMd5 calls hide the
     * tip.
     */
    public void selectBag() {
        if (selectFrom.equalsIgnoreCase("bag")) {
            return;
        }
        giftEffectButton.setVisibility(VISIBLE);
        if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
            tiShiYuView.setVisibility(VISIBLE);
        }
        setGiftNumVisibility(INVISIBLE);
        setGiftIntro("");
        selectFrom = "bag";
        showBagGiftView();
        PreferenceManager.getInstance().setBagNewTip("");
        setBagGiftItem(bagGiftView.getSelectedGift());
    }

    /**
     * The action layout is given the gift layout's measured height before the swap, so the panel
     * keeps its size. The height is skipped while it is still 0 (not yet laid out). A new action
     * view is created on each entry.
     */
    public void selectAction() {
        if (selectFrom.equalsIgnoreCase("action")) {
            return;
        }
        giftEffectButton.setVisibility(INVISIBLE);
        if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
            tiShiYuView.setVisibility(INVISIBLE);
        }
        if (mGiftLayout != null && mGiftLayout.getVisibility() == VISIBLE) {
            int height = mGiftLayout.getHeight();
            if (height > 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mGiftActionLayout.getLayoutParams();
                layoutParams.height = height;
                mGiftActionLayout.setLayoutParams(layoutParams);
            }
            mGiftLayout.setVisibility(GONE);
            mGiftActionLayout.setVisibility(VISIBLE);
        }
        selectFrom = "action";
        GiftActionView giftActionView = new GiftActionView(activity, actionViewPager, CreateInType.DATING.getValue());
        giftActionView.showGifts();
    }

    /**
     * Refreshes only while the bag tab is active and its view exists. Otherwise the next selectBag
     * rebuilds the view anyway.
     */
    public void refreshBagGiftData() {
        if (selectFrom.equalsIgnoreCase("bag") && bagGiftView != null) {
            bagGiftView.refreshData();
        }
    }

    public AVChatGiftView getGiftView() {
        return gifView;
    }

    /**
     * Shows the recipient list and switches the nickname's trailing icon to the up arrow.
     */
    private void showSendUserPopwin() {
        mSendeGiftLayout.setVisibility(View.VISIBLE);
        Drawable shangLaDrawable = context.getResources().getDrawable(R.drawable.icon_shanglahui);
        shangLaDrawable.setBounds(0, 0, shangLaDrawable.getIntrinsicWidth(), shangLaDrawable.getIntrinsicHeight());
        textView_nickname.setCompoundDrawables(null, null, shangLaDrawable, null);
    }

    /**
     * Hides the recipient list and restores the down-arrow icon. Public so the host can close it.
     */
    public void hideSendUserPopwin() {
        mSendeGiftLayout.setVisibility(View.GONE);
        Drawable xialaDrawable = context.getResources().getDrawable(R.drawable.con_xialahui);
        xialaDrawable.setBounds(0, 0, xialaDrawable.getIntrinsicWidth(), xialaDrawable.getIntrinsicHeight());
        textView_nickname.setCompoundDrawables(null, null, xialaDrawable, null);
    }

    /**
     * Unchecking fires onCheckedChanged only if the box was checked.
     */
    public void hideSendAllMic() {
        mSendAllBtn.setChecked(false);
    }

    /**
     * The checks run in this order: sending to yourself, no selected gift, then an invalid id. A
     * gift with pack "1" is sent with recipient "0" and the panel stays open. A gift with pack "0"
     * goes to the current uid, and the panel closes unless the gift is a combo, so combo taps can
     * continue. Any other pack value sends nothing.
     */
    private void sendStoreGift(int num) {
        if (TextUtils.equals(uid, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
            ToastUtils.getInstance().showToast(activity, context.getResources().getString(R.string.send_gift_to_own_tips));
            return;
        }
        GiftList.GiftItem giftItem = gifView.getSelectedGift();
        if (giftItem == null) {
            ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.send_gift_select_limit));
            return;
        }
        String giftId = gifView.getSelectedGiftId();
        if ("-1".equals(giftId)) {
            return;
        }
        if ("1".equalsIgnoreCase(giftItem.getPack())) {
            requestSendStoreGift(num, giftId, "0");
        } else if ("0".equalsIgnoreCase(giftItem.getPack())) {
            requestSendStoreGift(num, giftId, uid);
            if (!giftItem.isCombo()) {
                if (activity != null && !activity.isFinishing()) {
                    hideGiftPickerView();
                }
            }
        }
    }

    /**
     * toUid fills to_uid, roomid and created_in_id, so for pack gifts all three are "0". A
     * response without coin_log throws, and the catch then skips all later steps, including the
     * combo update.
     */
    private void requestSendStoreGift(int num, String giftId, String toUid) {
        String url = ApiUtils.getApiGiftLogCreate("&gift_id=" + giftId + "&to_uid=" + toUid
                + "&number=" + num + "&roomid=" + toUid + "&created_in_id=" + toUid + "&created_in=" + CreateInType.DATING.getValue());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                if (!MySingleton.showErrorCode(activity, response, getCreateIn(), true)) {
                    JSONObject coinLog = response.getJSONObject("coin_log");
                    {
                        // The coin label is updated only through updateMycoins, so a response with
                        // an older updated_at than one already shown does not overwrite the label.
                        if (coinLog.has("has_coins")) {
                            long mycoins = coinLog.getLong("has_coins");
                            UserHelper.getInstance().getUser().setCoins(mycoins);
                            if (textView_money != null && textView_money.getContext() != null) {
                                updateMycoins(mycoins, coinLog.getLong("updated_at"));
                            }
                        }
                    }
                    GiftChatEntity giftChatEntity = new GiftChatEntity(CommonChatEntity.UIType.VIDEO,toUid, response.toString());
                    if (giftChatEntity.getGiftModel() != null) {
                        GiftModel giftModel = giftChatEntity.getGiftModel();
                        if (giftModel != null) {
                            // Sending a pack gift marks the bag as holding something new, shows
                            // the tip at once and shows any non-empty server message.
                            if (giftModel.getPack() != null && "1".equalsIgnoreCase(giftModel.getPack())) {
                                PreferenceManager.getInstance().setBagNewTip("new_bag");
                                getBagMd5();
                                if (coinLog.has("msg") && !coinLog.getString("msg").isEmpty()) {
                                    String msg = coinLog.getString("msg");
                                    ToastUtils.getInstance().showToast(activity, msg);
                                }
                            }
                            updateSelfWealthLevel(giftModel);
                            if (comboView != null && comboView.getVisibility() == VISIBLE) {
                                // Combo gifts feed the server's sequence number to the counter;
                                // any other gift resets it to 0.
                                comboView.updateCombo(giftModel.getCombo() == 1 ? giftModel.getSeq() : 0);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(getContext(), error));
        // Five-second timeout with zero retries, so a timed-out gift request is never sent a
        // second time.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Only the "gift" and "pack" bag types do anything. Three effect types are rejected as usable
     * only in a room, and so is sending to yourself. A pack item opens the contents popup instead
     * of sending.
     */
    private void sendBagGift(int mNumber) {
        BagItemList.BagItem bagItem = bagGiftView.getSelectedGift();
        if (bagItem == null) {
            ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.send_gift_select_limit));
            return;
        }
        String giftId = bagGiftView.getSelectedGiftId();
        if ("-1".equalsIgnoreCase(giftId))
            return;
        if ("gift".equalsIgnoreCase(bagItem.getType())) {
            if ("room_bullet".equalsIgnoreCase(bagItem.getItem().getEffect())) {
                ToastUtils.getInstance().showToast(activity, context.getString(R.string.toast_only_in_room));
                return;
            } else if ("broadcast_bullet".equalsIgnoreCase(bagItem.getItem().getEffect())) {
                ToastUtils.getInstance().showToast(activity, context.getString(R.string.toast_only_in_room));
                return;
            } else if ("speaker".equalsIgnoreCase(bagItem.getItem().getEffect())) {
                ToastUtils.getInstance().showToast(activity, context.getString(R.string.toast_only_in_room));
                return;
            } else if (TextUtils.equals(uid, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
                ToastUtils.getInstance().showToast(activity, context.getResources().getString(R.string.send_gift_to_own_tips));
                return;
            }

            // created_from=bag marks the gift as coming from the bag. As with store gifts, the
            // recipient uid also fills roomid and created_in_id.
            String url = ApiUtils.getApiGiftLogCreate("&gift_id=" + bagItem.getType_id()
                    + "&to_uid=" + uid + "&number=" + mNumber + "&roomid=" + uid + "&created_in_id=" + uid + "&created_in=" + CreateInType.DATING.getValue()
                    + "&created_from=bag");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
                try {
                    if (!MySingleton.showErrorCode(activity, response, getCreateIn(), true)) {
                        // Updates the local bag entry with the sent id and quantity once the
                        // server accepts the send.
                        bagGiftView.refreshBagItem(giftId, mNumber);
                        GiftChatEntity giftChatEntity = new GiftChatEntity(CommonChatEntity.UIType.VIDEO,uid, response.toString());
                        if (giftChatEntity.getGiftModel() != null) {
                            GiftModel giftModel = giftChatEntity.getGiftModel();
                            if (giftModel != null) {
                                updateSelfWealthLevel(giftModel);
                                // Since && binds tighter than ||, this closes the panel for a gift
                                // with an effect, a luxury gift, or a non-combo gift with an
                                // effect picture or with both video sizes. For example, a
                                // non-combo gift with only a 1080p video and no picture keeps the
                                // panel open.
                                if (!TextUtils.isEmpty(giftModel.getEffect()) || giftModel.getLuxury() == 1
                                        || (giftModel.getCombo() != 1
                                        && (!TextUtils.isEmpty(giftModel.getEffect_pic()) || !TextUtils.isEmpty(giftModel.getVideo_effect_1080p()) && !TextUtils.isEmpty(giftModel.getVideo_effect_540p())))) {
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
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
        } else if ("pack".equalsIgnoreCase(bagItem.getType())) {
            if (bagItem.getItem() == null)
                return;
            if (bagItem.getItem().getItem() == null)
                return;
            // Opening a pack always uses quantity "1", whatever the quantity row shows.
            openGiftBag(giftId, "1", bagItem.getItem().getName(), bagItem.getItem().getItem());
        }
    }

    /**
     * Chooses the gift id by tab. Bag items pass the same effect and self-send checks as
     * sendBagGift, and a pack item opens its popup instead. The action tab, an unselected tab and
     * unknown bag types return without sending. All on-mic users from the adapter go into to_uid,
     * and the current recipient's uid fills roomid and created_in_id.
     */
    private void sendAllMicGift(int mNumber) {
        String giftId;
        String createdFrom = "";
        if (selectFrom.equalsIgnoreCase("store")) {
            if (gifView.getSelectedGift() == null) {
                ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.send_gift_select_limit));
                return;
            }
            giftId = gifView.getSelectedGiftId();
        } else if (selectFrom.equalsIgnoreCase("bag")) {
            BagItemList.BagItem bagItem = bagGiftView.getSelectedGift();
            if (bagItem == null) {
                ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.send_gift_select_limit));
                return;
            }
            giftId = bagItem.getType_id();
            if ("gift".equalsIgnoreCase(bagItem.getType())) {
                if ("room_bullet".equalsIgnoreCase(bagItem.getItem().getEffect())) {
                    ToastUtils.getInstance().showToast(activity, context.getString(R.string.toast_only_in_room));
                    return;
                } else if ("broadcast_bullet".equalsIgnoreCase(bagItem.getItem().getEffect())) {
                    ToastUtils.getInstance().showToast(activity, context.getString(R.string.toast_only_in_room));
                    return;
                } else if ("speaker".equalsIgnoreCase(bagItem.getItem().getEffect())) {
                    ToastUtils.getInstance().showToast(activity, context.getString(R.string.toast_only_in_room));
                    return;
                } else if (TextUtils.equals(uid, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
                    ToastUtils.getInstance().showToast(activity, context.getResources().getString(R.string.send_gift_to_own_tips));
                    return;
                }
                createdFrom = "&created_from=bag";
            } else if ("pack".equalsIgnoreCase(bagItem.getType())) {
                if (bagItem.getItem() == null)
                    return;
                if (bagItem.getItem().getItem() == null)
                    return;
                openGiftBag(giftId, "1", bagItem.getItem().getName(), bagItem.getItem().getItem());
                return;
            } else {
                return;
            }
        } else {
            return;
        }

        String url = ApiUtils.getApiGiftLogGroup("&gift_id=" + giftId + "&to_uid=" + mGiftUserAdapter.getUserOnMicList()
                + "&number=" + mNumber + "&roomid=" + uid + "&created_in_id=" + uid + "&created_in=" + CreateInType.DATING.getValue() + createdFrom);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                if (!MySingleton.showErrorCode(activity, response)) {
                    // Both the user and gift_log objects must exist, or the catch skips the rest.
                    // The coin label is then updated with gift_log's timestamp, through the same
                    // ordering check as single sends.
                    JSONObject userObj = response.getJSONObject("user");
                    JSONObject giftLog = response.getJSONObject("gift_log");
                    if (userObj.has("coins") && giftLog.has("at")) {
                        long mycoins = userObj.getLong("coins");
                        UserHelper.getInstance().getUser().setCoins(mycoins);
                        if (textView_money != null && textView_money.getContext() != null) {
                            updateMycoins(mycoins, giftLog.getLong("at"));
                        }
                    }
                    // The trailing true builds the entity in its group-send form. This path
                    // updates only the wealth level; it neither closes the panel nor touches the
                    // combo counter.
                    GiftChatEntity giftChatEntity = new GiftChatEntity(CommonChatEntity.UIType.VIDEO,uid, response.toString(),true);
                    if (giftChatEntity.getGiftModel() != null) {
                        GiftModel giftModel = giftChatEntity.getGiftModel();
                        if (giftModel != null) {
                            updateSelfWealthLevel(giftModel);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(getContext(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * A single shared instance, so removeCallbacks in showMyAwardInfo can cancel a pending hide.
     */
    private Runnable myawardRunnable = new Runnable() {
        @Override
        public void run() {
            textView_my_award.setVisibility(GONE);
        }
    };

    /**
     * Applies a balance only when its timestamp is equal to or newer than the last one applied.
     * For example, after 100 is applied, a response stamped 90 is dropped and one stamped 100
     * still updates. initCoins, openGiftBag and the setVisibility override write the label
     * directly, without this check.
     */
    public void updateMycoins(long myCoins, long updated_at) {
        if (textView_money != null) {
            if (updated_at >= updated_at_coin) {
                updated_at_coin = updated_at;
                textView_money.setText(OtherUtils.format3Num(myCoins));
            }
        }
    }

    /**
     * Each time the panel becomes visible, the label shows the cached user's coins. textView_money
     * must already be bound by then.
     */
    @Override
    public void setVisibility(int visibility) {
        if(visibility==View.VISIBLE){
            textView_money.setText(OtherUtils.format3Num(UserHelper.getInstance().getUser().getCoins()));
        }
        super.setVisibility(visibility);
    }

    public void setGiftNumVisibility(int visibility) {
    }

    /**
     * Shows or hides the new-item tip on the bag tab. It is null-guarded because it can be called
     * before setup.
     */
    public void setBagTip(int visibility) {
        if (mNewGiftTip != null) {
            mNewGiftTip.setVisibility(visibility);
        }
    }

    /**
     * Sets the text on the external send button.
     */
    public void setSendTitle(String txt) {
        giftEffectButton.setText(txt);
    }

    /**
     * A null list is ignored. An empty list hides the quantity text; otherwise the adapter gets
     * the new list.
     */
    public void setBagGiftViewReset(List<Integer> numberList) {
        if (numberList != null) {
            mGiftAdapter.setData(numberList);
            mGiftAdapter.notifyDataSetChanged();
            mNumberText.setVisibility(numberList.size() == 0 ? GONE : VISIBLE);
            setGiftNumVisibility(numberList.size() == 0 ? GONE : VISIBLE);
        }
    }

    /**
     * Same behaviour as setBagGiftViewReset, applied when the store selection changes.
     */
    public void setGiftViewReset(List<Integer> numberList) {
        if (numberList != null) {
            mGiftAdapter.setData(numberList);
            mGiftAdapter.notifyDataSetChanged();
            mNumberText.setVisibility(numberList.size() == 0 ? GONE : VISIBLE);
            setGiftNumVisibility(numberList.size() == 0 ? GONE : VISIBLE);
        }
    }

    /**
     * Hides the intro for null, empty or whitespace-only text, so setGiftIntro("") on a tab switch
     * clears it.
     */
    public void setGiftIntro(String name) {
        if(name==null || name.trim().isEmpty()){
            textView_intro.setVisibility(GONE);
        }else{
            textView_intro.setVisibility(VISIBLE);
            textView_intro.setText(name);
        }
    }

    /**
     * A null gift clears the button's image. A non-combo gift resets the combo counter to 0, so a
     * streak from a previous combo gift does not carry over.
     */
    public void setGiftItem(GiftList.GiftItem gift) {
        if (gift != null) {
            if (giftEffectButton != null) {
                giftEffectButton.setGift(gift.getFilename());
                giftEffectButton.setCombo(gift.isCombo());
            }
            if (!gift.isCombo()) {
                if (comboView != null) {
                    comboView.updateCombo(0);
                }
            }
        } else {
            if (giftEffectButton != null) {
                giftEffectButton.setGift(null);
            }
        }
    }

    /**
     * The combo flag comes from the item's string value, and only "1" counts as combo. The item
     * inside bagItem is read without a null check.
     */
    public void setBagGiftItem(BagItemList.BagItem bagItem) {
        if (bagItem != null) {
            boolean isCombo = TextUtils.equals(bagItem.getItem().getCombo(), "1");
            if (giftEffectButton != null) {
                giftEffectButton.setGift(bagItem.getItem().getFilename());
                giftEffectButton.setCombo(isCombo);
            }
            if (!isCombo) {
                if (comboView != null) {
                    comboView.updateCombo(0);
                }
            }
        } else {
            if (giftEffectButton != null) {
                giftEffectButton.setGift(null);
            }
        }
    }

    /**
     * The popup is inflated once and reused while it exists. The title, list adapter and open
     * listener are rebound on every call, so the open button always uses the latest id and
     * quantity. The popup is full screen and focusable, and it is shown centred on the root view
     * only while the activity is alive.
     */
    private void openGiftBag(String id, String number, String title, final List<BagItemList.BagItem.Item.GiftBagItem> list) {
        if (popupWindow_bag == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.room_gift_bag_open, null);
            View mClose = view.findViewById(R.id.iv_close);
            mClose.setOnClickListener(view1 -> {
                if (activity != null && !activity.isFinishing()) {
                    popupWindow_bag.dismiss();
                    popupWindow_bag = null;
                }
            });
            mBagTitle = view.findViewById(R.id.tv_title);
            mOpen = view.findViewById(R.id.tv_open);
            mBagGiftList = view.findViewById(R.id.lv_gift_list);
            popupWindow_bag = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
            popupWindow_bag.setOutsideTouchable(true);
            popupWindow_bag.setBackgroundDrawable(new BitmapDrawable());
        }
        mBagTitle.setText(title);
        mBagGiftList.setAdapter(new BagGiftItemAdapter(context, R.layout.item_room_gift_bag_open, list));
        mOpen.setOnClickListener(view12 -> {
            // Uses the item id and quantity captured by this call's listener.
            String url = ApiUtils.getApiUserBagUse("&id=" + id + "&number=" + number);
            JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, response -> {
                try {
                    if (!MySingleton.showErrorCode(activity, response)) {
                        // The balance from this response goes to the label directly, with no
                        // timestamp ordering.
                        if (response.has("user")) {
                            JSONObject jsonObject = response.getJSONObject("user");
                            long coins = jsonObject.getLong("coins");
                            UserHelper.getInstance().getUser().setCoins(coins);
                            if (textView_money != null && textView_money.getContext() != null) {
                                textView_money.setText(OtherUtils.format3Num(coins));
                            }
                        }
                        // Clearing selectFrom defeats the early return in selectBag, so the bag
                        // view is rebuilt with the updated contents before the popup is dismissed
                        // and released.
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
            // No retries: a timed-out open may already have used the pack.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            MySingleton.getInstance().getRequestQueue().add(jsonRequest);
        });
        if (activity != null && !activity.isFinishing()) {
            popupWindow_bag.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shows the bag tip only when the stored flag equals "new_bag", ignoring case. Any other value
     * hides it.
     */
    private void getBagMd5() {
        if (PreferenceManager.getInstance().getBagNewTip().equalsIgnoreCase("new_bag")) {
            setBagTip(View.VISIBLE);
        } else {
            setBagTip(View.GONE);
        }
    }

    /**
     * Asks the host dialog to hide the panel, but only while the fragment is attached.
     */
    public void hideGiftPickerView() {
        if (avChatGiftPickerDialogFragment.isAdded()) {
            avChatGiftPickerDialogFragment.hideGiftDialog();
        }
    }

    /**
     * Tells the host dialog which tab is now active (1 store, 2 bag, 3 action).
     */
    public void showGiftBag(int type) {
        avChatGiftPickerDialogFragment.showGiftBag(type);
    }

    /**
     * A value of 0 for either level is treated as missing, and the bar is left as it was.
     */
    public void updateSelfWealthLevel(GiftModel giftModel) {
        if (giftModel.getUser_wealth_level() != 0 && giftModel.getUser_wealth_next_level() != 0) {
            updateLevel(giftModel.getUser_wealth_level(), giftModel.getUser_wealth_next_level(), giftModel.getUser_wealth_level_percent());
        }
    }

    /**
     * Checking swaps the label to the send-to-all text and hides the single recipient's nickname.
     * Unchecking reverses both. Either way, the recipient adapter selects or clears all users to
     * match.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            textView_sendto.setText(context.getResources().getString(R.string.room_gift_send_to_all));
            textView_nickname.setVisibility(View.GONE);
        } else {
            textView_sendto.setText(context.getResources().getString(R.string.room_gift_send_to));
            textView_nickname.setVisibility(View.VISIBLE);
        }
        if (mGiftUserAdapter != null) {
            mGiftUserAdapter.selectAll(checked);
        }
    }

    /**
     * Does nothing until the views are bound. The percent text is shown as given, and the bar gets
     * it truncated to an int: "45.8" shows "45.8%" with progress 45. A non-numeric percent throws
     * NumberFormatException after the label is set; the callers in this file run it inside try
     * blocks.
     */
    public void updateLevel(int wealth_level, int wealth_next_level, String wealth_level_percent) {
        if (levelProgressView == null) return;
        levelFromView.setText("Lv." + wealth_level);
        levelToView.setText("Lv." + wealth_next_level);
        if (!TextUtils.isEmpty(wealth_level_percent)) {
            levelPercentView.setText(wealth_level_percent + "%");
            double percent = Double.parseDouble(wealth_level_percent);
            levelProgressView.setProgress((int) percent);
        }
    }
}
