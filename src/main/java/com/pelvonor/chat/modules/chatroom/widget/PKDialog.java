/*
 * Shows a bottom-anchored dialog for starting PK matches in a chat room, and swaps five stacked
 * layouts (home, help, history, friend list, matching) through showLayout. Each action sends a
 * Volley JSON request through MySingleton. The response callbacks update views and the shared
 * status field, which records whether a random, advanced, skill, friend or history match is
 * pending. invitationPk sends only while status is STATUS_NORMAL, and on success reports the new
 * status and a timeout to the OnResultListener; cancelMatching and the list reloads return status
 * to STATUS_NORMAL. Callers set the root and end views before a random, advanced or skill match
 * succeeds, because moveToPKPosition animates between them.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.AnnularStatisticsLayout;
import com.pelvonor.chat.customview.AutoScaleTextView;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.customview.MoveToPositionAnimationView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RedPacketMsgData;
import com.pelvonor.chat.modules.redpacket.RedPacketDialog;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PKDialog extends AppCompatDialog {
    /**
     * Dialog state. STATUS_NORMAL means nothing is pending; every other value names the kind of
     * match that show opens or that invitationPk last applied for successfully.
     */
    public enum Status {
        STATUS_NORMAL, STATUS_RANDOM_MATCHING, STATUS_ADVANCED_MATCHING, STATUS_FRIEND_MATCHING, STATUS_HISTORY_MATCHING, STATUS_SKILL_MATCHING
    }

    /**
     * Rows asked for per history page. A page returning at least this many rows sets hasMore, so a
     * reply of 50 rows lets scrolling fetch another page, while 37 rows ends paging.
     */
    private static final int pageSize = 50;
    /**
     * Also gates invitationPk, which sends nothing unless this is STATUS_NORMAL, and decides
     * whether the back buttons return home or dismiss.
     */
    private Status status; // 当前状态
    private OnResultListener onResultListener;
    /**
     * moveToPKPosition reads this view's window location as the animation's end point, so set it
     * through setEndView before a random, advanced or skill match can succeed.
     */
    private View endView; // 动画View移动的目标
    private ViewGroup rootView; // 动画View添加的根布局，贝塞尔动画使用
    private View advancedPKButton; // 高级PK按钮
    private ImageView advancedPKImgView;
    private TextView advancedPKTitleView;
    private View advancedPKHintView;
    private ImageView advancedPKButtonTaskImgView;
    private ProgressBar unLockProgressBar; // 解锁进度
    private AutoScaleTextView unLockProgressHintView; // 进度文字
    /**
     * Rule text cached from the server; while it is null, each help tap fetches it again.
     */
    private String helpContent;
    private TextView helpContentView;
    /**
     * History rows gathered across pages: page 1 replaces them and later pages append. The adapter
     * shows them one position down, below a statistics header.
     */
    private List<PKHistory.HistoryBean> historyDatas = new ArrayList<>();
    private SwipeRefreshLayout historyRefreshLayout;
    private RecyclerView historyRecyclerView;
    /**
     * Last parsed history reply. It supplies the header totals and stays null until the first
     * reply, which keeps the history adapter empty.
     */
    private PKHistory pkHistory;
    /**
     * Last requested history page, starting at 1. The scroll listener increments it, and a failed
     * request for a later page rolls it back.
     */
    private int pageIndex;
    /**
     * True while the last page came back full, which lets the scroll listener request the next
     * page.
     */
    private boolean hasMore;
    /**
     * Set before a history request and cleared in both callbacks, so scrolling cannot start a
     * second page load while one is in flight.
     */
    private boolean isLoading;
    private List<FriendList.DataBean> friendListDatas = new ArrayList<>();
    private SwipeRefreshLayout friendListRefreshLayout;
    private RecyclerView friendListView;
    private View noFriendHitView1;
    private View noFriendHitView2;
    private CheckBox noInvitationCheckBox;
    private TextView matchingTitleView;
    private SimpleDraweeView matchingMyPicView;
    private TextView matchingMyNicknameView;
    private SimpleDraweeView matchingOtherPicView;
    private TextView matchingOtherNicknameView;
    /**
     * 3dp in pixels. The random matching layout uses it as the opponent nickname's top margin, and
     * the friend match layout doubles it to 6dp.
     */
    private int randomMatchingOtherNickNameViewMargin;
    private ImageView progressView1;
    private ImageView progressView2;
    /**
     * Switches between a start look and a pause look; its click either applies for a match or
     * cancels one, depending on status.
     */
    private TextView startMatchingButton;
    private TextView matchingSuccessHintView;

    private View homeLayout;
    private View helpLayout;
    private View historyLayout;
    private View friendListLayout;
    private View matchingLayout;

    /**
     * Kept so that a failed invitation can restore the matching screen in the same advanced or
     * qualifying style.
     */
    private boolean isAdvancedPK; //是否是高级PK
    /**
     * Mirrors the last setCancelable call. The layout back buttons act only while this is true, so
     * show(status, data) locks them.
     */
    private boolean isCancelable; // 是否可以取消

    /**
     * Condensed bold font loaded from assets, used for the unlock progress text and for numeric
     * ranks.
     */
    private Typeface typeface;
    private final TextView historyTitle;

    private TextView tv_pk_season_name;
    private TextView tv_rank;
    private SimpleDraweeView sdv_avatar;
    private TextView tv_nickname;
    private ImageView iv_vip;
    private ImageView iv_level;
    private TextView tv_text;
    private TextView btn_receive_vip;

    /**
     * Hidden unless the PK data reply marks the user with is_pk_star equal to 1.
     */
    private final View skillPKButton;


    /**
     * Inflates the dialog, sizes its window, and looks up each view once, routing the dialog's
     * buttons to the shared onClick dispatcher.
     */
    public PKDialog(@NonNull Context context) {
        super(context, 0);
        setContentView(R.layout.dialog_pk);

        setWindowAttributes();

        typeface = Typeface.createFromAsset(context.getAssets(), "DINCondensedBold.woff.ttf");

        randomMatchingOtherNickNameViewMargin = ScreenUtil.dip2px(3);

        homeLayout = findViewById(R.id.homeLayout);
        helpLayout = findViewById(R.id.helpLayout);
        historyLayout = findViewById(R.id.historyLayout);
        matchingLayout = findViewById(R.id.matchingLayout);

        View friendPKButton = findViewById(R.id.friendPKButton);
        skillPKButton = findViewById(R.id.skillPKButton);
        View qualifyingPKButton = findViewById(R.id.qualifyingPKButton);

        findViewById(R.id.helpButton).setOnClickListener(v -> onClick(v));
        findViewById(R.id.historyButton).setOnClickListener(v -> onClick(v));
        findViewById(R.id.myHistory).setOnClickListener(v -> onClick(v));
        friendPKButton.setOnClickListener(v -> onClick(v));
        skillPKButton.setOnClickListener(v -> onClick(v));
        qualifyingPKButton.setOnClickListener(v -> onClick(v));
        findViewById(R.id.sjPKButton).setOnClickListener(v -> onClick(v));
        findViewById(R.id.helpLayoutBack).setOnClickListener(v -> onClick(v));
        findViewById(R.id.historyLayoutBack).setOnClickListener(v -> onClick(v));
        findViewById(R.id.matchingLayoutBack).setOnClickListener(v -> onClick(v));
        findViewById(R.id.friendListLayoutBack).setOnClickListener(v -> onClick(v));

        // 高级PK
        advancedPKButton = findViewById(R.id.advancedPKButton);
        advancedPKButton.setOnClickListener(v -> onClick(v));
        advancedPKImgView = findViewById(R.id.advancedPKImg);
        advancedPKTitleView = findViewById(R.id.advancedPkTitle);
        advancedPKHintView = findViewById(R.id.advancedPkHint);
        advancedPKButtonTaskImgView = findViewById(R.id.advancedPKButtonTaskImg);
        unLockProgressBar = findViewById(R.id.unLockProgressBar);
        unLockProgressHintView = findViewById(R.id.unLockProgressHintView);
        // Sets the smallest text size, 6sp converted to pixels, that the auto-scaling progress
        // text may use.
        unLockProgressHintView.setMinTextSize(OtherUtils.sp2px(6));
        unLockProgressHintView.setTypeface(typeface);

        // 帮助
        helpContentView = findViewById(R.id.helpContent);

        // PK历史
        historyRefreshLayout = findViewById(R.id.historyRefreshLayout);
        // Pull-to-refresh restarts paging from page 1, and the cached rows are cleared when that
        // reply arrives.
        historyRefreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            getHistoryListFromServer(1);
        });
        historyRecyclerView = findViewById(R.id.recyclerView);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        historyRecyclerView.setAdapter(new HistoryAdapter());
        historyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = 0;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager != null) {
                    // 第一个可见item的位置
                    firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                }

                // Loads the next page once the user scrolls down and the first visible position
                // comes within ten rows of the end of the loaded data. With 50 rows loaded,
                // reaching position 40 requests page 2; isLoading and hasMore block repeats and
                // fetches past the last page.
                if (dy > 0                      // 开始滑动时的偏移量dy>0向下滑
                        && firstVisibleItemPosition >= historyDatas.size() - 10    // 接近列表底部
                        && !isLoading                          // 不在加载中
                        && hasMore                          // 还有加载更多数据
                ) {
                    pageIndex += 1;
                    getHistoryListFromServer(pageIndex);
                }

                // Position 0 is the statistics header. Once it scrolls away the title switches to
                // the history-record text, and it switches back when the header returns.
                if (firstVisibleItemPosition >= 1) {
                    historyTitle.setText(R.string.history_record);
                } else {
                    historyTitle.setText(R.string.pk_history);
                }
            }
        });

        // 好友PK
        friendListLayout = findViewById(R.id.friendListLayout);
        noInvitationCheckBox = findViewById(R.id.noInvitation);
        // The click, not a checked-change listener, sends the new setting. Only user taps reach
        // the server, and a setChecked call from a server reply does not send a request back.
        noInvitationCheckBox.setOnClickListener(v -> onClick(v));
        friendListRefreshLayout = findViewById(R.id.friendListRefreshLayout);
        // Pull-to-refresh reloads the whole friend list; this list has no paging.
        friendListRefreshLayout.setOnRefreshListener(() -> getFriendListFromServer());
        friendListView = findViewById(R.id.friendListView);
        friendListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        friendListView.setAdapter(new FriendListAdapter());
        noFriendHitView1 = findViewById(R.id.noFriendHint1);
        noFriendHitView2 = findViewById(R.id.noFriendHint2);

        // 匹配布局
        matchingTitleView = findViewById(R.id.matchingTitle);
        matchingMyPicView = findViewById(R.id.myPic);
        matchingMyNicknameView = findViewById(R.id.myNickname);
        matchingOtherPicView = findViewById(R.id.otherPic);
        matchingOtherNicknameView = findViewById(R.id.otherNickName);
        progressView1 = findViewById(R.id.progress1);
        progressView2 = findViewById(R.id.progress2);
        startMatchingButton = findViewById(R.id.startMatchingButton);
        startMatchingButton.setOnClickListener(v -> onClick(v));
        matchingSuccessHintView = findViewById(R.id.matchingSuccessHint);

        // Looked up after the scroll listener that writes it, which works because the listener
        // only runs once scrolling happens.
        historyTitle = findViewById(R.id.historyTitle);

        tv_pk_season_name = findViewById(R.id.tv_pk_season_name);
        tv_rank = findViewById(R.id.tv_rank);
        sdv_avatar = findViewById(R.id.sdv_avatar);
        tv_nickname = findViewById(R.id.tv_nickname);
        iv_vip = findViewById(R.id.iv_vip);
        iv_level = findViewById(R.id.iv_level);
        tv_text = findViewById(R.id.tv_text);
        btn_receive_vip = findViewById(R.id.btn_receive_vip);
        btn_receive_vip.setOnClickListener(v -> onClick(v));
    }

    @Override
    public void setCancelable(boolean canceledOnTouchOutside) {
        // Records the flag for the layout back buttons, then applies it to the dialog as usual.
        isCancelable = canceledOnTouchOutside;
        super.setCancelable(canceledOnTouchOutside);
    }

    /**
     * 显示
     *
     * @param status 显示哪个布局
     */
    public void show(Status status) {
        // Resets the advanced PK button to its locked look before showing, so unlock progress from
        // an earlier showing never appears. getAdvancedPKStatus then unlocks the button or fills
        // in the progress when its reply arrives.
        this.status = status;
        // Each plain show becomes cancelable again, undoing the lock that show(status, data)
        // applies.
        setCancelable(true);

        // 解锁控件默认状态
        advancedPKButton.setEnabled(false);
        advancedPKImgView.setImageResource(R.drawable.lp_wppk_unlocked);
        advancedPKTitleView.setTextColor(0xFF666666);
        advancedPKHintView.setVisibility(View.GONE);
        advancedPKButtonTaskImgView.setImageResource(R.drawable.pk_task_unlocked);
        unLockProgressBar.setVisibility(View.VISIBLE);
        unLockProgressBar.setProgress(0);
        unLockProgressHintView.setVisibility(View.VISIBLE);
        unLockProgressHintView.setText("-/-");

        super.show();

        // Random, skill and advanced statuses reopen the matching screen with its animation
        // running. Friend and history statuses reload their lists, and anything else lands on
        // home. The matching branch sends no request; it only restores the running look for a
        // match already pending.
        switch (status) {
            case STATUS_FRIEND_MATCHING:
                showLayout(friendListLayout);
                friendListRefreshLayout.setRefreshing(true);
                getFriendListFromServer();
                break;
            case STATUS_RANDOM_MATCHING:
            case STATUS_SKILL_MATCHING:
                resetRandomMatchingUI(false);
                showLayout(matchingLayout);
                randomMatching();
                break;
            case STATUS_ADVANCED_MATCHING:
                resetRandomMatchingUI(true);
                showLayout(matchingLayout);
                randomMatching();
                break;
            case STATUS_HISTORY_MATCHING:
                showLayout(historyLayout);
                historyRefreshLayout.setRefreshing(true);
                pageIndex = 1;
                getHistoryListFromServer(1);
                break;
            case STATUS_NORMAL:
            default:
                showLayout(homeLayout);
                break;
        }

        // Both requests go out on every show whatever the status, so the unlock progress, season
        // and rank are current when the user reaches home.
        getAdvancedPKStatus();
        getPKData();
    }

    /**
     * 显示，通过好友列表
     *
     * @param status 显示哪个布局
     * @param data   好友数据
     */
    public void show(Status status, FriendList.DataBean data) {
        // A null data leaves the dialog unshown. Otherwise the dialog shows for status, locks
        // cancelation, and fills the opponent slot with the given user, using a 12sp nickname and
        // a 6dp top margin.
        if (data != null) {
            show(status);
            setCancelable(false);
            ((ConstraintLayout.LayoutParams) matchingOtherNicknameView.getLayoutParams()).topMargin = randomMatchingOtherNickNameViewMargin * 2;
            matchingOtherNicknameView.setTextSize(12);
            matchingOtherNicknameView.setText(data.nickname);
            matchingOtherPicView.setImageURI(OtherUtils.getFileUrl(data.avatar));
            matchingOtherPicView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The matching layout is visible here only when show picked it, which happens for the
            // random, advanced and skill statuses, so the hint names a random match and only its
            // text is set. The friend and history statuses build the friend match screen instead.
            if (matchingLayout.getVisibility() == View.VISIBLE) {
                matchingSuccessHintView.setText(R.string.matching_success_from_random);
            } else {
                matchingTitleView.setText(R.string.friend_pk);
                matchingSuccessHintView.setText(R.string.matching_success_from_friend);
                matchingSuccessHintView.setVisibility(View.VISIBLE);
                // The start button is hidden because the match already exists and there is nothing
                // to start or cancel.
                startMatchingButton.setVisibility(View.GONE);
                matchingMyNicknameView.setText(PreferenceManager.getInstance().getUserNickName());
                matchingMyPicView.setImageURI(OtherUtils.getFileUrl(PreferenceManager.getInstance().getUserAvatar()));
                showLayout(matchingLayout);
            }
        }
    }

    private void setWindowAttributes() {
        // Full-width, content-height window pinned to the bottom, with a transparent background
        // and no decor padding, so only the layout's own background shows.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.JifenTaskDialog);
    }

    /**
     * Single dispatcher for the dialog's buttons, switching on the view id.
     */
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_receive_vip:
                // The tag is the RankPkInfo stored by setRankPkInfoData. The button is enabled
                // only when that info's button_click is "1", and a claim also needs a non-empty
                // rank.
                RankPkInfo rankPkInfo = (RankPkInfo) btn_receive_vip.getTag();
                if (!TextUtils.isEmpty(rankPkInfo.getRank())) {
                    getPrize(rankPkInfo.getClick_link(), rankPkInfo.getRank());
                }
                break;
            case R.id.historyLayoutBack:
            case R.id.helpLayoutBack:
            case R.id.matchingLayoutBack:
            case R.id.friendListLayoutBack:
                // While the dialog is locked the back buttons do nothing. Otherwise they return to
                // the home layout when nothing is pending. With a match pending they close the
                // dialog without cancelling that match.
                if (isCancelable) {
                    if (status == Status.STATUS_NORMAL) {
                        showLayout(homeLayout);
                    } else {
                        dismiss();
                    }
                }
                break;
            case R.id.helpButton:
                // If this request fails, helpContent stays null and the next tap tries again.
                if (helpContent == null) {
                    getHelpContentFromServer();
                }
                showLayout(helpLayout);
                break;
            case R.id.historyButton:
            case R.id.myHistory:
                // Loads only when no rows are cached, so reopening history keeps the pages already
                // fetched; pull-to-refresh reloads them.
                if (historyDatas.size() == 0) {
                    historyRefreshLayout.setRefreshing(true);
                    pageIndex = 1;
                    getHistoryListFromServer(1);
                }
                showLayout(historyLayout);
                break;
            case R.id.friendPKButton:
                friendListRefreshLayout.setRefreshing(true);
                getFriendListFromServer();
                // -1 only reads the current invitation switch, so the checkbox shows the server's
                // value.
                updateMyPKStatus(-1);
                showLayout(friendListLayout);
                break;
            case R.id.skillPKButton:
                // Starts the matching animation first. Then it applies for a skill match if
                // nothing is pending, or cancels whatever is pending.
                isAdvancedPK = false;
                randomMatching();
                if (status == Status.STATUS_NORMAL) {
                    invitationPk(null, Status.STATUS_SKILL_MATCHING);
                } else {
                    cancelMatching();
                }
                break;
            case R.id.qualifyingPKButton:
                isAdvancedPK = false;
                randomMatching();
                if (status == Status.STATUS_NORMAL) {
                    invitationPk(null, Status.STATUS_RANDOM_MATCHING);
                } else {
                    cancelMatching();
                }
                break;
            // Only opens the matching screen in qualifying style; the start button there sends the
            // request.
            case R.id.sjPKButton:
                isAdvancedPK = false;
                resetRandomMatchingUI(false);
                showLayout(matchingLayout); // 随机PK匹配界面
                break;
            case R.id.advancedPKButton:
                // Reachable only after getAdvancedPKStatus enables the button, because show
                // disables it.
                isAdvancedPK = true;
                resetRandomMatchingUI(true);
                showLayout(matchingLayout);
                break;
            case R.id.noInvitation:
                // Checked means invitations are refused, which is sent as status 0; unchecked
                // sends 1.
                if (noInvitationCheckBox.isChecked()) {
                    updateMyPKStatus(0); // 开启不接受好友邀请
                } else {
                    updateMyPKStatus(1); // 关闭不接受好友邀请
                }
                break;
            case R.id.startMatchingButton:
                // The start button toggles. With nothing pending it applies for an advanced or
                // random match according to isAdvancedPK; otherwise it cancels. randomMatching
                // runs first so the button reads as pause while the request is in flight, and a
                // failed apply resets it.
                randomMatching();
                if (status == Status.STATUS_NORMAL) {
                    invitationPk(null, isAdvancedPK ? Status.STATUS_ADVANCED_MATCHING : Status.STATUS_RANDOM_MATCHING);
                } else {
                    cancelMatching();
                }
                break;
        }
    }

    /**
     * Claims the rank reward through the server link with the rank appended; an empty link sends
     * nothing.
     */
    private void getPrize(String clickLink, String rank) {
        if (TextUtils.isEmpty(clickLink)) {
            return;
        }
        String appendString = "&rank=" + rank;
        String url = ApiUtils.getApiMiddle(clickLink, appendString);
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        // On success, a red packet in the reply is shown on the top activity when
                        // that activity is an AppCompatActivity. The button is then disabled with
                        // the received text, whether or not a packet came back. Parse or display
                        // exceptions are printed and leave the button as it was.
                        if (!MySingleton.showErrorCode(getContext(), response)) {
                            RedPacketMsgData redPacketMsgData = JSONUtil.fromJSON(response.optString("red_packet"), RedPacketMsgData.class);
                            if (redPacketMsgData != null) {
                                Activity activity = MyApplication.getInstance().getTopActivityStance();
                                if (activity instanceof AppCompatActivity) {
                                    RedPacketDialog redPacketDialog = new RedPacketDialog();
                                    redPacketDialog.setDataSet(redPacketMsgData);
                                    redPacketDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "RedPacketDialog");
                                }
                            }
                            if (btn_receive_vip != null) {
                                btn_receive_vip.setEnabled(false);
                                btn_receive_vip.setText(R.string.has_got_it);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> MySingleton.showVolleyError(getContext(), error));
        // Five-second initial timeout with up to three retries. Volley's backoff multiplier of 1
        // doubles the timeout on each retry, giving 5, 10, 20 and 40 seconds. Every request in
        // this dialog uses the same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Hides all five content layouts and then shows the given one, so exactly one of them is
     * visible after each call.
     */
    private void showLayout(View layout) {
        homeLayout.setVisibility(View.GONE);
        helpLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        friendListLayout.setVisibility(View.GONE);
        matchingLayout.setVisibility(View.GONE);

        layout.setVisibility(View.VISIBLE);
    }

    /**
     * 获取高级PK状态(是否解锁了)
     */
    private void getAdvancedPKStatus() {
        // Reads unlock progress as current out of total. Missing fields default to 0 out of 1,
        // which shows the locked state at 0%.
        final String url = ApiUtils.getApiUserCanJoinKingPK();
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                response -> {
                    if (!MySingleton.showErrorCode(getContext(), response)) {
                        int total = response.optInt("total", 1);
                        int current = response.optInt("current", 0);
                        // Reaching total unlocks the button, so a total of 0 counts as unlocked,
                        // and the division below only runs while current is below total. For 3 out
                        // of 10 the text shows both numbers through format3Num, and the bar is set
                        // to (int)(0.3 × 100) = 30.
                        if (current >= total) { // 已解锁高级PK
                            advancedPKButton.setEnabled(true);
                            advancedPKImgView.setImageResource(R.drawable.lp_wppk_nor);
                            advancedPKTitleView.setTextColor(0xFFD36C0F);
                            advancedPKHintView.setVisibility(View.VISIBLE);
                            advancedPKButtonTaskImgView.setImageResource(R.drawable.pk_task_icon);
                            unLockProgressBar.setVisibility(View.GONE);
                            unLockProgressHintView.setVisibility(View.GONE);
                        } else {
                            unLockProgressHintView.setText(String.format("%1$s/%2$s", OtherUtils.format3Num(current), OtherUtils.format3Num(total)));
                            unLockProgressBar.setProgress((int) ((double) current / (double) total * 100));
                        }
                    }
                },
                error -> MySingleton.showVolleyError(getContext(), error));
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * 获取PK数据
     */
    private void getPKData() {
        // Asks for three user-info fields in one call, joined by "|".
        final String url = ApiUtils.getApiUserInfo("pk_season_name|rank_pk_info|is_pk_star");
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        if (!MySingleton.showErrorCode(getContext(), response)) {
                            int isPkStar = response.optInt("is_pk_star");
                            // The skill PK entry appears only when is_pk_star is 1. A missing
                            // field reads as 0 and hides the entry.
                            skillPKButton.setVisibility(isPkStar == 1 ? View.VISIBLE : View.GONE);

                            String pkSeasonName = response.optString("pk_season_name");
                            tv_pk_season_name.setText(pkSeasonName);

                            // rank_pk_info is parsed from its JSON text with fastjson. Any
                            // exception from the parse or from setRankPkInfoData is caught below
                            // and printed, and the views already set stay as they are.
                            RankPkInfo rankPkInfo = JSON.parseObject(response.optString("rank_pk_info"), RankPkInfo.class);
                            setRankPkInfoData(rankPkInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> MySingleton.showVolleyError(getContext(), error));
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * 设置数据
     */
    private void setRankPkInfoData(RankPkInfo rankPkInfo) {
        // Fills the personal rank card, then stores the info on the claim button as its tag for
        // onClick.
        tv_rank.setText(rankPkInfo.getRank());
        // The not-on-list text is shown small, pink and in the default font; a real rank uses the
        // larger condensed numeric font.
        if (TextUtils.equals(getContext().getString(R.string.not_at_list), rankPkInfo.getRank())) {
            tv_rank.setTextColor(getContext().getResources().getColor(R.color.pink_1));
            tv_rank.setTextSize(10f);
            tv_rank.setTypeface(null);
        } else {
            tv_rank.setTextColor(getContext().getResources().getColor(R.color.black60));
            tv_rank.setTextSize(18f);
            tv_rank.setTypeface(typeface);
        }
        sdv_avatar.setImageURI(OtherUtils.getFileUrl(rankPkInfo.getAvatar()));
        tv_nickname.setText(rankPkInfo.getNickname());
        // A vip_level of "0" hides the VIP badge; any other value asks ImageRes for the matching
        // badge.
        if (!TextUtils.equals("0", rankPkInfo.getVip_level())) {
            iv_vip.setImageResource(ImageRes.getVipLevel(rankPkInfo.getVip_level()));
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        // live_level arrives as a string and is parsed here. The index is capped at the last level
        // image, so a level past the table shows the top image. A non-numeric value throws
        // NumberFormatException, which the caller in getPKData catches.
        int live_level = Integer.valueOf(rankPkInfo.getLive_level());
        OtherUtils.displayDrawable(getContext(), iv_level, ImageRes.imageLiveLevelRes[Math.min(live_level, ImageRes.imageLiveLevelRes.length - 1)]);
        tv_text.setText(rankPkInfo.getText());
        if (!TextUtils.isEmpty(rankPkInfo.getButton_text())) {
            btn_receive_vip.setText(rankPkInfo.getButton_text());
            btn_receive_vip.setVisibility(View.VISIBLE);
        } else {
            btn_receive_vip.setVisibility(View.GONE);
        }
        // The button shows whenever button_text is non-empty, but it is clickable only when
        // button_click is "1".
        btn_receive_vip.setEnabled(TextUtils.equals("1", rankPkInfo.getButton_click()));
        btn_receive_vip.setTag(rankPkInfo);
    }

    /**
     * 取消匹配
     */
    private void cancelMatching() {
        // Cancels the pending match on the server. Only a reply without an error code resets
        // status to STATUS_NORMAL, tells the listener with timeout 0 and returns to home;
        // otherwise the pending state stays.
        String url = ApiUtils.getApiLivePKCancel();
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                response -> {
                    if (!MySingleton.showErrorCode(getContext(), response)) {
                        status = Status.STATUS_NORMAL;
                        if (onResultListener != null) {
                            onResultListener.onResult(Status.STATUS_NORMAL, 0);
                        }
                        showLayout(homeLayout);
                    }
                },
                error -> MySingleton.showVolleyError(getContext(), error));
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * 从服务器获取PK帮助
     */
    private void getHelpContentFromServer() {
        String url = ApiUtils.getApiLivePKRule();
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                response -> {
                    if (!MySingleton.showErrorCode(getContext(), response)) {
                        // The rule is stored only when the reply has a rule field, so a reply
                        // without one leaves helpContent null and the next help tap asks again.
                        if (response.has("rule")) {
                            helpContent = response.optString("rule");
                            helpContentView.setText(helpContent);
                        }
                    }
                },
                error -> MySingleton.showVolleyError(getContext(), error));
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * 更新PK状态
     *
     * @param status -1只获取数据，0关闭好友PK邀请，1打开好友PK邀请
     */
    private void updateMyPKStatus(int status) {
        // -1 omits the status parameter, so the call only reads the switch; 0 or 1 also sets it,
        // as onClick does.
        String str = "";
        if (status >= 0) {
            str = "&status=" + status;
        }
        String url = ApiUtils.getApiLivePKStatus(str);
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                response -> {
                    if (!MySingleton.showErrorCode(getContext(), response)) {
                        if (!MySingleton.showErrorCode(getContext(), response)) {
                            // A switch value of 0 means invitations are refused and checks the
                            // box. The has guard keeps a reply without the field from unchecking
                            // the box through the default of 1.
                            if (response.has("switch")) {
                                int switchValue = response.optInt("switch", 1);
                                noInvitationCheckBox.setChecked(switchValue == 0);
                            }
                        }
                    }
                },
                error -> MySingleton.showVolleyError(getContext(), error));
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * 从服务器获取PK历史记录
     *
     * @param page 要获取的页码
     */
    private void getHistoryListFromServer(int page) {
        // Marked before the request is queued, so the scroll listener cannot ask for another page
        // while this one loads.
        isLoading = true;
        String params = "&pageSize=" + pageSize + "&page=" + page;
        String url = ApiUtils.getApiLivePKHistory(params);

        JsonObjectRequest request = new JsonObjectRequest(url, null,
                response -> {
                    if (!MySingleton.showErrorCode(getContext(), response)) {
                        if (!MySingleton.showErrorCode(getContext(), response)) {
                            pkHistory = JSONUtil.fromJSON(response, PKHistory.class);
                            // Page 1 replaces the cached rows and later pages append. hasMore then
                            // stays true only while a page comes back full, for example 50 rows.
                            if (page == 1) {
                                historyDatas.clear();
                            }
                            historyDatas.addAll(pkHistory.getHistory());
                            historyRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                        hasMore = pkHistory.getHistory().size() >= pageSize;
                    }
                    // Runs after every reply, including one that carries an error code, so the
                    // spinner and the loading flag always clear.
                    historyRefreshLayout.setRefreshing(false);
                    isLoading = false;

                    // A pending history invitation appears as a row with sent equal to 1. If no
                    // such row remains while the dialog is in STATUS_HISTORY_MATCHING, the
                    // invitation counts as ended: status returns to STATUS_NORMAL and the listener
                    // gets timeout 0.
                    boolean canMatching = false;
                    for (PKHistory.HistoryBean historyBean : historyDatas) {
                        if (historyBean.getSent() == 1) {
                            canMatching = true;
                            break;
                        }
                    }
                    if (!canMatching && status == Status.STATUS_HISTORY_MATCHING) {
                        status = Status.STATUS_NORMAL;
                        if (onResultListener != null) {
                            onResultListener.onResult(Status.STATUS_NORMAL, 0);
                        }
                    }
                },
                error -> {
                    historyRefreshLayout.setRefreshing(false);
                    MySingleton.showVolleyError(getContext(), error);
                    // After a failed later page, the page counter rolls back only if no newer page
                    // was requested since, so the next scroll asks for the same page again. A
                    // failed page 3 sets pageIndex to 2, and the next scroll requests 3 again.
                    if (page > 1 && pageIndex == page) {
                        pageIndex = page - 1;
                    }
                    isLoading = false;
                });
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * 获取PK好友列表
     */
    private void getFriendListFromServer() {
        // Reloads the whole friend list and replaces the cached rows.
        String url = ApiUtils.getApiLivePKUserList();
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                response -> {
                    Log.d("PKDialog", "response:" + response);
                    if (!MySingleton.showErrorCode(getContext(), response)) {
                        FriendList friendList = JSONUtil.fromJSON(response, FriendList.class);
                        friendListDatas.clear();
                        friendListDatas.addAll(friendList.getData());
                        friendListView.getAdapter().notifyDataSetChanged();
                    }
                    // The empty-list hints follow the cached list after every reply, so a reply
                    // with an error code keeps showing the previous rows and hint state.
                    if (friendListDatas.size() == 0) {
                        noFriendHitView1.setVisibility(View.VISIBLE);
                        noFriendHitView2.setVisibility(View.VISIBLE);
                    } else {
                        noFriendHitView1.setVisibility(View.GONE);
                        noFriendHitView2.setVisibility(View.GONE);
                    }
                    friendListRefreshLayout.setRefreshing(false);

                    // Same rule as the history list: with no row marked sent 1 while in
                    // STATUS_FRIEND_MATCHING, the invitation counts as ended and status returns to
                    // STATUS_NORMAL with timeout 0.
                    boolean canMatching = false;
                    for (FriendList.DataBean dataBean : friendListDatas) {
                        if (dataBean.getSent() == 1) {
                            canMatching = true;
                            break;
                        }
                    }
                    if (!canMatching && status == Status.STATUS_FRIEND_MATCHING) {
                        status = Status.STATUS_NORMAL;
                        if (onResultListener != null) {
                            onResultListener.onResult(Status.STATUS_NORMAL, 0);
                        }
                    }
                },
                error -> {
                    MySingleton.showVolleyError(getContext(), error);
                    friendListRefreshLayout.setRefreshing(false);
                });
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * 邀请好友PK
     *
     * @param uid    被邀请用户id
     * @param status 邀请哪一种PK
     */
    private void invitationPk(String uid, final Status status) {
        // The status parameter shadows the field, so this.status is the dialog state. Nothing is
        // sent while any match or invitation is already recorded as pending.
        if (this.status == Status.STATUS_NORMAL) {
            String params = "";
            // Builds the apply parameters per kind. Friend and history invitations name the user,
            // advanced adds king=1, skill selects the skill pool, and random sends none.
            switch (status) {
                case STATUS_FRIEND_MATCHING:
                case STATUS_HISTORY_MATCHING:
                    params = "&uid=" + uid;
                    break;
                case STATUS_RANDOM_MATCHING:
                    break;
                case STATUS_ADVANCED_MATCHING:
                    params = "&king=1";
                    break;
                case STATUS_SKILL_MATCHING:
                    params = "&pool=skill";
                    break;
            }
            String url = ApiUtils.getApiLivePkApply(params);
            JsonObjectRequest request = new JsonObjectRequest(url, null,
                    response -> {
                        try {
                            if (!MySingleton.showErrorCode(getContext(), response)) {
                                int timeout = 0;
                                // Random, advanced and skill matches close the dialog and fly an
                                // animation view toward endView. Friend and history invitations
                                // keep the dialog open and reload their list, so the invited row
                                // shows as sent.
                                switch (status) {
                                    case STATUS_RANDOM_MATCHING:
                                        this.status = Status.STATUS_RANDOM_MATCHING;
                                        dismiss();
                                        moveToPKPosition();
                                        break;
                                    case STATUS_ADVANCED_MATCHING:
                                        this.status = Status.STATUS_ADVANCED_MATCHING;
                                        dismiss();
                                        moveToPKPosition();
                                        break;
                                    case STATUS_FRIEND_MATCHING:
                                        friendListRefreshLayout.setRefreshing(true);
                                        // The list reply comes through a later callback, after
                                        // status is set below, so its sent-flag check already sees
                                        // STATUS_FRIEND_MATCHING.
                                        getFriendListFromServer();

                                        this.status = Status.STATUS_FRIEND_MATCHING;
                                        timeout = response.optInt("timeout", 0);
                                        ToastUtils.getInstance().showToast(MyApplication.getInstance().getResources().getString(R.string.pk_applying));
                                        break;
                                    case STATUS_HISTORY_MATCHING:
                                        pageIndex = 1;
                                        historyRefreshLayout.setRefreshing(true);
                                        getHistoryListFromServer(pageIndex);

                                        this.status = Status.STATUS_HISTORY_MATCHING;
                                        timeout = response.optInt("timeout", 0);
                                        ToastUtils.getInstance().showToast(MyApplication.getInstance().getResources().getString(R.string.pk_applying));
                                        break;
                                    case STATUS_SKILL_MATCHING:
                                        this.status = Status.STATUS_SKILL_MATCHING;
                                        dismiss();
                                        moveToPKPosition();
                                        break;
                                }
                                // The listener gets the new status and the reply's timeout. If the
                                // reply has no timeout, it gets the value read above, which is 0
                                // for random, advanced and skill matches.
                                if (onResultListener != null) {
                                    onResultListener.onResult(this.status, response.optInt("timeout", timeout));
                                }
                            } else {
                                // An error code, a thrown exception or a network failure all
                                // restore the start-matching screen in the last chosen style.
                                resetRandomMatchingUI(isAdvancedPK);
                            }
                        } catch (Exception e) {
                            resetRandomMatchingUI(isAdvancedPK);
                        }
                    },
                    error -> {
                        resetRandomMatchingUI(isAdvancedPK);
                        MySingleton.showVolleyError(getContext(), error);
                    }
            );
            request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
            MySingleton.getInstance().getRequestQueue().add(request);
        }
    }

    /**
     * 开始匹配
     */
    private void randomMatching() {
        // Only switches the matching screen to its running look, with a pause label and both
        // progress animations started. It sends no request, so callers pair it with invitationPk
        // or cancelMatching. Both progress images must hold AnimationDrawables for the casts to
        // succeed.
        startMatchingButton.setBackgroundResource(R.drawable.pk_dialog_friend_listt_invited_button_selector);
        startMatchingButton.setTextColor(startMatchingButton.getResources().getColor(R.color.global_color));
        startMatchingButton.setText(R.string.pause_matching);

        ((AnimationDrawable) progressView1.getDrawable()).start();
        progressView1.setVisibility(View.VISIBLE);
        ((AnimationDrawable) progressView2.getDrawable()).start();
        progressView2.setVisibility(View.VISIBLE);
    }

    private void resetRandomMatchingUI(boolean isAdvancedPK) {
        // Restores the idle matching screen. Title and button style follow the advanced flag, and
        // the user's own name and avatar fill the left slot. The opponent slot shows the random
        // placeholder at the 3dp margin and 10sp, and both animations stop and hide.
        matchingTitleView.setText(isAdvancedPK ? R.string.advanced_pk : R.string.qualifying_pk);
        matchingMyNicknameView.setText(PreferenceManager.getInstance().getUserNickName());
        matchingMyPicView.setImageURI(OtherUtils.getFileUrl(PreferenceManager.getInstance().getUserAvatar()));
        startMatchingButton.setBackgroundResource(isAdvancedPK ? R.drawable.advanced_pk_matching_button_bg : R.drawable.random_matching_button_selector);
        startMatchingButton.setTextColor(Color.parseColor("#FFFFFF"));
        startMatchingButton.setText(R.string.start_matching);
        matchingSuccessHintView.setVisibility(View.GONE);
        ((ConstraintLayout.LayoutParams) matchingOtherNicknameView.getLayoutParams()).topMargin = randomMatchingOtherNickNameViewMargin;
        matchingOtherNicknameView.setTextSize(10);
        matchingOtherNicknameView.setText(R.string.random_matching);
        matchingOtherPicView.setImageResource(R.drawable.sjpk_tx);
        matchingOtherPicView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        ((AnimationDrawable) progressView1.getDrawable()).stop();
        progressView1.setVisibility(View.INVISIBLE);
        ((AnimationDrawable) progressView2.getDrawable()).stop();
        progressView2.setVisibility(View.INVISIBLE);
    }

    public void setEndView(View view) {
        // Target whose window position ends the match animation.
        this.endView = view;
    }

    public void setRootView(ViewGroup rootView) {
        // Parent that each match animation view is added to.
        this.rootView = rootView;
    }

    /**
     * Adds a new animation view to rootView for each successful random, advanced or skill match.
     * It starts one third across the display at its bottom edge, for example (360, 1920) on a 1080
     * by 1920 display, and ends at endView's top-left corner in window coordinates.
     */
    private void moveToPKPosition() {
        MoveToPositionAnimationView animationView = new MoveToPositionAnimationView(getContext());
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        animationView.setStartPosition(new Point(width / 3, height));

        rootView.addView(animationView);

        int[] location = new int[2];
        endView.getLocationInWindow(location);
        animationView.setEndPosition(new Point(location[0], location[1]));

        animationView.startBeizerAnimation();
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Reloads the list behind a pending friend or history invitation; other statuses do
        // nothing. status must already be set by show, because a switch on a null enum throws
        // NullPointerException.
        switch (status) {
            case STATUS_FRIEND_MATCHING:
                friendListRefreshLayout.setRefreshing(true);
                getFriendListFromServer();
                break;
            case STATUS_HISTORY_MATCHING:
                historyRefreshLayout.setRefreshing(true);
                pageIndex = 1;
                getHistoryListFromServer(1);
                break;
        }
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    /**
     * Receives the status changes made by invitationPk, cancelMatching and the two list checks,
     * with timeout 0 whenever a match ends.
     */
    public interface OnResultListener {
        void onResult(Status status, int timeout);
    }

    /**
     * Puts one statistics header at position 0 above the history rows, so row i of historyDatas
     * sits at adapter position i + 1.
     */
    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;
        private DecimalFormat format;

        {
            inflater = LayoutInflater.from(getContext());
            // Formats the win rate with exactly two decimals, for example 75.00.
            format = new DecimalFormat("0.00");
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == 1) {
                viewHolder = new StatisticalViewHolder(inflater.inflate(R.layout.pk_recyclerview_item_statistical, parent, false));
            } else {
                viewHolder = new HistoryViewHolder(inflater.inflate(R.layout.pk_recyclerview_item, parent, false));
                ((HistoryViewHolder) viewHolder).userPicView.setOnClickListener(onClickListener);
                ((HistoryViewHolder) viewHolder).againButton.setOnClickListener(onClickListener);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof StatisticalViewHolder) {
                List<AnnularStatisticsLayout.Item> datas1 = new ArrayList<>();
                List<AnnularStatisticsLayout.Item> datas2 = new ArrayList<>();
                List<AnnularStatisticsLayout.Item> datas3 = new ArrayList<>();

                // With no matches, each of the three rings draws one faint full segment and the
                // win rate shows a dash.
                if (pkHistory.getCount_total() == 0) { // 无次数
                    datas1.add(new AnnularStatisticsLayout.Item(0x0D000000, 1));
                    ((StatisticalViewHolder) holder).pkCountView.setTextColor(0x66000000);

                    datas2.add(new AnnularStatisticsLayout.Item(0x0D000000, 1));
                    ((StatisticalViewHolder) holder).winningView.setTextColor(0x66000000);
                    ((StatisticalViewHolder) holder).winningView.setText("-％");

                    datas3.add(new AnnularStatisticsLayout.Item(0x0D000000, 1));
                    ((StatisticalViewHolder) holder).profitView.setTextColor(0x66000000);
                } else {
                    datas1.add(new AnnularStatisticsLayout.Item(0x4D1F6AFF, 1));
                    ((StatisticalViewHolder) holder).pkCountView.setTextColor(0xFF1F6AFF);

                    // Win rate as a percentage of total matches, drawn as two segments. For 3 wins
                    // in 4, the segments are 75 and 25; for 2 in 3, the segments are 66 and 33
                    // after truncation.
                    float winningPercent = (float) pkHistory.getCount_win() / (float) pkHistory.getCount_total() * 100;
                    datas2.add(new AnnularStatisticsLayout.Item(0xCC50E3C2, (int) winningPercent));
                    datas2.add(new AnnularStatisticsLayout.Item(0x0D000000, (int) (100 - winningPercent)));
                    ((StatisticalViewHolder) holder).winningView.setTextColor(0xFF00C99C);
                    ((StatisticalViewHolder) holder).winningView.setText(String.format("%s%%", format.format(winningPercent)));

                    datas3.add(new AnnularStatisticsLayout.Item(0x4DFF4D80, 1));
                    ((StatisticalViewHolder) holder).profitView.setTextColor(0xFFFF4D80);
                }

                ((StatisticalViewHolder) holder).pkCountStatisticsLayout.setItems(datas1);
                ((StatisticalViewHolder) holder).pkCountView.setText(String.valueOf(pkHistory.getCount_total()));

                ((StatisticalViewHolder) holder).winningStatisticsLayout.setItems(datas2);

                ((StatisticalViewHolder) holder).profitStatisticsLayout.setItems(datas3);
                // The font size comes from the length of the raw money string before formatting:
                // six characters or fewer get 16sp, longer strings get 12sp.
                if (pkHistory.getMoney().length() <= 6) {
                    ((StatisticalViewHolder) holder).profitView.setTextSize(16);
                } else {
                    ((StatisticalViewHolder) holder).profitView.setTextSize(12);
                }
                ((StatisticalViewHolder) holder).profitView.setText(OtherUtils.format3Num(pkHistory.getMoney()));

                ((StatisticalViewHolder) holder).noHistoryHintView.setVisibility(historyDatas.size() == 0 ? View.VISIBLE : View.GONE);
            } else if (holder instanceof HistoryViewHolder) {
                // Shifted by one because of the header row.
                final PKHistory.HistoryBean data = historyDatas.get(position - 1);
                ((HistoryViewHolder) holder).nicknameView.setText(data.getNickname());
                ((HistoryViewHolder) holder).userPicView.setImageURI(OtherUtils.getFileUrl(data.getAvatar()));
                // Any status other than -1 or 1 shows the draw icon.
                switch (data.getStatus()) {
                    case -1:
                        ((HistoryViewHolder) holder).statusView.setImageResource(R.drawable.pkzj_sb); // 失败
                        break;
                    case 1:
                        ((HistoryViewHolder) holder).statusView.setImageResource(R.drawable.pkzj_sl); // 胜利
                        break;
                    default:
                        ((HistoryViewHolder) holder).statusView.setImageResource(R.drawable.pkzj_pj); // 平局
                        break;
                }
                ((HistoryViewHolder) holder).userPicView.setTag(data);
                ((HistoryViewHolder) holder).againButton.setTag(data);
                ((HistoryViewHolder) holder).againButton.setVisibility(data.getCan_send() == 1 ? View.VISIBLE : View.GONE);
                // The again button appears only when can_send is 1. Once sent is non-zero, the
                // button is disabled and shows the invited label.
                if (data.getSent() == 0) {
                    ((HistoryViewHolder) holder).againButton.setText(R.string.again);
                    ((HistoryViewHolder) holder).againButton.setEnabled(true);
                } else {
                    ((HistoryViewHolder) holder).againButton.setText(R.string.invited);
                    ((HistoryViewHolder) holder).againButton.setEnabled(false);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Empty, with no header either, until the first history reply sets pkHistory.
            return pkHistory == null ? 0 : historyDatas.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the statistics header and type 0 is a history row.
            return position == 0 ? 1 : 0;
        }

        /**
         * Shared by every history row. The tapped view's tag, set in onBindViewHolder, carries the
         * row data, and the view id picks between the profile popup and a new history invitation.
         */
        private View.OnClickListener onClickListener = v -> {
            PKHistory.HistoryBean data = (PKHistory.HistoryBean) v.getTag();
            switch (v.getId()) {
                case R.id.userPic:
                    RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().showUserInfoPopWindow(data.getId(), data.getNickname(), data.getAvatar(), v);
                    break;
                case R.id.againButton:
                    invitationPk(data.getId(), Status.STATUS_HISTORY_MATCHING);
                    break;
            }
        };
    }

    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView statusView;
        SimpleDraweeView userPicView;
        TextView nicknameView;
        TextView againButton;

        public HistoryViewHolder(View view) {
            super(view);

            statusView = view.findViewById(R.id.status);
            userPicView = view.findViewById(R.id.userPic);
            nicknameView = view.findViewById(R.id.nickname);
            againButton = view.findViewById(R.id.againButton);
        }
    }

    private class StatisticalViewHolder extends RecyclerView.ViewHolder {
        AnnularStatisticsLayout pkCountStatisticsLayout;
        AnnularStatisticsLayout winningStatisticsLayout;
        AnnularStatisticsLayout profitStatisticsLayout;
        TextView pkCountView;
        TextView winningView;
        TextView profitView;
        View noHistoryHintView;

        public StatisticalViewHolder(View view) {
            super(view);

            pkCountStatisticsLayout = view.findViewById(R.id.pkCountStatistics);
            winningStatisticsLayout = view.findViewById(R.id.winningStatistics);
            profitStatisticsLayout = view.findViewById(R.id.profitStatistics);

            // Spaces the three 68dp rings with equal gaps. With a 1080-pixel screen and 68dp
            // converting to 204 pixels, (1080 − 612) / 4 = 117 pixels goes left of each ring, and
            // the same amount remains right of the last ring.
            int margin = (ScreenUtil.screenWidth - ScreenUtil.dip2px(68) * 3) / 4;
            ((ConstraintLayout.LayoutParams) pkCountStatisticsLayout.getLayoutParams()).leftMargin = margin;
            ((ConstraintLayout.LayoutParams) winningStatisticsLayout.getLayoutParams()).leftMargin = margin;
            ((ConstraintLayout.LayoutParams) profitStatisticsLayout.getLayoutParams()).leftMargin = margin;

            float strokeWidth = ScreenUtil.dip2px(6);
            pkCountStatisticsLayout.setStrokeWidth(strokeWidth);
            winningStatisticsLayout.setStrokeWidth(strokeWidth);
            profitStatisticsLayout.setStrokeWidth(strokeWidth);

            pkCountView = view.findViewById(R.id.pkCount);
            winningView = view.findViewById(R.id.winning);
            profitView = view.findViewById(R.id.profit);
            noHistoryHintView = view.findViewById(R.id.noHistoryHintView);
        }
    }

    /**
     * Binds friendListDatas one to one. The head picture opens the profile popup, and the
     * invitation button sends a friend invitation.
     */
    private class FriendListAdapter extends RecyclerView.Adapter<FriendListViewHolder> {
        private LayoutInflater inflater;
        private Drawable genderGrilDrawable;
        private Drawable genderBoyDrawable;

        {
            inflater = LayoutInflater.from(getContext());
            genderGrilDrawable = ContextCompat.getDrawable(getContext(), R.drawable.dynamic_wumon);
            genderGrilDrawable.setBounds(0, 0, genderGrilDrawable.getMinimumWidth(), genderGrilDrawable.getMinimumHeight());

            genderBoyDrawable = ContextCompat.getDrawable(getContext(), R.drawable.dynamic_man);
            genderBoyDrawable.setBounds(0, 0, genderBoyDrawable.getMinimumWidth(), genderBoyDrawable.getMinimumHeight());
        }

        @NonNull
        @Override
        public FriendListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FriendListViewHolder viewHolder = new FriendListViewHolder(inflater.inflate(R.layout.pk_dialog_friend_list_item, parent, false));
            viewHolder.headPicView.setOnClickListener(onClickListener);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FriendListViewHolder holder, int position) {
            FriendList.DataBean data = friendListDatas.get(position);
            holder.invitationButton.setTag(data);
            holder.headPicView.setImageURI(OtherUtils.getFileUrl(data.getAvatar()));
            holder.nicknameView.setText(data.getNickname());
            holder.signView.setText(data.getSign());
            holder.genderAgeView.setGenderAge(String.valueOf(data.getGender()), String.valueOf(data.getAge()), 1);
            // Level images are indexed from level 1 and clamped to the table. Level 1 and anything
            // at or below 0 use index 0, and levels past the table use the last image.
            holder.levelView.setImageResource(ImageRes.imageLiveLevelRes[Math.max(0, Math.min(data.getLive_level() - 1, ImageRes.imageLiveLevelRes.length - 1))]);
            // sent 0 shows the active invite style; any other value shows the invited style. The
            // button stays clickable in both cases, and invitationPk then sends only if nothing is
            // pending.
            if (data.getSent() == 0) {
                holder.invitationButton.setBackgroundResource(R.drawable.random_matching_button_selector);
                holder.invitationButton.setTextColor(0xFFFFFFFF);
                holder.invitationButton.setText(R.string.invitation_pk);
            } else {
                holder.invitationButton.setBackgroundResource(R.drawable.pk_dialog_friend_listt_invited_button_selector);
                holder.invitationButton.setTextColor(0xFFFD4C5C);
                holder.invitationButton.setText(R.string.invited);
            }
            holder.headPicView.setTag(data);
        }

        @Override
        public int getItemCount() {
            return friendListDatas.size();
        }

        /**
         * The tag is the row's DataBean, set at bind time.
         */
        private View.OnClickListener onClickListener = v -> {
            FriendList.DataBean data = (FriendList.DataBean) v.getTag();
            RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().showUserInfoPopWindow(
                    data.getId(), data.getNickname(), data.getAvatar(), v);
        };
    }

    private class FriendListViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView headPicView;
        TextView nicknameView;
        GenderAgeView genderAgeView;
        ImageView levelView;
        TextView signView;
        TextView invitationButton;

        public FriendListViewHolder(View view) {
            super(view);

            headPicView = view.findViewById(R.id.headPic);
            nicknameView = view.findViewById(R.id.nickname);
            genderAgeView = view.findViewById(R.id.genderAgeView);
            levelView = view.findViewById(R.id.level);
            signView = view.findViewById(R.id.sign);
            invitationButton = view.findViewById(R.id.invitationButton);
            invitationButton.setOnClickListener(invitationButtonOnClicklistener);
        }
    }

    /**
     * Shared by every friend row. The tag set in onBindViewHolder names the friend to invite.
     */
    private View.OnClickListener invitationButtonOnClicklistener = v -> {
        FriendList.DataBean data = (FriendList.DataBean) v.getTag();
        invitationPk(data.getId(), Status.STATUS_FRIEND_MATCHING);
    };

    /**
     * Friend list reply as parsed by JSONUtil.fromJSON; its data list replaces friendListDatas.
     */
    public static class FriendList {
        private String status;
        private List<DataBean> data;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String id;
            private String nickname;
            private String avatar;
            private String age;
            private String sign;
            /**
             * Level number, mapped to an image by FriendListAdapter with a one-based offset.
             */
            private int live_level;
            private int gender;
            /**
             * 0 shows the invite button. Any other value shows the invited style, and exactly 1
             * counts as a pending invitation in the list check.
             */
            private int sent;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getSent() {
                return sent;
            }

            public void setSent(int sent) {
                this.sent = sent;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public int getLive_level() {
                return live_level;
            }

            public void setLive_level(int live_level) {
                this.live_level = live_level;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }
        }
    }

    /**
     * History reply: overall match count, wins and money for the header, plus one page of history
     * rows.
     */
    public static class PKHistory {

        private int count_total;
        private int count_win;
        /**
         * Kept as a string; its length picks the header font size before OtherUtils.format3Num
         * formats it.
         */
        private String money;
        private String status;
        private List<HistoryBean> history;

        public int getCount_total() {
            return count_total;
        }

        public void setCount_total(int count_total) {
            this.count_total = count_total;
        }

        public int getCount_win() {
            return count_win;
        }

        public void setCount_win(int count_win) {
            this.count_win = count_win;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<HistoryBean> getHistory() {
            return history;
        }

        public void setHistory(List<HistoryBean> history) {
            this.history = history;
        }

        /**
         * One past match. status -1 is a loss, 1 a win and any other value a draw. can_send 1
         * allows a new invitation, and sent 1 marks a pending one.
         */
        public static class HistoryBean {
            private String id;
            private String nickname;
            private String avatar;
            private int status;
            private int can_send;
            private int sent;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getCan_send() {
                return can_send;
            }

            public void setCan_send(int can_send) {
                this.can_send = can_send;
            }

            public int getSent() {
                return sent;
            }

            public void setSent(int sent) {
                this.sent = sent;
            }
        }
    }


    /**
     * Personal rank card parsed with fastjson from the rank_pk_info field and kept as the claim
     * button's tag. All of its fields are strings, including the levels.
     */
    public static class RankPkInfo implements Serializable {

        private String uid;
        private String rank;
        private String avatar;
        private String nickname;
        private String wealth_level;
        /**
         * Text that setRankPkInfoData parses with Integer.valueOf.
         */
        private String live_level;
        private String vip_level;
        private String text;
        private String button_text;
        /**
         * "1" enables the claim button.
         */
        private String button_click;
        /**
         * Base link for the reward claim; getPrize appends the rank to it.
         */
        private String click_link;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(String wealth_level) {
            this.wealth_level = wealth_level;
        }

        public String getLive_level() {
            return live_level;
        }

        public void setLive_level(String live_level) {
            this.live_level = live_level;
        }

        public String getVip_level() {
            return vip_level;
        }

        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getButton_text() {
            return button_text;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public String getButton_click() {
            return button_click;
        }

        public void setButton_click(String button_click) {
            this.button_click = button_click;
        }

        public String getClick_link() {
            return click_link;
        }

        public void setClick_link(String click_link) {
            this.click_link = click_link;
        }
    }
}
