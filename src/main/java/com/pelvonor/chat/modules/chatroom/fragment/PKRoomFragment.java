/*
 * Drives the overlay of a two-sided PK match in a live room: an intro slide with a VS animation,
 * count-up vote numbers and a vote bar, a one-second countdown with a five-to-one digit animation,
 * win, loss or draw badges, punishment text, MVP avatar rows and bonus icons. Viewer taps on the
 * flower and egg buttons are counted and flushed by a 500 ms handler loop as batched assist
 * requests, and a too_much answer blocks further taps until resetViewStatus. The countdown runs on
 * a daemon Timer thread and posts its text and end callback back to the views, guarded by the
 * fragment's lock and a check that the task is still the current one. Most public methods post
 * their work to contentView and do nothing until onActivityCreated has bound the views.
 * showStartPKAnimation picks the competing or punishment layout from the countdown type, which a
 * startCountDown call during its 600 ms delay must set.
 */
package com.pelvonor.chat.modules.chatroom.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.plattysoft.leonids.ParticleSystem;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.PKInfo;
import com.pelvonor.chat.model.RedPacketMsgData;
import com.pelvonor.chat.modules.chatroom.model.PKAssistData;
import com.pelvonor.chat.modules.chatroom.widget.ChoosePunishmentDialog;
import com.pelvonor.chat.modules.chatroom.widget.DragonBall2;
import com.pelvonor.chat.modules.chatroom.widget.DragonBallHelpDialog;
import com.pelvonor.chat.modules.chatroom.widget.DuelVoteView;
import com.pelvonor.chat.modules.chatroom.widget.LiveWindowView;
import com.pelvonor.chat.modules.chatroom.widget.MVPListDialog;
import com.pelvonor.chat.modules.chatroom.widget.PKAssistLayout;
import com.pelvonor.chat.modules.chatroom.widget.PKAssistView;
import com.pelvonor.chat.modules.chatroom.widget.PKLevelView;
import com.pelvonor.chat.modules.chatroom.widget.PKRecommendsDialog;
import com.pelvonor.chat.modules.redpacket.RedPacketDialog;
import com.pelvonor.chat.modules.room.FragmentOnActivityCreated;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.fragments.BaseRoomFragment;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.model.SkillList;
import com.pelvonor.chat.modules.room.widgets.AnchorPerformanceDialog;
import com.pelvonor.chat.modules.room.widgets.MyPerformanceDialog;
import com.pelvonor.chat.modules.room.widgets.SettingPerformanceDialog;
import com.pelvonor.chat.refactor.util.ImageLoader;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.PressEffectUtil;
import com.pelvonor.chat.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Two lifecycle flags gate the methods below: onActivityCreated marks that the view fields are
 * bound, and isDestroyed marks that the view was torn down. Most public methods check one or both
 * before posting view work to contentView.
 */
public class PKRoomFragment extends BaseRoomFragment {

    /**
     * Registers this fragment with the given helper. The helper is not stored here, so the call
     * matters only for what the helper does with the reference.
     */
    public void setBaseRoomHelper(BaseRoomHelper mBaseRoomHelper) {
        mBaseRoomHelper.setPkRoomFragment(this);
    }

    /**
     * Selects the countdown's hint string. Only COMPETING_TIME enables the five-to-one digit
     * animation and, in showStartPKAnimation, the tap buttons, the fireworks and the PK-type clock
     * icon.
     */
    public enum CountDownType {
        COMPETING_TIME,
        PUNISH_TIME
    }

    /**
     * Chooses which side gets the victory, failure or draw badge in showMatchResultAnimation. Only
     * DRAW fires an OnAnimationEndListener.
     */
    public enum MatchResult {
        VICTORY,
        FAILURE,
        DRAW
    }

    /**
     * Called on the main thread, through timeView.post, once the countdown reaches zero. A
     * countdown that is replaced by a new startCountDown, or stopped by onDestroyView, never calls
     * it.
     */
    public interface OnCountDownEndListener {
        void onCountDownEnd();
    }

    /**
     * Called 4 s after a DRAW result is shown. VICTORY and FAILURE never call it.
     */
    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * One MVP row entry. An empty avatar marks a padding entry: its avatar view is hidden, but its
     * rank badge still shows for positions 0 to 2.
     */
    public static class MVPUser {
        public String avatar;

