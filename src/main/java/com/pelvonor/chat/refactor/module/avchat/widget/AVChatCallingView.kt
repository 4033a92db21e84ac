/*
 * A layout that is visible only while AVChatManager reports CALLING and offers a hang-up button.
 * On attach it moves its context to the current call activity and looks up that activity. It then
 * observes the status LiveData with that activity as lifecycle owner, and on detach it removes the
 * observer and the press effect. A tap on hang-up asks the hosting AVChatNewActivity to cancel the
 * call, but only while a call is in progress.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.LayoutAvchatCallingBinding
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.PressEffectUtil

class AVChatCallingView: ConstraintLayout {

    /**
     * Property initializers run before the constructor body, so the binding exists when the click
     * handler is set.
     */
    private val binding: LayoutAvchatCallingBinding = LayoutAvchatCallingBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        binding.hangUp.onClick {
            // The isCalling check makes taps after the call has ended do nothing. The as? cast
            // skips the cancel when the host is not an AVChatNewActivity.
            if (AVChatManager.isCalling()) {
                ((OtherUtil.findContextTargetActivity(context)) as? AVChatNewActivity)?.chatCancel()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PressEffectUtil.addPressEffect(binding.hangUp)
        // The context is replaced before the lookup below, so the observer follows the lifecycle
        // of the current call activity.
        OtherUtil.replaceViewContext(this, AVChatManager.getCurrentActivityInstance())
        ((OtherUtil.findContextTargetActivity(context)) as? AppCompatActivity)?.let {
            // LiveData sends the latest status as soon as the owner is active, so visibility is
            // set right after attach. If no AppCompatActivity is found, nothing is observed.
            AVChatManager.avChatStatusLiveData.observe(it, observer)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PressEffectUtil.removePressEffect(binding.hangUp)
        AVChatManager.avChatStatusLiveData.removeObserver(observer)
    }

    /**
     * A single instance is kept so that removeObserver on detach matches the one passed to
     * observe.
     */
    private val observer =  Observer<AVChatManager.Status> () {
        visibility = if(it == AVChatManager.Status.CALLING) View.VISIBLE else View.GONE
    }

}
