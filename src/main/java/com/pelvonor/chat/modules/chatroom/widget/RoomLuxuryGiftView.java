/*
 * Plays a chat-room gift effect and queues later gifts from the same sender. showGift picks one of
 * three paths: a video effect in EffectView when both video resolutions are present, a static
 * image with a timed background animation and fade-out when there is no effect picture, or an
 * animated WebP that is read from a local cache or downloaded and then played through Fresco with
 * music. The normal end of each path calls playEnd, which may show the receiver a performance
 * dialog, resets the view and shows the next queued gift. mHandler carries the delayed download
 * start, the endRun timeout and the WebP end, while currentWebpUri ties asynchronous download
 * results to the attempt that is still current.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.GiftEffectMusicManager;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.widgets.RoomPerformanceDialog;
import com.pelvonor.chat.modules.widgets.EffectView;
import com.pelvonor.chat.refactor.constants.FileDirs;
import com.pelvonor.chat.refactor.util.DownloadManager;
import com.pelvonor.chat.refactor.util.ImageLoader;
import com.pelvonor.chat.utils.FontsUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;

public class RoomLuxuryGiftView extends CustomBaseViewRelative {

    private ImageView imageView_gift;
    private ImageView imageView_bg;
    private TextView textView_gift;
    private GiftEffectMusicManager musicManager;
    private Handler mHandler;

    private RelativeLayout rl_img;
    private SimpleDraweeView sdv_gift_webp;
    private RelativeLayout rl_webp;
    private EffectView effectView;

    /**
     * Gifts that arrived from the sender already on screen while the view was visible; playEnd
     * polls them one at a time, in arrival order.
     */
    private LinkedList<GiftModel> giftModelList = new LinkedList<GiftModel>();
    /**
     * Gift count taken from the current model; shown as the times text and counted down by
     * hasNext.
     */
    private int num = 1;
    /**
     * Gift currently on screen; reset sets it to null, and showGift assigns it before any branch
     * reads it through setGiftInfo.
     */
    private GiftModel giftModel;

    /**
     * URI of the WebP attempt whose download results may still be applied; while it is null, every
     * result is dropped.
     */
    private String currentWebpUri;
    /**
     * Allows a single delete-and-retry after a decode failure; showGift clears it for each new
     * WebP gift.
     */
    private boolean webpRetried;
    private Animation animLeftIn;
    private ConstraintLayout giftInfoLayout;
    private TextView nickname;
    private TextView nickname2;
    private TextView giftName;
    private TextView giftPrice;
    private SimpleDraweeView giftImgView;
    private ImageView ivStar;
    private TextView txt_times;
    private TextView txt_times_2;
    private View critView;
    private TextView txt_crit;
    private TextView txt_crit_2;
    private SimpleDraweeView avatar;
    public RoomLuxuryGiftView(Context context) {
        super(context);
    }

    public RoomLuxuryGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_luxury_gift_view;
    }

    @Override
    protected void initView() {
        musicManager = GiftEffectMusicManager.getInstance();
        mHandler = new Handler();
        imageView_gift = findViewById(R.id.imageView_gift);
        imageView_bg = findViewById(R.id.imageView_bg);
        textView_gift = findViewById(R.id.textView_desc);
        sdv_gift_webp = findViewById(R.id.sdv_gift_webp);
        rl_img = findViewById(R.id.rl_img);
        rl_webp = findViewById(R.id.rl_webp);
        effectView = findViewById(R.id.effectView);
        giftInfoLayout = findViewById(R.id.giftInfoLayout);
        avatar = findViewById(R.id.avatar);
        nickname = findViewById(R.id.nickname);
        nickname2 = findViewById(R.id.nickname2);
        giftName = findViewById(R.id.giftName);
        giftPrice = findViewById(R.id.giftPrice);
        giftPrice.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
        giftImgView = findViewById(R.id.giftImg);
        ivStar = findViewById(R.id.ivStar);
        txt_times = findViewById(R.id.txt_times);
        txt_times.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
        txt_times_2 = findViewById(R.id.txt_times_2);
        txt_times_2.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
        critView = findViewById(R.id.crit);
        txt_crit = findViewById(R.id.txt_crit);
        // The asset font is created once here and shared by both crit text views.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "lkfontnew.ttf");
        txt_crit.setTypeface(typeface);
        txt_crit_2 = findViewById(R.id.txt_crit_2);
        txt_crit_2.setTypeface(typeface);
    }

    /**
     * With isContinue true and the view visible, a gift from the same sender is only queued; one
     * from another sender resets the view and replaces the current gift. In every other case the
     * gift is shown at once.
     */
    public void showGift(GiftModel _giftModel, boolean isContinue) {
        if(_giftModel == null) {
            return;
        }
        if (isContinue && getVisibility() == VISIBLE) {
            if (_giftModel.getFrom_uid() == giftModel.getFrom_uid()) {
                Log.e("NUM","giftModelList" + giftModelList.size());
                giftModelList.add(_giftModel);
                return;
            }
            reset();
        }

        num = _giftModel.getNumber();
        giftImgView.setImageURI(OtherUtils.getFileUrl(_giftModel.getGift_img()));
        ImageLoader.INSTANCE.displayAnimatedWebp(context, R.drawable.gif_room_road_star, ivStar);

        // A gift number of 5 gives "×5" in both count views.
        String display = "×" + num;
        txt_times.setText(display);
        txt_times_2.setText(display);

        setVisibility(View.VISIBLE);
        startAnimLeftIn();

        // Must be set before setGiftInfo, which reads this field rather than the parameter.
        giftModel = _giftModel;
        // The video path needs both resolutions; if either is empty the effect picture decides
        // between the static and WebP paths.
        if (!TextUtils.isEmpty(_giftModel.getVideo_effect_1080p()) && !TextUtils.isEmpty(_giftModel.getVideo_effect_540p())) {
            setGiftInfo();
            rl_img.setVisibility(GONE);
            rl_webp.setVisibility(GONE);
            effectView.setVisibility(VISIBLE);
            // When the effect finishes, the timeout is cancelled and playEnd shows the dialog,
            // resets and advances the queue.
            effectView.setPlayEnd(() -> {
                mHandler.removeCallbacks(endRun);
                playEnd(_giftModel);
                return null;
            });
            effectView.addEffect(_giftModel.getVideo_effect_1080p(), _giftModel.getVideo_effect_540p());
            mHandler.removeCallbacks(endRun);
            // Timeout of effect length plus 3 seconds, so a 5000 ms effect gives 8000 ms; it fires
            // only if the end callback has not run by then.
            mHandler.postDelayed(endRun, _giftModel.getEffect_length() + 3000L);
        } else if (_giftModel.getEffect_pic() == null || _giftModel.getEffect_pic().isEmpty()) {
            rl_img.setVisibility(VISIBLE);
            rl_webp.setVisibility(GONE);
            effectView.setVisibility(GONE);
            OtherUtils.displayImage(getContext(), _giftModel.getGift_img(), imageView_gift);
            SpannableString desc = getAwardDesc(_giftModel);
            textView_gift.setText(desc);

            show();
        } else {
            rl_img.setVisibility(GONE);
            rl_webp.setVisibility(VISIBLE);
            effectView.setVisibility(GONE);
            // Each new WebP gift gets a fresh single retry.
            webpRetried = false;
            showWebp(OtherUtils.getFileUrl(_giftModel.getEffect_pic()), OtherUtils.getFileDomainUrl(_giftModel.getEffect_audio()), _giftModel.getEffect_length());
        }
    }

    /**
     * reset hides the view and clears every mHandler callback, so the following showGift with
     * isContinue true finds the view gone and displays the polled gift directly instead of queuing
     * it again.
     */
    private void playEnd(GiftModel _giftModel) {
        showRoomPerformanceDialog(_giftModel);
        reset();
        if (giftModelList != null && giftModelList.size() > 0) {
            showGift(giftModelList.poll(), true);
        }

    }

    /**
     * The animation is loaded once and reused for every gift.
     */
    private void startAnimLeftIn() {
        if (animLeftIn == null) {
            animLeftIn = AnimationUtils.loadAnimation(getContext(), R.anim.continue_gift_show);
        }
        giftInfoLayout.startAnimation(animLeftIn);
    }

    /**
     * The crit banner appears only when the gift carries lucky text; otherwise it is hidden so
     * text from an earlier gift does not show.
     */
    private void setGiftInfo() {
        giftInfoLayout.setVisibility(VISIBLE);
        avatar.setImageURI(OtherUtils.getFileUrl(giftModel.getFrom_avatar()));
        nickname.setText(giftModel.getFrom_nickname());
        if (!TextUtils.isEmpty(giftModel.getPk_lucky_text())) {
            txt_crit.setText(giftModel.getPk_lucky_text());
            txt_crit_2.setText(giftModel.getPk_lucky_text());
            critView.setVisibility(VISIBLE);
        } else {
            critView.setVisibility(GONE);
        }
        nickname2.setText(giftModel.getTo_nickname());
        giftName.setText(giftModel.getGift_name());
        // Price text is the value label, the formatted price and the coin label joined in that
        // order.
        String giftPriceStr = MyApplication.getInstance().getString(R.string.value) + OtherUtils.format3Num(giftModel.getGift_price()) + MyApplication.getInstance().getString(R.string.coin);
        giftPrice.setText(giftPriceStr);
        giftImgView.setImageURI(OtherUtils.getFileUrl(giftModel.getGift_img()));
        ImageLoader.INSTANCE.displayAnimatedWebp(context, R.drawable.gif_room_road_star, ivStar);
    }

    private SpannableString getAwardDesc(GiftModel _giftModel) {
        // The receiver is shown as the room-host label when its uid text equals the room id,
        // ignoring case; with no room manager the id is empty and the nickname is used.
        String toNickname = getRoomId().equalsIgnoreCase(String.valueOf(_giftModel.getTo_uid())) ? MyApplication.getInstance().getString(R.string.room_host) : _giftModel.getTo_nickname();
        String text = _giftModel.getFrom_nickname() + MyApplication.getInstance().getString(R.string.send2) + toNickname + " " + _giftModel.getGift_name();

        SpannableString ss = new SpannableString(text);
        // The colour span covers only the trailing gift name: with a 4-character name in a
        // 20-character text it runs from 16 to 20.
        ss.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.room_msg_gift)),
                text.length() - _giftModel.getGift_name().length(),
                text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * The 4000 ms duration overrides the one in the animation resource, fillAfter keeps the final
     * frame, and the end of the animation schedules the fade-out.
     */
    private void show() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.luxury_gift_show);
        anim.setFillAfter(true);
        anim.setDuration(4000);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                postHide();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView_bg.startAnimation(anim);
    }

    private void postHide() {
        // Posted to the view's own queue rather than mHandler, so reset's
        // removeCallbacksAndMessages does not cancel it; the zero delay runs hide after
        // onAnimationEnd has returned.
        postDelayed(() -> hide(), 0);
    }

    /**
     * Fades the whole view from opaque to transparent over 600 ms and then ends the current gift
     * through playEnd.
     */
    private void hide() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        animationSet.addAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playEnd(giftModel);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet.setDuration(600);
        startAnimation(animationSet);
    }

    /**
     * Counts the gift number down by one per call: with num 3 it returns true twice, leaving 2 and
     * then 1, and false after that.
     */
    public boolean hasNext() {
        if (num > 1) {
            num--;
            return true;
        }
        return false;
    }

    public void showRoomPerformanceDialog(GiftModel giftModel) {

        if(giftModel == null) {
            return;
        }

        // The dialog appears only on the receiver's device and only when the gift carries skill
        // content.
        if (giftModel.getTo_uid() != PreferenceManager.getInstance().getUserId()
                || TextUtils.isEmpty(giftModel.getSkill_content())) {
            return;
        }

        RoomPerformanceDialog dialog = new RoomPerformanceDialog(getContext());
        dialog.setContent(
                giftModel.getFrom_avatar(),
                giftModel.getUser_live_level(),
                giftModel.getFrom_nickname(),
                giftModel.getSkill_content()
        );
        dialog.upDate(giftModel.getSkill_content());
        dialog.show();

    }

    /**
     * webpPath is a local file path, loaded as a file URI; the effect starts only once Fresco
     * delivers the final image, and a decode failure deletes the file for one retry.
     */
    public void setSdvGiftURI(final String webpPath, final String gift_ausdio, final long time) {


        if (sdv_gift_webp != null) {
            sdv_gift_webp.getHierarchy().setBackgroundImage(context.getResources().getDrawable(R.color.transparent));
            sdv_gift_webp.getHierarchy().reset();
            sdv_gift_webp.setVisibility(View.VISIBLE);

            BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    startAnim(animatable, gift_ausdio, time);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    if(sdv_gift_webp!=null){
                        sdv_gift_webp.setVisibility(View.GONE);
                    }
                    // If the cached file cannot be decoded, it is deleted and the same effect is
                    // requested again once. getWebp then misses, so the file is downloaded fresh.
                    // If the delete fails or the retry also fails, the gift ends instead.
                    if (OtherUtils.deleteFile(webpPath) && !webpRetried) {
                        webpRetried = true;
                        showWebpNext();
                    } else {
                        hideWebp();
                    }
                }
            };
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse("file://" + webpPath))
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(listener)
                    .setImageRequest(request)
                    .setOldController(sdv_gift_webp.getController())
                    .build();
            sdv_gift_webp.setController(controller);
        }
    }

    /**
     * Cancels the 7-second timeout because playback has begun, then ends the gift through hideWebp
     * after time ms; if the image has no animation the gift still ends after that time.
     */
    private void startAnim(Animatable animatable, String audio, long time) {
        mHandler.removeCallbacks(endRun);
        giftInfoLayout.setVisibility(View.GONE);
        if (animatable != null) {
            animatable.start();
        }
        if (musicManager != null) {
            musicManager.StartMusic(audio, 0);
        }
        mHandler.postDelayed(() -> hideWebp(), time);
    }

    /**
     * Rebuilds the same effect from giftModel; if reset has already cleared the model, nothing is
     * requested.
     */
    private void showWebpNext() {
        setVisibility(View.VISIBLE);
        if (giftModel != null) {
            showWebp(OtherUtils.getFileUrl(giftModel.getEffect_pic()), OtherUtils.getFileDomainUrl(giftModel.getEffect_audio()), giftModel.getEffect_length());
        }
    }

    /**
     * At 0 ms currentWebpUri is cleared, the old timeout is cancelled and the drawee hidden; at
     * 3000 ms the URI is set, endRun is scheduled for 10000 ms and the download starts. Clearing
     * the URI first drops results of an earlier attempt that arrive during the wait.
     */
    private void showWebp(String uri, String sound, long length) {
        currentWebpUri = null;
        mHandler.removeCallbacks(endRun);
        sdv_gift_webp.setVisibility(View.GONE);
        sdv_gift_webp.getHierarchy().setBackgroundImage(context.getResources().getDrawable(R.color.transparent));
        sdv_gift_webp.getHierarchy().reset();

        //3秒后开始下载，之后7秒内动画没有开始播放就结束显示
        setGiftInfo();
        mHandler.postDelayed(() -> {
            mHandler.postDelayed(endRun, 7000);
            currentWebpUri = uri;
            downLoadWebp(uri, new OnDownLoadWebpListener(uri, sound, length));
        }, 3000);
    }

    /**
     * Normal end of a WebP gift; clearing the URI makes any later result for it a no-op.
     */
    private void hideWebp() {
        currentWebpUri = null;
        playEnd(giftModel);
    }

    /**
     * Timeout used when an effect never starts or ends in time; it only hides the views and,
     * unlike playEnd, does not reset, stop music, show the dialog or poll the queue.
     */
    private Runnable endRun = new Runnable() {
        @Override
        public void run() {
            currentWebpUri = null;
            giftInfoLayout.setVisibility(View.GONE);
            sdv_gift_webp.setVisibility(GONE);
            setVisibility(GONE);
        }
    };

    private void showNext() {
        setVisibility(View.VISIBLE);
        show();
    }

    /**
     * Clears every mHandler callback, including a pending download start, endRun and a scheduled
     * hideWebp, and with currentWebpUri null, later download results are ignored; the queue itself
     * is kept.
     */
    public void reset() {
        currentWebpUri = null;
        giftModel = null;
        if (musicManager != null)
            musicManager.stop();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        imageView_gift.setImageDrawable(null);
        textView_gift.setText("");
        critView.setVisibility(GONE);
        setVisibility(GONE);
    }

    private String getRoomId() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            return roomManager.getRoomId();
        } else {
            return "";
        }
    }

    /**
     * A cached file calls downloadSuccess at once on the calling thread; otherwise the file is
     * downloaded into the webp folder of the cache directory and then moved to the md5 name that
     * getWebp looks up, so the next request for the URI hits the cache. Statuses other than
     * success and failure are ignored, and an exception while starting reports fail.
     */
    public void downLoadWebp(String uri, AOnDownLoadWebpListener listener) {
        if(listener == null) {
            return;
        }
        if(uri == null) {
            listener.fail();
            return;
        }
        try {
            String webp = getWebp(uri);
            if (webp != null) {
                listener.downloadSuccess(webp);
                return;
            }

            DownloadManager.INSTANCE.download(uri, new File(FileDirs.INSTANCE.getCacheDir(), "webp"), (status, progress, done, file) -> {
                if (status == DownloadManager.DownloadStatus.SUCCESS) {
                    File webpFile = new File(FileDirs.INSTANCE.getCacheDir(), OtherUtils.md5_code(uri));
                    file.renameTo(webpFile);
                    listener.downloadSuccess(webpFile.getAbsolutePath());
                } else if (status == DownloadManager.DownloadStatus.FAILED) {
                    listener.fail();
                }
                return null;
            });

        } catch (Exception e) {
            e.printStackTrace();
            listener.fail();
        }
    }


    /**
     * Receives exactly one outcome per request from downLoadWebp: a local path on success, or
     * fail.
     */
    interface AOnDownLoadWebpListener {
        void downloadSuccess(String path);
        void fail();
    }

    /**
     * Binds a download result to the URI it was requested for; the result is applied only while
     * currentWebpUri still equals that URI, so results after reset, endRun or a newer gift are
     * dropped.
     */
    class OnDownLoadWebpListener implements AOnDownLoadWebpListener {
        private final String webpUri;
        private final String audioPath;
        private final long timeLength;

        OnDownLoadWebpListener(String webpUri, String audioPath, long timeLength) {
            this.webpUri = webpUri;
            this.audioPath = audioPath;
            this.timeLength = timeLength;
        }

        public void downloadSuccess(String path) {
            if(TextUtils.equals(currentWebpUri, webpUri)) {
                setSdvGiftURI(path, audioPath, timeLength);
            }
        }

        /**
         * A failure for the current URI ends the gift, which also advances the queue through playEnd.
         */
        public void fail() {
            if(TextUtils.equals(currentWebpUri, webpUri)) {
                hideWebp();
            }
        }
    }


    /**
     * 獲取指定url下載到本地的webp文件,如果有返回webp文件路徑，如果沒有則返回null
     */
    private String getWebp(String url) {
        if (url == null)
            return null;

        // 如果SD卡可用
        if (OtherUtils.existSD()) {
            // 缓存目录
            File sdRoot = FileDirs.INSTANCE.getCacheDir();

            // A missing cache directory, or a file in its place, counts as a cache miss.
            if (sdRoot.exists() && sdRoot.isDirectory()) {
                String md5_code = OtherUtils.md5_code(url); // 創建文件名
                File file = new File(sdRoot + File.separator + md5_code);
                // 如果这个文件存在
                if (file.exists()) {
                    FileInputStream fis = null;
                    try {

                        // The stream is opened only to confirm the file can be read; finally
                        // closes it before the path is returned, and a file that cannot be opened
                        // falls through to null.
                        fis = new FileInputStream(file);
                        return file.getAbsolutePath();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }

            }

        }
        return null;
    }


}
