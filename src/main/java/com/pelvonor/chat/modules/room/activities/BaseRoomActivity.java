/*
 * Hosts a chat room screen that swaps live, voice and PK fragments inside one container and lets
 * viewers swipe vertically to the previous or next room. onCreate takes the shared BaseRoomHelper
 * from the RoomController singleton and finishes at once if there is none. Otherwise it registers
 * a network listener, enters the room from the intent extras and builds the views. Swiping is
 * split between dispatchTouchEvent, which decides on release, and onTouchEvent, which picks the
 * neighbour rooms on touch down and drags on move. Both share downY, isUp, mRoomPosition,
 * isAnimationEnd and a cache of visited rooms, which initNextRoom fills from the network.
 * onDestroy detaches the listeners and closes the room only while the helper still points at this
 * activity.
 */
package com.pelvonor.chat.modules.room.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jiandanlangman.requester.ErrorCode;
import com.jiandanlangman.requester.Requester;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.databinding.ActivityBaseRoomBinding;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.PKInfo;
import com.pelvonor.chat.model.RoomSlideBean;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.fragment.PKRoomFragment;
import com.pelvonor.chat.modules.chatroom.fragment.RoomMessageFragment;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.fragments.LiveRoomFragment;
import com.pelvonor.chat.modules.room.fragments.VoiceRoomFragment;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter;
import com.pelvonor.chat.refactor.net.msgservice.mqtt.MqttNetworkListener;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.thridparty.ShareHelper;
import com.pelvonor.chat.thridparty.openqq.QQLoginHelper;
import com.pelvonor.chat.thridparty.wx.WXShareListener;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRoomActivity extends BaseActivity {

    /**
     * Request code whose result may carry an "is_fav" extra; onActivityResult copies it into the
     * room state.
     */
    public static final int REQUEST_CODE_REFRESH_HOST_INFO = 100;
    /**
     * Request code whose result makes onActivityResult close the voice-room online dialog.
     */
    public static final int INTENT_ONLINE_BACK_REQUIRE_CODE = 300;
    private QQLoginHelper qqLoginHelper;
    /**
     * Kept so onDestroy clears the static ShareHelper.wxShareListener only if it is still the one
     * this activity installed; a listener set by a newer instance is left alone.
     */
    private WXShareListener wxShareListenerRef;
    /**
     * Filled in onCreate from RoomController; when that returns null the activity finishes before
     * any fragment or view is built.
     */
    private BaseRoomHelper baseRoomHelper;
    private PKRoomFragment pkRoomFragment;
    private LiveRoomFragment liveRoomFragment;
    private VoiceRoomFragment voiceRoomFragment;
    private FragmentManager fm;
    private RoomMessageFragment roomMessageFragment;
    /**
     * Set to true near the end of onCreate, after the views, fragments and share listeners exist.
     */
    public boolean isCreated = false;

    private MqttNetworkListener networkListener;
    /**
     * Bound to the main looper; its only message is handlerCode, which the network callback sends
     * with a 2000 ms delay.
     */
    private final Handler networkHandler;

    public BaseRoomActivity() {
        networkHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == handlerCode) {
                    if (networkListener != null) {
                        // The network is checked again when the delayed message fires, so the
                        // popup reflects the state at that moment, not the state when the message
                        // was queued.
                        if (networkListener.hasNetwork()) {
                            PopLoading.INSTANCE.hide();
                        } else {
                            PopLoading.INSTANCE.setTextColor(ContextCompat.getColor(BaseRoomActivity.this, R.color.white))
                                    .setTypeface(Typeface.DEFAULT_BOLD)
                                    .setText(getString(R.string.no_network_text))
                                    .isColours(true)
                                    .outsideTouchable(false)
                                    .show(BaseRoomActivity.this);
                        }
                    }
                }
            }
        };
        // Hide the no-network popup at once; show it only if the network stays down for 2 seconds
        callback = hasNetwork -> {
            // Dropping the pending message first means only the latest change counts: a loss
            // followed by a recovery within 2 s never shows the popup.
            networkHandler.removeMessages(handlerCode);
            if (hasNetwork) {
                // Posting puts the hide on the main looper, whatever thread delivers the callback.
                networkHandler.post(PopLoading.INSTANCE::hide);
            } else {
                networkHandler.sendEmptyMessageDelayed(handlerCode, 2000);
            }
            return null;
        };
    }
    /**
     * Instance field initializers run before the constructor body, so the handler and callback
     * above see this value even though it is declared below them.
     */
    private final int handlerCode = 1022;

    public boolean isClose = false;

    /**
     * Rooms met while swiping, in display order: a previous room is inserted at index 0 and a next
     * room is appended. mRoomPosition is the index of the current room.
     */
    private List<RoomSlideBean> mRoomBeanList = new ArrayList<>();
    private ActivityBaseRoomBinding binding;
    /**
     * Neighbours for the gesture in progress, cleared on every touch down and set from the cache
     * or from an initNextRoom response; a null value means the release animation has no room to
     * start.
     */
    private RoomSlideBean mRoomLastBean;
    private RoomSlideBean mRoomNextBean;
    /**
     * Set in onStop and cleared in onResume, so roomManager.onResume runs only when coming back
     * from a stop, not on the first resume.
     */
    private boolean isStop = false;
    /**
     * Set by setPkViewClick and consumed by the next qualifying ACTION_UP, which opens the PK
     * opponent's user card.
     */
    private boolean pkViewClick = false;
    /**
     * Height of the slide layout. The covers wait at -screenHeight and +screenHeight, just off
     * screen, and a release past a fifth of it counts as a swipe.
     */
    public int screenHeight;
    /**
     * Nothing in the shown code sets this back to false. While it is true, configuration changes
     * hide the covers and the next touch down shows them again.
     */
    private boolean isInMagicWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new instance always has a null field here, so the fragments are created once per
        // activity and share the controller's helper.
        if (baseRoomHelper == null) {
            baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper == null) {
                // The return is needed because the rest of onCreate dereferences baseRoomHelper.
                finish();
                return;
            }
            baseRoomHelper.setActivity(this);

            pkRoomFragment = new PKRoomFragment();
            pkRoomFragment.setBaseRoomHelper(baseRoomHelper);
            liveRoomFragment = new LiveRoomFragment();
            liveRoomFragment.setBaseRoomHelper(baseRoomHelper);
            voiceRoomFragment = new VoiceRoomFragment();
            voiceRoomFragment.setBaseRoomHelper(baseRoomHelper);

            roomMessageFragment = new RoomMessageFragment();
        }

        RoomController controller = RoomController.getInstance();
        RoomManager roomManager = controller.getRoomManager();
        // The room manager is pointed at this activity before the room entry in onParseIntent
        // starts.
        roomManager.setActivity(this);

        addNetworkListener();

        // Runs before setContentView, so room entry may be under way before binding exists; the
        // check near the end of onCreate covers an entry that succeeds early.
        onParseIntent();

        setSwipeBackEnable(false);
        hideStatusBar();
        // On Samsung devices only the navigation bar is blackened. On other devices the status bar
        // is hidden, except on notched screens.
        if (OtherUtils.isSamsung()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(Color.BLACK);
            }
        } else {
            if (!OtherUtils.hasNotchScreen(this)) {
                statusBarHide();
            }
        }

        binding = ActivityBaseRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (OtherUtils.isInMagicWindow(this)) {
            isInMagicWindow = true;
        }

        initViews();

        fm = getSupportFragmentManager();

        // Long.parseLong throws unless the room id is a decimal number, so the manager must
        // already hold a numeric id at this point.
        RoomGiftsManager.getInstance().setRoomId(Long.parseLong(roomManager.getRoomId()));

        qqLoginHelper = new QQLoginHelper(this);
        qqLoginHelper.setQqShareListener(shareType -> reportShareInfo(shareType));
        // Both share paths report through reportShareInfo; the static listener is captured so
        // onDestroy can tell whether it still belongs to this activity.
        ShareHelper.wxShareListener = () -> reportShareInfo(ShareHelper.type);
        wxShareListenerRef = ShareHelper.wxShareListener;

        ImageView ivRoomEnterCover = baseRoomHelper.getBaseRoomPresenter().getWidgetsHelper().getIvRoomEnterCover();
        if (ivRoomEnterCover != null) {
            ivRoomEnterCover.setImageResource(R.drawable.default_slide_cover);
        }
        // An anchor opening a live room sees the start-live layout instead of the room container.
        if ("live".equals(roomManager.getRoomType())) {
            if ("anchor".equals(roomManager.getRoomRole())) {
                baseRoomHelper.getBaseRoomPresenter().getWidgetsHelper().getContainer().setVisibility(View.INVISIBLE);
                baseRoomHelper.getBaseRoomPresenter().getWidgetsHelper().getStartLiveLayout().setVisibility(View.VISIBLE);
            }
        }

        isCreated = true;

        // If the helper already reports a successful entry, for example one that finished before
        // the views existed, roomInSuc is replayed now with "normal".
        if (baseRoomHelper.isRoomInSuccess) {
            baseRoomHelper.roomInSuc("normal");
        }

        getRichLevel();
    }

    private void onParseIntent() {
        if (baseRoomHelper == null) {
            return;
        }
        // With no "extraInfo" bundle the helper gets chosen = 3 and liveCount = 0; a bundle that
        // lacks a key gives 0 for that key.
        Bundle bundle = getIntent().getBundleExtra("extraInfo");
        if (bundle != null) {
            baseRoomHelper.setChosenAndLiveCount(bundle.getInt("chosen", 0), bundle.getInt("liveCount", 0));
        } else {
            baseRoomHelper.setChosenAndLiveCount(3, 0);
        }

        String start_type = getIntent().getStringExtra("start_type");
        // A start_type of "1" or "2" skips roomIn and reports success with that type after 200 ms
        // on the current thread's looper. Any other value enters with the stored password, which
        // is then cleared so it is used only once.
        if (TextUtils.equals("1", start_type)) {
            new Handler().postDelayed(() -> baseRoomHelper.roomInSuc("1"), 200);
        } else if (TextUtils.equals("2", start_type)) {
            new Handler().postDelayed(() -> baseRoomHelper.roomInSuc("2"), 200);
        } else {
            baseRoomHelper.roomIn(RoomController.getInstance().getRoomInPassword());
            RoomController.getInstance().setRoomInPassword(null);
        }
    }

    public void getRichLevel() {
        // Asks "user/info" for rich_level only, tagged with this class name. On NO_ERROR it stores
        // the value on the current user; a body that is not JSON or lacks the key is only logged.
        Requester.INSTANCE.post("user/info", BaseRoomActivity.class.getName())
                .addParam("infos", "rich_level")
                .start(response -> {

                    if (response.getRequestErrorCode() == ErrorCode.NO_ERROR) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.getResponseData());
                            UserHelper.getInstance().getUser().setRich_level(jsonObject.getInt("rich_level"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                });
    }

    public void statusBarHide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removes the translucent system-bar flags, then goes fullscreen at both the window
            // and decor-view level, and hides any framework action bar.
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            android.app.ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    @Override
    public void showStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Undoes statusBarHide: translucent bars come back, fullscreen is cleared, and the
            // layout still extends under the status bar with stable insets.
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setWindowAttributes();

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }
    }

    private void initViews() {

        // Runs on every relayout, so screenHeight follows the layout's bottom edge (such as after
        // a resize) and the covers are parked off screen again.
        binding.ivRoomSlideLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            screenHeight = bottom;
            binding.ivRoomSlideTopCover.setTranslationY(-screenHeight);
            binding.ivRoomSlideBottomCover.setTranslationY(screenHeight);
        });
        // Runs after the first layout pass. If the measured height is still 0 it falls back to the
        // screen height, and it also sets the default cover images.
        binding.ivRoomSlideLayout.post(() -> {
            screenHeight = getIvRoomSlideLayoutMeasuredHeight();
            binding.ivRoomSlideTopCover.setTranslationY(-screenHeight);
            binding.ivRoomSlideTopCover.setBackgroundResource(R.drawable.default_slide_cover);
            binding.ivRoomSlideBottomCover.setTranslationY(screenHeight);
            binding.ivRoomSlideBottomCover.setBackgroundResource(R.drawable.default_slide_cover);
        });

        baseRoomHelper.getBaseRoomPresenter().getWidgetsHelper().initViews(this, binding);

        // measure(0, 0) measures with UNSPECIFIED specs, so a measured height can exist before the
        // posted block runs.
        binding.ivRoomSlideLayout.measure(0, 0);
        resetRootViewMargin();
    }

    private void reportShareInfo(String type) {
        // The null body makes Volley send a GET. The policy is a 5000 ms timeout, 3 retries and a
        // backoff multiplier of 1.0, so the timeout stays the same on each retry; the response is
        // only checked for an error code.
        String actionUrl = ApiUtils.getApiRoomShared("&id=" + RoomController.getInstance().getRoomManager().getRoomId() + "&type=" + type);
        JsonObjectRequest request = new JsonObjectRequest(actionUrl, null,
                response -> {
                    try {
                        MySingleton.showErrorCode(BaseRoomActivity.this, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> MySingleton.showVolleyError(BaseRoomActivity.this, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private int getIvRoomSlideLayoutMeasuredHeight() {
        // Example: a measured height of 0 on a 2340 px screen gives 2340; a measured height of
        // 2200 gives 2200.
        return binding.ivRoomSlideLayout.getMeasuredHeight() == 0 ? OtherUtils.getScreenHeight(this) : binding.ivRoomSlideLayout.getMeasuredHeight();
    }

    private void resetRootViewMargin() {
        // The cast requires the root view to sit in a RelativeLayout; all four margins are set to
        // 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rootView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        binding.rootView.setLayoutParams(layoutParams);
    }

    private void resetCovers() {
        // In-flight animations are cancelled first, so a running animation cannot move a view
        // after the positions below are set.
        binding.rootView.animate().cancel();
        binding.ivRoomSlideTopCover.animate().cancel();
        binding.ivRoomSlideBottomCover.animate().cancel();
        binding.rootView.setTranslationY(0);
        binding.ivRoomSlideTopCover.setTranslationY(-screenHeight);
        binding.ivRoomSlideBottomCover.setTranslationY(screenHeight);
    }

    public void onViewStreamLoadSuccess() {
        final BaseRoomActivity activity = this;
        // Posting defers the reset to the main thread after pending layout work. initNextRoom also
        // uses this path when parsing a response fails.
        binding.rootView.post(() -> {
            activity.resetCovers();
        });
    }

    public void saveSlideCover() {
        // Seeds the cache with the current room only when it is empty, so mRoomPosition 0 refers
        // to that room.
        if (mRoomBeanList.size() == 0) {
            RoomSlideBean bean = new RoomSlideBean();
            RoomStateInfo roomStateInfo = RoomController.getInstance().getRoomManager().getRoomStateInfo();
            bean.setId(String.valueOf(roomStateInfo.getId()));
            bean.setRoom_enter_cover(roomStateInfo.getRoom_enter_cover());
            mRoomBeanList.add(bean);
        }
    }

    public boolean isStop() {
        return isStop;
    }

    public void showLiveRoom() {
        if (fm != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            // The voice fragment is hidden only if it is already attached under its tag.
            if (fm.findFragmentByTag("VoiceRoomFragment") != null) {
                transaction.hide(voiceRoomFragment);
            }
            if (fm.findFragmentByTag("LiveRoomFragment") == null) {
                // The first time the live fragment is added, the PK fragment is added hidden in
                // the same transaction, so showPKRoomFragment can later just show it over the live
                // view.
                if (fm.findFragmentByTag("PKRoomFragment") == null) {
                    // The isAdded checks stop the same fragment instance from being added twice.
                    // commitAllowingStateLoss lets the switch go through even after the state has
                    // been saved.
                    if (!pkRoomFragment.isAdded()) {
                        transaction.add(R.id.container, pkRoomFragment, "PKRoomFragment");
                    }
                    transaction.hide(pkRoomFragment);
                }
                if (!liveRoomFragment.isAdded()) {
                    transaction.add(R.id.container, liveRoomFragment, "LiveRoomFragment");
                }
            }
            transaction.show(liveRoomFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public void showVoiceRoom() {
        if (fm != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (fm.findFragmentByTag("LiveRoomFragment") != null) {
                transaction.hide(liveRoomFragment);
            }
            // Unlike showLiveRoom, the PK fragment is left as it is here.
            if (fm.findFragmentByTag("VoiceRoomFragment") == null) {
                if (!voiceRoomFragment.isAdded()) {
                    transaction.add(R.id.container, voiceRoomFragment, "VoiceRoomFragment");
                }
            }
            transaction.show(voiceRoomFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public void showPKRoomFragment() {
        if (fm != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            // Adds the PK fragment only if it is not there yet, then shows it without hiding the
            // live fragment.
            if (fm.findFragmentByTag("PKRoomFragment") == null) {
                if (!pkRoomFragment.isAdded()) {
                    transaction.add(R.id.container, pkRoomFragment, "PKRoomFragment");
                }
            }
            transaction.show(pkRoomFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public void hidePKRoomFragment() {
        if (fm != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (fm.findFragmentByTag("PKRoomFragment") != null) {
                transaction.hide(pkRoomFragment);
            }
            // Commits even when nothing was hidden; the empty transaction changes nothing.
            transaction.commitAllowingStateLoss();
        }
    }

    public QQLoginHelper getQqLoginHelper() {
        return qqLoginHelper;
    }

    public void toggleRoomMessageView() {
        if (roomMessageFragment == null)
            return;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace is issued on every toggle, so the message fragment is put back into its
        // container; visibility is read before the transaction commits.
        transaction.replace(R.id.room_message_fragment_container, roomMessageFragment);

        if (roomMessageFragment.isVisible()) {
            transaction.hide(roomMessageFragment).commitAllowingStateLoss();
        } else {
            // The data is refreshed before each show, so the list is current when it appears.
            roomMessageFragment.refreshData();
            transaction.show(roomMessageFragment).commitAllowingStateLoss();
        }
    }

    public boolean hideRoomMessageView() {
        if (roomMessageFragment == null)
            return false;

        // Returns true only when it actually hid the fragment, so a caller can tell whether the
        // event was used.
        if (roomMessageFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(roomMessageFragment).commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    public void setPkViewClick(boolean pkViewClick) {
        this.pkViewClick = pkViewClick;
    }

    public void showPKUserInfoCard() {
        // The opponent's id comes from the room manager. Nickname and avatar come from
        // pk_info.info2.user, and each stays an empty string when any link in that chain is null.
        String open_user_id = RoomController.getInstance().getRoomManager().getPkHostUid();

        String nick_name = "";
        String avatar = "";

        PKInfo pkInfo = RoomController.getInstance().getRoomManager().getRoomStateInfo().getPk_info();

        if(pkInfo != null && pkInfo.getInfo2() != null && pkInfo.getInfo2().getUser() != null) {
            PKInfo.InfoBean.UserBean userBean = pkInfo.getInfo2().getUser();
            nick_name = userBean.getNickname();
            avatar = userBean.getAvatar();
        }

        RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().showUserInfoPopWindow(open_user_id, nick_name, avatar);
    }

    public void clickNavNextRoom() {
        // Setting 1 before the fetch makes the response start the fetched room at once, as if a
        // downward swipe had already ended.
        isAnimationEnd = 1;
        initNextRoom(1);
    }

    private boolean roomNextLoading = false;

    /**
     * A location of 0 fetches the previous room into the top cover; any other value fetches the
     * next room into the bottom cover. With no room manager, the covers are reset and nothing is
     * fetched.
     */
    public void initNextRoom(int location) {
        RoomManager manager = RoomController.getInstance().getRoomManager();
        if (manager == null) {
            resetCovers();
            return;
        }
        // While this is true, the swipe end handlers leave the covers in place so the response can
        // still finish the switch.
        roomNextLoading = true;

        String actionUrl = ApiUtils.getApiRoomNext("&id=" + manager.getRoomId());
        JsonObjectRequest request = new JsonObjectRequest(actionUrl, null, response -> {
            try {
                roomNextLoading = false;
                // A true result from showErrorCode means the response was an error, which leads to
                // resetCovers.
                if (!MySingleton.showErrorCode(BaseRoomActivity.this, response)) {
                    if (location == 0) {
                        mRoomLastBean = JSON.parseObject(response.toString(), RoomSlideBean.class);
                        binding.ivRoomSlideTopCover.setImageURI(OtherUtils.getFileUrl(mRoomLastBean.getRoom_enter_cover()));
                        // Inserting at index 0 shifts every cached room up by one, so
                        // mRoomPosition is incremented to keep pointing at the same room. Example:
                        // [A] at 0 becomes [B, A] at 1.
                        mRoomBeanList.add(0, mRoomLastBean);
                        mRoomPosition++;
                        // If an upward swipe already ended before the response arrived, the switch
                        // happens here and the position moves back. Example: [B, A] at 1 becomes B
                        // at 0.
                        if (isAnimationEnd == 0) {
                            RoomController.getInstance().startVoiceRoom(BaseRoomActivity.this, mRoomLastBean.getId());
                            addSwitchRoomAction(mRoomLastBean.getId());
                            if (mRoomPosition > 0) {
                                mRoomPosition--;
                            }
                        }
                    } else {
                        mRoomNextBean = JSON.parseObject(response.toString(), RoomSlideBean.class);
                        binding.ivRoomSlideBottomCover.setImageURI(OtherUtils.getFileUrl(mRoomNextBean.getRoom_enter_cover()));
                        mRoomBeanList.add(mRoomNextBean);
                        // If a downward swipe, or clickNavNextRoom, already ended, the fetched
                        // room starts now. Example: [A] at 0 becomes [A, C] at 1.
                        if (isAnimationEnd == 1) {
                            RoomController.getInstance().startVoiceRoom(BaseRoomActivity.this, mRoomNextBean.getId());
                            addSwitchRoomAction(mRoomNextBean.getId());
                            mRoomPosition++;
                        }
                    }
                } else {
                    resetCovers();
                }
            } catch (Exception e) {
                // Any failure while parsing or applying the response falls back to the posted
                // resetCovers.
                e.printStackTrace();
                onViewStreamLoadSuccess();
            }
        }, error -> {
            // On a network error the flag is cleared, the error is shown and the covers go back
            // off screen.
            roomNextLoading = false;
            MySingleton.showVolleyError(BaseRoomActivity.this, error);
            resetCovers();
        });

        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private void addSwitchRoomAction(String id) {
        if (RoomController.getInstance().isVoice()) {
            // Records a click action whose key holds the new room id, using the voice-room key
            // when the controller is in voice mode and the live-room key otherwise.
            UploadActionUtils.INSTANCE.addAction("live:voice_room_switch#" + id, "直播-语音房-切换", "click");
        } else {
            UploadActionUtils.INSTANCE.addAction("live:live_room_switch#" + id, "直播-房间-切换", "click");
        }
    }

    private void addNetworkListener() {
        networkListener = MqttNetworkListener.Companion.get();
        // The same callback instance must be passed to removeNetworkChangedListener, which is why
        // it is kept in a final field.
        networkListener.addNetworkChangedListener(callback);
    }

    private void removeNetworkListener() {
        if (networkListener != null) {
            networkListener.removeNetworkChangedListener(callback);
        }
    }

    /**
     * Assigned once in the constructor; onDestroy relies on its identity to unregister.
     */
    private final Function1<? super Boolean, Unit> callback;

    @Override
    protected void onResume() {
        super.onResume();

        // The wake lock and camera are resumed on every resume, but roomManager.onResume runs only
        // after onStop.
        acquireWakeLock();
        RoomController.getInstance().getRoomManager().resumeCamera();
        if (isStop) {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                roomManager.onResume();
            }
        }
        isStop = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so onParseIntent reads the new extras and enters the room they
        // describe.
        setIntent(intent);
        onParseIntent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeNetworkListener();
        // Clears a pending no-network popup so it cannot fire after the activity is destroyed.
        networkHandler.removeMessages(handlerCode);
        if (ShareHelper.wxShareListener == wxShareListenerRef) {
            ShareHelper.wxShareListener = null;
        }
        releaseWakeLock();
        // When isClose is set, the room is not closed here. Otherwise it is closed only while the
        // helper still belongs to this activity, so a newer room activity using the same helper
        // stays open; failures are only logged.
        if (!isClose) {
            if (baseRoomHelper != null && baseRoomHelper.getActivity() == this) {
                try {
                    baseRoomHelper.onClose();
                    baseRoomHelper.setActivity(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (OtherUtils.isInMagicWindow(this)) {
            isInMagicWindow = true;
        }
        // Covers are hidden after each configuration change in a magic window; the next
        // ACTION_DOWN shows them again.
        if (isInMagicWindow) {
            binding.ivRoomSlideTopCover.setVisibility(View.GONE);
            binding.ivRoomSlideBottomCover.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Reads the controller's current helper, not the field. If the helper does not consume
        // back, the room is closed, the activity finishes and the helper is detached from it.
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            if (!baseRoomHelper.onBackPressed()) {
                baseRoomHelper.onClose();
                finish();
                baseRoomHelper.setActivity(null);
            }
        } else {
            finish();
        }
    }

    /**
     * Set true on release so that any MOVE events arriving before the next DOWN do not drag the
     * root view.
     */
    private boolean isUp = false;
    private int mRoomPosition = 0;
    private int isAnimationEnd = -1;//-1: 启动完成且停下了， 0: 上翻停下， 1: 下翻停下
    /**
     * A value of -1 means no start point is recorded. dispatchTouchEvent resets it on release, and
     * a MOVE that finds -1 starts the gesture itself.
     */
    private float downY = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Anchors and users on the mic cannot swipe between rooms; for them only a pending PK card
        // tap is handled, on ACTION_UP, with no distance check.
        if (RoomController.getInstance().isAnchor() || (RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().isOnMic())) {
            if (event.getAction() == MotionEvent.ACTION_UP && pkViewClick) {
                showPKUserInfoCard();
                pkViewClick = false;
            }
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isInMagicWindow) {
                    if (binding.ivRoomSlideTopCover.getVisibility() == View.GONE) {
                        // In a magic window the covers were hidden, so the height is re-read and
                        // the covers are parked again before they are shown.
                        screenHeight = getIvRoomSlideLayoutMeasuredHeight();
                        resetCovers();
                        binding.ivRoomSlideTopCover.setVisibility(View.VISIBLE);
                    }
                    if (binding.ivRoomSlideBottomCover.getVisibility() == View.GONE) {
                        binding.ivRoomSlideBottomCover.setVisibility(View.VISIBLE);
                    }
                }
                isUp = false;
                isAnimationEnd = -1;
                downY = event.getY();
                mRoomLastBean = null;
                mRoomNextBean = null;
                // The previous room is index mRoomPosition - 1. At position 0, or with an empty
                // cache, it is fetched. Example: cache [A, B, C] at position 1 uses A from the
                // cache.
                if (mRoomBeanList.size() == 0 || mRoomPosition - 1 < 0) {
                    initNextRoom(0);
                } else {
                    if (mRoomBeanList.size() > mRoomPosition - 1) {
                        mRoomLastBean = mRoomBeanList.get(mRoomPosition - 1);
                        binding.ivRoomSlideTopCover.setImageURI(OtherUtils.getFileUrl(mRoomLastBean.getRoom_enter_cover()));
                    } else {
                        initNextRoom(0);
                    }
                }
                // The next room is index mRoomPosition + 1. It is fetched when that index is past
                // the end of the cache. Example: [A, B, C] at 2 fetches, while at 1 it uses C from
                // the cache.
                if (mRoomBeanList.size() == 0 || mRoomPosition + 1 < 0) {
                    initNextRoom(1);
                } else {
                    if (mRoomBeanList.size() > mRoomPosition + 1) {
                        mRoomNextBean = mRoomBeanList.get(mRoomPosition + 1);
                        binding.ivRoomSlideBottomCover.setImageURI(OtherUtils.getFileUrl(mRoomNextBean.getRoom_enter_cover()));
                    } else {
                        initNextRoom(1);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // With no recorded start point, the first MOVE performs the same setup as
                // ACTION_DOWN, and dragging begins on the following MOVE.
                if (downY == -1) {
                    isUp = false;
                    isAnimationEnd = -1;
                    downY = event.getY();
                    mRoomLastBean = null;
                    mRoomNextBean = null;
                    if (mRoomBeanList.size() == 0 || mRoomPosition - 1 < 0) {
                        initNextRoom(0);
                    } else {
                        if (mRoomBeanList.size() > mRoomPosition - 1) {
                            mRoomLastBean = mRoomBeanList.get(mRoomPosition - 1);
                            binding.ivRoomSlideTopCover.setImageURI(OtherUtils.getFileUrl(mRoomLastBean.getRoom_enter_cover()));
                        } else {
                            initNextRoom(0);
                        }
                    }
                    if (mRoomBeanList.size() == 0 || mRoomPosition + 1 < 0) {
                        initNextRoom(1);
                    } else {
                        if (mRoomBeanList.size() > mRoomPosition + 1) {
                            mRoomNextBean = mRoomBeanList.get(mRoomPosition + 1);
                            binding.ivRoomSlideBottomCover.setImageURI(OtherUtils.getFileUrl(mRoomNextBean.getRoom_enter_cover()));
                        } else {
                            initNextRoom(1);
                        }
                    }
                } else {
                    if (isUp) {
                        break;
                    }
                    // The covers move with the finger. Example: screenHeight 2000 and a drag of
                    // 300 put the root at 300 and the top cover at -1700, so the top cover shows
                    // above the room.
                    float translationY = event.getY() - downY;
                    binding.rootView.setTranslationY(translationY);
                    binding.ivRoomSlideTopCover.setTranslationY(-screenHeight + translationY);
                    binding.ivRoomSlideBottomCover.setTranslationY(screenHeight + translationY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pkViewClick) {
                    // Only a release within 5 px of the start point counts as a tap on the PK
                    // view.
                    if (Math.abs(downY - event.getY()) <= 5) {
                        showPKUserInfoCard();
                        pkViewClick = false;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This runs before child views get the event, so a drag that has moved the root is settled
        // on release even if a child consumes the event; the event is still passed on afterwards.
        if (binding.rootView.getTranslationY() != 0) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                downY = -1;
                isUp = true;
                float translationY = binding.rootView.getTranslationY();
                // The release counts as a swipe once the drag covers a fifth of the height: with
                // screenHeight 2000 that is 400 px; anything shorter snaps back.
                if (Math.abs(translationY) >= screenHeight / 5f) {
                    if (translationY > 0) {
                        binding.rootView.animate().translationY(screenHeight).setDuration(200).start();
                        // Dragging down moves the top cover in. When it settles, the root returns
                        // to 0 behind it and the previous room starts, or, with none known and no
                        // fetch pending, the covers reset.
                        binding.ivRoomSlideTopCover.animate().translationY(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                binding.rootView.setTranslationY(0);
                                binding.ivRoomSlideBottomCover.setTranslationY(screenHeight);
                                if (mRoomLastBean != null) {
                                    RoomController.getInstance().startVoiceRoom(BaseRoomActivity.this, mRoomLastBean.getId());
                                    addSwitchRoomAction(mRoomLastBean.getId());
                                    if (mRoomPosition > 0) {
                                        mRoomPosition--;
                                    }
                                } else {
                                    if (!roomNextLoading) {
                                        resetCovers();
                                    }
                                }
                                // Recording 0 after the slide lets a late previous-room response
                                // start that room itself.
                                isAnimationEnd = 0;
                            }
                        }).start();
                    } else {
                        binding.rootView.animate().translationY(-screenHeight).setDuration(200).start();
                        // Dragging up moves the bottom cover in. When it settles, the next room
                        // starts and mRoomPosition advances, or the covers reset when no room is
                        // known and no fetch is pending.
                        binding.ivRoomSlideBottomCover.animate().translationY(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                binding.rootView.setTranslationY(0);
                                binding.ivRoomSlideTopCover.setTranslationY(-screenHeight);
                                if (mRoomNextBean != null) {
                                    RoomController.getInstance().startVoiceRoom(BaseRoomActivity.this, mRoomNextBean.getId());
                                    addSwitchRoomAction(mRoomNextBean.getId());
                                    mRoomPosition++;
                                } else {
                                    if (!roomNextLoading) {
                                        resetCovers();
                                    }
                                }
                                isAnimationEnd = 1;
                            }
                        }).start();
                    }
                } else {
                    binding.rootView.animate().translationY(0).setDuration(200).start();
                    // A view's animator keeps its last listener, so clearing it stops an earlier
                    // swipe-end handler from firing when this snap-back ends.
                    binding.ivRoomSlideTopCover.animate().translationY(-screenHeight).setDuration(200).setListener(null).start();
                    binding.ivRoomSlideBottomCover.animate().translationY(screenHeight).setDuration(200).setListener(null).start();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_ONLINE_BACK_REQUIRE_CODE) {
            // The voice-room presenter may be null, for example when the current room is not a
            // voice room.
            if (baseRoomHelper.getVoiceRoomPresenter() != null) {
                baseRoomHelper.getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView().closeRoomVoiceOnlineDialog();
            }
        }
        if (requestCode == REQUEST_CODE_REFRESH_HOST_INFO) {
            if (data != null && data.hasExtra("is_fav")) {
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                    if (roomStateInfo != null) {
                        // The current state is the default, so a missing or unchanged value leaves
                        // everything as it is. Becoming a favourite also cancels the pending
                        // favourite-anchor dialog message before the user list is refreshed.
                        boolean isFav = data.getBooleanExtra("is_fav", roomStateInfo.is_fav());
                        if (isFav != roomStateInfo.is_fav()) {
                            roomStateInfo.setIs_fav(isFav);
                            if (isFav) {
                                RoomController.getInstance().getBaseRoomHelper().removeShowFavAnchorDialogMsg();
                            }
                            LiveRoomPresenter presenter = baseRoomHelper.getLiveRoomPresenter();
                            if (presenter != null) {
                                presenter.getWidgetsHelper().getRoomUserList().refreshFavInfo(isFav);
                            }
                        }
                    }
                }
            }
        } else {
            // Every request code other than REQUEST_CODE_REFRESH_HOST_INFO, including
            // INTENT_ONLINE_BACK_REQUIRE_CODE, is also forwarded to the share helper.
            if (qqLoginHelper != null) {
                qqLoginHelper.onActivityResultShare(requestCode, resultCode, data);
            }
        }
    }
}
