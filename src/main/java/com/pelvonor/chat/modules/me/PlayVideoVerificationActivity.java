/*
 * Shows a user's verification video over its cover image, with the profile details and buttons to
 * favourite, chat, mute, open private photos or videos, enter a live room, place a video call or
 * send a greeting. navToActivity packs every profile value into string extras. onCreate gets the
 * player from ExoPlayerUtil and builds the views. parseIntent, which also runs from onNewIntent,
 * then fills the views, picks the bottom button's mode and loads the cover, and playback starts
 * only after that image arrives. onPause and onResume hand off through pausedInBackground, and
 * finish releases the player and sets the field to null, so later callbacks skip it.
 */
package com.pelvonor.chat.modules.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.base.RootActivity;
import com.pelvonor.chat.common.im.other.LKMessageSend;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.im.util.AppExecutors;
import com.pelvonor.chat.im.vo.MessageSendCreateIn;
import com.pelvonor.chat.model.GiftList;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.ExoPlayerUtil;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.image.ImageLoader;
import com.pelvonor.common.image.ImageLoaderUtil;
import com.pelvonor.common.image.LoadImgListener;

public class PlayVideoVerificationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to null in finish, so the lifecycle callbacks that can still run after it check for null
     * before using it.
     */
    private SimpleExoPlayer exoPlayer;

    /**
     * Replaced from the extras on every parseIntent; uid must hold an integer for the video call
     * and greeting paths, which pass it through Integer.parseInt.
     */
    String uid, avatar, nickname;

    private SimpleDraweeView avatarView;
    private TextView nicknameView;
    private TextView signView;
    private TextView btn_fav;
    private ImageView coverView;
    private TextView bottomBtn;

    /**
     * These flags are only compared as exact strings: is_in_live against "1" and is_online against
     * "0"; any other value, including null, takes the other branch.
     */
    private String room_cover, room_enter_cover;
    private String in_room;
    private String is_in_live;
    private PlayerView playerView;
    private ProgressBar loadingView;
    private TextView btn_audio;
    private String is_online;

    /**
     * 跳转视频播放页
     * @param context
     * @param uid
     * @param cover_filename 封面
     * @param filename 视频
     * @param avatar 头像
     * @param nickname 昵称
     * @param is_fav 是否收藏
     * @param room_cover 房间封面
     * @param room_enter_cover 进入房间封面
     * @param is_in_live 是否在直播
     * @param in_room 所在房间
     */
    public static void navToActivity(Context context, String uid, String cover_filename, String filename, String avatar, String nickname, String sign, String is_fav, String room_cover, String room_enter_cover, String is_in_live, String in_room, String is_online) {
        // parseIntent reads each value back under the same key, so a renamed key must change in
        // both places; all values travel as strings, including the flags.
        Intent intent = new Intent(context, PlayVideoVerificationActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("cover_filename", cover_filename);
        intent.putExtra("filename", filename);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nickname);
        intent.putExtra("sign", sign);
        intent.putExtra("is_fav", is_fav);
        intent.putExtra("room_cover", room_cover);
        intent.putExtra("room_enter_cover", room_enter_cover);
        intent.putExtra("is_in_live", is_in_live);
        intent.putExtra("in_room", in_room);
        intent.putExtra("is_online", is_online);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        custom_status_bar = false;
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(8);
        getSwipeBackLayout().setEdgeSize(OtherUtils.getScreenHeight(this));
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        if (mainView != null) {
            mainView.setFitsSystemWindows(false);
        }
        setWindowAttributes();
        setStatusBarIconAndTextStyle(RootActivity.StatusBarIconAndTextStyle.LIGHT);
        setContentView(R.layout.activity_play_video_verification);

        // The player must exist before initView, which attaches it to playerView, and the views
        // must exist before parseIntent writes into them.
        exoPlayer = ExoPlayerUtil.INSTANCE.getExoPlayer(this);
        initView();
        parseIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the existing views and player; loading the new cover calls startPlay, which stops
        // any current playback and plays the new filename.
        parseIntent(intent);
    }

    private String filename;
    private String is_fav;

    /**
     * Called from both onCreate and onNewIntent; it overwrites every field from the intent, so an
     * extra left out of the intent becomes null rather than keeping its earlier value.
     */
    private void parseIntent(Intent intent) {
        uid = intent.getStringExtra("uid");
        String cover_filename = intent.getStringExtra("cover_filename");
        filename = intent.getStringExtra("filename");
        avatar = intent.getStringExtra("avatar");
        nickname = intent.getStringExtra("nickname");
        String sign = intent.getStringExtra("sign");
        is_fav = intent.getStringExtra("is_fav");
        room_cover = intent.getStringExtra("room_cover");
        room_enter_cover = intent.getStringExtra("room_enter_cover");
        is_in_live = intent.getStringExtra("is_in_live");
        in_room = intent.getStringExtra("in_room");
        is_online = intent.getStringExtra("is_online");

        avatarView.setImageURI(OtherUtils.getFileUrl(avatar));
        nicknameView.setText(nickname);
        signView.setText(sign);

        setBtnFav();

        // The order of these checks must match the bottomBtn case in onClick so the button's look
        // agrees with its action, e.g. is_in_live "0", is_online "1" and uid equal to in_room
        // gives an empty greeting button that sends a greeting. AVChatManager idleness is read
        // here and read again on click, so it may differ between the two.
        if (TextUtils.equals(is_in_live, "1")) {
            bottomBtn.setText(getString(R.string.enter_in_live_room));
            bottomBtn.setBackgroundResource(R.drawable.shape_gradient_primary_secondary_corners_100);
        } else {
            bottomBtn.setText("");
            if (TextUtils.equals(is_online, "0")) {
                bottomBtn.setBackgroundResource(R.drawable.rzsp_dashan);
            } else if (TextUtils.equals(uid, in_room)) {
                bottomBtn.setBackgroundResource(R.drawable.rzsp_dashan);
            } else if (!AVChatManager.INSTANCE.isIdle()) {
                // 忙线中无法视频
                bottomBtn.setBackgroundResource(R.drawable.rzsp_dashan);
            } else {
                bottomBtn.setText(getString(R.string.video_call));
                bottomBtn.setBackgroundResource(R.drawable.shape_gradient_primary_secondary_corners_100);
            }
        }

        bottomBtn.setOnClickListener(this);

        // Playback is chained to the cover load: if loading fails or is cancelled, startPlay is
        // never reached and only the cover (or nothing) shows.
        OtherUtils.displayImage(this, cover_filename, coverView, new LoadImgListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                coverView.setImageBitmap(loadedImage);

                // 加载图片后开始播放
                startPlay();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Set only by onPause when the player was playing, and cleared by the next onResume, which
     * then resumes without preparing again.
     */
    private boolean pausedInBackground = false;

    @Override
    protected void onResume() {
        super.onResume();
        resume();
        // Two resume paths: a player paused while playing just resumes; a player stopped in
        // onPause sits in STATE_IDLE with its media item still set, so it is prepared again before
        // playing.
        if (pausedInBackground && exoPlayer != null) {
            pausedInBackground = false;
            exoPlayer.setPlayWhenReady(true);
        } else if (exoPlayer != null && exoPlayer.getPlaybackState() == Player.STATE_IDLE
                && exoPlayer.getMediaItemCount() > 0) {
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A stopped player is only reset and its view paused when it is not playing; otherwise the
        // playback is paused and the cover is shown so the screen has an image while in the background.
        if (exoPlayer != null && !exoPlayer.isPlaying()) {
            pause();
            exoPlayer.stop();
        } else {
            // Also reached when exoPlayer is null (after finish); then only the cover is shown and
            // the flag stays unset.
            coverView.setVisibility(View.VISIBLE);
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
                pausedInBackground = true;
            }
        }
    }

    /**
     * 初始化页面
     */
    private void initView() {

        // 状态栏高度
        View topLine = findViewById(R.id.topLine);
        // The window draws under the status bar (fitsSystemWindows is off), so this spacer is
        // sized to the status bar height to push the content below it.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLine.getLayoutParams();
        layoutParams.height = OtherUtils.getStatusBarHeight(this);
        topLine.setLayoutParams(layoutParams);

        coverView = findViewById(R.id.cover);
        playerView = findViewById(R.id.playView);
        // Playback controls hide again 1000 ms after they are shown.
        playerView.setControllerShowTimeoutMs(1000);
        loadingView = findViewById(R.id.loadingView);
        playerView.setPlayer(exoPlayer);

        avatarView = findViewById(R.id.sdv_avatar);
        nicknameView = findViewById(R.id.nickname);
        signView = findViewById(R.id.sign);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.btn_chat).setOnClickListener(this);
        btn_fav = findViewById(R.id.btn_fav);
        btn_fav.setOnClickListener(this);
        btn_audio = findViewById(R.id.btn_audio);
        btn_audio.setOnClickListener(this);

        findViewById(R.id.btn_go_room).setOnClickListener(this);
        findViewById(R.id.btn_private_photo).setOnClickListener(this);
        findViewById(R.id.btn_private_video).setOnClickListener(this);

        bottomBtn = findViewById(R.id.bottomBtn);
        // parseIntent sets this same listener again; the second call only replaces it.
        bottomBtn.setOnClickListener(this);
    }


    /**
     * Kept so the previous listener can be removed before a new one is added; without that, each
     * startPlay would stack another listener on the player.
     */
    private Player.EventListener playbackListener;

    /**
     * Stops any running playback first, then plays filename from the URL built by
     * OtherUtils.getFileDomainUrl.
     */
    private void startPlay() {
        if (exoPlayer != null) {
            if (exoPlayer.isPlaying()) {
                stopPlay();
            }
        }
        startPlay(filename, OtherUtils.getFileDomainUrl(filename));
    }

    /**
     * 开始播放
     *
     * @param playUrl
     */
    private void startPlay(String playUrl, String videoUrl) {
        // With no file name or URL nothing plays and the cover stays as it was.
        if (TextUtils.isEmpty(playUrl) || TextUtils.isEmpty(videoUrl)) {
            return;
        }

        // The cover stays over the video until the listener below sees STATE_READY.
        coverView.setVisibility(View.VISIBLE);
        if (exoPlayer != null) {
            exoPlayer.setMediaSource(ExoPlayerUtil.INSTANCE.getMediaItem(videoUrl));
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);

            if (playbackListener != null) {
                exoPlayer.removeListener(playbackListener);
            }
            playbackListener = new Player.EventListener() {

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // Only the READY state acts; later buffering does not bring the cover or the
                    // loading view back.
                    if (playbackState == Player.STATE_READY) {
                        loadingView.setVisibility(View.GONE);
                        // 准备就绪后，隐藏封面
                        coverView.setVisibility(View.GONE);
                    }
                }
            };
            exoPlayer.addListener(playbackListener);
        }
    }

    private void stopPlay() {
        stopPlay(filename);
    }

    /**
     * 停止播放
     *
     * @param playUrl
     */
    private void stopPlay(String playUrl) {
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
    }

    /**
     * 暂停播放
     */
    private void pause() {
        playerView.onPause();
    }

    /**
     * 恢复播放
     */
    private void resume() {
        playerView.onResume();
    }

    /**
     * Starts false; toggled by btn_audio, and setBtnAudio reads it to pick the icon.
     */
    private boolean isMute = false;

    /**
     * 静音
     *
     * @param bEnable
     */
    public void mute(boolean bEnable) {
        mute(filename, bEnable);
    }

    /**
     * 静音
     *
     * @param playUrl
     * @param bEnable
     */
    public void mute(String playUrl, boolean bEnable) {
        this.isMute = bEnable;
        if (exoPlayer != null) {
            // Volume 0 is silent and 1 is full volume.
            exoPlayer.setVolume(bEnable ? 0 : 1);
        }
    }


    /**
     * 清理
     */
    @Override
    public void finish() {
        // stop(true) also clears the media items, release frees the player, and setting the field
        // to null makes onPause, which still runs after finish, skip player calls.
        if (exoPlayer != null) {
            exoPlayer.stop(true);
            exoPlayer.release();
            exoPlayer = null;
        }

        if (coverView != null) {
            //关闭的时候让imageview显示，保证返回的时候是好的
            coverView.setVisibility(View.VISIBLE);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.btn_go_room:
                // 去房间
                goRoom(uid);
                break;
            case R.id.btn_chat:
                // 去聊天
                ChatActivity.toChat(this, uid, nickname, avatar);
                break;
            case R.id.btn_fav:
                // 收藏
                fav();
                break;
            case R.id.btn_audio:
                // 静音/取消静音
                mute(!isMute);
                setBtnAudio();
                break;
            case R.id.btn_private_photo:
                // 私密相册
                startActivity(new Intent(this, PhotoListActivity.class).putExtra("uid", uid));
                break;
            case R.id.btn_private_video:
                // 私密视屏
                startActivity(new Intent(this, VideoListActivity.class).putExtra("uid", uid));
                break;
            // Mirrors the mode chosen in parseIntent: live room first, then a greeting when
            // offline, in the user's own room or when a call is already active, and otherwise a
            // video call.
            case R.id.bottomBtn:
                if (TextUtils.equals(is_in_live, "1")) {
                    // 直播
                    goRoom(uid);
                } else {
                    if (TextUtils.equals(is_online, "0")) {
                        // 打招呼
                        chatAccostContent();
                    } else if (TextUtils.equals(uid, in_room)) {
                        // 打招呼
                        chatAccostContent();
                    } else {
                        if (!AVChatManager.INSTANCE.isIdle()) {
                            // 打招呼
                            chatAccostContent();
                        } else {
                            // 拨打视频
                            AVChatManager.INSTANCE.call(this, Integer.parseInt(uid), "video", CreateInType.HOME_PAGE.getValue(), "", (success, errorCode, backErrorCode) -> {
                                if (success) {
                                    finish();
                                }
                                return null;
                            });
                        }
                    }
                }
                break;
        }
    }

    /**
     * 收藏
     */
    private void fav() {
        // Acts only while is_fav is "0"; when the user is already favourited, a tap does nothing.
        if (TextUtils.equals(is_fav, "0")) {
            PopLoading.INSTANCE.setText(getString(R.string.handling)).show(this);

            String api = ApiUtils.getApiUserFavCreate("&fuid=" + uid);
            JsonObjectRequest jsonRequest = new JsonObjectRequest(api, null,
                    response -> {
                        // The state changes only when showErrorCode finds no error; e.g. is_fav
                        // "0" becomes "1", the icon switches and the fav_success toast shows.
                        if (!MySingleton.showErrorCode(this, response)) {
                            if (TextUtils.equals(is_fav, "0")) {
                                is_fav = "1";
                            } else {
                                is_fav = "0";
                            }
                            setBtnFav();

                            ToastUtils.getInstance().showToast(PlayVideoVerificationActivity.this, getString(TextUtils.equals(is_fav, "0") ? R.string.fav_delete_success : R.string.fav_success));
                        }
                        // The loading popup is hidden on every path: success, server error and
                        // network error.
                        PopLoading.INSTANCE.hide();
                    }, error -> {
                MySingleton.showVolleyError(PlayVideoVerificationActivity.this, error);
                PopLoading.INSTANCE.hide();
            });
            // 5 s timeout and up to 3 retries; with multiplier 1.0 Volley adds the current timeout
            // on each retry, so attempts wait 5, 10, 20 and 40 s.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(1000 * 5, 3, 1.0f));
            MySingleton.getInstance().addToRequestQueue(jsonRequest);
        }
    }

    /**
     * "0" picks the normal icon and any other value, including null, picks the other one.
     * setBounds is needed because setCompoundDrawables draws using the bounds already set on the
     * drawable.
     */
    private void setBtnFav() {
        Drawable drawable;
        if (TextUtils.equals(is_fav, "0")) {
            drawable = getResources().getDrawable(R.drawable.rzsp_gz_nor);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            drawable = getResources().getDrawable(R.drawable.rzsp_gz_pas);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        btn_fav.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 静音/取消静音
     */
    private void setBtnAudio() {
        Drawable drawable;
        if (isMute) {
            drawable = getResources().getDrawable(R.drawable.rzsp_jy);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            drawable = getResources().getDrawable(R.drawable.rzsp_sy);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        btn_audio.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Refuses with a toast while RoomController reports a room in progress. Otherwise it starts
     * both cover downloads on a worker thread without waiting for them, stores the covers on the
     * controller, starts the room and finishes, which releases the player.
     */
    private void goRoom(String live_uid) {
        if (RoomController.getInstance().isLiving()) {
            ToastUtils.getInstance().showToast(this, getString(R.string.text_prompt_end_room2), 1).show();
            return;
        }

        ImageLoader room_cover_image_loader = new ImageLoader.Builder().url(OtherUtils.getFileUrl(room_cover)).build();
        ImageLoader room_enter_cover_image_loader = new ImageLoader.Builder().url(OtherUtils.getFileUrl(room_enter_cover)).build();

        AppExecutors.INSTANCE.workThread().execute(() -> {
            // 下载预览图封面
            ImageLoaderUtil.getInstance().loadImageFile(MyApplication.getInstance(), room_cover_image_loader);
            ImageLoaderUtil.getInstance().loadImageFile(MyApplication.getInstance(), room_enter_cover_image_loader);
        });
        RoomController.getInstance().setRoom_cover(room_cover);
        RoomController.getInstance().setRoom_enter_cover(room_enter_cover);
        RoomController.getInstance().startVoiceRoom(this, live_uid);

        finish();
    }

    /**
     * 打招呼
     */
    private void chatAccostContent() {
        // Fetches the greeting text and sends it as a message only when it is not empty; once the
        // send succeeds it opens the chat. An empty text or a failed send does nothing visible,
        // and the catch also covers a uid that does not parse as an integer.
        String url = ApiUtils.getApiUserInfo("chat_accost_content");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (!MySingleton.showErrorCode(this, response)) {
                    String chat_accost_content = response.optString("chat_accost_content");
                    if (!TextUtils.isEmpty(chat_accost_content)) {
                        LKMessageSend.getInstance().sendHitOnTextMessage(this, chat_accost_content, nickname, avatar, Integer.parseInt(uid), null, MessageSendCreateIn.VIDEO_AUTH.getValue(), "", new LKMessageSend.SendMessageResult() {
                            @Override
                            public void onSuccess(GiftList.GiftItem giftItem) {
                                // 进入聊天
                                ChatActivity.toChat(PlayVideoVerificationActivity.this, uid, nickname, avatar);
                            }

                            @Override
                            public void onFailure() {

                            }
                        });

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(this, error));
        request.setRetryPolicy(new DefaultRetryPolicy(1000 * 5, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * These overrides stay empty so the base class status bar handling does nothing here; the
     * window settings from onCreate and the topLine spacer take its place.
     */
    @Override
    protected void initStatusBar() {

    }

    @Override
    public void showStatusBar() {

    }

    @Override
    public void setStatusBarColor(int id) {

    }

    @Override
    public void hideStatusBar() {

    }

    @Override
    public void setStatusBarStyle(int resId, boolean transparent_status_bar, boolean main_content_dark) {

    }
}
