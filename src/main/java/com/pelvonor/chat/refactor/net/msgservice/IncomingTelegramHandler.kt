package com.pelvonor.chat.refactor.net.msgservice

import android.content.Context
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.model.MqttChatToModel
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity
import com.pelvonor.chat.refactor.module.avchat.AvChatToPopupWindow
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.ToastUtils

/**
 * 处理来电(chat_to)与对方取消(chat_cancel)。空闲时弹出来电窗口，接听后打开通话界面；
 * 速配中直接以速配模式接听。通话挂断、接听、拒接或接听失败时关闭对应用户的来电窗口。
 * 在主线程调用。
 */
object IncomingTelegramHandler {
    private lateinit var context: Context
    private var appBackground = true
    private var incomingUid = 0
    private var popupWindow: AvChatToPopupWindow? = null

    fun init(context: Context) {
        this.context = context
    }

    fun setAppBackgroundStatus(background: Boolean) {
        appBackground = background
    }

    fun handleIncomingTelegram(type: String, msg: String) {
        val chatTo = try {
            JSONUtil.fromJSON(msg, MqttChatToModel::class.java)
        } catch (e: Exception) {
            return
        }
        when (type) {
            "chat_to" -> onChatTo(chatTo, msg)
            "chat_cancel" -> if (chatTo.uid == incomingUid && popupWindow?.isShowing == true) {
                cancelAvChatToPopupWindow()
                ToastUtils.showToast(R.string.chat_remote_is_cancel)
            }
        }
    }

    private fun onChatTo(chatTo: MqttChatToModel, msg: String) {
        if (AVChatManager.isChatting() || AVChatManager.isCalling()) return
        incomingUid = chatTo.uid
        val callModel = chatTo.data?.type.orEmpty()
        if (AVChatManager.isSpeedDating()) {
            connect(chatTo, msg, callModel)
            return
        }
        cancelAvChatToPopupWindow()
        val popup = AvChatToPopupWindow()
        popup.onAcceptListener = { isVideo ->
            AVChatManager.answerMode =
                if (isVideo) AVChatManager.ANSWER_OPEN_CAMERAE_MODE else AVChatManager.ANSWER_CLOSE_CAMERAE_MODE
            connect(chatTo, msg, callModel)
        }
        popup.onRefuseListener = { incomingUid = 0 }
        popupWindow = popup
        popup.show(chatTo)
    }

    private fun connect(chatTo: MqttChatToModel, msg: String, callModel: String) {
        val activity = ActivityList.getTopActivity()
        AVChatNewActivity.connect(
            activity ?: context, AVChatNewActivity.ACTION_INCOMING_TELEGRAM, chatTo.uid, msg,
            activity == null || appBackground, callModel
        )
    }

    fun cancelAvChatToPopupWindow() {
        popupWindow?.let { if (it.isShowing) it.dismiss() }
        popupWindow = null
    }

    fun onHangUp(uid: Int) = finish(uid)

    fun answerCallFailed(uid: Int) = finish(uid)

    fun notAnswer(uid: Int) = finish(uid)

    fun answer(uid: Int) = finish(uid)

    private fun finish(uid: Int) {
        if (uid == incomingUid) {
            cancelAvChatToPopupWindow()
            incomingUid = 0
        }
    }
}
