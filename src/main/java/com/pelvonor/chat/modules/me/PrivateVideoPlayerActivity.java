/*
 * Runs a screen for a paid private video: it loads the video's state from the server, shows a
 * cover until the user pays, then plays the video with ExoPlayer and shows a countdown for its
 * length. onCreate reads the intent extras, fills the like bar and requests the video view; each
 * reply fills the shared String fields cover, filename, videoCover, price and is_seen, which
 * showCover, consume, showVideo and startPlay read later. Payment goes through consume, either at
 * once when the reply has to_user_gender "1" or after the user confirms a PromptPayView dialog;
 * success marks the video as seen, updates a linked chat message and starts playback. When the
 * countdown reaches zero the screen goes back to the cover and refetches state, and the review
 * button refetches and may prompt again. Like and dislike replies update the video field, which
 * onBackPressed hands back to the caller along with its list position.
 */
package com.pelvonor.chat.modules.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.base.RootActivity;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.CircleTextProgressbar;
import com.pelvonor.chat.customview.OneKeyRechargeDialog;
import com.pelvonor.chat.customview.PromptPayView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.repository.MessageRepository;
import com.pelvonor.chat.model.Coin_log;
import com.pelvonor.chat.model.Video;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.ExoPlayerUtil;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.image.ImageLoader;
import com.pelvonor.common.image.ImageLoaderUtil;
import com.pelvonor.common.log.Log;

import org.json.JSONObject;

/**
 * The activity is the single click listener for the back, review, like and dislike views, and
 * onClick routes each click by view id.
 */
public class PrivateVideoPlayerActivity extends BaseActivity implements View.OnClickListener {

    private TextView likeCountView, dislikeCountView, tv_fen, btn_review, tv_review;
    private View loadingView, fenLayout;
    private SimpleDraweeView likeStatusView;
    private ImageView dislikeStatusView, coverView, videoCoverView,iv_fen;
    private CircleTextProgressbar tv_count_down;
    private PlayerView playerView;
    /**
     * Set in onCreate and released and set to null in onPause once the activity is finishing.
     * startPlay, stopPlay and the delayed ready callback all check for null before using it.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * Kept so that startPlay can remove the previous listener before it adds a new one.
     */
    private Player.EventListener playerListener;

