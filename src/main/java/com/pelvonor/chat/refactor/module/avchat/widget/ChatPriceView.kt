/*
 * Displays a per-minute price from AVChatManager.chatInLiveData. Attaching to a window starts
 * observing with the host activity as lifecycle owner, the observer renders the model's HTML text
 * into the label, and detaching removes the observer.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import com.pelvonor.chat.refactor.databinding.LayoutAvchatChatPriceBinding
import com.pelvonor.chat.refactor.model.ChatInModel
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.OtherUtil

class ChatPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutAvchatChatPriceBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The context is replaced first so the activity lookup below resolves from the activity
        // AVChatManager reports; if no AppCompatActivity is found, no updates are observed.
        OtherUtil.replaceViewContext(this, AVChatManager.getCurrentActivityInstance())
        (OtherUtil.findContextTargetActivity(context) as? AppCompatActivity)?.let {
            AVChatManager.chatInLiveData.observe(it, chatInObserver)
        }
    }

    private val chatInObserver = Observer<ChatInModel?> {
        // A null model or null text leaves the price already shown unchanged.
        it?.videoChatJiJiaText?.let { text ->
            binding.tvPerMinutePrice.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AVChatManager.chatInLiveData.removeObserver(chatInObserver)
    }

}
