/*
 * Shows a bottom-anchored, almost undimmed dialog with a seek bar for choosing a volume level. The
 * caller seeds the level with setVolume before showing and registers a VolumeChangeListener.
 * onStart copies the stored level into the seek bar, dragging keeps the stored level current, and
 * the listener hears the value only when the user lifts their finger. Tapping anywhere on the root
 * view dismisses the dialog.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogAudioAgcVolumeBarBinding
import com.pelvonor.chat.utils.OtherUtils

class AudioAGCVolumeBarDialog : AppCompatDialogFragment() {

    /**
     * Level shared by setVolume, the seek bar callback and initData; stays 0 if setVolume is never
     * called.
     */
    private var progress: Int = 0
    private var volumeChangeListener: VolumeChangeListener? = null
    private var binding: DialogAudioAgcVolumeBarBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context, R.style.dialog)
        binding = DialogAudioAgcVolumeBarBinding.inflate(layoutInflater, null, false)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
        dialog.window?.attributes?.width = FrameLayout.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes?.height = FrameLayout.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes?.gravity = Gravity.BOTTOM
        dialog.window?.attributes?.dimAmount = 0.01f
        binding?.root?.setPadding(0, 0, 0, OtherUtils.dpToPx(47))
        dialog.setContentView(binding!!.root)
        binding?.root?.setOnClickListener { dismiss() }
        binding!!.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Also fires when initData sets the bar from code, which just writes back the same
                // value.
                this@AudioAGCVolumeBarDialog.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Reports once per drag rather than on every step, so the listener sees only the
                // released value.
                volumeChangeListener?.volumeChange(progress)
            }
        })
        return dialog
    }

    override fun onStart() {
        super.onStart()
        initData()
    }

    fun initData() {
        // Reads binding, so this only works after onCreateDialog has assigned it.
        binding!!.seekBar.progress = progress
    }

    fun setVolume(progress: Int) {
        this.progress = progress
    }

    fun setVolumeChangeListener(l: VolumeChangeListener) {
        this.volumeChangeListener = l
    }

    interface VolumeChangeListener {
        fun volumeChange(progress: Int)
    }
}
