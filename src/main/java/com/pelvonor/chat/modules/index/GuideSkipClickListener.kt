package com.pelvonor.chat.modules.index

import android.view.View
import com.qw.curtain.lib.IGuide

/**
 * 点击引导空白处跳过引导
 */
class GuideSkipClickListener(private val guide: IGuide) : View.OnClickListener {
    override fun onClick(v: View) {
        guide.dismiss()
    }
}
