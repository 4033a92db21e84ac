/*
 * Shows one video full screen, expanding from a cover image passed in by a shared-element
 * transition, and optionally lets the user like or dislike it. onCreate reads the video and layout
 * extras, binds views in initView, then initData loads the cover. Once that load completes or
 * fails, the postponed enter transition is released and startPlay hands the video to ExoPlayer.
 * Like and dislike calls update the shared video object from the server reply. onBackPressed
 * returns that object with the original position as the activity result, and onPause releases the
 * player once the activity is finishing.
 */
package com.pelvonor.chat.modules.me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.base.RootActivity;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Video;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.ExoPlayerUtil;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.image.LoadImgListener;

import org.json.JSONObject;

/**
 * The like field of the video is read as 1 for liked and 2 for disliked; any other value shows
 * both icons in their normal state.
 */
public class VideoPlayerActivity extends BaseActivity {

    private Typeface typeface;
    private Video video;
    private int position;
    private boolean showLikeLayout;

    private SimpleExoPlayer exoPlayer;
    private PlayerView playerView;

    private View topBar;
    private ImageView cover;
    private TextView likeCountView;
    private SimpleDraweeView likeStatusView;
    private TextView dislikeCountView;
    private ImageView dislikeStatusView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class creates
        // the activity.
        custom_status_bar = false;
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and display on non-secure screens for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Intent intent = getIntent();
        video = (Video) intent.getSerializableExtra("video");
        // Missing extras default to 0, so a caller that omits width or height gives the cover a
        // zero size.
        int width = intent.getIntExtra("width", 0);
        int height = intent.getIntExtra("height", 0);
        position = intent.getIntExtra("position", 0);
        showLikeLayout = intent.getBooleanExtra("showLikeLayout", false);
        String transitionName = intent.getStringExtra("transitionName");
        // With no video there is nothing to play, so the activity finishes before any view is
        // bound; fields such as cover and exoPlayer stay null.
        if (video == null) {
            supportFinishAfterTransition();
            return;
        }
        if (mainView != null) {
            mainView.setFitsSystemWindows(false);
        }
        setWindowAttributes();
        setStatusBarIconAndTextStyle(RootActivity.StatusBarIconAndTextStyle.LIGHT);
        setContentView(R.layout.activity_video_player);
        // Loaded before initView, which applies it to both count labels.
        typeface = Typeface.createFromAsset(getAssets(), "DINCondensedBold.woff.ttf");
        // The player is fetched before initView because initView attaches it to the PlayerView and
        // registers the state listener on it.
        exoPlayer = ExoPlayerUtil.INSTANCE.getExoPlayer(this);
        initView();
        initData();
        // The name must match the one the launching screen used on its thumbnail for the
        // shared-element animation to pair them; "cover" is the fallback.
        if (!TextUtils.isEmpty(transitionName)) {
            cover.setTransitionName(transitionName);
        } else {
            cover.setTransitionName("cover");
        }
        getWindow().setNavigationBarColor(Color.BLACK);
        cover.getLayoutParams().width = width;
        cover.getLayoutParams().height = height;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void initData() {
        // Holds the enter animation until the cover bitmap is available. Both the complete and the
        // failed callbacks release it and then call startPlay, so playback starts only after the
        // cover load has settled.
        supportPostponeEnterTransition();
        OtherUtils.displayImage(this, video.getCover_filename(), cover, new LoadImgListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view) {
                supportStartPostponedEnterTransition();
                startPlay();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                cover.setImageBitmap(loadedImage);
                supportStartPostponedEnterTransition();
                startPlay();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        // When the like row is hidden, none of the count or icon views are filled in.
        if (!showLikeLayout) {
            findViewById(R.id.likeLayout).setVisibility(View.GONE);
        } else {
            likeCountView.setText(String.valueOf(video.like_count));
            dislikeCountView.setText(String.valueOf(video.dislike_count));
            switch (video.like) {
                default:
                    // Clearing the Fresco controller drops any animated like drawable, so the
                    // static resource set next is what shows.
                    likeStatusView.setController(null);
                    likeStatusView.setImageResource(R.drawable.fabulous_normal);
                    dislikeStatusView.setImageResource(R.drawable.tread_noraml);
                    break;
                case 1:
                    likeStatusView.setController(null);
                    likeStatusView.setImageResource(R.drawable.fabulous_press);
                    dislikeStatusView.setImageResource(R.drawable.tread_noraml);
                    break;
                case 2:
                    likeStatusView.setController(null);
                    likeStatusView.setImageResource(R.drawable.fabulous_normal);
                    dislikeStatusView.setImageResource(R.drawable.tread_press);
                    break;
            }
        }
    }


    private Handler autoHideControllerHandler = new Handler(msg -> {
        topBar.animate().cancel();
        topBar.animate().alpha(0)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        topBar.setVisibility(View.GONE);
                    }
                }).start();
        return true;
    });

    private void initView() {
        // The top line is sized to the status bar height, so the strip it occupies matches the
        // status bar on these API levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View topLine = findViewById(R.id.topLine);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLine.getLayoutParams();
            layoutParams.height = OtherUtils.getStatusBarHeight(this);
            topLine.setLayoutParams(layoutParams);
        }

        findViewById(R.id.backButton).setOnClickListener(view -> onBackPressed());

        likeCountView = findViewById(R.id.likeCount);
        likeCountView.setTypeface(typeface);
        likeStatusView = findViewById(R.id.likeStatusView);
        dislikeCountView = findViewById(R.id.dislikeCount);
        dislikeCountView.setTypeface(typeface);
        dislikeStatusView = findViewById(R.id.dislikeStatusView);

        findViewById(R.id.likeClickView).setOnClickListener(v -> like());
        findViewById(R.id.dislikeClickView).setOnClickListener(v -> dislike());

        topBar = findViewById(R.id.topBar);
        cover = findViewById(R.id.cover);

        playerView = findViewById(R.id.playView);
        playerView.setPlayer(exoPlayer);
        // The playback controls auto-hide after 1000 ms without interaction.
        playerView.setControllerShowTimeoutMs(1000);

        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The cover stays over the player for 500 ms after the player reaches STATE_READY,
                // then is removed to reveal the video beneath it.
                if (state == Player.STATE_READY) {
                    cover.postDelayed(() -> {
                        cover.setVisibility(View.GONE);
                    }, 500);
                }
            }
        });

    }


    private void startPlay() {
        // setMediaSource replaces whatever the player held, then prepare starts loading, and
        // setPlayWhenReady(true) begins playback as soon as enough is buffered.
        MediaSource mediaSource = ExoPlayerUtil.INSTANCE.getMediaItem(video.filename);
        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }


    private void stopPlay() {
        exoPlayer.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.onResume();
        // After onPause calls stop, the player sits in STATE_IDLE but keeps its media item. This
        // check re-prepares and resumes only in that case, and skips a player that never had media
        // set.
        if (exoPlayer != null && exoPlayer.getPlaybackState() == Player.STATE_IDLE
                && exoPlayer.getMediaItemCount() > 0) {
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
        }
    }

    private void like() {
        // The loading popup is hidden again in both the success and error callbacks.
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String url = ApiUtils.getApiVideoLike("&id=" + video.id);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, (JSONObject response) -> {
            // The reply is applied only when showErrorCode returns false. Each optInt falls back
            // to the current value, so a reply carrying only "like_count":5 updates that count and
            // leaves dislike_count and like unchanged.
            if (!MySingleton.showErrorCode(this, response)) {
                video.like_count = response.optInt("like_count", video.like_count);
                video.dislike_count = response.optInt("dislike_count", video.dislike_count);
                video.like = response.optInt("like", video.like);
                if (video.like == 1) {
                    // A like plays the like animation once and any other result plays the cancel
                    // animation. The res URI path is the drawable's resource id, and passing the
                    // old controller lets Fresco reuse it.
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.like_animation)).build())
                            .setAutoPlayAnimations(true)
                            .setOldController(likeStatusView.getController())
                            .build();
                    likeStatusView.setController(controller);
                } else {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.cancel_like_animation)).build())
                            .setAutoPlayAnimations(true)
                            .setOldController(likeStatusView.getController())
                            .build();
                    likeStatusView.setController(controller);
                }
                // Any like reply resets the dislike icon to normal, since the two states exclude
                // each other on screen.
                dislikeStatusView.setImageResource(R.drawable.tread_noraml);
                likeCountView.setText(String.valueOf(video.like_count));
                dislikeCountView.setText(String.valueOf(video.dislike_count));
            }
            PopLoading.INSTANCE.hide();
        }, (VolleyError error) -> {
            PopLoading.INSTANCE.hide();
            MySingleton.showVolleyError(this, error);
        });
        // Volley's DefaultRetryPolicy here allows 3 retries with multiplier 1.0, and each retry
        // doubles the timeout: attempts wait 5000, 10000, 20000 and 40000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    private void dislike() {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String url = ApiUtils.getApiVideoDislike("&id=" + video.id);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, (JSONObject response) -> {
            if (!MySingleton.showErrorCode(this, response)) {
                video.like_count = response.optInt("like_count", video.like_count);
                video.dislike_count = response.optInt("dislike_count", video.dislike_count);
                video.like = response.optInt("like", video.like);
                if (video.like == 2) {
                    // Only a like value of 2 shows the pressed dislike icon. The like icon is
                    // always reset to its static normal image, and its controller is cleared first
                    // so no animation stays attached.
                    dislikeStatusView.setImageResource(R.drawable.tread_press);
                } else {
                    dislikeStatusView.setImageResource(R.drawable.tread_noraml);
                }
                likeStatusView.setController(null);
                likeStatusView.setImageResource(R.drawable.fabulous_normal);
                likeCountView.setText(String.valueOf(video.like_count));
                dislikeCountView.setText(String.valueOf(video.dislike_count));
            }
            PopLoading.INSTANCE.hide();
        }, (VolleyError error) -> {
            PopLoading.INSTANCE.hide();
            MySingleton.showVolleyError(this, error);
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    protected void onPause() {
        // When finishing, stop(true) also clears the player's media before release. Nulling the
        // field then makes the stopPlay guard below skip the released player.
        if (isFinishing()) {
            exoPlayer.stop(true);
            exoPlayer.release();
            exoPlayer = null;
        }
        playerView.onPause();
        if (exoPlayer != null) {
            // A plain stop while only paused keeps the media item, which onResume relies on to
            // prepare again.
            stopPlay();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The video returned here carries any like or dislike changes made on this screen,
        // together with the position the caller passed in.
        intent.putExtra("video", video);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        supportFinishAfterTransition();
    }

    @Override
    public void finishAfterTransition() {
        // cover is not yet bound when onCreate finishes early without a video
        if (cover != null) {
            // The cover was hidden once playback became ready; making it visible again gives the
            // return transition an image to animate back to the launching view.
            cover.setVisibility(View.VISIBLE);
        }
        super.finishAfterTransition();
    }

    /**
     * This and the following status-bar methods are overridden with empty bodies, so calls to them
     * from the base class have no effect on this screen. The window styling comes from onCreate
     * instead.
     */
    @Override
    protected void initStatusBar() {
    }

    @Override
    public void hideStatusBar() {
    }

    @Override
    public void showStatusBar() {
    }

    @Override
    public void setStatusBarStyle(int newUiFlags, boolean isLight, boolean hasNavigationBar) {
    }

    @Override
    public void setStatusBarColor(int color) {

    }
}
