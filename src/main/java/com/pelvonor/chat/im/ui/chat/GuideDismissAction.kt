package com.pelvonor.chat.im.ui.chat

import com.qw.curtain.lib.IGuide

/**
 * 点击高亮区域时关闭引导
 */
class GuideDismissAction(private val guide: IGuide) : () -> Unit {
    override fun invoke() {
        guide.dismissGuide()
    }
}
