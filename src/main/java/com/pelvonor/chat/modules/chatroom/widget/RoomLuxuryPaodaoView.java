/*
 * Displays a gift banner that slides its text in and then fades out, and it queues entries that
 * arrive while one is on screen. setChatEntity either shows an entity at once or appends it to a
 * queue. The public show builds the sentence, pads it with spaces, starts the slide-in and loads
 * the gift image. The private show then schedules a fade after ten seconds. When that fade ends,
 * the next queued entity is shown, or the view is hidden and isShowing is cleared, so entries play
 * one at a time in arrival order.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.common.util.string.StringUtil;
import com.pelvonor.chat.customview.AlwaysMarqueeDirectTextView;
import com.pelvonor.chat.customview.BorderLineView;
import com.pelvonor.chat.customview.CenterImageSpan;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.ChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomRoadEntity;
import com.pelvonor.chat.refactor.util.ImageLoader;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.LinkedList;

public class RoomLuxuryPaodaoView extends CustomBaseViewRelative {

    public static final String TAG = "RoomLuxuryPaodaoView";

    private View vBg;
    private ImageView ivStar;
    private ImageView ivAperture;
    private AlwaysMarqueeDirectTextView tvContent;
    private Context context;

    private RoomRoadEntity roomRoadEntity;
    /**
     * FIFO queue of entries waiting for the current banner to finish; add appends at the tail and
     * the fade-end handler removes from the head.
     */
    private final LinkedList<RoomRoadEntity> roomRoadEntityList = new LinkedList<>();
    /**
     * True from the moment a banner starts until the queue is drained; setChatEntity and doJump
     * both depend on it.
     */
    private boolean isShowing = false;
    private final Paint paint = new Paint();

    /**
     * Placeholder appended to the text where the gift image span is laid over once the bitmap
     * loads.
     */
    private final String IMAGE_TAG = "#img#";

    public RoomLuxuryPaodaoView(Context context) {
        super(context);
    }

    public RoomLuxuryPaodaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_room_luxury_paodao;
    }

    @Override
    protected void initView() {
        tvContent = findViewById(R.id.tvContent);
        ivStar = findViewById(R.id.ivStar);
        vBg = findViewById(R.id.vBg);
        ivAperture = findViewById(R.id.ivAperture);

        BorderLineView borderLineView = findViewById(R.id.borderGradientView);
        borderLineView.setColor(0xFFB498D2);
        borderLineView.starAnim(vBg);
    }

    public void setChatEntity(Context context, ChatEntity chatEntity) {
        this.context = context;
        // Callers must pass a RoomRoadEntity, because this branch and show both cast to it.
        if (isShowing) {//正在显示中,将其加入到队列中
            roomRoadEntityList.add((RoomRoadEntity) chatEntity);
        } else show(chatEntity);
    }

    public void show(ChatEntity chatEntity) {
        isShowing = true;
        setVisibility(VISIBLE);
        roomRoadEntity = (RoomRoadEntity) chatEntity;
        roomRoadEntity.getSpannableString(context, null);
        ImageLoader.INSTANCE.displayAnimatedWebp(context, R.drawable.gif_road_aperture, ivAperture);
        boolean isNeedImage = true;

        // The "draw_log" type gets the winning background, the treasure box animation and no gift
        // image; every other type, including a null or empty one, uses the plain gift background.
        if (!StringUtil.isEmpty(roomRoadEntity.getRoom_road_type()) && roomRoadEntity.getRoom_road_type().equals("draw_log")) {
            vBg.setBackgroundResource(R.drawable.shape_bg_room_road_gift_winning);
            isNeedImage = false;
            ImageLoader.INSTANCE.displayAnimatedWebp(context, R.drawable.gif_room_road_treasure_box, ivStar);
            ivStar.setVisibility(VISIBLE);
        } else {
            vBg.setBackgroundResource(R.drawable.shape_bg_room_road_gift);
            ivStar.setVisibility(GONE);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(roomRoadEntity.getPaoDaoNickName()).append(" ");
        sb.append(context.getString(R.string.text_send_to)).append(" ");
        sb.append(roomRoadEntity.getPaoDaoToNickName()).append(" ");
        sb.append(roomRoadEntity.getPaoDaoGiftName());
        if (isNeedImage) sb.append(IMAGE_TAG);

        // The text is padded with pairs of spaces until it is at least as wide as the screen less
        // 144 dp. For example, with 900 px free, 600 px of text and 20 px per pair, count is 16
        // and the loop appends 17 pairs, about 340 px.
        float measureWidth = tvContent.getPaint().measureText(sb.toString());
        float countMeasureWidth = tvContent.getPaint().measureText("  ");
        int endWidth = 48 * 3; // 右边距占了48x3设计尺寸width
        float displayWidth = ScreenUtil.getDisplayWidth() - OtherUtils.dpToPx(endWidth);
        if (displayWidth > measureWidth) {
            int count = (int) ((displayWidth - measureWidth) / countMeasureWidth) + 1;
            for (int i = 0; i <= count; i++) sb.append("  ");
        }

        // The text is hidden and its ellipsize removed, so nothing shows at its resting place or
        // scrolls before the slide-in below starts.
        tvContent.setVisibility(GONE);
        tvContent.setText(sb, true);
        tvContent.setEllipsize(null);

        // Posted so that getMeasuredWidth reflects this view's laid-out size. The text starts 26
        // dp short of the right edge and slides to zero over five seconds, and only then does
        // marquee scrolling begin.
        post(() -> {
            tvContent.setTranslationX(getMeasuredWidth() - OtherUtils.dpToPx(26));
            tvContent.setVisibility(VISIBLE);
            tvContent.animate()
                    .translationX(0)
                    .setDuration(5000)
                    .withEndAction(() -> {
                        tvContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    }).start();
        });

        // Starts the ten-second display timer that leads to the fade and to the next queued entry.
        show();

        if (isNeedImage) {
            try {
                ImageLoader.INSTANCE.loadImage(getContext(), roomRoadEntity.getImgUrl(), bitmap -> {
                    if (bitmap != null) {
                        // The span is built from the padded sb, so the tag's index is found after
                        // the names and the trailing spaces stay in place; the 22 dp square bitmap
                        // covers exactly the tag's characters.
                        SpannableString spannable = new SpannableString(sb);

                        int index = sb.indexOf(IMAGE_TAG);
                        CenterImageSpan imageSpan = new CenterImageSpan(
                                context, OtherUtils.resizeBitmap(bitmap, OtherUtils.dpToPx(22), OtherUtils.dpToPx(22)), 1);
                        spannable.setSpan(imageSpan, index, index + IMAGE_TAG.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tvContent.setText(spannable, true);
                    }
                    return null;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Alpha is reset because the previous banner ended at zero. After 10000 ms the view fades over
     * 2000 ms, then either hides and clears isShowing or shows the head of the queue, which starts
     * this timer again.
     */
    private void show() {
        setAlpha(1f);
        this.postDelayed(() -> animate()
                        .alpha(0f)
                        .withEndAction(() -> {
                            if (roomRoadEntityList.isEmpty()) {
                                isShowing = false;
                                setVisibility(GONE);
                            } else show(roomRoadEntityList.remove());
                        })
                        .setDuration(2000)
                        .start(),
                10000);
    }

    /**
     * Does nothing unless a banner is currently on screen.
     */
    public void doJump(Activity activity) {
        if (roomRoadEntity != null && isShowing)
            roomRoadEntity.doJump(activity);
    }

    /**
     * Drops queued entries and clears the flag; a fade that is already scheduled will then find
     * the queue empty and hide the view.
     */
    public void destroy() {
        isShowing = false;
        if (roomRoadEntityList != null) roomRoadEntityList.clear();
    }
}
