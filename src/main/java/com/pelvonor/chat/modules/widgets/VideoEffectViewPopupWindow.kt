/*
 * Shows a full-screen popup over the given window's decor view that plays an effect from two
 * source strings. The popup closes itself when playback ends or when back is pressed. show must
 * run before dismiss or onBackPressed, because both use the lateinit binding and popup that show
 * creates. The back callback is only registered when the context is an AppCompatActivity, and
 * dismiss removes it again.
 */
package com.pelvonor.chat.modules.widgets

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.pelvonor.chat.databinding.DialogEffectViewBinding

class VideoEffectViewPopupWindow {
    private lateinit var binding: DialogEffectViewBinding
    private lateinit var popupWindow: PopupWindow

    private val callback = object : OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }
    fun show(
        context: Context,
        window: Window,
        effect1080p: String,
        effect540p: String,
    ) {
        if (context is AppCompatActivity) {
            context.onBackPressedDispatcher.addCallback(callback)
        }
        binding = DialogEffectViewBinding.inflate(LayoutInflater.from(context))
        popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

        popupWindow.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
        // 播放结束，隐藏
        binding.effectView.playEnd = {
            dismiss()
        }
        binding.effectView.addEffect(effect1080p,effect540p)
    }
    /**
     * 关闭
     */
    fun dismiss() {
        // Teardown is posted to the content view's message queue, so cancelAll, the popup
        // dismissal and the callback removal run later on the UI thread, after the current call
        // has returned.
        popupWindow.contentView.post {
            binding.effectView.cancelAll()
            popupWindow.dismiss()
            callback.remove()
        }
    }

    fun onBackPressed() {
        dismiss()
    }
}
