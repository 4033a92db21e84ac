/*
 * Decides from a pop list response whether the chat closes at once or first shows a private photo
 * dialog. On an error or empty data it closes the chat. It also closes when the first item is not
 * a shown PrivatePhoto entry with images. Otherwise it logs the event, shows the dialog once with
 * the first image, and sends pop/notify.
 */
package com.pelvonor.chat.im.ui.chat

import android.content.Intent
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Response
import com.jiandanlangman.requester.post
import com.pelvonor.chat.modules.me.PrivatePhotoViewerActivity
import com.pelvonor.chat.refactor.model.ChatBack
import com.pelvonor.chat.refactor.model.PopListData2
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.refactor.widget.DetainDialog
import org.json.JSONArray

internal class PopListHandler(private val activity: ChatActivity) :
    Function1<Response<PopListData2>, Unit> {
    override fun invoke(response: Response<PopListData2>) {
        // If the activity is already finishing, the response is ignored, so no dialog or second
        // close runs.
        if (activity.isFinishing) {
            return
        }
        if (response.requestErrorCode == ErrorCode.NO_ERROR && !response.parsedData!!.data.isEmpty()) {
            // Only the first item of the response is read.
            val item = response.parsedData!!.data[0]

            val list =
                JSONUtil.fromJSONArray(JSONArray(item.list), ChatBack.Data.PrivatePhoto.ImageData::class.java)

            // These early returns skip the notify request; the first one also closes the chat.
            if ("PrivatePhoto" != item.name || item.isShow != 1 || list.isNullOrEmpty()) {
                finishBackPressed(activity)
                activity.closeActivity()
                return
            } else if (activity.detainShowing) {
                return
            }
            UploadActionUtils.addAction("chat:back_photo_browse#" + activity.uid, "私聊-返回-私照挽回弹窗-弹出", "browse")
            // The flag is set before the dialog shows, and the dialog's callback clears it
            // whatever the choice.
            activity.detainShowing = true
            DetainDialog.show(activity.supportFragmentManager, list.get(0)) { position ->
                if (position == -1) {
                    finishBackPressed(activity)
                    activity.closeActivity()
                } else if (position == 0) {
                    UploadActionUtils.addAction(
                        "chat:back_photo_see#" + activity.uid,
                        "私聊-返回-私照挽回弹窗-去看看",
                        "click"
                    )
                    activity.startActivity(
                        Intent(activity, PrivatePhotoViewerActivity::class.java)
                            .putExtra("id", list.get(0).filenameId)
                    )
                }
                activity.detainShowing = false
            }
            // Notify is sent as soon as the dialog is shown, not when the user answers it.
            post(activity, "pop/notify").addParam("name", item.name).start()
            return
        } else {
            finishBackPressed(activity)
            activity.closeActivity()
            return
        }
    }
}

/**
 * Every close path in this file calls this before closeActivity.
 */
private fun finishBackPressed(activity: ChatActivity) = activity.superOnBackPressed()
