package com.pelvonor.chat.modules.room.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.databinding.WealthLevelUpAnimationBinding;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * 财富等级升级动画：头像、昵称与新等级淡入，停留约三秒后淡出；播放中再来的升级被丢弃
 */
public class WealthLevelUpAnimationView extends ConstraintLayout {
    private final WealthLevelUpAnimationBinding binding;
    private boolean working = false;
    private OnHideListener onHideListener;

    public interface OnHideListener {
        void onHide();
    }

    public WealthLevelUpAnimationView(Context context) {
        this(context, null);
    }

    public WealthLevelUpAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = WealthLevelUpAnimationBinding.inflate(LayoutInflater.from(context), this);
        setVisibility(GONE);
    }

    public void setOnHideListener(OnHideListener onHideListener) {
        this.onHideListener = onHideListener;
    }

    /**
     * 去掉顶部留白，单独放进弹窗时使用
     */
    public void clearTop() {
        setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
        if (getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) getLayoutParams()).topMargin = 0;
        }
    }

    public void show(String uid, String avatar, String nickname, String level, String inRoom) {
        if (working) {
            return;
        }
        working = true;
        int lv = 0;
        try {
            lv = Integer.parseInt(level);
        } catch (NumberFormatException ignored) {
        }
        binding.sdvAvatar.setImageURI(OtherUtils.getFileUrl(avatar));
        binding.tvNickname.setText(nickname);
        binding.tvLevel.setText("LV." + lv);
        binding.sdvLevelUp.setActualImageResource(ImageRes.imageWealthRes[Math.max(0, Math.min(lv, ImageRes.imageWealthRes.length - 1))]);
        binding.tvContent.setText("恭喜财富等级升至 " + lv + " 级");
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(300).withEndAction(() -> animate().alpha(0f).setStartDelay(2600).setDuration(300).withEndAction(() -> {
            setVisibility(GONE);
            animate().setStartDelay(0);
            working = false;
            if (onHideListener != null) {
                onHideListener.onHide();
            }
        }).start()).start();
    }
}
