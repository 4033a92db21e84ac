/*
 * A layout that is visible only while AVChatManager reports CHATTING. It inflates its layout into
 * itself and, on attach, moves its context to the current call activity. It then observes the
 * status LiveData with that activity as lifecycle owner and removes the observer on detach.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.OtherUtil

class AVChatChattingView: ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        // Passing this with attach set to true adds the inflated views as children of this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_avchat_chatting, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The context is replaced first so the lookup finds the current call activity, whose
        // lifecycle then limits the observation.
        OtherUtil.replaceViewContext(this, AVChatManager.getCurrentActivityInstance())
        (OtherUtil.findContextTargetActivity(context) as? AppCompatActivity)?.let {
            AVChatManager.avChatStatusLiveData.observe(it, observer)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AVChatManager.avChatStatusLiveData.removeObserver(observer)
    }

    /**
     * Any status other than CHATTING, including CALLING, hides the view.
     */
    private val observer = Observer<AVChatManager.Status> () {
        visibility = if(it == AVChatManager.Status.CHATTING) View.VISIBLE else View.GONE
    }

}
