/*
 * Shows this prepare panel only while the chat status is IDLE and speed dating has not begun, and
 * hides it otherwise. The view subscribes to the manager's status LiveData while attached and
 * unsubscribes on detach. The dating status is read only when a status change arrives, so a change
 * to the dating status alone does not update visibility.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.OtherUtil

class AVChatPrepareView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {
    // Only shown while idle and waiting for speed dating to start
    private val observer = Observer<AVChatManager.Status> {
        visibility =
            if (it == AVChatManager.Status.IDLE && AVChatManager.datingStatusLiveData.value == AVChatManager.SpeedDatingStatus.BEFORE_SPEED_DATING) VISIBLE else GONE
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_avchat_prepare, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs before the activity lookup below so that the lookup resolves from the context
        // this call leaves on the view.
        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance)
        (OtherUtil.findContextTargetActivity(context) as? AppCompatActivity)?.apply {
            AVChatManager.avChatStatusLiveData.observe(this, observer)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AVChatManager.avChatStatusLiveData.removeObserver(observer)
    }
}
