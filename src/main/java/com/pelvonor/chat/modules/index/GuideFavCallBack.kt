/*
 * Lays out the favorite guide when the curtain shows. It places the hand at the guided view's
 * bottom center with an 8dp offset, fits the hot-area cover over the view, and lets a tap on the
 * top layer skip the guide.
 */
package com.pelvonor.chat.modules.index

import android.view.View
import com.pelvonor.chat.R
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.guide.GuideUtils
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.IGuide

class GuideFavCallBack(private val guideView: View) :
    Curtain.CallBack {
    override fun onShow(iGuide: IGuide) {
        val handView: View = iGuide.findViewByIdInTopView(R.id.ivHand)
        val coverView: View = iGuide.findViewByIdInTopView(R.id.vHot)
        GuideUtils.bottomCenter(this.guideView, handView, OtherUtils.dpToPx(8))
        GuideUtils.coverGuide(this.guideView, coverView, GuideCoverAction(iGuide))
        iGuide.findViewByIdInTopView(R.id.flTop).setOnClickListener(GuideSkipClickListener(iGuide))
    }

    /**
     * Nothing happens on dismiss.
     */
    override fun onDismiss(iGuide: IGuide) {
    }
}
