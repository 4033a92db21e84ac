/*
 * Plays a gift-sending animation over the room. For each recipient in the gift's group it adds a
 * centered container holding a count label and the gift image, drops it to mid-screen while
 * enlarging it, holds, then spins and shrinks it onto that recipient's seat avatar, fades the
 * image and briefly flashes the count. Seat coordinates and avatar sizes come from the
 * VoiceRoomSeatView reached through RoomController, and recipients with no seat land on the anchor
 * avatar instead. All containers run in parallel inside one AnimatorSet field that showGift
 * replaces on every call. This view listens to that set and clears the containers when it ends,
 * while reset also hides the view.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.model.Group;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomAllMicGiftView extends CustomBaseViewRelative implements Animator.AnimatorListener {
    private RelativeLayout gift_rl;
    private Typeface typeface;
    /**
     * Holds the animators of the gift now playing; showGift swaps in a new set for each gift and
     * registers this view as its listener.
     */
    private AnimatorSet set = new AnimatorSet();
    /**
     * Seat-number sentinel: a recipient mapped to 9 is positioned with the anchor avatar's
     * location and size rather than a regular seat's.
     */
    private final int ANCHOR_SEAT_LOCATION = 9;

    public RoomAllMicGiftView(Context context) {
        super(context);
    }

    public RoomAllMicGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_allmic_gift_view;
    }

    @Override
    protected void initView() {
        // Loaded once from the assets folder and shared by every count label built in showGift.
        typeface = Typeface.createFromAsset(context.getAssets(), "futura_condensed_extrabold.ttf");
        gift_rl = findViewById(R.id.gift_rl);
        gift_rl.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        gift_rl.setPersistentDrawingCache(ViewGroup.PERSISTENT_NO_CACHE);
    }


    /**
     * Builds and starts the animation for giftModel. It does nothing when giftModel is null or the
     * seat view cannot be reached, and any gift already on screen is dropped.
     */
    public void showGift(GiftModel giftModel) {
        if (giftModel == null) {
            return;
        }

        int navigationBarHeight;
        VoiceRoomSeatView voiceRoomSeatView;
        // Holds the status bar height on Lollipop and later when the screen has no notch,
        // otherwise 0; it is added to each container's final vertical offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !OtherUtils.hasNotchScreen((Activity) getContext())) {
            navigationBarHeight = OtherUtils.getStatusBarHeight(getContext());
        } else {
            navigationBarHeight = 0;
        }
        // Any exception along this chain ends the call before the view becomes visible, so the
        // gift is skipped silently.
        try {
            voiceRoomSeatView = RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView();
        } catch (Exception e) {
            return;
        }
        setVisibility(VISIBLE);
        // A new gift interrupts a running one. Dropping the old set's listeners keeps its end
        // callback from clearing the new gift's views, and each gift gets a fresh set, so an
        // ended gift's animators are not played again with it.
        if (gift_rl.getChildCount() != 0) {
            gift_rl.removeAllViews();
        }
        set.removeAllListeners();
        set = null;
        set = new AnimatorSet();
        // 35 dp serves as the gift image's width and height and the count label's height, and it
        // centers the image on the avatar in the final offset.
        int GIFT_IMAGE_WH = OtherUtils.dpToPx(35);
        // One container per group member, in group order, so child i of gift_rl belongs to the
        // i-th member and lines up with seatNumList below.
        for (int i = 0; i < giftModel.getGroup().size(); i++) {
            //创建父容器
            RelativeLayout rl_parent = new RelativeLayout(context);
            // Only horizontal centering is set, so each container starts at the top of gift_rl;
            // the translationY values below are measured from there.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rl_parent.setLayoutParams(layoutParams);

            //创建数量
            TextView tv_num = new TextView(context);
            RelativeLayout.LayoutParams numParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, GIFT_IMAGE_WH);
            numParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tv_num.setLayoutParams(numParams);
            tv_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_num.setGravity(Gravity.CENTER);
            // For example, a number of 5 shows "×5".
            tv_num.setText("×" + giftModel.getNumber());
            tv_num.setSingleLine();
            tv_num.setPadding(OtherUtils.dpToPx(2), 0, OtherUtils.dpToPx(2), 0);
            tv_num.setTypeface(typeface);
            tv_num.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            tv_num.setShadowLayer(1, 4, 3, context.getResources().getColor(R.color.pink_1));
            tv_num.setTextColor(context.getResources().getColor(R.color.all_mic_gift_number));
            rl_parent.addView(tv_num);
            //礼物
            SimpleDraweeView gift_image = new SimpleDraweeView(context);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(GIFT_IMAGE_WH, GIFT_IMAGE_WH);
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // A non-empty effect picture is loaded through a Fresco controller that autoplays
            // animated images; otherwise the plain gift image is set.
            if (giftModel.getEffect_pic()!=null&&!giftModel.getEffect_pic().isEmpty()) {
                setSdvGiftURI(gift_image, OtherUtils.getFileUrl(giftModel.getEffect_pic()));
            } else {
                gift_image.setImageURI(OtherUtils.getFileUrl(giftModel.getGift_img()));
            }
            gift_image.setLayoutParams(imageParams);
            rl_parent.addView(gift_image);
            gift_rl.addView(rl_parent);
        }
        int WIDTH = OtherUtils.getScreenWidth(context);
        int HEIGHT = OtherUtils.getScreenHeight(context);
        int seatNum;
        List<Integer> seatNumList = new ArrayList<>();
        for (Group group : giftModel.getGroup()) {
            // getUserSeat returns -1 for a member not on a seat, and such members go to the anchor
            // avatar.
            seatNum = voiceRoomSeatView.getUserSeat(Long.parseLong(group.getUid()));
            if (seatNum != -1) {
                seatNumList.add(seatNum);
            } else {
                seatNumList.add(ANCHOR_SEAT_LOCATION);
            }
        }
        seatNumList.add(ANCHOR_SEAT_LOCATION);
        for (int i = 0; i < gift_rl.getChildCount(); i++) {
            int x;
            int y;
            int seatViewMeasure;
            // Anchor targets use the seat view's no-argument location and the anchor avatar size;
            // other seats use their own location and the shared seat size. Both y values drop the
            // status bar height.
            if (seatNumList.get(i) == ANCHOR_SEAT_LOCATION) {
                x = voiceRoomSeatView.getlocation()[0];
                y = voiceRoomSeatView.getlocation()[1] - ScreenUtil.getStatusBarHeight(context);
                seatViewMeasure = voiceRoomSeatView.getAnchorAvatorViewMeasure();
            } else {
                x = voiceRoomSeatView.getlocation(seatNumList.get(i))[0];
                y = voiceRoomSeatView.getlocation(seatNumList.get(i))[1] - ScreenUtil.getStatusBarHeight(context);
                seatViewMeasure = voiceRoomSeatView.getSeatViewMeasure();
            }

            //先隐藏数量
            ObjectAnimator alphaAniZero = ObjectAnimator.ofFloat(((RelativeLayout) gift_rl.getChildAt(i)).getChildAt(0), "alpha", 1, 0);
            //第一段动画，移至屏幕中间
            ObjectAnimator fistTypeAnima = ObjectAnimator.ofFloat(gift_rl.getChildAt(i), "translationY", -200, HEIGHT / 2f);
            ObjectAnimator firstTypeScalxAnima = ObjectAnimator.ofFloat(gift_rl.getChildAt(i), "scaleX", 1f, 3f);
            ObjectAnimator firstTypeScalyAnima = ObjectAnimator.ofFloat(gift_rl.getChildAt(i), "scaleY", 1f, 3f);
            //第二段动画，屏幕中间停留
            ObjectAnimator secondTypeScalxAnima = ObjectAnimator.ofFloat(gift_rl.getChildAt(i), "scaleX", 3f, 3f);
            ObjectAnimator scondTypeScalyAnima = ObjectAnimator.ofFloat(gift_rl.getChildAt(i), "scaleY", 3f, 3f);
            fistTypeAnima.setInterpolator(new DecelerateInterpolator());
            firstTypeScalxAnima.setInterpolator(new DecelerateInterpolator());
            firstTypeScalyAnima.setInterpolator(new DecelerateInterpolator());

            //第三段动画，屏幕中间至个人头像
            ObjectAnimator thirdTypeAnimaX = ObjectAnimator.ofFloat(gift_rl.getChildAt(i), "translationX", x - WIDTH / 2f + seatViewMeasure / 2f);
            // An absolute offset from the container's top that puts the 35 dp image's center on
            // the avatar's center, plus the status bar term chosen above.
            ObjectAnimator thirdTypeAnimaY = ObjectAnimator.ofFloat(gift_rl.getChildAt(i), "translationY", (y + seatViewMeasure / 2f) - GIFT_IMAGE_WH / 2f + navigationBarHeight);
            ObjectAnimator thirdTypeRotateAnima = ObjectAnimator.ofFloat(gift_rl.getChildAt(i), "rotation", 0f, 360f);
            ObjectAnimator thirdTypeScalxAnima = ObjectAnimator.ofFloat(gift_rl.getChildAt(i), "scaleX", 3f, 1f);
            ObjectAnimator thirdTypeScalyAnima = ObjectAnimator.ofFloat(gift_rl.getChildAt(i), "scaleY", 3f, 1f);
            ObjectAnimator fourTypeAnimaX = ObjectAnimator.ofFloat(gift_rl.getChildAt(i), "scaleX", 1f, 1f);
            ObjectAnimator fourTypeAnimaY = ObjectAnimator.ofFloat(gift_rl.getChildAt(i), "scaleY", 1f, 1f);
            //第五段动画，个人头像上消失
            ObjectAnimator secondTypeAlpha = ObjectAnimator.ofFloat(((RelativeLayout) gift_rl.getChildAt(i)).getChildAt(1), "alpha", 1, 0);

            alphaAniZero.setDuration(0);
            fistTypeAnima.setDuration(700);
            firstTypeScalxAnima.setDuration(700);
            firstTypeScalyAnima.setDuration(700);
            fourTypeAnimaX.setDuration(500);
            fourTypeAnimaY.setDuration(500);
            thirdTypeAnimaX.setDuration(500);
            thirdTypeAnimaY.setDuration(500);
            thirdTypeRotateAnima.setDuration(500);
            thirdTypeScalxAnima.setDuration(500);
            thirdTypeScalyAnima.setDuration(500);
            // These later calls replace the 500 ms set above, so the pause at normal size lasts
            // 100 ms.
            fourTypeAnimaX.setDuration(100);
            fourTypeAnimaY.setDuration(100);
            // Each phase is keyed with after() to the end of one animator of the previous phase.
            // The animators within a phase share a duration, so the phases run back to back.
            // Chains of different containers share no links, so all recipients animate together.
            set.play(fistTypeAnima).with(firstTypeScalxAnima).with(firstTypeScalyAnima).with(alphaAniZero);
            set.play(secondTypeScalxAnima).with(scondTypeScalyAnima).after(firstTypeScalyAnima);
            set.play(thirdTypeAnimaX).with(thirdTypeAnimaY).with(thirdTypeScalxAnima).with(thirdTypeRotateAnima).with(thirdTypeScalyAnima).after(secondTypeScalxAnima);
            set.play(fourTypeAnimaX).with(fourTypeAnimaY).after(thirdTypeScalyAnima);
            set.play(secondTypeAlpha).after(fourTypeAnimaY);
            // After the image is gone, the count fades in over 300 ms, stays 400 ms and fades out
            // over 200 ms. A container's whole run is 700 + 300 + 500 + 100 + 300 + 300 + 400 +
            // 200 = 2800 ms.
            ObjectAnimator alithmetic = ObjectAnimator.ofFloat(((RelativeLayout) gift_rl.getChildAt(i)).getChildAt(0), "alpha", 0, 1);
            alithmetic.setDuration(300);
            ObjectAnimator alithmeticOne = ObjectAnimator.ofFloat(((RelativeLayout) gift_rl.getChildAt(i)).getChildAt(0), "alpha", 1, 1);
            alithmeticOne.setDuration(400);
            ObjectAnimator alithmeticZore = ObjectAnimator.ofFloat(((RelativeLayout) gift_rl.getChildAt(i)).getChildAt(0), "alpha", 1, 0);
            alithmeticZore.setDuration(200);
            set.play((alithmetic)).after(secondTypeAlpha);
            set.play((alithmeticOne)).after(alithmetic);
            set.play(alithmeticZore).after(alithmeticOne);
        }
        // The listener is added after start(), so only its end callback matters here; that
        // callback fires when the last chain in the set finishes.
        set.start();
        set.addListener(this);
    }


    /**
     * Clears the containers and hides the whole view, unlike the end callback, which only clears
     * them.
     */
    public void reset() {
        if (gift_rl.getChildCount() != 0) {
            gift_rl.removeAllViews();
        }
        this.setVisibility(GONE);
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }


    @Override
    public void onAnimationEnd(Animator animation) {
        // Leaves the view visible but empty until the next showGift or reset.
        gift_rl.removeAllViews();
    }


    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Resets the drawee's hierarchy over a transparent background and attaches a new controller
     * that autoplays animated images, passing in the old controller for Fresco to reuse. A null
     * view is ignored.
     */
    public void setSdvGiftURI(SimpleDraweeView sdv, String uri) {
        if (sdv != null) {
            sdv.getHierarchy().setBackgroundImage(context.getResources().getDrawable(R.color.transparent));
            sdv.getHierarchy().reset();

            DraweeController draweeController =
                    Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(uri))
                            .setOldController(sdv.getController())
                            .build();
            sdv.setController(draweeController);
        }
    }
}
