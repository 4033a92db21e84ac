package com.pelvonor.chat.customview.webview.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * H5 中奖通知：在当前界面顶部显示中奖信息（可含 HTML），3 秒后淡出移除。
 */
public class PrizeNotice extends AppCompatTextView {
    public PrizeNotice(Context context) {
        super(context);
        int padding = OtherUtils.dpToPx(12);
        setPadding(padding, padding / 2, padding, padding / 2);
        setTextColor(0xFFFFFFFF);
        setTextSize(14);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(OtherUtils.dpToPx(16));
        setBackground(background);
    }

    public void setAwardInfo(String awardInfo) {
        setText(Html.fromHtml(awardInfo == null ? "" : awardInfo, Html.FROM_HTML_MODE_COMPACT));
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : MyApplication.getInstance().getTopActivityStance();
        if (activity == null || activity.isFinishing()) return;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = OtherUtils.dpToPx(80);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, lp);
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
        postDelayed(() -> animate().alpha(0f).setDuration(300).withEndAction(() -> {
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        }).start(), 3000);
    }
}
