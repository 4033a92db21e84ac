/*
 * Sets up the chat screen's guide overlay each time the Curtain guide is shown. It puts a
 * background image on the highlight view, and GuideUtils.coverGuide lines it up with the input's
 * send button using 20 dp values. It also makes the animated hand a shortcut that sends and closes
 * the guide in one tap. Nothing happens on dismiss.
 */
package com.pelvonor.chat.im.ui.chat

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.pelvonor.chat.R
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.guide.GuideUtils
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.IGuide

class GuideDialogCallback(private val activity: ChatActivity) : Curtain.CallBack {
    override fun onShow(iGuide: IGuide) {
        // The top view must contain vHot, because the !! on the next line throws if it is absent.
        val vHot = iGuide.findViewByIdInTopView(R.id.vHot) as ImageView?
        vHot!!.setImageResource(R.drawable.icon_guide_chat_bg)
        val guideHandReceive = iGuide.findViewByIdInTopView(R.id.guideHandGif) as SimpleDraweeView
        val view: View = activity.binding.chatInput.getSendBtn()

        GuideUtils.coverGuide(
            view,
            vHot,
            GuideDismissAction(iGuide),
            OtherUtils.dpToPx(20),
            OtherUtils.dpToPx(20)
        )

        // The hand fires the real send button's click before dismissing the guide, so the send
        // runs first and then the overlay closes.
        guideHandReceive.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.binding.chatInput.getSendBtn().performClick()
                iGuide.dismissGuide()
            }
        })

        // The hand animation comes from a drawable through a res URI whose path is the resource
        // id. Autoplay starts it, and passing the old controller lets Fresco reuse it.
        val uri = Uri.Builder().scheme("res")
            .path(R.drawable.xiaoxi_ss.toString())
            .build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true)
            .setOldController(guideHandReceive.getController())
            .build()
        guideHandReceive.setController(controller)
    }

    override fun onDismiss(iGuide: IGuide?) {
    }
}
