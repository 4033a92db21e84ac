/*
 * Shows one animated banner for a chat-room gift, with the sender's avatar, nickname and VIP
 * badge, the recipient, the gift image or animated effect, a "×n" count and an optional lucky
 * label. Callers use start for a repeated gift or showForOnce for a single one; both fill the
 * views through setData and slide the banner in with show. When that entry animation ends, the
 * banner either plays the count pop or schedules a plain hide. Further sends go through onceMore,
 * which reruns playSendAnim and pushes the 3.5-second auto-hide back. hide slides the banner up
 * and fades it, then calls reset, which clears the shown model so isSelft stops matching.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.MusicManager;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.utils.FontsUtil;
import com.pelvonor.chat.utils.OtherUtils;

public class RoomContinueGiftView extends CustomBaseViewRelative {

    /**
     * A single handler is shared by all instances, but each view posts its own runnable and
     * runnableCrit objects, so removeCallbacks on them only drops that view's pending tasks.
     */
    private static Handler handler = new Handler();

    /**
     * The gift currently on display; isSelft and onceMore compare against it, and it is null after
     * showForOnce and after reset.
     */
    private GiftModel giftModel;

    private TextView strokeTextView;
    private TextView strokeTextView2;
    private SimpleDraweeView img_creator_icon;
    private TextView txt_gift_nickname;
    private TextView txt_to_nickname;
    private ImageView img_gift_icon;
    private ImageView iv_vip_level;

    private AnimationSet anim_count;//礼物数字动画
    private AnimationSet anim_hide;
    private ScaleAnimation scaleAnimation;

    private Animation anim_left_in = null;

    /**
     * The listener on scaleAnimation sets this while the count pop runs, so onceMore can cancel a
     * pop that is still in progress before starting the next.
     */
    private boolean isContinueNumAnimating = false;
    private int mRoomType;
    private View strokeView;
    private SimpleDraweeView sdv_gift_webp;
    private View critView;
    private TextView mCrit;
    private TextView mCrit2;
    private ARoomPresenter roomPresenter;
    private AnimationSet crit_count;

    public RoomContinueGiftView(Context context) {
        super(context);
    }

    public RoomContinueGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // Reads the first attribute of the RoomContinueGiftView styleable into mRoomType,
        // defaulting to 0, then recycles the TypedArray.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoomContinueGiftView);
        mRoomType = a.getInt(0, 0);
        a.recycle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_continue_gift_item_old;
    }

    public void setRoomPresenter(ARoomPresenter roomPresenter) {
        this.roomPresenter = roomPresenter;
    }

    public GiftModel getGiftModel() {
        return giftModel;
    }

    /**
     * 刷新礼物数目和icon。
     */
    private void playSendAnim(Animation anim, GiftModel giftModel) {
        if (giftModel == null) {
            return;
        }
        // Recipient and gift-type changes are applied first; when the gift id differs this sets
        // the field to the new model, so the seq comparison below sees the same object on both
        // sides and simply keeps the new one.
        checkGiftModel(giftModel);
        replaceRefreshGiftMsg(this.giftModel, giftModel);
        // The displayed count is the chosen model's seq, not its number.
        setContinueTime(this.giftModel.getSeq());  //设置礼物数目

        if (strokeView != null) {
            strokeView.startAnimation(anim); // 开始数字动画
        }


        // A non-empty lucky text shows the crit label with its pop animation and schedules it to
        // vanish after 2000 ms; otherwise any label left from an earlier send is cleared.
        if (!TextUtils.isEmpty(this.giftModel.getPk_lucky_text())) {
            mCrit.setText(this.giftModel.getPk_lucky_text());
            mCrit2.setText(this.giftModel.getPk_lucky_text());
            critView.setVisibility(View.VISIBLE);
            critView.startAnimation(crit_count);
            handler.removeCallbacks(runnableCrit);
            handler.postDelayed(runnableCrit, 2000);
        } else {
            hideCrit();
        }

        //3500毫秒后隐藏
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 3500);
    }

    /**
     * 刷新礼物信息
     *
     * @param currentGiftModel 当前礼物数据
     * @param newGiftModel     最新的礼物数据
     */
    private void replaceRefreshGiftMsg(GiftModel currentGiftModel, GiftModel newGiftModel) {
        //创建时间差在5以内，按照seq取较大者
        if (currentGiftModel != newGiftModel && Math.abs(currentGiftModel.getCreated_at() - newGiftModel.getCreated_at()) < 5) {
            // For example, a current model with created_at 100 and seq 7 against a new one with
            // created_at 103 and seq 5 gives a gap of 3, so seq 7 wins and ×7 stays; with
            // created_at 106 the gap is 6 and the new model replaces it outright. Equal seqs go to
            // the new model.
            if (currentGiftModel.getSeq() > newGiftModel.getSeq()) {
                this.giftModel = currentGiftModel;
            } else {
                this.giftModel = newGiftModel;
            }
        } else {
            this.giftModel = newGiftModel;
        }

    }

    private void checkGiftModel(GiftModel giftModel) {
        // Does nothing until a model is already shown. A new recipient only rewrites the recipient
        // line; a new gift id also swaps in the new model and its image through setGiftModel.
        if (giftModel == null || this.giftModel == null) {
            return;
        }
        /*修改礼物图标和接收者昵称 start*/
        if (giftModel.getTo_uid() != this.giftModel.getTo_uid()) {
            setGiftToNickName(giftModel);
        }
        if (giftModel.getGift_id() != this.giftModel.getGift_id()) {
            this.giftModel = giftModel;
            setGiftModel(giftModel);
        }
        /*修改礼物图标和接收者昵称 end*/
    }

    /**
     * 显示礼物
     */
    private void show(final boolean isContinuous) {
        // The entry animation is loaded once and filled after, so the banner stays in its end
        // position until another animation replaces it.
        if (anim_left_in == null) {
            anim_left_in = AnimationUtils.loadAnimation(getContext(), R.anim.continue_gift_show);
            anim_left_in.setFillAfter(true);
        }
        // The listener is replaced on every call so the end action matches this call's mode; the
        // repeated path reads the giftModel field as it is when the animation ends, not the
        // argument passed to start.
        anim_left_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isContinuous) {
                    playSendAnim(anim_count, giftModel);
                } else {
                    startCountDownForOnce();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The same animation runs on both the gift icon and the whole view.
        img_gift_icon.startAnimation(anim_left_in);
        startAnimation(anim_left_in);
    }

    /**
     * 设置数值和图标
     */
    private void setData(final GiftModel giftModel) {
        this.giftModel = giftModel;
        txt_gift_nickname.setText(giftModel.getFrom_nickname());
        String avatar = giftModel.getFrom_avatar();
        // When the sender is the logged-in user, the locally stored avatar is used instead of the
        // one in the message.
        if (giftModel.getFrom_uid() == PreferenceManager.getInstance().getUserId()) {
            avatar = PreferenceManager.getInstance().getUserAvatar();
        }
        img_creator_icon.setImageURI(OtherUtils.getFileUrl(avatar));

        // Hides any crit label left on this view from the previous gift.
        critView.setVisibility(View.GONE);

        try {
            txt_to_nickname.setVisibility(View.VISIBLE);
            txt_to_nickname.setText("送给 " + giftModel.getTo_nickname());
            // Tapping the avatar opens the sender's user-info popup through the room presenter;
            // any exception there is caught and printed.
            img_creator_icon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        showUserInfoPopWindow(String.valueOf(giftModel.getFrom_uid()), giftModel.getFrom_nickname(), giftModel.getFrom_avatar());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (giftModel.getUser_vip_data() != null) {
            showVipLevel(giftModel.getUser_vip_data().getLevel());
        } else {
            iv_vip_level.setVisibility(View.GONE);
        }

        setGiftModel(giftModel);


    }

    //设置vip标志
    private void showVipLevel(String level) {
        // A null level leaves the badge as it was, "0" in any letter case hides it, and any other
        // level is mapped to a drawable by ImageRes.
        if (level == null) {
            return;
        }
        if (!"0".equalsIgnoreCase(level)) {
            iv_vip_level.setImageResource(ImageRes.getVipLevel(level));
            iv_vip_level.setVisibility(View.VISIBLE);
        } else {
            iv_vip_level.setVisibility(View.GONE);
        }
    }

    private void initNumAnim() {
        // Each animation is built once and reused. The count pop scales from 1.6 to 1.0 about the
        // view centre while alpha goes from 0.8 to 1, over 230 ms with deceleration.
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(1.6f, 1.0f, 1.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        if (anim_count == null) {
            anim_count = new AnimationSet(true);
            anim_count.addAnimation(scaleAnimation);
            anim_count.addAnimation(new AlphaAnimation(0.8f, 1f));
            anim_count.setInterpolator(new DecelerateInterpolator());
            anim_count.setDuration(230);
            anim_count.setFillAfter(true);
        }

        if (crit_count == null) {
            crit_count = new AnimationSet(true);
            // crit_count reuses the same scaleAnimation instance as anim_count, so the listener
            // below fires for either set.
            crit_count.addAnimation(scaleAnimation);
            crit_count.addAnimation(new AlphaAnimation(0.8f, 1f));
            crit_count.setDuration(230);
            crit_count.setFillAfter(true);
        }

        // The listener is reassigned on every start call; it only tracks whether a pop is running.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isContinueNumAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isContinueNumAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Posted on the shared handler so onceMore, playSendAnim and reset can cancel it by reference.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private Runnable runnableCrit = new Runnable() {
        @Override
        public void run() {
            hideCrit();
        }
    };

    // 显示3.5秒后隐藏
    private void startCountDownForOnce() {
        // Posted through the view itself rather than the shared handler, so removing runnable in
        // reset or onceMore does not cancel this hide.
        postDelayed(new Runnable() {
            @Override
            public void run() {  //隐藏礼物
                hide();
            }
        }, 3500);
    }

    private void hide() {
        if (anim_hide == null) {
            // The slide distance is the height read when the set is first built, and it is reused
            // afterwards; the slide up and fade take 600 ms together.
            TranslateAnimation anim_translate = new TranslateAnimation(0, 0, 0, -getHeight());
            AlphaAnimation anim_alpha = new AlphaAnimation(1f, 0f);
            anim_hide = new AnimationSet(true);
            anim_hide.addAnimation(anim_translate);
            anim_hide.addAnimation(anim_alpha);
            // reset runs when the translate part finishes, which returns the banner to its empty,
            // invisible state.
            anim_translate.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    reset();
                }
            });
            anim_hide.setDuration(600);
        }
        startAnimation(anim_hide);
    }

    private void setContinueTime(int seq) {  //设置礼物数字
        // For seq 12, both text views get "×12 " with a trailing space.
        String str = "×" + seq + " ";
        strokeTextView.setText(str);
        strokeTextView2.setText(str);
    }

    private void setGiftModel(GiftModel giftModel) {
        // A non-empty effect picture hides the static icon and plays the animated file through the
        // drawee; otherwise the static gift image is loaded and the drawee is hidden.
        if (!giftModel.getEffect_pic().isEmpty()) {
            img_gift_icon.setImageDrawable(null);
            img_gift_icon.setVisibility(View.GONE);
            if (sdv_gift_webp != null) {
                setSdvGiftURI(OtherUtils.getFileUrl(giftModel.getEffect_pic()));
            }
        } else {
            OtherUtils.displayImage(getContext(), giftModel.getGift_img(), img_gift_icon, R.color.transparent);
            sdv_gift_webp.setVisibility(View.GONE);
            img_gift_icon.setVisibility(View.VISIBLE);
        }
    }

    public void setSdvGiftURI(String uri) {
        if (sdv_gift_webp != null) {

            // The hierarchy is reset and the old controller is passed in so the drawee can reuse
            // it; animations play automatically once loaded.
            sdv_gift_webp.getHierarchy().setBackgroundImage(context.getResources().getDrawable(R.color.transparent));
            sdv_gift_webp.getHierarchy().reset();
            sdv_gift_webp.setVisibility(View.VISIBLE);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse(uri))
                    .setOldController(sdv_gift_webp.getController())
                    .build();
            sdv_gift_webp.setController(controller);
        }
    }

    private void setGiftToNickName(GiftModel giftModel) {
        // Only the recipient line changes; the sender, image and count stay as they are.
        try {
            if (txt_to_nickname != null) {
                txt_to_nickname.setVisibility(View.VISIBLE);
                txt_to_nickname.setText("送给 " + giftModel.getTo_nickname());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initView() {

        strokeView = findViewById(R.id.times);
        strokeTextView = findViewById(R.id.txt_times);
        strokeTextView.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
        strokeTextView2 = findViewById(R.id.txt_times_2);
        strokeTextView2.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
        img_creator_icon = findViewById(R.id.img_creator_icon);
        iv_vip_level = findViewById(R.id.iv_vip_level);
        txt_gift_nickname = findViewById(R.id.txt_gift_nickname);
        img_gift_icon = findViewById(R.id.img_gift_icon);
        txt_to_nickname = findViewById(R.id.textView_to_nickname);
        sdv_gift_webp = findViewById(R.id.sdv_gift_webp);
        // The static icon starts hidden, and setGiftModel decides whether it or the drawee is
        // shown.
        img_gift_icon.setVisibility(GONE);

        critView = findViewById(R.id.crit);
        mCrit = findViewById(R.id.txt_crit);
        // Both crit labels use the bundled font from the assets folder, and both count labels get
        // the bold font.
        mCrit.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "lkfontnew.ttf"));
        mCrit2 = findViewById(R.id.txt_crit_2);
        mCrit2.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "lkfontnew.ttf"));
    }

    public void onceMore(final GiftModel giftModel) {
        //忽略比当前更早的礼物消息
        if (this.giftModel.getCreated_at() > giftModel.getCreated_at()) {
            return;
        }

        //取消已计划的隐藏
        handler.removeCallbacks(runnable);

        // If the banner is already sliding out, that hide is cancelled so the new send keeps it on
        // screen.
        if (anim_hide != null && anim_hide == getAnimation()) {
            anim_hide.cancel();
        }

        // A pop that is still running is cut off so the next one starts from its first frame.
        if (isContinueNumAnimating) {
            anim_count.cancel();
            crit_count.cancel();
            isContinueNumAnimating = false;
        }

        if (!isContinueNumAnimating) {
            playSendAnim(anim_count, giftModel);
        }
        // The effect audio plays on every send that passes the age check.
        startMusic(giftModel.getEffect_audio());

    }

    public void showForOnce(final GiftModel giftModel) {
        setVisibility(View.VISIBLE); //设置可以被看到
        strokeTextView.setText("");
        strokeTextView2.setText("");
        setData(giftModel); //设置礼物信息。

        // Clearing the model after setData makes isSelft return false for this view, so later
        // sends are never matched to it; show(false) then schedules the 3.5 s hide.
        this.giftModel = null;
        show(false);//显示礼物 3.5秒之后隐藏
        startMusic(giftModel.getEffect_audio());
    }

    /**
     * The count starts at the model's number, while later sends show seq. initNumAnim must run
     * before show(true), because the end of the entry animation calls playSendAnim with anim_count
     * and crit_count.
     */
    public void start(final GiftModel giftModel) {
        setVisibility(View.VISIBLE); //设置可以被看到
        strokeTextView.setText("");
        strokeTextView2.setText("");
        // setData may make the static icon visible again when the gift has no effect picture.
        img_gift_icon.setVisibility(INVISIBLE);
        setData(giftModel); //设置礼物信息。
        setContinueTime(giftModel.getNumber());

        initNumAnim(); //设置放大动画，改变大小
        show(true); //显示礼物
        startMusic(giftModel.getEffect_audio());
    }

    public boolean isSelft(GiftModel giftModel) {
        // Returns true only when both models exist, the incoming sender uid is non-zero and the
        // two sender uids match.
        if (giftModel == null) {
            return false;
        }
        if (giftModel.getFrom_uid() == 0) {
            return false;
        }
        if (this.giftModel == null) {
            return false;
        }
        return giftModel.getFrom_uid() == this.giftModel.getFrom_uid();
    }

    public void reset() {
        // Clears the model, cancels any running count, hide or entry animation, hides the view and
        // drops the pending auto-hide.
        this.giftModel = null;
        if (anim_count != null && anim_count.hasStarted() && !anim_count.hasEnded()) {
            anim_count.cancel();
        }
        if (anim_hide != null && anim_hide.hasStarted() && !anim_hide.hasEnded()) {
            anim_hide.cancel();
        }
        if (anim_left_in != null && anim_left_in.hasStarted() && !anim_left_in.hasEnded()) {
            anim_left_in.cancel();
        }
        setVisibility(View.INVISIBLE);
        handler.removeCallbacks(runnable);
        // Starting an empty alpha animation replaces whatever animation was attached to the view,
        // including the filled-after entry animation.
        startAnimation(new AlphaAnimation(0f, 0f));
    }


    public void showUserInfoPopWindow(String uid, String nickname, String avatar) {
        // setRoomPresenter must have been called first.
        roomPresenter.getWidgetsHelper().showUserInfoPopWindow(uid, nickname, avatar);
    }

    private void startMusic(String audioUrl) {
        // A null or empty URL plays nothing; any other is turned into a full URL before it is
        // passed to the music manager.
        if (!TextUtils.isEmpty(audioUrl)) {
            audioUrl = OtherUtils.getFileDomainUrl(audioUrl);
            MusicManager.getInstance().StartMusic(audioUrl, 0);
        }
    }

    private void hideCrit() {
        if (critView != null) {
            // Cancelling and clearing the attached animation stops crit_count's fill-after state
            // from lingering before the label is set to GONE.
            if (critView.getAnimation() != null) {
                critView.getAnimation().cancel();
                critView.clearAnimation();
                critView.setAnimation(null);
            }
            critView.setVisibility(View.GONE);
        }
    }

}
