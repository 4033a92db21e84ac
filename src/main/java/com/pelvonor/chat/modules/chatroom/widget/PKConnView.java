/*
 * An incoming PK invitation card showing the sender's avatar, nickname and type icon, with an
 * accept button counting down ten seconds. setData records the sender id and restarts the
 * countdown. Tapping the button sends an accept request, and success hides the card. When the
 * countdown runs out, the listener is notified, the card hides and the sender id is cleared, so
 * later taps do nothing. Hiding the card with GONE, or detaching it, cancels the countdown.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PKConnEntity;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

public class PKConnView extends ConstraintLayout {

    private SimpleDraweeView avatarView;
    private TextView nicknameView;
    private ImageView pkTypeIconView;
    private TextView connBtn;
    private TimeCount timeCount;
    /**
     * Whole seconds left, as shown in the button text.
     */
    private int countDown;
    /**
     * Sender id. It is null after a timeout, which turns acceptPK into a no-op.
     */
    private String to_uid;
    /**
     * Value 3 selects the "skill" origin and its own icon. Every other value means "season".
     */
    private int pk_type;
    private CountDownTimerFinishListener listener;

    public PKConnView(Context context) {
        super(context);
        init();
    }

    public PKConnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PKConnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pk_conn, this, true);
        avatarView = findViewById(R.id.avatar);
        nicknameView = findViewById(R.id.nickname);
        pkTypeIconView = findViewById(R.id.pk_type_icon);
        connBtn = findViewById(R.id.connBtn);
        connBtn.setOnClickListener(v -> acceptPK());
    }

    public String getUid() {
        return to_uid;
    }

    /**
     * Cancels any earlier timer so only one countdown updates the button. The text shows 10 before
     * the first tick. A new 10000 ms timer ticking every 1000 ms then replaces it.
     */
    public void setData(PKConnEntity data) {
        to_uid = data.getFrom_user().getId();
        avatarView.setImageURI(OtherUtils.getFileUrl(data.getFrom_user().getAvatar()));
        nicknameView.setText(data.getFrom_user().getNickname());
        countDown = 10;
        connBtn.setText(createButtonText("接受(" + countDown + ")"));
        if (timeCount != null) {
            timeCount.cancel();
        }
        timeCount = new TimeCount(10000, 1000);
        timeCount.start();
        pk_type = data.getFrom_user().getPk_type();
        setPkType(pk_type);
    }

    /**
     * Only type 3 gets the first icon. Every other type, including 0, gets the second.
     */
    private void setPkType(int type) {
        if (type == 3) {
            pkTypeIconView.setImageResource(R.drawable.hdpk_yq);
        } else {
            pkTypeIconView.setImageResource(R.drawable.pk_pwtz);
        }
    }

    /**
     * Styles the text from the first "(" to the last ")", both included, in white, raised by one
     * density unit. For "接受(10)", "(" is at 2 and ")" at 5, so the span covers 2 to 6, which is
     * "(10)". Without both brackets the plain string is returned.
     */
    private CharSequence createButtonText(String content) {
        int start = content.indexOf("(");
        int end = content.lastIndexOf(")");
        if (start != -1 && end != -1) {
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // A negative baselineShift moves the glyphs up, here by ds.density pixels,
                    // which is 1dp.
                    ds.baselineShift = (int) (ds.density * -1);
                }
            };
            spannableString.setSpan(colorSpan, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return content;
    }

    /**
     * Sends the accept for the current sender. The card hides only when showErrorCode returns
     * false. Volley errors are shown and the card stays.
     */
    private void acceptPK() {
        if (TextUtils.isEmpty(to_uid)) {
            return;
        }
        String apiUrl = ApiUtils.getApiLivePKAccept("&origin=" + (pk_type == 3 ? "skill" : "season") + "&to_uid=" + to_uid);
        JsonObjectRequest request = new JsonObjectRequest(apiUrl, null,
                response -> {
                    if (!MySingleton.showErrorCode(getContext(), response)) {
                        setVisibility(GONE);
                    }
                },
                error -> {
                    MySingleton.showVolleyError(getContext(), error);
                });
        // 5 second timeout with zero retries, so a slow server gives one attempt only.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Stops the timer so its ticks and onFinish do not keep running for a view no longer on
     * screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    /**
     * Every path that hides the card with GONE, including success and timeout, cancels the timer.
     * INVISIBLE leaves it running.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE) {
            if (timeCount != null) {
                timeCount.cancel();
            }
        }
    }

    /**
     * Inner, not static, so it reads and writes the card's fields and button directly.
     */
    class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * Order: notify the listener, hide the card (which also cancels this timer), then clear
         * the id so a late tap sends nothing.
         */
        @Override
        public void onFinish() {// 计时完毕时触发
            if (listener != null) {
                listener.onFinish();
            }
            setVisibility(GONE);
            to_uid = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示

            // Integer division truncates: 9500 ms left shows 9, and 999 ms shows 0.
            countDown = (int) (millisUntilFinished / 1000);
            if (connBtn != null) {
                connBtn.setText(createButtonText("接受(" + countDown + ")"));
            }
        }
    }

    public void setCountDownTimerFinishListener(CountDownTimerFinishListener listener) {
        this.listener = listener;
    }

    public interface CountDownTimerFinishListener {
        void onFinish();
    }
}
