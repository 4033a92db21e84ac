package com.pelvonor.chat.modules.index

import com.qw.curtain.lib.IGuide

/**
 * 点击引导高亮圈时关闭引导
 */
class GuideCoverAction(private val guide: IGuide) : () -> Unit {
    override fun invoke() {
        guide.dismiss()
    }
}
