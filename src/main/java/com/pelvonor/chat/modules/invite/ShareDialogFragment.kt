/*
 * Shows a bottom sheet of share targets and reports the row the user taps to one caller-supplied
 * callback as a short key string. The layout is inflated in onCreateView. onActivityCreated then
 * runs after the dialog exists, so it can restyle the sheet container and wire the four rows. Set
 * the listener before the user taps, because a tap with no listener does nothing.
 */
package com.pelvonor.chat.modules.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogFragmentShareBinding

class ShareDialogFragment : BottomSheetDialogFragment() {
    private var onClickListener: ((String) -> Unit)? = null
    private lateinit var binding: DialogFragmentShareBinding

    fun setOnClickListener(onClickListener: (String) -> Unit) {
        this.onClickListener = onClickListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFragmentShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Styling needs the dialog's window, so it must run after the dialog is created. If the
        // dialog, window or container is null, the styling is skipped without error.
        setBottomSheetHeight()
        binding.llShareWechat.setOnClickListener { onClickListener?.invoke("wx") }
        binding.llShareMoments.setOnClickListener { onClickListener?.invoke("moment") }
        binding.llShareQq.setOnClickListener { onClickListener?.invoke("qq") }
        binding.llShareQqzone.setOnClickListener { onClickListener?.invoke("qqzone") }
    }

    private fun setBottomSheetHeight() {
        // design_bottom_sheet is the Material library's own container id for the sheet content, so
        // the rounded background replaces the default one on that container.
        val bottomSheet = this.dialog?.window?.findViewById<FrameLayout>(
            R.id.design_bottom_sheet
        )
        bottomSheet?.background = this.context?.resources?.let {
            ResourcesCompat.getDrawable(
                it, R.drawable.shape_corners_radius_top_8_solid_white, null
            )
        }
        val sheetBehavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        // Forcing the collapsed state makes the sheet open at its peek height rather than at a
        // state it kept from before.
        sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