    /**
     * id and chat_text_id come from the intent, and the rest come from the latest video-view
     * reply. is_seen "1" selects the seen layout, filename feeds startPlay, videoCover feeds
     * showVideo, and price is only used to word the recharge dialog.
     */
    private String id, chat_text_id, price, cover, filename, videoCover, is_seen;
    /**
     * Starts as an empty Video unless the intent carries one. consume, like and dislike change it,
     * and onBackPressed returns it to the caller, so the caller's copy sees the new seen flag and
     * counts.
     */
    private Video video = new Video();
    private Typeface typeface;
    /**
     * Stays true unless a video-view reply has to_user_gender "1". startCountDown returns early
     * when it is false.
     */
    private boolean isCountDown = true;
    private int position;
    /**
     * False by default, which hides the like bar entirely in setData.
     */
    private boolean showLikeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_private_video_player);
        typeface = Typeface.createFromAsset(getAssets(), "DINCondensedBold.woff.ttf");

        hideStatusBar();
        setWindowAttributes();
        setStatusBarIconAndTextStyle(RootActivity.StatusBarIconAndTextStyle.LIGHT);
        // The player must exist before initView, because initView binds it to the PlayerView.
        exoPlayer = ExoPlayerUtil.INSTANCE.getExoPlayer(this);
        // This order is required. initView needs the typeface loaded above, setData reads the
        // video and showLikeLayout that parseIntent sets, and initVideoView builds its URL from
        // the id that parseIntent reads.
        initView();
        parseIntent();
        setData();
        initVideoView();
        String transitionName = getIntent().getStringExtra("transitionName");
        if (!TextUtils.isEmpty(transitionName)) {
            Log.e("transitionName", "" + transitionName);
            // The caller's transition name goes on the cover image so that a shared-element
            // transition can animate into it.
            coverView.setTransitionName(transitionName);
        }
        getWindow().setNavigationBarColor(Color.BLACK);
    }

    @Override
    protected void setWindowAttributes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Lays the content out behind a transparent status bar on Lollipop and later.
                // Before Lollipop, the translucent-status flag below is used instead.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On Marshmallow and later this replaces the flags set just above and adds
                    // dark status bar icons.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            // topLine is resized to the status bar height so that content below it is not drawn
            // under the bar, which is needed because layout is fullscreen on KitKat and later.
            View topLine = findViewById(R.id.topLine);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLine.getLayoutParams();
            layoutParams.height = OtherUtils.getStatusBarHeight(this);
            topLine.setLayoutParams(layoutParams);
        }
    }

    private void initView() {
        findViewById(R.id.backBtn).setOnClickListener(this);
        playerView = findViewById(R.id.playView);
        playerView.setPlayer(exoPlayer);
        // The playback controls hide 1000 ms after the last interaction.
        playerView.setControllerShowTimeoutMs(1000);
        videoCoverView =  findViewById(R.id.videoCover);
        tv_count_down = findViewById(R.id.tv_count_down);
        // The countdown stays hidden until playback reaches the ready state and startCountDown
        // shows it.
        tv_count_down.setVisibility(View.GONE);
        loadingView = findViewById(R.id.loadingView);
        fenLayout = findViewById(R.id.fenLayout);
        coverView = findViewById(R.id.cover);
        iv_fen = findViewById(R.id.iv_fen);
        tv_fen = findViewById(R.id.tv_fen);
        tv_review = findViewById(R.id.tv_review);
        btn_review = findViewById(R.id.btn_review);
        btn_review.setOnClickListener(this);

        likeCountView = findViewById(R.id.likeCount);
        likeCountView.setTypeface(typeface);
        likeStatusView = findViewById(R.id.likeStatusView);
        dislikeCountView = findViewById(R.id.dislikeCount);
        dislikeCountView.setTypeface(typeface);
        dislikeStatusView = findViewById(R.id.dislikeStatusView);
        findViewById(R.id.likeClickView).setOnClickListener(this);
        findViewById(R.id.dislikeClickView).setOnClickListener(this);
    }

    private void parseIntent() {
        Intent dataIntent = getIntent();
        id = dataIntent.getStringExtra("id");
        chat_text_id = dataIntent.getStringExtra("chat_text_id");
        if (dataIntent.hasExtra("video")) {
            // When this extra is absent, the default Video created at the field stays in place.
            video = (Video) dataIntent.getSerializableExtra("video");
        }
        // The position defaults to 0 and is only echoed back in onBackPressed.
        position = dataIntent.getIntExtra("position", 0);
        showLikeLayout = dataIntent.getBooleanExtra("showLikeLayout", false);
    }

    private void setData() {
        if (!showLikeLayout) {
            findViewById(R.id.likeLayout).setVisibility(View.GONE);
        } else {
            // Counts and icon state come from the Video passed in the intent, so they show before
            // any server reply.
            likeCountView.setText(String.valueOf(video.like_count));
            dislikeCountView.setText(String.valueOf(video.dislike_count));
            // like is 1 for liked and 2 for disliked. The default branch is written first but
            // still only catches the other values, such as 0.
            switch (video.like) {
                default:
                    //未点击
                    likeStatusView.setController(null);
                    likeStatusView.setImageResource(R.drawable.fabulous_normal);
                    dislikeStatusView.setImageResource(R.drawable.tread_noraml);
                    break;
                case 1:
                    //已点击喜欢
                    likeStatusView.setController(null);
                    likeStatusView.setImageResource(R.drawable.fabulous_press);
                    dislikeStatusView.setImageResource(R.drawable.tread_noraml);
                    break;
                case 2:
                    //已点击不喜欢
                    likeStatusView.setController(null);
                    likeStatusView.setImageResource(R.drawable.fabulous_normal);
                    dislikeStatusView.setImageResource(R.drawable.tread_press);
                    break;
            }
        }
    }

    private void initVideoView() {
        // For an id of "42" the query becomes "&expand=price&id=42", which
        // ApiUtils.getApiVideoView turns into the request URL.
        String url = "&expand=price";
        url += "&id=" + id;
        url = ApiUtils.getApiVideoView(url);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A false result from showErrorCode means the reply is handled as a success.
                    // Otherwise only an err_code of "404" adds a toast here.
                    if(!MySingleton.showErrorCode(PrivateVideoPlayerActivity.this, response)){
                        if (response.has("video")) {
                            // This local Video shadows the video field. Only the String fields are
                            // refreshed, and the like state and the object returned on back stay
                            // unchanged.
                            Video video = JSONUtil.fromJSON(response.optString("video"), Video.class);
                            cover = video.getCover();
                            filename = video.getFilename();
                            videoCover = video.getCover_filename();
                            price = String.valueOf(video.getPrice());
                            is_seen = video.getIs_seen();

                            //为1时不执行观看倒计时，直接购买观看
                            String to_user_gender = response.optString("to_user_gender");
                            // When to_user_gender is "1", the countdown is turned off and the
                            // video is bought at once without the prompt. Otherwise the dialog
                            // below appears if the video is unseen and a dialog title is sent.
                            if (!TextUtils.isEmpty(to_user_gender) && to_user_gender.equals("1")) {
                                isCountDown = false;
                                // consume only queues a purchase request, so showCover and the
                                // labels below run before its reply arrives, and that reply then
                                // switches to playback.
                                consume();
                            }
                            showCover();
                            // An is_seen of "1" shows the seen label, the server's seen_text and
                            // the review button. Any other value shows the unseen label and may
                            // prompt for payment.
                            if (TextUtils.equals("1", is_seen)) {
                                iv_fen.setImageResource(R.drawable.fen_xiaohui_big);
                                tv_fen.setText(getString(R.string.has_burn));
                                String seen_text = response.optString("seen_text");
                                tv_review.setText(seen_text);
                                tv_review.setVisibility(View.VISIBLE);
                                btn_review.setVisibility(View.VISIBLE);
                            } else {
                                iv_fen.setImageResource(R.drawable.fen_huo);
                                tv_fen.setText(getString(R.string.read_and_burn));
                                tv_review.setVisibility(View.GONE);
                                btn_review.setVisibility(View.GONE);
                                JSONObject dialogJson = response.optJSONObject("dialog");
                                // The prompt appears only for an unseen video whose reply has a
                                // dialog object with a title, and never when consume was already
                                // called for to_user_gender "1".
                                if (dialogJson != null && dialogJson.has("title") && !TextUtils.equals("1", to_user_gender)) {
                                    String title = dialogJson.optString("title");
                                    String vip_text = dialogJson.optString("vip_text");
                                    PromptPayView builder = PromptPayView.Builder(PrivateVideoPlayerActivity.this)
                                            .setTitle(getString(R.string.warm_tips))
                                            .setMessage(title)
                                            .setNoLongerCheckBoxStatus(false, false)
                                            .setVipMessage(vip_text)
                                            .setOnOpenVipListener(() -> {
                                                H5.INSTANCE.store("vip");
                                            })
                                            .setOnSelectedListener((index, noLongerCheckStatus) -> {
                                                // Choice 0 leaves the screen through onBackPressed,
                                                // which still returns the video and position. Any
                                                // other choice buys the video.
                                                if (index == 0) {
                                                    onBackPressed();
                                                } else {
                                                    consume();
                                                }
                                            })
                                            .build();

                                    // Touching outside does not close the dialog, so the user has
                                    // to pick one of its choices.
                                    builder.setCanceledOnTouchOutside(false);
                                    builder.show();
                                }
                            }
                        } else {
                            // A success reply without a video object toasts and closes the screen.
                            ToastUtils.getInstance().showToast(PrivateVideoPlayerActivity.this, getString(R.string.photo_404));
                            onBackPressed();
                        }
                    } else {

                        if ("404".equals(response.optString("err_code"))) {
                            ToastUtils.getInstance().showToast(PrivateVideoPlayerActivity.this, getString(R.string.photo_404));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // Volley's DefaultRetryPolicy grows the timeout by timeout × multiplier on each retry.
        // With 5000 ms, 3 retries and 1.0, the attempts wait 5 s, 10 s, 20 s and 40 s, which is up
        // to about 75 s in all.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1.0F));

        MySingleton.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * Fetches the same view data as initVideoView after the countdown ends, but only refreshes the
     * fields and labels. It never buys the video, shows the prompt or closes the screen, and a
     * reply without a video object only toasts.
     */
    private void updateVideoView() {
        String url = "&expand=price";
        url += "&id=" + id;
        url = ApiUtils.getApiVideoView(url);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if(!MySingleton.showErrorCode(PrivateVideoPlayerActivity.this, response)){
                        if (response.has("video")) {
                            Video video = JSONUtil.fromJSON(response.optString("video"), Video.class);
                            cover = video.getCover();
                            filename = video.getFilename();
                            videoCover = video.getCover_filename();
                            price = String.valueOf(video.getPrice());
                            is_seen = video.getIs_seen();
                            // showCover hides the player again, so the cover shows whether or not
                            // playback was still visible.
                            showCover();
                            if (TextUtils.equals("1", is_seen)) {
                                iv_fen.setImageResource(R.drawable.fen_xiaohui_big);
                                tv_fen.setText(getString(R.string.has_burn));
                                String seen_text = response.optString("seen_text");
                                tv_review.setText(seen_text);
                                tv_review.setVisibility(View.VISIBLE);
                                btn_review.setVisibility(View.VISIBLE);
                            }else{
                                iv_fen.setImageResource(R.drawable.fen_huo);
                                tv_fen.setText(getString(R.string.read_and_burn));
                                tv_review.setVisibility(View.GONE);
                                btn_review.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.getInstance().showToast(PrivateVideoPlayerActivity.this, getString(R.string.photo_404));
                        }
                    } else {
                        if ("404".equals(response.optString("err_code"))) {
                            ToastUtils.getInstance().showToast(PrivateVideoPlayerActivity.this, getString(R.string.photo_404));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1.0F));

        MySingleton.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * Runs when the review button is tapped. It shows a loading popup, refreshes the state like
     * updateVideoView, and then offers the purchase prompt again.
     */
    private void reviewVideoView() {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String url = "&expand=price";
        url += "&id=" + id;
        url = ApiUtils.getApiVideoView(url);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The popup is hidden first, so every success-reply path, including the
                    // error-code and exception paths, dismisses it.
                    PopLoading.INSTANCE.hide();
                    if(!MySingleton.showErrorCode(PrivateVideoPlayerActivity.this, response)){
                        if (response.has("video")) {
                            Video video = JSONUtil.fromJSON(response.optString("video"), Video.class);
                            cover = video.getCover();
                            filename = video.getFilename();
                            videoCover = video.getCover_filename();
                            price = String.valueOf(video.getPrice());
                            is_seen = video.getIs_seen();
                            showCover();
                            if (TextUtils.equals("1", is_seen)) {
                                iv_fen.setImageResource(R.drawable.fen_xiaohui_big);
                                tv_fen.setText(getString(R.string.has_burn));
                                String seen_text = response.optString("seen_text");
                                tv_review.setText(seen_text);
                                tv_review.setVisibility(View.VISIBLE);
                                btn_review.setVisibility(View.VISIBLE);
                            }else{
                                iv_fen.setImageResource(R.drawable.fen_huo);
                                tv_fen.setText(getString(R.string.read_and_burn));
                                tv_review.setVisibility(View.GONE);
                                btn_review.setVisibility(View.GONE);
                            }

                            JSONObject dialogJson = response.optJSONObject("dialog");
                            // Unlike initVideoView, there is no check for a title or for
                            // to_user_gender here, so any dialog object brings up the prompt.
                            if (dialogJson != null) {
                                String title = dialogJson.optString("title");
                                String vip_text = dialogJson.optString("vip_text");
                                PromptPayView builder = PromptPayView.Builder(PrivateVideoPlayerActivity.this)
                                        .setTitle(getString(R.string.warm_tips))
                                        .setMessage(title)
                                        .setNoLongerCheckBoxStatus(false, false)
                                        .setVipMessage(vip_text)
                                        .setOnOpenVipListener(() -> {
                                            H5.INSTANCE.store("vip");
                                        })
                                        .setOnSelectedListener((index, noLongerCheckStatus) -> {
                                            // Choice 0 only closes the prompt, and the user stays
                                            // on the cover.
                                            if (index != 0) {
                                                consume();
                                            }
                                        })
                                        .build();

                                builder.setCanceledOnTouchOutside(false);
                                builder.show();
                            }
                        } else {
                            ToastUtils.getInstance().showToast(PrivateVideoPlayerActivity.this, getString(R.string.photo_404));
                        }
                    } else {
                        if ("404".equals(response.optString("err_code"))) {
                            ToastUtils.getInstance().showToast(PrivateVideoPlayerActivity.this, getString(R.string.photo_404));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request still closes the loading popup, but no message is shown.
                PopLoading.INSTANCE.hide();
            }
        });

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1.0F));

        MySingleton.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * Switches to the unpaid view by showing fenLayout and the cover and hiding the loading view
     * and the player. The image comes from the cover field, so a video-view reply must have set it
     * first.
     */
    private void showCover() {
        fenLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        playerView.setVisibility(View.GONE);
        ImageLoader loader = new ImageLoader.Builder()
                .url(OtherUtils.getFileUrl(cover))
                .imgView(coverView)
                .placeHolder(-1)
                .isNotAnimation(false)
                .centerCrop(false)
                .build();
        ImageLoaderUtil.getInstance().loadImage(MyApplication.getInstance(), loader);
    }

    private void consume() {
        // The query is "&id=<id>", plus "&chat_text_id=<chat_text_id>" when the video was opened
        // from a chat message.
        String url = "&id=" + id;
        //私聊信息
        if (!TextUtils.isEmpty(chat_text_id)) {
            url += "&chat_text_id=" + chat_text_id;//私聊信息id
        }
        url = ApiUtils.getApiVideoMai(url);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // Only a status of exactly "ok" counts as a purchase. A reply with neither
                    // that, an err_code of "no_coin" nor a non-empty err_msg changes nothing.
                    if (jsonObject.has("status") && jsonObject.getString("status").equals("ok")) {
                        // If an ok reply has no coin_log object, getJSONObject throws, and the
                        // catch below skips marking the video seen and playing it.
                        Coin_log coin_log = JSON.parseObject(jsonObject.getJSONObject("coin_log").toString(), Coin_log.class);

                        // Both the returned Video and the field that showCover and updateVideoView
                        // compare are marked as seen.
                        video.is_seen = "1";
                        is_seen = "1";

                        if (!TextUtils.isEmpty(chat_text_id)) {
                            // The cached chat message gets the seen flag and the coin record, so
                            // the chat list matches without reloading.
                            MessageRepository.Companion.getInstance().updateMessageByIdPrivatePhoto(chat_text_id, is_seen, coin_log);
                        }
                        showVideo();
                    } else if ("no_coin".equals(jsonObject.optString("err_code"))) {
                        // The recharge dialog is tagged with a chat source when chat_text_id is
                        // set, and with the video-list source otherwise.
                        String createIn = CreateInType.VIDEO_LIST_ACTIVITY.getValue();
                        if (!TextUtils.isEmpty(chat_text_id))
                            createIn = CreateInType.VIDEO_CHAT.getValue();
                        // The message joins the view_video_need text, the price from the last
                        // video-view reply and the coin text. With price "30" that gives
                        // view_video_need + "30" + coin.
                        OneKeyRechargeDialog.Companion.get(getString(R.string.view_video_need) + price + getString(R.string.coin), createIn)
                                .show(getSupportFragmentManager(), "OneKeyRechargeDialog");
                    } else if (jsonObject.has("err_msg") && !jsonObject.getString("err_msg").isEmpty()) {
                        ToastUtils.getInstance().showToast(PrivateVideoPlayerActivity.this, jsonObject.getString("err_msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the video-view requests, a failed purchase request reports the Volley
                // error to the user.
                MySingleton.showVolleyError(PrivateVideoPlayerActivity.this, error);
            }
        });

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1.0F));

        MySingleton.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * Hides the unpaid layout and shows the video's own cover image in videoCoverView. The READY
     * callback in startPlay hides that image.
     */
    private void showVideo() {
        fenLayout.setVisibility(View.GONE);
        ImageLoader loader = new ImageLoader.Builder()
                .url(OtherUtils.getFileUrl(videoCover))
                .imgView(videoCoverView)
                .centerCrop(false)
                .build();
        ImageLoaderUtil.getInstance().loadImage(MyApplication.getInstance(), loader);
        startPlay();
    }


    /**
     * 开启视频倒计时
     */
    private void startCountDown(int time) {
        // Skips the countdown when the view is missing or when isCountDown was turned off by a
        // to_user_gender "1" reply.
        if (tv_count_down == null || !isCountDown) {
            return;
        }
        tv_count_down.setText(String.valueOf(time));
        tv_count_down.setVisibility(View.VISIBLE);
        // The time is given in seconds and converted to milliseconds, so 12 becomes 12000 ms.
        tv_count_down.setTimeMillis(time * 1000);//设置倒计时时长 单位:毫秒
        tv_count_down.reStart();
        tv_count_down.setCountdownProgressListener(0, (what, progress) -> {
            // At zero the player is hidden behind the cover, and the server state is refetched so
            // the labels show the seen layout.
            if (progress == 0) {
                if (tv_count_down != null) {
                    tv_count_down.stop();
                    tv_count_down.setVisibility(View.GONE);
                    showCover();
                    updateVideoView();
                }
            }
        });
    }

    /**
     * Stops the countdown and resets its progress, so a later startCountDown begins from a full
     * circle.
     */
    private void stopCountDown() {
        if (tv_count_down != null) {
            tv_count_down.stop();
            tv_count_down.resetProgress();
        }
    }

    private void startPlay() {
        // The filename is both the emptiness check and the source for the playable URL built by
        // OtherUtils.getFileDomainUrl.
        startPlay(this, filename, OtherUtils.getFileDomainUrl(filename));
    }

    private void startPlay(Context context, String groupId, String url) {
        // groupId is only checked for being empty. With no filename from the server, nothing is
        // shown or played.
        if (context == null || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(url)) {
            return;
        }
        playerView.setVisibility(View.VISIBLE);
        videoCoverView.setVisibility(View.VISIBLE);
        if (exoPlayer != null) {
            // A new media source replaces whatever was loaded before, and playback starts as soon
            // as the player is ready.
            exoPlayer.setMediaSource(ExoPlayerUtil.INSTANCE.getMediaItem(url));
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            // Removing the old listener keeps repeated plays, such as a second purchase from
            // review, from stacking listeners that each start a countdown.
            if (playerListener != null) {
                exoPlayer.removeListener(playerListener);
            }
            playerListener = new Player.EventListener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // This fires on each change into READY, so a return to READY after buffering
                    // schedules another countdown start from the full duration.
                    if (playbackState == Player.STATE_READY) {
                        // The 500 ms delay leaves the cover image over the player briefly before
                        // the first frame is revealed.
                        videoCoverView.postDelayed(() -> {
                            // onPause may have released the player and set it to null during the
                            // delay.
                            if (exoPlayer == null) {
                                return;
                            }
                            loadingView.setVisibility(View.GONE);
                            videoCoverView.setVisibility(View.GONE);
                            // The duration is cut to whole seconds. For example, 12,800 ms becomes
                            // a 12-second countdown.
                            startCountDown((int) (exoPlayer.getDuration() / 1000));
                        }, 500);
                    }
                }
            };
            exoPlayer.addListener(playerListener);
        }
    }

    private void stopPlay() {
        // The filename is passed along but not used by the overload, which only stops the player.
        stopPlay(filename);
    }

    private void stopPlay(String groupId) {
        if (exoPlayer != null) {
            // stop without release keeps the player usable, so a later startPlay can load a new
            // source.
            exoPlayer.stop();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.btn_review://回顾
                reviewVideoView();
                break;
            case R.id.likeClickView:
                like();
                break;
            case R.id.dislikeClickView:
                dislike();
                break;
        }
    }

    private void like() {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        // Uses the id of the video field, from the intent, rather than the id extra used by the
        // view and purchase requests.
        String url = "&id=" + video.id;
        url = ApiUtils.getApiVideoLike(url);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //video.like：0：还未点击，1：已点击喜欢，2：已点击不喜欢
                if (!MySingleton.showErrorCode(PrivateVideoPlayerActivity.this, response)) {
                    // optInt falls back to the current value, so keys missing from the reply leave
                    // the counts and state unchanged.
                    video.like_count = response.optInt("like_count", video.like_count);
                    video.dislike_count = response.optInt("dislike_count", video.dislike_count);
                    video.like = response.optInt("like", video.like);
                    // A like state of 1 plays the like animation. Any other value, such as 0 after
                    // an unlike, plays the cancel animation. setOldController lets Fresco reuse
                    // the existing controller.
                    if (video.like == 1) {
                        AbstractDraweeController draweeController1 = Fresco.newDraweeControllerBuilder()
                                .setUri(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                                        .path(String.valueOf(R.drawable.like_animation)).build())
                                .setAutoPlayAnimations(true)
                                .setOldController(likeStatusView.getController())
                                .build();
                        likeStatusView.setController(draweeController1);
                    } else {
                        AbstractDraweeController draweeController1 = Fresco.newDraweeControllerBuilder()
                                .setUri(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                                        .path(String.valueOf(R.drawable.cancel_like_animation)).build())
                                .setAutoPlayAnimations(true)
                                .setOldController(likeStatusView.getController())
                                .build();
                        likeStatusView.setController(draweeController1);
                    }
                    // A like clears any dislike, so the dislike icon is always reset to normal
                    // here.
                    dislikeStatusView.setImageResource(R.drawable.tread_noraml);
                    likeCountView.setText(String.valueOf(video.like_count));
                    dislikeCountView.setText(String.valueOf(video.dislike_count));
                }
                // The popup is hidden whether or not showErrorCode reported an error.
                PopLoading.INSTANCE.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PopLoading.INSTANCE.hide();
                MySingleton.showVolleyError(PrivateVideoPlayerActivity.this, error);
            }
        });

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1.0F));

        MySingleton.getInstance().addToRequestQueue(jsonRequest);
    }

    private void dislike() {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String url = "&id=" + video.id;
        url = ApiUtils.getApiVideoDislike(url);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //video.like：0：还未点击，1：已点击喜欢，2：已点击不喜欢
                if (!MySingleton.showErrorCode(PrivateVideoPlayerActivity.this, response)) {
                    video.like_count = response.optInt("like_count", video.like_count);
                    video.dislike_count = response.optInt("dislike_count", video.dislike_count);
                    video.like = response.optInt("like", video.like);
                    // A state of 2 shows the pressed dislike icon, and any other value shows it as
                    // normal.
                    if (video.like == 2) {
                        dislikeStatusView.setImageResource(R.drawable.tread_press);
                    } else {
                        dislikeStatusView.setImageResource(R.drawable.tread_noraml);
                    }
                    // A dislike clears any like, so the like icon loses its animation controller
                    // and shows the static normal drawable.
                    likeStatusView.setController(null);
                    likeStatusView.setImageResource(R.drawable.fabulous_normal);
                    likeCountView.setText(String.valueOf(video.like_count));
                    dislikeCountView.setText(String.valueOf(video.dislike_count));
                }
                PopLoading.INSTANCE.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PopLoading.INSTANCE.hide();
                MySingleton.showVolleyError(PrivateVideoPlayerActivity.this, error);
            }
        });

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1.0F));

        MySingleton.getInstance().addToRequestQueue(jsonRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1 reloads the view data. That can buy the video or show the
        // prompt again, as on first open.
        if (requestCode == 1) {
            initVideoView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.onResume();
    }

    @Override
    protected void onPause() {
        // When the activity is finishing, the player is stopped with a reset, released and set to
        // null, so the calls after this and in onStop skip it.
        if (isFinishing()) {
            exoPlayer.stop(true);
            exoPlayer.release();
            exoPlayer = null;
        }
        // If the activity is not finishing, the player is only stopped, so the instance stays for
        // the next startPlay.
        playerView.onPause();
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Leaving the screen stops playback and resets the countdown. When the user returns, the
        // cover or a stopped player remains, and the countdown does not resume.
        stopPlay();
        stopCountDown();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK carries the video field, with any new seen flag and like counts, and the
        // position, so the caller can update that row.
        Intent intent = new Intent();
        intent.putExtra("video", video);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        // fenLayout is shown again if playback had hidden it, before the activity finishes.
        if (!fenLayout.isShown()) {
            fenLayout.setVisibility(View.VISIBLE);
        }
        // Finishes through the shared-element return transition when the activity was entered with
        // one.
        supportFinishAfterTransition();
    }
}
