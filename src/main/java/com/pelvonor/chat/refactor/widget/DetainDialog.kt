/*
 * A dialog fragment that shows a private photo preview with its tips text, a close button and an
 * unlock button, and reports the outcome to a callback. show stores the photo and the callback and
 * resets action. initView binds the views and click handlers. onDismiss passes
 * ACTION_BUTTON_CLICKED to the callback if unlock was pressed and ACTION_DISMISS otherwise, then
 * drops the callback so it fires only once.
 */
package com.pelvonor.chat.refactor.widget

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.pelvonor.chat.refactor.base.BaseBindingDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.DialogDetainBinding
import com.pelvonor.chat.refactor.model.ChatBack
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.PressEffectUtil

class DetainDialog : BaseBindingDialogFragment<DialogDetainBinding>() {

    private var photo : ChatBack.Data.PrivatePhoto.ImageData? = null

    private var listener : ((Int)->Unit)? = {}

    /**
     * Stays ACTION_DISMISS for the close button, an outside touch or back; only the unlock button
     * changes it.
     */
    private var action = ACTION_DISMISS

    companion object{

        const val ACTION_BUTTON_CLICKED = 0
        const val ACTION_DISMISS = -1

        fun show(manager: FragmentManager,photo : ChatBack.Data.PrivatePhoto.ImageData,function: ((Int)->Unit)? = null){
            DetainDialog().show(manager,photo,function)
        }
    }



    override fun initView() {
        binding.detainPrivatePhotoClose.onClick{
            dismiss()
        }
        binding.detainUnlock.onClick{
            action = ACTION_BUTTON_CLICKED
            dismiss()
        }
        photo?.let {
            binding.detainTips.text = it.text
            ImageLoader.displayImage(requireActivity(),it.filename,binding.detainPrivatePhoto,false,0,0,"sharpen,160/bright,16/contrast,16/blur,r_50,s_50")
        }
        dialog?.setCanceledOnTouchOutside(true)

        PressEffectUtil.addPressEffect(binding.detainPrivatePhotoClose,binding.detainUnlock)
    }

    override fun onDismiss(dialog: DialogInterface) {
        PressEffectUtil.removePressEffect(binding.detainPrivatePhotoClose,binding.detainUnlock)
        listener?.invoke(action)
        listener = null
        super.onDismiss(dialog)
    }


    fun show(
        manager: FragmentManager,
        photo: ChatBack.Data.PrivatePhoto.ImageData,
        listener : ((Int)->Unit)? = null
    ){
        // The fields are set after super.show; its fragment transaction is committed
        // asynchronously, so they are in place before the views are built.
        super.show(manager,"DetainDialog")
        this.listener = listener
        this.photo = photo
        action = ACTION_DISMISS
    }
}
