/*
 * Shows one assist entry as an avatar and a combo text, inflated from pk_assist into this view,
 * and reports the size and side offset that PKAssistLayout uses to place and animate it.
 * setWidthAndHeight fixes a square size; otherwise the width and height are derived from the combo
 * text. setPKAssistData must be called before getOffset, and before getViewWidth while no size is
 * set, because pkAssistData is lateinit.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.PkAssistBinding
import com.pelvonor.chat.modules.chatroom.model.PKAssistData
import com.pelvonor.chat.utils.OtherUtils

class PKAssistView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: PkAssistBinding
    private lateinit var pkAssistData: PKAssistData
    /**
     * Zero means no fixed size was set, so getViewWidth and getViewHeight fall back to the
     * text-based size.
     */
    private var size = 0

    init {
        binding = PkAssistBinding.bind(LayoutInflater.from(context).inflate(R.layout.pk_assist, this, true))
        clipChildren = false
    }

    /**
     * Only the avatar is resized here, while the reported view width and height both become this
     * value.
     */
    fun setWidthAndHeight(size: Int) {
        this.size = size
        val layoutParams = binding.avatar.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        binding.avatar.layoutParams = layoutParams
    }

    fun setPKAssistData(pkAssistData: PKAssistData) {
        this.pkAssistData = pkAssistData
        binding.avatar.setImageURI(OtherUtils.getFileUrl(pkAssistData.avatar))
        binding.combo.text = pkAssistData.combo_text
    }

    fun setAvatarResource(resId: Int) {
        binding.avatar.setActualImageResource(resId)
    }

    fun getViewWidth(): Int {
        // Without a fixed size, the width is 25 dp plus the combo text's width as measured with
        // the combo view's own paint.
        return if (size != 0) {
            size
        } else {
            (OtherUtils.dpToPx(25).toFloat() + binding.combo.paint.measureText(pkAssistData.combo_text)).toInt()
        }
    }

    fun getViewHeight(): Int {
        return if (size != 0) {
            size
        } else {
            OtherUtils.dpToPx(24)
        }
    }


    fun getOffset(): Int {
        // Any unrecognised type gives 0, which leaves the random control points unconstrained.
        return when (pkAssistData.type) {
            "egg" -> 1
            "flower" -> -1
            else -> 0
        }
    }
}