        public MVPUser(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Shared by both MVP lists. Tapping any avatar opens the same MVP list dialog, whichever side
     * the avatar belongs to.
     */
    private class MVPListViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avatarView;
        private ImageView mIvRank;
        private MVPListViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            mIvRank=itemView.findViewById(R.id.iv_rank);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMVPListDialog();
                }
            });
        }
    }

    /**
     * Binds mvpListDatas, our side's MVP list. Changes to that list take effect only after
     * notifyDataSetChanged, as in setMvpListDatas, pkEnd and showStartPKAnimation.
     */
    private class MVPListAdapter extends RecyclerView.Adapter<MVPListViewHolder> {

        private LayoutInflater inflater = LayoutInflater.from(getContext());

        @Override
        public MVPListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MVPListViewHolder(inflater.inflate(R.layout.pk_ing_mvp_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MVPListViewHolder holder, int position) {
            if (getItemCount() > position) {
                MVPUser user = mvpListDatas.get(position);
                // Positions 0, 1 and 2 get the first, second and third rank badges. The badge is
                // cleared for later positions because a recycled holder may still carry one.
                if(position==0){
                    holder.mIvRank.setImageResource(R.drawable.zhibojian_fans_first_pk);
                }else if(position==1){
                    holder.mIvRank.setImageResource(R.drawable.zhibojian_fans_second_pk);
                }else if(position==2){
                    holder.mIvRank.setImageResource(R.drawable.zhibojian_fans_third_pk);
                }else{
                    holder.mIvRank.setImageDrawable(null);
                }
                // Padding entries from setMvpListDatas have empty avatars, so they collapse to
                // GONE here. Clearing the drawable keeps a recycled holder from showing an earlier
                // user.
                if (TextUtils.isEmpty(user.avatar)) {
                    holder.avatarView.setImageDrawable(null);
                    holder.avatarView.setVisibility(View.GONE);
                } else {
                    holder.avatarView.setImageURI(OtherUtils.getFileUrl(user.avatar));
                    holder.avatarView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mvpListDatas.size();
        }
    }

    /**
     * Same binding as MVPListAdapter, but over otherMVPListDatas, the opposing side's list.
     */
    private class OtherMVPListAdapter extends RecyclerView.Adapter<MVPListViewHolder> {

        private LayoutInflater inflater = LayoutInflater.from(getContext());

        @Override
        public MVPListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MVPListViewHolder(inflater.inflate(R.layout.pk_ing_mvp_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MVPListViewHolder holder, int position) {
            if (getItemCount() > position) {
                MVPUser user = otherMVPListDatas.get(position);
                if(position==0){
                    holder.mIvRank.setImageResource(R.drawable.zhibojian_fans_first_pk);
                }else if(position==1){
                    holder.mIvRank.setImageResource(R.drawable.zhibojian_fans_second_pk);
                }else if(position==2){
                    holder.mIvRank.setImageResource(R.drawable.zhibojian_fans_third_pk);
                }else{
                    holder.mIvRank.setImageDrawable(null);
                }
                if (TextUtils.isEmpty(user.avatar)) {
                    holder.avatarView.setImageDrawable(null);
                    holder.avatarView.setVisibility(View.GONE);
                } else {
                    holder.avatarView.setImageURI(OtherUtils.getFileUrl(user.avatar));
                    holder.avatarView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return otherMVPListDatas.size();
        }
    }

    private static final int PUNISH_COUNTDOWN_TIME = 30;
    /**
     * Backing lists for the two MVP adapters. Each change to them happens in a lifecycle callback
     * or in a runnable posted to contentView, so always on the main thread.
     */
    private List<MVPUser> mvpListDatas = new ArrayList<>();
    private List<MVPUser> otherMVPListDatas = new ArrayList<>();
    private View contentView, spaceMyWindow, spaceOtherWindow;
    View vsSmallView;
    private View hudong_blue;
    private View hudong_red;
    ImageView ivAnim;
    private TextView liansheng_blue;
    private TextView liansheng_red;
    View myUserInfoLayout, otherUserInfoLayout;
    RecyclerView mvpListView;
    RecyclerView otherMVPListView;
    private TextView myUserNicknameView;
    private SimpleDraweeView myUserAvatarView;
    private TextView otherUserNicknameView;
    private SimpleDraweeView otherUserAvatarView;
    private TextView woFangVoteView;
    private TextView duiFangVoteView;
    private DuelVoteView duelVoteView;
    private DragonBall2 dragonBall;
    private Typeface typeFace;
    /**
     * Formats the remaining countdown. Its time zone is set to GMT+0 in onCreateView.
     */
    private SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
    TextView timeView;
    private ImageView iv_time_bg;
    private ImageView icon_pk_time;
    /**
     * Package-visible flag. It is true from the start of showStartPKAnimation until the info
     * layouts have slid out after the VS animation.
     */
    boolean startVSAnimationIsPlaying;
    private ImageView woFangMatchResultView;
    private ImageView duiFangMatchResultView;
    /**
     * Type of the running or last countdown. resetViewStatus nulls it, and showStartPKAnimation
     * reads it 600 ms later to choose between the competing and punishment layouts.
     */
    private CountDownType countDownType;
    /**
     * Remaining countdown in milliseconds. startCountDown writes it, and the timer thread
     * decrements it by 1000 while holding this fragment's lock.
     */
    private long countDownTime;
    private String woFangUid, woFangNickname;
    private String duiFangUid, duiFangNickname;
    /**
     * woFangVoteTemp is the last value shown and the start point of the next count-up animation.
     * tempWoFangVote buffers a value that arrived before the vote views existed, and initData
     * replays it. The duiFang fields below do the same for the other side.
     */
    private long woFangVoteTemp, tempWoFangVote;
    private long duiFangVoteTemp, tempDuiFangVote;
    /**
     * Count-up animators for our side and the other side. setVoteNumber cancels each one before a
     * new one starts or before a direct text update, so two animators never write the same
     * TextView.
     */
    private ValueAnimator animator, animator2;

    private TextView punishTextView;

    /**
     * Created on first use and then reused, so repeated taps show the same dialog instance.
     */
    private PKRecommendsDialog recommendsDialog;
    private MVPListDialog mvpListDialog;

    private ChoosePunishmentDialog choosePunishmentDialog;

    /**
     * Each receives one new PKAssistView per flower or egg message in setPKAssistMessage.
     */
    private PKAssistLayout flowerPKAssistLayout;
    private PKAssistLayout eggPKAssistLayout;

    private SimpleDraweeView fireworksView;

    /**
     * sdv_pk_dragon is the shared bonus icon that opens pkDragon. The my and other icons, with
     * their bonus texts, show side-specific bonuses in setBonus.
     */
    private SimpleDraweeView sdv_pk_dragon, sdv_my_dragon, sdv_other_dragon;
    private TextView tv_my_bonus, tv_other_bonus;

    private ImageView iv_flower;
    private ImageView iv_egg;

    private PKLevelView myPKLevelView, otherPKLevelView;
    private ImageView iv_pk_star;

    private ImageView countDownFiveToOne;
    /**
     * Guards the five-to-one digit chain so that it starts only once per PK round. Only
     * showStartPKAnimation clears it.
     */
    private boolean isCountDownFIveToOneAnimRunning;

    /**
     * The loading cover sits over the opponent's video until hideOtherLiveLoadingCover fades it
     * out. The mask is toggled by switchShieldPKHostVideo.
     */
    private SimpleDraweeView otherLiveLoadingCover;
    private ImageView otherLiveMaskCover;

    /**
     * onDestroyView sets isDestroyed and onActivityCreated clears it; posted work, timer ticks and
     * most public setters check it. The two isComeOnToMaxCount flags are set when the server
     * answers a batch with err_code too_much. After that, taps show the server's message instead
     * of being counted.
     */
    private boolean isDestroyed, isComeOnToMaxCount, isComeOnToMaxCount2;
    /**
     * Taps not yet sent, for flowers and for eggs. The click listeners increment them, and
     * comeOnHandler sends them and sets them back to zero.
     */
    private int comeOnCount, comeOnCount2;
    private String comeOnToMaxMsg = "", comeOnToMaxMsg2 = "";

    /**
     * Message id of the flush loop. Every path that stops tap batching removes it.
     */
    private static final int COME_ON_HANDLER_WHAT = 200;
    /**
     * With a 500 ms period, 7 flower taps inside one interval go out as a single request with
     * count=7.
     */
    private static final long COME_ON_HANDLER_DELAY_MILLIS = 500;
    /**
     * Flushes the counted flower and egg taps every 500 ms as at most one request per type, then
     * reschedules itself. The loop runs until messages with what 200 are removed, which
     * resetViewStatus, showMatchResultAnimation, showPunishHint, updatePunishContent and
     * onDestroyView do. The
     * handler is bound to the looper of the thread that constructs the fragment.
     */
    private Handler comeOnHandler = new Handler(message -> {
        if (message.what == COME_ON_HANDLER_WHAT) {
            if (comeOnCount > 0) {
                // params carries the room id, the opposing host's uid from the room manager, the
                // type and the batch count. The count is zeroed right after, so taps made while
                // the request is in flight start a new batch.
                String params = "&uid=" + RoomController.getInstance().getRoomManager().getRoomId() + "&front_uid=" + RoomController.getInstance().getRoomManager().getPkHostUid()
                        + "&type=flower" + "&count=" + comeOnCount;
                comeOnCount = 0;
                String url = ApiUtils.getApiLivePKAssist(params);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A too_much answer stores the server's message and sets the flag. Further
                        // flower taps are then blocked until resetViewStatus clears it.
                        if ("too_much".equals(response.optString("err_code"))) {
                            comeOnToMaxMsg = response.optString("err_msg");
                            isComeOnToMaxCount = true;
                        }
                        MySingleton.showErrorCode(getContext(), response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
                // Timeout 5000 ms with zero retries. A failed or timed-out batch is not resent,
                // and because its count was already zeroed, those taps are dropped on this side.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
                MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
            }
            if (comeOnCount2 > 0) {
                String params = "&uid=" + RoomController.getInstance().getRoomManager().getRoomId() + "&front_uid=" + RoomController.getInstance().getRoomManager().getPkHostUid()
                        + "&type=egg" + "&count=" + comeOnCount2;
                comeOnCount2 = 0;
                String url = ApiUtils.getApiLivePKAssist(params);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if ("too_much".equals(response.optString("err_code"))) {
                            comeOnToMaxMsg2 = response.optString("err_msg");
                            isComeOnToMaxCount2 = true;
                        }
                        MySingleton.showErrorCode(getContext(), response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
                MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
            }
            // Reposts through the message's own handler, so the loop keeps running every 500 ms
            // even when both counts are zero.
            message.getTarget().sendEmptyMessageDelayed(COME_ON_HANDLER_WHAT, COME_ON_HANDLER_DELAY_MILLIS);
        }
        return true;
    });

    /**
     * Same value as the tap loop's what, but on a different handler. Removing one handler's
     * messages never removes the other's.
     */
    private static final int MATCH_RESULT_HANDLER_WHAT = 200;
    /**
     * Runs on the looper of the thread that constructs the fragment. Any arg1 other than 0 or 1
     * leaves both badges untouched.
     */
    private Handler matchResultHandler = new Handler(message -> {
        int result = message.arg1;
        switch (result) {
            case 0:
                woFangMatchResultView.setImageResource(R.drawable.pk_vic);
                break;
            case 1:
                duiFangMatchResultView.setImageResource(R.drawable.pk_vic);
                break;
        }
        return true;
    });

    /**
     * hideOtherLiveLoadingCover sets this when the opponent's video is ready before the cover is
     * shown. showStartPKAnimation then skips the cover once and clears the flag.
     */
    private boolean loadedPkVideo;
    /**
     * Set to true once onActivityCreated has bound the views. Until then the public methods that
     * touch views do nothing, because their fields are still null.
     */
    private boolean onActivityCreated;
    /**
     * Notified at the end of onActivityCreated, after the views and the initial state are ready.
     */
    private FragmentOnActivityCreated fragmentOnActivityCreated;

    /**
     * Lets callers check whether the view-touching methods will act yet.
     */
    public boolean getOnActivityCreated() {
        return onActivityCreated;
    }

    public void setFragmentOnActivityCreated(FragmentOnActivityCreated fragmentOnActivityCreated) {
        this.fragmentOnActivityCreated = fragmentOnActivityCreated;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(R.layout.fragment_pk_room, container, false);
        dragonBall = contentView.findViewById(R.id.pkDragonBall);
        dragonBall.setOnClickListener(view -> new DragonBallHelpDialog(getContext()).show());
        timer = new Timer(true);
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return contentView;
    }

    @Override
    public void onDestroyView() {
        isDestroyed = true;
        comeOnHandler.removeMessages(COME_ON_HANDLER_WHAT);
        timer.cancel();
        currentTask = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isDestroyed = false;
        typeFace = Typeface.createFromAsset(requireContext().getAssets(), "DINCondensedBoldLiveRoom.woff.ttf");
        initView();
        onActivityCreated = true;
        initData();
        resetViewStatus();
        if (fragmentOnActivityCreated != null) {
            fragmentOnActivityCreated.onActivityCreated();
        }
    }

    /**
     * Replays a vote pair that setVoteNumber buffered while the views were missing. The MVP lists
     * start empty.
     */
    private void initData() {
        mvpListDatas.clear();
        otherMVPListDatas.clear();
        setVoteNumber(tempWoFangVote, tempDuiFangVote);
    }

    private void initView() {
        spaceMyWindow = contentView.findViewById(R.id.spaceMyLiveWindow);
        spaceOtherWindow = contentView.findViewById(R.id.spaceOtherWindow);
        LiveWindowView myLiveWindow = contentView.findViewById(R.id.myLiveWindow);
        LiveWindowView otherLiveWindow = contentView.findViewById(R.id.otherLiveWindow);
        otherLiveLoadingCover = contentView.findViewById(R.id.otherLiveLoadingCover);
        otherLiveMaskCover = contentView.findViewById(R.id.otherLiveMaskCover);
        // Height is half the screen width times 31/18. On a 1080-pixel-wide screen that is 540 ×
        // 31 / 18 = 930 pixels for each window.
        int movieModeVideoHeight = (int) ((OtherUtils.getScreenWidth(requireContext()) / 2) * (31f / 18f));
        myLiveWindow.getLayoutParams().height = movieModeVideoHeight;
        otherLiveWindow.getLayoutParams().height = movieModeVideoHeight;
        otherLiveWindow.setEnableClick(true);
        myUserInfoLayout = contentView.findViewById(R.id.myUserInfoLayout);
        otherUserInfoLayout = contentView.findViewById(R.id.otherUserInfoLayout);
        mvpListView = contentView.findViewById(R.id.myMVPListView);
        // Adds 2 dp after each item, on its right side.
        mvpListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int padding = OtherUtils.dpToPx(2);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = padding;
            }
        });
        // reverseLayout true lays our list out from the right, so position 0, the top MVP, sits at
        // the right end. The other side's list below is laid out from the left.
        mvpListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        mvpListView.setAdapter(new MVPListAdapter());
        otherMVPListView = contentView.findViewById(R.id.otherMVPListView);
        otherMVPListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int padding = OtherUtils.dpToPx(2);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = padding;
            }
        });
        otherMVPListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        otherMVPListView.setAdapter(new OtherMVPListAdapter());
        iv_time_bg = contentView.findViewById(R.id.iv_time_bg);
        icon_pk_time = contentView.findViewById(R.id.icon_pk_time);
        timeView = contentView.findViewById(R.id.timeView);
        timeView.setTypeface(typeFace);
        hudong_blue = contentView.findViewById(R.id.hudong_blue);
        // The hudong buttons are visible only for pkType 3, as set in showStartPKAnimation.
        hudong_blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickWoFangPerformance();
            }
        });
        hudong_red = contentView.findViewById(R.id.hudong_red);
        hudong_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDuiFangPerformance();
            }
        });
        ivAnim = contentView.findViewById(R.id.ivAnim);
        liansheng_blue = contentView.findViewById(R.id.liansheng_blue);
        liansheng_blue.setTypeface(typeFace);
        liansheng_red = contentView.findViewById(R.id.liansheng_red);
        liansheng_red.setTypeface(typeFace);
        duelVoteView = contentView.findViewById(R.id.fightAgainstProgressBar);
        myUserNicknameView = contentView.findViewById(R.id.myUserNickname);
        myUserAvatarView = contentView.findViewById(R.id.myUserAvatar);
        otherUserNicknameView = contentView.findViewById(R.id.otherUserNickname);
        otherUserAvatarView = contentView.findViewById(R.id.otherUserAvatar);
        woFangVoteView = contentView.findViewById(R.id.woFangVote);
        woFangVoteView.setTypeface(typeFace);
        duiFangVoteView = contentView.findViewById(R.id.duiFangVote);
        duiFangVoteView.setTypeface(typeFace);
        vsSmallView = contentView.findViewById(R.id.vsSmall);
        woFangMatchResultView = contentView.findViewById(R.id.woFangMatchResult);
        duiFangMatchResultView = contentView.findViewById(R.id.duiFangMatchResult);
        punishTextView = contentView.findViewById(R.id.punishTextView);
        // Tapping the punishment text reopens the recommendations dialog without the switch-video
        // flag.
        punishTextView.setOnClickListener(view -> showRecommendsDialog(false));
        sdv_pk_dragon = contentView.findViewById(R.id.sdv_pk_dragon);
        // The dragon icon requests the PK bonus. resetViewStatus disables it and
        // showMatchResultAnimation enables it, so it responds only after a result.
        sdv_pk_dragon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pkDragon();
            }
        });
        fireworksView = contentView.findViewById(R.id.fireworks);
        // A res-scheme URI lets Fresco load the local animated drawable by resource id, and
        // autoplay starts it.
        Uri uri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.drawable.pk_fireworks)).build();
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(fireworksView.getController())
                .build();
        fireworksView.setController(draweeController);
        // The vote bar reports an x position as it moves. The fireworks view follows that x,
        // shifted left by half of 44 dp.
        duelVoteView.setOnUpdateLister(xPosition -> fireworksView.setTranslationX(xPosition - (ScreenUtil.dip2px(44) / 2f)));
        // On KitKat and above, the status-bar height is added to the 97 dp top margin, except on
        // Lollipop and above without a notch, where top is reset to 0. Below KitKat the margin is
        // 97 dp alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int top = ScreenUtil.getStatusBarHeight(getContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !OtherUtils.hasNotchScreen(getActivity())) {
                top = 0;
            }
            ((ConstraintLayout.LayoutParams) myLiveWindow.getLayoutParams()).topMargin = ScreenUtil.dip2px(97) + top;
            ((ConstraintLayout.LayoutParams) otherLiveWindow.getLayoutParams()).topMargin = ScreenUtil.dip2px(97) + top;
        } else {
            ((ConstraintLayout.LayoutParams) myLiveWindow.getLayoutParams()).topMargin = ScreenUtil.dip2px(97);
            ((ConstraintLayout.LayoutParams) otherLiveWindow.getLayoutParams()).topMargin = ScreenUtil.dip2px(97);
        }

        myPKLevelView = contentView.findViewById(R.id.myPKLevelView);
        otherPKLevelView = contentView.findViewById(R.id.otherPKLevelView);
        iv_pk_star = contentView.findViewById(R.id.iv_pk_star);
        sdv_my_dragon = contentView.findViewById(R.id.sdv_my_dragon);
        tv_my_bonus = contentView.findViewById(R.id.tv_my_bonus);
        tv_my_bonus.setTypeface(typeFace);
        sdv_other_dragon = contentView.findViewById(R.id.sdv_other_dragon);
        tv_other_bonus = contentView.findViewById(R.id.tv_other_bonus);
        tv_other_bonus.setTypeface(typeFace);
        countDownFiveToOne = contentView.findViewById(R.id.countDownFiveToOne);

        flowerPKAssistLayout = contentView.findViewById(R.id.flowerPKAssistLayout);
        FrameLayout flowerParticleParentView = contentView.findViewById(R.id.flowerParticleParentView);
        View flowerEmitter = contentView.findViewById(R.id.flowerEmitter);
        iv_flower = contentView.findViewById(R.id.iv_flower);
        iv_flower.setImageResource(R.drawable.send_hua);
        // Once the server has answered too_much with a message, taps only toast that message.
        // Otherwise each tap is counted for the next 500 ms batch and launches one particle.
        iv_flower.setOnClickListener(v -> {
            if (isComeOnToMaxCount && !TextUtils.isEmpty(comeOnToMaxMsg)) {
                ToastUtils.getInstance().showToast(getContext(), comeOnToMaxMsg);
            } else {
                comeOnCount++;
                launchAnimator(flowerParticleParentView, flowerEmitter, getResources().getDrawable(R.drawable.hua));
            }
        });

        eggPKAssistLayout = contentView.findViewById(R.id.eggPKAssistLayout);
        FrameLayout eggParticleParentView = contentView.findViewById(R.id.eggParticleParentView);
        View eggEmitter = contentView.findViewById(R.id.eggEmitter);
        iv_egg = contentView.findViewById(R.id.iv_egg);
        iv_egg.setImageResource(R.drawable.send_dan);
        // Same flow for eggs, with its own count, flag and message.
        iv_egg.setOnClickListener(v -> {
            if (isComeOnToMaxCount2 && !TextUtils.isEmpty(comeOnToMaxMsg2)) {
                ToastUtils.getInstance().showToast(getContext(), comeOnToMaxMsg2);
            } else {
                comeOnCount2++;
                launchAnimator(eggParticleParentView, eggEmitter, getResources().getDrawable(R.drawable.dan));
            }
        }); 

        PressEffectUtil.INSTANCE.addPressEffect(iv_flower,iv_egg);

    }

    /**
     * Emits one particle from the emitter view into the parent frame. It lives 1000 ms, heads up
     * at 265 to 275 degrees at 0.1 px per ms, is pulled slightly toward 90 degrees (down), spins
     * at 90 to 180 degrees per second and fades over its last 200 ms. A new ParticleSystem per tap
     * lets overlapping taps animate on their own.
     */
    private void launchAnimator(ViewGroup particleParentView, View emitter, Drawable drawable) {
        ParticleSystem ps = new ParticleSystem(particleParentView, 100, drawable, 1000);
        ps.setScaleRange(1.2f, 1.2f);
        ps.setSpeedModuleAndAngleRange(.1f, .1f, 265, 275);
        ps.setAcceleration(0.0001f, 90);
        ps.setRotationSpeedRange(90, 180);
        ps.setFadeOut(200, new AccelerateInterpolator());
        ps.oneShot(emitter, 1, new DecelerateInterpolator());
    }

    /**
     * An anchor fetches its own skill list and sees the matching dialog; a viewer sees
     * AnchorPerformanceDialog for our side's host. The instanceof check also rejects a null
     * activity. woFangUid must hold a decimal number, set by showStartPKAnimation, because
     * Long.valueOf throws otherwise.
     */
    public void clickWoFangPerformance() {
        if (OtherUtils.isFastDoubleClick()) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            if (RoomController.getInstance().isAnchor()) {
                anchorPerformance();
            } else {
                AnchorPerformanceDialog anchorPerformanceDialog = new AnchorPerformanceDialog();

                Bundle bundle = new Bundle();
                bundle.putLong("uid", Long.valueOf(woFangUid));
                bundle.putString("name", woFangNickname);
                anchorPerformanceDialog.setArguments(bundle);

                anchorPerformanceDialog.show(getActivity().getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Requests skill_list for the current room id. A null or empty list opens
     * SettingPerformanceDialog, and a non-empty one opens MyPerformanceDialog. When showErrorCode
     * returns true, nothing else happens. Exceptions while parsing or showing are printed and
     * dropped, and network errors are ignored.
     */
    private void anchorPerformance() {
        String apiUrl = ApiUtils.getApiUserInfo("skill_list&uid=" + RoomController.getInstance().getRoomManager().getRoomId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(apiUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (!MySingleton.showErrorCode(getActivity(), response)) {
                        SkillList skillList = JSON.parseObject(response.toString(), SkillList.class);
                        if (skillList == null || skillList.getSkill_list().isEmpty()) {
                            SettingPerformanceDialog settingPerformanceDialog = new SettingPerformanceDialog();
                            settingPerformanceDialog.show(getActivity().getSupportFragmentManager(), "");
                        } else {
                            MyPerformanceDialog myPerformanceDialog = new MyPerformanceDialog();
                            myPerformanceDialog.show(getActivity().getSupportFragmentManager(), "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        // Timeout 5000 ms with up to 3 retries and backoff multiplier 1, so every attempt waits
        // the same 5 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Same as the viewer branch of clickWoFangPerformance, but for the opposing host and for
     * anchors and viewers alike. duiFangUid must be numeric for Long.valueOf.
     */
    public void clickDuiFangPerformance() {
        if (OtherUtils.isFastDoubleClick()) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            AnchorPerformanceDialog anchorPerformanceDialog = new AnchorPerformanceDialog();

            Bundle bundle = new Bundle();
            bundle.putLong("uid", Long.valueOf(duiFangUid));
            bundle.putString("name", duiFangNickname);
            anchorPerformanceDialog.setArguments(bundle);

            anchorPerformanceDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * The null checks let this run before initView has found the buttons.
     */
    private void setComeOnButtonVisibility(int visibility) {
        if (iv_flower != null) {
            iv_flower.setVisibility(visibility);
        }
        if (iv_egg != null) {
            iv_egg.setVisibility(visibility);
        }
    }

    /**
     * Asks the server for the current room's PK bonus. When JSONUtil.fromJSON yields a non-null
     * RedPacketMsgData from red_packet, it is shown in a RedPacketDialog. Network errors go to
     * showVolleyError, and exceptions while parsing or showing are printed and dropped.
     */
    private void pkDragon() {
        String apiUrl = ApiUtils.getApiLivePkGetBonus("&roomid=" + RoomController.getInstance().getRoomManager().getRoomId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(apiUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (!MySingleton.showErrorCode(getActivity(), response)) {
                        RedPacketMsgData data = JSONUtil.fromJSON(response.optString("red_packet"), RedPacketMsgData.class);
                        if (data != null) {
                            RedPacketDialog redPacketDialog = new RedPacketDialog();
                            redPacketDialog.setDataSet(data);
                            redPacketDialog.show(requireActivity().getSupportFragmentManager(), "RedPacketDialog");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                MySingleton.showVolleyError(getActivity(), volleyError);
            }
        });

        // 5 s timeout, up to 3 retries, no growth of the timeout between attempts.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Created lazily and reused across taps.
     */
    private void showMVPListDialog() {
        if (mvpListDialog == null) {
            mvpListDialog = new MVPListDialog(getContext());
        }
        mvpListDialog.show();
    }

    /**
     * Skipped after onDestroyView. Any exception from creating or showing the dialog is swallowed,
     * and isSwitchVideo is passed through to the dialog.
     */
    final void showRecommendsDialog(boolean isSwitchVideo) {
        if (isDestroyed) {
            return;
        }
        try {
            if (recommendsDialog == null) {
                recommendsDialog = new PKRecommendsDialog(getContext());
            }
            recommendsDialog.show(isSwitchVideo);
        } catch (Exception e) {

        }
    }

    /**
     * Returns the overlay to idle. The vote baselines go to 0, so the next vote counts up from
     * zero. Tap batching stops and its limits clear, the countdown type is forgotten and a pending
     * winner-badge message is dropped. The view changes are posted and run only after
     * onActivityCreated, when the fields are bound.
     */
    private void resetViewStatus() {
        woFangVoteTemp = 0;
        duiFangVoteTemp = 0;

        // Zeroing the counts after removing the message discards any taps that were not yet sent.
        comeOnHandler.removeMessages(COME_ON_HANDLER_WHAT);
        comeOnCount = 0;
        comeOnCount2 = 0;
        isComeOnToMaxCount = false;
        isComeOnToMaxCount2 = false;

        countDownType = null;

        matchResultHandler.removeMessages(MATCH_RESULT_HANDLER_WHAT);

        if (onActivityCreated) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    // moveDistance is the display width plus 23 dp, enough to park both info
                    // layouts fully off screen. On a 1080-pixel display at 3x density that is 1080
                    // + 69 = 1149 pixels, to the left for ours and to the right for theirs.
                    int moveDistance = ScreenUtil.getDisplayWidth() + ScreenUtil.dip2px(23);
                    myUserInfoLayout.setTranslationX(-moveDistance);
                    otherUserInfoLayout.setTranslationX(moveDistance);

                    mvpListView.setAlpha(0f);
                    otherMVPListView.setAlpha(0f);

                    timeView.setVisibility(View.GONE);

                    woFangVoteView.setText("0");
                    duiFangVoteView.setText("0");

                    woFangMatchResultView.setImageBitmap(null);
                    duiFangMatchResultView.setImageBitmap(null);

                    duelVoteView.setVoteRate(0.5f);

                    punishTextView.setText(R.string.pk_recommends);

                    setComeOnButtonVisibility(View.GONE);

                    fireworksView.setVisibility(View.GONE);

                    otherLiveMaskCover.setVisibility(View.GONE);

                    // The bonus icons stay hidden and the dragon stays disabled until setBonus and
                    // showMatchResultAnimation show and enable them again.
                    sdv_pk_dragon.setEnabled(false);
                    sdv_pk_dragon.setVisibility(View.GONE);
                    sdv_my_dragon.setVisibility(View.GONE);
                    tv_my_bonus.setVisibility(View.GONE);
                    sdv_other_dragon.setVisibility(View.GONE);
                    tv_other_bonus.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Before initView the values are only buffered. Afterwards, each side counts up when its
     * number grows; when it stays or falls, a running count-up is cancelled and the text jumps
     * straight to the new number. The bar gets both raw numbers. Going from 100 to 130 animates
     * 101 to 130 over 800 ms, while going from 130 to 120 shows 120 at once.
     */
    public void setVoteNumber(long woFangVote, long duiFangvote) {
        if (woFangVoteView == null || duiFangVoteView == null || duelVoteView == null) {
            tempWoFangVote = woFangVote;
            tempDuiFangVote = duiFangvote;
        } else {
            if (woFangVote > woFangVoteTemp) {
                setWoFangVoteNumberAnimator(woFangVote, woFangVote - woFangVoteTemp);
            } else {
                if (animator != null) {
                    animator.cancel();
                }
                woFangVoteView.setText(String.valueOf(woFangVote));
            }
            woFangVoteTemp = woFangVote;

            if (duiFangvote > duiFangVoteTemp) {
                setDuiFangVoteNumberAnimator(duiFangvote, duiFangvote - duiFangVoteTemp);
            } else {
                if (animator2 != null) {
                    animator2.cancel();
                }
                duiFangVoteView.setText(String.valueOf(duiFangvote));
            }
            duiFangVoteTemp = duiFangvote;

            duelVoteView.setVoteNumber(woFangVote, duiFangvote);
        }
    }


    /**
     * Counts from voteNumber − increment + 1 up to voteNumber. increment is clamped to
     * Integer.MAX_VALUE for ofInt, so a larger jump starts its count nearer the target. From 100
     * to 130, ofInt(1, 30) yields 1 to 30 and the text shows 101 to 130.
     */
    private void setWoFangVoteNumberAnimator(long voteNumber, long increment) {
        int intIncrement;
        if (increment > Integer.MAX_VALUE) {
            intIncrement = Integer.MAX_VALUE;
        } else {
            intIncrement = (int) increment;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(1, intIncrement);
        animator.setDuration(800L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            long value = voteNumber - intIncrement + (int) valueAnimator.getAnimatedValue();
            woFangVoteView.setText(String.valueOf(value));
        });
        animator.start();
    }

    /**
     * Mirror of setWoFangVoteNumberAnimator for the other side's TextView, using animator2.
     */
    private void setDuiFangVoteNumberAnimator(long voteNumber, long increment) {
        int intIncrement;
        if (increment > Integer.MAX_VALUE) {
            intIncrement = Integer.MAX_VALUE;
        } else {
            intIncrement = (int) increment;
        }
        if (animator2 != null) {
            animator2.cancel();
        }
        animator2 = ValueAnimator.ofInt(1, intIncrement);
        animator2.setDuration(800L);
        animator2.setInterpolator(new DecelerateInterpolator());
        animator2.addUpdateListener(valueAnimator -> {
            long value = voteNumber - intIncrement + (int) valueAnimator.getAnimatedValue();
            duiFangVoteView.setText(String.valueOf(value));
        });

        animator2.start();
    }

    /**
     * Loops a fade cycle of about 1920 ms: 720 ms fade-in, a 480 ms pause, then 720 ms fade-out. A
     * new cycle starts only while the fireworks view is still VISIBLE, so hiding the view ends the
     * loop after the current cycle.
     */
    private void startFireworksAnimation() {
        fireworksView.animate().alpha(1f).setStartDelay(0L).setDuration(720L).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fireworksView.animate().alpha(0f).setStartDelay(480L).setDuration(720L).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (fireworksView.getVisibility() == View.VISIBLE) {
                            startFireworksAnimation();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Daemon Timer created in onCreateView and cancelled in onDestroyView. Its single background
     * thread runs the countdown ticks.
     */
    private Timer timer;

    /**
     * The only task whose ticks may change countDownTime; it is replaced or cleared under the
     * fragment's lock. A non-null value also tells the VS slide-out to show the clock.
     */
    TimerTask currentTask;

    /**
     * Reads both users from pkInfo and resets the overlay. After 600 ms it fills in names and
     * avatars and slides the info layouts in over 400 ms. When they arrive the VS animation plays
     * once; 3 s later it is stopped, the layouts slide out by their own width over 200 ms, and the
     * MVP lists fade in. The uid and nickname fields are set even before onActivityCreated, so the
     * performance buttons can use them.
     */
    public void showStartPKAnimation(PKInfo pkInfo, boolean switchVideo) {
        int pkType = pkInfo.getPk_type();

        PKInfo.InfoBean.UserBean woUserBean = pkInfo.getInfo1().getUser();
        PKInfo.InfoBean.UserBean duiUserBean = pkInfo.getInfo2().getUser();

        woFangUid = woUserBean.getId();
        woFangNickname = woUserBean.getNickname();
        String woAvatar = woUserBean.getAvatar();
        String woPkComboText = woUserBean.getPk_combo_text();

        duiFangUid = duiUserBean.getId();
        duiFangNickname = duiUserBean.getNickname();
        String duiAvatar = duiUserBean.getAvatar();
        String duiPkComboText = duiUserBean.getPk_combo_text();
        String duiRoomCover = duiUserBean.getRoom_cover();

        // Nothing below runs before the views are bound.
        if (onActivityCreated) {
            resetViewStatus();
            // Shows the opponent's room cover over their video unless hideOtherLiveLoadingCover
            // already reported it loaded. Either way the flag is reset for the next round.
            if (!loadedPkVideo) {
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        otherLiveLoadingCover.setVisibility(View.VISIBLE);
                        otherLiveLoadingCover.animate().setDuration(500L).alpha(1f).start();
                        otherLiveLoadingCover.setImageURI(OtherUtils.getFileUrl(duiRoomCover));
                    }
                });
            }
            loadedPkVideo = false;

            isCountDownFIveToOneAnimRunning = false;
            startVSAnimationIsPlaying = true;

            // resetViewStatus just nulled countDownType. The competing layout below appears only
            // if startCountDown(COMPETING_TIME) ran during this 600 ms delay; otherwise the
            // punishment clock icon is used.
            contentView.postDelayed(() -> {
                if (mvpListView.getAdapter() != null) {
                    mvpListDatas.clear();
                    mvpListView.getAdapter().notifyDataSetChanged();
                }
                if (otherMVPListView.getAdapter() != null) {
                    otherMVPListDatas.clear();
                    otherMVPListView.getAdapter().notifyDataSetChanged();
                }
                myUserNicknameView.setText(woFangNickname);
                myUserAvatarView.setImageURI(OtherUtils.getFileUrl(woAvatar));
                otherUserNicknameView.setText(duiFangNickname);
                otherUserAvatarView.setImageURI(OtherUtils.getFileUrl(duiAvatar));
                if (countDownType == CountDownType.COMPETING_TIME) {
                    // Only viewers get the tap buttons and start the 500 ms flush loop; an anchor
                    // sees the buttons hidden.
                    if (!RoomController.getInstance().isAnchor()) {
                        comeOnHandler.sendEmptyMessageDelayed(COME_ON_HANDLER_WHAT, COME_ON_HANDLER_DELAY_MILLIS);
                        setComeOnButtonVisibility(View.VISIBLE);
                    } else {
                        setComeOnButtonVisibility(View.GONE);
                    }
                    fireworksView.setVisibility(View.VISIBLE);
                    int timeBgResId;
                    // pkType 1, 2 and 3 each pick their own clock icon, and any other value uses
                    // the default one.
                    switch (pkType) {
                        case 1: //好友PK
                            timeBgResId = R.drawable.icon_pk_time_hypk;
                            break;
                        case 2: //陪玩PK
                            timeBgResId = R.drawable.icon_pk_time_pwpk;
                            break;
                        case 3: //互动PK
                            timeBgResId = R.drawable.icon_pk_time_hdpk;
                            break;
                        default:
                            timeBgResId = R.drawable.icon_pk_time_pk;
                            break;
                    }
                    icon_pk_time.setImageResource(timeBgResId);
                } else {
                    setComeOnButtonVisibility(View.GONE);
                    fireworksView.setVisibility(View.GONE);
                    icon_pk_time.setImageResource(R.drawable.icon_pk_time_chengfa);
                }
                if (pkType == 3) {
                    hudong_blue.setVisibility(View.VISIBLE);
                    hudong_red.setVisibility(View.VISIBLE);
                } else {
                    hudong_blue.setVisibility(View.GONE);
                    hudong_red.setVisibility(View.GONE);
                }
                setPkComboText(woPkComboText, duiPkComboText);
                vsSmallView.setVisibility(View.GONE);
                // setListener(null) is needed because a view's ViewPropertyAnimator keeps the last
                // listener set, which would otherwise fire again. The listener on the other side's
                // slide-in drives the rest of the sequence.
                myUserInfoLayout.animate().setDuration(400L).translationX(0f).setListener(null).start();
                otherUserInfoLayout.animate().setDuration(400L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        vsSmallView.setVisibility(View.VISIBLE);

                        Activity activity = getActivity();
                        // A missing or finishing activity stops the sequence here, before the VS
                        // animation and the delayed slide-out are scheduled.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // Play the VS WebP animation once
                        ImageLoader.INSTANCE.loadAnimatedWebp(activity, R.drawable.icon_pk_animation, drawable -> {
                            ivAnim.setImageDrawable(drawable);
                            ivAnim.setVisibility(View.VISIBLE);

                            drawable.setLoopCount(1);

                            drawable.start();

                            return null;
                        });

                        // Runs 3 s after the slide-in ends, whether or not the WebP has loaded. A
                        // loaded drawable is stopped and detached from its callbacks before the
                        // image view is hidden.
                        ivAnim.postDelayed(() -> {
                            WebpDrawable webpDrawable = (WebpDrawable) ivAnim.getDrawable();
                            if (webpDrawable != null) {
                                webpDrawable.stop();
                                webpDrawable.clearAnimationCallbacks();
                            }
                            ivAnim.setVisibility(View.GONE);
                            myUserInfoLayout.animate().setDuration(200L).translationX(-myUserInfoLayout.getWidth()).setListener(null).start();
                            otherUserInfoLayout.animate().setDuration(200L).translationX(otherUserInfoLayout.getWidth()).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Only an anchor in a fresh PK, not a video switch, gets the
                                    // recommendations dialog.
                                    if (RoomController.getInstance().isAnchor() && !switchVideo) {
                                        showRecommendsDialog(true);
                                    }

                                    mvpListView.animate().alpha(1f).setDuration(200L).setListener(null).start();
                                    otherMVPListView.animate().alpha(1f).setDuration(200L).setListener(null).start();
                                    startVSAnimationIsPlaying = false;

                                    // The clock appears here only if a countdown is running;
                                    // startCountDown also shows it directly.
                                    if (currentTask != null) {
                                        timeView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }).start();
                        }, 3000);
                    }
                }).translationX(0f).start();
            }, 600L);
        }
    }

    /**
     * Starts or replaces the countdown. The text updates at once, then a task ticks every second,
     * starting 1 s from now, each tick removing 1000 ms and posting the new text. For 10 s the
     * text goes 00:10, 00:09, down to 00:00; on the tenth tick the task ends itself and posts
     * listener.onCountDownEnd. It writes to timeView directly, and the two-argument overload posts
     * to the main thread before calling it.
     */
    public synchronized void startCountDown(CountDownType countDownType, long countDownSeconds, final OnCountDownEndListener listener) {
        if (isDestroyed) {
            return;
        }

        // Seconds to milliseconds. A zero or negative input shows 00:00 and ends on the first
        // tick.
        long time = countDownSeconds * 1000;

        this.countDownType = countDownType;

        int resId = 0;
        switch (countDownType) {
            case COMPETING_TIME:
                resId = R.string.pk_time_hint_;
                break;
            case PUNISH_TIME:
                resId = R.string.punish_time_hint_;
                break;
        }
        // Cancelling the old task keeps two tasks from ticking the same countDownTime. A tick
        // already waiting on the lock still exits through the currentTask check.
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
        countDownTime = time;
        // A countdown that starts inside its last five seconds starts the digit chain right away;
        // a 5-second competing countdown shows 5 at once.
        if (countDownTime <= 5000 && countDownTime >= 1000 && this.countDownType == CountDownType.COMPETING_TIME) {
            if (!isCountDownFIveToOneAnimRunning) {
                isCountDownFIveToOneAnimRunning = true;
                startCountDownFiveToOneAnim(countDownTime);
            }
        }
        timeView.setText(getString(resId, format.format(new Date(countDownTime < 0 ? 0 : countDownTime))));
        timeView.setVisibility(View.VISIBLE);

        // Captured for the task because the chosen string resource is not kept in a field.
        final int hintResId = resId;
        currentTask = new TimerTask() {
            @Override
            public void run() {
                // Same lock as the synchronized startCountDown, so a tick and a restart never
                // interleave.
                synchronized (PKRoomFragment.this) {
                    // A task that is no longer the current countdown stops without touching the
                    // shared countdown state.
                    if (currentTask != this) {
                        cancel();
                        return;
                    }
                    // After onDestroyView the task ends itself instead of ticking.
                    if (!isDestroyed) {
                        countDownTime = countDownTime - 1000;

                        // At zero the task cancels itself and clears currentTask before posting
                        // the listener. A new startCountDown made from the listener is therefore
                        // not undone.
                        if (countDownTime <= 0) {
                            cancel();
                            currentTask = null;

                            timeView.post(() -> {
                                if (listener != null) {
                                    listener.onCountDownEnd();
                                }
                            });
                        }
                        // Posted on every tick, including the last. It reads countDownTime when it
                        // runs and clamps it at 0.
                        timeView.post(() -> {
                            if (!isDestroyed) {
                                timeView.setText(getString(hintResId, format.format(new Date(countDownTime >= 0 ? countDownTime : 0))));
                            }
                        });
                        // Starts the chain when a longer competing countdown crosses into its last
                        // five seconds. For a 10 s countdown this fires on the fifth tick, at 5000
                        // ms.
                        if (countDownTime <= 5000 && countDownTime >= 1000 && PKRoomFragment.this.countDownType == CountDownType.COMPETING_TIME) {
                            if (!isCountDownFIveToOneAnimRunning) {
                                isCountDownFIveToOneAnimRunning = true;
                                startCountDownFiveToOneAnim(countDownTime);
                            }
                        }
                    } else {
                        cancel();
                        currentTask = null;
                    }
                }
            }
        };
        timer.schedule(currentTask, 1000L, 1000L);
    }

    /**
     * Shows one digit per call and chains itself. The set takes 1000 ms: a 100 ms fade-in with a
     * 300 ms shrink from 1.3 to 0.7 and a 100 ms grow to 0.8, an 800 ms hold, then a 100 ms
     * fade-out. The end of the fade-out calls this again with 1000 ms less, matching the timer's
     * one-second ticks. Starting at 5000 gives 5, 4, 3, 2, 1, and the call with 0 hides the view.
     */
    private void startCountDownFiveToOneAnim(long countDownTime) {
        try {
            if (countDownFiveToOne == null) {
                return;
            }
            countDownFiveToOne.post(new Runnable() {
                @Override
                public void run() {
                    // If the view is destroyed mid-chain, the chain stops at the next step.
                    if (isDestroyed) {
                        return;
                    }

                    if (countDownTime <= 5000 && countDownTime >= 1000) {
                        if (countDownTime == 5000) {
                            countDownFiveToOne.setImageResource(R.drawable.pk_5);
                            // The countdown sound is tied to the first digit only.
                            playCountDownSound();
                        } else if (countDownTime == 4000) {
                            countDownFiveToOne.setImageResource(R.drawable.pk_4);
                        } else if (countDownTime == 3000) {
                            countDownFiveToOne.setImageResource(R.drawable.pk_3);
                        } else if (countDownTime == 2000) {
                            countDownFiveToOne.setImageResource(R.drawable.pk_2);
                        } else if (countDownTime == 1000) {
                            countDownFiveToOne.setImageResource(R.drawable.pk_1);
                        }
                        countDownFiveToOne.setVisibility(View.VISIBLE);

                        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(countDownFiveToOne, "alpha", 0f, 1f);
                        fadeIn.setDuration(100L);

                        ObjectAnimator show = ObjectAnimator.ofFloat(countDownFiveToOne, "alpha", 1f, 1f);
                        show.setDuration(800L);

                        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(countDownFiveToOne, "alpha", 1f, 0f);
                        fadeOut.setDuration(100L);

                        ObjectAnimator scaleBigX = ObjectAnimator.ofFloat(countDownFiveToOne, "scaleX", 1.3f, 0.7f);
                        scaleBigX.setDuration(300L);
                        ObjectAnimator scaleBigY = ObjectAnimator.ofFloat(countDownFiveToOne, "scaleY", 1.3f, 0.7f);
                        scaleBigY.setDuration(300L);

                        ObjectAnimator scaleSmallX = ObjectAnimator.ofFloat(countDownFiveToOne, "scaleX", 0.7f, 0.8f);
                        scaleSmallX.setDuration(100L);
                        ObjectAnimator scaleSmallY = ObjectAnimator.ofFloat(countDownFiveToOne, "scaleY", 0.7f, 0.8f);
                        scaleSmallY.setDuration(100L);

                        fadeOut.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                startCountDownFiveToOneAnim(countDownTime - 1000);
                            }
                        });

                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(fadeIn).with(scaleBigX).with(scaleBigY);
                        animatorSet.play(scaleSmallX).after(scaleBigX);
                        animatorSet.play(scaleSmallY).after(scaleBigY);
                        animatorSet.play(show).after(fadeIn);
                        animatorSet.play(fadeOut).after(show);
                        animatorSet.start();
                    } else {
                        countDownFiveToOne.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the main thread and starts the countdown with no end listener. Does nothing before
     * onActivityCreated.
     */
    public void startCountDown(final CountDownType countDownType, final long countDownSeconds) {
        if (onActivityCreated) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    startCountDown(countDownType, countDownSeconds, null);
                }
            });
        }
    }

    /**
     * Pads each list to at least three entries with empty-avatar users, so the first three rank
     * badges always show, then replaces the adapter's data. The padding is added to the caller's
     * lists, so they must be mutable; they change when the posted runnable runs.
     */
    public void setMvpListDatas(List<MVPUser> mvpUsers, List<MVPUser> otherMvpUsers) {
        if (isDestroyed) {
            return;
        }
        if (onActivityCreated) {
            contentView.post(() -> {
                mvpListDatas.clear();
                if (mvpUsers.size() == 0) {
                    mvpUsers.add(new MVPUser(""));
                    mvpUsers.add(new MVPUser(""));
                    mvpUsers.add(new MVPUser(""));
                } else if (mvpUsers.size() == 1) {
                    mvpUsers.add(new MVPUser(""));
                    mvpUsers.add(new MVPUser(""));
                } else if (mvpUsers.size() == 2) {
                    mvpUsers.add(new MVPUser(""));
                }
                mvpListDatas.addAll(mvpUsers);
                Objects.requireNonNull(mvpListView.getAdapter()).notifyDataSetChanged();

                otherMVPListDatas.clear();
                if (otherMvpUsers.size() == 0) {
                    otherMvpUsers.add(new MVPUser(""));
                    otherMvpUsers.add(new MVPUser(""));
                    otherMvpUsers.add(new MVPUser(""));
                } else if (otherMvpUsers.size() == 1) {
                    otherMvpUsers.add(new MVPUser(""));
                    otherMvpUsers.add(new MVPUser(""));
                } else if (otherMvpUsers.size() == 2) {
                    otherMvpUsers.add(new MVPUser(""));
                }
                otherMVPListDatas.addAll(otherMvpUsers);
                Objects.requireNonNull(otherMVPListView.getAdapter()).notifyDataSetChanged();
            });
        }
    }

    /**
     * Shows each side's streak text and hides its view when the text is null or empty.
     */
    public void setPkComboText(String woFangPkComboText, String duiFangPkComboText) {
        if (onActivityCreated) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(woFangPkComboText)) {
                        liansheng_blue.setVisibility(View.GONE);
                    } else {
                        liansheng_blue.setVisibility(View.VISIBLE);
                        liansheng_blue.setText(woFangPkComboText);
                    }
                    if (TextUtils.isEmpty(duiFangPkComboText)) {
                        liansheng_red.setVisibility(View.GONE);
                    } else {
                        liansheng_red.setVisibility(View.VISIBLE);
                        liansheng_red.setText(duiFangPkComboText);
                    }
                }
            });
        }
    }

    /**
     * Posts the three-argument form with no end listener, so it can be called from any thread once
     * the views are bound.
     */
    public void showMatchResultAnimation(final MatchResult matchResult, final boolean switchVideo) {
        if (onActivityCreated) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    showMatchResultAnimation(matchResult, switchVideo, null);
                }
            });
        }
    }

    /**
     * Tap batching stops at once, dropping unsent taps, before the view work is posted; the dragon
     * becomes tappable there. VICTORY and FAILURE set the punishment clock icon and both badges.
     * Outside a video switch they also queue the 4 s badge refresh, run showPunishHint and play
     * the sound. DRAW sets both draw badges and calls the listener 4 s later; the listener is
     * never called for the other results.
     */
    public void showMatchResultAnimation(MatchResult matchResult, boolean switchVideo, OnAnimationEndListener onAnimationEndListener) {
        comeOnHandler.removeMessages(COME_ON_HANDLER_WHAT);
        comeOnCount = 0;
        comeOnCount2 = 0;
        if (onActivityCreated) {
            contentView.post(() -> {
                sdv_pk_dragon.setEnabled(true);
                setComeOnButtonVisibility(View.GONE);
                fireworksView.setVisibility(View.GONE);
                switch (matchResult) {
                    case VICTORY:
                        icon_pk_time.setImageResource(R.drawable.icon_pk_time_chengfa);
                        duiFangMatchResultView.setImageResource(R.drawable.pk_fail);
                        if (switchVideo) {
                            woFangMatchResultView.setImageResource(R.drawable.pk_vic);
                        } else {
                            woFangMatchResultView.setImageResource(R.drawable.pk_vic);
                            // The message re-applies the winner badge 4 s later, with arg1 0
                            // meaning our side and 1 meaning the other side.
                            matchResultHandler.removeMessages(MATCH_RESULT_HANDLER_WHAT);
                            matchResultHandler.sendMessageDelayed(matchResultHandler.obtainMessage(MATCH_RESULT_HANDLER_WHAT, 0, 0), 4000L);
                            showPunishHint(matchResult);
                            playVictorySound();
                        }
                        break;
                    case FAILURE:
                        icon_pk_time.setImageResource(R.drawable.icon_pk_time_chengfa);
                        woFangMatchResultView.setImageResource(R.drawable.pk_fail);
                        if (switchVideo) {
                            duiFangMatchResultView.setImageResource(R.drawable.pk_vic);
                        } else {
                            duiFangMatchResultView.setImageResource(R.drawable.pk_vic);
                            matchResultHandler.removeMessages(MATCH_RESULT_HANDLER_WHAT);
                            matchResultHandler.sendMessageDelayed(matchResultHandler.obtainMessage(MATCH_RESULT_HANDLER_WHAT, 1, 0), 4000L);
                            showPunishHint(matchResult);
                            playDefeatSound();
                        }
                        break;
                    case DRAW:
                        woFangMatchResultView.setImageResource(R.drawable.pk_pj);
                        duiFangMatchResultView.setImageResource(R.drawable.pk_pj);
                        duiFangMatchResultView.postDelayed(() -> {
                            if (onAnimationEndListener != null) {
                                onAnimationEndListener.onAnimationEnd();
                            }
                        }, 4000L);
                        break;
                }

            });
        }
    }

    /**
     * Posts a second stop of the tap loop: zeroes both counts and hides the tap buttons and the
     * fireworks.
     */
    private void showPunishHint(MatchResult matchResult) {
        if (isDestroyed) {
            return;
        }
        if (onActivityCreated) {
            contentView.post(() -> {
                setComeOnButtonVisibility(View.GONE);
                comeOnHandler.removeMessages(COME_ON_HANDLER_WHAT);
                comeOnCount = 0;
                comeOnCount2 = 0;
                fireworksView.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Shows the chosen punishment through the punish_ format string. Like showPunishHint, it stops
     * tap batching and hides the tap buttons and the fireworks.
     */
    public void updatePunishContent(String punishContent) {
        if (isDestroyed) {
            return;
        }
        if (onActivityCreated) {
            contentView.post(() -> {
                setComeOnButtonVisibility(View.GONE);
                comeOnHandler.removeMessages(COME_ON_HANDLER_WHAT);
                comeOnCount = 0;
                comeOnCount2 = 0;
                punishTextView.setText(getString(R.string.punish_, punishContent));

                fireworksView.setVisibility(View.GONE);
            });
        }
    }


    /**
     * Empties both MVP lists and refreshes their adapters in one posted runnable. resetViewStatus,
     * called from that runnable, then posts its own view reset.
     */
    public void pkEnd() {
        if (isDestroyed) {
            return;
        }
        if (onActivityCreated) {
            contentView.post(() -> {
                mvpListDatas.clear();
                otherMVPListDatas.clear();
                if (mvpListView != null && mvpListView.getAdapter() != null) {
                    mvpListView.getAdapter().notifyDataSetChanged();
                }
                if (otherMVPListView != null && otherMVPListView.getAdapter() != null) {
                    otherMVPListView.getAdapter().notifyDataSetChanged();
                }
                resetViewStatus();
            });
        }
    }

    public DragonBall2 getDragonBall() {
        return dragonBall;
    }

    /**
     * Passes the level icon, name and star to our side's level view on the main thread;
     * setOtherPKLevel does the same for the other side.
     */
    public void setMyPKLevel(String icon, String name, String star) {
        if (isDestroyed) {
            return;
        }
        if (onActivityCreated) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    myPKLevelView.setData(icon, name, star);
                }
            });
        }
    }

    public void setOtherPKLevel(String icon, String name, String star) {
        if (isDestroyed) {
            return;
        }
        if (onActivityCreated) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    otherPKLevelView.setData(icon, name, star);
                }
            });
        }
    }

    /**
     * visibility takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void showPKStar(int visibility) {
        if (isDestroyed) {
            return;
        }
        if (onActivityCreated) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    iv_pk_star.setVisibility(visibility);
                }
            });
        }
    }

    /**
     * Not posted, so it has to run on the main thread. The null check lets it run before initView.
     */
    public void switchShieldPKHostVideo(boolean shield) {
        if (isDestroyed) {
            return;
        }
        if (otherLiveMaskCover != null) {
            otherLiveMaskCover.setVisibility(shield ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * With empty bonus_text, only the shared dragon can show, using bonus_pic, and the side icons
     * are hidden. With text, all icons are hidden first: type "1" shows our side's icon and text,
     * "-1" the other side's, and "" or any other value shows none. type must not be null in the
     * text branch, because a switch on a null String throws NullPointerException.
     */
    public void setBonus(String bonus_pic, String bonus_text, String type) {
        if (onActivityCreated) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(bonus_text)) {
                        if (TextUtils.isEmpty(bonus_pic)) {
                            sdv_pk_dragon.setVisibility(View.GONE);
                        } else {
                            // Passing the old controller lets Fresco reuse it, and autoplay starts
                            // an animated bonus picture.
                            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                                    .setUri(OtherUtils.getFileUrl(bonus_pic))
                                    .setAutoPlayAnimations(true)
                                    .setOldController(sdv_pk_dragon.getController())
                                    .build();
                            sdv_pk_dragon.setController(draweeController);
                            sdv_pk_dragon.setVisibility(View.VISIBLE);
                        }
                        sdv_my_dragon.setVisibility(View.GONE);
                        tv_my_bonus.setVisibility(View.GONE);
                        sdv_other_dragon.setVisibility(View.GONE);
                        tv_other_bonus.setVisibility(View.GONE);
                    } else {
                        sdv_pk_dragon.setVisibility(View.GONE);
                        sdv_my_dragon.setVisibility(View.GONE);
                        tv_my_bonus.setVisibility(View.GONE);
                        sdv_other_dragon.setVisibility(View.GONE);
                        tv_other_bonus.setVisibility(View.GONE);
                        switch (type) {
                            case "1":
                                sdv_my_dragon.setVisibility(View.VISIBLE);
                                DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                                        .setUri(OtherUtils.getFileUrl(bonus_pic))
                                        .setAutoPlayAnimations(true)
                                        .setOldController(sdv_my_dragon.getController())
                                        .build();
                                sdv_my_dragon.setController(draweeController);
                                tv_my_bonus.setVisibility(View.VISIBLE);
                                tv_my_bonus.setText(bonus_text);
                                break;
                            case "-1":
                                sdv_other_dragon.setVisibility(View.VISIBLE);
                                DraweeController draweeController2 = Fresco.newDraweeControllerBuilder()
                                        .setUri(OtherUtils.getFileUrl(bonus_pic))
                                        .setAutoPlayAnimations(true)
                                        .setOldController(sdv_other_dragon.getController())
                                        .build();
                                sdv_other_dragon.setController(draweeController2);
                                tv_other_bonus.setVisibility(View.VISIBLE);
                                tv_other_bonus.setText(bonus_text);
                                break;
                            case "":

                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets both spacer views to height 0 when show is true and to dpToPx(10000) otherwise, then
     * requests layout so the new heights apply. Does nothing before initView binds the spacers.
     */
    public void setMarginShow(boolean show) {
        if (spaceMyWindow != null && spaceOtherWindow != null) {
            if (show) {
                spaceMyWindow.getLayoutParams().height = 0;
                spaceOtherWindow.getLayoutParams().height = 0;
            } else {
                spaceMyWindow.getLayoutParams().height = OtherUtils.dpToPx(10000);
                spaceOtherWindow.getLayoutParams().height = OtherUtils.dpToPx(10000);
            }
            spaceMyWindow.requestLayout();
            spaceOtherWindow.requestLayout();
        }
    }

    /**
     * Adds one new PKAssistView per message to the flower or egg layout and ignores other types.
     * It runs on the calling thread without posting, and requireContext throws if the fragment is
     * detached.
     */
    public void setPKAssistMessage(PKAssistData pkAssistData) {
        if (isDestroyed) {
            return;
        }
        if (onActivityCreated) {
            String type = pkAssistData.getType();
            if (TextUtils.equals(type, "flower")) {
                PKAssistView pkAssistView = new PKAssistView(requireContext());
                pkAssistView.setPKAssistData(pkAssistData);
                flowerPKAssistLayout.addPKAssistView(pkAssistView);
            } else if (TextUtils.equals(type, "egg")) {
                PKAssistView pkAssistView = new PKAssistView(requireContext());
                pkAssistView.setPKAssistData(pkAssistData);
                eggPKAssistLayout.addPKAssistView(pkAssistView);
            }
        }
    }

    /**
     * If the cover is not visible yet when the video is ready, the flag tells the next
     * showStartPKAnimation to skip showing it. The cover then fades to alpha 0 over 500 ms and
     * becomes GONE at the end.
     */
    public void hideOtherLiveLoadingCover() {
        if (otherLiveLoadingCover != null) {
            if (otherLiveLoadingCover.getVisibility() != View.VISIBLE) {
                loadedPkVideo = true;
            }

            otherLiveLoadingCover.animate().setDuration(500L).alpha(0f).withEndAction(() -> otherLiveLoadingCover.setVisibility(View.GONE)).start();
        }
    }

    private void playCountDownSound() {
    }

    private void playVictorySound() {
    }

    private void playDefeatSound() {
    }

}
