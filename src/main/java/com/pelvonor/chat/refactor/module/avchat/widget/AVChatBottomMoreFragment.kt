/*
 * Shows a short, undimmed bottom sheet of call controls whose switches mirror the shared LiveData
 * and preferences held by AVChatManager and PreferenceManager. When the sheet opens, each switch
 * is loaded from the current value. Its listener writes changes back, and observers registered
 * against the host activity keep the switches in step when values change elsewhere. Mute and mic
 * values act as "off" flags, so a checked switch means the speaker or microphone is on. Observers
 * are added once per fragment instance and removed in onDestroy.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.DialogFragmentAvchatBottomMoreActionBinding
import com.pelvonor.chat.refactor.intface.IAVChatService
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.manager.PreferenceManager2
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.ScreenUtil

/**
 * 更多操作弹窗
 */
class AVChatBottomMoreFragment : BottomSheetDialogFragment() {

    /**
     * Guards initObserve so that a second onActivityCreated on the same instance does not register
     * the observers again; initData and initClick still run every time.
     */
    private var initView = false


    private lateinit var binding: DialogFragmentAvchatBottomMoreActionBinding


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A dim amount of zero leaves the call screen behind the sheet fully visible.
        dialog.window?.setDimAmount(0f)
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentAvchatBottomMoreActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setBottomSheetHeight()
        if (!initView) {
            initView = true
            initObserve()
        }
        initData()
        initClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal is required because the observers are tied to the activity's lifecycle, which
        // outlives this fragment. Without it, LiveData would keep calling into a dismissed
        // fragment and its old binding.
        AVChatManager.avChatStatusLiveData.removeObserver(statusObserve)
        AVChatManager.avChatKanTaLiveData.removeObserver(kanTaObserver)
        AVChatManager.avChatMicLiveData.removeObserver(micObserve)
        AVChatManager.avChatMuteLiveData.removeObserver(muteObserve)
    }

    /**
     * 设置高度
     */
    private fun setBottomSheetHeight() {
        // Looks up the Material sheet container inside the dialog window. Every later step is
        // null-safe, so nothing changes if the container is not found.
        val bottomSheet = dialog?.window?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val layoutParams = bottomSheet?.layoutParams
        layoutParams?.height = ScreenUtil.dp2px(120)

        bottomSheet?.background =
            context?.resources?.let {
                ResourcesCompat.getDrawable(
                    it,
                    R.drawable.shape_corners_radius_top_16_solid_black90,
                    null
                )
            }

        val bottomSheetBehavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        // Peek height equals the layout height, so the collapsed state shows the whole 120dp
        // sheet.
        bottomSheetBehavior?.peekHeight = ScreenUtil.dp2px(120)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * 初始化观察者
     */
    private fun initObserve() {
        // The activity is the lifecycle owner. If the fragment is detached, nothing is registered,
        // and because initView is already true, registration is not retried.
        getActivityOrNull()?.let {
            AVChatManager.avChatStatusLiveData.observe(it, statusObserve)
            AVChatManager.avChatKanTaLiveData.observe(it, kanTaObserver)
            AVChatManager.avChatMicLiveData.observe(it, micObserve) //观察麦克风
            AVChatManager.avChatMuteLiveData.observe(it, muteObserve) //观察静音
        }
    }

    /**
     * 状态观察者
     */
    private val statusObserve = Observer<AVChatManager.Status> {
        // Any call status change closes an open beauty settings dialog.
        AVChatManager.beautySettingsDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * 静音观察者
     */
    private val muteObserve = Observer<Boolean> {
        // A mute value of true shows the loudspeaker switch as unchecked.
        binding.loudspeaker.isChecked = !it
    }

    /**
     * 麦克风观察者
     */
    private val micObserve = Observer<Boolean> {
        // A mic value of true means the microphone is off, so the switch shows the inverse.
        binding.mic.isChecked = !it
    }

    /**
     * 看Ta观察者
     */
    private val kanTaObserver = Observer<Boolean> {
        binding.kanTaToggle.isChecked = it
    }

    /**
     * 初始数据
     */
    private fun initData() {
        binding.loudspeaker.post {
            // A null value counts as not muted, so the switch starts checked. The post runs after
            // initClick has attached listeners, so a state change here writes the same inverted
            // value back to the LiveData.
            binding.loudspeaker.isChecked = !(AVChatManager.avChatMuteLiveData.value ?: false)
        }
        binding.mic.post {
            binding.mic.isChecked = !(AVChatManager.avChatMicLiveData.value ?: false) //麦克风
        }
        binding.mode.isChecked = PreferenceManager.getInstance().audioMode == 1
        // For gender 1, the stored KanTa setting is shown in place of the camera switch.
        if (PreferenceManager.getInstance().userGender == 1) { //隐藏摄像头，显示看他
            binding.kanTaToggle.isChecked = PreferenceManager2.getInstance().avChatKanTa
            binding.kanTaToggle.visibility = View.VISIBLE
            binding.camera.visibility = View.GONE
        } else { //显示摄像头，隐藏看他
            binding.camera.visibility = View.VISIBLE
            binding.kanTaToggle.visibility = View.GONE
        }
    }

    /**
     * 初始化点击事件
     */
    private fun initClick() {
        //切换摄像头
        binding.camera.onClick {
            AVChatManager.aVChatService?.switchCamera()
        }

        //看他？
        binding.kanTaToggle.setOnCheckedChangeListener { _, isChecked ->
            AVChatManager.avChatKanTaLiveData.value = isChecked
        }

        //美颜
        binding.beauty.onClick {
            // While magiskStateIsOpen is true, the beauty button does nothing and the sheet stays
            // open.
            if (AVChatManager.magiskStateIsOpen) return@onClick

            AVChatManager.beautySettingsDialog?.show()
            this.dismiss() //弹窗消失
        }

        //扬声器
        binding.loudspeaker.setOnCheckedChangeListener { _, isChecked ->
            AVChatManager.avChatMuteLiveData.value = !isChecked
        }

        //麦克风
        binding.mic.setOnCheckedChangeListener { _, isChecked ->
            AVChatManager.avChatMicLiveData.value = !isChecked
        }

        //切换音频模式
        binding.mode.onClick {
            // Mode 1 maps to VOICE_CHAT and 2 to MUSIC. Only a mismatch between the switch and the
            // stored mode updates both. For example, stored 2 with the switch now checked stores 1
            // and sets VOICE_CHAT.
            val audioMode = PreferenceManager.getInstance().audioMode == 1
            if (binding.mode.isChecked != audioMode) {
                PreferenceManager.getInstance().audioMode = if (binding.mode.isChecked) {
                    1
                } else {
                    2
                }
                AVChatManager.aVChatService?.setAudioMode(if (binding.mode.isChecked) IAVChatService.AudioMode.VOICE_CHAT else IAVChatService.AudioMode.MUSIC)
            }
        }
    }

    private fun getActivityOrNull(): FragmentActivity? {
        return try {
            // requireActivity throws when the fragment is not attached; that throw is turned into
            // null here.
            requireActivity()
        } catch (th: Throwable) {
            null
        }
    }
}
