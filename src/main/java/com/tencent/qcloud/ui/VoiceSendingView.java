package com.tencent.qcloud.ui;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Chronometer;
import android.widget.RelativeLayout;

import com.pelvonor.chat.databinding.VoiceSendingBinding;
import com.torvalia.shengyue.R;

/**
 * 录音中浮层：麦克风、计时和提示文字。选中状态表示手指已上滑，松开即取消发送。
 */
public class VoiceSendingView extends RelativeLayout {
    private final VoiceSendingBinding binding;

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = VoiceSendingBinding.inflate(LayoutInflater.from(context), this, true);
        binding.microphone.setImageResource(R.drawable.icon_xx_yuyin_white);
        setVoiceContent(false);
    }

    /**
     * 计时归零
     */
    public void setBase() {
        binding.voiceChronometer.setBase(SystemClock.elapsedRealtime());
    }

    public void showRecording() {
        setVoiceContent(false);
        binding.voiceChronometer.start();
        Drawable drawable = binding.microphone.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    /**
     * 停止计时
     */
    public void release() {
        binding.voiceChronometer.stop();
        Drawable drawable = binding.microphone.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    public void setOnChronometerTickListener(Chronometer.OnChronometerTickListener listener) {
        binding.voiceChronometer.setOnChronometerTickListener(listener);
    }

    /**
     * @param cancel 手指已上滑，松开将取消
     */
    public void setVoiceContent(boolean cancel) {
        binding.voiceContent.setText(cancel ? "松开手指，取消发送" : "手指上滑，取消发送");
    }
}
