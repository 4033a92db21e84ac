/*
 * Shows a bottom sheet of four share targets. On a tap, it fetches the dating share payload for
 * the stored uid and passes it to ShareHelper. The constructor sets the layout, styles the window,
 * finds the hosting AVChatNewActivity and wires the buttons, in that order. Call setUid before any
 * tap, or uid 0 is sent. The dialog closes only after a request succeeds and returns share info.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Response
import com.jiandanlangman.requester.post
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.model.ShareInfo
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity
import com.pelvonor.chat.refactor.module.avchat.ShareHelper
import com.pelvonor.chat.refactor.util.OtherUtil

class AVChatShareDialog(context: Context) : AppCompatDialog(context, 0), View.OnClickListener {
    private var uid = 0
    /**
     * This shadows the dialog's own context, and share() uses it both to read the app name and as
     * the activity passed to ShareHelper.
     */
    private lateinit var context: AVChatNewActivity
    init {
        setContentView(R.layout.dialog_avchat_share)
        setWindowAttributes()
        (OtherUtil.findContextTargetActivity(context) as? AVChatNewActivity)?.let { this.context = it }
        initView()
    }

    private fun setWindowAttributes(){
        window!!.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            (attributes as WindowManager.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }.also { attributes = it }
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.JifenTaskDialog)
        }
    }

    private fun initView(){
        findViewById<View>(R.id.tvShareQQ)!!.setOnClickListener (this)
        findViewById<View>(R.id.tvShareWechat)!!.setOnClickListener (this)
        findViewById<View>(R.id.tvShareWechatFriend)!!.setOnClickListener (this)
        findViewById<View>(R.id.tvShareQQZone)!!.setOnClickListener (this)
    }

    fun setUid(uid: Int) {
        this.uid = uid
    }

    override fun onClick(v: View) {
        share(v.id)
    }

    /**
     * i is the id of the clicked view. Each tap sends its own request, and the id is matched only
     * once that response arrives.
     */
    private fun share(i: Int){
        val appName = context.resources.getString(R.string.app_name)
        post("user/info")
            .addParam("infos", "dating_share_info")
            .addParam("uid", uid)
            .start(ShareInfo::class.java) { response: Response<ShareInfo> ->
                if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                    // On a request error or a null dating_share_info nothing is shared and the
                    // dialog stays open.
                    response.parsedData.dating_share_info?.let { shareInfo ->
                        if (i == R.id.tvShareWechat) {
                            // The int argument picks the variant: tvShareWechat passes 0 and
                            // tvShareWechatFriend passes 1, while shareToQQ gets 0 from tvShareQQ
                            // and 1 from tvShareQQZone.
                            ShareHelper.shareToWechat(context, 0, shareInfo)
                        } else if (i == R.id.tvShareQQ) {
                            ShareHelper.shareToQQ(0, appName, shareInfo, context)
                        } else if (i == R.id.tvShareQQZone) {
                            ShareHelper.shareToQQ(1, appName, shareInfo, context)
                        } else if (i == R.id.tvShareWechatFriend) {
                            ShareHelper.shareToWechat(context, 1, shareInfo)
                        }
                        dismiss()
                    }
                }
            }
    }
}
